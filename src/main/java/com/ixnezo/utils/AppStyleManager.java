/*
 * Keeps one process-wide color scheme, cold (0) or warm (1), in the static appStyle field and
 * applies matching resources to views, themes and progress bars. Within this class only
 * setBaseThemeType writes appStyle; most other methods read it at call time, so views styled
 * before a change keep their old look until they are styled again. Each switch falls back to the
 * cold resources in its default branch. The selector setters give each view its own mutated
 * drawable, so state changes on one view's background do not show on another's.
 */
package com.ixnezo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnezo.utils.screen.ScreenUtil;
import com.galmevo.airplug.R;

public class AppStyleManager {
	public static final int STYLE_COLDCOLOR = 0;
	public static final int STYLE_WARMCOLOR = 1;
	/**
	 * Holds one value for the whole process and is expected to be STYLE_COLDCOLOR or
	 * STYLE_WARMCOLOR, which setBaseThemeType enforces.
	 */
	public static int appStyle = STYLE_COLDCOLOR;

	// ProgressBar

	public static void setProgressBarStyle(Context context, ProgressBar pBar) {
		Drawable d;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context.getResources().getDrawable(
					R.drawable.custom_progressbar_style);
			break;
		case STYLE_WARMCOLOR:
			d = context.getResources().getDrawable(
					R.drawable.custom_progressbar_style_org);
			break;
		default:
			d = context.getResources().getDrawable(
					R.drawable.custom_progressbar_style);
			break;
		}
		pBar.setProgressDrawable(d);
	}

	// 页面主题
	public static void setActivityStyle(Activity activity) {
		// The local shadows the static field. The static value chooses the theme, and setTheme
		// only affects views inflated after it, so call this before the activity's content is set.
		int appStyle;
		switch (AppStyleManager.appStyle) {
		case STYLE_COLDCOLOR:
			appStyle = R.style.AppThemeBlue;
			break;
		case STYLE_WARMCOLOR:
			appStyle = R.style.AppThemeRed;
			break;
		default:
			appStyle = R.style.AppThemeBlue;
			break;
		}
		activity.setTheme(appStyle);
	}
	
	
	public static void setStartPageStyle(Activity a, String language) {
		// Any language other than exactly "en", including "EN" or "en-US", gets the ZH theme.
		// language must not be null, since equals is called on it.
		int appStyle = R.style.StartPageThemeZH;
		if (language.equals("en")) {
			appStyle = R.style.StartPageThemeEN;
		}
		a.setTheme(appStyle);
	}

	// 按钮点击效果
	public static void setBtnClickSelectorStyleV2(Context context,
			Button... btns) {
		// All drawables are loaded first and assigned in a second loop, and drawables[i] belongs
		// to btns[i]. Each button gets a separate mutated instance, so pressing one button does
		// not change the state shown by another. With no buttons, both loops do nothing.
		Drawable[] drawables = new Drawable[btns.length];
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			for (int i = 0; i < btns.length; i++) {
				drawables[i] = context
						.getResources()
						.getDrawable(
								R.drawable.controls_btn_rect_corner_main_blue)
						.mutate();
			}
			break;
		case STYLE_WARMCOLOR:
			for (int i = 0; i < btns.length; i++) {
				drawables[i] = context
						.getResources()
						.getDrawable(
								R.drawable.controls_btn_rect_corner_main_orange)
						.mutate();
			}
			break;
		default:
			for (int i = 0; i < btns.length; i++) {
				drawables[i] = context
						.getResources()
						.getDrawable(
								R.drawable.controls_btn_rect_corner_main_blue)
						.mutate();
			}
			break;
		}
		for (int i = 0; i < btns.length; i++) {
			btns[i].setBackgroundDrawable(drawables[i]);
		}
	}
	
	// 按钮点击效果
	public static void setBtnClickSelectorStyle(Context context, Button... btns) {
		// Follows the same two-pass scheme as setBtnClickSelectorStyleV2, but uses the selector
		// resources.
		Drawable[] drawables = new Drawable[btns.length];
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			for (int i = 0; i < btns.length; i++) {
				drawables[i] = context.getResources()
						.getDrawable(R.drawable.air_plug_selector_normal_btn)
						.mutate();
			}
			break;
		case STYLE_WARMCOLOR:
			for (int i = 0; i < btns.length; i++) {
				drawables[i] = context
						.getResources()
						.getDrawable(
								R.drawable.air_plug_selector_normal_btn_org)
						.mutate();
			}
			break;
		default:
			for (int i = 0; i < btns.length; i++) {
				drawables[i] = context.getResources()
						.getDrawable(R.drawable.air_plug_selector_normal_btn)
						.mutate();
			}
			break;
		}
		for (int i = 0; i < btns.length; i++) {
			btns[i].setBackgroundDrawable(drawables[i]);
		}
	}

	// 点击View效果
	public static void setViewClickSelectorStyle(Context context, View... views) {
		// Works like setBtnClickSelectorStyle for any View, with the same resource for each
		// scheme.
		Drawable[] drawables = new Drawable[views.length];
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			for (int i = 0; i < views.length; i++) {
				drawables[i] = context.getResources()
						.getDrawable(R.drawable.air_plug_selector_normal_btn)
						.mutate();
			}
			break;
		case STYLE_WARMCOLOR:
			for (int i = 0; i < views.length; i++) {
				drawables[i] = context
						.getResources()
						.getDrawable(
								R.drawable.air_plug_selector_normal_btn_org)
						.mutate();
			}
			break;
		default:
			for (int i = 0; i < views.length; i++) {
				drawables[i] = context.getResources()
						.getDrawable(R.drawable.air_plug_selector_normal_btn)
						.mutate();
			}
			break;
		}
		for (int i = 0; i < views.length; i++) {
			views[i].setBackgroundDrawable(drawables[i]);
		}
	}

	public static void setListItemClickSelectorStyle(Context context,
			View... views) {
		// One drawable is loaded before the loop, and each view gets its own copy of it.
		Drawable d;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context.getResources()
					.getDrawable(R.drawable.air_plug_selector_normal_list)
					.mutate();
			break;
		case STYLE_WARMCOLOR:
			d = context.getResources()
					.getDrawable(R.drawable.air_plug_selector_normal_list_org)
					.mutate();
			break;
		default:
			d = context.getResources()
					.getDrawable(R.drawable.air_plug_selector_normal_list)
					.mutate();
			break;
		}
		for (View v : views) {
			// d is reassigned, so each copy is made from the copy given to the previous view. With
			// no views, the loaded drawable is left unused.
			d = d.getConstantState().newDrawable().mutate();
			v.setBackgroundDrawable(d);
		}
	}

	public static void setClickWhiteSelectorStyle(Context context, View... views) {
		// One drawable is loaded before the loop, and each view gets its own copy of it.
		Drawable d;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context.getResources()
					.getDrawable(R.drawable.controls_listnovertical_selector)
					.mutate();
			break;
		case STYLE_WARMCOLOR:
			d = context
					.getResources()
					.getDrawable(
							R.drawable.controls_listnovertical_org_selector)
					.mutate();
			break;
		default:
			d = context.getResources()
					.getDrawable(R.drawable.controls_listnovertical_selector)
					.mutate();
			break;
		}
		for (View v : views) {
			// Copies chain from view to view, as in setListItemClickSelectorStyle.
			d = d.getConstantState().newDrawable().mutate();
			v.setBackgroundDrawable(d);
		}
	}

	public static void setMenuItemClickSelectorStyle(Context context, View view) {
		Drawable d;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context
					.getResources()
					.getDrawable(R.drawable.air_plug_selector_menu_list_item)
					.mutate();
			break;
		case STYLE_WARMCOLOR:
			d = context
					.getResources()
					.getDrawable(
							R.drawable.air_plug_selector_menu_list_item_org)
					.mutate();
			break;
		default:
			d = context
					.getResources()
					.getDrawable(R.drawable.air_plug_selector_menu_list_item)
					.mutate();
			break;
		}
		// Only one view is styled, so a single mutated drawable is enough.
		view.setBackgroundDrawable(d);
	}

	public static void setEditTextStyle(Context ctx, EditText... ets) {
		for (EditText et : ets) {
			// buildRectEditBgDrawable runs once per EditText, so each one gets the drawable from
			// its own call.
			et.setBackgroundDrawable(buildRectEditBgDrawable(ctx));
		}
	}
	public static void setEtStyleGrayLine(Context context, EditText... ets) {
		for (EditText et : ets) {
			// Builds the same background as setEditTextStyle; appStyle plays no part here.
			et.setBackgroundDrawable(buildRectEditBgDrawable(context));
		}
	}
	/**
	 * 编辑框选择触发的样式drawable
	 *
	 * @param ctx
	 * @return 返回与基础样式匹配的编辑框选择触发样式
	 */
	private static Drawable buildRectEditBgDrawable(Context ctx) {
		// 背景统一
		int bgColor = ctx.getResources().getColor(R.color.transparent);
		// These colors come from fixed resources rather than from appStyle, so edit fields look
		// the same in both schemes.
		int strokeNormalColor = ctx.getResources().getColor(R.color.grayer);
		int strokeFocusedColor = ctx.getResources().getColor(R.color.gray);
		int strokeSize = ScreenUtil.dp2px(ctx, 1);
		int corner = ScreenUtil.dp2px(ctx, 5);
		// 正常状态
		Drawable baseDrawable = ViewUtils.buildShapeStrokeDrawable(strokeNormalColor, bgColor, strokeSize, corner);
		// 触发选中状态
		Drawable focusedDrawable = ViewUtils.buildShapeStrokeDrawable(strokeFocusedColor, bgColor, strokeSize, corner);
		// 下压状态，恢复正常颜色
		Drawable pressDrawable = ViewUtils.buildShapeStrokeDrawable(strokeNormalColor, bgColor, strokeSize, corner);
		return ViewUtils.buildFocuseStateDrawable(baseDrawable, focusedDrawable, pressDrawable);
	}
	public static void setBaseThemeType(int styleType) {
		/* 设置样式和颜色 */
		if (STYLE_COLDCOLOR > styleType || STYLE_WARMCOLOR < styleType) {
			AppStyleManager.appStyle = STYLE_COLDCOLOR;
		} else {
			AppStyleManager.appStyle = styleType;
		}
	}

	public static void setTextColorStyle(Context context, TextView... tvs) {
		int textColor;
		// Makes the same color choice as getStyleRGBColor and applies it to every TextView given.
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			textColor = context.getResources().getColor(R.color.main_blue);
			break;
		case STYLE_WARMCOLOR:
			textColor = context.getResources().getColor(R.color.main_orange);
			break;
		default:
			textColor = context.getResources().getColor(R.color.main_blue);
			break;
		}
		for (TextView tv : tvs) {
			tv.setTextColor(textColor);
		}
	}

	public static void setEPlugListImg(Context context, ImageView iv) {
		Drawable d;
		// All three branches load the same image, so the result does not depend on appStyle.
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context.getResources().getDrawable(R.drawable.dev_eplug);
			break;
		case STYLE_WARMCOLOR:
			d = context.getResources().getDrawable(R.drawable.dev_eplug);
			break;
		default:
			d = context.getResources().getDrawable(R.drawable.dev_eplug);
			break;
		}
		iv.setImageDrawable(d);
	}

	public static void setAirPlugListImg(Context context, ImageView iv) {
		Drawable d;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context.getResources().getDrawable(
					R.drawable.air_plug_list_icon);
			break;
		case STYLE_WARMCOLOR:
			d = context.getResources().getDrawable(
					R.drawable.air_plug_list_icon_orange);
			break;
		default:
			d = context.getResources().getDrawable(
					R.drawable.air_plug_list_icon);
			break;
		}
		iv.setImageDrawable(d);
	}

	public static void setEPlugListRightImg(Context context, Button btn) {
		// Delegates to setAirPlugListRightImg, so both kinds of list get the same button look.
		setAirPlugListRightImg(context, btn);
	}

	public static void setAirPlugListRightImg(Context context, Button btn) {
		Drawable d;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			d = context.getResources().getDrawable(
					R.drawable.shape_airplug_list_lc);
			break;
		case STYLE_WARMCOLOR:
			d = context.getResources().getDrawable(
					R.drawable.shape_airplug_list_lc_org);
			break;
		default:
			d = context.getResources().getDrawable(
					R.drawable.shape_airplug_list_lc);
			break;
		}
		// Only the background depends on appStyle. The "i" label and its main_color text color are
		// the same in both schemes.
		btn.setText("i");
		btn.setTextColor(context.getResources().getColor(R.color.main_color));
		btn.setBackgroundDrawable(d);
	}

	/**
	 * Returns a resolved color value rather than a resource id, so callers can pass it straight to
	 * setters such as setTextColor.
	 */
	public static int getStyleRGBColor(Context context) {
		int rgb;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			rgb = context.getResources().getColor(R.color.main_blue);
			break;
		case STYLE_WARMCOLOR:
			rgb = context.getResources().getColor(R.color.main_orange);
			break;
		default:
			rgb = context.getResources().getColor(R.color.main_blue);
			break;
		}
		return rgb;
	}

	/**
	 * The lighter counterpart of getStyleRGBColor, chosen the same way.
	 */
	public static int getStyleRGBLightColor(Context context) {
		int rgb;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			rgb = context.getResources().getColor(R.color.light_blue);
			break;
		case STYLE_WARMCOLOR:
			rgb = context.getResources().getColor(R.color.light_orange);
			break;
		default:
			rgb = context.getResources().getColor(R.color.light_blue);
			break;
		}
		return rgb;
	}

	/**
	 * Returns a string resource id rather than text, so it needs no Context; callers resolve the
	 * id themselves.
	 */
	public static int getCurrentStyleStrResId(){
		int styleStrResId;
		switch (appStyle) {
		case STYLE_COLDCOLOR:
			styleStrResId = R.string.v3_style_blue;
			break;
		case STYLE_WARMCOLOR:
			styleStrResId = R.string.v3_style_red;
			break;
		default:
			styleStrResId = R.string.v3_style_blue;
			break;
		}
		
		return styleStrResId;
		
	}

}
