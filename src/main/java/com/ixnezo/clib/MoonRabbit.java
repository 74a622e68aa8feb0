/*
 * Plain state record whose public fields are read and written directly, plus int and byte
 * constants for types, actions, modes, wind speed and wind direction. It also holds a
 * MoonRabbitAcType, a MoonRabbiTimer and a name. getInfoPrint, its only method, builds a one-line
 * text of selected readings.
 */
package com.ixnezo.clib;

public class MoonRabbit {

   public static final int YT_TYPE_DPGUAJI = 0;
   public static final int YT_TYPE_DPGUIJI =1;
   public static final int YT_TYPE_BPGUAJI =2;
   public static final int YT_TYPE_BPGUIJI =3;
    
   /**
    * Setting bounds of 16 and 31; nothing in this class applies them to tmp.
    */
   public static final byte TMP_SET_MIN = 16;
   public static final byte TMP_SET_MAX = 31;
    
   public static final byte FALSE = 0;
   public static final byte ON = 1;
   
   /**
    * Action codes 0 to 7 each name one settable field below, from onoff through swing, in the
    * order those fields are declared.
    */
   public static final int YT_ACTION_ONOFF =0;
   public static final int YT_ACTION_MODE =1;
   public static final int YT_ACTION_TMP =2;
   public static final int YT_ACTION_WINDSPEED =3;
   public static final int YT_ACTION_WINDDIR =4;
   public static final int YT_ACTION_ELEASSIST =5;
   public static final int YT_ACTION_SLEEP =6;
   public static final int YT_ACTION_SWING =7;

   public static final byte YT_MODE_AUTO =0;
   public static final byte YT_MODE_COOL =1;
   public static final byte YT_MODE_AREFACTION =2;
   public static final byte YT_MODE_WIND =3;
   public static final byte YT_MODE_HOT =4;
   
   /**
    * Wind speed and wind direction both use 0 for automatic; direction adds five fixed positions
    * and 6 for up-down.
    */
   public static final byte YT_WIND_SPEED_AUTO = 0;
   public static final byte YT_WIND_SPEED_ONE = 1;
   public static final byte YT_WIND_SPEED_TWO = 2;
   public static final byte YT_WIND_SPEED_THREE = 3;
   
   public static final byte YT_WIND_DIR_AUTO = 0;
   public static final byte YT_WIND_DIR_ONE = 1;
   public static final byte YT_WIND_DIR_TWO = 2;
   public static final byte YT_WIND_DIR_THREE = 3;
   public static final byte YT_WIND_DIR_FOUR = 4;
   public static final byte YT_WIND_DIR_FIVE = 5;
   public static final byte YT_WIND_DIR_UPDOWN = 6;
   
   public byte onoff;
   public byte mode;
   public byte tmp;
   public byte wind_speed;
   public byte wind_dir;
   public byte ele_assist;
   public byte sleep;
   public byte swing;
   public byte compressor_onoff;
   /**
    * Readings that may go past 127 are declared as short, and ele_total as int; the others are
    * bytes.
    */
   public short compressor_freq;
   public short compressor_work_hours;
   public short assit_work_hours;
   public byte fault_b2;
   public byte fault_b12;
   public byte sn_err;
   public byte protect_b13;
   public byte protect_b14;
   public byte protect_b18;
   public byte down_reboot;
   public byte heat_defrost;
   public byte extern_wind_onoff;
   public byte extern_tmp;
   public short extern_ac_cur;
   public short extern_ac_val;
   public short dc_busway_val;
   public byte ipm_tmp;
   public byte inner_tmp;
   public byte exhaust_tmp;
   public byte in_fans_gears;
   public byte outside_tmp;
   public byte room_tmp;
   public short compressor_cur;
   public byte four_valve;
   public byte ele_hot;
   public byte sys_type;
   public short wind_real_spee;
   public int ele_total;
   
   public MoonRabbitAcType ac_info;
   public MoonRabbiTimer timer;
   public String name;
   
   /**
    * Lists nine readings in a fixed order starting with sys_type; onoff, mode and tmp are not
    * included.
    */
   public String getInfoPrint(){
	   return "--sys_type: " + sys_type 
		   + "four_valve: " + four_valve 
		   + ", ele_hot: "  + ele_hot
		   + ", ele_assist: " + ele_assist
		   + ", wind_real_spee: " + wind_real_spee
		   + ", inner_tmp: " + inner_tmp
		   + ", in_fans_gears: " + in_fans_gears
		   + ", extern_ac_val: " + extern_ac_val
		   + ", outside_tmp: " + outside_tmp;
   }
}
