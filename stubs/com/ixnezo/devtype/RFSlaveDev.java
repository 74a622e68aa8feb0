/*
 * Stand-in for the RF slave device type (com.ixnezo.devtype.RFSlaveDev: door locks, door
 * magnets behind an RF gateway), a device family this app does not register. Only the two
 * static texts CLibService asks for on an RF alarm; with no RF family there is no text (null,
 * which CLibService treats as "show nothing").
 */
package com.ixnezo.devtype;

import android.content.Context;

import com.ixnezo.clib.RFDoorAlarmInfo;
import com.ixnezo.clib.Slave;

import java.util.ArrayList;

public abstract class RFSlaveDev extends WuDev {
	protected RFSlaveDev(int[] devTypes, int[][] devExtTypes, ArrayList<String> ids) {
		super(devTypes, devExtTypes, ids);
	}

	public static String getDevAlarmMsg(Context ctx, RFDoorAlarmInfo alarmInfo) {
		return null;
	}

	public static String getAlarmName(Context ctx, Slave slave) {
		return null;
	}
}
