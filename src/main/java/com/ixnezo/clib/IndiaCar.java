/*
 * Bundles one car device's trip, warning, Wi-Fi, upgrade, video, debug and storage records as
 * public fields.
 */
package com.ixnezo.clib;

public class IndiaCar {
    public IndiaCarStat car_stat;
    public IndiaCarRealtimeTrip rt;
    public IndiaCarJourneyNum jn;
    public IndiaCarWarn warn;
    public IndiaCarDevStat dev_stat;
    public IndiaCarWifiConf wifi_config;
    public IndiaCarUpgrade upgrade_stat;
    public IndiaCarLocalVideo wi;
    public IndiaCarDebugInfo dc;
    public IndiaCarStoreStat store_stat;
}
