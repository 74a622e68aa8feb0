/*
 * Holds the heater's live state and the action codes used to control it. The two getters normalise
 * fields in place before formatting them. getSettemp reuses JrxHeaterPeriodTimer's TEMP_MIN and
 * TEMP_MAX, so the live setting and the timers share one temperature range.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.ixnezo.utils.MyUtils;
import com.galmevo.airplug.R;

public class JrxHeaterStat {
    /**小太阳开关信息.*/
    public boolean onoff;
    /**降温模式信息.*/
    public byte mode;
    /**档位.*/
    public byte capacity;
    /**儿童锁.*/
    public boolean child_lock;
    /**温度.*/
    public byte temp;
    /**功率.*/
    public byte power;
    /**设定温度.*/
    public byte set_temp;
    /**时间小时.*/
    public byte hour;
    /**时间分钟.*/
    public byte min;
	/**工作模式.*/
	public byte work_state;
    
    public static byte ACT_JRXHEATER_ONOFF =0;
    public static byte ACT_JRXHEATER_MODE = 1;
    public static byte ACT_JRXHEATER_TEMP = 2;
    public static byte ACT_JRXHEATER_CHILDLOCK = 3;
    public static byte ACT_JRXHEATER_PERIOD_TIMER = 4;

    public static byte WORK_STATE_HEAT = 1;
    
	public String getSettemp(Context ctx){
		// The result is stored back into set_temp, so later reads see the adjusted value.
		set_temp = (byte)(int)MyUtils.limitalue(JrxHeaterPeriodTimer.TEMP_MIN, JrxHeaterPeriodTimer.TEMP_MAX, set_temp);
		return set_temp+ctx.getString(R.string.temp_unit_centi);
	}
	
	public String getDevTime(){
		hour = (byte)(int)MyUtils.limitalue(0.0f, 23.0f, hour);
		min = (byte)(int)MyUtils.limitalue(0.0f, 59.0f, min);
		// Hour and minute are written back after normalising, then zero-padded, so 9 and 3 give
		// "09:03".
		return String.format("%02d", hour)+":"+String.format("%02d", min);
	}
}
