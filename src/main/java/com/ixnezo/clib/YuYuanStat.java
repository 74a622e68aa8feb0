package com.ixnezo.clib;

/**
 * Every value is a plain int. getDefaultVlue zeroes all of them except WATER_LEVEL, gives
 * ERROR_INFO two entries and leaves CONFIG null.
 */
public class YuYuanStat {
	public int WORK_STAT;// 开关状态
	public int WATER_LEVEL;
	public int WATER_BOX; // 箱混合用水量
	public int WATER_USED_IMPULSE; // 用水脉冲数
	public int INLET_TIMEOUT; // 进水阀 进水 超时时间
	public int IMPULSE_COUNT; // 冲程次数设置
	public int IMPULSE_PERIOD; // 冲程频率设置
	
	public int MCDELAY;//微滤保护时间
	public int NM_VALVE_DELAY;//纳米阀间隔时间
	public int FUNC_VALVE_TIMEOUT;//功能阀驱动延时
	public int SPEED1;// 增压泵PWM速度
	public int SPEED2;// 气动泵占空比速度
	public int SPEED3;// 直流泵速度
	public int LOOP_ONOFF;//是否开启循环模式
	public int LOOPD;//冲洗持续时间
	public int LOOPH;//冲洗间隔时间小时
	public int LOOPM;//冲洗间隔时间分钟
	public int LOOPT;//循环周期
	public int MCCLEAN_D;//机洗间隔时间
	public int MCCLEAN_H;//机洗间隔时间
	public int MCCLEAN_M;//机洗间隔时间
	public int MCCLEAN_RT;//机洗阀持续时间
	public int MCCLEAN_DT;//机洗水泵持续时间
	public int NMCLEAN_D;//纳米清洗间隔时间 天
	public int NMCLEAN_H;//纳米清洗间隔时间 小时
	public int NMCLEAN_M;//纳米清洗间隔时间 分钟
	public int NMCLEAN_RT;//纳米清洗持续时间
	public int NMCLEAN_DT;//纳米清洗阀持续时间


	public int[] ERROR_INFO;
	public String CONFIG;
}
