/*
 * A snapshot of one device's state: power, the return-water switch, several temperatures,
 * compressor current, defrost and fan state, two fault codes and the pump clock, plus its
 * AdsConfig settings. getDefaultValue builds a fixed sample for testing, and getDataInfo formats
 * the readings as name:value lines for logging.
 */
package com.ixnezo.clib;

public class Aodesheng {

	public boolean on;				// 开关
	public AdsConfig conf;  		// 设置的值
	public boolean back_water_on;  	// 回水
	public short water_box_show_tmp;  		// 实时水箱温度
	public short water_box_ctrl_tmp;  			// 真正控制的水箱温度
	public short out_water_tmp;  	// 出水温度
	public short env_tmp;  			// 环境温度
	public short back_diff_tmp;  	// 回气差
	public short compressor_cur;   	// 压缩机电流
	public short scroll_tmp;  		// 涡旋温度
	public short exhaust_tmp;  		// 排气温度
	public byte defrost;  			// 化霜状态
	public byte wind;  				// 风机状态
	public byte fault_code; 
	public short pump_clock;  			// 水泵时钟
	public byte fault_code2; 
	public short water_show_tmp;		
	
	
	// 只用于测试
	public static Aodesheng getDefaultValue( )
	{
		// conf has to be created explicitly, because a new object leaves it null.
		Aodesheng ads = new Aodesheng();
		ads.conf = new AdsConfig();
		ads.on = true;
		ads.back_water_on = true;
		ads.conf.sys_clock_time = 190;
		ads.conf.first_start_time = 241;
		ads.conf.first_end_time = 292;
		ads.conf.second_start_time = 0;
		ads.conf.second_end_time = 0;
		ads.conf.defrost_time = 168;
		ads.conf.defrost_tmp = 3;
		ads.water_box_show_tmp = 55;
		ads.water_box_ctrl_tmp = 36;
		ads.out_water_tmp = 32;
		ads.env_tmp = 42;
		ads.back_diff_tmp = 39;
		ads.compressor_cur = 0;
		ads.scroll_tmp = 40;
		ads.exhaust_tmp = 45;
		ads.defrost = 1;
		ads.wind = 1;
		ads.fault_code = 0;
		ads.pump_clock = 192;
		ads.fault_code2 = 0;
		ads.water_show_tmp = 20;

		// Every value is a fixed sample number, not one read from a device.
		return ads;
	}
	
	// 打印报文，做测试用
	public String getDataInfo()
	{
		// conf, compressor_cur and water_show_tmp are not included in the output.
		StringBuffer sb = new StringBuffer();
		sb.append("#################### Aodesheng #########################\n");
		sb.append("on:").append(on).append("\n");
		sb.append("back_water_on:").append(back_water_on).append("\n");
		sb.append("water_box_show_tmp:").append(water_box_show_tmp).append("\n");
		sb.append("water_box_show_tmp:").append(water_box_show_tmp).append("\n");
		sb.append("out_water_tmp:").append(out_water_tmp).append("\n");
		sb.append("env_tmp:").append(env_tmp).append("\n");
		sb.append("back_diff_tmp:").append(back_diff_tmp).append("\n");
		sb.append("scroll_tmp:").append(scroll_tmp).append("\n");
		sb.append("exhaust_tmp:").append(exhaust_tmp).append("\n");
		sb.append("defrost:").append(defrost).append("\n");
		sb.append("wind:").append(wind).append("\n");
		sb.append("fault_code:").append(fault_code).append("\n");
		sb.append("pump_clock:").append(pump_clock).append("\n");
		// The last line has no trailing newline.
		sb.append("fault_code2:").append(fault_code2);
		return sb.toString();

	}
}
