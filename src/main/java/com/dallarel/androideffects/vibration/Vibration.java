/*
 * Wraps the Android system vibrator, looked up through a Unity player activity, so callers can
 * vibrate for a time or a pattern, ask whether the device has a vibrator, and cancel.
 */
package com.dallarel.androideffects.vibration;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayerActivity;

public class Vibration 
{
	private Vibrator vibrator;
        
	public Vibration(UnityPlayerActivity activity) {
		// The service lookup can give null; the two duration methods then do nothing.
		vibrator = (Vibrator)activity.getSystemService(Activity.VIBRATOR_SERVICE);
	}

	/**
	 * Default buzz of 100 milliseconds.
	 */
	public void vibrate() {
        if (vibrator != null)
            vibrator.vibrate(100);
	}
	
	public void vibrate(long milliseconds) {
        if (vibrator != null)
            vibrator.vibrate(milliseconds);
	}

	public void vibrate(long[] pattern, int repeat) {
		vibrator.vibrate(pattern, repeat);
	}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean hasVibrator() {
		return vibrator.hasVibrator();
	}

	public void cancel() {
		vibrator.cancel();
	}
}
