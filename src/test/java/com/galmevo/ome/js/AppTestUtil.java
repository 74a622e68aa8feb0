package com.galmevo.ome.js;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Test helper: opens pages the way the app chains them. */
public class AppTestUtil {

	/** Opens the named activity with the intent, then each page it starts, and returns the last one. */
	@SuppressWarnings("unchecked")
	public static Activity followStarts(String className, Intent intent) throws Exception {
		Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(a).getNextStartedActivity()) != null && next.getComponent() != null) {
			a = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
					.setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return a;
	}
}
