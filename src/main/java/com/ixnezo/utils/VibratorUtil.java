/*
 * Vibrates the device for ms milliseconds, and does nothing when no vibrator service is available.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

	/** 振动 ms 毫秒 */
	public static void Vibrate(Context context, long ms) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vib != null)
			vib.vibrate(ms);
	}
}
