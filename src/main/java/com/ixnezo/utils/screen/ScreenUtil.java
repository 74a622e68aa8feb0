/*
 * Converts between dp, sp and pixels using the display's density and scaled density. It also reads
 * the screen width, the status bar height and the drawn width of text.
 */
package com.ixnezo.utils.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;

import com.galmevo.airplug.CLibApplication;

public class ScreenUtil {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
		// 0.5 gives 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int px2sp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** 屏幕宽度（px），用应用的 context */
	public static int getScreenWidth() {
		return CLibApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
	}

	/** 系统状态栏高度（px），取不到时为 0 */
	public static int getStatusBarHeight(Activity activity) {
		// The status bar height is looked up by name among the platform's dimension resources.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** 文字以 textSizePx 字号显示的宽度，text 为 null 时为 0 */
	public static float getTextWidth(String text, int textSizePx) {
		if (text == null)
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(textSizePx);
		return paint.measureText(text);
	}
}
