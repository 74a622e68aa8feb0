package com.ixnezo.clib;

/**
 * -2 in either field equals ZKCleanner.INVALID_DATA.
 */
public class ZkCleannerSample {
    public short pm25;			//PM2.5数据，无效时为 -2，数据无效时后台不显示
    public short co2;			//CO2数据，无效时为 -2，数据无效时后台不显示
}
