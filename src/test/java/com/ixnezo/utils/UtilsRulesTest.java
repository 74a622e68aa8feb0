/*
 * Checks rules that other code leans on, one per test, each on Robolectric's application or a real
 * activity. Objects are driven by direct calls or by synthetic MotionEvents, and the main looper
 * is idled wherever a login answer or a settling scroll comes later. The store and language tests
 * change shared singletons: the store test empties UserManager before reading the store again, and
 * the language test puts the saved language back before it asserts.
 */
package com.ixnezo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galmevo.airplug.AppAboutActivity;
import com.galmevo.airplug.R;
import com.galmevo.airplug.WujiaListActivity;
import com.galmevo.ome.js.AppTestUtil;
import com.ixnezo.clib.SlaveStatInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.wheel.StepSizeNumericAdapter;
import com.ixnezo.utils.wheel.WheelView;
import com.ixnezo.view.CustomHorizontalProgressTextSeekbar;
import com.ixnezo.view.CustomSlidDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules the jobs rest on: the saved-device store, the activity stack, the wheel's index wrapping, the view library. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

	@Test
	public void savedDevicesSurviveARestartOfTheStoreAndADeletedOneDoesNot() {
		Context ctx = RuntimeEnvironment.getApplication();
		AppTestUtil.startService();
		UserManager um = UserManager.sharedUserManager();
		um.addUser("100000000101", "123456", 89);
		um.addUser("100000000102", "pw2", 89);
		um.addUser("100000000103", "123456", 89);
		// Set on the object in memory before saving, so the save has to write it from there.
		um.findUserByName("100000000102").local_nickname = "Oven 2";
		AppTestUtil.idle(1000);	// 101 is on the LAN and logs in, the others wait for Wi-Fi config
		// Saved after a second of idling, so 101's logged-in device data is in what gets written.
		um.saveAllUserInfo(ctx);
		// the list deletes 103
		um.deleteUserByHandle(um.findUserByName("100000000103").UserHandle);
		// This second save comes after the delete and must drop 103 from the store, not only add
		// to it.
		um.saveAllUserInfo(ctx);

		clear(um);	// restart: nothing in memory, the store read afresh
		um.initFormLocalSaveInfo(ctx);
		List<String> names = new ArrayList<String>();
		for (UserInfo u : um.getAllUserInfo())
			names.add(u.username);
		// The names come back in the order they were added.
		assertEquals("[100000000101, 100000000102]", names.toString());
		UserInfo u1 = um.findUserByName("100000000101"), u2 = um.findUserByName("100000000102");
		assertEquals(1, u1.local_devExtType);	// from the logged-in device
		assertEquals("pw2", u2.password);
		assertEquals("Oven 2", u2.local_nickname);
		assertEquals(89, u2.local_devtype);
	}

	@Test
	public void finishAllActivityFinishesEveryOpenPage() {
		// setup() takes each page through create, start and resume, so both are open when the
		// stack is finished.
		Activity list = Robolectric.buildActivity(WujiaListActivity.class).setup().get();
		Activity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
		ActivityManagement.getInstance().finishAllActivity();
		assertTrue(list.isFinishing());
		assertTrue(about.isFinishing());
		// Every page has gone, so there is no current one.
		assertNull(ActivityManagement.getInstance().currentActivity());
	}

	@Test
	public void cyclicWheelWrapsRoundAndAPlainOneStopsAtItsEnds() {
		WheelView w = new WheelView(RuntimeEnvironment.getApplication());
		w.setAdapter(new StepSizeNumericAdapter(1, 60, 1, "%02d"));	// minutes 01..60
		w.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		w.layout(0, 0, 100, 500);	// 5 slots of 100 px
		w.setCyclic(true);
		// While cyclic, -1 wraps to the last index, 59, and 60, one past it, wraps to 0.
		w.setCurrentItem(-1);	// "00" minutes in showTimeDialog1
		assertEquals(59, w.getCurrentItems());
		w.setCurrentItem(60);	// no matching entry in showReFengDialog
		assertEquals(0, w.getCurrentItems());
		// 100 px is one slot, so dragging down one item from index 0 wraps to 59.
		drag(w, 100);	// one item down from the first
		assertEquals(59, w.getCurrentItems());

		w.setCyclic(false);
		w.setCurrentItem(3);
		// Not cyclic, -1 and 60 are out of range and leave the item at 3.
		w.setCurrentItem(-1);
		w.setCurrentItem(60);
		assertEquals(3, w.getCurrentItems());
		w.setCurrentItem(0);
		// A drag before the first item springs back and stays at 0.
		drag(w, 100);
		assertEquals(0, w.getCurrentItems());
	}

	@Test
	public void longerVersionWithTheSamePrefixIsHigher() {
		// True means the second argument is the higher: 1.2.1 adds a part to 1.2.
		assertTrue(SlaveStatInfo.isUpperVersion("1.2", "1.2.1"));
	}

	@Test
	public void savedLanguageTheAppDoesNotOfferMarksNoRow() {
		Config config = Config.getInstance();
		String saved = config.getLanguage();
		config.setLanguage("zh_tw");	// the settings' traditional-Chinese row; this app offers zh and en
		int offset = LanguageManager.getInstance().getOffset();
		// Put back before the assert, so a failing assert leaves the saved language as it was.
		config.setLanguage(saved);
		assertEquals(-1, offset);
	}

	@Test
	public void seekBarReportsTheValueWhereADragEndsAndDrawsItInTheTextColour() {
		CustomHorizontalProgressTextSeekbar bar = new CustomHorizontalProgressTextSeekbar(RuntimeEnvironment.getApplication());
		bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));	// track x 100..900, thumb at 100
		final List<Integer> finished = new ArrayList<Integer>();
		bar.setProgressChangeFinishListener(p -> finished.add(p));
		long t = SystemClock.uptimeMillis();
		bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		bar.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 50, 0));
		// The drag ends at x 500, half of the 800 px track from 100 to 900, which the bar reports
		// as 128.
		bar.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 500, 50, 0));
		// One entry only: nothing is reported for the down or the move.
		assertEquals("[128]", finished.toString());

		bar.setProgressTextColor(Color.RED);
		final List<Integer> colours = new ArrayList<Integer>();
		// Records the paint colour of every drawText call; the bar must draw one text, in the
		// colour just set.
		bar.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				colours.add(paint.getColor());
			}
		});
		assertEquals("[" + Color.RED + "]", colours.toString());
	}

	@Test
	public void wheelDialogSizesEveryWheelGroup() {
		CustomSlidDialog.WheelViewDialogAttach a = new CustomSlidDialog.WheelViewDialogAttach(RuntimeEnvironment.getApplication(), null);
		a.initWheelVisibleItems(3);
		// After asking for 3 visible items, both wheel groups have the same height.
		assertEquals(a.containerView.getLayoutParams().height, a.containerView2.getLayoutParams().height);
	}

	@Test
	public void stripDialogShownAgainShowsEachItemOnce() {
		Activity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
		CustomSlidDialog d = new CustomSlidDialog(about);
		d.setStripItems(new String[] { "English", "Chinese" }, new int[] { R.drawable.lang_english, R.drawable.lang_chinese }, null);
		d.show();
		d.dismiss();
		// Shown a second time, the same dialog must not gain its strip rows again.
		d.show();
		ArrayList<View> rows = new ArrayList<View>();
		d.getWindow().getDecorView().findViewsWithText(rows, "English", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, rows.size());
	}

	/**
	 * Deletes every user by name, so the manager holds none before the store is read again.
	 */
	private static void clear(UserManager um) {
		for (UserInfo u : um.getAllUserInfo())
			um.deleteUserByName(u.username);
	}

	/** A slow drag by dy px (no fling), then the wheel settles. */
	private static void drag(View v, int dy) {
		// The move comes 1000 ms after the down, 100 px per second, too slow to count as a fling.
		long t = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
		v.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
		// Lets the wheel finish settling on the nearest item before the caller reads it.
		AppTestUtil.idle(1000);
	}
}
