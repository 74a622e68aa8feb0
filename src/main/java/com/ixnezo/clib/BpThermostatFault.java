package com.ixnezo.clib;

/** \struct  BpThermostatFault
 *	\brief   故障状态信息
 */
public class BpThermostatFault
{
	/**
	 * These records fill fault_current and fault_history in BpThermostatInfo.
	 */
	public int timestamp;
	public int fault_number;  //  表示这个故障对应故障列表的第几项
}
