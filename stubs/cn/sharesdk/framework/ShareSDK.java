/*
 * Stand-in for the ShareSDK framework (cn.sharesdk.framework.ShareSDK, a closed third-party SDK
 * that cannot be had). Sharing goes through Android's own share sheet (see OnekeyShare), which
 * needs no set-up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Does nothing here, unlike ShareSDK, where it initialises the SDK.
	 */
	public static void initSDK(Context context) {
	}
}
