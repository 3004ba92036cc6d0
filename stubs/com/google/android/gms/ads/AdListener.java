// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real library.
package com.google.android.gms.ads;

/** Receives what happens to an ad; each callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
