/*
 * Wraps one HyThermostatStat with byte constants for on/off values, action codes and the
 * environment type. getDefaultValue builds a fully filled instance, and toString dumps every stat
 * field. toString dereferences stat, so it needs stat to be set, which getDefaultValue does.
 */
package com.ixnezo.clib;

//安装调试合一的设置信息
public class HyThermostatInfo {
	public static final byte HY_STAT_ON =  1;
    public static final byte HY_STAT_OFF = 0;
    
    public static final byte ACT_HYTHERMOSTAT_ONOFF = 1;
    public static final byte ACT_HYTHERMOSTAT_TEMP = 2;
    public static final byte ACT_HYTHERMOSTAT_MODE = 3;
    public static final byte ACT_HYTHERMOSTAT_WIND = 4;
    public static final byte ACT_HYTHERMOSTAT_RHFUN = 5;
    public static final byte ACT_HYTHERMOSTAT_RHVAL = 6;
    
    /*LIFESENSE_LISTEN*/
    public static final byte LIFESENSE_HEATING = 1;
    public static final byte LIFESENSE_AIR_CONDITION = 0;
    
	public HyThermostatStat stat;
	
	/**
	 * Defaults: heating environment, switched on, current temperature 20, target 30, mode 1,
	 * automatic wind, humidity function off with a target of 60.
	 */
	public static HyThermostatInfo getDefaultValue() {
		HyThermostatInfo hyInfo = new HyThermostatInfo();
		hyInfo.stat = new HyThermostatStat();
		hyInfo.stat.mcuver = 1;
		// The byte constant widens into the short field, so type holds 1 here.
		hyInfo.stat.type = LIFESENSE_HEATING;
		hyInfo.stat.temp = 20;
		hyInfo.stat.valve = 0;
		hyInfo.stat.onoff = HY_STAT_ON;
		hyInfo.stat.settemp = 30;
		hyInfo.stat.mode = 1;
		hyInfo.stat.wind = 0;
		hyInfo.stat.RHfun = 0;
		hyInfo.stat.RHval = 60;
		hyInfo.stat.RHstate = 0;
		return hyInfo;
	}
	
	@Override
	public String toString() {
		// Throws NullPointerException if stat was never assigned.
		StringBuffer dataString = new StringBuffer();
		dataString.append("#####################################");
		dataString.append("\nstat.mcuver = " + stat.mcuver);
		dataString.append("\nstat.type = " + stat.type);
		dataString.append("\nstat.temp = " + stat.temp);
		dataString.append("\nstat.valve = " + stat.valve);
		dataString.append("\nstat.onoff = " + stat.onoff);
		dataString.append("\nstat.settemp = " + stat.settemp);
		dataString.append("\nstat.mode = " + stat.mode);
		dataString.append("\nstat.wind = " + stat.wind);
		dataString.append("\nstat.RHfun = " + stat.RHfun);
		dataString.append("\nstat.RHval = " + stat.RHval);
		dataString.append("\nstat.RHstate = " + stat.RHstate);
		dataString.append("\n#####################################");
		return dataString.toString();
	}
}
