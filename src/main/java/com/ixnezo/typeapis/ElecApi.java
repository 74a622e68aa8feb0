/*
 * Electricity statistics calls for one device. Getters read statistics with no handle, while
 * setters, refresh and clear take the device handle and return the library's result code.
 * gotoElecMonthPage opens the monthly view for a given year and month.
 */
package com.ixnezo.typeapis;

import android.app.Activity;

import com.ixnezo.clib.ElecDaysStatInfo;
import com.ixnezo.clib.ElecStatInfo;
import com.ixnezo.clib.ElectItemInfo;

/**
 * Electricity statistics of a device. Setters and refreshes send one library command and give
 * its result (0 = ok).
 */
public interface ElecApi {
	int getCurPower();

	ElecStatInfo getElecStatInfo();

	ElecDaysStatInfo getElecDaysInfo();

	ElectItemInfo getTotalElec();

	ElectItemInfo getPeriodElec();

	ElectItemInfo getLastOnElec();

	int getElecValueByMonth(int elec_type, int month_idx);

	int setPeakTime(int handle, int time, int delay_seconds);

	int setValleyTime(int handle, int time, int delay_seconds);

	int setPeakPrice(int handle, int price);

	int setValleyPrice(int handle, int price);

	int setFlatPrice(int handle, int price);

	int refreshElecInfo(int handle);

	int clearElecInfo(int handle, int type);

	void gotoElecMonthPage(Activity curActivity, int handle, int year, int month);
}
