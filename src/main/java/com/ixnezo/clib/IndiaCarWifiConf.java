/*
 * Wi-Fi credentials plus a switch state, where STAT_ON (1) and STAT_OFF (0) are the values for
 * stat.
 */
package com.ixnezo.clib;

/**
 * wifi配置信息.
 */
public class IndiaCarWifiConf {
    public static final byte STAT_ON = 1;
    public static final byte STAT_OFF = 0;
    /**
     * ssid.
     */
    public String ssid;
    /**
     * pwd.
     */
    public String pwd;
    /**
     * on/off.
     */
    public byte stat;
    
}
