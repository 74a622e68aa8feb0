package com.ixnezo.clib;

/** \struct  BpThermostatStat
 *	\brief   设备运行状态信息
 */
public class BpThermostatStat
{
	/** \brief   表示关闭 */
	public static final byte    BP_CLOSE    = 0;
	
	/** \brief   表示打开 */
	public static final byte    BP_OPEN     = 1;

	/**@brief   运行模式 制冷*/    
	public static final byte	BP_WORKMODE_COLD	          = 1;
	
	/**@brief   运行模式 制热 */    
	public static final byte	BP_WORKMODE_HOT	              = 2;
	
	/** @brief   制冷模式下温度最小值 */	
	public static final short	MODE_COLD_TEMPER_MIN          = 100;
	
	/** @brief   制冷模式下温度最大值 */		
	public static final short	MODE_COLD_TEMPER_MAX          = 300;
	
	/** @brief   制热模式下温度最小值 */	
	public static final short	MODE_HOT_TEMPER_MIN           = 100;
	
	/** @brief   制热模式下温度最大值 */	
	public static final short	MODE_HOT_TEMPER_MAX           = 850;
	
	/**  @brief   状态1 待机 */
	public static final byte    BP_STATE1_STANDBY	          = 0;
	
	/**  @brief   状态1 工作中*/
	public static final byte    BP_STATE1_WORKING	          = 1; 
	
	/**  @brief   状态1 停机中*/
	public static final byte    BP_STATE1_STOPING	          = 2;
	
	/**  @brief  状态2 无 */
	public static final byte    BP_STATE2_NONE	              = 0;
	
	/**  @brief  状态2 防冻 */
	public static final byte    BP_STATE2_FREEZE	          = 1;
	
	/**  @brief  状态2 除霜 */
	public static final byte    BP_STATE2_DEFROST	          = 2;
	
	/**  @brief  状态2 */
	public static final byte    BP_STATE2_FD	              = 3;
	
	/** @brief   型号 */	
	public byte  type;
	
	/** @brief   运行模式 */
	public byte  work_mode;
	
	
	/** @brief   设备状态 */
	public byte  stat1;
	
	/** @brief   设备状态 */
	public byte	 stat2;
	
	/** @brief   制冷温度 */
	public short cold_temp;
	
	/** @brief   制热温度 */
	public short hot_temp;
	
	/** @brief   环境温度 */
	public short env_temp;
	
	/** @brief   回水温度 */
	public short backwater_temp;
	
	/** @brief   水温度 */
	public short water_temp;
	
	/** @brief   一级盘管温度 */
	public short coiler1_temp;
	
	/** @brief   二级盘管温度 */
	public short coiler2_temp;
	
	/** @brief   电流 */
	public short current1;
	
	/** @brief   电流 */
	public short current2;
	
	/** @brief   故障信息-数组 */

	public byte[]  fault_array      ;
	
	/** @brief   低温出水保护 */
	public boolean low_temp_out_water   ;
	
	/** @brief   制热电流过低保护1 */
	public boolean low_current_1        ;
		
	/** @brief   排气温度过高保护 1*/
	public boolean exhaust_temp_high_1		;

	/** @brief   排气温度传感器故障 1*/
	public boolean exhaust_temp_sensor_1	;
		

	/** @brief   温控器探头故障 */
	public boolean const_temp_sensor_2		    ;

	/** @brief   电压过高保护 1*/
	public boolean high_vol_1		;
	
	/** @brief   电压过低保护 1*/
	public boolean low_vol_1		;
	
	/** @brief   相位故障保护 2*/
	public boolean fault_phase_protection_2		;

	/** @brief   相位保护 1*/
	public boolean phase_protection_1;

	/** @brief   相位保护 2*/
	public boolean phase_protection_2;

	/** @brief   出水温度过高保护 */
	public boolean high_temp_out_water    ;

	/** @brief   电流过高保护 1*/
	public boolean high_current_1   ;

	/** @brief   电流过高保护 2*/
	public boolean high_current_2   ;


	/** @brief   逆相保护 1*/
	public boolean anti_phase_protection_1   ;

	/** @brief   逆相保护 2*/
	public boolean anti_phase_protection_2   ;

	/** @brief   电压过高保护 2*/
	public boolean high_vol_2       ;

	/** @brief   电压过低保护 2*/
	public boolean low_vol_2        ;

	/** @brief   盘管温度过高保护 1*/
	public boolean coiler_high_temp_1 ;

	/** @brief   盘管温度过高保护 2*/
	public boolean coiler_high_temp_2 ;

	
	/** @brief   电流过低保护 2*/
	public boolean low_current_2    ;
	
	/** @brief   水盘缺水保护 2*/
	public boolean lack_water       ;
	
	/** @brief   出水温度过高保护 2*/
	public boolean sys_temp_out_2   ;
	
	/** @brief   系统回水温度高保护 2*/
	public boolean sys_temp_return_2;
	
	/** @brief   主板EEPROM数据异常 2*/
	public boolean eeprom_data_2    ;
	
	/** @brief   排气温度传感器故障 2*/
	public boolean exhaust_temp_sensor_err_2;
	
	/** @brief   排气温度过高 2*/
	public boolean exhaust_temp_high_2;
	
	/** @brief   版本号 */ 
	public String soft_ver1;
	
	/** @brief   版本号 */
	public String soft_ver2;
    
    /** @brief   唯一标识码*/
    public byte[] unit_code;
	
    /** @brief   运行时间 */
	public short uptime;	
	
	
	/** @brief   ECO功能状态 */
	public byte	    eco_mode			;
	
	/** @brief   ECO制冷温度参数 */
	public short	eco_cold_temp		;
	
	/** @brief   ECO制热温度参数 */
	public short	eco_hot_temp        ;
	
    /** @brief   循环定时器是否已经使能*/
	public boolean timer_enable     ;

	/** @brief   既定定时器状态 */
 	public boolean once_timer_enable;
 	
 	/** @brief   既定定时器开关状态 */
 	public boolean once_timer_onoff ;
 	
 	/** @brief   既定定时器时间信息 */
 	public byte  once_timer_hour;
 	/**
 	 * once_timer_hour and once_timer_min together give the time of day of the one-shot timer.
 	 */
 	public byte  once_timer_min;
 	
 	/** @brief   下一次开关的时间信息及状态 */
 	public int   next_timer_stamp;
 	/**
 	 * Tells whether the next switch, at next_timer_stamp, turns the unit on or off.
 	 */
 	public boolean next_timer_onoff;

}
