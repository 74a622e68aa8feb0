/*
 * Holds the full state of a comm-UDP device, split into a shared block of feature flags and
 * settings and a device-specific block, and implements ElecApi and TimerApi over it. Electricity
 * getters return data only while is_suppport_elec_stat is set. Timer methods first check whether
 * device_info is a LedeLampInfo and, if so, hand the request to it. Otherwise they choose between
 * period and plain timers using is_support_period_timer and timer_info. Refresh and electricity
 * setters forward the handle to CLib, and the goto methods build an Intent with a Bundle and start
 * an activity from the caller's Activity.
 */
package com.ixnezo.clib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnezo.devtype.ShareData;
import com.ixnezo.devtype.WuDev;
import com.ixnezo.typeapis.ElecApi;
import com.ixnezo.typeapis.TimerApi;
import com.ixnezo.utils.TimeUtils;
import com.galmevo.airplug.PeriodTimerEditActivity;
import com.galmevo.airplug.R;
import com.galmevo.airplug.SmartSocketAddTimerActivity;
import com.galmevo.eplug.JnbInterElecMonthActivity;

public class CommUdpInfo implements ElecApi, TimerApi {
	//公共部份
	public boolean enable;
	public byte dev_wifi_state;
	public int is_lan_connect;
	public CommApConfig ap_config;
	public CommApItemList ap_list;
	public byte ap_mode;
	public byte child_lock_value;
	public DevErrInfo dev_err_info;
	public boolean flag_stat_update_ok;
	public DevConfigBackupInfo dev_conf_backup;
	public byte ap_control_by_ac;
	public byte ac_mode;
	public byte temp_alarm_min;
	public byte temp_alarm_max;
	public AcTempCurve[] temp_curve;
	public CommApTemplateList ap_templet;
	public short env_temp_ajust_value;
	public short env_room_temp_high;
	public short env_room_temp_low;
	public boolean temp_alarm_onoff;
	public boolean smart_on;
	public boolean repeat_onoff;
	public boolean is_stat_info_valid;
	public boolean is_system_info_valid;
	public int    temp_curve_len;
	public byte   room_temp;
	public byte   temp_humidity;
	public Line24Hour room_temp_line;
	public Line24Hour humi_line;
	public TimerInfo timer_info;
	public ElecStatInfo elec_stat_info;
	public LanUserManage lum_info;
    
	public boolean is_support_public_shortcuts_onoff;
	public boolean is_support_public_smart_on;
	public boolean is_support_public_child_lock;
	/**
	 * Gates every electricity getter and gotoElecMonthPage; when false they return null or do
	 * nothing, whatever the stored fields hold.
	 */
	public boolean is_suppport_elec_stat;
	public boolean is_support_room_temp_ajust;
	public boolean is_support_ap_config;
	public boolean is_support_ap_mode;
	public boolean is_support_ap_list;
	public boolean has_recv_flag_pkt;
	public boolean support_lanusers_manage;
	public boolean is_support_ac_mode;
	public boolean is_support_repeat;
	public boolean is_support_rc;
	public boolean is_support_comm_timer;
	/**
	 * Decides which timer_info array getTimers returns and whether getPeriodTimers returns
	 * anything. It also picks the edit page and timer class when device_info is not a
	 * LedeLampInfo.
	 */
	public boolean is_support_period_timer;
	public boolean is_support_wan_config;
	public boolean is_support_la;
	public boolean is_support_custom_la;
	public boolean is_support_upgrade_self;
	public boolean is_support_upgrade_allow;
	public boolean is_support_ap_templet;
	public boolean is_support_dhcp_server;
	public boolean is_support_utc_temp_curve;
	public boolean is_support_dev_restory_factory;
	public boolean is_support_dev_err_info;
	public boolean is_support_dev_set_wifi_param;
	public boolean is_support_dev_wifi_state;  //工作在手机热点模式，是否连上wifi
	public boolean is_support_elec_ajust;
	public boolean is_support_boot_temp;
	public boolean is_support_public_utc_temp_ac_ctrl;
	public boolean is_support_public_temp_alarm;
	public boolean is_support_dev_history;
	
	public ElectItemInfo total_elec;
	public ElectItemInfo period_elec;
	public ElectItemInfo last_on_elec;
	public ElecDaysStatInfo elec_days_info;
	public short elec_ajust_value;
	public AcTempCtrl tac;
	public byte boot_temp;
	public CommTimerInfo comm_timer;
	public CommWanConfig wan_config;
	public ShortcutPower shortcuts_onoff;
	//END 公共部份
	public int is_all_data_update;
	public CommDevHistoryInfo dev_history;
	//私有数据
	public boolean   has_utc_temp_curve_data;
	public boolean   has_utc_temp_ctrl_data;
	public CommDhcpConfig  dhcp_Config;
	/**
	 * When this is a LedeLampInfo, getTimers, getPeriodTimers, isPeriodTimer, isLedTimer and both
	 * generate methods delegate to it and ignore timer_info.
	 */
	public Object device_info;
	public int   sub_type;
	public int   ext_type;
	/**
	 * Read by getCurPower; a nonzero value wins over current_power.
	 */
	public int   cur_milli_power;
	public int   current_power;
	//END 私有数据
	
	public int refreshData(int dev_id){
		return CLib.ClCommUdpRefreshDevAllInfo(dev_id);
	}
	/**
	 * Returns cur_milli_power when nonzero, else current_power × 1000, so current_power 12 with
	 * cur_milli_power 0 gives 12000.
	 */
	public int getCurPower() {
		int power = current_power;
		if(cur_milli_power != 0){
			power = cur_milli_power;
		} else {
			power *= 1000;
		}
		return power;
	}
	public ElectItemInfo getTotalElec() {
		return is_suppport_elec_stat ? total_elec : null;
	}
	public ElectItemInfo getPeriodElec() {
		return is_suppport_elec_stat ? period_elec : null;
	}
	public ElectItemInfo getLastOnElec() {
		return is_suppport_elec_stat ? last_on_elec : null;
	}
	public ElecStatInfo getElecStatInfo() {
		return is_suppport_elec_stat ? elec_stat_info : null;
	}
	public ElecDaysStatInfo getElecDaysInfo() {
		if(!is_suppport_elec_stat || elec_days_info == null || elec_days_info.is_info_valid == false) {
			return null;
		}
		return elec_days_info;
	}
	/**
	 * Indices above 12 return 0. elec_type 1 selects peak, 2 valley, and anything else the normal
	 * month array. elec_stat_info is read directly, without the support flag.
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
	/**
	 * Opens the month page only under the same condition getElecDaysInfo uses to return non-null,
	 * passing handle, year and month as Bundle ints.
	 */
	public void gotoElecMonthPage(Activity curActivity, int handle, int year, int month) {
		if(!is_suppport_elec_stat || elec_days_info == null || elec_days_info.is_info_valid==false) {
			return;
		}
		Intent it=new Intent();
		Bundle b = new Bundle();
		b.putInt("handle",handle);
		b.putInt("month",month);
		b.putInt("year",year);
		it.putExtras(b);
		it.setClass(curActivity, JnbInterElecMonthActivity.class);
		curActivity.startActivity(it);
	}
	/**
	 * Without a LedeLampInfo, a null timer_info returns null. Otherwise period_timers is returned
	 * when period timers are supported, and plain timers when not.
	 */
	public DevTimer[] getTimers(){
		DevTimer[] timers = null;
		if(device_info!=null && device_info instanceof LedeLampInfo){
			LedeLampInfo ledeTimer = (LedeLampInfo) device_info;
			timers = ledeTimer.getTimers();
		} else {
			if(timer_info==null)
				return null;
			if(is_support_period_timer){
				timers =  timer_info.period_timers;
			} else {
				timers = timer_info.timers;
			}
		}
		return timers;
	}
	public PeriodTimer[] getPeriodTimers() {
		PeriodTimer[] timers = null;
		if(device_info!=null && device_info instanceof LedeLampInfo){
			LedeLampInfo ledeTimer = (LedeLampInfo) device_info;
			timers = ledeTimer.getPeriodTimers();
		} else {
			// Returns null when there is no timer_info or the device lacks period timer support,
			// so callers must null-check.
			if(timer_info==null || !is_support_period_timer)
				return null;
			timers =  timer_info.period_timers;
		}
		return timers;
	}
	public boolean isPeriodTimer() {
		boolean ret = false;
		if(device_info!=null && device_info instanceof LedeLampInfo){
			LedeLampInfo ledeTimer = (LedeLampInfo) device_info;
			ret = ledeTimer.isPeriodTimer();
		} else {
			ret = this.is_support_period_timer;
		}
		return ret;
	}
	/**
	 * True only when device_info is a LedeLampInfo that reports LED timers; every other device
	 * gets false.
	 */
	public boolean isLedTimer(){
		boolean ret = false;
		if(device_info!=null && device_info instanceof LedeLampInfo){
			LedeLampInfo ledeTimer = (LedeLampInfo) device_info;
			ret = ledeTimer.isLedTimer();
		}
		return ret;
	}
	public void gotoTimerEditPage(Activity curActivity, int handle, int xid, int style) {
		Intent it=new Intent();
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		b.putInt("id", xid);
		b.putInt("style", style);
		it.putExtras(b);
		// isPeriodTimer picks the editor, so for LedeLampInfo devices their own answer decides the
		// page.
		if(isPeriodTimer()) {
			it.setClass(curActivity, PeriodTimerEditActivity.class);
		} else {
			it.setClass(curActivity, SmartSocketAddTimerActivity.class);
		}
		// Request code 0xff (255) is what the caller's onActivityResult receives back.
		curActivity.startActivityForResult(it, 0xff);
	}
	/**
	 * Returns a blank timer of the type the device's timer list holds: a UdpPeriodTimer when
	 * isPeriodTimer is true, otherwise a UdpTimer.
	 */
	public DevTimer generateTimer() {
		DevTimer timer = null;
		if(device_info!=null && device_info instanceof LedeLampInfo){
			LedeLampInfo ledeTimer = (LedeLampInfo) device_info;
			timer = ledeTimer.generateTimer();
		} else {
			if(isPeriodTimer()) {
				timer = new UdpPeriodTimer();
			} else {
				timer = new UdpTimer();
			}
		}
		return timer;
	}
	/**
	 * Gives null for devices without period timers, unlike generateTimer, which falls back to
	 * UdpTimer.
	 */
	public PeriodTimer generatePeriodTimer() {
		PeriodTimer timer = null;
		if(device_info!=null && device_info instanceof LedeLampInfo){
			LedeLampInfo ledeTimer = (LedeLampInfo) device_info;
			timer = ledeTimer.generatePeriodTimer();
		} else {
			if(isPeriodTimer()) {
				timer = new UdpPeriodTimer();
			}
		}
		return timer;
	}
	public int refreshTimer(int handle) {
		return CLib.ClCommUdpRefreshTimer(handle);
	}
	/**
	 * Builds the next power-action text from timer_info and the device's power state, read through
	 * the WuDev handler found for dev. A null timer_info, dev or handler gives an empty string.
	 */
	public String getTimerNextAction(Context ctx, DevInfo dev) {
		String ret = "";
		if(timer_info==null || dev==null)
			return ret;
		String time_str="";
		String day_str="";
		String action_str="";
		WuDev handle = ShareData.getDevTypeCallback().getDevTypeClass(dev);
		if(handle==null)
			return ret;
		int on_off = handle.getPowerStat(dev);
		// Power state 0 with off_effect shows the next off time and timer_poweroff; state 1 with
		// on_effect shows the next on time and timer_poweron. Any other combination leaves all
		// parts empty.
		if(on_off==0 && timer_info.off_effect) {
			// Hour 7, minute 5 formats as "07:05" with no leading space, and the day label comes
			// first. It is empty for day 0, the tomorrow string for day 1, and a weekday name
			// otherwise.
			time_str=String.format("%02d:%02d", timer_info.next_off_hour, timer_info.next_off_min);
			if(timer_info.next_off_day == 0) {
				day_str = "";
			} else if(timer_info.next_off_day == 1) {
				day_str = ctx.getString(R.string.e_plug_task_tomorrow);
			} else {
				day_str = TimeUtils.getWeekDay(ctx, timer_info.next_off_day);
			}
			action_str=ctx.getString(R.string.timer_poweroff);
		} else if(on_off==1 && timer_info.on_effect) {
			time_str=String.format("%02d:%02d", timer_info.next_on_hour, timer_info.next_on_min);
			if(timer_info.next_on_day == 0) {
				day_str = "";
			} else if(timer_info.next_on_day == 1) {
				day_str = ctx.getString(R.string.e_plug_task_tomorrow);
			} else {
				day_str = TimeUtils.getWeekDay(ctx, timer_info.next_on_day);
			}
			action_str=ctx.getString(R.string.timer_poweron);
		}
		ret = day_str+time_str+action_str;
		return ret;
	}
}
