/*
 * A LinearLayout that hosts a banner ad and a button, and the button opens an interstitial ad.
 * When inflated, it initializes the Mobile Ads SDK, connects the button to showInterstitial, and
 * starts loading the banner. Banner load results are stored in the banner's view tag and in
 * isOnline. The interstitial must be built with createInterstitial before it is loaded or shown;
 * its listener then re-requests an ad after close, open or failure. An EDMTKeyboard delegate is
 * stored for callers to set and read.
 */
package eb.mongolian.engkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class CandidateView extends LinearLayout {
    /**
     * This view's own context, used by MobileAds.initialize and createInterstitial.
     */
    public Context ctx = null;
    private Button leftButton;
    AdView mAdView;

    private EDMTKeyboard mDelegate;

    /**
     * Starts false and is changed only by the banner listener: true after a successful load, false
     * after a failed one.
     */
    boolean isOnline = false;

    public CandidateView(Context context, AttributeSet set) {
        super(context, set);
        ctx = context;
    }

    /**
     * Runs once the child views are inflated, which is why findViewById can find leftButton and
     * adView here.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init library
        MobileAds.initialize(ctx, "ca-app-pub-0000000000000000~0000000000");
        leftButton = findViewById(R.id.leftButton);
        leftButton.setOnClickListener(new ButtonOnClickListener(this));
        showAd();
        invalidate();
    }

    public void showAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The tag holds the same Boolean as isOnline, so code holding only the AdView can read the
        // load result.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setTag(true);
                isOnline = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setTag(false);
                isOnline = false;
            }
        });
    }

    public void setDelegate(EDMTKeyboard delegate) {
        this.mDelegate = delegate;
    }

    public EDMTKeyboard getDelegate() {
        return mDelegate;
    }

    /**
     * Null until createInterstitial runs, and both loadInterstitial and showInterstitial use it.
     */
    public InterstitialAd interstitialAd;

    public void createInterstitial() {
        // Create an ad.
        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Each of close, failure and open starts a new request, so a fresh ad is loading for the
        // next show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                loadInterstitial();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                loadInterstitial();
            }

        });

        loadInterstitial();

    }

    /**
     * Requires createInterstitial to have run first, so that interstitialAd is set.
     */
    public void loadInterstitial() {
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }

    // Call this method to show interstitial ad
    public void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (interstitialAd.isLoaded()) {
            // If no ad is loaded, a click shows nothing and only starts a new load, so a later
            // click can show it.
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }


}
