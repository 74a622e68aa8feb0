package com.ixnezo.clib;

/**
 * All values are shorts; temp and settemp are whole degrees Celsius counted from 0.
 */
public class HyThermostatStat{
	public short mcuver;//版本号
	public short type;//环境选择IoT_airconbox_s.c/h, 1统调 0雾芯空调
	public short temp;//从0开始,当前摄氏度温度
	public short valve;//电池阀门百分比
	//miniThermo输入开始
	public short onoff;//统调开/关 1开0关
	public short settemp;//从0 开始，目标摄氏度温度
	//miniThermo输入结束
	//miniThermo输出开始
	public short mode;//P:VK #2 P1:VK#3 THC_MODE THC_MODE_AUTO 1  THC_MODE_COOL 2   THC_MODE_HEAT 3   THC_MODE_FAN 4 
	public short wind;//1手动 0自动(0~7档)
	public short RHfun;//1开 0关
    public short RHval;//目标湿度值
    public short RHstate;//1茶多酚给水 2茶多酚上水到最高 0 关
	//miniThermo输出结束
}
