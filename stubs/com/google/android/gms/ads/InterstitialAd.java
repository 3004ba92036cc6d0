// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Full-screen ad placeholder. With no ad network here, every load brings a blank ad, reported to
 * the listener later on the main looper; show() uses a loaded ad up and shows nothing.
 */
public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.d("Ads", "interstitial setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener listener) {
        Log.d("Ads", "interstitial setAdListener");
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "interstitial loadAd");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        Log.d("Ads", "interstitial isLoaded " + loaded);
        return loaded;
    }

    public void show() {
        Log.d("Ads", "interstitial show " + loaded);
        if (loaded) {
            loaded = false;
            if (listener != null) {
                // Both callbacks fire at once here; the SDK calls onAdClosed only when the user
                // dismisses the full-screen ad.
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
