package com.ixnezo.clib;

/**
 * @ingroup IndiaCar
 * 历史里程数据结构(转换)
 */
public class IndiaCarHistory {
	/**
	 * 历史数据头部信息.
	 * @see IndiaCarHistoryHeader
	 */
    public IndiaCarHistoryHeader hd;
}
