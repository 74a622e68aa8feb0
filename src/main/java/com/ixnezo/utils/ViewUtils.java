/*
 * Helpers for the soft keyboard and for building view backgrounds in code: rounded shapes with an
 * outline, and state lists that swap drawables when a view is pressed or focused.
 */
package com.ixnezo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ViewUtils {

	/** 延迟 delayMs 后让输入框获得焦点并弹出软键盘 */
	public static void tryShowSoftInput(final EditText editText, int delayMs) {
		// Runs on the view's message queue after delayMs. Focus is requested first because the
		// keyboard is shown for the focused view, and SHOW_IMPLICIT marks the request as not made
		// directly by the user.
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) editText.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}, delayMs);
	}

	public static void tryHideSoftInput(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the window that holds view, found through its window token.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** 带边框的圆角矩形 */
	public static Drawable buildShapeStrokeDrawable(int strokeColor, int fillColor, int strokeWidthPx, int cornerPx) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(fillColor);
		d.setCornerRadius(cornerPx);
		// A width of 0 or less leaves the shape without an outline.
		if (strokeWidthPx > 0)
			d.setStroke(strokeWidthPx, strokeColor);
		return d;
	}

	/** 正常、获得焦点、按下三种状态的 drawable */
	public static Drawable buildFocuseStateDrawable(Drawable normal, Drawable focused, Drawable pressed) {
		StateListDrawable d = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match. Pressed therefore wins over
		// focused, and the empty set, listed last, matches every other state.
		d.addState(new int[] { android.R.attr.state_pressed }, pressed);
		d.addState(new int[] { android.R.attr.state_focused }, focused);
		d.addState(new int[] {}, normal);
		return d;
	}

	/** 按下时换颜色的背景；strokeColor/strokeWidthPx 为边框，宽度 0 表示没有边框 */
	public static Drawable buildColorBackgroundDrawable(int strokeColor, int strokeWidthPx, int pressedColor, int normalColor) {
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed },
				buildShapeStrokeDrawable(strokeColor, pressedColor, strokeWidthPx, 0));
		d.addState(new int[] {}, buildShapeStrokeDrawable(strokeColor, normalColor, strokeWidthPx, 0));
		return d;
	}
}
