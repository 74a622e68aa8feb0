/* 替身：射频分组设置的参数（设备句柄和组号），由 UIHelper 以 Serializable 传给 RFAddGroupActivity。 */
package com.galmevo.rf;

import java.io.Serializable;

public class RFAddGroup implements Serializable {

	public int handle;
	public byte group_id;

	public RFAddGroup(int handle, byte group_id) {
		this.handle = handle;
		this.group_id = group_id;
	}
}
