/*
 * Drives the oven's cookbook list and editor, the auto-menu grid and detail, and the share page
 * end to end through real clicks. Each device test logs the oven in through login and builds pages
 * with the extras the calling page would pass. Results are read back from the library's device
 * state through state, or from the saved cookbook JSON file. Dialogs are reached as ShadowDialog's
 * latest dialog, and views are found by their shown text, so labels and list positions are part of
 * what is tested.
 */
package com.galmevo.ome.js.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevo.airplug.CropImageActivity;
import com.galmevo.ome.js.AppTestUtil;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsImageHelper;
import com.galmevo.ome.js.utils.JsJsonHelper;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.wheel.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;

/** Cookbooks, auto menus and share on the stand-in oven 100000000101 (ovens.txt, on the LAN, ext type 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class CookbookScenesShareTest {
	/**
	 * The oven's serial number: login logs it in, and ovenWithoutCookbooksStartsEmpty writes it
	 * into its two-oven list.
	 */
	private static final String SN = "100000000101";

	@Test
	public void cookbookSavedListedRunDeleted() throws Exception {
		int handle = login();
		// the control page's cookbook button (oper2_1 on type 1) opens the list with these extras
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JsPageCookbookActivity.class)
				.putExtra("cookbookId", 5).putExtra("handle", handle).putExtra("jstype", 1);
		Activity list = open(JsPageCookbookActivity.class, open);
		// With no cookbook saved, the empty-list view js_wdcp_nonecp is what starts the editor.
		list.findViewById(R.id.js_wdcp_nonecp).performClick();

		// new cookbook: from the idle oven, microwave 30 min; set 10 min and a name, save
		Activity edit = open(JsPageCookbookEditActivity.class, shadowOf(list).getNextStartedActivity());
		// The time row is found by its label; wheel position 9 gives the 10 minutes checked later
		// (position = minutes - 1).
		rowOf(edit, edit.getString(R.string.js_statename_sj)).performClick();
		View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((WheelView) wheels.findViewById(R.id.dialog_wheel1)).setCurrentItem(9);
		click(wheels, edit.getString(R.string.common_ok));
		edit.findViewById(R.id.js_edit_top_text).performClick();
		View names = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) first(names, EditText.class)).setText("Lunch");
		click(names, edit.getString(R.string.common_ok));
		edit.findViewById(R.id.js_edit_btnSave).performClick();
		// Saving finishes the editor; the list page is then finished by hand and opened anew
		// rather than reused.
		assertTrue(edit.isFinishing());
		list.finish();

		// listed after reopening the page, and after a restart (the lists are read back from the file)
		assertEquals(1, rows(open(JsPageCookbookActivity.class, open)));
		// Clearing this in-memory list forces the next page to read the cookbooks from the file,
		// as after a restart.
		JsJsonHelper.cookbookName.clear();
		Activity again = open(JsPageCookbookActivity.class, open);
		assertEquals(1, rows(again));
		assertNotNull(find(again.getWindow().getDecorView(), "Lunch"));

		// run: the oven works in mode 1 for 10 min, and the page closes on success
		strip(again, again.getString(R.string.js_cookbook_exe));
		AppTestUtil.idle(1000);
		JsWaveOven st = state(handle);
		assertTrue(st.is_working);
		assertEquals(1, st.work_mode);
		assertEquals(10, st.setting_min);
		assertEquals(30, st.wave_fire);
		assertTrue(again.isFinishing());

		// delete: gone from the page and the file
		Activity last = open(JsPageCookbookActivity.class, open);
		strip(last, last.getString(R.string.js_cookbook_delete));
		assertEquals(0, rows(last));
		// With the only cookbook deleted, the empty-list view shows again; the reopened page
		// confirms the deletion reached the file.
		assertEquals(View.VISIBLE, last.findViewById(R.id.js_wdcp_nonecp).getVisibility());
		assertEquals(0, rows(open(JsPageCookbookActivity.class, open)));
	}

	@Test
	public void ovenWithoutCookbooksStartsEmpty() throws Exception {
		// two ovens on the LAN, ext type 1 and 3
		File ovens = File.createTempFile("ovens", ".txt");
		try (FileWriter w = new FileWriter(ovens)) {
			w.write(SN + " 123456 1 lan\n100000000103 123456 3 lan\n");
		}
		System.setProperty("clib.ovens", ovens.getPath());
		int first;
		int second;
		try {
			first = login();
			UserManager.sharedUserManager().addUser("100000000103", "123456", true);
			AppTestUtil.idle(1000);
			second = UserManager.sharedUserManager().findUserByName("100000000103").UserHandle;
		} finally {
			System.clearProperty("clib.ovens");
		}
		Intent openFirst = new Intent(RuntimeEnvironment.getApplication(), JsPageCookbookActivity.class)
				.putExtra("cookbookId", 5).putExtra("handle", first).putExtra("jstype", 1);
		// A copy of the first intent with only handle and jstype changed, so both pages use
		// cookbookId 5.
		Intent openSecond = new Intent(openFirst).putExtra("handle", second).putExtra("jstype", 3);
		addCookbook(openFirst, "Porridge");

		// The second oven starts with an empty list even though the first already saved a
		// cookbook, so lists are kept per handle.
		assertEquals(0, rows(open(JsPageCookbookActivity.class, openSecond)));
		addCookbook(openSecond, "Toast C");
		// The file name is appended to getFilesDir() with no separator and is keyed by the second
		// oven's handle.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir() + "JsonCookbook_" + second);
		// The file holds one JSON object whose js_cookbook_type array has one entry per cookbook,
		// each carrying its cookbookName.
		JSONArray saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getJSONArray("js_cookbook_type");
		assertEquals(1, saved.length());
		assertEquals("Toast C", saved.getJSONObject(0).getString("cookbookName"));
		assertEquals(1, rows(open(JsPageCookbookActivity.class, openFirst)));	// the first oven keeps its own
	}

	@Test
	public void autoMenuStartedWithWeight() throws Exception {
		int handle = login();
		// the tab page gives the auto-menu tab handle and jstype
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JsPageScenesActivity.class)
				.putExtra("handle", handle).putExtra("jstype", 1);
		Activity grid = open(JsPageScenesActivity.class, open);
		// The rice tile is found by its label, and the click is sent to the label's parent, the
		// tile itself.
		View rice = find(grid.getWindow().getDecorView(), grid.getString(R.string.js_scenes_mf));
		((View) rice.getParent()).performClick();

		Activity detail = open(JsPageScenesDetailActivity.class, shadowOf(grid).getNextStartedActivity());
		ListView lv = detail.findViewById(R.id.js_edit_list);
		// list position 4: header, description, column labels, then the second weight row (0.2 kg, 13:00)
		lv.performItemClick(lv.getChildAt(4), 4, 0);
		detail.findViewById(R.id.js_edit_btnExe).performClick();
		AppTestUtil.idle(1000);
		JsWaveOven st = state(handle);
		assertTrue(st.is_working);
		// The auto menu runs as work mode 4, sub mode 1; the chosen 0.2 kg row arrives as
		// food_weight 200 and its 13:00 as setting_min 13.
		assertEquals(4, st.work_mode);
		assertEquals(1, st.work_sub_mode);
		assertEquals(200, st.food_weight);
		assertEquals(13, st.setting_min);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void shareReachesTheShareSheet() throws Exception {
		// Marks external storage as mounted before the camera button is pressed, because the photo
		// file is written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity share = open(JsPageShareActivity.class, new Intent());
		share.findViewById(R.id.js_share_opencamer).performClick();

		// the phone's camera writes its photo to EXTRA_OUTPUT and returns no intent
		Intent camera = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The test plays the camera: it writes a small red JPEG to the path of the Uri given in
		// EXTRA_OUTPUT.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The camera result is delivered twice, with an empty intent and then with null; each must
		// lead to a crop of the saved file, which the next started activity shows.
		shadowOf(share).receiveResult(camera, Activity.RESULT_OK, new Intent());	// or an intent without a Uri
		assertNotNull(shadowOf(share).getNextStartedActivityForResult());	// crop of the photo file
		shadowOf(share).receiveResult(camera, Activity.RESULT_OK, null);

		// the app's crop page answers the crop action
		Intent crop = shadowOf(share).getNextStartedActivityForResult().intent;
		// The crop intent is implicit; resolving it through the manifest proves that the app's own
		// CropImageActivity answers it.
		assertEquals(CropImageActivity.class.getName(), share.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
		Activity cropper = Robolectric.buildActivity(CropImageActivity.class, new Intent(crop)).setup().get();
		// Built from a copy of the crop intent, the crop page sets RESULT_OK during setup, and its
		// result intent is passed back to the share page as the crop result.
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		shadowOf(share).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		// A background on the preview view shows that the cropped image was applied.
		assertNotNull(share.findViewById(R.id.js_share_showimg).getBackground());

		// confirm, name and text, then the title bar's share button
		share.findViewById(R.id.js_share_btnSure).performClick();
		edit(share, R.id.js_share_name, "My dinner");
		edit(share, R.id.js_share_desp, "Baked in my oven");
		// The share button is pressed only after the name and text are set, because both go into
		// the send intent.
		share.findViewById(R.id.img_custom_title_btn2).performClick();

		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the start of EXTRA_TEXT is checked, so text placed after the description still
		// passes.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Baked in my oven"));
		assertEquals("My dinner", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void savePhotoFailsWhenTheFileCannotBeWritten() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A plain file used as the directory makes saving return false, while a new "shots" folder
		// beside it succeeds, so the helper must create a missing directory itself.
		File notADir = File.createTempFile("shot", ".tmp");
		Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		assertFalse(JsImageHelper.savePhotoToSDCard(bmp, notADir.getPath(), "p"));
		assertTrue(JsImageHelper.savePhotoToSDCard(bmp, notADir.getParent() + "/shots", "p"));
	}

	// ------------------------------------------------------------------ helpers

	/** Logs the oven in as the add-device pages do, and returns its handle. */
	private static int login() throws Exception {
		// Each test starts from a fresh service, then adds the oven as a saved user; the
		// one-second idle lets the login answer arrive before the handle is read.
		AppTestUtil.startService();
		UserManager.sharedUserManager().addUser(SN, "123456", true);
		AppTestUtil.idle(1000);
		return UserManager.sharedUserManager().findUserByName(SN).UserHandle;
	}

	private static JsWaveOven state(int handle) {
		// The oven's live state is the device_info of the device found by its handle, cast to
		// JsWaveOven.
		return (JsWaveOven) CLib.DevLookup(handle).com_udp_info.device_info;
	}

	private static <T extends Activity> Activity open(Class<T> c, Intent i) {
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		// Draining the looper runs work the page posted while being created, before the test
		// inspects it.
		AppTestUtil.idle(0);
		return a;
	}

	/** Adds a cookbook with this name from the oven's current state: the list's add button, the name, save. */
	private static void addCookbook(Intent open, String name) {
		Activity list = open(JsPageCookbookActivity.class, open);
		list.findViewById(R.id.js_wdcp_nonecp).performClick();
		Activity edit = open(JsPageCookbookEditActivity.class, shadowOf(list).getNextStartedActivity());
		edit.findViewById(R.id.js_edit_top_text).performClick();
		View names = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) first(names, EditText.class)).setText(name);
		click(names, edit.getString(R.string.common_ok));
		edit.findViewById(R.id.js_edit_btnSave).performClick();
		// The list page is finished after saving, so each call leaves no list page open behind it.
		list.finish();
	}

	private static int rows(Activity list) {
		// This counts the adapter's items, not the rows laid out on screen.
		return ((ListView) list.findViewById(R.id.js_wdcp_list)).getAdapter().getCount();
	}

	/** Opens the first cookbook's menu (its arrow) and taps the item. */
	private static void strip(Activity list, String item) {
		// findViewById returns the first arrow, so with several cookbooks this always acts on the
		// top one.
		list.findViewById(R.id.js_cookbook_arrow).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
	}

	/** Taps the text view, types text into the edit dialog and confirms. */
	private static void edit(Activity a, int id, String text) {
		a.findViewById(id).performClick();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) first(d, EditText.class)).setText(text);
		click(d, a.getString(R.string.common_ok));
		// Checks that the confirmed text was copied back into the page's field.
		assertEquals(text, ((TextView) a.findViewById(id)).getText().toString());
	}

	/** The clickable row (js_rel_operedit) holding the label. */
	private static View rowOf(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		// Climbs the parents until the row id is reached; if the label is not inside such a row,
		// the climb reaches the top of the tree and the cast fails.
		while (v.getId() != R.id.js_rel_operedit) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void click(View root, String text) {
		View v = find(root, text);
		assertNotNull(text, v);
		v.performClick();
	}

	private static View find(View v, String text) {
		// Depth-first search that needs an exact match on the whole text; the first hit wins, and
		// null means no match.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static View first(View v, Class<?> type) {
		// The same depth-first search, by class; the root itself counts as a match.
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = first(((ViewGroup) v).getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
