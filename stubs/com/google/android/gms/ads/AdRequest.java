// Stand-in for Google Mobile Ads (an ad service is not rebuilt): it never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
