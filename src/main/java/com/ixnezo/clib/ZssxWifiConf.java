/*
 * Holds the two strings ssid and pswd as public fields and prints both in toString.
 */
package com.ixnezo.clib;

public class ZssxWifiConf {
    public String ssid;
    public String pswd;

    @Override
    public String toString() {
        return "ZssxWifiConf [ssid=" + ssid + ", pswd=" + pswd + "]";
    }
}
