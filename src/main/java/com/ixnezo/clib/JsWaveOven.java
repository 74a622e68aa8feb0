/*
 * Holds one snapshot of an oven's status as public fields, next to byte constants for device
 * types, work modes, sub-modes and user actions. VirJsInfo builds a ready-made snapshot that
 * reports valid data and an idle waiting state, with every reading zeroed. toString dumps each
 * field on its own line between hash-mark rulers. No method checks the fields against each other,
 * so callers set and read them directly.
 */
package com.ixnezo.clib;

public class JsWaveOven {
	 public static final byte JS_TYPE_WB = 1; 
	 public static final byte JS_TYPE_WBSK = 2; 
	 public static final byte JS_TYPE_WBSKZH = 3; 
	
	/**
	 * VirJsInfo sets this true; a plain new instance leaves it false, like every other boolean
	 * field here.
	 */
	public boolean is_data_valid;

	public boolean is_waiting;
	public boolean is_working;
	public boolean is_pausing;
	public boolean child_lock_onoff;
	public boolean is_door_open;
	public boolean is_fault_stat;
	public boolean is_chain_stat;

	public byte work_mode;
	public byte work_sub_mode;
	public byte wave_fire;
	public byte barbecue_fire;
	public byte hot_fan_temp;
	/**
	 * food_weight is the only short among the readings, so it can hold values above the byte limit
	 * of 127.
	 */
	public short food_weight;
	public byte cur_temp;
	public byte setting_min;
	public byte setting_sec;
	public byte remain_min;
	public byte remain_sec;
	/**
	 * VirJsInfo does not set this, so a virtual snapshot keeps the Java default of 0 here, as it
	 * does for setting_min and setting_sec.
	 */
	public int local_refresh_time;
	
	public static final byte JS_WM_NONE = 0;
	public static final byte JS_WM_WAVE = 1; 
	
	public static final byte JS_WM_UNFREE = 2; 
	public static final byte JS_WM_WAVE_ZUHE = 3; 
	
	public static final byte JS_WM_AUTO_MENU = 4;
	public static final byte JS_WM_SHAOKAO = 5;
	
	/**
	 * User action codes have their own numbering from 1 to 3, separate from the work mode values.
	 */
	public static final byte JS_UACT_START = 1; 
	public static final byte JS_UACT_PAUSE = 2; 
	public static final byte JS_UACT_CANCEL = 3; 
	
	public static final byte JS_WM_REFENG = 6; 
	
	/**
	 * Sub-mode codes in different families reuse the same numbers, so a work_sub_mode value alone
	 * does not identify a family; for example 1 is both JS_SWM_AUTO_RICE and
	 * JS_SWM_WB_TOP_BARBECUE.
	 */
	public static final byte JS_SWM_AUTO_RICE = 1; 
	public static final byte JS_SWM_AUTO_VEGETABLES = 2; 
	public static final byte JS_SWM_AUTO_MEAT = 3; 
	public static final byte JS_SWM_AUTO_NOODLE = 4; 
	public static final byte JS_SWM_AUTO_FISH = 5; 
	public static final byte JS_SWM_AUTO_TIPPING = 6; 
	
	public static final byte JS_SWM_WB_TOP_BARBECUE = 1; 
	public static final byte JS_SWM_WB_BOTTOM_BARBECUE = 2; 
	public static final byte JS_SWM_WB_TB_BARBECUE = 3; 
	public static final byte JS_SWM_B_BOTTOM_BARBECUE = 2; 
	public static final byte JS_SWM_B_TOP_BARBECUE = 1; 
	public static final byte JS_SWM_B_TB_BARBECUE = 3; 

	public static final byte JS_SWM_WB_HF = 5; 
	public static final byte JS_SWM_WB_HF_ALL_BARBECUE = 4; 

	public static final byte JS_SWM_OPTION_WB_BARBECUE = 1; 
	public static final byte JS_SWM_OPTION_WB_HF_BARBECUE = 2; 
	public static final byte JS_SWM_OPTION_WB_HF = 3; 
	
	public static final byte JS_SWM_AUTO_POTATO = 7; 
	public static final byte JS_SWM_AUTO_PIZZA = 8; 
	public static final byte JS_SWM_AUTO_CHICKEN = 9; 
	public static final byte JS_SWM_AUTO_DEHYDRATION = 10; 
	public static final byte JS_SWM_AUTO_POPCORN = 11; 
	public static final byte JS_SWM_AUTO_CARROT_MUD = 12; 
	public static final byte JS_SWM_AUTO_APPLE_MUD = 13; 
	public static final byte JS_SWM_AUTO_MILK_COFFEE = 14; 
	public static final byte JS_SWM_AUTO_INSTANT_NOODLE = 15; 
	public static final byte JS_SWM_AUTO_CROISSANT = 16; 
	public static final byte JS_SWM_AUTO_BREAD = 16; 
	public static final byte JS_SWM_AUTO_APPLE_PIE_BREAD = 17; 
	public static final byte JS_SWM_AUTO_WIFI_BREAD = 18; 
	public static final byte JS_SWM_AUTO_BUTTER_CRISP_BREAD = 19; 
	public static final byte JS_SWM_AUTO_DONUTS_BREAD = 20; 
	public static final byte JS_SWM_AUTO_BIG_WAND_FRENCH_BREAD= 21;
	/**
	 * Equal to the highest auto sub-mode value declared above, 21.
	 */
	public static final byte JS_SWM_AUTO_MAX = 21; 
	
	/**
	 * Starts from a new instance and assigns each listed field, so the result has is_data_valid
	 * and is_waiting true, all other flags false and every listed reading 0.
	 */
	public static JsWaveOven VirJsInfo(){
		JsWaveOven jswave = new JsWaveOven();
		jswave.is_data_valid = true;
		jswave.is_waiting = true;
		jswave.is_working = false;
		jswave.is_pausing = false;
		jswave.child_lock_onoff = false;
		jswave.is_door_open = false;
		jswave.is_fault_stat = false;
		jswave.is_chain_stat = false;
		jswave.work_mode = 0;
		jswave.work_sub_mode = 0;
		jswave.wave_fire = 0;
		jswave.barbecue_fire = 0;
		jswave.hot_fan_temp = 0;
		jswave.food_weight = 0;
		jswave.cur_temp = 0;
		jswave.remain_min = 0;
		jswave.remain_sec = 0;
		return jswave;
	}
	
	@Override
	public String toString(){
		// Fields are appended in a fixed order that differs from declaration order: setting_min
		// and setting_sec come right after work_sub_mode.
		StringBuffer dataString = new StringBuffer();
		dataString.append("#####################################");
		dataString.append( "\nis_data_valid = "+this.is_data_valid);
		dataString.append( "\nis_waiting = "+this.is_waiting);
		dataString.append( "\nis_working = "+this.is_working);
		dataString.append( "\nis_pausing = "+this.is_pausing);
		dataString.append( "\nchild_lock_onoff = "+this.child_lock_onoff);
		dataString.append( "\nis_door_open = "+this.is_door_open);
		dataString.append( "\nis_fault_stat = "+this.is_fault_stat);
		dataString.append( "\nis_chain_stat = "+this.is_chain_stat);
		dataString.append( "\nwork_mode = "+this.work_mode);
		dataString.append( "\nwork_sub_mode = "+this.work_sub_mode);
		dataString.append( "\nsetting_min = "+this.setting_min);
		dataString.append( "\nsetting_sec = "+this.setting_sec);
		dataString.append( "\nwave_fire = "+this.wave_fire);
		dataString.append( "\nbarbecue_fire = "+this.barbecue_fire);
		dataString.append( "\nhot_fan_temp = "+this.hot_fan_temp);
		dataString.append( "\nfood_weight = "+this.food_weight);
		dataString.append( "\ncur_temp = "+this.cur_temp);
		dataString.append( "\nremain_min = "+this.remain_min);
		dataString.append( "\nremain_sec = "+this.remain_sec);
		dataString.append( "\nlocal_refresh_time = "+this.local_refresh_time);
		dataString.append( "\n#####################################");
		
		return dataString.toString();
	}
	
	
}
