/*
 * Checks the candidate strip as Start sets it up: its banner callback, how its left button handles
 * the interstitial, that it keeps no lasting hold on its context, and the result the network check
 * logs.
 */
package eb.mongolian.engkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CandidateViewTest {
    private final Start host = new Start();

    @Before
    public void open() {
        host.open();
    }

    @Test
    public void bannerLoadIsRecordedOnceTheLooperIdles() {
        // open() has already idled the main looper, so the stub banner's posted onAdLoaded has
        // run.
        assertEquals(true, host.strip.mAdView.getTag());
        assertTrue(host.strip.isOnline);
    }

    @Test
    public void buttonShowsLoadedInterstitialElseStartsLoad() {
        Button button = host.strip.findViewById(R.id.leftButton);
        // Drops the log lines from setup so only the two clicks are compared.
        ShadowLog.clear();
        button.performClick();
        button.performClick();
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            asked.add(item.msg);
        }
        // Trace: the load from setup has finished, so the first click shows that ad and uses it
        // up; no idle runs between clicks, so the second click finds nothing loaded.
        assertEquals(List.of(
                "interstitial isLoaded true", "interstitial show true",
                "interstitial loadAd", "interstitial loadAd",
                "interstitial isLoaded false", "interstitial loadAd"), asked);
    }

    @Test
    public void droppedStripLetsItsContextGo() {
        // Once the strip is dropped, the new ContextWrapper is only weakly reachable; up to ten
        // collections are requested before the check.
        WeakReference<ContextWrapper> context = new WeakReference<>(new ContextWrapper(host.service));
        new CandidateView(context.get(), null);
        for (int i = 0; i < 10 && context.get() != null; i++) {
            System.gc();
        }
        assertEquals(null, context.get());
    }

    @Test
    public void internetCheckLogsItsResult() throws Exception {
        host.awaitNetworkCheck();
        assertEquals("Success=true", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }
}
