/*
 * Drives one launch from the served config through the cross panel, if shown, to
 * UnityPlayerActivity and the game's vibration calls, printing the screen after each step.
 * runUntil gives up silently after 15 s, so each step checks the state itself rather than trusting
 * the wait. The server is stopped in finally even when a step throws.
 */
package com.dorreto.adventure.story;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallarel.androideffects.vibration.Vibration;
import com.unity3d.player.UnityPlayerActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start: runs the app in Robolectric as a person would on a phone, with the config page given
 * by -Dconfig (the sample of stubs/server by default), and prints what it shows and starts. It
 * asserts nothing and is not in the default test run: mvn test -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout so the app's own log lines appear between the
        // printed steps.
        ShadowLog.stream = System.out;
        // A relative -Dconfig path is resolved against the working directory, as is the default
        // sample.
        String config = System.getProperty("config", Launching.SAMPLE + "config.html");
        Launching.serve(new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8));
        System.out.println("Serving " + config + " at " + Launching.url());
        try {
            LoadingActivity activity = Launching.start();
            screen("Launched", activity);
            View frameCross = activity.findViewById(R.id.frameCross);
            ImageView imgCross = activity.findViewById(R.id.imgCross);
            // Stops when the screen finishes, the ads-only path, or when the panel is shown with
            // its image loaded; the result is ignored.
            Launching.runUntil(() -> activity.isFinishing()
                    || frameCross.getVisibility() == View.VISIBLE && imgCross.getDrawable() != null);
            // Checked again because the wait may have ended by finishing or by timing out.
            if (frameCross.getVisibility() == View.VISIBLE) {
                screen("Config downloaded", activity);
                activity.findViewById(R.id.downloadButton).performClick();
                // getNextStartedActivity takes the intent off the queue, so the one read after the
                // ads below is the hand-over, not this store link.
                System.out.println("Pressed downloadButton; it opens " + shadowOf(activity).getNextStartedActivity().getDataString());
                activity.findViewById(R.id.closeCross).performClick();
                screen("Pressed closeCross", activity);
            }
            // Measures the time from here until the screen finishes, which the output labels as
            // time in ads.
            long start = System.currentTimeMillis();
            Launching.runUntil(activity::isFinishing);
            screen("After " + (System.currentTimeMillis() - start) + " ms of ads", activity);
            Intent handOver = shadowOf(activity).getNextStartedActivity();
            // handOver is null when the screen never started another activity within the wait.
            System.out.println("Handed over to " + (handOver == null ? null : handOver.getComponent().getClassName())
                    + "; launch screen finishing: " + activity.isFinishing());
            if (handOver != null) {
                // Building from the captured intent starts Unity's activity as Android would on
                // the hand-over.
                UnityPlayerActivity unity = Robolectric.buildActivity(UnityPlayerActivity.class, handOver).setup().get();
                playGameScript(unity);
            }
        } finally {
            Launching.stop();
        }
    }

    /**
     * The toast part prints null when no toast has been shown.
     */
    private static void screen(String step, LoadingActivity activity) {
        System.out.println(step + ": frameLoading " + shown(activity.findViewById(R.id.frameLoading))
                + " with \"" + ((TextView) activity.findViewById(R.id.tvAppName)).getText() + "\", frameCross "
                + shown(activity.findViewById(R.id.frameCross)) + ", imgCross "
                + (((ImageView) activity.findViewById(R.id.imgCross)).getDrawable() == null ? "empty" : "with image")
                + ", toast " + ShadowToast.getTextOfLatestToast());
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    /** What the game's scripts do with the vibration plug-in. */
    private static void playGameScript(UnityPlayerActivity unity) {
        ShadowVibrator device = shadowOf((Vibrator) unity.getSystemService(Context.VIBRATOR_SERVICE));
        Vibration vibration = new Vibration(unity);
        vibration.vibrate();
        System.out.println("vibrate(): " + device.getMilliseconds() + " ms");
        vibration.vibrate(300);
        System.out.println("vibrate(300): " + device.getMilliseconds() + " ms");
        // Repeat -1 plays the pattern once without looping.
        vibration.vibrate(new long[] {0, 200, 100, 200}, -1);
        System.out.println("vibrate(pattern, -1): " + Arrays.toString(device.getPattern()) + " repeat " + device.getRepeat());
        System.out.println("hasVibrator(): " + vibration.hasVibrator());
        vibration.cancel();
        System.out.println("cancel(): vibrating " + device.isVibrating());
    }
}
