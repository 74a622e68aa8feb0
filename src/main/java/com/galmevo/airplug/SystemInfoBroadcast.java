/*
 * On every broadcast, refreshes the shared SystemInfo network state. If a Handler has been set, it
 * then posts MSG_NET_CHANGE carrying netState under "net_state". resetCallback drops the Handler,
 * after which only SystemInfo is updated.
 */
package com.galmevo.airplug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixnezo.utils.SystemInfo;

/**
 * 网络变化监听：更新 SystemInfo 的网络状态和 wifi 名称，
 * 并向回调发送 what=65537，Bundle "net_state"（-1 无网络, 1 wifi, 2/3/4 移动网络）。
 */
public class SystemInfoBroadcast extends BroadcastReceiver {
	public static final int MSG_NET_CHANGE = 65537;

	private Handler callback;

	public void setCallback(Handler handler) {
		callback = handler;
	}

	public void resetCallback() {
		callback = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SystemInfo info = SystemInfo.getInstance();
		info.refreshNetState(context);
		if (callback != null) {
			// Message.obtain reuses a pooled message instead of allocating a new one.
			Message msg = Message.obtain();
			msg.what = MSG_NET_CHANGE;
			Bundle b = new Bundle();
			b.putInt("net_state", info.netState);
			msg.setData(b);
			callback.sendMessage(msg);
		}
	}
}
