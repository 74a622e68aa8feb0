/*
 * Groups one device status record with two sample series and defines the byte action codes and int
 * constants used with them. getDefaultValue allocates every nested object and fills it with fixed
 * values. toString prints only the on/off timer fields and ver from the status record.
 */
package com.ixnezo.clib;

public class ZKCleanner {
    /**
     * Action codes run from 1 to 10 as bytes, with no code 0.
     */
    public static final byte ACT_ZKCLEANNER_ONOFF = 1;
    public static final byte ACT_ZKCLEANNER_MODE = 2;
    public static final byte ACT_ZKCLEANNER_WIND = 3;
    public static final byte ACT_ZKCLEANNER_ANTIBIOSIS = 4;
    public static final byte ACT_ZKCLEANNER_FRESH = 5;
    public static final byte ACT_ZKCLEANNER_MAINTAIN = 6;
    public static final byte ACT_ZKCLEANNER_ONTIME = 7;
    public static final byte ACT_ZKCLEANNER_OFFTIME = 8;
    public static final byte ACT_ZKCLEANNER_QUERY_ONE_DAY_DATA = 9;
    public static final byte ACT_ZKCLEANNER_QUERY_ONE_MONTH_DATA = 10;

    /**
     * Equals the -2 that the sample and status fields use to mark a reading as invalid.
     */
    public static final int INVALID_DATA = -2;

    /**
     * ZKE_ON and ZKE_TYPE_ONE share the value 1, so an int alone does not say which set it belongs
     * to.
     */
    public static final int ZKE_OFF = 0;
    public static final int ZKE_ON = 1;
    public static final int ZKE_TYPE_ONE = 1;
    public static final int ZKE_TYPE_TWO = 2;
    public static final int ZKE_TYPE_THREE = 3;

    public ZkCleannerStat stat;

    public ZkCleannerStatistics day_data;
    public ZkCleannerStatistics month_data;

    /**
     * stat, day_data and month_data are allocated before their fields are written. Writing a
     * nested field first would throw NullPointerException.
     */
    public static ZKCleanner getDefaultValue() {
        ZKCleanner zkInfo = new ZKCleanner();
        zkInfo.stat = new ZkCleannerStat();
        zkInfo.day_data = new ZkCleannerStatistics();
        zkInfo.month_data = new ZkCleannerStatistics();

        zkInfo.stat.ver = true;
        zkInfo.stat.valid = true;
        zkInfo.stat.onoff = true;
        zkInfo.stat.mode = 1;
        zkInfo.stat.wind = 1;
        zkInfo.stat.antibiosis = 0;
        zkInfo.stat.fresh = 0;
        zkInfo.stat.maintain = 0;
        // ontime, offtime and uptime are shorts, so values up to 32767 fit. 1300 is well inside
        // that range.
        zkInfo.stat.ontime = 1300;
        zkInfo.stat.offtime = 200;
        zkInfo.stat.type = ZKE_TYPE_ONE;
        zkInfo.stat.temp = 50;
        zkInfo.stat.pm25 = 60;
        zkInfo.stat.co2 = 600;
        zkInfo.stat.hcho = 0;
        zkInfo.stat.voc = 0;
        zkInfo.stat.aqi = 1;
        zkInfo.stat.uptime = 1300;

        zkInfo.day_data.time = 0;
        // Each slot receives its own sample object, so changing one hour's values does not affect
        // the others.
        zkInfo.day_data.items = new ZkCleannerSample[24];
        for (int i = 0; i < zkInfo.day_data.items.length; i++) {
            zkInfo.day_data.items[i] = new ZkCleannerSample();
            zkInfo.day_data.items[i].pm25 = 10;
            zkInfo.day_data.items[i].co2 = 50;
        }

        zkInfo.month_data.time = 0;
        // month_data also gets 24 samples, each separately allocated, with pm25 100 and co2 0.
        zkInfo.month_data.items = new ZkCleannerSample[24];
        for (int i = 0; i < zkInfo.month_data.items.length; i++) {
            zkInfo.month_data.items[i] = new ZkCleannerSample();
            zkInfo.month_data.items[i].pm25 = 100;
            zkInfo.month_data.items[i].co2 = 0;
        }

        return zkInfo;
    }

    /**
     * Requires stat to be non-null. on_timer_changed and off_timer_changed are never set by the
     * factory, so they print false by default.
     */
    @Override
    public String toString() {
        StringBuffer dataString = new StringBuffer();
        dataString.append("#####################################");
        dataString.append("\nstat.ontime = " + stat.ontime);
        dataString.append("\nstat.offtime = " + stat.offtime);
        dataString.append("\nstat.ver = " + stat.ver);
        dataString.append("\nstat.on_timer_changed = " + stat.on_timer_changed);
        dataString.append("\nstat.off_timer_changed = " + stat.off_timer_changed);
        dataString.append("\n#####################################");
        return dataString.toString();
    }
}
