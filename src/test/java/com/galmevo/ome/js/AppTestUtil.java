/*
 * Reproduces a fresh app start inside one Robolectric JVM. startService resets static fields by
 * reflection, builds the service from the queued intent and drains the looper. followStarts builds
 * each activity from the intent its predecessor started until none is left. idle advances the main
 * looper's clock so that delayed posts run. Call startService before opening any page that needs
 * the library or the users.
 */
package com.galmevo.ome.js;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galmevo.airplug.CLibService;
import com.galmevo.airplug.SplashActivity;
import com.ixnezo.clib.CLib;
import com.ixnezo.common.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helper: opens pages the way the app chains them. */
public class AppTestUtil {

	/**
	 * Runs the service that the application asked for (CLibService: library start, probing, event relay),
	 * as in a new process: static state that earlier tests of this JVM left (the started library, the
	 * restored users, the once-per-process restore) is cleared first.
	 */
	public static CLibService startService() {
		// Clearing happens before the service is built, so every test's service starts from the
		// same empty static state.
		clear(CLib.class, "info");
		clear(UserManager.class, "users");
		clear(SplashActivity.class, "usersRestored");
		// This is the intent queued when the application asked for the service; it is null if
		// nothing was queued.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		CLibService s = Robolectric.buildService(CLibService.class, i).create().startCommand(0, 1).get();
		idle(0);
		return s;
	}

	private static void clear(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			// A boolean field is reset to false, since a primitive cannot take null; any other
			// field is set to null.
			f.set(null, f.getType() == boolean.class ? (Object) false : null);
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field fails the test at once as an unchecked exception, so
			// callers need no throws clause for it.
			throw new IllegalStateException(e);
		}
	}

	/** Lets the main looper's clock run on, so the device library's delayed events arrive. */
	public static void idle(long ms) {
		// idleFor moves the looper's clock forward and runs every task due by then; idle(0) runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Opens the named activity with the intent, then each page it starts, and returns the last one. */
	@SuppressWarnings("unchecked")
	public static Activity followStarts(String className, Intent intent) throws Exception {
		Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
		// Draining the looper runs work the page posted during setup, including its startActivity
		// calls, before the started intents are checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		// The loop stops at the first page that starts nothing, or whose started intent names no
		// component, since only an explicit class can be built here.
		while ((next = shadowOf(a).getNextStartedActivity()) != null && next.getComponent() != null) {
			a = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
					.setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return a;
	}
}
