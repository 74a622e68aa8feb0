/*
 * A repeating airplug timer that is edited as separate on and off clock times. Toward the device
 * it is stored as a start hour and minute plus a duration in minutes. resetTimeData derives the
 * on/off fields from hour, minute and duration, and trimTimeData converts them back before modify
 * sends them. A duration of 65535 marks a timer with only one of the two times. Timers with
 * ext_data_type 2 also carry mode and temperature and use the extended UDP calls; other timers use
 * the plain airplug calls.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.ixnezo.utils.MyUtils;
import com.galmevo.airplug.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AirplugPeriodTimer extends PeriodTimer {

	/**
	 * 24 and 60 lie outside valid clock values, so they mark an unset time and display as --:--.
	 */
	public static final int INVALID_HOUR = 24;
	public static final int INVALID_MINUTE = 60;


	public byte temp;
	public byte mode;
	public byte fan_speed;
	public byte fan_dir;

	public byte key_id;
	/**
	 * 开关机  false表示开，true表示关
	 */
	public boolean onOff;
	/**
	 * 时间
	 */
	public int onHour = INVALID_HOUR;
	public int onMinutes = INVALID_MINUTE;
	public int offHour = INVALID_HOUR;
	public int offMinutes = INVALID_MINUTE;
	
	
	/**
	 * trimTimeData sets isTimerEffect when at least one of the on or off times is set, and modify
	 * refuses to send otherwise. isReset records that the on/off fields already reflect the timer.
	 */
	private boolean isTimerEffect = false;
	private boolean isReset = false;
	
	public AirplugPeriodTimer() {
		super();
	}
	
	/**
	 * 添加定时器的时候，有默认value，这里填充一下默认值
	 * @param c
	 * @param is_support_ext
	 * @param aPlug
	 */
	public AirplugPeriodTimer(Calendar c,boolean is_support_ext,AirPlug aPlug) {
		super();
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		enable = true;
		
		onoff = true;
		onHour = hour;
		onMinutes = minute;
		// The default off time is 30 minutes after now, wrapping past midnight; for example, 23:45
		// gives 00:15.
		offHour = (hour + (minute + 30)/60) % 24;
		offMinutes = (minute+30)% 60;
		temp = 16;
		// -1 is used for fan speed and direction; trimTimeData writes the same values again before
		// each send.
		fan_speed = -1;
		fan_dir = -1;
		key_id = 0;
		if(is_support_ext){
			ext_data_type = 2;
			setTimerValues(aPlug);
		}
		isReset = true;
	}
	public void setTimerValues(AirPlug aPlug){
		
		//--温度--//
		// 模式：1 制冷，4 制热
		if(aPlug.room_temp <= 20){
			mode = 4;
			temp = 22;
		}else if(aPlug.room_temp > 26){
			mode = 1;
			temp = 26;
		}else{	
			mode = 1;
			temp = (byte) aPlug.temp;
		}
	}
	public void setSimpleTimerValues(){
		// -1 marks a power-only timer, which isSimpleTimer and getOnDesc check for.
		mode = -1;
		temp = -1;
	}
	public boolean isSimpleTimer(){
		// A timer that powers off also counts as simple, whatever its mode.
		if(onoff == false || mode == -1 || temp == -1){
			return true;
		}else{
			return false;
		}
		
	}
	public String getTempStr(Context context){
		return new StringBuffer(String.valueOf(MyUtils.getDisplayTemp(context,temp)))
		.append(MyUtils.getTempUintString(context)).toString();
	}
	public String getOnTime(){
		return biuldTimeString(onHour,onMinutes);
	}
	public String getOffTime(){
		return biuldTimeString(offHour,offMinutes);
	}
	private String biuldTimeString(int h,int m){
		String s;
		// If either part is unset the result is --:--; for example, hour 7 with minute 60 still
		// prints --:--.
		if(h == INVALID_HOUR || m == INVALID_MINUTE){
			s = "--:--";
		}else{
			// The Date only carries the hour and minute into the HH:mm formatter; its day is not
			// shown.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
			Date date = new Date();
			date.setHours(h);
			date.setMinutes(m);
			s = sdf.format(date);
		}
		return s;
	}
	/*  在使用一些数学方法之前，调用这个函数初始化数值    */
	public void resetTimeData(){
		isReset = true;
		// Temperatures outside 16 to 30 are reset to 16.
		if(temp < 16 || temp > 30){
			temp = 16;
		}
			
		// For a one-sided timer, both times start at hour:minute and the unused side is then
		// marked unset. If onoff is true only the on time is kept; otherwise only the off time is
		// kept.
		if(duration == 65535){
			onHour = hour;
			onMinutes = minute;
			offHour = hour;
			offMinutes = minute;
			if(onoff){	//on
				offHour = INVALID_HOUR;
			}else{
				onHour = INVALID_HOUR;
			}
		}else{
			onHour = hour;
			onMinutes = minute;
			// For example, start 22:40 with a duration of 90 gives on 22:40 and off 00:10.
			offHour = (hour + (minute + duration)/60) % 24;
			offMinutes = (minute + duration)% 60;
		}
	
		
	}
	/**
	 * 将开关时间转换成定时器的起始时间和持续时长
	 */
	private void trimTimeData(){
		// With an on time, the timer starts there and duration starts at 0. Without one, duration
		// 65535 with onoff false makes an off-only timer.
		if(onHour != INVALID_HOUR && onMinutes != INVALID_MINUTE){
			duration = 0;
			onoff = true;
			hour = onHour;
			minute = onMinutes;
			isTimerEffect = true;
		}else{
			duration = 65535;
			isTimerEffect = false;
			onoff = false;
		}
		if(offHour != INVALID_HOUR && offMinutes != INVALID_MINUTE){
			isTimerEffect = true;
			// With no on time, the timer starts at the off time. With both times, duration is the
			// number of minutes from on to off, adding a day if needed: on 22:00 and off 06:00
			// give -960 + 1440 = 480.
			if(duration == 65535){	//如果on时间无效
				hour = offHour;
				minute = offMinutes;
			}else{
				int onMinAbsolute = onHour*60 + onMinutes;
				int offMinAbsolut = offHour*60 + offMinutes;
				duration = offMinAbsolut - onMinAbsolute;
				if(duration<0){
					duration += 24*60;
				}
			}
		}else{
			// With only an on time, duration 65535 marks an on-only timer.
			if(isTimerEffect){
				duration = 65535;
			}
		}	
		fan_speed = -1;
		fan_dir = -1;
		key_id = 0;
		// onOff is the inverse of onoff, so true means off, as the field's comment says.
		onOff = (!onoff)? true: false;  // false表示开，true表示关
	}
	
	/**
	 * 获取模式名称字符串，返回的字符串可直接展示
	 * @return
	 */
	public String getModeName(Context context) {
		// Cooling is the default label, also used for unlisted modes such as -1.
		int res = R.string.eq_air_btn_cold;
		switch (mode)
		{
			case 0:
				res = R.string.eq_air_btn_auto;
				break;
			case 1:
				res = R.string.eq_air_btn_cold;
				break;
			case 4:
				res = R.string.eq_air_btn_hot;
				break;
			case 2:
				res = R.string.eq_air_btn_hum;
				break;
			case 3:
				res = R.string.eq_air_btn_wind;
				break;
		}
		return context.getString(res);
	}
	/************************添加定时器，删除定时器，编辑定时器********************/
	@Override
	public int del(int devHandle) {
		int ret = -4;
		// Extended timers are deleted by their full id; the others pass the id narrowed to one
		// byte.
		if(ext_data_type == 2){
			ret = CLib.ClCommUdpPeriodTimerDel(devHandle, id);
		}else{
		// id 是一个字节
		ret = CLib.ClSaAirDelPeriodTimer(devHandle, (byte) id);
		}
		return ret;
	}
	@Override
	public int modify(int devHandle) {
		int ret = -4;
		if(ext_data_type == 2){
			// A timer that was not built with defaults first has its on/off fields derived from
			// hour, minute and duration. trimTimeData then always rebuilds hour, minute and
			// duration from those fields.
			if(isReset == false){
				resetTimeData();
				trimTimeData();
			}else{
				trimTimeData();
			}
			// If neither time is set, -5 is returned and nothing is sent.
			if(isTimerEffect == false){
				ret = -5;
			}else{
				ret = CLib.ClCommUdpExtPeriodTimerSet(devHandle, this, this);
			}
			
		}else{
			ret = CLib.ClSaAirModifyPeriodTimer(devHandle, this);
		}
		return ret;
	}
	/************************************************************/


	@Override
	public String getOnDesc(Context ctx) {
		// Extended timers that carry a mode and temperature add both after the power-on label;
		// other timers show only the label.
		if(ext_data_type == 2 && isSimpleTimer() == false){
			return new StringBuffer(" ")
			.append(ctx.getString(R.string.timer_poweron))
			.append(" ")
			.append(getModeName(ctx))
			.append(" ")
			.append(getTempStr(ctx)).toString();
		}else{
			return new StringBuffer(" ")
			.append(ctx.getString(R.string.timer_poweron)).toString();
		}
		
	}

	@Override
	public String getOffDesc(Context ctx) {
		return new StringBuffer(" ")
				.append(ctx.getString(R.string.timer_poweroff)).toString();
	}


	@Override
	public String getPeriodEditOnDesc(Context ctx) {

		return new StringBuffer(" ")
				.append(ctx.getString(R.string.airplug_on_time)).toString();
	}

	@Override
	public String getPeriodEditOffDesc(Context ctx) {
		return new StringBuffer(" ")
				.append(ctx.getString(R.string.airplug_off_time)).toString();
	}



}
