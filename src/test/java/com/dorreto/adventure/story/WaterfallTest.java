/*
 * Checks the interstitial waterfall with activeAds on. Each case serves a comma-separated network
 * order and a matching comma-separated id list, launches, and requires the hand-over, sometimes
 * timing it. The ad classes used answer a load on the main looper, failing on an empty id and
 * closing a shown ad at once.
 */
package com.dorreto.adventure.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorreto.adventure.story.ads.AdmobGenerator;
import com.dorreto.adventure.story.ads.AdsFailedCallback;
import com.dorreto.adventure.story.ads.AppnextGenerator;
import com.dorreto.adventure.story.ads.FbGenerator;
import com.dorreto.adventure.story.ads.StartAppGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    /** Serves the interstitial order and ids, and gives the ms from launch to the hand-over. */
    private static long handOver(String interstitials, String intersId) throws Exception {
        Launching.serve(Launching.page(true, interstitials, intersId, ""));
        // Stopped in finally because several tests call this more than once on the same port.
        try {
            long start = System.currentTimeMillis();
            Launching.assertHandedOver(Launching.start());
            return System.currentTimeMillis() - start;
        } finally {
            Launching.stop();
        }
    }

    @Test
    public void aFailureMovesToTheNextNetworkWhoseAdIsShownTwoSecondsLater() throws Exception {
        // An empty id fails; the next network loads, is shown 2 s later and closed.
        assertTrue(handOver("facebook,admob", ",a1") >= 2000);
    }

    @Test
    public void everyNetworkFailingHandsOverPastTheEnd() throws Exception {
        // Split on commas, the ids give an empty one for each network and a third that no network
        // reads, so both fail.
        handOver("admob,facebook", ",,unused");
    }

    @Test
    public void anUnknownOrSpacedNameCountsAsAFailureAndNoInterstitialsHandsOver() throws Exception {
        // The second name keeps its leading space.
        handOver("unity, admob", "u1,a1");
        handOver("", "");
    }

    @Test
    public void eachNetworkShowsItsInterstitialAndHandsOver() throws Exception {
        for (String network : new String[] {"admob", "facebook", "startapp", "appnext"}) {
            // The network name is the assertion message, telling which one handed over too fast.
            assertTrue(network, handOver(network, "id1") >= 2000);
        }
    }

    @Test
    public void generatorsCreateBannersAndFacebookReportsAnEmptyId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback count.
        final int[] failed = {0};
        AdsFailedCallback delegate = new AdsFailedCallback() {
            public void onFailedInterstitial() {
            }

            public void onFailedBanner() {
                failed[0]++;
            }

            public void onLoadedInterstitial() {
            }

            public void onClosedInterstitial() {
            }
        };
        assertNotNull(new AdmobGenerator().createBanner(activity, "b1"));
        assertNotNull(new StartAppGenerator().createBanner(activity, "b1"));
        assertNotNull(new AppnextGenerator().createBanner(activity, "b1"));
        FbGenerator facebook = new FbGenerator();
        // Only the Facebook generator gets the delegate, so any failures counted come from it
        // alone.
        facebook.delegate = delegate;
        assertNotNull(facebook.createBanner(activity, "b1"));
        assertNotNull(facebook.createBanner(activity, ""));
        // Load answers are posted to the main looper, so it is drained before counting: "b1" loads
        // and "" fails, giving one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);
    }
}
