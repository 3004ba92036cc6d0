// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real library.
package com.google.android.gms.ads;

/** A request for one ad; the stand-in's requests carry nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            // Stub requests are empty; the SDK's Builder also takes targeting options.
            return new AdRequest();
        }
    }
}
