/*
 * Exercises the oven's tab page and its control, mode-editor and settings pages against the device
 * library running in the same JVM. Each test logs an oven in by serial, opens the tab page with
 * the handle, and opens a tab's page by hand from the intent the tab host kept. It then presses
 * views and lets the looper run so the library's answers arrive. Results are read from the master
 * device's JsWaveOven state and from the shown views. When a test sets the clib.ovens property, it
 * points the library at another device list, and tearDown clears it after every test.
 */
package com.galmevo.ome.js.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.galmevo.airplug.DevInfoActivity;
import com.galmevo.ome.js.AppTestUtil;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsUtils;
import com.galmevo.ome.js.view.JsHorizontalProgressBtn;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

/** The oven's tab page, control tab, mode editor and settings tab against the device library stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OvenControlTest {

	private static final String SN = "100000000101";

	@After
	public void tearDown() {
		// Without this, a test's device list would leak into later tests in the JVM; clearing also
		// runs after a failure.
		System.clearProperty("clib.ovens");
	}

	/** Logs the oven in as the app does (one login a device) and returns its handle. */
	private static int login(String sn) {
		AppTestUtil.startService();
		UserManager.sharedUserManager().addUser(sn, "123456", true);
		AppTestUtil.idle(1000);
		// The handle is read from the user record once the login has had time to finish, not taken
		// from addUser.
		return UserManager.sharedUserManager().findUserByName(sn).UserHandle;
	}

	/** Opens the tab page as the device list does (JsMicDev.gotoControlPage: extra "handle"). */
	private static JsPageTabActivity openTabs(int handle) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), JsPageTabActivity.class).putExtra("handle", handle);
		JsPageTabActivity tab = Robolectric.buildActivity(JsPageTabActivity.class, it).setup().get();
		AppTestUtil.idle(0);
		return tab;
	}

	/**
	 * Selects tab i and opens its page with the intent the tab page gave it. (Robolectric's TabHost
	 * keeps the tab intents but starts no activity for them, as LocalActivityManager would.)
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T selectTab(JsPageTabActivity tab, int i) throws Exception {
		TabHost host = (TabHost) tab.findViewById(android.R.id.tabhost);
		host.setCurrentTab(i);
		// Two shadows are needed: the host's shadow gives the current TabSpec, and that spec's
		// shadow gives the intent set as its content.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(host)).getCurrentTabSpec());
		Intent it = spec.getContentAsIntent();
		// The page's class comes from the intent's component, so T must match the tab's page or
		// the caller's assignment throws ClassCastException.
		T page = Robolectric.buildActivity((Class<T>) Class.forName(it.getComponent().getClassName()), it).setup().get();
		AppTestUtil.idle(0);
		return page;
	}

	/** Opens the page the activity started last. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent it = shadowOf(from).getNextStartedActivity();
		// Fails with a clear message when the page started a different page than expected.
		assertEquals(cls.getName(), it.getComponent().getClassName());
		T page = Robolectric.buildActivity(cls, it).setup().get();
		AppTestUtil.idle(0);
		return page;
	}

	private static DevInfo dev(int handle) {
		return UserManager.sharedUserManager().findUserByHandle(handle).getMasterDeviceInfo();
	}

	private static JsWaveOven oven(int handle) {
		return (JsWaveOven) dev(handle).com_udp_info.device_info;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(View v) {
		v.performClick();
		// The 500 ms covers the library's delayed answer to the command the click sends.
		AppTestUtil.idle(500);
	}

	private static void touch(View v, int action, float x, float y) {
		// Down time, event time and meta state are all 0; only the action and the position matter
		// to the views tested.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		AppTestUtil.idle(0);
	}

	/** Lays the dialog out at the window size it sets, and checks that the view lies whole inside it. */
	private static void assertInsideWindow(Dialog d, int id) {
		WindowManager.LayoutParams lp = d.getWindow().getAttributes();
		ViewGroup root = (ViewGroup) d.findViewById(R.id.ll_pop_layout);
		// The dialog's own width and height are used as exact sizes, so the check fails when the
		// layout needs more height than the window gives it.
		root.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
		root.layout(0, 0, lp.width, lp.height);
		View v = d.findViewById(id);
		Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
		// Converts the view's bounds into the root's coordinates, however deeply the view is
		// nested.
		root.offsetDescendantRectToMyCoords(v, r);
		assertTrue(r + " in " + lp.width + "x" + lp.height, r.height() > 0 && r.top >= 0 && r.bottom <= lp.height);
	}

	/** Remaining time on the control tab's digit images, in seconds. */
	private static int shownSeconds(Activity ctrl) {
		List<Integer> nums = Arrays.asList(R.drawable.js_num0, R.drawable.js_num1, R.drawable.js_num2, R.drawable.js_num3,
				R.drawable.js_num4, R.drawable.js_num5, R.drawable.js_num6, R.drawable.js_num7, R.drawable.js_num8, R.drawable.js_num9);
		int[] ids = { R.id.js_time_decade_left, R.id.js_time_unit_left, R.id.js_time_decade_right, R.id.js_time_unit_right };
		int[] d = new int[4];
		for (int i = 0; i < 4; i++) {
			// Each digit is the index of its drawable resource in nums; an image outside the list
			// gives -1.
			d[i] = nums.indexOf(shadowOf(((ImageView) ctrl.findViewById(ids[i])).getDrawable()).getCreatedFromResId());
		}
		// The digits read as mm:ss; for example 0,0,5,8 gives (0*10+0)*60 + 5*10 + 8 = 58 seconds.
		return (d[0] * 10 + d[1]) * 60 + d[2] * 10 + d[3];
	}

	@Test
	public void quickStartPauseResumeStop() throws Exception {
		int handle = login(SN);
		JsPageTabActivity tab = openTabs(handle);
		assertFalse(tab.isFinishing());
		// The title shows the serial split into groups of four.
		assertEquals("1000 0000 0101", text(tab, R.id.TextView_custom_title_title));
		View share = tab.findViewById(R.id.img_custom_title_btn2);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		assertEquals(JsPageShareActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

		JsPageControlActivity ctrl = selectTab(tab, 0);
		// The tab page passes jstype 1, this oven's ext type.
		assertEquals(1, ctrl.getIntent().getIntExtra("jstype", 0));
		assertEquals(tab.getString(R.string.js_waiting), text(ctrl, R.id.txt_oper2));

		click(ctrl.findViewById(R.id.oper2_4));	// quick start
		JsWaveOven st = oven(handle);
		assertTrue(st.is_working);
		assertEquals(1, st.work_mode);
		assertEquals(100, st.wave_fire);
		// Quick start runs microwave (mode 1) at power 100 for one minute.
		assertEquals(1, st.setting_min);
		assertEquals(tab.getResources().getStringArray(R.array.js_work_modes)[1], text(ctrl, R.id.txt_oper1));
		assertEquals(tab.getString(R.string.js_pause), text(ctrl, R.id.autotxt_oper1_1));
		assertEquals(View.VISIBLE, ctrl.findViewById(R.id.js_remain_time).getVisibility());
		int left = st.remain_min * 60 + st.remain_sec;
		// The shown time may trail the oven's remaining time by up to 3 s but never exceed it;
		// more than 55 s left means little of the minute has passed.
		assertTrue(left > 55 && shownSeconds(ctrl) <= left && shownSeconds(ctrl) >= left - 3);

		click(ctrl.findViewById(R.id.autotxt_oper1_1));	// pause
		assertTrue(oven(handle).is_pausing);
		assertEquals(tab.getString(R.string.js_recovery), text(ctrl, R.id.autotxt_oper1_1));
		AppTestUtil.idle(10000);
		click(ctrl.findViewById(R.id.autotxt_oper1_1));	// resume: the time left was kept while paused
		st = oven(handle);
		// Ten seconds passed while paused, yet more than 50 s of the minute remain, so the
		// countdown stopped during the pause.
		assertTrue(st.is_working && !st.is_pausing && st.remain_min * 60 + st.remain_sec > 50);
		assertEquals(tab.getString(R.string.js_pause), text(ctrl, R.id.autotxt_oper1_1));

		click(ctrl.findViewById(R.id.autotxt_oper1_2));	// stop
		st = oven(handle);
		assertTrue(st.is_waiting && !st.is_working);
		assertEquals(tab.getString(R.string.js_waiting), text(ctrl, R.id.txt_oper2));
		assertEquals(View.GONE, ctrl.findViewById(R.id.js_remain_time).getVisibility());
	}

	@Test
	public void modeWithTimeFromTheEditor() throws Exception {
		int handle = login(SN);
		JsPageControlActivity ctrl = selectTab(openTabs(handle), 0);
		// oper2_1 starts the cookbook list; reading that intent here also removes it, so next()
		// below finds the editor.
		ctrl.findViewById(R.id.oper2_1).performClick();
		assertEquals(JsPageCookbookActivity.class.getName(), shadowOf(ctrl).getNextStartedActivity().getComponent().getClassName());
		ctrl.findViewById(R.id.oper1_1).performClick();	// microwave
		JsPageOperEditActivity edit = next(ctrl, JsPageOperEditActivity.class);

		ListView list = (ListView) edit.findViewById(R.id.js_edit_list);
		// For a plain mode the editor lists only time and power; the cookbook editor adds a mode
		// row.
		assertEquals(2, list.getCount());	// time, power
		list.getChildAt(0).findViewById(R.id.js_rel_operedit).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.dialog_wheel1)).setCurrentItem(4);	// 5 min
		assertInsideWindow(d, R.id.custom_dialog_btn_ok);
		d.findViewById(R.id.custom_dialog_btn_ok).performClick();
		assertEquals("05" + edit.getString(R.string.js_unit_min),
				((TextView) list.getChildAt(0).findViewById(R.id.js_oper_desp)).getText().toString());

		View bar = list.getChildAt(1).findViewById(R.id.js_horseekbar);
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);	// a press on the track that the list cancels,
		touch(bar, MotionEvent.ACTION_CANCEL, bar.getWidth() / 2f, bar.getHeight() / 2f);
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0);	// then a tap above the track leaves the power as it was
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 0);
		// A press at x = width - 1 is on the plus end and raises the power from its starting 30 to
		// the 31 checked below; the cancelled press and the tap above the track before it must
		// leave it at 30.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f);	// power 30 %: tap its plus end

		click(edit.findViewById(R.id.js_edit_btnExe));
		JsWaveOven st = oven(handle);
		assertTrue(st.is_working);
		assertEquals(1, st.work_mode);
		assertEquals(5, st.setting_min);
		assertEquals(31, st.wave_fire);
		assertTrue(edit.isFinishing());	// closed on the oven's answer
	}

	@Test
	public void cookbookModeRowsReachTheSetting() throws Exception {
		int handle = login(SN);
		Intent it = new Intent(RuntimeEnvironment.getApplication(), JsPageOperEditActivity.class);
		// Fills the intent with id 5, the handle and jstype 1, which gives the editor an extra
		// mode row ahead of time and power.
		JsUtils.putClickId(it, 5, handle, 1);
		JsPageOperEditActivity edit = Robolectric.buildActivity(JsPageOperEditActivity.class, it).setup().get();
		ListView list = (ListView) edit.findViewById(R.id.js_edit_list);
		assertEquals(3, list.getCount());	// mode, time, power
		list.getChildAt(1).findViewById(R.id.js_rel_operedit).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.dialog_wheel1)).setCurrentItem(4);	// 5 min
		d.findViewById(R.id.custom_dialog_btn_ok).performClick();
		View bar = list.getChildAt(2).findViewById(R.id.js_horseekbar);
		// No idle follows setup here; the rows are used straight away.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f);	// power 30 % + 1

		click(edit.findViewById(R.id.js_edit_btnExe));
		JsWaveOven st = oven(handle);
		assertTrue(st.is_working);
		assertEquals(5, st.setting_min);
		assertEquals(31, st.wave_fire);
	}

	@Test
	public void powerBarValueFollowsALowerMaximum() {
		JsHorizontalProgressBtn bar = new JsHorizontalProgressBtn(RuntimeEnvironment.getApplication());
		bar.setBtnBitmap(R.drawable.circle_seekbar_minus, R.drawable.circle_seekbar_plus);
		bar.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(48, MeasureSpec.EXACTLY));
		bar.layout(0, 0, 400, 48);
		bar.setProgress(80);
		// Progress 80 is set before the maximum drops to 50; the value must follow the new
		// maximum, so one minus step reports 49, not 79.
		bar.setMaxProgress(50);
		final int[] got = { -1 };
		bar.setOnChangeActionListener(v -> got[0] = v);
		// x = 1 lies on the minus button at the left end of the 400x48 bar.
		touch(bar, MotionEvent.ACTION_DOWN, 1, 24);	// minus
		assertEquals(49, got[0]);
	}

	@Test
	public void settingsTabShowsDeviceInfoAndReboots() throws Exception {
		int handle = login(SN);
		JsPageTabActivity tab = openTabs(handle);
		JsPageSettingsActivity set = selectTab(tab, 2);
		assertEquals(View.GONE, tab.findViewById(R.id.img_custom_title_btn2).getVisibility());	// share only on the control tab
		ListView list = (ListView) set.findViewById(R.id.js_list_settings);

		list.performItemClick(list.getChildAt(0), 0, 0);
		DevInfoActivity info = next(set, DevInfoActivity.class);
		// The serial is parsed to a long for the format, so its leading digits print without zeros
		// in front.
		assertEquals(info.getString(R.string.page_dev_sn, Long.parseLong(SN)), text(info, R.id.tv_dev_info_sn));
		assertEquals(info.getString(R.string.page_dev_type, info.getString(R.string.slave_micwave_js)), text(info, R.id.tv_dev_info_type));
		assertEquals(info.getString(R.string.page_dev_state, info.getString(R.string.sys_dev_state_online)), text(info, R.id.tv_dev_info_state));

		set = selectTab(tab, 2);	// back on the settings page
		list = (ListView) set.findViewById(R.id.js_list_settings);
		list.performItemClick(list.getChildAt(1), 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_ok).performClick();
		// The toast confirms the reboot command right away, before the oven goes offline.
		assertEquals(set.getString(R.string.sys_dev_reroot_ok), ShadowToast.getTextOfLatestToast());
		AppTestUtil.idle(1000);
		// One second later the oven reports offline and the page shows its offline overlay; six
		// seconds more bring it back online and hide the overlay.
		assertFalse(dev(handle).is_online);
		assertEquals(View.VISIBLE, set.findViewById(R.id.rl_control_dev_offline).getVisibility());
		AppTestUtil.idle(6000);
		assertTrue(dev(handle).is_online);
		assertEquals(View.GONE, set.findViewById(R.id.rl_control_dev_offline).getVisibility());

		UserManager.sharedUserManager().deleteUserByHandle(handle);	// the oven deleted meanwhile: no details to show
		list.performItemClick(list.getChildAt(0), 0, 0);
		// With the user deleted, the first settings row finds no device and shows the offline
		// toast instead of opening a page.
		assertEquals(set.getString(R.string.sys_dev_offline), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabPageOfOvenNotReadyCloses() {
		int handle = login("100000000102");	// waits for Wi-Fi config: not on the LAN
		JsPageTabActivity tab = openTabs(handle);
		// For an oven that is not ready, the tab page shows the logging-in toast and finishes at
		// once.
		assertEquals(tab.getString(R.string.sys_dev_state_logining), ShadowToast.getTextOfLatestToast());
		assertTrue(tab.isFinishing());
	}

	@Test
	public void doorOpenRefusesStart() throws Exception {
		File f = File.createTempFile("ovens", ".txt");
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) {
			// The extra word "door" on the oven's line marks its door as open.
			w.write(SN + " 123456 1 lan door\n");
		}
		System.setProperty("clib.ovens", f.getPath());
		int handle = login(SN);
		JsPageControlActivity ctrl = selectTab(openTabs(handle), 0);
		// Toasts are reset before each press, so the assertion sees only the toast that press
		// caused.
		ShadowToast.reset();
		click(ctrl.findViewById(R.id.oper2_4));	// quick start
		assertEquals(ctrl.getString(R.string.js_micwave_door_open), ShadowToast.getTextOfLatestToast());
		assertFalse(oven(handle).is_working);

		ctrl.findViewById(R.id.oper1_1).performClick();
		JsPageOperEditActivity edit = next(ctrl, JsPageOperEditActivity.class);
		ShadowToast.reset();
		click(edit.findViewById(R.id.js_edit_btnExe));
		assertEquals(ctrl.getString(R.string.js_micwave_door_open), ShadowToast.getTextOfLatestToast());
		assertFalse(oven(handle).is_working);
		// The editor stays open when the oven refuses, unlike a successful run, which closes it.
		assertFalse(edit.isFinishing());
	}

	@Test
	public void childLockOnTheOvenDisablesTheModes() throws Exception {
		int handle = login(SN);
		JsPageControlActivity ctrl = selectTab(openTabs(handle), 0);
		assertTrue(ctrl.findViewById(R.id.oper1_1).isEnabled());
		CLib.ClJsWaveChildLock(handle, true);	// locked on the oven itself
		// After the half-second idle, the page must have disabled the mode, cookbook and
		// quick-start buttons.
		AppTestUtil.idle(500);
		for (int id : new int[] { R.id.oper1_1, R.id.oper1_2, R.id.oper2_1, R.id.oper2_4 })
			assertFalse(ctrl.findViewById(id).isEnabled());
		CLib.ClJsWaveChildLock(handle, false);
		AppTestUtil.idle(500);
		assertTrue(ctrl.findViewById(R.id.oper2_4).isEnabled());

		View lock = ctrl.findViewById(R.id.img_childlock);	// the lock icon toggles the oven's lock
		click(lock);
		// Each tap on the icon flips the oven's child_lock_onoff.
		assertTrue(oven(handle).child_lock_onoff);
		click(lock);
		assertFalse(oven(handle).child_lock_onoff);
	}
}
