// Stand-in for Google Mobile Ads (an ad service is not rebuilt): it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that never loads: an empty view. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Empty in this stub, unlike Google Mobile Ads, where it fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
