/*
 * Static helpers that open the app's screens and a few dialogs. Each show method builds an Intent
 * for one target activity, attaches extras under string keys (most often an int "handle"), and
 * calls startActivity on the caller's Activity or Context. Many int-handle overloads only wrap the
 * handle in a Bundle and delegate to a Bundle overload, so both routes send the same keys. Some
 * choices depend on Config flags or on how many RF devices there are, read at call time. Dialog
 * item clicks lead back into these helpers, as when the add-device dialog calls
 * showSmartConfigPage. The class keeps no state of its own.
 */
package com.ixnezo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.typeapis.TimerApi;
import com.ixnezo.utils.ActivityManagement;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.Log;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.StripDialog;
import com.galmevo.airplug.AirPlugCurveActivity;
import com.galmevo.airplug.AirPlugForCarActivity;
import com.galmevo.airplug.AirPlugForCarMsgActivity;
import com.galmevo.airplug.AirPlugRankActivity;
import com.galmevo.airplug.AirPlugRcEditActivity;
import com.galmevo.airplug.AirPlugRcMatchActivity;
import com.galmevo.airplug.AirPlugShareActivity;
import com.galmevo.airplug.AirPlugSmartThermostatActivity;
import com.galmevo.airplug.AirPlugTabActivity;
import com.galmevo.airplug.AirPlugTemperSetActivity;
import com.galmevo.airplug.AirplugElecTimeSetActivity;
import com.galmevo.airplug.AppAboutActivity;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.DeviceWifiChangeActivity;
import com.galmevo.airplug.PhoneAddDeviceActivity;
import com.galmevo.airplug.R;
import com.galmevo.airplug.STBPanelActivity;
import com.galmevo.airplug.SmartOnOrSleepActivity;
import com.galmevo.airplug.SmartSocketConfigerTwoActivity;
import com.galmevo.airplug.SmartSocketConfigerTwoV2Activity;
import com.galmevo.airplug.SmartSocketTimerListActivity;
import com.galmevo.airplug.SystemSettingsActivity;
import com.galmevo.airplug.WebPageActivity;
import com.galmevo.airplug.WujiaListActivity;
import com.galmevo.airplug.WujiaListTabActivity;
import com.galmevo.airplug.DevInfoActivity;
import com.galmevo.eplug.EPlugContralActivity;
import com.galmevo.eplug.EplugModInfoActivity;
import com.galmevo.rf.RFAddGroup;
import com.galmevo.rf.RFAddGroupActivity;
import com.galmevo.rf.RFGWDControlActivity;
import com.galmevo.rf.RFSelectActivity;
import com.galmevo.rf.light.RFLightTabActivity;
import com.galmevo.rf.lock.DoorLockTabActivity;
import com.galmevo.rf.magnetic.MagneticTabActivity;
import com.galmevo.rf.sfswitch.SFSwitchCtrlPanel;

public class UIHelper {

	/**
	 * 显示入口------------------------
	 *
	 */
	// 控制面板，is_from_list 总是传 true
	public static void showAirPlugControlPage(Activity activity, int handle, boolean is_from_list) {
		// The is_from_list argument is not used; the Bundle overload below is the path that
		// actually starts the activity.
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		b.putBoolean("is_from_list", true);
		showAirPlugControlPage(activity, b);
	}

	// 控制面板
	public static void showAirPlugControlPage(Activity activity, Bundle extra) {
		// Every key in the caller's Bundle is copied into the Intent as is, so the receiving tab
		// activity gets whatever keys the caller chose.
		Intent intent = new Intent();
		intent.setClass(activity, AirPlugTabActivity.class);
		intent.putExtras(extra);
		activity.startActivity(intent);
	}

	// 电控版转接板信息界面
	public static void showEPlugModInfo(Activity activity, int handle, boolean is_from_list) {
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		b.putBoolean("is_from_list", is_from_list);

		Intent intent = new Intent(activity, EplugModInfoActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}

	// 电控板控制界面
	public static void showEPlugControlPage(Activity activity, int handle, boolean is_from_list) {
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		b.putBoolean("is_from_list", is_from_list);

		Intent intent = new Intent(activity, EPlugContralActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}

	// 电控版 设备信息界面
	public static void showEPlugDevInfoPage(Activity activity, DevInfo dev) {
		// Uses the "slave_" keys that showDeviceInfoActivity also writes, but puts "isAirPlug"
		// false and leaves out "showAllInfo".
		Bundle b = new Bundle();
		b.putInt("slave_handle", dev.handle);
		b.putLong("slave_sn", dev.sn);
		b.putString("slave_name", dev.getShowNickorName());
		b.putInt("slave_type", dev.sub_type);
		b.putBoolean("isAirPlug", false);

		Intent intent = new Intent(activity, DevInfoActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}

	// 电控板 关于界面
	public static void showEPlugDevAboutPage(Activity activity, int handle) {
		Intent it = new Intent();
		it.putExtra("handle", handle);
		it.putExtra("is_v3_list", true);// 电控板
		it.setClass(activity, AppAboutActivity.class);
		activity.startActivity(it);
	}

	// 电控板 定时列表
	public static void showEPlugTimerListPage(Activity activity, int handle) {
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		Intent intent = new Intent(activity, SmartSocketTimerListActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}

	// 定时、用电量设置界面
	public static void showAirPlugElecTimeSetPage(Activity activity, int handle, int action) {
		// The action is passed through unchanged as "setting_action"; the target page decides
		// which setting it means.
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		b.putInt("setting_action", action);
		Intent intent = new Intent(activity, AirplugElecTimeSetActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
	}

	// 系统设置界面
	public static void showSystemSettingPage(Activity activity, int handle, int type) {
		Intent it = new Intent(activity, SystemSettingsActivity.class);
		it.putExtra("set_type", type);
		it.putExtra("handle", handle);
		activity.startActivity(it);
	}

	// 按类名打开页面，找不到类时只打印异常
	public static void showPage(Activity activity, String className, Bundle bundle) {
		// A bad class name only prints a stack trace and returns, so the caller gets no signal. An
		// exception thrown by startActivity itself, such as ActivityNotFoundException, is not
		// caught and reaches the caller.
		try {
			Class<?> clazz = Class.forName(className);
			Intent it = new Intent(activity, clazz);
			it.putExtras(bundle);
			activity.startActivity(it);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 修改设备 Wi-Fi
	public static void showResetDevWifiPage(Activity activity, int handle) {
		Intent intent = new Intent();
		intent.putExtra("handle", handle);
		intent.setClass(activity, DeviceWifiChangeActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 配置入口-----------------------------------------
	 *
	 */
	public static void showSmartConfigPage(Activity activity, int handle) {
		Intent intent;
		// The V2 configurator is chosen if either V2 flag is set. Only when both
		// is_support_config_V2 and is_support_config_pro_V2 are false does the older
		// SmartSocketConfigerTwoActivity open.
		if (!Config.getInstance().is_support_config_V2 && !(Config.getInstance().is_support_config_pro_V2)) {
			intent = new Intent(activity, SmartSocketConfigerTwoActivity.class);
		} else {
			intent = new Intent(activity, SmartSocketConfigerTwoV2Activity.class);
		}
		// This page reads the handle under "user_handle", not under the "handle" key that most
		// other pages here use.
		intent.putExtra("user_handle", handle);
		activity.startActivity(intent);
	}

	/**
	 * 其他页面入口------------------------------------------------
	 *
	 */
	// 显示网页，title 为 null 时不传标题
	public static void showWebViewPage(Context context, String url, String title) {
		Intent intent = new Intent(context, WebPageActivity.class);
		// These extras use long, fully qualified key strings instead of the short keys used by the
		// other pages.
		intent.putExtra("com.galmevo.activity.WebPageActivity.url", url);
		if (title != null)
			intent.putExtra("com.galmevo.activity.WebPageActivity.title", title);
		context.startActivity(intent);
	}

	// 设备信息界面
	public static void showDeviceInfoActivity(Activity activity, DevInfo dev, boolean showAllInfo) {
		// The display name comes from getShowNickorName, and the call delegates to the
		// field-by-field overload below.
		showDeviceInfoActivity(activity, showAllInfo, dev.getShowNickorName(), dev.handle, dev.sn, dev.sub_type);
	}

	/**
	 * 显示通用设备信息activity
	 * @param activity
	 * @param showAllInfo
	 * @param name 设备名称
	 * @param handle 句柄
	 * @param sn 序列号
	 * @param sub_type 子类型
	 */
	public static void showDeviceInfoActivity(Activity activity,
			boolean showAllInfo, @NonNull String name, int handle, long sn, int sub_type) {
		// name is marked @NonNull and goes into the Bundle as "slave_name" without a check.
		Intent it = new Intent(activity, DevInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("slave_name",name);
		bundle.putInt("slave_handle", handle);
		bundle.putLong("slave_sn", sn);
		bundle.putInt("slave_type", sub_type);
		bundle.putBoolean("showAllInfo", showAllInfo);// 是否显示全部信息
		it.putExtras(bundle);
		activity.startActivity(it);
	}

	// 添加对话框，可以根据用户配置跳转
	public static void showAddDevDialog(final Activity activity, final int handle) {
		final Config config = Config.getInstance(activity);
		// When is_add_dev_by_sn_only is set, no dialog is shown and the add-by-device page opens
		// at once. It gets the same "handle" and "isAddAir" Bundle as the second dialog item.
		if (config.is_add_dev_by_sn_only) {
			Intent intentToAddDevice = new Intent(activity, PhoneAddDeviceActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("handle", handle);
			bundle.putBoolean("isAddAir", true);
			intentToAddDevice.putExtras(bundle);
			activity.startActivity(intentToAddDevice);
		} else {

			StripDialog dialog = new StripDialog(activity);
			// The order of this array sets the order of the rows in the dialog.
			String[] titles = { activity.getString(R.string.add_new_air), activity.getString(R.string.add_pluged_air) };
			dialog.setItems(titles);

			StripDialog.ItemOnClickListener listener = new StripDialog.ItemOnClickListener() {

				@Override
				public void onItemClick(StripDialog dialog, String item, int witch) {
					// The item is matched by its visible text against the same string resources
					// used to build titles, so the two must stay in step. The index argument is
					// ignored, and a tap whose text matches neither item does nothing.
					if (item.equals(activity.getString(R.string.add_new_air))) {
						// The dialog is dismissed before the next page opens, so it is not left on
						// screen behind the new activity.
						dialog.dismiss();
						showSmartConfigPage(activity, handle);
					} else if (item.equals(activity.getString(R.string.add_pluged_air))) {
						dialog.dismiss();
						Intent intentToAddDevice = new Intent(activity, PhoneAddDeviceActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("handle", handle);
						bundle.putBoolean("isAddAir", true);
						intentToAddDevice.putExtras(bundle);
						activity.startActivity(intentToAddDevice);
					}
				}
			};

			dialog.setOnClickListener(listener);
			dialog.show();
		}
	}

	// 入眠和唤醒，采用一个界面，根据参数不同进行跳转
	public static void showSmartOnOrSleepActivity(Activity activity, boolean isSmartOn) {
		Bundle bundle = new Bundle();
		Intent localIntent = new Intent();
		// The if/else stores exactly the value of isSmartOn under "type": true for the wake-up
		// mode and false for the sleep mode.
		if (isSmartOn)
			bundle.putBoolean("type", true);
		else
			bundle.putBoolean("type", false);
		localIntent.putExtras(bundle);
		localIntent.setClass(activity, SmartOnOrSleepActivity.class);
		activity.startActivity(localIntent);
	}

	// 遥控器编辑
	public static void showRcEditPage(Activity activity, byte panelType, byte rCId, int handle) {
		Bundle bundle = new Bundle();
		// rc_id and panel_type are stored as bytes, so the receiver must read them as bytes.
		// showRcMatchPage writes the same three keys.
		bundle.putByte("rc_id", rCId);
		bundle.putByte("panel_type", panelType);
		bundle.putInt("handle", handle);
		UIHelper.showRcEditPage(activity, bundle);
	}

	/**
	 * All edit-page extras come from the caller's Bundle; the byte overload above is one way to
	 * build it.
	 */
	public static void showRcEditPage(Activity activity, Bundle extraData) {
		Intent intent = new Intent();
		intent.putExtras(extraData);
		intent.setClass(activity, AirPlugRcEditActivity.class);
		activity.startActivity(intent);
	}

	// 遥控器配对
	public static void showRcMatchPage(Activity activity, Bundle extraData) {
		Intent intent = new Intent();
		intent.putExtras(extraData);
		intent.setClass(activity, AirPlugRcMatchActivity.class);
		activity.startActivity(intent);
	}

	public static void showRcMatchPage(Activity activity, byte panelType, byte rCId, int handle) {
		Bundle bundle = new Bundle();
		bundle.putByte("rc_id", rCId);
		bundle.putByte("panel_type", panelType);
		bundle.putInt("handle", handle);
		UIHelper.showRcMatchPage(activity, bundle);
	}

	/**
	 * Takes a Context rather than an Activity. If the Context is not an Activity, Android requires
	 * FLAG_ACTIVITY_NEW_TASK, which is not set here.
	 */
	public static void showSTBPanel(Context context, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, STBPanelActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void showSTBPanel(Context context, int handle) {
		Bundle bundle = new Bundle();
		bundle.putInt("handle", handle);
		UIHelper.showSTBPanel(context, bundle);
	}

	public static void showSmartThermostat(Context context, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, AirPlugSmartThermostatActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void showSmartThermostat(Context context, int handle) {
		Bundle bundle = new Bundle();
		bundle.putInt("handle", handle);
		UIHelper.showSmartThermostat(context, bundle);
	}

	// 温度曲线设置
	public static void showTemperCurve(Activity activity, int handle) {
		Intent intent = new Intent(activity, AirPlugTemperSetActivity.class);
		intent.putExtra("handle", handle);
		activity.startActivity(intent);
	}

	// 滚轮对话框，蓝色标题
	public static void showDefualtDialog(final BaseActivity activity,
			CustomSlidDialog.WheelViewDialogAttach wheelDialogAttach,
			final View.OnClickListener positiveClickListner, String title) {
		// positiveClickListner is called without a null check, so callers must pass a listener.
		// Cancel only dismisses and calls nothing back.
		final CustomSlidDialog clDialog = CustomSlidDialog
				.wheelDialog(activity, wheelDialogAttach);
		clDialog.setTitle(title);
		clDialog.setTitleTextColor(activity.getResources().getColor(
				R.color.main_blue));
		clDialog.setPositiveButton(activity.getString(R.string.common_ok),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the caller's listener runs, so that
						// listener sees the dialog already closed.
						clDialog.dismiss();
						positiveClickListner.onClick(v);
					}
				});
		clDialog.setNegativeButton(activity.getString(R.string.common_cancle),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clDialog.dismiss();
					}
				});
		clDialog.show();
	}

	// 滚轮对话框，标题和按钮同为蓝色
	public static void showDefualtDialogSameColor(final BaseActivity activity,
			CustomSlidDialog.WheelViewDialogAttach wheelDialogAttach,
			final View.OnClickListener positiveClickListner, String title, int titleGravity) {
		final CustomSlidDialog clDialog = CustomSlidDialog.wheelDialog(activity,wheelDialogAttach);
		clDialog.setLineColor(activity.getResources().getColor(R.color.line_gray));
		clDialog.setTitleGravity(titleGravity);
		clDialog.setTitle(title);
		// The dimension comes back in pixels and is turned back into sp by ScreenUtil.px2sp before
		// it is given to setTitleSize.
		float titleSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_big);
		clDialog.setTitleSize(ScreenUtil.px2sp(activity, titleSize),2);
		clDialog.setTitleTextColor(activity.getResources().getColor(R.color.main_blue));
		clDialog.setButtonTextColor(activity.getResources().getColor(R.color.main_blue));
		clDialog.setPositiveButton(activity.getString(R.string.common_ok),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						clDialog.dismiss();
						positiveClickListner.onClick(v);
					}
				});
		clDialog.setNegativeButton(activity.getString(R.string.common_cancle),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clDialog.dismiss();
					}
				});
		clDialog.show();
	}

	public static void showDefualtDialogGrayColor(final BaseActivity activity,
			CustomSlidDialog.WheelViewDialogAttach wheelDialogAttach,
			final View.OnClickListener positiveClickListner,
			final View.OnClickListener negativeClickListner, String title, int titleGravity){
		// One gray color is used for the divider lines, the title and both buttons.
		int dialogColor = activity.getResources().getColor(R.color.dialog_text_gray);
		final CustomSlidDialog clDialog = CustomSlidDialog.wheelDialog(activity,wheelDialogAttach);
		clDialog.setLineColor(dialogColor);
		clDialog.setTitleGravity(titleGravity);
		clDialog.setTitle(title);
		clDialog.setTitleTextColor(dialogColor);
		clDialog.setButtonTextColor(dialogColor);
		clDialog.setPositiveButton(activity.getString(R.string.common_ok),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						clDialog.dismiss();
						positiveClickListner.onClick(v);
					}
				});
		clDialog.setNegativeButton(activity.getString(R.string.common_cancle),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clDialog.dismiss();
						// Unlike the two dialogs above, cancel here also calls the caller's
						// negative listener after dismissing, so both listeners must be non-null.
						negativeClickListner.onClick(v);
					}
				});
		clDialog.show();
	}

	// 曲线页面
	public static void showAirplugCurve(Activity activity, int handle) {
		Intent intent = new Intent(activity, AirPlugCurveActivity.class);
		intent.putExtra("handle", handle);
		activity.startActivity(intent);
	}

	// 排行榜
	public static void showAirplugRank(Activity activity, int handle) {
		Intent intent = new Intent(activity, AirPlugRankActivity.class);
		intent.putExtra("handle", handle);
		activity.startActivity(intent);
	}

	// 分享
	public static void showAirplugShare(Activity activity, int handle,
			int rank_type) {
		Intent intent = new Intent(activity, AirPlugShareActivity.class);
		intent.putExtra("handle", handle);
		intent.putExtra("rank_type", rank_type);
		activity.startActivity(intent);
	}

	// 定时编辑入口，周期定时先弹出类型选择
	public static void showPeriodTimerEditPage(final Activity activity, final TimerApi timerApi,
			final int handle, final int id) {
		// A null timerApi shows nothing and opens no page.
		if (timerApi == null) {
			return;
		}
		// Period timers first ask which kind to edit. Any other timer goes straight to the edit
		// page with type 0.
		if (timerApi.isPeriodTimer()) {
			StripDialog stripDialog = new StripDialog(activity);
			String[] titles = {
					activity.getString(R.string.appli_oper_timer_on),
					activity.getString(R.string.appli_oper_timer_off),
					activity.getString(R.string.appli_aper_timer_period) };
			int[] titleColors = {
					activity.getResources().getColor(R.color.strip_text),
					activity.getResources().getColor(R.color.strip_text),
					activity.getResources().getColor(R.color.strip_text) };
			stripDialog.setItems(titles, titleColors);

			StripDialog.ItemOnClickListener listener = new StripDialog.ItemOnClickListener() {

				@Override
				public void onItemClick(StripDialog sDialog, String item,
						int witch) {
					sDialog.dismiss();
					// Each row maps to a type code: timer on gives 1, timer off gives 2, period
					// gives 3. Text that matches none of them leaves type 0 and clicked false, but
					// the edit page still opens with type 0.
					int type = 0;
					boolean clicked = true;
					if (item.equals(activity.getString(R.string.appli_oper_timer_on))) {
						type = 1;
					} else if (item.equals(activity
							.getString(R.string.appli_oper_timer_off))) {
						type = 2;
					} else if (item.equals(activity
							.getString(R.string.appli_aper_timer_period))) {
						type = 3;
					} else {
						clicked = false;
					}
					// The click flag is reported only when the caller is the timer list activity.
					// From any other activity the flag is dropped and only the edit page opens.
					if (activity instanceof SmartSocketTimerListActivity)
						((SmartSocketTimerListActivity) activity)
								.setAddClicked(clicked);
					timerApi.gotoTimerEditPage(activity, handle, id, type);
				}
			};

			stripDialog.setOnClickListener(listener);
			stripDialog.show();
		} else {
			timerApi.gotoTimerEditPage(activity, handle, id, 0);
		}

	}

	// 汽车模式
	public static void showAirPlugForCar(Context context, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, AirPlugForCarActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void showAirPlugForCar(Context context, int handle) {
		Bundle bundle = new Bundle();
		bundle.putInt("handle", handle);
		UIHelper.showAirPlugForCar(context, bundle);
	}

	// 汽车模式消息通知
	public static void showAirPlugForCarMsg(Context context, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, AirPlugForCarMsgActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void showAirPlugForCarMsg(Context context, int handle) {
		Bundle bundle = new Bundle();
		bundle.putInt("handle", handle);
		UIHelper.showAirPlugForCarMsg(context, bundle);
	}

	// 配置模式切换引导，简单对话框
	public static void showUpgradeGuideDialog(final Activity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.pop_tips_upgrade_guide, null, false);
		final CustomSlidDialog clDialog = CustomSlidDialog
				.msgDefualtDialog(activity);
		// The dialog height is five times the pixel size of 56dp as converted by ScreenUtil.dp2px.
		clDialog.setDialogRealHeight(ScreenUtil.dp2px(activity, 56) * 5);
		clDialog.setTitle(activity.getString(R.string.smart_config_mode_change));
		clDialog.setContentView(view);
		// The inflated view has its own OK button, and that button is the only close action set
		// here.
		view.findViewById(R.id.btn_upgrade_guide_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						clDialog.dismiss();
					}
				});
		clDialog.show();
	}

	/**
	 * 射频灯通用入口
	 * @param activity
	 * @param handle
	 */
	public static void showRFLightPage(Activity activity, int handle) {
		// The short form opens the light page for a single device: group id 0 and is_group_ctrl
		// false.
		showRFLightPage(activity, handle, (byte)0, false);
	}
	public static void showRFLightPage(Activity activity, int handle, byte group_id, boolean is_group_ctrl) {
		Intent intent = new Intent(activity, RFLightTabActivity.class);
		intent.putExtra("handle", handle);
		// group_id is put as a byte extra, so the receiver must read it with getByteExtra.
		intent.putExtra("group_id", group_id);
		intent.putExtra("is_group_ctrl", is_group_ctrl);
		activity.startActivity(intent);
	}

	/**
	 * 显示分享页面
	 * @param activity 当前 activity
	 * @param content 内容
	 * @param content_title 标题
	 * @param content_pic_url 图片 url
	 * @param url 网址
	 * @param callback 传给 setCallBack
	 */
	public static void showShare(Activity activity, String content,String content_title, String content_pic_url, String url, boolean callback) {
		 // The SDK is initialised with this activity before the OnekeyShare instance is built and
		 // shown.
		 ShareSDK.initSDK(activity);
		 // Every share logs the full content, title, picture URL and link at error level.
		 Log.Activity.e("---share content: " + content + ", content_title: " + content_title + ", content_pic_url: " + content_pic_url + ", url: " + url);
		 OnekeyShare oks = new OnekeyShare();
		 //关闭sso授权
		 oks.disableSSOWhenAuthorize();
		 // text是分享文本，所有平台都需要这个字段
		 oks.setText(content + " ");
		 oks.setTitle(content_title);
		 oks.setImageUrl(content_pic_url);
		 oks.setTitleUrl(url);
		 // url仅在微信（包括好友和朋友圈）中使用
		 oks.setUrl(url);
		 oks.setCallBackUrl(url);
		 // The boolean is passed straight to setCallBack, and the same url also becomes the
		 // callback URL.
		 oks.setCallBack(callback);
		 // site是分享此内容的网站名称，仅在QQ空间使用
		 oks.setSite(activity.getString(R.string.app_name));
		 // siteUrl是分享此内容的网站地址，仅在QQ空间使用
		 oks.setSiteUrl("http://www.vendor.example");
		 // 启动分享GUI
		 oks.show(activity);
	}

	/**
	 * 锁 通用入口
	 * @param activity
	 * @param extra 额外数据
	 */
	public static void showGatelockControlPage(Activity activity, Bundle extra) {
		Intent intent = new Intent();
		intent.setClass(activity, DoorLockTabActivity.class);
		intent.putExtras(extra);
		activity.startActivity(intent);
	}

	/**
	 * RF网关控制面板通用入口
	 * @param activity
	 * @param extra 额外信息
	 */
	public static void showRFGWDControlPage(Activity activity, Bundle extra) {
		Intent intent = new Intent();
		intent.setClass(activity, RFGWDControlActivity.class);
		intent.putExtras(extra);
		activity.startActivity(intent);
	}

	/**
	 * RF 设备分组
	 * @param activity Activity
	 * @param handle 0 表示所有网关
	 */
	/* 分组编辑入口 */
	public static void showEditGroupPage(Activity activity, int handle) {
		// handle 0 counts RF devices across all gateways through UserManager. Any other handle
		// asks CLib for the devices of that gateway only.
		int rfCnt;//射频设备总数
		if (handle == 0) {
			rfCnt = UserManager.sharedUserManager().getAllRFDevInfo().size();
		} else {
			rfCnt = CLib.getAllRFDevInfo(handle).size();
		}
		// More than one device opens the selection page first. Exactly one skips selection and
		// opens the group page for that device with group id 0. None shows a toast. For example, a
		// gateway with 3 RF devices goes to RFSelectActivity, while one with 1 goes straight to
		// RFAddGroupActivity.
		if (rfCnt > 1) {
			showRFSelectPage(activity, handle);
		} else if (rfCnt == 1) {
			RFAddGroup rfAddGroup;
			if (handle == 0) {
				// The device list is fetched again here rather than reused from the count step;
				// its first and only entry supplies the handle.
				rfAddGroup = new RFAddGroup(UserManager.sharedUserManager()
						.getAllRFDevInfo().get(0).handle, (byte)0);
			} else {
				rfAddGroup = new RFAddGroup(CLib.getAllRFDevInfo(handle).get(0).handle, (byte)0);
			}
			showAddGroupPage(activity, rfAddGroup);
		} else {
			AlertToast.showAlert(activity,activity.getString(R.string.no_rfgw_type_dev));
		}
	}

	/* 选择射频设备页面入口 */
	public static void showRFSelectPage(Activity activity, int handle) {
		Intent intent = new Intent();
		intent.setClass(activity, RFSelectActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("handle", handle);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	/* 射频分组设置页面入口 */
	public static void showAddGroupPage(Activity activity,
			RFAddGroup rfAddGroup) {
		Intent intent = new Intent();
		intent.setClass(activity, RFAddGroupActivity.class);
		// The whole RFAddGroup object travels as one extra. This compiles only because it matches
		// a Serializable or Parcelable putExtra overload.
		intent.putExtra("rfAddGroup", rfAddGroup);
		activity.startActivity(intent);
	}

	/**
	 * 射频网关设备列表入口
	 * @param activity
	 * @param handle
	 */
	public static void showWujiaListPage(Activity activity, int handle) {

		Intent intent = new Intent();
		Bundle extras = new Bundle();
		// With group support on, the tabbed list opens; otherwise the plain list does. Both get
		// the same "handle" extra.
		if (Config.getInstance(activity).is_support_group) {// 分组
			intent.setClass(activity, WujiaListTabActivity.class);
		} else {
			intent.setClass(activity, WujiaListActivity.class);
		}
		extras.putInt("handle", handle);
		intent.putExtras(extras);
		activity.startActivity(intent);

		/*
		 * 关闭其他activity
		 */
		ActivityManagement.getInstance().finishAllActivity();
	}


	/**
	 * 门磁 通用入口
	 * @param activity
	 * @param extra 额外数据
	 */
	public static void showMagneticControlPage(Activity activity, Bundle extra) {
		Intent intent = new Intent();
		intent.setClass(activity, MagneticTabActivity.class);
		intent.putExtras(extra);
		activity.startActivity(intent);
	}



	/**
	 * 电子安防  入口------------------------------------------------
	 *
	 */
	// 单路开关入口
	public static void showDHXSwitchControlPage(Activity activity, int slave_handle) {
		// The argument is a slave handle, but the switch panel reads it under the plain "handle"
		// key.
		Intent intent = new Intent(activity, SFSwitchCtrlPanel.class);
		intent.putExtra("handle", slave_handle);
		activity.startActivity(intent);
	}


	/**
	 * Same idea as the name-based showPage, but the class is checked at compile time, so there is
	 * no ClassNotFoundException to catch.
	 */
	public static void showPage(Activity sender, Class<?> toCls, Bundle extra){
		Intent intent = new Intent();
		intent.setClass(sender, toCls);
		intent.putExtras(extra);
		sender.startActivity(intent);
	}

}
