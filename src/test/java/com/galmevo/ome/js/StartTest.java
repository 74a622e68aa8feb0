/*
 * Checks that launching from the LAUNCHER entry, after the service has started, follows the chain
 * of started pages to WujiaListActivity.
 */
package com.galmevo.ome.js;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheDeviceList() throws Exception {
		AppTestUtil.startService();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity front = AppTestUtil.followStarts(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name, main);
		// This names the last page followStarts reached, so any change to the chain of started
		// pages fails here.
		assertEquals("com.galmevo.airplug.WujiaListActivity", front.getClass().getName());
	}
}
