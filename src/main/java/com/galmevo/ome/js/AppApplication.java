/*
 * Application entry point that, during device type setup, turns off the guide, installs AppHelper
 * as the shared device type callback and then applies that callback's config.
 */
package com.galmevo.ome.js;

import com.ixnezo.devtype.ShareData;
import com.ixnezo.utils.Config;
import com.galmevo.airplug.CLibApplication;

public class AppApplication extends CLibApplication {

	@Override
	protected void OnSetAppDevType() {
		Config config = Config.getInstance(this);
		config.setShowGuide(false);
		ShareData.setDevTypeCallback(new AppHelper());
		ShareData.getDevTypeCallback().setConfig();

	}

	@Override
	public void onCreate() {
		super.onCreate();

	}
}
