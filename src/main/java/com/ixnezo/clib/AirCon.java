/*
 * Holds an air conditioner's learned match ids and current settings, and sends those settings in
 * one native call. The constants name the control keys, the learning states 1600 to 1699 and the
 * error codes 90 to 96.
 */
package com.ixnezo.clib;

public class AirCon {

	// keycode
	public static final int AC_KEY_POWER	= 0;
	public static final int AC_KEY_MODE		= 1;
	public static final int AC_KEY_TEMP		= 2;
	public static final int AC_KEY_WIND		= 3;
	public static final int AC_KEY_DIR		= 4;

	// match id

	public int match_id_num;  		//  匹配 id 的数量
	/**
	 * Paired with match_id_num, which gives the number of match ids.
	 */
	public short[] match_id;  		//  匹配 id
	public int ac_type;

	// cur data

	public int oldkey_v;
	public int key_v;
	public boolean onoff;  			// 开关
	public int temp;       			// 温度
	public int mode;       			// 模式
	public int speed;      			// 风速
	public int dir;        			// 风向
	
	// send ctl command
	public int AcSendCtl(int ac_handle)
	{
		// The fields are sent as they currently stand, so callers set onoff, temp, mode, speed,
		// dir and key_v first; the trailing 0 is fixed. The native return code is logged along
		// with the values and returned unchanged.
		int ret = CLib.ClAcSendCtl(ac_handle,onoff,temp,mode,speed,dir,key_v,0);
		System.out.println("ac_handle:"+ac_handle+",onoff:"+onoff+",temp:"+temp+",mode:"+mode
				+",speed:"+speed+",dir:"+dir+",key_v:"+key_v+",ret:"+ret);
		return ret;
	};
	

	// 是否下达红外配置指令
	public final static boolean CANCLE_CONFIG = false;
	public final static boolean DO_CONFIG = true;

	// 请求学习的状态
	public static final int CA_BEGIN = 1600;
	/**
	 * The states between CA_BEGIN and CA_END run in sequence from 1601 to 1608.
	 */
	public static final int CA_WAIT_IR = 1601;
	public static final int CA_WAIT_MATCH = 1602;
	public static final int CA_WAIT_CODE = 1603;
	public static final int CA_DONE = 1604;
	public static final int CA_CM_CANNEL = 1605;
	public static final int CA_NOT_MATCH = 1606;
	public static final int CA_SET_OK = 1607;
	public static final int CA_ERROR = 1608;
	public static final int CA_END = 1699;
	
	// NAK返回的错误类型	
	public static final int ERROR_WAIT_IR_TIMEOUT = 90;  // 空调红外模块回传等码超时
	public static final int ERROR_CLOUD_MATCH_FAILED = 91; // 匹配码库失败
	public static final int ERROR_CLOUD_LIB_TIMEOUT = 92;  // 等码库超时
	public static final int ERROR_CLOUD_NOT_READY = 93;  // 空调云匹配接口没准备好
	public static final int ERROR_CLOUD_MATCHING = 94;    // 匹配中
	public static final int ERROR_CLOUD_LIB_MISSING = 95; //找不到存该品类的码库
	public static final int ERROR_CLOUD_LIB_SET = 96;

}
