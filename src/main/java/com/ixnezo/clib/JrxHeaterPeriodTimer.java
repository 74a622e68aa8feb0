/*
 * One heater period timer. The getters first normalise the fields in place, then format them.
 * controlPeriodTimer sets valid and enable by action and sends every field to
 * CLib.ClJrxHeaterPeriodTimer, returning that call's result.
 */
package com.ixnezo.clib;

import android.content.Context;

import com.ixnezo.utils.MyUtils;
import com.galmevo.airplug.R;

//对应C中的定时信息的数据信息
public class JrxHeaterPeriodTimer {
    /**序号.*/
    public byte id;
    /**开始时间(小时).*/
    public byte start_hour;
    /**开始时间(分钟).*/
    public byte start_min;
    /**结束时间(小时).*/
    public byte end_hour;
    /**结束时间(分钟).*/
    public byte end_min;
    /**设定温度.*/
    public byte set_temp;
    /**定时是否有效.*/
    public boolean valid;
    /**定时是否启用.*/
    public boolean enable;
    
    public static byte TIMER_ADD = 1;
    public static byte TIMER_IS_ENABLE = 2;
    public static byte TIMER_EDIT = 3;
    public static byte TIMER_DEL = 4;
    
    public static byte TEMP_MIN = 20;
    public static byte TEMP_MAX = 80;
    
    public String getSettemp(Context ctx){
		// Passes TEMP_MIN, TEMP_MAX and the current value through MyUtils.limitalue and writes the
		// result back. Calling the getter therefore changes what a later controlPeriodTimer sends.
		set_temp = (byte)(int)MyUtils.limitalue(TEMP_MIN, TEMP_MAX, set_temp);
		return set_temp+ctx.getString(R.string.temp_unit_centi);
	}
	
	public String getStartTime(){
		start_hour = (byte)(int)MyUtils.limitalue(0.0f, 23.0f, start_hour);
		start_min = (byte)(int)MyUtils.limitalue(0.0f, 59.0f, start_min);
		// Each part is zero-padded to two digits, so hour 7 and minute 5 give "07:05".
		return String.format("%02d", start_hour)+":"+String.format("%02d", start_min);
	}
	
	public String getStopTime(){
		end_hour = (byte)(int)MyUtils.limitalue(0.0f, 23.0f, end_hour);
		end_min = (byte)(int)MyUtils.limitalue(0.0f, 59.0f, end_min);
		return String.format("%02d", end_hour)+":"+String.format("%02d", end_min);
	}
	
	public int controlPeriodTimer(int handle,byte action){
		// Delete clears only valid and keeps enable. Add and edit force both flags true.
		// TIMER_IS_ENABLE leaves the flags as the caller set them.
		if(action == TIMER_DEL){
			valid = false;
		}else if(action == TIMER_ADD || action == TIMER_EDIT){
			valid = true;
			enable = true;
		}
		// Sends the fields as they stand, including any value rewritten earlier by a getter.
		return CLib.ClJrxHeaterPeriodTimer(handle, action, valid, enable, id, start_hour, start_min, end_hour, end_min, set_temp);
	}
}
