/*
 * Plain data holder: an int flag, write time, entry count, and int array.
 */
package com.ixnezo.clib;

public class YuYuanWaterHistory {
	public int valid;
	public int last_write_time;//上次修改时间
	public int count;//历史记录总数
	public int[] data;//用水历史记录
}
