/*
 * Describes one unit's state as plain public fields, next to integer action codes and value codes
 * grouped under each action name. Nothing here reads or writes the fields: callers fill them and
 * read them directly. toString joins every field, including the nested wifi_conf, into one
 * bracketed line.
 */
package com.ixnezo.clib;

public class ZssxWallOven {
    /**
     * The action codes run from 0 to 8 with no gaps or repeats. Every constant is static but not
     * final, so any code can reassign one, and every reader then sees the new value.
     */
    static public int ZSSX_ACTION_POWER_ONOFF        = 0;
    static public int ZSSX_ACTION_LOCK_ONOFF         = 1 ;
    static public int ZSSX_ACTION_ANION_ONOFF        = 2 ;
    static public int ZSSX_ACTION_LED_ONOFF          = 3 ;
    static public int ZSSX_ACTION_FIRE_LEVEL         = 4 ;
    static public int ZSSX_ACTION_FAKE_LEVEL         = 5;
    static public int ZSSX_ACTION_GEARS              = 6;
    static public int ZSSX_ACTION_TMP_TYPE           = 7;
    static public int ZSSX_ACTION_TMP_SET            = 8;
    /**
     * From here on the constants are values rather than action codes, so numbers repeat: 0 means
     * off and 1 means on for power, lock, anion and LED.
     */
    static public int ZSSX_ACTION_POWER_OFF     =   0;
    static public int ZSSX_ACTION_POWER_ON      =   1;
    static public int ZSSX_ACTION_LOCK_OFF      =   0;
    static public int ZSSX_ACTION_LOCK_ON        =   1;

    static public int ZSSX_ACTION_ANION_OFF    =  0;
    static public int ZSSX_ACTION_ANION_ON     = 1;

    static public int ZSSX_ACTION_LED_OFF      = 0;
    static public int ZSSX_ACTION_LED_ON       = 1;

    /**
     * Fire and fake levels share one scale, with 0 for off and 1 to 9 for levels, so the number
     * matches the level in the name.
     */
    static public int ZSSX_ACTION_FIRE_OFF = 0;
    static public int ZSSX_ACTION_FIRE_LEVEL1 = 1;
    static public int ZSSX_ACTION_FIRE_LEVEL2 = 2;
    static public int ZSSX_ACTION_FIRE_LEVEL3 = 3;
    static public int ZSSX_ACTION_FIRE_LEVEL4 = 4;
    static public int ZSSX_ACTION_FIRE_LEVEL5 = 5;
    static public int ZSSX_ACTION_FIRE_LEVEL6 = 6;
    static public int ZSSX_ACTION_FIRE_LEVEL7 = 7;
    static public int ZSSX_ACTION_FIRE_LEVEL8 = 8;
    static public int ZSSX_ACTION_FIRE_LEVEL9 = 9;

    static public int ZSSX_ACTION_FAKE_OFF = 0;
    static public int ZSSX_ACTION_FAKE_LEVEL1 = 1;
    static public int ZSSX_ACTION_FAKE_LEVEL2 = 2;
    static public int ZSSX_ACTION_FAKE_LEVEL3 = 3;
    static public int ZSSX_ACTION_FAKE_LEVEL4 = 4;
    static public int ZSSX_ACTION_FAKE_LEVEL5 = 5;
    static public int ZSSX_ACTION_FAKE_LEVEL6 = 6;
    static public int ZSSX_ACTION_FAKE_LEVEL7 = 7;
    static public int ZSSX_ACTION_FAKE_LEVEL8 = 8;
    static public int ZSSX_ACTION_FAKE_LEVEL9 = 9;

    /**
     * Gears are zero-based, unlike the fire scale: GEARS1 is 0 and GEARS9 is 8, so gear n maps to
     * n minus 1.
     */
    static public int ZSSX_ACTION_GEARS1 = 0;
    static public int ZSSX_ACTION_GEARS2 = 1;
    static public int ZSSX_ACTION_GEARS3 = 2;
    static public int ZSSX_ACTION_GEARS4 = 3;
    static public int ZSSX_ACTION_GEARS5 = 4;
    static public int ZSSX_ACTION_GEARS6 = 5;
    static public int ZSSX_ACTION_GEARS7 = 6;
    static public int ZSSX_ACTION_GEARS8 = 7;
    static public int ZSSX_ACTION_GEARS9 = 8;
    /**
     * These are non-final ints, so they are not compile-time constants, and storing one in a byte
     * field such as tmp_type or fire_level needs an explicit (byte) cast.
     */
    static public int ZSSX_ACTION_TMP_TYPE_D = 0;
    static public int ZSSX_ACTION_TMP_TYPE_F = 1;

    /**
     * Every field starts at false or 0 and wifi_conf starts null, so a fresh object reads as all
     * off until a caller sets the fields.
     */
    public boolean power_onoff = false;
    public boolean lock_onoff = false;
    public boolean anion_onoff = false;
    public byte tmp_type = 0;
    public boolean led_onoff = false;
    /**
     * A byte holds -128 to 127, so the 0 to 9 level and gear values fit without loss.
     */
    public byte fire_level = 0;
    public byte fake_firewood = 0;
    public byte speed_gears = 0;
    public boolean timer_on = false;
    public boolean timer_off = false;
    public byte timer_hour = 0;
    public byte  timer_min = 0;
    /**
     * tmp is a short, which holds -32768 to 32767 and is wider than the byte fields around it.
     */
    public short tmp = 0;
    public byte ntc_fault = 0;
    public byte thermostat_fault = 0;
    public byte work_status = 0;
    public byte wifi_mode = 0;
    /**
     * This stays null unless assigned. toString then prints wifi_conf=null rather than throwing,
     * because string concatenation renders null as the text null.
     */
    public ZssxWifiConf wifi_conf;

    @Override
    public String toString() {
        // The concatenation calls wifi_conf's own toString, so its ssid and pswd appear nested
        // inside this output.
        return "ZssxWallOven [power_onoff=" + power_onoff + ", lock_onoff="
                + lock_onoff + ", anion_onoff=" + anion_onoff + ", tmp_type="
                + tmp_type + ", led_onoff=" + led_onoff + ", fire_level="
                + fire_level + ", fake_firewood=" + fake_firewood
                + ", speed_gears=" + speed_gears + ", timer_on=" + timer_on
                + ", timer_off=" + timer_off + ", timer_hour=" + timer_hour
                + ", timer_min=" + timer_min + ", tmp=" + tmp + ", ntc_fault="
                + ntc_fault + ", thermostat_fault=" + thermostat_fault
                + ", work_status=" + work_status + ", wifi_mode=" + wifi_mode
                + ", wifi_conf=" + wifi_conf + "]";
    }
}
