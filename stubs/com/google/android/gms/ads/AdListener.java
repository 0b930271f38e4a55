// Stand-in for Google Mobile Ads (an ad service is not rebuilt): it never loads an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
