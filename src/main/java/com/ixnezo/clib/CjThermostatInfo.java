package com.ixnezo.clib;

public class CjThermostatInfo {
	 /**
	  * ACTION_* codes run from 0 to 13 without gaps, and each value is used once.
	  */
	 public final static byte ACTION_LOCK =0;
	    public final static byte ACTION_POWER =1;
	    public final static byte ACTION_TIMER_WEEK =2;
	    public final static byte ACTION_TEMP_ADJUST =3;//tiao zheng wen du
	    public final static byte ACTION_TEMP_UPPER_LIMIT =4;//wen du shang xian / hui lu
	    public final static byte ACTION_TEMP_LOWER_LIMIT =5;//wen du xia xian/zhi leng
	    public final static byte ACTION_TEMP_ALLOWANCE =6;//wen du hui cha
	    public final static byte ACTION_DEFROST_TEMP =7;//chu shuang wen du
	    public final static byte ACTION_OVERTEMP =8;//guo re bao hu
	    public final static byte ACTION_OVERTEMP_ALLOWANCE =9;//guore bao hu hui cha

	    public final static byte ACTION_FLAG=10;
	    public final static byte ACTION_MODE=11;
	    public final static byte ACTION_MANUAL_TEMP=12;
	    public final static byte ACTION_RESET=13;
	  
	 /**
	  * These two reuse 0 and 1, so they collide with ACTION_LOCK and ACTION_POWER and must not be
	  * mixed with the ACTION_* set above.
	  */
	 public final static byte ACTION_PERIOD_TEMP_WORKDAY =0;
	    public final static byte ACTION_PERIOD_TEMP_OFFDAY =1;
	    
	public  byte[] offday_period_temp;
	public  CjThermostatStat stat;
	public  byte[] work_period_temp;
}
