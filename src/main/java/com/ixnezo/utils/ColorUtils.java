/*
 * Lazily creates one shared instance; the class has no state or behaviour beyond getInstance.
 */
package com.ixnezo.utils;

import android.content.Context;

/**
 * 颜色工具（BaseActivity 持有一个实例，目前没有用到的方法）。
 */
public class ColorUtils {
	private static ColorUtils instance;

	public static ColorUtils getInstance(Context context) {
		if (instance == null)
			instance = new ColorUtils();
		return instance;
	}
}
