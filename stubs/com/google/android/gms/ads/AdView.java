// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Banner placeholder: a plain box in the layout's background colour. With no ad network here,
 * every load brings a blank ad, reported to the listener later on the main looper, as the SDK
 * reports it.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        Log.d("Ads", "banner setAdListener");
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "banner loadAd");
        // Always reports onAdLoaded; the SDK fetches over the network and may call
        // onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
