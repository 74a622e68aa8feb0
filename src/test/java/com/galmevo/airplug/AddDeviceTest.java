/*
 * Runs the add-device screens under Robolectric, building each activity by hand from the intent
 * the previous page started. AppTestUtil.idle moves time on between steps so library answers can
 * arrive. Nothing is opened automatically, so each test reads the next intent with
 * getNextStartedActivity and checks its extras before opening it. Tests that need another set of
 * ovens write lines to a temporary file and point the clib.ovens system property at it. They clear
 * the property and delete the file in finally, so later tests see the default set.
 */
package com.galmevo.airplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevo.eplug.EplugModInfoActivity;
import com.galmevo.ome.js.AppTestUtil;
import com.galmevo.ome.js.mic.JsPageTabActivity;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Add a device: Wi-Fi config page -> the oven joins -> name and password page -> the oven's tab page. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
	/**
	 * Serial of the oven that joins during Wi-Fi config with the default ovens; tests look up its
	 * user by this name.
	 */
	private static final String NEW_OVEN = "100000000102";

	/** The phone is on the Wi-Fi network "HomeNet". */
	private static void joinWifi() {
		// The shadow WifiManager hands this info out as the current connection, and the config
		// page shows its SSID.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wm).setConnectionInfo(info);
	}

	/** Opens the page the intent names. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(Intent intent) throws Exception {
		// Loads the class named by the intent's component and builds it with that intent; setup()
		// runs create, start and resume and makes the page visible. Because the cast is unchecked,
		// the caller's T must match the page the intent names.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Types the Wi-Fi password and taps Start. */
	private static void start(Activity page, String pwd) {
		((EditText) page.findViewById(R.id.smart_socket_configer_wifipwd)).setText(pwd);
		page.findViewById(R.id.smart_socket_configer_begin).performClick();
	}

	/** Types name and password on the name page and taps OK. */
	private static void modify(Activity page, String name, String pwd) {
		((EditText) page.findViewById(R.id.edit_socket_name)).setText(name);
		((EditText) page.findViewById(R.id.edit_socket_pwd)).setText(pwd);
		page.findViewById(R.id.btn_begin_match).performClick();
	}

	@Test
	public void addOvenFromTheListEndsOnItsTabPageUnderItsNewName() throws Exception {
		AppTestUtil.startService();
		// The Wi-Fi join comes before the pages are built, since the config page shows the SSID
		// right after setup.
		joinWifi();
		Activity list = Robolectric.buildActivity(WujiaListActivity.class).setup().get();
		list.findViewById(R.id.btn_wujia_list_add).performClick();
		Activity config = open(shadowOf(list).getNextStartedActivity());
		assertTrue(config instanceof SmartSocketConfigerTwoV2Activity);
		assertEquals("HomeNet", ((TextView) config.findViewById(R.id.smart_socket_configer_wifiname)).getText().toString());

		start(config, "homepass");
		AppTestUtil.idle(6000);
		// The config page sends the user to the name page, names the page that follows it in
		// class_name, and finishes itself.
		Intent next = shadowOf(config).getNextStartedActivity();
		assertEquals(EplugModInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(JsPageTabActivity.class.getName(), next.getStringExtra("class_name"));
		assertTrue(config.isFinishing());
		UserInfo user = UserManager.sharedUserManager().findUserByName(NEW_OVEN);
		// The joined oven is already a known, online user, and its handle is what the name page
		// receives.
		assertTrue(user.getMasterDeviceInfo().is_online);
		assertEquals(user.UserHandle, next.getIntExtra("handle", 0));

		Activity info = open(next);
		// The name page shows the serial it was opened for.
		assertEquals(NEW_OVEN, ((EditText) info.findViewById(R.id.edit_socket_sn)).getText().toString());
		modify(info, "Kitchen", "654321");
		AppTestUtil.idle(1000);
		Intent tab = shadowOf(info).getNextStartedActivity();
		assertEquals(JsPageTabActivity.class.getName(), tab.getComponent().getClassName());
		assertEquals(user.UserHandle, tab.getIntExtra("handle", 0));
		assertTrue(info.isFinishing());
		// The tab page opened from that intent stays open, which shows it accepted the handle.
		assertFalse(open(tab).isFinishing());

		// the store, read again, holds the oven under its new name and password
		UserManager.sharedUserManager().deleteUserByName(NEW_OVEN);
		UserManager.sharedUserManager().initFormLocalSaveInfo(RuntimeEnvironment.getApplication());
		UserInfo saved = UserManager.sharedUserManager().findUserByName(NEW_OVEN);
		assertEquals("Kitchen", saved.local_nickname);
		assertEquals("654321", saved.password);
	}

	@Test
	public void namePageRefusesWrongInputAndShowsWhyTheOvenRefused() throws Exception {
		AppTestUtil.startService();
		// Adds an oven that is already on the LAN directly, then builds the name page's intent by
		// hand with the extras the config page would pass.
		UserManager.sharedUserManager().addUser("100000000101", "123456", true);
		AppTestUtil.idle(1000);
		UserInfo user = UserManager.sharedUserManager().findUserByName("100000000101");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EplugModInfoActivity.class)
				.putExtra("handle", user.UserHandle).putExtra("class_name", JsPageTabActivity.class.getName());
		Activity info = open(i);

		// An empty name is refused with a toast before anything else happens.
		modify(info, "", "654321");
		assertEquals(info.getString(R.string.eplug_modinfo_nickname_empty), ShadowToast.getTextOfLatestToast());
		// With a name and the unchanged password a dialog shows, and no next page starts after
		// idling.
		modify(info, "Kitchen", "123456");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppTestUtil.idle(1000);
		assertNull(shadowOf(info).getNextStartedActivity());

		// the oven leaves the LAN: it refuses both changes (events 8 and 6), the page says so and stays
		UserManager.sharedUserManager().deleteUserByName("100000000101");
		AppTestUtil.idle(1000);
		modify(info, "Kitchen", "654321");
		AppTestUtil.idle(1000);
		// Both refusal messages appear in one toast, password first, joined by a space.
		assertEquals(info.getString(R.string.sys_settings_pwd_fail) + " " + info.getString(R.string.sys_settings_nickname_fail),
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(info).getNextStartedActivity());
		assertFalse(info.isFinishing());
	}

	@Test
	public void noOvenAnswersTheCountdownEndsOnTheFailurePanel() throws Exception {
		File ovens = File.createTempFile("ovens", ".txt");
		// The only oven is on the LAN and none waits for config, so the broadcast finds nobody.
		Files.write(ovens.toPath(), "100000000101  123456  1  lan\n".getBytes("UTF-8"));
		System.setProperty("clib.ovens", ovens.getPath());
		try {
			AppTestUtil.startService();
			joinWifi();
			Activity config = Robolectric.buildActivity(SmartSocketConfigerTwoV2Activity.class).setup().get();
			start(config, "homepass");
			AppTestUtil.idle(241000);
			// The failure panel replaces the wave animation, and no page follows.
			assertEquals(View.VISIBLE, config.findViewById(R.id.smart_socket_configer_fail).getVisibility());
			assertEquals(View.GONE, config.findViewById(R.id.smart_socket_configer_wave).getVisibility());
			assertNull(shadowOf(config).getNextStartedActivity());
		} finally {
			System.clearProperty("clib.ovens");
			ovens.delete();
		}
	}

	@Test
	public void olderConfigPageAddsTheWaitingOvenToo() throws Exception {
		// Same flow on SmartSocketConfigerTwoActivity with the default ovens; it also leads to the
		// name page with the joined oven's handle.
		AppTestUtil.startService();
		joinWifi();
		Activity config = Robolectric.buildActivity(SmartSocketConfigerTwoActivity.class).setup().get();
		start(config, "homepass");
		AppTestUtil.idle(6000);
		Intent next = shadowOf(config).getNextStartedActivity();
		assertEquals(EplugModInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(UserManager.sharedUserManager().findUserByName(NEW_OVEN).UserHandle, next.getIntExtra("handle", 0));
	}

	@Test
	public void olderConfigPageTakesAnotherOvenAfterAHotspotTimeout() throws Exception {
		File ovens = File.createTempFile("ovens", ".txt");
		// ext type 4 is a kind this app doesn't take: it joins, but the page never accepts it
		Files.write(ovens.toPath(), ("100000000104  123456  4  config\n100000000105  123456  4  config\n"
				+ NEW_OVEN + "  123456  2  config\n").getBytes("UTF-8"));
		System.setProperty("clib.ovens", ovens.getPath());
		try {
			AppTestUtil.startService();
			joinWifi();
			Activity config = Robolectric.buildActivity(SmartSocketConfigerTwoActivity.class).setup().get();
			start(config, "homepass");
			AppTestUtil.idle(121000);	// broadcast times out: mode change and hotspot dialogs
			ok();
			ok();
			AppTestUtil.idle(121000);	// 105 answers the hotspot (907), then the countdown ends
			assertEquals(View.VISIBLE, config.findViewById(R.id.smart_socket_configer_fail).getVisibility());
			// Tapping the failure reason opens a dialog, which is closed with OK before the
			// broadcast starts again.
			config.findViewById(R.id.configer_fail_why).performClick();
			ok();
			start(config, "homepass");	// broadcast again: 102 joins
			AppTestUtil.idle(6000);
			// This time the page accepts NEW_OVEN, finishes and passes on its handle.
			assertTrue(config.isFinishing());
			Intent next = shadowOf(config).getNextStartedActivity();
			assertEquals(UserManager.sharedUserManager().findUserByName(NEW_OVEN).UserHandle, next.getIntExtra("handle", 0));
		} finally {
			System.clearProperty("clib.ovens");
			ovens.delete();
		}
	}

	/** Taps OK on the dialog in front. */
	private static void ok() {
		// Closes the most recently created dialog through its custom_dialog_btn_ok view, so this
		// works only for dialogs built on that layout.
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_ok).performClick();
	}

	@Test
	public void pastedLineBreaksAreDroppedFromThePassword() throws Exception {
		// Only the Wi-Fi join is set up here; no service is started.
		joinWifi();
		for (Class<? extends Activity> c : Arrays.asList(SmartSocketConfigerTwoV2Activity.class, SmartSocketConfigerTwoActivity.class)) {
			EditText pwd = Robolectric.buildActivity(c).setup().get().findViewById(R.id.smart_socket_configer_wifipwd);
			// Both config pages strip line breaks as the text is set, so setText alone shows the
			// result without any typing.
			pwd.setText("home\npass\n\n");
			assertEquals("homepass", pwd.getText().toString());
		}
	}

	@Test
	public void diagnosisAndApGuidePagesOpenAndReturnTheirResults() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SmartConfigDiagnosisActivity.class)
				.putExtra("ssid", "HomeNet").putExtra("password", "homepass");
		Activity diag = Robolectric.buildActivity(SmartConfigDiagnosisActivity.class, i).setup().get();
		assertEquals(diag.getString(R.string.config_problem_diagnosis),
				((TextView) diag.findViewById(R.id.TextView_custom_title_title)).getText().toString());
		// first device kind: the LED guide opens with the SSID and password
		android.widget.GridView grid = findGrid(diag.getWindow().getDecorView());
		// Calls the adapter directly and clicks the returned view, so the view's own click
		// listener runs, not the grid's item click.
		grid.getAdapter().getView(2, null, grid).performClick();	// the header row takes positions 0 and 1
		Intent guideIntent = shadowOf(diag).getNextStartedActivityForResult().intent;
		assertEquals("HomeNet", guideIntent.getStringExtra("ssid"));
		Activity guide = Robolectric.buildActivity(SmartConfigApGuideActivity.class, guideIntent).setup().get();
		// "No" shows the Wi-Fi page with SSID and password; its negative button closes all help pages
		guide.findViewById(R.id.btn_config_negative).performClick();
		assertTrue(((TextView) guide.findViewById(R.id.txv_config_diagnosis_ssid_pwd)).getText().toString().contains("homepass"));
		// A second tap on the same button, now on the Wi-Fi page, ends the guide with RESULT_OK
		// and the finish-all flag.
		guide.findViewById(R.id.btn_config_negative).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
		Intent result = shadowOf(guide).getResultIntent();
		assertTrue(result.getBooleanExtra(SmartConfigDiagnosisActivity.SF_FINISH_ALL_PAGE, false));
		// the diagnosis page hands the result on to its caller and closes
		shadowOf(diag).receiveResult(guideIntent, Activity.RESULT_OK, result);
		assertTrue(diag.isFinishing());
		assertTrue(shadowOf(diag).getResultIntent().getBooleanExtra(SmartConfigDiagnosisActivity.SF_FINISH_ALL_PAGE, false));
	}

	private static android.widget.GridView findGrid(View v) {
		// Depth-first search in child order; returns the first GridView, or null when the tree has
		// none.
		if (v instanceof android.widget.GridView)
			return (android.widget.GridView) v;
		if (v instanceof android.view.ViewGroup)
			for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
				android.widget.GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(k));
				if (g != null)
					return g;
			}
		return null;
	}
}
