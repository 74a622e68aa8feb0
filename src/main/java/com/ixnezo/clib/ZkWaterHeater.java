/*
 * Holds one heater's settings, live readings, a configuration record and a timer record. It
 * defines the byte codes for actions, power and work modes used with them. getDefaultValue
 * allocates the two nested records and fills every field with fixed values. toString prints every
 * field, including the nested ones, for logging, so it needs both nested records to be non-null.
 */
package com.ixnezo.clib;

public class ZkWaterHeater {

    /**
     * Action, power and work-mode codes reuse the same small numbers, so a 0 or 1 means different
     * things depending on which field it is compared with.
     */
    public static final byte ACTION_ONOFF      = 0;
    public static final byte ACTION_MODE       = 1;
    public static final byte ACTION_TMP        = 2;

    public static final byte POWER_OFF         = 0;
    public static final byte POWER_ON          = 1;

    /**
     * The six work-mode values, 0 through 5, line up with the values listed for the mode field.
     */
    public static final byte WORKMODE_COLD     = 0;
    public static final byte WORKMODE_WARM     = 1;
    public static final byte WORKMODE_WARMWATER= 2;
    public static final byte WORKMODE_COLD_WARMWATER = 3;
    public static final byte WORKMODE_WARM_WARMWATER = 4;
    public static final byte WORKMODE_AUTO     = 5;

    /**
     * onoff is a boolean while POWER_OFF and POWER_ON are bytes, so callers convert between them.
     */
    public boolean     onoff;
    public boolean     back_water_onoff;
    /**
     * Temperatures and most settings are signed bytes, holding -128 to 127. Several defaults below
     * are negative, such as -9.
     */
    public byte     hot_water_tmp;
    public byte     mode;	//0(制冷) 1(制热) 2(热水) 3(制冷+热水) 4(制热+热水) 5自适应
    public ZkWaterHeaterParam conf;
    public ZkWaterHeaterTimer timer;
    public byte     fault;

    public byte		reset_status;

    public byte     hot_water_tmp_cur;
    public byte     coilpipe_tmp;
    public byte     room_tmp;
    public byte     back_water_tmp_cur;

    /**
     * Leaves conf and timer null and all primitives zero or false. toString would then throw
     * NullPointerException, so use getDefaultValue when a complete object is needed.
     */
    public ZkWaterHeater() {}

    /**
     * Allocates conf and timer before writing into them, because assigning a nested field on a
     * null record would throw.
     */
    public static ZkWaterHeater getDefaultValue() {
        ZkWaterHeater zkInfo = new ZkWaterHeater();
        zkInfo.conf = new ZkWaterHeaterParam();
        zkInfo.timer = new ZkWaterHeaterTimer();
        zkInfo.onoff = false;
        zkInfo.back_water_onoff = false;
        zkInfo.hot_water_tmp = 15;
        zkInfo.mode = WORKMODE_COLD;

        zkInfo.conf.back_tmp = 1;
        zkInfo.conf.compensation_tmp = 0;
        zkInfo.conf.defrost_time = 20;
        // A negative default is valid here because the field is a signed byte.
        zkInfo.conf.defrost_in_tmp = -9;
        zkInfo.conf.defrost_continue_time = 3;
        zkInfo.conf.defrost_out_tmp = 5;
        zkInfo.conf.back_water_tmp = 5;
        zkInfo.conf.back_water_mode = 0;

        // The three timer slots get consecutive values 1 to 12 across start hour, start minute,
        // end hour and end minute. For example, slot 2 reads 5, 6, 7, 8. All three slots start
        // with valid and onoff set to true.
        zkInfo.timer.timer1_valid = true;
        zkInfo.timer.timer1_onoff = true;
        zkInfo.timer.timer1_hour = 1;
        zkInfo.timer.timer1_min = 2;
        zkInfo.timer.timer1_hour_end = 3;
        zkInfo.timer.timer1_min_end = 4;

        zkInfo.timer.timer2_valid = true;
        zkInfo.timer.timer2_onoff = true;
        zkInfo.timer.timer2_hour = 5;
        zkInfo.timer.timer2_min = 6;
        zkInfo.timer.timer2_hour_end = 7;
        zkInfo.timer.timer2_min_end = 8;

        zkInfo.timer.timer3_valid = true;
        zkInfo.timer.timer3_onoff = true;
        zkInfo.timer.timer3_hour = 9;
        zkInfo.timer.timer3_min = 10;
        zkInfo.timer.timer3_hour_end = 11;
        zkInfo.timer.timer3_min_end = 12;

        // -1 fits the signed byte and prints as -1 in toString.
        zkInfo.fault = -1;

        zkInfo.reset_status = 0;

        // The four current readings all default to the same value, -9.
        zkInfo.hot_water_tmp_cur = -9;
        zkInfo.coilpipe_tmp = -9;
        zkInfo.room_tmp = -9;
        zkInfo.back_water_tmp_cur = -9;

        return zkInfo;
    }

    /**
     * Prints every field of the heater, its conf and its timer, one per line between banner lines.
     * Bytes print as signed decimals, for example -9, and booleans print as true or false.
     */
    @Override
    public String toString() {
        StringBuffer dataString = new StringBuffer();
        dataString.append("#####################################");
        dataString.append("\nonoff = " + (onoff));
        dataString.append("\nback_water_onoff = " + (back_water_onoff));
        dataString.append("\nhot_water_tmp = " + (hot_water_tmp));
        dataString.append("\nmode = " + (mode));

        dataString.append("\nconf.back_tmp = " + (conf.back_tmp));
        dataString.append("\nconf.compensation_tmp = " + (conf.compensation_tmp));
        dataString.append("\nconf.defrost_time = " + (conf.defrost_time));
        dataString.append("\nconf.defrost_in_tmp = " + (conf.defrost_in_tmp));
        dataString.append("\nconf.defrost_continue_time = " + (conf.defrost_continue_time));
        dataString.append("\nconf.defrost_out_tmp = " + (conf.defrost_out_tmp));
        dataString.append("\nconf.back_water_tmp = " + (conf.back_water_tmp));
        dataString.append("\nconf.back_water_mode = " + (conf.back_water_mode));

        dataString.append("\ntimer.timer1_valid = " + (timer.timer1_valid));
        dataString.append("\ntimer.timer1_onoff = " + (timer.timer1_onoff));
        dataString.append("\ntimer.timer1_hour = " + (timer.timer1_hour));
        dataString.append("\ntimer.timer1_min = " + (timer.timer1_min));
        dataString.append("\ntimer.timer1_hour_end = " + (timer.timer1_hour_end));
        dataString.append("\ntimer.timer1_min_end = " + (timer.timer1_min_end));

        dataString.append("\ntimer.timer2_valid = " + (timer.timer2_valid));
        dataString.append("\ntimer.timer2_onoff = " + (timer.timer2_onoff));
        dataString.append("\ntimer.timer2_hour = " + (timer.timer2_hour));
        dataString.append("\ntimer.timer2_min = " + (timer.timer2_min));
        dataString.append("\ntimer.timer2_hour_end = " + (timer.timer2_hour_end));
        dataString.append("\ntimer.timer2_min_end = " + (timer.timer2_min_end));

        dataString.append("\ntimer.timer3_valid = " + (timer.timer3_valid));
        dataString.append("\ntimer.timer3_onoff = " + (timer.timer3_onoff));
        dataString.append("\ntimer.timer3_hour = " + (timer.timer3_hour));
        dataString.append("\ntimer.timer3_min = " + (timer.timer3_min));
        dataString.append("\ntimer.timer3_hour_end = " + (timer.timer3_hour_end));
        dataString.append("\ntimer.timer3_min_end = " + (timer.timer3_min_end));

        dataString.append("\nfault = " + (fault));
        dataString.append("\nreset_status = " + (reset_status));
        dataString.append("\nhot_water_tmp_cur = " + (hot_water_tmp_cur));
        dataString.append("\ncoilpipe_tmp = " + (coilpipe_tmp));
        dataString.append("\nroom_tmp = " + (room_tmp));
        dataString.append("\nback_water_tmp_cur = " + (back_water_tmp_cur));

        dataString.append("\n#####################################");
        return dataString.toString();
    }
}
