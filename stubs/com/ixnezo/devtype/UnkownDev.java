/*
 * Stand-in for the "unknown device" type of the shared framework (com.ixnezo.devtype.UnkownDev),
 * which DevTypeHelper.addUnkownDev() would register last (this app never calls it). It shows
 * such a device under the LAN-scan title, in gray, with no control page and no power switch.
 */
package com.ixnezo.devtype;

import android.content.Context;
import android.os.Bundle;

import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.R;
import com.ixnezo.clib.DevInfo;

import java.util.ArrayList;

public class UnkownDev extends WuDev {
	public UnkownDev(int[] devTypes, int[][] devExtTypes, ArrayList<String> ids) {
		super(devTypes, devExtTypes, ids);
	}

	@Override
	public boolean checkData(DevInfo devInfo) {
		return false;
	}

	@Override
	public int getDevDescColor(Context context, DevInfo devInfo) {
		return context.getResources().getColor(R.color.read_gray);
	}

	@Override
	public int getDevIconRid() {
		return R.drawable.dev_err;
	}

	@Override
	public int getDevListTabColorRid() {
		return R.color.read_gray;
	}

	@Override
	public int getGroupTitleRid() {
		return R.string.slave_lan_scan;
	}

	@Override
	public void gotoControlPage(BaseActivity activity, Bundle bundle) {
	}

	@Override
	public void gotoSmartconfigNextPage(BaseActivity activity, Bundle bundle) {
	}

	@Override
	public int getPowerStat(DevInfo devInfo) {
		return POWER_SWITCH_STAT_NA;
	}

	@Override
	public boolean setPower(DevInfo devInfo, boolean onoff) {
		return false;
	}

	@Override
	public int getUpgradeTipRid() {
		return R.string.v3_dev_upgrate_desc;
	}
}
