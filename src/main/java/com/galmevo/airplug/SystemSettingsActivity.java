/*
 * Settings screen for either the app alone or one device, chosen by the "handle" extra, where 0
 * means no device. onCreate reads the handle, inflates the layout and looks up the device. It then
 * restores the sound, vibration, push and temperature-unit choices, and initView shows or hides
 * the rows that apply. The fields dev, wuDev and elecObj are shared state, reloaded by getDevInfo
 * on create, on start, before device actions and on several library callback events. Language and
 * theme changes save the choice, then restart SplashActivity with a user handle so the app reloads
 * under the new setting.
 */
package com.galmevo.airplug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.Slave;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UIHelper;
import com.ixnezo.common.UserManager;
import com.ixnezo.devtype.ShareData;
import com.ixnezo.devtype.WuDev;
import com.ixnezo.typeapis.ElecApi;
import com.ixnezo.utils.ActivityManagement;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.ElecSetUtils;
import com.ixnezo.utils.LanguageManager;
import com.ixnezo.utils.Log;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.SoundUtls;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.EditTextWatcher;

public class SystemSettingsActivity extends BaseActivity{
	
	private Bundle Extras;
	/**
	 * Device or user handle from the intent; it stays 0 when the extra is missing, and
	 * setViewVisibility then shows only app-wide rows. It is also the handle passed to every CLib
	 * control call here.
	 */
	private int handle;
	public static final String SET_TYPE = "set_type";
	public static final int SET_TYPE_APPSET = 0x01;
	public static final int SET_TYPE_AIRPLUGSET = 0x02;
	public static final int SET_TYPE_EPLUGSET = 0x03;
	public static final int SET_TYPE_TMC_JNB = 0x04;
	public static final int SET_TYPE_TMC_YILIN = 0x05;
	public static final int SET_TYPE_PDC_JCX = 0x06;
	public static final int SET_TYPE_LEDE = 0x07;
	public static final int SET_TYPE_HTCHP = 0x08;
	public static final int SET_TYPE_CHIFFO = 0x09;
	/**
	 * Set by getDevInfo, which resets it to null first, so after a failed lookup it is null rather
	 * than stale; each click path checks it for null.
	 */
	private DevInfo dev = null;
	/**
	 * Device-type helper resolved from dev; getDevInfo does not clear it when dev becomes null, so
	 * it can still hold the previous device's value.
	 */
	private WuDev wuDev;

	private ImageView imgParaAdjust;              //机器参数校准界面
	private ImageView img_nickname;
	private ImageView img_pwd;
	private ImageView img_info;
	private ImageView img_sound;
	private ImageView img_viabate;
	private ImageView img_push;
    private CheckBox cbSound;            //警报声音
    private CheckBox cbViabate;          //警报震动
    private CheckBox cbPush;        //消息推送
    private CheckBox cbLedSet;

	private ImageView viewCn;
	private ImageView viewCnTw;
	private ImageView viewEn;
	private TextView ledmodeSelectVal;
	private ImageView ledModeImgOn;
	private ImageView ledModeImgOff;
	private ImageView ledModeImgSmart;

	/* 用户昵称切换 */
	private View viewNickname;
	private View viewPwd;
	
	/* 程序设置切换 */
	private View viewAppSet;
	private View viewAccountSet;
	
	/* 程序样式切换 */
	private View viewStyle;
	private ImageView ivColodTheme;
    private ImageView ivWarmTheme;
    private View viewStyleDesp;

	/**
	 * Handle sent to SplashActivity on restart; while it is 0 the restart paths send handle
	 * instead.
	 */
	private int phoneUserHandle; /*手机用户handle*/	
	
	/*取得声音控制实*/
	private SoundUtls soundUtls;
	private View rel_push; 	
	
	private View viewElecSetBar;

	private RelativeLayout electicPeak;
	private RelativeLayout electicValley;
	private ImageView imgPeak;
	private ImageView imgValley;
	private TextView txtvPeakSetBar;
	private TextView txtvValleySetBar;
	
	private RelativeLayout paraAdjust;//校准
	private View paraAdjustTop;

	private RelativeLayout tempSetLayout;
	private RelativeLayout tempCentiLayout;
	private ImageView tempCentiImg;
	private ImageView tempCentiSelector;
	private RelativeLayout tempFahLayout;
	private ImageView tempFahImg;
	private ImageView tempFahSelector;
	private RelativeLayout relFeedbackTitle;
	private RelativeLayout relSound;
	private RelativeLayout relVibrate;
	private RelativeLayout relAccountInfo;

	private RelativeLayout relLang;

	//检测中文繁体支持
	private RelativeLayout relLangCn;
	private RelativeLayout relLangCnTw;
	private RelativeLayout relLangEn;
	//中文简体繁体合并
	private RelativeLayout relLangSelect;
	private TextView tvLangSelect;
	private ImageView imvLangSelect;

	private View view_lede_cb;
	private View view_ledmode;
	private View view_led_list;

	/**
	 * Non-null only when the device type returns an electricity API; it gates the peak/valley rows
	 * in setViewVisibility and the time labels in getDevInfo.
	 */
	private ElecApi elecObj;
	/**
	 * Tints the four right-arrow icons with the theme colour main_color, the same tint initSubView
	 * gives the row icons.
	 */
	private void setRightArrowColor() {
		ImageView imgView = (ImageView)findViewById(R.id.img_peak_right);
		imgView.setColorFilter(main_color);
		imgView = (ImageView)findViewById(R.id.img_valley_right);
		imgView.setColorFilter(main_color);
		imgView = (ImageView)findViewById(R.id.img_adjust_right);
		imgView.setColorFilter(main_color);	
		imgView = (ImageView)findViewById(R.id.img_style_right);
		imgView.setColorFilter(main_color);	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Extras = getIntent().getExtras();
		if (Extras != null){
			handle = Extras.getInt("handle", 0);
		}
		setContentView(R.layout.sys_settings);	
        setTitleVisibility(true);
		setTitle(getString(R.string.sys_settings_title));
		
		// Loads dev so the push flag below can use the per-device key instead of the system-wide
		// one.
		getDevInfo();
		
		cbSound.setChecked(ConfigUtils.getSoundEnable());
		cbViabate.setChecked(ConfigUtils.getViabrateEnable());
		if (dev != null) {
			// Per-device push flag, keyed by the formatted serial; without a device the
			// system-wide flag is used.
			cbPush.setChecked(ConfigUtils.getPushEnable(MyUtils.FormatSn(dev.sn)));
		}
		else {
			cbPush.setChecked(ConfigUtils.getSysPushEnable());
		}

		// Exactly one of the two selector marks is visible, matching the stored unit; any stored
		// value other than Celsius shows Fahrenheit.
		if(Config.getInstance(this).getTempUnit()==Config.TEMP_UINT_CENTI){
			tempCentiSelector.setVisibility(View.VISIBLE);
			tempFahSelector.setVisibility(View.GONE);
		}else{
			tempCentiSelector.setVisibility(View.GONE);
			tempFahSelector.setVisibility(View.VISIBLE);
		}
		// Must be created before initView, which sets up its default sound pool and seeds it from
		// the checkbox states.
		soundUtls = new SoundUtls();/*取得声音控制实例*/
		initView();
	}
	
	
	@Override
	protected void initSubView(){
		super.initSubView();

		rel_push = this.findViewById(R.id.rel_push);
		img_nickname = (ImageView) findViewById(R.id.img_nickname);
		img_pwd = (ImageView) findViewById(R.id.img_pwd);
		img_info = (ImageView) findViewById(R.id.img_info);
		img_sound = (ImageView) findViewById(R.id.img_sound);
		img_viabate = (ImageView) findViewById(R.id.img_viabate);
		img_push = (ImageView) findViewById(R.id.img_push);
		
		img_nickname.setColorFilter(main_color);
		img_pwd.setColorFilter(main_color);
		img_info.setColorFilter(main_color);
		img_sound.setColorFilter(main_color);
		img_viabate.setColorFilter(main_color);
		img_push.setColorFilter(main_color);
		
		cbLedSet = (CheckBox) findViewById(R.id.cb_eb_led);
        cbSound = (CheckBox) findViewById(R.id.cb_sound);
        cbViabate = (CheckBox) findViewById(R.id.cb_viabate);
        cbPush = (CheckBox) findViewById((R.id.cb_push));
        viewCn = (ImageView) findViewById(R.id.img_lan_cn);
        viewCnTw = (ImageView) findViewById(R.id.img_lan_cn_tw);
        viewEn = (ImageView) findViewById(R.id.img_lan_en);
        viewNickname = findViewById(R.id.rel_nickname);
        viewPwd = findViewById(R.id.rel_pwd);
        viewAppSet = findViewById(R.id.ll_app_set);
        viewAccountSet = findViewById(R.id.ll_accout_set);
        viewStyle = findViewById(R.id.ll_style_control);
        ivColodTheme = (ImageView) findViewById(R.id.iv_theme_cold);
        ivWarmTheme = (ImageView) findViewById(R.id.iv_theme_warm);
        viewStyleDesp = findViewById(R.id.tl_theme_container);
    	viewElecSetBar = findViewById((R.id.view_elec_top_bar));

    	tempSetLayout = (RelativeLayout)findViewById(R.id.rel_temp_unit_set);
		tempCentiLayout = (RelativeLayout)findViewById(R.id.rel_temp_centi);
		tempCentiImg = (ImageView)findViewById(R.id.img_temp_centi_logo);
		tempCentiSelector = (ImageView)findViewById(R.id.img_temp_centi_set);
		tempFahLayout = (RelativeLayout)findViewById(R.id.rel_temp_fah);
		tempFahImg = (ImageView)findViewById(R.id.img_temp_fah_logo);
		tempFahSelector = (ImageView)findViewById(R.id.img_temp_fah_set);
		txtvPeakSetBar = (TextView)findViewById(R.id.txtv_peak_time);
		txtvValleySetBar = (TextView)findViewById(R.id.txtv_valley_time);
		relFeedbackTitle = (RelativeLayout)findViewById(R.id.ll_style_control_);
		relSound = (RelativeLayout)findViewById(R.id.rel_sound);
		relVibrate = (RelativeLayout)findViewById(R.id.rel_viabate);
		relAccountInfo = (RelativeLayout)findViewById(R.id.rel_account_title);
		tempCentiImg.setColorFilter(main_color);
		tempFahImg.setColorFilter(main_color);
		tempCentiSelector.setColorFilter(main_color);
		tempFahSelector.setColorFilter(main_color);
		electicPeak = (RelativeLayout) findViewById(R.id.rel_elec_peak_setting);
		electicValley = (RelativeLayout) findViewById(R.id.rel_elec_valley_setting);
		imgPeak = (ImageView) findViewById(R.id.img_peak_icon);
		imgValley = (ImageView) findViewById(R.id.img_valley_icon);
		View view_info = findViewById(R.id.rel_info);

		relLang = (RelativeLayout)findViewById(R.id.rel_lang);
		relLangSelect = (RelativeLayout)findViewById(R.id.rel_lang_select);
		tvLangSelect = (TextView) findViewById(R.id.tv_lang_select);
		imvLangSelect = (ImageView) findViewById(R.id.imv_lang_select);

		relLangCn = (RelativeLayout)findViewById(R.id.rel_lang_cn);
		relLangCnTw = (RelativeLayout)findViewById(R.id.rel_lang_cn_tw);
		relLangEn = (RelativeLayout)findViewById(R.id.rel_lang_en);
		
		View view_theme_blue = findViewById(R.id.rl_theme_blue);
		View view_theme_red = findViewById(R.id.rl_theme_red);

		view_lede_cb = findViewById(R.id.rel_eb_led);
		view_ledmode = findViewById(R.id.linearlayout_ledmode_title);
		view_led_list = findViewById(R.id.linearlayout_ledmode_list);
		View view_led1 = findViewById(R.id.linearlayout_ledmode_item1);
		View view_led2 = findViewById(R.id.linearlayout_ledmode_item2);
		View view_led3 = findViewById(R.id.linearlayout_ledmode_item3);
		ledmodeSelectVal = (TextView)findViewById(R.id.view_air_led_mode_val);
		ledModeImgOn = (ImageView)findViewById(R.id.img_air_led_mode_on);
		ledModeImgOff = (ImageView)findViewById(R.id.img_air_led_mode_off);
		ledModeImgSmart = (ImageView)findViewById(R.id.img_air_led_mode_smart);

		AppStyleManager.setClickWhiteSelectorStyle(this, view_ledmode);
		AppStyleManager.setClickWhiteSelectorStyle(this, view_led1);
		AppStyleManager.setClickWhiteSelectorStyle(this, view_led2);
		AppStyleManager.setClickWhiteSelectorStyle(this, view_led3);


		viewCn.setColorFilter(main_color);
		viewCnTw.setColorFilter(main_color);
		viewEn.setColorFilter(main_color);
		imgPeak.setColorFilter(main_color);
		imgValley.setColorFilter(main_color);
		ledModeImgOn.setColorFilter(main_color);
		ledModeImgOff.setColorFilter(main_color);
		ledModeImgSmart.setColorFilter(main_color);

		paraAdjustTop = findViewById(R.id.view_para_top_bar);
		paraAdjust = (RelativeLayout)findViewById(R.id.parameter_adjust_setting);
		imgParaAdjust = (ImageView) findViewById(R.id.img_adjust_icon);
		imgParaAdjust.setColorFilter(main_color);

		setRightArrowColor();
		
		//设置行风格
		AppStyleManager.setClickWhiteSelectorStyle(this, viewNickname);
		AppStyleManager.setClickWhiteSelectorStyle(this, viewPwd);
		AppStyleManager.setClickWhiteSelectorStyle(this, viewAppSet);
		AppStyleManager.setClickWhiteSelectorStyle(this, viewAccountSet);
		AppStyleManager.setClickWhiteSelectorStyle(this, viewStyle);
        AppStyleManager.setClickWhiteSelectorStyle(this, view_info);
        AppStyleManager.setClickWhiteSelectorStyle(this, relLangCn);
        AppStyleManager.setClickWhiteSelectorStyle(this, relLangCnTw);
        AppStyleManager.setClickWhiteSelectorStyle(this, relLangEn);
        AppStyleManager.setClickWhiteSelectorStyle(this, tempCentiLayout);
        AppStyleManager.setClickWhiteSelectorStyle(this, tempFahLayout);
        AppStyleManager.setClickWhiteSelectorStyle(this, electicPeak);
        AppStyleManager.setClickWhiteSelectorStyle(this, electicValley);
        AppStyleManager.setClickWhiteSelectorStyle(this, paraAdjust);

		setSubViewOnClickListener(viewNickname);
		setSubViewOnClickListener(viewPwd);
        setSubViewOnClickListener(view_info);
        setSubViewOnClickListener(cbSound);
        setSubViewOnClickListener(cbViabate);
        setSubViewOnClickListener(cbPush);
        setSubViewOnClickListener(relLangSelect);
        setSubViewOnClickListener(relLangCn);
        setSubViewOnClickListener(relLangCnTw);
        setSubViewOnClickListener(relLangEn);
        setSubViewOnClickListener(view_theme_blue);
        setSubViewOnClickListener(view_theme_red);
        setSubViewOnClickListener(tempCentiLayout);
        setSubViewOnClickListener(tempFahLayout);
        setSubViewOnClickListener(electicPeak);
        setSubViewOnClickListener(electicValley);
        setSubViewOnClickListener(paraAdjust);
        // The same view as cbLedSet, looked up again by id; its click reaches onClickLedCheckBox.
        setSubViewOnClickListener(findViewById(R.id.cb_eb_led));
	}

	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		super.baseViewOnClickListerCallBack(v);
		int rs_id = v.getId();
        if (rs_id == R.id.rel_nickname) {
            ChangeNickName();
        } else if (rs_id == R.id.rel_pwd) {
            ChangePwd();
        } else if (rs_id == R.id.rel_info) {
            onClickInfo();
        } else if (rs_id == R.id.cb_sound) {
            onClickSound();
        } else if (rs_id == R.id.cb_viabate) {
            onClickViabate();
        } else if (rs_id == R.id.cb_push) {
            onClickPush();
        } else if (rs_id == R.id.rel_lang_cn) {
            onClickLangCn();
        } else if (rs_id == R.id.rel_lang_cn_tw) {
            onClickLangCnHant();
        } else if (rs_id == R.id.rel_lang_en) {
            onClickLangEn();
        } else if (rs_id == R.id.rl_theme_blue) {
            onClickStyleCold();
        } else if (rs_id == R.id.rl_theme_red) {
            onClickStyleOrg();
        } else if (rs_id == R.id.rel_temp_centi) {
            onClickTempCenti();
        } else if (rs_id == R.id.rel_temp_fah) {
            onClickTempFah();
        } else if (rs_id == R.id.rel_elec_peak_setting) {
            onClickPeakSet();
        } else if (rs_id == R.id.rel_elec_valley_setting) {
            onClickValleySet();
        } else if (rs_id == R.id.parameter_adjust_setting) {
            onClickParaAdjustSet();
        } else if(rs_id == R.id.cb_eb_led) {
			onClickLedCheckBox(v);
		} else if (rs_id == R.id.rel_lang_select) {
			showLangMenu();
		}
	}

	/**
	 * Fills a slide dialog with the supported language labels and icons, starting at the current
	 * offset. On a pick it dismisses the dialog and maps the label to a language id. It returns
	 * early if that id is unsupported or already active; otherwise it saves the id, switches the
	 * locale and restarts through SplashActivity before finishing this screen.
	 */
	private void showLangMenu() {
		CustomSlidDialog customSlidDialog = new CustomSlidDialog(this);
		LanguageManager.getInstance();
		customSlidDialog.setSelectedStripItems(LanguageManager.supportStrings, LanguageManager.getInstance().supportIcons, LanguageManager.getInstance().getOffset(), new CustomSlidDialog.CustomSlidDialogItemOnClickListener() {
			@Override
			public void onItemClick(CustomSlidDialog dialog, String item, int witch) {
				dialog.dismiss();
				LanguageManager languageManager = LanguageManager.getInstance();
				String langId = languageManager.getLanguageId(item);
				if (!languageManager.isSupportLanguage(langId)) return;
				if (ConfigUtils.getLanguage().equals(langId)) return;
				ConfigUtils.setLanguage(langId);
				// 更新本地配置语言文件
				ConfigUtils.switchLanguage(langId, getBaseContext());
				Intent it = new Intent();
				it.putExtra("phoneuser_is_online", true);
				// When no phone-user handle was resolved, the device handle is sent instead; the
				// fixed-language handlers and setAppStyle use the same fallback.
				if (phoneUserHandle == 0) {
					it.putExtra("phoneuser_handle", handle);
				} else {
					it.putExtra("phoneuser_handle", phoneUserHandle);
				}
				it.setClass(SystemSettingsActivity.this, SplashActivity.class);
				SystemSettingsActivity.this.startActivity(it);
				finish();
			}
		});
		customSlidDialog.show();
	}

	/**
	 * Starts by hiding the style and account rows. With no device (handle 0) it shows the app-wide
	 * rows. With a device it shows the electricity rows only when elecObj exists, the language is
	 * "zh" and Config reports isWujia; otherwise it hides the app settings group. The checks after
	 * the branch run last and override it for the language, temperature, LED and push rows.
	 */
	private void setViewVisibility() {
		viewStyle.setVisibility(View.GONE);
		viewStyleDesp.setVisibility(View.GONE);		
		relAccountInfo.setVisibility(View.GONE);
		viewNickname.setVisibility(View.GONE);
		viewPwd.setVisibility(View.GONE);
		if(handle == 0){
			viewAccountSet.setVisibility(View.GONE);
			viewAppSet.setVisibility(View.VISIBLE);
			relFeedbackTitle.setVisibility(View.VISIBLE);
			relSound.setVisibility(View.VISIBLE);
			relVibrate.setVisibility(View.VISIBLE);
			rel_push.setVisibility(View.GONE);
			tempSetLayout.setVisibility(View.VISIBLE);
			tempCentiLayout.setVisibility(View.VISIBLE);
			tempFahLayout.setVisibility(View.VISIBLE);
			viewElecSetBar.setVisibility(View.GONE);
			electicPeak.setVisibility(View.GONE);
			electicValley.setVisibility(View.GONE);
			paraAdjustTop.setVisibility(View.GONE);
			paraAdjust.setVisibility(View.GONE);
			relLang.setVisibility(View.VISIBLE);
			relLangCn.setVisibility(View.VISIBLE);
			relLangEn.setVisibility(View.VISIBLE);
		}
		else{
			// All three conditions must hold; for example a device with an electricity API under
			// an English UI falls to the else branch and shows only the calibration row, if
			// supported.
			if(elecObj != null && "zh".equals(language) && Config._instance.isWujia()) {
				viewAppSet.setVisibility(View.VISIBLE);
				relFeedbackTitle.setVisibility(View.GONE);
				relSound.setVisibility(View.GONE);
				relVibrate.setVisibility(View.GONE);
				rel_push.setVisibility(View.GONE);
				tempSetLayout.setVisibility(View.GONE);
				tempCentiLayout.setVisibility(View.GONE);
				tempFahLayout.setVisibility(View.GONE);
				viewElecSetBar.setVisibility(View.VISIBLE);
				electicPeak.setVisibility(View.VISIBLE);
				electicValley.setVisibility(View.VISIBLE);
				// Calibration rows depend only on the device's airPlug capability flags, so both
				// device branches apply it.
				isShowParaAdjust();

				relLang.setVisibility(View.GONE);
				relLangCn.setVisibility(View.GONE);
				relLangEn.setVisibility(View.GONE);
			}
			else {
				viewAppSet.setVisibility(View.GONE);
				isShowParaAdjust();
			}
		}
		// A single supported language leaves nothing to choose, so the rows are hidden even when
		// the no-device branch showed them.
		if (ConfigUtils.languageManager.getSupportLanguages().size() <= 1) {
			relLang.setVisibility(View.GONE);
			relLangCn.setVisibility(View.GONE);
			relLangEn.setVisibility(View.GONE);
		}

		// This only makes the traditional Chinese row visible; when that language is unsupported
		// the row keeps its layout default.
		if (LanguageManager.getInstance().isSupportLanguage(LanguageManager.LanguageId.LANG_ZH_TW))
			relLangCnTw.setVisibility(View.VISIBLE);

		// Overrides what either branch set for the temperature rows. For example, with no device
		// the rows were shown above but disappear here when Fahrenheit is unsupported.
		if(!ConfigUtils.is_support_tempFah){
			tempSetLayout.setVisibility(View.GONE);
			tempCentiLayout.setVisibility(View.GONE);
			tempFahLayout.setVisibility(View.GONE);
		}else{
			tempSetLayout.setVisibility(View.VISIBLE);
			tempCentiLayout.setVisibility(View.VISIBLE);
			tempFahLayout.setVisibility(View.VISIBLE);
		}

		// For the "zsyj" vendor id, one selector row showing the current language's label and icon
		// replaces the separate Chinese and English rows; clicking it opens showLangMenu.
		if ((ConfigUtils.airplug_vendorid == "zsyj")) {
			relLangSelect.setVisibility(View.VISIBLE);
			LanguageManager languageManager = LanguageManager.getInstance();
			String langstr = ConfigUtils.getLanguage();
			tvLangSelect.setText(languageManager.getLanguageStr(langstr));
			imvLangSelect.setImageResource(languageManager.getLanguageIcon(langstr));

			relLangCn.setVisibility(View.GONE);
			relLangEn.setVisibility(View.GONE);
		}
		// Called last so the push row follows is_support_push_onoff, whatever the branches above
		// set.
		showEplugLed();
		setPushShowable();
	}

    /**
     * 普通机设置消息推送是否显示
     */
    private void setPushShowable() {
        if (ConfigUtils.is_support_push_onoff) {
            rel_push.setVisibility(View.VISIBLE);
        } else {
            rel_push.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示机器参数校准设置项
     */
    private void isShowParaAdjust() {
        boolean isSupport = isSupportParaAdjust();
        if(isSupport) {
            paraAdjustTop.setVisibility(View.VISIBLE);
            paraAdjust.setVisibility(View.VISIBLE);
        }else{
            paraAdjustTop.setVisibility(View.GONE);
            paraAdjust.setVisibility(View.GONE);
        }
    }

	/**
	 * Shows the LED switch and its top bar only when the device's eplug part reports LED control
	 * support, checking the box when led_onoff is 0x01. It never hides them, so in other cases
	 * they keep their layout visibility.
	 */
	private void showEplugLed() {
		if (dev != null && dev.eplug != null && dev.eplug.is_support_ctrl_led) {
			view_lede_cb.setVisibility(View.VISIBLE);
			findViewById(R.id.view_led_topbar).setVisibility(View.VISIBLE);
			cbLedSet.setChecked(dev.eplug.led_onoff == 0x01 ? true : false);
		}
	}

	/**
	 * Has the signature of a layout onClick handler and is not wired in initSubView. It toggles
	 * the list of LED mode items open or closed.
	 */
	public void ledModeTitleClick(View v) {
		if(view_led_list.getVisibility() == View.VISIBLE) {
			view_led_list.setVisibility(View.GONE);
		}else {
			view_led_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mode bytes are 0x00 here, 0x01 in ChangeLedModeItemOn and 0x02 in ChangeLedModeItemSmart;
	 * refreshLedSetView maps them to labels.
	 */
	public void ChangeLedModeItemOff(View v) {
		changeLedModeItem((byte) 0x00);
	}
	public void ChangeLedModeItemOn(View v) {
		changeLedModeItem((byte) 0x01);
	}
	public void ChangeLedModeItemSmart(View v) {
		changeLedModeItem((byte) 0x02);
	}

	/**
	 * Sends the mode through CLib and shows a library error text on a non-zero return. The view is
	 * refreshed to the requested mode either way; the outcome toast arrives later through
	 * CallbackHandler.
	 */
	private void changeLedModeItem(byte mode) {
		int ret = CLib.ClEbCtrlLedPower(handle,mode);			
		if( ret!= 0 ){
			CLib.showRSErro(getBaseContext(), ret);
		}
		refreshLedSetView(mode);
	}

	/**
	 * Exactly one of the three mode marks is visible and the label matches it. Any value other
	 * than 0x00 or 0x01, for example 0x02 or 0x05, is shown as smart.
	 */
	private void refreshLedSetView(byte mode) {
		int strlev = R.string.v3_led_mode_smart;
		if(mode == 0x00) {
			strlev = R.string.v3_led_mode_off;
			ledModeImgOn.setVisibility(View.INVISIBLE);
			ledModeImgOff.setVisibility(View.VISIBLE);
			ledModeImgSmart.setVisibility(View.INVISIBLE);
		}else if(mode == 0x01) {
			strlev = R.string.v3_led_mode_on;
			ledModeImgOn.setVisibility(View.VISIBLE);
			ledModeImgOff.setVisibility(View.INVISIBLE);
			ledModeImgSmart.setVisibility(View.INVISIBLE);
		}else {
			strlev = R.string.v3_led_mode_smart;
			ledModeImgOn.setVisibility(View.INVISIBLE);
			ledModeImgOff.setVisibility(View.INVISIBLE);
			ledModeImgSmart.setVisibility(View.VISIBLE);
		}
		ledmodeSelectVal.setText(getString(strlev));
	}

	/**
	 * True when the device has an airPlug part that supports either parameter or room-temperature
	 * adjustment; false when dev or airPlug is null.
	 */
	private boolean isSupportParaAdjust() {
	    if(dev != null && dev.airPlug != null && 
		  (dev.airPlug.is_support_param_ajust || dev.airPlug.is_support_room_temp_ajust) )
	        return true;
	    else
	        return false;
	}


	/**
	 * Applies row visibility, then marks the current language and picks theme previews: Chinese
	 * images for both simplified and traditional Chinese, English images for English. It then
	 * resolves phoneUserHandle and hands the current sound and vibration choices to the sound
	 * helper.
	 */
	private void initView(){
		setViewVisibility();	
		if(LanguageManager.getInstance().isLanguage(LanguageManager.LanguageId.LANG_ZH)){
			viewCn.setVisibility(View.VISIBLE);
			ivWarmTheme.setImageResource(R.drawable.aircon_theme_warm_cn);
			ivColodTheme.setImageResource(R.drawable.aircon_theme_cold_cn);
		}else if(LanguageManager.getInstance().isLanguage(LanguageManager.LanguageId.LANG_ZH_TW)){
			viewCnTw.setVisibility(View.VISIBLE);
			ivWarmTheme.setImageResource(R.drawable.aircon_theme_warm_cn);
			ivColodTheme.setImageResource(R.drawable.aircon_theme_cold_cn);
		}else if(LanguageManager.getInstance().isLanguage(LanguageManager.LanguageId.LANG_EN)){
			viewEn.setVisibility(View.VISIBLE);
			ivWarmTheme.setImageResource(R.drawable.aircon_theme_warm_en);
			ivColodTheme.setImageResource(R.drawable.aircon_theme_cold_en);
		}
		// Without a device, or when not a phone user, the device handle itself is used. Otherwise
		// it takes the handle of the user owning the device, and stays 0 if no user is found, so
		// restarts fall back to handle.
		if(handle == 0 || !isPhoneUser){
			phoneUserHandle = handle;
		}else{
			if(isPhoneUser)
			{
				UserInfo user = CLib.UserLookupbyDeviceHandle(handle);
				if(user!=null)
				{
					phoneUserHandle = user.UserHandle;
				}
			}
		}
		soundUtls.initDefaultSoundPool(getBaseContext());
		soundUtls.setSoundAndViabrate(cbSound.isChecked(), cbViabate.isChecked());
		
		// wuDev is set only when getDevInfo found a device; the info row then shows that device
		// type's icon.
		if(wuDev != null)
			img_info.setImageResource(wuDev.getDevIconRid());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		getDevInfo();
	}
	
	/**
	 * 修改设备昵称
	 * 
	 */
	protected void ChangeNickName(){
		if( DevInfo.checkLoginType(handle, this, getBaseContext())){
			getDevInfo();
			if(dev != null && dev.is_online){
				modName(dev);
			}else
				showOfflineAlert();
		}
	}


	/**
	 * 修改设备名称
	 * 
	 * @param dev_air_plug /主设备对象
	 */
	protected void modName(DevInfo dev_air_plug) {
		if(dev_air_plug!=null)
		{

			final CustomSlidDialog dialog = CustomSlidDialog.editDialog(this);
			if (dev_air_plug.nickname != null && dev_air_plug.nickname.length() > 0) {
				dialog.setEditText(dev_air_plug.nickname);
			}
			dialog.setEditHintText(getString(R.string.hint_nickname));
			if(ConfigUtils.getCLibInfo() != null && ConfigUtils.getCLibInfo().limit != null)
				dialog.addEditTextWatcher(new EditTextWatcher(ConfigUtils.getCLibInfo().limit.max_user_name_len));
			int color1 = getResources().getColor(R.color.foreground);
			dialog.setTitleTextColor(AppStyleManager.getStyleRGBColor(this));
			dialog.setButtonTextColor(color1);
			dialog.setEditTextColor(color1);
			dialog.setCancelable(true);
			dialog.setTitle(getString(R.string.slave_input_name));
			dialog.setLineColor(AppStyleManager.getStyleRGBColor(this));
			dialog.setDialogBackgound(getResources().getDrawable(R.color.air_plug_dialog_dark_bg_li));
			dialog.setPositiveButton(getString(R.string.common_ok),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String dev_name = dialog.getTypeString();
							if (dev_name != null && dev_name.length() > 0) {
								CLib.ClUserModifyNickname(dev_air_plug.handle, dev_name);
								dialog.dismiss();
							} else
								AlertToast.showAlert(SystemSettingsActivity.this, getString(R.string.slave_input_name));
						}
					});
			dialog.setNegativeButton(getString(R.string.common_cancle),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog.show();
		}
	}
	
	/**
	 * Shown whenever a device action needs the device online and it is not.
	 */
	private void showOfflineAlert(){
		AlertToast.showAlert(getBaseContext(), getString(R.string.sys_dev_offline));
	}
	
	/**
	 * 修改设备密码
	 * 
	 */
	protected void ChangePwd(){
		if(DevInfo.checkLoginType(handle, this, getBaseContext())){
			getDevInfo();
			if(dev != null && dev.is_online){
				Intent intent = new Intent(this, PhoneChangePwdActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("handle", dev.handle);
				bundle.putBoolean("dev_pwd", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}else
				showOfflineAlert();
		}
	}


	/**
	 * A checked box sends 0x01 and an unchecked one sends 0x00. A non-zero return only shows the
	 * library error text; the box keeps its new state.
	 */
	public void onClickLedCheckBox(View v) {
		int led_onoff=((CheckBox)v).isChecked()?0x01:0x00;	
		int ret=CLib.ClEbCtrlLedPower(handle,(byte)led_onoff);			
		if( ret!= 0 )
		{
			CLib.showRSErro(getBaseContext(), ret);
		}

	}

	/**
	 * 设备明细信息
	 * 
	 */
	public void onClickInfo() {
		getDevInfo();
		if(dev!=null && dev.is_online){

			if(dev.sub_type == Slave.IJ_808){
				Intent it=new Intent(this, DevInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("slave_name", dev.getShowNickorName());
				bundle.putInt("slave_handle", dev.handle);
				bundle.putLong("slave_sn", dev.sn);
				bundle.putInt("slave_type", dev.sub_type);
				bundle.putBoolean("isAirPlug", true);
				it.putExtras(bundle);
				startActivity(it);
			} else if (isEbJnbGlobal(dev.sub_type, dev.ext_type)){
				UIHelper.showDeviceInfoActivity(SystemSettingsActivity.this, dev, true);
			} else {
				UIHelper.showEPlugDevInfoPage(this, dev);
			}
		}else{
			AlertToast.showAlertCenter(this, getString(R.string.sys_dev_offline));
		}
	}

	/**
	 * Matches sub types Slave.IJ_101 or Slave.IJ_102 only when the extended type also equals
	 * Slave.ETYPE_IJ_EB_JNB_GLOBAL.
	 */
	private boolean isEbJnbGlobal(int sub_type, int ext_type) {
		return (sub_type == Slave.IJ_101
				|| sub_type == Slave.IJ_102)
				&& ext_type == Slave.ETYPE_IJ_EB_JNB_GLOBAL;
	}

	/**
	 * 警报声音开关
	 * 
	 */
	public void onClickSound(){
		boolean status = cbSound.isChecked();	
		if (status){
			soundUtls.setSoundAndViabrate(cbSound.isChecked(), false);
			soundUtls.playSound(SoundUtls.NORMAL_PRESS);
		}
		soundUtls.setSoundAndViabrate(cbSound.isChecked(), cbViabate.isChecked());
		ConfigUtils.setSoundEnable(status);
	}
	
	/**
	 * 警报震动开关
	 * 
	 */
	public void onClickViabate(){
		boolean status = cbViabate.isChecked();	
		if (status){
			soundUtls.setSoundAndViabrate(false, cbViabate.isChecked());
			soundUtls.playSound(SoundUtls.NORMAL_PRESS);
		}
		soundUtls.setSoundAndViabrate(cbSound.isChecked(), cbViabate.isChecked());	
		ConfigUtils.setViabrateEnable(status);
	}
	
	/**
	 * 消息推送设置
	 * 
	 */	
	public void onClickPush() {
		boolean status = cbPush.isChecked();
		getDevInfo();
		if(dev!=null)
			ConfigUtils.setPushEnable(MyUtils.FormatSn(dev.sn), status);
		else
			ConfigUtils.setSysPushEnable(status);
	}

	/**
	 * 中文设置
	 * 
	 */
	public void onClickLangCn(){
		LanguageManager languageManager = LanguageManager.getInstance();
		if(languageManager.isLanguage(LanguageManager.LanguageId.LANG_ZH)) return ;
		ConfigUtils.setLanguage("zh");
		// 更新本地配置语言文件
		ConfigUtils.switchLanguage("zh",
				getBaseContext());
		Intent it = new Intent();
		it.putExtra("phoneuser_is_online", true);
		if (phoneUserHandle == 0)
			it.putExtra("phoneuser_handle", handle);
		else
			it.putExtra("phoneuser_handle", phoneUserHandle);
		it.setClass(this, SplashActivity.class);
		startActivity(it);
		finish();
	}

	/**
	 * 中文繁体设置
	 */
	public void onClickLangCnHant(){
		LanguageManager languageManager = LanguageManager.getInstance();
		if(languageManager.isLanguage(LanguageManager.LanguageId.LANG_ZH_TW)) return ;
		ConfigUtils.setLanguage("zh_tw");
		// 更新本地配置语言文件
		ConfigUtils.switchLanguage("zh_tw", getBaseContext());
		Intent it = new Intent();
		it.putExtra("phoneuser_is_online", true);
		if (phoneUserHandle == 0) {
			it.putExtra("phoneuser_handle", handle);
		} else {
			it.putExtra("phoneuser_handle", phoneUserHandle);
		}
		it.setClass(this, SplashActivity.class);
		startActivity(it);
		finish();
	}
	
	/**
	 * 英语设置
	 * 
	 */
	public void onClickLangEn(){
		LanguageManager languageManager = LanguageManager.getInstance();
		if(languageManager.isLanguage(LanguageManager.LanguageId.LANG_EN)) return ;
		ConfigUtils.setLanguage("en");
		// 更新本地配置语言文件
		ConfigUtils.switchLanguage("en",
				getBaseContext());
		Intent it = new Intent();
		it.putExtra("phoneuser_is_online", true);
		if(phoneUserHandle == 0)
			it.putExtra("phoneuser_handle", handle);			
		else
			it.putExtra("phoneuser_handle", phoneUserHandle);
		it.setClass(this, SplashActivity.class);
		startActivity(it);
		finish();
	}
		
	/**
	 * 切换为冷色调程序风格
	 * 
	 */
	public void onClickStyleCold(){
		if(AppStyleManager.appStyle != AppStyleManager.STYLE_COLDCOLOR)
			setAppStyle(AppStyleManager.STYLE_COLDCOLOR);
	}
	
	/**
	 * 切换为暖色调程序风格
	 * 
	 */
	public void onClickStyleOrg(){
		if(AppStyleManager.appStyle != AppStyleManager.STYLE_WARMCOLOR)
			setAppStyle(AppStyleManager.STYLE_WARMCOLOR);
	}
	
	/**
	 * Updates the selector marks first, then saves the unit and plays the press sound.
	 */
	private void onClickTempCenti() {
		tempCentiSelector.setVisibility(View.VISIBLE);
		tempFahSelector.setVisibility(View.GONE);	
		Config.getInstance(this).setTempUnit(Config.TEMP_UINT_CENTI);
		soundUtls.playSound(SoundUtls.NORMAL_PRESS);
	}
	
	/**
	 * Mirror of onClickTempCenti for Fahrenheit.
	 */
	private void onClickTempFah() {
		tempCentiSelector.setVisibility(View.GONE);
		tempFahSelector.setVisibility(View.VISIBLE);	
		Config.getInstance(this).setTempUnit(Config.TEMP_UINT_FAH);
		soundUtls.playSound(SoundUtls.NORMAL_PRESS);
	}

	/**
	 * Requires an online device; ElecSetUtils gets the device handle, sub type and 1, while
	 * onClickValleySet passes 2.
	 */
	private void onClickPeakSet() {
		if (dev != null && dev.is_online) {
			ElecSetUtils elecSetUtils = new ElecSetUtils(this, handle, dev.sub_type, 1);
			elecSetUtils.show();
		} else {
			AlertToast.showAlert(this, getString(R.string.sys_dev_offline));
		}
	}
	
	/**
	 * Same check as onClickPeakSet, passing 2 to ElecSetUtils.
	 */
	private void onClickValleySet() {
		if (dev != null && dev.is_online) {
			ElecSetUtils elecSetUtils = new ElecSetUtils(this, handle, dev.sub_type, 2);
			elecSetUtils.show();
		} else {
			AlertToast.showAlert(this, getString(R.string.sys_dev_offline));
		}
	}
	
	/**
	 * Opens calibration with no online check; the row is shown only when isSupportParaAdjust
	 * holds.
	 */
	private void onClickParaAdjustSet() {
	    Intent it = new Intent();
        it.putExtra("handle", handle);
        it.setClass(this, ParaAdjustActivity.class);
        startActivity(it);
	}
	
	/**
	 * Saves the style, closes every activity tracked by ActivityManagement, then starts
	 * SplashActivity with the same handle fallback as the language paths. Unlike those paths, it
	 * adds no "phoneuser_is_online" extra.
	 */
	private void setAppStyle(int style) {
		ConfigUtils.setAppStyle(style);
		
		ActivityManagement.getInstance().finishAllActivity();
		Intent it = new Intent();
		if (phoneUserHandle == 0)
			it.putExtra("phoneuser_handle", handle);
		else
			it.putExtra("phoneuser_handle", phoneUserHandle);
		it.setClass(this, SplashActivity.class);
		startActivity(it);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundUtls != null) {
			soundUtls.release();
			soundUtls = null;
		}
	}
	
	/**
	 * 取得设备组信息
	 * 
	 */
	private void getDevInfo() {
		dev = null;
		if (!isPhoneUser) {
			UserManager userManager = UserManager.sharedUserManager();
			UserInfo user = userManager.findUserByHandle(handle);
			if (user != null) {
				dev = user.getMasterDeviceInfo();
			}
		} else {
			dev = CLib.DevLookup(handle);
		}
		if (dev != null) {
			wuDev = ShareData.getDevTypeCallback().getDevTypeClass(dev);
			elecObj = wuDev.getElecApi(dev);
			if (elecObj != null) {	
				getAirplugTime(true);
				getAirplugTime(false);
			}
			
		}
	}
	
	/*设置统计时间*/
	private void getAirplugTime(boolean isSettingPeak) {
		if (elecObj.getElecStatInfo() == null) return;
		int begin_minute;
		int last_minute;
		StringBuffer showTime;
		if (isSettingPeak) {
			begin_minute = elecObj.getElecStatInfo().peak_time.begin_minute;
			last_minute = elecObj.getElecStatInfo().peak_time.last_minute;
		} else {
			begin_minute = elecObj.getElecStatInfo().valley_time.begin_minute;
			last_minute = elecObj.getElecStatInfo().valley_time.last_minute;
		}
				
		int begin_h = begin_minute / 60;
		int end_h = (last_minute + begin_minute) / 60;
		int min = begin_minute % 60;
		int min2 = (begin_minute + last_minute) % 60;
		// Wraps by subtracting 24 once only, so hour totals of 48 or more stay at 24 or above.
		if (begin_h >= 24) {
			begin_h -= 24;
		}
		if (end_h >= 24) {
			end_h -= 24;
		}

		showTime = new StringBuffer();
		showTime.append(setStartTime(begin_h, min))
				.append(" - ").append(setEndTime(end_h, min2));
		if (isSettingPeak) {
			txtvPeakSetBar.setText(showTime);
		} else {
			txtvValleySetBar.setText(showTime);
		}
	}
	
	/**
	 * Zero-pads hour and minute to two digits each; for example 7 and 5 give "07:05", and 12 and
	 * 30 give "12:30".
	 */
	private StringBuffer setStartTime(int hour, int minu) {
		StringBuffer stringBuffer = new StringBuffer();
		if (hour < 10) {
			stringBuffer.append("0").append(hour);
		} else {
			stringBuffer.append(hour);
		}
		
		stringBuffer.append(":");
		if (minu < 10) {
			stringBuffer.append("0").append(minu);
		} else {
			stringBuffer.append(minu);
		}
		return stringBuffer;
	}
	
	/**
	 * Formats exactly like setStartTime.
	 */
	private StringBuffer setEndTime(int hour, int minu) {
		StringBuffer stringBuffer = new StringBuffer();
		if (hour < 10) {
			stringBuffer.append("0").append(hour);
		} else {
			stringBuffer.append(hour);
		}
		
		stringBuffer.append(":");
		if (minu < 10) {
			stringBuffer.append("0").append(minu);
		} else {
			stringBuffer.append(minu);
		}
		
		return stringBuffer;
	}
	
	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) {
		Log.CLib.i(String
				.format("----Recv Handle message, event=%d, obj_handle=0x%08x, callback_handle=%d",
						event, obj_handle, callback_handle));
		super.CallbackHandler(event, obj_handle, callback_handle);
		
		switch (event) {
		case 4:
			getDevInfo();
			break;
		case 5:
			getDevInfo();
			AlertToast.showAlertCenter(this, getString(R.string.sys_settings_pwd_ok));
			break;
		case 6:
			AlertToast.showAlertCenter(this, getString(R.string.sys_settings_pwd_fail));
			break;
		case 7:
			getDevInfo();
			AlertToast.showAlertCenter(this, getString(R.string.sys_settings_name_ok));
			break;
		case 8:
			AlertToast.showAlertCenter(this, getString(R.string.sys_settings_name_fail));
			break;
		case 1201:
			getDevInfo();		
			break;
		case 1214:			
			AlertToast.showAlertCenter(getBaseContext(), getString(R.string.sys_settings_name_ok));
			break;
		case 1206:			
			AlertToast.showAlertCenter(getBaseContext(), getString(R.string.sys_settings_led_mode_ok));
			break;
		case 1260:			
			AlertToast.showAlertCenter(getBaseContext(), getString(R.string.sys_settings_name_fail));
			break;
		case 1254:			
			AlertToast.showAlertCenter(
					getBaseContext(),
					getString(R.string.sys_settings_led_mode_fail));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
