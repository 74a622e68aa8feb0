package com.ixnezo.clib;

/**锁消息通知信息*/
public class HtlNoticeStat {
	/**否支持消息通知*/
	public boolean support_remind;
	/**是否支持免扰*/
	public boolean support_trouble_free;
	/**是否支持短信消息提醒*/
	public boolean support_msg_remind;
	/**是否支持电话提醒*/
	public boolean support_tel_remind;
	/**消息通知类型**/
	public byte type;
}
