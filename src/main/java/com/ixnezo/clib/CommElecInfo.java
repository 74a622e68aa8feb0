/*
 * Holds electricity statistics for a device and implements ElecApi over them. The getters return
 * the stored objects only while is_support_elec_info is set, and null otherwise. The setters and
 * the refresh and clear calls forward the handle and values to CLib's comm-UDP native methods.
 * gotoElecMonthPage opens the monthly electricity screen only when day statistics are valid.
 */
package com.ixnezo.clib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnezo.typeapis.ElecApi;
import com.galmevo.eplug.JnbInterElecMonthActivity;

public class CommElecInfo implements ElecApi{
	public ElectItemInfo total_elec;
	public ElectItemInfo period_elec;
	public ElectItemInfo last_on_elec;
	public ElecStatInfo elec_stat_info;
	public ElecDaysStatInfo elec_days_info;
	public boolean is_support_elec_info;
	public int current_power;
	public int current_mil_power;
	/**
	 * Prefers the finer current_mil_power; when it is zero, current_power is multiplied by 1000 to
	 * match. So current_power 5 gives 5000, and current_mil_power 4321 gives 4321.
	 */
	public int getCurPower() {
		int power = current_power;
		if(current_mil_power != 0){
			power = current_mil_power;
		} else {
			power *= 1000;
		}
		return power;
	}
	public ElecStatInfo getElecStatInfo() {
		return is_support_elec_info ? elec_stat_info : null;
	}
	public ElecDaysStatInfo getElecDaysInfo() {
		// Day statistics count only when support is flagged, the object exists and is_info_valid
		// is true; gotoElecMonthPage applies the same test.
		if(!is_support_elec_info || elec_days_info == null || elec_days_info.is_info_valid == false) {
			return null;
		}
		return elec_days_info;
	}
	public ElectItemInfo getTotalElec() {
		return is_support_elec_info ? total_elec : null;
	}
	public ElectItemInfo getPeriodElec() {
		return is_support_elec_info ? period_elec : null;
	}
	public ElectItemInfo getLastOnElec() {
		return is_support_elec_info ? last_on_elec : null;
	}
	/**
	 * A month_idx above 12 yields 0 without touching the arrays. elec_type 1 reads month_peak, 2
	 * reads month_valley, and any other value reads month_normal. Reads elec_stat_info directly,
	 * without the is_support_elec_info check the getters apply.
	 */
	public int getElecValueByMonth(int elec_type, int month_idx){
		if(month_idx > 12){
			return 0;
		}
		if(elec_type == 1){
			return elec_stat_info.month_peak[month_idx];
		} else if(elec_type == 2){
			return elec_stat_info.month_valley[month_idx];
		} 
		return elec_stat_info.month_normal[month_idx];
	}
	public int setPeakTime(int handle, int time, int delay_seconds) {
		return CLib.ClCommUdpSetPeakTime(handle, time, delay_seconds);
	}
	public int setValleyTime(int handle, int time, int delay_seconds) {
		return CLib.ClCommUdpSetValleyTimer(handle, time, delay_seconds);
	}
	public int setPeakPrice(int handle, int price){
		return CLib.ClCommUdpSetPeakPrice(handle, price);
	}
	public int setValleyPrice(int handle, int price){
		return CLib.ClCommUdpSetValleyPrice(handle, price);
	}
	public int setFlatPrice(int handle, int price){
		return CLib.ClCommUdpSetFlatPrice(handle, price);
	}
	public int refreshElecInfo(int handle) {
		return CLib.ClCommUdpRefreshElecInfo(handle);
	}
	public int clearElecInfo(int handle, int type) {
        return CLib.ClCommUdpClearElecStatInfo(handle, type);
    }
	public void gotoElecMonthPage(Activity curActivity, int handle, int year, int month) {
		if(!is_support_elec_info || elec_days_info == null || elec_days_info.is_info_valid==false) {
			return;
		}
		Intent it=new Intent();
		Bundle b = new Bundle();
		b.putInt("handle",handle);
		b.putInt("year",year);
		b.putInt("month",month);
		it.putExtras(b);
		it.setClass(curActivity, JnbInterElecMonthActivity.class);
		curActivity.startActivity(it);
	}
}
