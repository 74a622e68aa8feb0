package com.ixnezo.clib;

/**
 * 设备工作状态信息.
 */
public class IndiaCarDevStat {
	/**
	 * 电源供电模式.(0:电源线供电;1:汽车电源供电;2:电池供电)
	 */
	public byte power_supply_mode;
	/**
	 * 热点状态.
	 */
	public byte hotspot;
	/**
	 * GPS状态.D7:是否定位;D6:西经;D5:南纬;D0-D4 卫星个数
	 */
	public byte gps;
	/**
	 * 前置摄像头.
	 */
	public byte front_camera;
	/**
	 * 后置摄像头.
	 */
	public byte rear_camera;
	/**
	 * MIC.
	 */
	public byte microphone;
	/**
	 * 电池剩余电量.
	 */
	public byte battery_left;
	/**
	 * 电压.
	 */
	public byte voltage;
	/**
	 * 三轴加速度状态.0:正常;其他:异常.
	 */
	public byte tree_axis_accelerometer;
	/**
	 * 温度.
	 */
	public byte temp;
}
