/*
 * Seeds the local device store through SQLiteHelper and starts the service. Then it follows the
 * LAUNCHER intent through every page it starts until the device list is in front. Rows are read by
 * calling the list adapter's getView directly. Row 0 is a group title, so devices start at
 * position 1; in these tests they appear in the order they were saved.
 */
package com.galmevo.airplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevo.ome.js.AppTestUtil;
import com.galmevo.ome.js.mic.JsPageTabActivity;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.SQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start and the device list: saved devices, their status, tap, delete, side menu, back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

	// stubs/com/ixnezo/clib/ovens.txt: 101 is on the LAN, 102 waits for Wi-Fi config
	private static final String ONLINE = "100000000101", AWAY = "100000000102";

	@Test
	public void launchShowsSavedDevicesWithTheirStatus() throws Exception {
		WujiaListActivity list = launch(ONLINE, AWAY);
		ListView lv = list.findViewById(R.id.lv_wujia_list);
		assertEquals(list.getString(R.string.slave_micwave_js), ((TextView) row(lv, 0)).getText().toString());
		// One title row plus the two saved devices.
		assertEquals(3, lv.getAdapter().getCount());
		// The oven on the LAN has logged in and shows the waiting status; the one waiting for
		// config is still logging in.
		assertEquals(list.getString(R.string.js_waiting), status(lv, 1));
		assertEquals(list.getString(R.string.sys_dev_state_logining), status(lv, 2));
		assertEquals(ONLINE, user(lv, 1).username);
		assertEquals(AWAY, user(lv, 2).username);
	}

	@Test
	public void tapOnOnlineOvenOpensItsTabs() throws Exception {
		WujiaListActivity list = launch(ONLINE);
		ListView lv = list.findViewById(R.id.lv_wujia_list);
		// Position and id 1 both refer to the first device row.
		lv.performItemClick(row(lv, 1), 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(JsPageTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(user(lv, 1).UserHandle, next.getIntExtra("handle", 0));
		// The handle must be a real one, not the 0 that getIntExtra falls back to.
		assertTrue(next.getIntExtra("handle", 0) != 0);
		// followStarts builds the tab page and any page it starts in turn; the chain must end on
		// the tab page itself, still open.
		Activity tabs = AppTestUtil.followStarts(JsPageTabActivity.class.getName(), next);
		assertEquals(JsPageTabActivity.class, tabs.getClass());
		assertFalse(tabs.isFinishing());
	}

	@Test
	public void deleteRemovesTheDeviceFromListAndStore() throws Exception {
		WujiaListActivity list = launch(ONLINE, AWAY);
		ListView lv = list.findViewById(R.id.lv_wujia_list);
		// Calls the long-click listener directly, as a long press on row 2 would, then confirms
		// the dialog it opens.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 2), 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_ok).performClick();
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals(ONLINE, user(lv, 1).username);
		// the store read afresh, as by a new process
		AppTestUtil.startService();
		UserManager.sharedUserManager().initFormLocalSaveInfo(RuntimeEnvironment.getApplication());
		List<String> saved = new ArrayList<String>();
		for (UserInfo u : UserManager.sharedUserManager().getAllUserInfo())
			saved.add(u.username);
		assertEquals(Arrays.asList(ONLINE), saved);
	}

	@Test
	public void sideMenuReachesSettingsAboutExitAndBackAsksToQuit() throws Exception {
		WujiaListActivity list = launch();
		// The title's back button opens the side menu, and its bottom area opens settings with
		// handle 0.
		list.findViewById(R.id.Button_custom_title_back).performClick();
		list.findViewById(R.id.more_menu_bottom_container).performClick();
		Intent settings = shadowOf(list).getNextStartedActivity();
		assertEquals(SystemSettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(0, settings.getIntExtra("handle", -1));
		ListView menu = list.findViewById(R.id.ListView_main_page_more_menu);
		row(menu, 1).findViewById(R.id.rel_list_defualt).performClick();	// 0 is the header
		assertEquals(AppAboutActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// The third menu row asks whether to quit instead of quitting at once.
		row(menu, 2).findViewById(R.id.rel_list_defualt).performClick();
		assertQuitAsked(list);
		ShadowDialog.getLatestDialog().dismiss();
		// Back on the list asks the same question; OK is what finishes the list.
		list.onBackPressed();
		assertQuitAsked(list);
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_ok).performClick();
		assertTrue(list.isFinishing());
	}

	/**
	 * Passes when the latest dialog is showing and holds a TextView whose text is exactly the quit
	 * reminder.
	 */
	private static void assertQuitAsked(Activity a) {
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.v3_logout_remind)));
	}

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (hasText(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** Saves the devices as the app does, then starts the app anew from the LAUNCHER. */
	private static WujiaListActivity launch(String... sns) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (String sn : sns) {
			UserInfo u = new UserInfo();
			u.username = sn;
			u.password = "123456";
			// Each serial is saved with password 123456, ext type 1 for ONLINE and 2 for any
			// other.
			u.local_devtype = 89;
			u.local_devExtType = sn.equals(ONLINE) ? 1 : 2;
			SQLiteHelper.getInstance().insert_localuser(app, u, "");
		}
		AppTestUtil.startService();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The launcher activity is looked up through the package manager, and the cast below
		// requires the chain to end on the device list.
		Activity front = AppTestUtil.followStarts(app.getPackageManager().resolveActivity(main, 0).activityInfo.name, main);
		AppTestUtil.idle(2000);	// logins answer
		return (WujiaListActivity) front;
	}

	private static View row(ListView lv, int pos) {
		// Builds a fresh view on every call with no convertView, so the result reflects the
		// adapter's data at call time.
		return lv.getAdapter().getView(pos, null, lv);
	}

	private static String status(ListView lv, int pos) {
		return ((TextView) row(lv, pos).findViewById(R.id.tv_wujia_item_status)).getText().toString();
	}

	private static UserInfo user(ListView lv, int pos) {
		return (UserInfo) lv.getAdapter().getItem(pos);
	}
}
