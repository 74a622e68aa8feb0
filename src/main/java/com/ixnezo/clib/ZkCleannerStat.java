package com.ixnezo.clib;

/**
 * Readings use -2 for invalid data. temp is a signed byte, so the -5 to 45 range fits.
 */
public class ZkCleannerStat {
	public boolean		ver;			// 是否不在线检测
	public boolean		valid;			// 设备数据是否有效
	public boolean		on_timer_changed;
	public boolean		off_timer_changed;

	public boolean		onoff;			// 电源开关，1：on，0：off
	public byte			mode;			// 模式，默认为自动模式：0 手动模式，1 自动模式
	public byte			wind;			// 风速，默认为风速一档(0~2)
	public byte			antibiosis;		// 是否为抗病毒模式[值 0，1]
	public byte			fresh;			// 是否为清洁模式[值 0，1]
	public byte			maintain;		// 是否为免维护模式[值 0，1]

	public short		ontime;			// 定时开机时间，分钟
	public short		offtime;		// 定时关机时间，分钟

	public byte			type;			// 实时状态，值1，2，3
	public byte			temp;			// 温度，范围-5~+45℃，
	public short		pm25;			// PM2.5,数值，无效时为-2
	public short		co2;			// CO2,（ppm) 无效-2
	public short		hcho;			// 甲醛[mg/m3],无效-2
	public short		voc;			// VOC [mg/m3],无效-2
	public byte			aqi;			// AQI
	public short		uptime;			// 已启动时间,分钟
}
