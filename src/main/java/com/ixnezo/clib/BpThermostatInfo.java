/*
 * Groups a thermostat's status, timers, and current and past faults, and defines the numbers of
 * its control actions and its offline threshold in milliseconds.
 */
package com.ixnezo.clib;

public class BpThermostatInfo {

	/** \struct BpThermostatStat
	 *	\brief  设备状态信息
	 */
	public BpThermostatStat 	stat;
	
	/** \struct BpThermostatTimer
	 *	\brief  定时器信息
	 */
	public BpThermostatTimer[]	timers;
	
	/** 当前故障信息 */
	public BpThermostatFault[]   fault_current;
	
	/** \struct BpThermostatFault
	 *	\brief  设备故障历史信息
	 */
	public BpThermostatFault[]   fault_history;
	
	/** \brief   控制动作的序号定义 */
	public static final byte	ACT_BPUAIR_ONOFF        = 0;
	/**
	 * The action numbers run in sequence from 0 for on/off up to 7 for the period timer.
	 */
	public static final byte    ACT_BPUAIR_MODE         = 1;
	public static final byte    ACT_BPUAIR_ECO          = 2;
	public static final byte    ACT_BPUAIR_COLD_TEMP    = 3;
	public static final byte    ACT_BPUAIR_HOT_TEMP     = 4;
	public static final byte    ACT_BPUAIR_TIMER_ENABLE = 5;
	public static final byte    ACT_BPUAIR_ONCE_TIMER   = 6;
	public static final byte    ACT_BPUAIR_PERIOD_TIMER = 7;
	
	/** \brief   设备判断离线的时间 */
	public static final int OFFLINE_TIME_MILL = 500;
}
