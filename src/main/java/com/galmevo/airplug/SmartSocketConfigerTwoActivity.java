/*
 * Drives a one-key Wi-Fi setup of a smart socket. The user confirms the phone's current SSID and
 * enters its password, and the activity then sends the credentials by multicast; if that times
 * out, it can turn the phone into a hotspot that the device joins instead. Progress is kept in
 * configStatus, which the state methods move between IDLE, WORKING_MUT, WORKING_AP, AP_RESPONSE,
 * FOUND, LOGIN and STOP. Native events arrive in CallbackHandler, where a changed LAN probe list
 * is compared with an earlier snapshot to spot a newly joined device, which is then added and
 * logged in with DEFAULT_PASSWORD. Once that device is online and supported, the activity hands
 * off to the next page and finishes, and a shared 120-second countdown bounds each attempt.
 */
package com.galmevo.airplug;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevo.eplug.EplugModInfoActivity;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.LanDevInfo;
import com.ixnezo.clib.OperResult;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.devtype.ShareData;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.CountDownTimer;
import com.ixnezo.utils.Log;
import com.ixnezo.utils.ViewUtils;
import com.ixnezo.utils.WifiConnect;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.DrawRingView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SmartSocketConfigerTwoActivity extends BaseActivity {
	/**
	 * Password used when the newly found device is added, through CLib.ClUserAddDev or
	 * UserManager.addUser, and when an offline phone-user device is logged in again.
	 */
	public static final String DEFAULT_PASSWORD = "123456";
	/**
	 * Hotspot name and password the phone broadcasts in AP mode, set in startAp.
	 */
	private final static String DEFAULT_PHONE_SSID = "phone-discovery";
	private final static String DEFAULT_PHONE_PASSWORD = "smartconfig";
	/**
	 * Length of one attempt in seconds; COUNT_DOWN turns it into 120000 ms for the timer, and
	 * setLanDev also uses it as the upper bound for sm_success_time.
	 */
	private final static int MAX_SEARCH_TIMER = 120;
	private final static int COUNT_DOWN = MAX_SEARCH_TIMER * 1000;
	private final static int COUNT_SPACE = 1 * 1000;

	/**
	 * Codes returned by getCurrentWifiAuthType and passed as authmode to
	 * LanDevInfo.startPhoneWlanconfig in AP mode.
	 */
	private static final int WIFI_AUTH_MODE_NO_PASS=0;
	private static final int WIFI_AUTH_MODE_WEP=1;
	private static final int WIFI_AUTH_MODE_WPA=2;
	private static final int WIFI_AUTH_MODE_WPA2=3;
	private int authmode;
	private EditText etPwd;
	private TextView etSsid;
	private TextView tvFailWhy;
	/**
	 * ssid is re-read from WifiConnect before each attempt; pwd is read from etPwd in
	 * prepareConfig and may be empty once the user accepts the no-password dialog.
	 */
	private String ssid;
	private String pwd;

	/**
	 * Values of configStatus; each state method checks it first and logs instead of moving on when
	 * called from a state it does not accept.
	 */
	private final static int CONFIG_STATUS_IDLE = 0;
	private final static int CONFIG_STATUS_STOP = 1;
	private final static int CONFIG_STATUS_FOUND = 2;
	private final static int CONFIG_STATUS_AP_RESPONSE= 3;
	private final static int CONFIG_STATUS_WORKING_MUT = 4;
	private final static int CONFIG_STATUS_WORKING_AP = 5;
	private final static int CONFIG_STATUS_LOGIN = 6;
	private int configStatus = CONFIG_STATUS_IDLE;
	
	/**
	 * Error codes handed to enterStopStat; NO_ERR is also the success return that startConfig
	 * expects from the native start calls.
	 */
	private final static int CONFIG_NO_ERR = 0;
	private final static int CONFIG_ERR_LONGI_FAIL = -1;
	private final static int CONFIG_ERR_NOT_FOUND = -2;
	private final static int CONFIG_ERR_TIME_OVER = -3;
	
	private DrawRingView drvWave;
	private Button btnBegin;
	private View rlWaveView;
	private View rlConfigFail;

	/**
	 * apDevSn is the sn that answered AP config and newDevSn the device being added; 0 means none,
	 * and enterStopStat and finishPage reset them to 0.
	 */
	private long apDevSn = 0;
	private long newDevSn = 0;
	/**
	 * Read from the intent extra "user_handle", 0 if absent, and passed as the owner when a phone
	 * user adds the device.
	 */
	private int user_handle;
	private OperResult opret;
	private View viewSpace;
	/**
	 * lan_dev is the latest probe list; base_dev is the list seen before it, so DeviceExist treats
	 * any sn in base_dev as already present and not newly configured.
	 */
	private LanDevInfo lan_dev[];
	private LanDevInfo base_dev[];

	/**
	 * Shared by both modes; initTimer creates it before the first enterIdleStat, which calls
	 * cancel on it, so that order must hold.
	 */
	private CountDownTimer cDownTimer;

	// ========================================Wifi
	private WifiConnect wifiConnect;
	/**
	 * Runs when the SSID view is tapped; the text changes only when Wi-Fi is enabled and
	 * WifiConnect returns a name other than null or "NULL".
	 */
	public void onClickSSID()
	{
		if(wifiConnect.checkState() == WifiManager.WIFI_STATE_ENABLED)
		{
			ssid = wifiConnect.getSSID();
			if(ssid != null && !ssid.equals("NULL"))
			{
				etSsid.setText(ssid);
			}
		}
	}
	
	public void configOnclick(View v) {
		// On tap, prepareConfig validates and locks the form. A 5 GHz network gets a warning and
		// the form is unlocked, an empty password asks for confirmation first, and otherwise
		// multicast config starts.
		btnBegin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (prepareConfig()) 
				{
					if(wifiConnect.isIn5GFreq(ssid))
					{
						showConfirWifiStatuDialog();
						enterIdleStat();
					}else {
						if (pwd == null || pwd.isEmpty()) {
							showNullWifiPwdConfirDialog();
						} else {
							enterMultiStat();
						}
					}
				}
			}
		});
	}

	/**
	 * Returns false and leaves the form enabled when Wi-Fi is off or no SSID is found. On success
	 * it has read pwd, snapshotted the probe list into base_dev so devices already visible are
	 * ignored later, read authmode, and disabled the inputs until enterIdleStat re-enables them.
	 */
	private boolean prepareConfig() 
	{
		this.hideSoftware();
		if (wifiConnect.checkState() != WifiManager.WIFI_STATE_ENABLED) {
			AlertToast.showAlert(SmartSocketConfigerTwoActivity.this, getString(R.string.check_wifi));
			return false;
		}
		this.refreshWifiSSID();
		pwd = etPwd.getText().toString();
		
		base_dev = CLib.ClGetProbeList();
		print(base_dev, "prepareConfig base_dev ");
		authmode = this.getCurrentWifiAuthType();
		if (ssid == null || ssid.length() == 0) {
			AlertToast.showAlert(SmartSocketConfigerTwoActivity.this,
					getString(R.string.check_wifi));
			return false;
		}
		this.setClickable(false);
		return true;
	}
	
	
	private void setEditListener(final EditText eText) 
	{
		// Shows the spacer view when the field is tapped while idle; the watcher below strips
		// newlines as they are typed.
		eText.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if (configStatus == CONFIG_STATUS_IDLE)
				{
					viewSpace.setVisibility(View.VISIBLE);
				}
			}
		});

		eText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int size = s.length();
				// Walks backwards so removing one character does not shift those still to check;
				// replace notifies the watchers again and can shorten s, hence the i <= s.length()
				// bound. Example: "ab\n" (length 3) at i = 3 loses its newline, leaving "ab", and
				// the keyboard is hidden.
				for (int i = size; i > 0; i--) {
					if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n")) {
						s.replace(i - 1, i, "");
						hideSoftware();
					}
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// etPwd and drvWave are used right after setContentView, so initSubView must already have
		// bound them by this point.
		this.setContentView(R.layout.smart_socket_configer_two);
		
		AppStyleManager.setEditTextStyle(this, this.etPwd);
		this.drvWave.setRingColor(AppStyleManager.getStyleRGBColor(this));
		// setLayerType exists only from API 11, so older systems skip this call.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			this.drvWave.setLayerType(View.LAYER_TYPE_NONE, null);
		}
		this.wifiConnect = new WifiConnect(this.getApplicationContext());
		// Without Wi-Fi there is nothing to configure, so the page closes before any timer or
		// listener is set up; finish copes with the missing timer through its null check.
		if (wifiConnect.checkState() != WifiManager.WIFI_STATE_ENABLED) {
			AlertToast.showAlert(SmartSocketConfigerTwoActivity.this,
					getString(R.string.check_wifi));
			this.finish();
		} else {
			initDataAndView();
			setCancelSoftwareListener();
		}
	}

	@Override
	protected void initSubView() 
	{
		super.initSubView();
		this.etSsid = (TextView)this.findViewById(R.id.smart_socket_configer_wifiname);
		this.etPwd = (EditText) this.findViewById(R.id.smart_socket_configer_wifipwd);
		this.rlWaveView = this.findViewById(R.id.smart_socket_configer_wave);
		this.rlConfigFail = this.findViewById(R.id.smart_socket_configer_fail);
		this.tvFailWhy = (TextView)this.findViewById(R.id.configer_fail_why);
		this.btnBegin = (Button) this.findViewById(R.id.smart_socket_configer_begin);
		this.drvWave =(DrawRingView)this.findViewById(R.id.smart_socket_configer_ring_img);
		this.viewSpace = this.findViewById(R.id.rl_space_);
		ImageView img_config_start = (ImageView)this.findViewById(R.id.img_config_start);
		img_config_start.setColorFilter(main_color);
		this.setSubViewOnClickListener(this.etSsid);
	}

	@Override
	protected void baseViewOnClickListerCallBack(View v) 
	{
		super.baseViewOnClickListerCallBack(v);
		int rs_id = v.getId();
		// Only the SSID view is handled here; a tap re-reads the current network name.
		if (rs_id == R.id.smart_socket_configer_wifiname) 
		{
			this.onClickSSID();
		}
	}

	
	/**
	 * Order matters: initTimer must run before enterIdleStat, which cancels cDownTimer. When no
	 * SSID can be read, the page closes instead of showing the form.
	 */
	private void initDataAndView() 
	{
		this.setTitle(getString(R.string.connect_socket));
		this.setNetworkEffect(false);
		this.setTitleVisibility(true);
		if (ConfigUtils.mainTitleBgId != 0) 
		{
			this.setTitleBg(ConfigUtils.mainTitleBgId);
		}
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.user_handle = getIntent().getIntExtra("user_handle", 0);
		configOnclick(btnBegin);
		
		this.ssid = wifiConnect.getSSID();
		if(this.ssid != null && !ssid.equals("NULL"))
		{
			this.etSsid.setText(ssid);
			this.initTimer();
			this.initFailConfigPrompt();
			this.setEditListener(etPwd);
			this.initEditInputType(etPwd);
			ViewUtils.tryShowSoftInput(etPwd, 500);
			enterIdleStat();
		}else{
			AlertToast.showAlert(SmartSocketConfigerTwoActivity.this, getString(R.string.check_wifi));
			this.finishPage();
		}
	}

	private void initTimer() {
		// Counts 120 s in 1 s steps and shows whole seconds left on the button; for example,
		// 119500 ms shows 119. At the end, a multicast attempt that is still running is stopped
		// and the AP-mode offer is shown; any other state ends as CONFIG_ERR_TIME_OVER.
		cDownTimer = new CountDownTimer(COUNT_DOWN, COUNT_SPACE) {
			public void onTick(long millisUntilFinished) {
				int t = (int) (millisUntilFinished / 1000);
				SmartSocketConfigerTwoActivity.this.btnBegin.setText(String.valueOf(t));
			}

			public void onFinish() {
				SmartSocketConfigerTwoActivity.this.btnBegin.setText(getString(R.string.config_begin));
				if(configStatus == CONFIG_STATUS_WORKING_MUT)
				{
					stopConfig(configStatus);
					enterIdleStat();
					showModeChangeDialog();
				}else{
					enterStopStat(CONFIG_ERR_TIME_OVER);
				}
			}
		};
	}
	
	private void startApTimer() {
		// Builds the same 120-second timer as initTimer and stores it in cDownTimer without
		// starting it.
		cDownTimer = new CountDownTimer(COUNT_DOWN, COUNT_SPACE) {
			public void onTick(long millisUntilFinished) {
				int t = (int) (millisUntilFinished / 1000);
				SmartSocketConfigerTwoActivity.this.btnBegin.setText(String
						.valueOf(t));

			}

			public void onFinish() {
				SmartSocketConfigerTwoActivity.this.btnBegin
						.setText(getString(R.string.config_begin));
				if(configStatus == CONFIG_STATUS_WORKING_MUT)
				{
					stopConfig(configStatus);
					enterIdleStat();
					showModeChangeDialog();
				}else{
					enterStopStat(CONFIG_ERR_TIME_OVER);
				}
			}
		};
	}
	
	private void initFailConfigPrompt() {
		// The failure-reason link opens a tips dialog; its OK button re-reads the SSID and returns
		// to idle so another attempt can start.
		tvFailWhy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				final View view = getLayout(R.layout.pop_tips);
				final CustomSlidDialog cDialog = CustomSlidDialog
						.msgDefualtDialog(SmartSocketConfigerTwoActivity.this);
				// Dialog height is four rows of 56 dp each, converted to pixels.
				cDialog.setDialogRealHeight(ScreenUtil.dp2px(
						SmartSocketConfigerTwoActivity.this, 56) * 4);
				cDialog.setTitle(getString(R.string.configer_fail_why));
				cDialog.setContentView(view);
				cDialog.setCanceledOnTouchOutside(true);
				cDialog.setPositiveButton(getString(R.string.positive_ok),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								cDialog.dismiss();
								refreshWifiSSID();
								enterIdleStat();
							}
						});
				cDialog.show();
			}
		});
	}

	/**
	 * Asks whether to configure a network with no password; the positive button reruns
	 * prepareConfig, because the form was unlocked meanwhile, before starting multicast.
	 */
	private void showNullWifiPwdConfirDialog()
	{
		final View view = getLayout(R.layout.pop_tips_nopwd);
		final TextView txt_ssid = (TextView)view.findViewById(R.id.txt_nopwd_tip1);
		txt_ssid.setText(ssid);
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(this, 56) * 4);
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_change));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setContentView(view);
		cDialog.setPositiveButton(getString(R.string.smart_config_null_pwd_positive), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(prepareConfig())
				{
					enterMultiStat();
				}
				cDialog.dismiss();
			}
		});
		cDialog.setNegativeButton(getString(R.string.smart_config_null_pwd_negtivie), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterIdleStat();
				cDialog.dismiss();
			}
		});
		cDialog.show();
		// Runs right after show and not on dismiss: prepareConfig locked the form, and this
		// unlocks it and resets to idle while the dialog is open.
		enterIdleStat();
	}
	
	/**
	 * Warning shown for a 5 GHz network; both the button and the trailing enterIdleStat only reset
	 * to idle, and no attempt starts.
	 */
	private void showConfirWifiStatuDialog()
	{
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(this);
		cDialog.setCancelable(true);
		cDialog.setMsgHeight();
		cDialog.setTitle(getString(R.string.smart_config_mode_change));
		cDialog.setMsg(getString(R.string.smart_config_mode_remind));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setPositiveButton(getString(R.string.positive_ok), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cDialog.dismiss();
				enterIdleStat();
			}
		});
		cDialog.show();
		enterIdleStat();
	}
	
	/**
	 * Offers AP mode; the positive button starts it only if prepareConfig succeeds and otherwise
	 * leaves the dialog open.
	 */
	private void showApConfigDialog()
	{
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(this, 56) * 4);
		cDialog.setMsgHeight();
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_ap_title));
		cDialog.setMsg(getString(R.string.smart_config_mode_ap_msg));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setPositiveButton(getString(R.string.smart_config_null_pwd_positive), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(prepareConfig()) 
				{
					cDialog.dismiss();
					enterPhoneAPModeStat();
				}
			}
		});
		cDialog.setNegativeButton(getString(R.string.smart_config_mode_change_negtivie), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cDialog.dismiss();
				enterIdleStat();
			}
		});
		cDialog.show();
		enterIdleStat();
	}
	
	private void showModeChangeDialog()
	{
		// Shown when multicast timed out; it reuses pop_tips with its third tip hidden and, after
		// prepareConfig, leads to showApConfigDialog.
		final View view = getLayout(R.layout.pop_tips);
		final View view_lin_tips_3 = view.findViewById(R.id.lin_tips_3);
		final TextView txt_tips_title = (TextView)view.findViewById(R.id.txt_tip_title);
		final TextView txt_tips1 = (TextView)view.findViewById(R.id.txt_tip1);
		final TextView txt_tips2 = (TextView)view.findViewById(R.id.txt_tip2);
		txt_tips_title.setText(this.getString(R.string.smart_config_mode_change_msg_title));
		txt_tips1.setText(this.getString(R.string.smart_config_mode_change_msg1));
		txt_tips2.setText(this.getString(R.string.smart_config_mode_change_msg2));
		view_lin_tips_3.setVisibility(View.GONE);
		
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(this, 56) * 4);
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_change_msg_title));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setContentView(view);
		cDialog.setPositiveButton(getString(R.string.smart_config_mode_change_positive), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(prepareConfig()) 
				{
					cDialog.dismiss();
					showApConfigDialog();
				}
			}
		});
		cDialog.setNegativeButton(getString(R.string.smart_config_mode_change_negtivie), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cDialog.dismiss();
				enterIdleStat();
			}
		});
		cDialog.show();
		enterIdleStat();
	}
	
	
	/**
	 * Used before an attempt and after the failure dialog, so the SSID sent matches the network
	 * the phone is on now.
	 */
	private void refreshWifiSSID() 
	{
		if(wifiConnect.checkState() == WifiManager.WIFI_STATE_ENABLED)
		{
			ssid = wifiConnect.getSSID();
			if(ssid != null && !ssid.equals("NULL"))
			{
				etSsid.setText(ssid);
			}
		}
	}
	private void initEditInputType(final EditText editText)
	{
		// Adds a second newline-stripping watcher to etPwd with the same backward loop as the one
		// in setEditListener.
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				int size = s.length();
				for (int i = size; i > 0; i--) {
					if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n")) {
						s.replace(i - 1, i, "");
						hideSoftware();
					}
				}				
			}
		});
	}

	private void startAp() 
	{
		// Saves the current Wi-Fi configuration only while Wi-Fi is on, then turns the phone into
		// a hotspot with DEFAULT_PHONE_SSID and DEFAULT_PHONE_PASSWORD.
		if(this.wifiConnect.isWifiEnabled())
		{
			wifiConnect.saveCurwificonfig();
		}
		wifiConnect.stratWifiAp(DEFAULT_PHONE_SSID, DEFAULT_PHONE_PASSWORD);
	}

	private void startWifi() 
	{
		// Leaves hotspot mode and turns Wi-Fi back on if it is off; called wherever AP mode ends.
		wifiConnect.closeWifiAp();
		if(!wifiConnect.isWifiEnabled())
		{
			wifiConnect.openWifi();
		}
	}
	
	private int getCurrentWifiAuthType()
	{
		int authType = WIFI_AUTH_MODE_NO_PASS;
		// WPA2 is tested before WPA because any string containing "WPA2" also contains "WPA".
		// Example: a config naming WPA2-PSK gives 3, one naming only WEP gives 1, and null or no
		// match gives 0.
		String wifiConfig = wifiConnect.getCurwifiConfigInfo(ssid);
		if(wifiConfig != null )
		{
			if(wifiConfig.contains("WPA2"))
			{
				authType = WIFI_AUTH_MODE_WPA2;
			}else if(wifiConfig.contains("WPA"))
			{
				authType = WIFI_AUTH_MODE_WPA;
			}
			else if(wifiConfig.contains("WEP"))
			{
				authType = WIFI_AUTH_MODE_WEP;
			}
		}
		return authType;
	}

	// ==================================================================== state
	private void enterIdleStat()
	{
		// Resets the UI for a new attempt and marks the state idle; it does not stop a running
		// native config, which callers stop through stopConfig when needed.
		rlWaveView.setVisibility(View.VISIBLE);
		rlConfigFail.setVisibility(View.GONE);
		btnBegin.setText(getString(R.string.config_begin));
		cancalWaveAnimation();
		cDownTimer.cancel();
		setClickable(true);
		this.etPwd.setFocusableInTouchMode(true);
		this.etPwd.requestFocus();
		configStatus =CONFIG_STATUS_IDLE;
	}
	
	private void enterPhoneAPModeStat() 
	{
		// Accepted only from idle. It refreshes authmode, starts the hotspot, then AP config, the
		// animation and the countdown.
		if (configStatus == CONFIG_STATUS_IDLE) 
		{
			authmode = this.getCurrentWifiAuthType();
			this.startAp();
			startConfig(CONFIG_STATUS_WORKING_AP);
			showWaveAnimation();
			cDownTimer.start();
		} else {
			Log.CLib.e("\u4e00\u952e\u914d\u7f6e\u72b6\u6001\u9519\u8bef " + configStatus);
		}
	}
	
	private void enterMultiStat() 
	{
		// From AP mode it stops AP config and restores Wi-Fi while the countdown already running
		// continues; from idle it starts the countdown and animation; during multicast a second
		// call does nothing.
		if (configStatus == CONFIG_STATUS_WORKING_AP) {
			stopConfig(configStatus);
			this.startWifi();
		} else if (configStatus == CONFIG_STATUS_WORKING_MUT) {
			return;
		} else if (configStatus != CONFIG_STATUS_IDLE) {
			Log.CLib.e("\u4e00\u952e\u914d\u7f6e\u72b6\u6001\u9519\u8bef " + configStatus);
			return;
		} else {
			cDownTimer.start();
			this.showWaveAnimation();
		}

		this.startConfig(CONFIG_STATUS_WORKING_MUT);
	}

	private void enterLanDeviceProbeStat() 
	{
		// Reached on event 907 and valid only in AP mode; it moves to AP_RESPONSE, one of the two
		// states in which CallbackHandler scans the probe list.
		if (configStatus == CONFIG_STATUS_WORKING_AP) 
		{
			// This keeps the sn of the device that answered the AP config. Until config stops,
			// enterLanDevFoundStat accepts only this sn.
			this.apDevSn = CLib.ClGetApSmartConfigDestSn();
			this.stopConfig(configStatus);
			this.startWifi();
			this.configStatus = CONFIG_STATUS_AP_RESPONSE;
		} else {
			Log.CLib.e("\u4e00\u952e\u914d\u7f6e\u72b6\u6001\u9519\u8bef " + configStatus);
		}

	}

	private boolean enterLanDevFoundStat(long sn) 
	{
		// Accepts a candidate only while multicast runs or after an AP response. An sn of 0 is
		// rejected, and so is any sn other than apDevSn once that is set. On acceptance it records
		// newDevSn, sets FOUND and starts login, returning true so that setLanDev stops scanning.
		if (configStatus == CONFIG_STATUS_AP_RESPONSE ||
				configStatus == CONFIG_STATUS_WORKING_MUT) 
		{
			if (sn != 0)
			{
				// in AP mode only the device that answered may be accepted
				if (this.apDevSn != 0 && this.apDevSn != sn) 
				{
					Log.Activity.d("DEBUG apDevSn != sn " + this.apDevSn + ",   " + sn);
					return false;
				}
				
				this.newDevSn = sn;
				this.configStatus = CONFIG_STATUS_FOUND;
				this.enterLoginModeStat();
				
				return true;
			}
		}else{
			Log.Activity.d("DEBUG \u4e00\u952e\u914d\u7f6e\u72b6\u6001\u9519\u8bef " + this.configStatus);
		}
		return false;
	}
	
	private void enterLoginModeStat() 
	{
		// Logs in newDevSn and moves to LOGIN; further progress arrives as CallbackHandler events.
		if (this.configStatus == CONFIG_STATUS_FOUND || this.configStatus == CONFIG_STATUS_AP_RESPONSE) 
		{
			this.loginDevice(this.newDevSn);
			this.configStatus = CONFIG_STATUS_LOGIN;
		} else {
			Log.Activity.d("DEBUG \u4e00\u952e\u914d\u7f6e\u72b6\u6001\u9519\u8bef " + this.configStatus);
		}
	}
	
	private void enterStopStat(int error) 
	{
		// The toast depends on the error: NOT_FOUND and LONGI_FAIL have fixed texts, while a
		// timeout shows the found-device text only if a device had answered (AP_RESPONSE or
		// LOGIN). Then config is torn down, the fail view is shown, and the state becomes STOP.
		if(error != CONFIG_NO_ERR )
		{
			if(error == CONFIG_ERR_NOT_FOUND)
			{
				AlertToast.showAlertCenter(this,getString(R.string.config_fail));
			}else if(error == CONFIG_ERR_LONGI_FAIL)
			{
				AlertToast.showAlertCenter(this,getString(R.string.smart_config_found_dev));
			}else if((configStatus == CONFIG_STATUS_AP_RESPONSE) || 
					(configStatus == CONFIG_STATUS_LOGIN))
			{
				AlertToast.showAlertCenter(this,getString(R.string.smart_config_found_dev));
			}
		}
		
		this.stopConfig(configStatus);
		this.cDownTimer.cancel();
		this.newDevSn = 0;
		this.apDevSn = 0;
		this.cancalWaveAnimation();
		rlWaveView.setVisibility(View.GONE);
		rlConfigFail.setVisibility(View.VISIBLE);
		// configStatus is read here before the assignment below overwrites it, so this check must
		// stay above that line.
		if (configStatus == CONFIG_STATUS_WORKING_AP) {
			this.startWifi();
		}
		configStatus = CONFIG_STATUS_STOP;
		
	}
	
	// ==================================================================== state

	private void startConfig(int stat) 
	{
		// ret starts as a failure, so an unknown stat also ends in enterStopStat. Multicast
		// prefers the raw SSID bytes when WifiConnect provides them and falls back to the string
		// name. configStatus changes only when the native start returns 0.
		int ret = -1;
		if (stat == CONFIG_STATUS_WORKING_AP)// Phone as smartconfig ap..
		{
			ret = LanDevInfo.startPhoneWlanconfig(ssid, pwd, authmode);
		} else if (stat == CONFIG_STATUS_WORKING_MUT) {
			byte[]rawssid = wifiConnect.getOctetSSid();
			if(rawssid != null && rawssid.length > 0)
			{
				ret = CLib.ClStartSmartMboardcastConfigRaw(rawssid, pwd);
			}else {
				ret = LanDevInfo.startMutilBroadCastConfig(ssid, pwd);
			}
		}
		if (ret != CONFIG_NO_ERR)
		{
			this.enterStopStat(CONFIG_ERR_NOT_FOUND);
		} else {
			configStatus = stat;
		}
	}

	private void stopConfig(int stat) 
	{
		// Runs the native stop on a new thread and returns at once, so later steps such as
		// startWifi do not wait for it.
		new Thread(new Runnable() {
			
			@Override
			public void run() 
			{
				CLib.ClStopSmartConfig();
			}	
		}).start();
	}

	/**
	 * If the device is already known, isDevExistAndPageChanged may leave the page, and then
	 * nothing is added. Otherwise the device is added with DEFAULT_PASSWORD, through CLib for
	 * phone users and through UserManager for all others.
	 */
	private void loginDevice(long dev_sn) 
	{
		Log.Activity.d("DEBUG scan dev sn = " + dev_sn);
		DevInfo dev = this.getDevInfo(dev_sn);
		if (this.isDevExistAndPageChanged(dev, true)) 
		{
			return;
		}
		
		if (isPhoneUser) 
		{
			opret = CLib.ClUserAddDev(this.user_handle, String.valueOf(dev_sn), DEFAULT_PASSWORD);
			if (opret == null)
			{
				Log.Activity.e("Phone add config device error!");
			}
		}else {
			UserManager.sharedUserManager().addUser(
					String.valueOf(dev_sn),
					DEFAULT_PASSWORD, true);
		}
	}

	/**
	 * @param dev
	 * @param needReLogin whether an offline device whose last error is 3 is logged in again
	 * @return true if the page was left
	 */
	private boolean isDevExistAndPageChanged(DevInfo dev, boolean needReLogin) 
	{
		// Outcomes: a null dev returns false; an offline dev returns false after an optional
		// re-login; an online, supported dev goes to the next page and returns true; an online,
		// unsupported dev shows the finish toast, closes the page and also returns true.
		boolean isToList = false;
		if (dev == null)
		{
			isToList = false;
		} else if (!dev.is_online) 
		{
			if (dev.last_err == 3 && needReLogin)
			{
				if (isPhoneUser) {
					CLib.ClUserModifyLogin(dev.handle, DEFAULT_PASSWORD, 1);
				} else {
					CLib.ClUserRelogin(dev.handle);
				}
			}
			Log.Activity.d("DEBUG dev is offline... " + dev.sn);
		} else if (Config.getInstance(this).isAppSupportDevice(dev.sub_type, dev.ext_type)) {
			AlertToast.showAlertCenter(this, getString(R.string.finish_config));
			gotoNextPage(dev);
			this.finishPage();
			Log.Activity.d("DEBUG dev is config success... " + dev.sn);
			return true;
		} else {
			isToList = true;
			Log.Activity.d("DEBUG not support... dev.sub_type = "
					+ dev.sub_type + ", dev.ext_type = "  + dev.ext_type + ", dev.sn"  + dev.sn);
		}
		
		if (isToList)
		{
			AlertToast.showAlertCenter(this, getString(R.string.finish_config));
			this.finishPage();
		}

		return isToList;
	}
	
	private DevInfo getDevInfo(long sn) 
	{
		// Phone users look up the sn directly in CLib; others find the user whose sn matches and
		// take its master device. The result is null when neither lookup finds one.
		DevInfo dev = null;
		if (isPhoneUser) 
		{
			dev = CLib.DevLookup(sn);
		} else {
			UserInfo user = UserManager.sharedUserManager().findUserBySn(sn);
			if (user != null) {
				dev = user.getMasterDeviceInfo();
			}
		}
		return dev;
	}
	
	
	private void setCancelSoftwareListener() 
	{
		// A touch down on the wave area while a window has focus hides the keyboard and spacer and
		// consumes the event; a touch up triggers performClick.
		rlWaveView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) 
				{
					InputMethodManager immManager = (InputMethodManager) SmartSocketConfigerTwoActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					immManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					SmartSocketConfigerTwoActivity.this.viewSpace.setVisibility(View.GONE);
					return true;
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.performClick();
					return false;
				}

				return false;
			}

		});
	}

	

	private void showWaveAnimation() {
		this.drvWave.startAnim();
	}

	private void cancalWaveAnimation() {
		this.drvWave.stopAnim();
	}

	private void setClickable(boolean canClick)
	{
		// Locks or unlocks the form while an attempt runs; etPwd also loses focusability, which
		// enterIdleStat restores with setFocusableInTouchMode.
		btnBegin.setClickable(canClick);
		etSsid.setEnabled(canClick);
		etPwd.setEnabled(canClick);
		etPwd.setFocusable(canClick);
	}
	
	private void finishPage() {
		// Clears the result and the new sn before finishing, so a later callback skips the
		// branches guarded by newDevSn != 0.
		opret = null;
		newDevSn = 0;
		finish();
	}

	private void setLanDev() 
	{
		// Looks for the first new, supported device. Entries with sm_success_time outside 0 to
		// MAX_SEARCH_TIMER, or whose sn is already in base_dev, are skipped; for example, a value
		// of 150 is skipped. Scanning stops once enterLanDevFoundStat accepts a device.
		if (lan_dev != null && lan_dev.length > 0) {
			for (int i = 0; i < lan_dev.length; i++) {
				if (lan_dev[i].sm_success_time > MAX_SEARCH_TIMER
						|| lan_dev[i].sm_success_time < 0
						|| DeviceExist(lan_dev[i].dev_sn)) {
					continue;
				}
				if (Config.getInstance(this).isAppSupportDevice(lan_dev[i].dev_type, lan_dev[i].ext_type))
				{
					if(this.enterLanDevFoundStat(lan_dev[i].dev_sn))
					{
						return;
					}
				} else {
					Log.Activity.d("DEBUG not support ..." + lan_dev[i].dev_sn);
				}
			}
		}
	}

	private boolean DeviceExist(long t_devsn)
	{
		// Linear search of base_dev by sn; a null snapshot counts as no device known.
		boolean exist = false;
		if (base_dev != null) {
			for (int i = 0; i < base_dev.length; i++) {
				if (t_devsn == base_dev[i].dev_sn) {
					exist = true;
					break;
				}
			}
		} else {
			return false;
		}
		return exist;
	}

	@Override
	public void finish() {
		// Besides closing, this restores Wi-Fi if the phone is still a hotspot, stops native
		// config and drops the timer. onCreate can reach it before the timer exists, hence the
		// null check.
		super.finish();

		if (configStatus == CONFIG_STATUS_WORKING_AP) {
			this.startWifi();
		}
		stopConfig(configStatus);
		if (cDownTimer != null) {
			cDownTimer.cancel();
			cDownTimer = null;
		}
		this.cancalWaveAnimation();
	}

	private void gotoEditInfo(int dev_handle, long dev_sn) {
		// Shows the finish toast, opens EplugModInfoActivity for the given handle and sn marked as
		// newly configured, then closes this page.
		AlertToast.showAlertCenter(this, getString(R.string.finish_config));
		Intent intentToEditInfo = new Intent(SmartSocketConfigerTwoActivity.this,
				EplugModInfoActivity.class);
		intentToEditInfo.putExtra("handle", dev_handle);
		intentToEditInfo.putExtra("dev_sn", dev_sn);
		intentToEditInfo.putExtra("is_new_config_dev", true);
		SmartSocketConfigerTwoActivity.this.startActivity(intentToEditInfo);
		this.finishPage();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also hides the spacer; the key is still passed on to the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
		{
			this.viewSpace.setVisibility(View.GONE);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void gotoNextPage(DevInfo dev)
	{
		// The handle is stored under both "dev_handle" and "handle", and the sn comes from
		// newDevSn; ShareData chooses the next page by sub_type and ext_type.
		Bundle b = new Bundle();
		b.putInt("dev_handle", dev.handle);
		b.putLong("dev_sn", newDevSn);
		b.putBoolean("is_new_config_dev", true);
		b.putInt("handle", dev.handle);
		ShareData.getDevTypeCallback().gotoSmartconfigNextPage(dev.sub_type, dev.ext_type, this, b);
	}

	private void devInfoReady(int obj_handle) 
	{
		// Finds the user by handle and, if its master device is supported, moves on, closes the
		// page and saves all users.
		UserInfo user = UserManager.sharedUserManager().findUserByHandle(obj_handle);
		if (user != null) {
			DevInfo dev = user.getMasterDeviceInfo();
			if (dev != null && Config.getInstance(this).isAppSupportDevice(dev.sub_type, dev.ext_type)) {
				AlertToast.showAlertCenter(this, getString(R.string.finish_config));
				gotoNextPage(dev);
				finishPage();
				UserManager.sharedUserManager().saveAllUserInfo(this);
				
				newDevSn = 0;
			}
		}
	}

	private void hideSoftware() 
	{
		// Hides the spacer together with the keyboard, since setEditListener shows the spacer when
		// the field is tapped.
		this.viewSpace.setVisibility(View.GONE);
		ViewUtils.tryHideSoftInput(this, this.etPwd);
	}

	
	private void print(LanDevInfo devs[], String head)
	{
		// Logs the sns of a probe list after head and writes " null " for empty slots; a null
		// array logs nothing.
		if(devs != null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(head);
			for(LanDevInfo dev : devs)
			{
				if(dev != null)
				{
					sb.append(dev.dev_sn + " ");
				}else {
					sb.append(" null ");
				}
			}
			
			Log.Activity.d("DEBUG " + sb.toString());
		}
	}
	
	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) 
	{

		super.CallbackHandler(event, obj_handle, callback_handle);
		Log.Activity.d("DEBUG event = " + event + ", obj_handle = " + obj_handle + ", callback_handle = " + callback_handle);
		switch (event) {
		case 3:
		case 4:
		case 26:
			// Events 3, 4 and 26 matter only once a device has been chosen. For non-phone users
			// the event must concern that device's handle, and their user data is saved when the
			// page was left.
			if(newDevSn != 0)
			{
				DevInfo dev = this.getDevInfo(newDevSn);
				if(dev == null) 
				{					
					Log.Activity.d("DEBUG dev is null...");
					break;
				}
				
				if (!isPhoneUser && dev.handle != obj_handle) 
				{
					Log.Activity.d("DEBUG dev.handle != obj_handle " + dev.handle + ",  " + obj_handle);
					break;
				}
				
				if (this.isDevExistAndPageChanged(dev, false) && !isPhoneUser) 
				{
					UserManager.sharedUserManager().saveAllUserInfo(this.getBaseContext());
				}
			}
			break;
		case 11:
			// login of the new device failed
			if (newDevSn != 0) {
				Log.Activity.d("LDPE_DEVICE_CHANGED  login error handle="
						+ obj_handle + "  newDevSn=" + newDevSn + " error_no="
						+ callback_handle);
				// Even on a failed login the finish toast is shown and the page closes.
				AlertToast.showAlertCenter(this, getString(R.string.finish_config));
				this.finish();
			}
			break;
		case 907:
			// a device answered the phone AP config
			enterLanDeviceProbeStat();
			break;
		case 901:
			// LAN probe list changed
			lan_dev = CLib.ClGetProbeList();
			print(lan_dev, "LDPE_DEVICE_CHANGED lan_dev ");
			// Probe changes are checked for a new device only while multicast runs or after an AP
			// response; in any other state only the baseline is updated.
			if(configStatus == CONFIG_STATUS_WORKING_MUT ||
					configStatus == CONFIG_STATUS_AP_RESPONSE)
			{
				this.setLanDev();
			}
			
			// The current list becomes the new baseline, so the next probe change only offers
			// devices that appeared after this one.
			base_dev = lan_dev;
			break;
		default:
			break;
		}
	}
}
