// Stand-in for Google Mobile Ads (an ad service is not rebuilt): it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads, so isLoaded() stays false and show() has nothing to show. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the request, unlike the real class, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** Never called back: no ad is ever shown, so none is closed. */
    public void setAdListener(AdListener adListener) {
    }
}
