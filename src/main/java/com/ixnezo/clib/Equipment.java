/*
 * An appliance or sensor object attached to a device. It adds a device type and resolves the
 * picture shown for each alarm type.
 */
package com.ixnezo.clib;

import com.galmevo.airplug.CLibApplication;
import com.ixnezo.utils.FileUtils;

/**
 * An appliance or alarm sensor attached to a device.
 */
public class Equipment extends Obj {
	public int dev_type;

	/** path of the picture shown for this alarm (equipment) type */
	public static String getEqImg(int alarm_type) {
		// Example: alarm_type 5 gives dirForApp() followed by "/eq_imgs/5.png". A new FileUtils is
		// built on each call.
		FileUtils fileUtils = new FileUtils(CLibApplication.getAppContext());
		return fileUtils.dirForApp() + "/eq_imgs/" + alarm_type + ".png";
	}
}
