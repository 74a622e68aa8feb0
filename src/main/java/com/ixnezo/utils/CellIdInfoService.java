/*
 * Registers one PhoneStateListener that logs every cell location change, and unregisters it on
 * stop. The static listener field also serves as the started flag. Start does nothing while it is
 * set, and it is reset to null when registration is refused or tracking stops, so start can run
 * again later.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 跟踪手机所在的基站（只在 ixnezo 厂商的应用中启动），基站变化时记录日志。
 */
public class CellIdInfoService {
	private static TelephonyManager telephonyManager;
	private static PhoneStateListener listener;

	public static void startCellIfNecessary(Context context, boolean isPhoneUser) {
		if (listener != null)
			return;
		telephonyManager = (TelephonyManager) context.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null)
			return;
		listener = new PhoneStateListener() {
			@Override
			public void onCellLocationChanged(CellLocation location) {
				Log.CLibService.d("cell location changed: " + location);
			}
		};
		try {
			telephonyManager.listen(listener, PhoneStateListener.LISTEN_CELL_LOCATION);
		} catch (SecurityException e) {
			// 没有定位权限
			Log.CLibService.e("cell track not allowed: " + e);
			listener = null;
		}
	}

	/** 停止跟踪，没有启动时什么也不做 */
	public static void stopCellTrackService() {
		if (listener != null && telephonyManager != null)
			telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
		listener = null;
	}
}
