/*
 * @Before sets Chinese and sound on in Config, so every test starts from the same state. @After
 * puts Chinese back, switches the app's language with a context, and refreshes the network state,
 * because tests here change the language and clear the active network. Pages are reached as a user
 * would, from the LAUNCHER intent through SplashActivity, or built directly with the intent they
 * would receive. Expected strings come from text(), resolved for a given locale, so they do not
 * depend on the current one.
 */
package com.galmevo.airplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevo.ome.js.AppTestUtil;
import com.ixnezo.clib.BindPhoneItem;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UIHelper;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.SQLiteHelper;
import com.ixnezo.utils.SystemInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/** App settings (sound, language), about, web page, bind phone, and the service's event relay. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutBindServiceTest {

	// stubs/com/ixnezo/clib/ovens.txt: on the LAN
	private static final String OVEN = "100000000101";

	@Before
	public void chinese() {
		Config.getInstance().setLanguage("zh");
		Config.getInstance().setSoundEnable(true);
	}

	@After
	public void restore() {
		chinese();
		// The language is also switched with the application context, since the English test
		// leaves the app in English.
		Config.getInstance().switchLanguage("zh", RuntimeEnvironment.getApplication());
		// Re-reads the network state after the event test cleared the active network.
		SystemInfo.getInstance().refreshNetState(RuntimeEnvironment.getApplication());
	}

	@Test
	public void englishFromSettingsRestartsTheAppInEnglish() throws Exception {
		WujiaListActivity list = launch(false);
		// Before the switch, the title is the Simplified Chinese app name.
		assertEquals(text(Locale.SIMPLIFIED_CHINESE, R.string.app_name), title(list));
		list.findViewById(R.id.more_menu_bottom_container).performClick();
		SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Choosing English restarts from SplashActivity instead of updating the open pages.
		settings.findViewById(R.id.rel_lang_en).performClick();
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(settings.isFinishing());

		Activity front = AppTestUtil.followStarts(SplashActivity.class.getName(), restart);
		assertEquals(WujiaListActivity.class, front.getClass());
		// Following the restart ends on a new list page, and the old one has been finished.
		assertTrue(list.isFinishing());
		assertEquals(text(Locale.ENGLISH, R.string.app_name), title(front));
		assertEquals(text(Locale.ENGLISH, R.string.wujia_list_add),
				((TextView) front.findViewById(R.id.btn_wujia_list_add)).getText().toString());
	}

	@Test
	public void soundOffIsKeptByANewSettingsPage() throws Exception {
		SystemSettingsActivity s = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
		CheckBox sound = s.findViewById(R.id.cb_sound);
		// Sound starts checked because @Before turned it on.
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(Config.getInstance().getSoundEnable());
		// The new page must read the stored setting, not the first page's state.
		s.finish();
		SystemSettingsActivity again = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.cb_sound)).isChecked());
		// Vibration is untouched by the sound switch, and the app section shows when no handle is
		// passed.
		assertTrue(((CheckBox) again.findViewById(R.id.cb_viabate)).isChecked());
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_app_set).getVisibility());
	}

	@Test
	public void deviceHandleShowsDeviceRowsAndInfo() throws Exception {
		launch(true);
		int handle = oven().UserHandle;
		SystemSettingsActivity s = Robolectric.buildActivity(SystemSettingsActivity.class,
				new Intent().putExtra("handle", handle)).setup().get();
		// With a device handle the app section is hidden, and the info row passes that handle on
		// as slave_handle.
		assertEquals(View.GONE, s.findViewById(R.id.ll_app_set).getVisibility());
		s.findViewById(R.id.rel_info).performClick();
		Intent info = shadowOf(s).getNextStartedActivity();
		assertEquals(DevInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(handle, info.getIntExtra("slave_handle", 0));
	}

	@Test
	public void aboutShowsNameAndVersion() throws Exception {
		AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
		assertEquals(about.getString(R.string.app_name) + " V1.0.1",
				((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
	}

	@Test
	public void aboutOpensWithoutAVendorId() throws Exception {
		Config config = Config.getInstance(RuntimeEnvironment.getApplication());
		String vendor = config.airplug_vendorid;
		// The vendor id is cleared on the shared Config instance and restored in finally, so later
		// tests keep it.
		config.airplug_vendorid = null;
		try {
			AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
			assertEquals(about.getString(R.string.app_name) + " V1.0.1",
					((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
		} finally {
			config.airplug_vendorid = vendor;
		}
	}

	@Test
	public void emptyAlarmFileKeepsTheAlarmOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Creates a zero-length alarm file; the door alert for the oven's serial, read as a long,
		// must still be on.
		new File(app.getFilesDir(), "local_dev_alarm_json").createNewFile();
		assertTrue(new DevAlarmLocalUtil(app).getDoorAlert(Long.parseLong(OVEN)));
	}

	@Test
	public void webPageLoadsTheUrlUnderTheTitle() throws Exception {
		WujiaListActivity list = launch(false);
		// The URL loads in the web page under the given title; the last loaded URL comes from
		// Robolectric's WebView shadow.
		UIHelper.showWebViewPage(list, "http://example.com/faq", "FAQ");
		Activity web = AppTestUtil.followStarts(WebPageActivity.class.getName(), shadowOf(list).getNextStartedActivity());
		assertEquals("FAQ", title(web));
		assertEquals("http://example.com/faq", shadowOf((WebView) web.findViewById(R.id.web_page_view)).getLastLoadedUrl());
	}

	@Test
	public void bindApplySendsTheRequestAndClosesOnSent() throws Exception {
		launch(true);
		int handle = oven().UserHandle;
		BindPhoneApplytActivity apply = openApply(handle);
		((EditText) apply.findViewById(R.id.editText_ph_name)).setText("my phone");
		apply.findViewById(R.id.button_apply).performClick();
		// The request is in the library's list right after the click, before any idling.
		assertEquals("my phone", CLib.ClUserGetBindPhoneRequestList(handle).items[0].bind_name);
		AppTestUtil.idle(500);	// event 18
		// Once the sent event is handled, the apply page closes and opens the bind tab page for
		// the same handle.
		assertTrue(apply.isFinishing());
		Intent tab = shadowOf(apply).getNextStartedActivity();
		assertEquals(BindPhoneTabActivity.class.getName(), tab.getComponent().getClassName());
		assertEquals(handle, tab.getIntExtra("handle", 0));
	}

	@Test
	public void bindApplyNeedsANameAndReportsAFullList() throws Exception {
		launch(true);
		int handle = oven().UserHandle;
		// Eight binds fill the list, so the ninth request below is refused.
		for (int i = 0; i < 8; i++)
			CLib.ClUserBindPhone(handle, new BindPhoneItem());
		AppTestUtil.idle(500);
		BindPhoneApplytActivity apply = openApply(handle);
		apply.findViewById(R.id.button_apply).performClick();
		assertEquals(apply.getString(R.string.common_null_name), ShadowToast.getTextOfLatestToast());
		((EditText) apply.findViewById(R.id.editText_ph_name)).setText("ninth");
		apply.findViewById(R.id.button_apply).performClick();
		AppTestUtil.idle(500);	// event 11, last_err 6
		// The refusal keeps the page open behind an alert. Its positive button closes the page,
		// and the list still holds eight requests.
		assertFalse(apply.isFinishing());
		AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(apply.getString(R.string.bind_full), shadowOf(full).getMessage().toString());
		full.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestUtil.idle(0);
		assertTrue(apply.isFinishing());
		assertEquals(8, CLib.ClUserGetBindPhoneRequestList(handle).items.length);
	}

	@Test
	public void libraryAndNetworkEventsReachThePageInFront() throws Exception {
		WujiaListActivity list = launch(true);
		ListView lv = list.findViewById(R.id.lv_wujia_list);
		// The saved oven shows as logging in until its login answer arrives.
		assertEquals(list.getString(R.string.sys_dev_state_logining), status(lv));
		AppTestUtil.idle(1000);	// login event 3 for the saved oven
		assertEquals(list.getString(R.string.js_waiting), status(lv));

		// With no active network, a connectivity broadcast makes the list show its offline bar
		// with the network error text. idle(0) lets the broadcast be handled before the checks.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppTestUtil.idle(0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.rl_control_dev_offline).getVisibility());
		assertEquals(list.getString(R.string.sys_net_err), ((TextView) list.findViewById(R.id.tv_dev_offline_txt)).getText().toString());
	}

	/** Tip page (as the bind flow opens it) -> apply page. */
	private static BindPhoneApplytActivity openApply(int handle) {
		BindPhoneTipActivity tip = Robolectric.buildActivity(BindPhoneTipActivity.class,
				new Intent().putExtra("handle", handle).putExtra("login_type", 1)).setup().get();
		tip.findViewById(R.id.button_apply).performClick();
		assertTrue(tip.isFinishing());
		Intent next = shadowOf(tip).getNextStartedActivity();
		assertTrue(next.getBooleanExtra("is_login", false));
		return Robolectric.buildActivity(BindPhoneApplytActivity.class, next).setup().get();
	}

	/** Starts the app from the LAUNCHER as a new process would, with the oven saved or not. */
	private static WujiaListActivity launch(boolean withOven) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (withOven) {
			UserInfo u = new UserInfo();
			u.username = OVEN;
			u.password = "123456";
			u.local_devtype = 89;
			u.local_devExtType = 1;
			// Saved before the service starts, so the launch finds the oven in the store.
			SQLiteHelper.getInstance().insert_localuser(app, u, "");
		}
		AppTestUtil.startService();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Follows the starts from SplashActivity by name; the cast requires the chain to end on
		// the device list.
		return (WujiaListActivity) AppTestUtil.followStarts(SplashActivity.class.getName(), main);
	}

	private static UserInfo oven() {
		AppTestUtil.idle(1000);	// login answers
		return UserManager.sharedUserManager().findUserByName(OVEN);
	}

	private static String status(ListView lv) {
		View row = lv.getAdapter().getView(1, null, lv);	// 0 is the group title
		return ((TextView) row.findViewById(R.id.tv_wujia_item_status)).getText().toString();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.TextView_custom_title_title)).getText().toString();
	}

	private static String text(Locale l, int id) {
		Configuration c = new Configuration();
		c.setLocale(l);
		// A configuration context for the locale resolves the string without changing the app's
		// own locale.
		return RuntimeEnvironment.getApplication().createConfigurationContext(c).getString(id);
	}
}
