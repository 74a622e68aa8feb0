/*
 * Applies the saved theme and restores locally saved users once per process. It then opens the
 * device list with the handle from "phoneuser_handle" (0 when absent) and finishes, so it leaves
 * no entry in the back stack.
 */
package com.galmevo.airplug;

import android.app.Activity;
import android.os.Bundle;

import com.ixnezo.common.UIHelper;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.Config;

/**
 * 启动页：应用保存的主题，每个进程只恢复一次本地保存的设备，然后打开设备列表。
 * 切换语言或主题后也经由此页重启（extra "phoneuser_handle" 作为列表的 handle）。
 */
public class SplashActivity extends Activity {

	/**
	 * Static, so it survives this activity being relaunched after a language or theme change, but
	 * starts false again in a new process.
	 */
	private static boolean usersRestored = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppStyleManager.setBaseThemeType(Config.getInstance(this).getAppStyle());
		if (!usersRestored) {
			UserManager.sharedUserManager().initFormLocalSaveInfo(getApplicationContext());
			usersRestored = true;
		}
		UIHelper.showWujiaListPage(this, getIntent().getIntExtra("phoneuser_handle", 0));
		finish();
	}
}
