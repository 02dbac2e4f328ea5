/*
 * Exercises LoadingActivity end to end. Each test serves a config page on the local port from
 * R.string.url and launches the activity as Android launches a launcher. It then runs the main
 * looper until something observable happens: the config saved under PREFERENCES, the cross panel
 * and its image shown, or the hand-over to UnityPlayerActivity. The pages differ only in
 * activeAds, interstitials, intersId and crossPackage.
 */
package com.dorreto.adventure.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorreto.adventure.story.db.Preferences;
import com.dorreto.adventure.story.entity.JsonEntity;
import com.google.gson.Gson;

import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Every test binds the same port, so the server must be stopped after each one or the next
     * serve fails to bind.
     */
    @After
    public void stopServer() {
        Launching.stop();
    }

    @Test
    public void launchShowsTheLoadingLayoutFullScreenWithoutTitle() throws Exception {
        Launching.serve(Launching.page(false, "", "", ""));
        LoadingActivity activity = Launching.start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLoading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frameCross).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(activity.getActionBar());
    }

    @Test
    public void vpnShowsTheErrorAndGoesNoFurther() throws Exception {
        Launching.serve(Launching.page(false, "", "", ""));
        NetworkInterface tun = mock(NetworkInterface.class);
        when(tun.isUp()).thenReturn(true);
        when(tun.getName()).thenReturn("tun0");
        // The static mock lasts only inside this block, so later tests see the real interfaces;
        // within it the only interface listed is an up tun0.
        try (MockedStatic<NetworkInterface> interfaces = mockStatic(NetworkInterface.class)) {
            interfaces.when(NetworkInterface::getNetworkInterfaces).thenReturn(Collections.enumeration(Collections.singletonList(tun)));
            LoadingActivity activity = Launching.start();
            assertEquals("There is an internet error connection. Please restart the app.", ShadowToast.getTextOfLatestToast());
            // Real time is let pass and the queued main-looper work is run so that a late save
            // would show; the config must still read -1.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("-1", Preferences.readPreferences(activity, "PREFERENCES"));
        }
    }

    @Test
    public void configIsFetchedParsedAndSaved() throws Exception {
        Launching.serve(Launching.page(false, "admob", "a1", ""));
        // Before any launch the preference reads -1, which the wait below uses as the
        // not-yet-saved value.
        assertEquals("-1", Preferences.readPreferences(RuntimeEnvironment.getApplication(), "PREFERENCES"));
        LoadingActivity activity = Launching.start();
        assertTrue(Launching.runUntil(() -> !"-1".equals(Preferences.readPreferences(activity, "PREFERENCES"))));

        JsonEntity saved = new Gson().fromJson(Preferences.readPreferences(activity, "PREFERENCES"), JsonEntity.class);
        assertEquals("admob", saved.getInterstitials());
        assertEquals("a1", saved.getIntersId());
        // crossImage is not a parameter of page; it always points at the served promo.png.
        assertEquals("http://localhost:8765/promo.png", saved.getCrossImage());
    }

    @Test
    public void pageWithoutMarkerSavesNullAndHandsOver() throws Exception {
        // No #DOC# marker precedes the JSON here, and the test expects the string null to be
        // stored while the app still hands over.
        Launching.serve("<html><body>{\"activeAds\":true}</body></html>");
        LoadingActivity activity = Launching.start();
        Launching.assertHandedOver(activity);
        assertEquals("null", Preferences.readPreferences(activity, "PREFERENCES"));
    }

    @Test
    public void crossPanelShowsTheImageOpensTheStoreAndClosesIntoTheInterstitials() throws Exception {
        Launching.serve(Launching.page(false, "", "", "com.example.cross"));
        LoadingActivity activity = Launching.start();
        View frameCross = activity.findViewById(R.id.frameCross);
        // The panel appears first and Picasso fills the image later from promo.png, so the two
        // waits are separate.
        assertTrue(Launching.runUntil(() -> frameCross.getVisibility() == View.VISIBLE));
        ImageView imgCross = activity.findViewById(R.id.imgCross);
        assertTrue(Launching.runUntil(() -> imgCross.getDrawable() != null));

        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals("market://details?id=com.example.cross", shadowOf(activity).getNextStartedActivity().getDataString());

        // Closing hides the panel, shows the loading frame again and must still end in the
        // hand-over.
        activity.findViewById(R.id.closeCross).performClick();
        assertEquals(View.GONE, frameCross.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLoading).getVisibility());
        Launching.assertHandedOver(activity);
    }

    @Test
    public void downloadFallsBackToTheWebPageWithoutAStore() throws Exception {
        Launching.serve(Launching.page(false, "", "", "com.example.cross"));
        // With activity checking on, Robolectric throws for an intent no activity resolves; only
        // the https page gets a resolver, so the market link fails and the web page must be
        // started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.cross"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        LoadingActivity activity = Launching.start();
        assertTrue(Launching.runUntil(() -> activity.findViewById(R.id.frameCross).getVisibility() == View.VISIBLE));

        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void adsOffWithoutCrossPackageHandsOverToUnity() throws Exception {
        // This page omits crossPackage and crossImage, so it checks that their absence alone still
        // hands over.
        Launching.serve("<html><body>#DOC#{\"activeAds\":false,\"interstitials\":\"admob\",\"intersId\":\"a1\"}</body></html>");
        Launching.assertHandedOver(Launching.start());
    }
}
