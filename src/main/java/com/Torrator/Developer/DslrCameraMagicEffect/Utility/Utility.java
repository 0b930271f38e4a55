/*
 * Static helpers for the screens: a network check and the ads. The interstitial lives in a static
 * field, so createNewIntAd has to run before loadIntAdd or showIntAdd, which otherwise find it
 * null.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Connectivity check and ads. One interstitial is kept: createNewIntAd replaces it, loadIntAdd
 * requests it, and showIntAdd shows it only once it has loaded.
 */
public class Utility {
    private static InterstitialAd interstitialAd;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static InterstitialAd createNewIntAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        // Replaces any earlier interstitial; the caller gets the same object that loadIntAdd and
        // showIntAdd then use.
        return interstitialAd;
    }

    public static void loadIntAdd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showIntAdd() {
        // Until the request has finished loading, this does nothing, so an early call is dropped
        // rather than queued.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** Puts a banner into the given layout and requests its ad. */
    public static void bannerAd(Context context, RelativeLayout layout) {
        AdView adView = new AdView(context);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
