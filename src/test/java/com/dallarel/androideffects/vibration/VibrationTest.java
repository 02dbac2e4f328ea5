/*
 * Checks under Robolectric that a Vibration built on a UnityPlayerActivity acts on that activity's
 * own vibrator service, reading back after each call what the shadow vibrator recorded.
 */
package com.dallarel.androideffects.vibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibrationTest {

    @Test
    public void vibratesTheDeviceOfTheUnityActivity() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // getSystemService returns Object, so the cast is needed before shadowOf can expose the
        // recorded duration, pattern, repeat and cancel state.
        ShadowVibrator device = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        Vibration vibration = new Vibration(activity);

        vibration.vibrate();
        assertEquals(100, device.getMilliseconds());
        vibration.vibrate(250);
        assertEquals(250, device.getMilliseconds());
        // Repeat index 1 asks Android to loop the pattern from its second entry, 50, so both the
        // array and the index are checked.
        vibration.vibrate(new long[] {0, 50, 100}, 1);
        assertArrayEquals(new long[] {0, 50, 100}, device.getPattern());
        assertEquals(1, device.getRepeat());
        assertTrue(vibration.hasVibrator());
        vibration.cancel();
        assertTrue(device.isCancelled());
    }
}
