package com.ixnezo.clib;

/**
 * 设备以太网端口信息. (转换)
 */
public class EthInfo {
	
    /**
     * 端口总数.
     */
	public byte num;
    /**
     * 数据是否有效.
     */
	public boolean valid;
    /**
     * 端口信息.
     */
	public EthItemInfo[] eth_item;
	
	/* 
	 * 以下为本地定义
	 */
	
	/**
	 * 下标值是否有效
	 * @param idx 下标
	 * @return 是否有效
	 */
	public boolean isValidEthItem(int idx){
		// An entry counts as valid only when idx is within the array and its ip is nonzero.
		return eth_item != null && eth_item.length > idx && eth_item[idx].ip != 0 ;
	}
}
