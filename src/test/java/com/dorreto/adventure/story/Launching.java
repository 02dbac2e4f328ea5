package com.dorreto.adventure.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves a config page with the stand-in server of stubs/server and starts the launch screen as
 * Android starts a launcher activity.
 */
public class Launching {
    public static final String SAMPLE = "stubs/server/www/";

    private static HttpServer server;

    public static Uri url() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url));
    }

    /** Serves page at R.string.url, beside the sample promo image, until stop is called. */
    public static void serve(String page) throws IOException {
        Path root = Files.createTempDirectory("config");
        Files.copy(Paths.get(SAMPLE, "promo.png"), root.resolve("promo.png"));
        Uri url = url();
        Files.write(root.resolve(url.getLastPathSegment()), page.getBytes(StandardCharsets.UTF_8));
        server = ConfigServer.start(url.getPort(), root.toFile());
    }

    public static void stop() {
        server.stop(0);
    }

    /** A config page holding the JSON of a JsonEntity after its marker. */
    public static String page(boolean activeAds, String interstitials, String intersId, String crossPackage) {
        return "<html><body>#DOC#{\"activeAds\":" + activeAds + ",\"interstitials\":\"" + interstitials
                + "\",\"intersId\":\"" + intersId + "\",\"crossPackage\":\"" + crossPackage
                + "\",\"crossImage\":\"http://localhost:8765/promo.png\"}</body></html>";
    }

    /** Does Android's part, Picasso's provider, then creates, starts and resumes LoadingActivity. */
    public static LoadingActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        return Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
    }

    /** Runs the app until the launch screen finishes, and checks that it started the Unity activity. */
    public static void assertHandedOver(LoadingActivity activity) throws InterruptedException {
        assertTrue(runUntil(activity::isFinishing));
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper, its clock in step with real time as on a phone, until done holds; false after 15 s. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
