/*
 * Provisions a new device onto the phone's current Wi-Fi. The user enters the password, the screen
 * broadcasts the SSID and password through the native library, and a four-minute countdown moves
 * the attempt through the states held in configStatus. At 90 seconds left it switches to a phone
 * hotspot, at 30 it closes the hotspot and reopens Wi-Fi, and at zero it stops or offers a mode
 * change. Native callbacks deliver probe lists, which are compared with the base_dev snapshot to
 * spot a newly joined device. That device is logged in with the default password and, once online
 * and supported, the next page opens.
 */
package com.galmevo.airplug;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ixnezo.devtype.WuDev;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.CountDownTimer;
import com.ixnezo.utils.FileUtils;
import com.ixnezo.utils.Log;
import com.ixnezo.utils.ViewUtils;
import com.ixnezo.utils.WifiConnect;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.DrawRingView;
import com.ixnezo.view.MoreMenuData;
import com.ixnezo.view.dialog.CustomDialogInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SmartSocketConfigerTwoV2Activity extends BaseActivity {

	/**
	 * These values form the state machine: each enter*Stat method checks the current value before
	 * moving on, and only logs when called from a state it does not accept.
	 */
	private final static int CONFIG_STATUS_IDLE = 0;//初始状态
	private final static int CONFIG_STATUS_STOP = 1;//停止状态
	private final static int CONFIG_STATUS_FOUND = 2;//找到设备状态
	private final static int CONFIG_STATUS_AP_RESPONSE = 3;//收到ap模式的状态
	private final static int CONFIG_STATUS_WORKING_MUT = 4;//广播一键配置状态
	private final static int CONFIG_STATUS_WORKING_AP = 5;//广播到ap模式的状态（加载设备ap信息）
	private final static int CONFIG_STATUS_WORKING_WAITING = 6;//等待ap模式跳转到手机ap的状态
	private final static int CONFIG_STATUS_LOGIN = 7;	//正在登录设备
	private int configStatus = CONFIG_STATUS_IDLE;

	/**
	 * Error codes passed to enterStopStat, which picks its toast from them; CONFIG_NO_ERR stops
	 * without a message.
	 */
	private final static int CONFIG_NO_ERR = 0;
	private final static int CONFIG_ERR_LONGI_FAIL = -1;
	private final static int CONFIG_ERR_NOT_FOUND = -2;
	private final static int CONFIG_ERR_TIME_OVER = -3;

	/**
	 * Timing of the overall countdown in seconds left: 240 s in all, ticking every second.
	 * Broadcast runs from 240 down to 90 (150 s, the same figure passed to the V2 broadcast as
	 * SF_COUNT_CONFIG), the hotspot runs from 90 down to 30 (60 s), and the last 30 s wait for the
	 * device on the home network.
	 */
	private final static int SF_COUNT_DOWN = (4 * 60 * 1000);	// 配置总倒计时
	private final static int SF_COUNT_SPACE = 1000;
	private final static int SF_COUNT_CONFIG = 150;
	private final static int SF_POINT_END_MULT_CONFIG = 90;
	private final static int SF_POINT_END_AP_CONFIG = 30;
	/**
	 * Seconds left on the countdown as of the last tick; it is 0 whenever idle, so
	 * getCountDownTime then reports the full 240.
	 */
	private int mCoundDownTime = 0;

	/**
	 * Slack in seconds added to the elapsed time when setLanDev judges whether a device's reported
	 * success time belongs to this attempt.
	 */
	private final static int THRESHOLD_VALID_TIME = 2; // 用于搜索设备的延迟
	/**
	 * Length of the shorter countdown built by startApTimer, 120 s.
	 */
	private final int CONFIG_COUNT_TIME = (2 * 60 * 1000);// 呼吸灯最长
	private final int CONFIG_AP_LAST_TIME = 40; // 呼吸灯最长
	/**
	 * The same 240 s as SF_COUNT_DOWN, expressed in seconds; subtracting the seconds left gives
	 * the seconds elapsed.
	 */
	private final static int MAX_SEARCH_TIMER = 240; // 搜索次数

	private final static String DEFAULT_PHONE_SSID = "ap_config";
	private final static String DEFAULT_PHONE_PASSWORD = "smartconfig";
	public static final String DEFAULT_PASSWORD = "123456";
	/**
	 * Values returned by getCurrentWifiAuthType.
	 */
	private final static int WIFI_AUTH_MODE_NO_PASS = 0;
	private final static int WIFI_AUTH_MODE_WEP = 1;
	private final static int WIFI_AUTH_MODE_WPA = 2;
	private final static int WIFI_AUTH_MODE_WPA2 = 3;
	private final static boolean IS_SUPPORT_CHECK_COMMUNITY = true;

	private TextView etSsid;
	private EditText etPwd;
	private Button btnBegin;
	private View viewSpace;

	/**
	 * Phone-user handle taken from the launching intent's "user_handle" extra, or 0 if absent; it
	 * is passed to CLib.ClUserAddDev when logging in a found device.
	 */
	private int user_handle; // phone user callback
	private List<WuDev> supportConfigDevs;
	private OperResult opret;
	private CountDownTimer cDownTimer;
	private DebugHandler debugHandler;
	/**
	 * apDevSn is the target serial reported after a hotspot answer; when non-zero,
	 * enterLanDevFoundStat accepts only that serial. newDevSn is the serial chosen for login, and
	 * device callbacks ignore events while it is 0.
	 */
	private long apDevSn;
	private long newDevSn;
	private WifiConnect wifiConnect;
	/**
	 * base_dev is the probe-list snapshot of devices already present, so they are not mistaken for
	 * the new one; lan_dev is the latest probe list received in a callback.
	 */
	private LanDevInfo[] base_dev;
	private LanDevInfo[] lan_dev;
	private String ssid;
	private String pwd;

	private View rlWaveView;
	private View rlConfigFail;
	private TextView tvFailWhy;
	private DrawRingView drvWave;

	private static final boolean IS_SPPORT_DIAGNOSIS_FUNC = false; // 是否支持配网诊断
	private static final boolean DEBUG_CONFIG = false; // 是否写wifi调试日志

	private static final int MAX_RELOGIN_COUNT = 3;
	private int reloginCounter = 0;
	private InputMethodManager inputMMgr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Wi-Fi check runs after the layout is set. With Wi-Fi off the page finishes before
		// initDataAndView, so cDownTimer is still null, which the overridden finish allows for.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_socket_configer_two);
		AppStyleManager.setEditTextStyle(this, etPwd);//设置Editext相应style
		drvWave.setRingColor(AppStyleManager.getStyleRGBColor(this));
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			drvWave.setLayerType(View.LAYER_TYPE_NONE, null);
		}
		wifiConnect = new WifiConnect(getApplicationContext());
		if (wifiConnect.checkState() != WifiManager.WIFI_STATE_ENABLED) {
			AlertToast.showAlert(this, getString(R.string.check_wifi));
			finish();
		} else {
			initDataAndView();
			setCancelSoftwareListener();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initMoreMenu() {
		// Adds a single menu entry. Tapping it writes the buffered debug log to its file and hands
		// that file to a mail chooser through sendDebugTxt.
		List<MoreMenuData> data = new ArrayList<MoreMenuData>();
		MoreMenuData MenuData = new MoreMenuData(R.drawable.air_plug_menu_about,
				"SendConfigDebugInfo");
		data.add(MenuData);
		setMoreMenu(true, data, new CustomDialogInterface.OnClickListener() {
			@Override
			public void onClick(CustomDialogInterface dialog, int which,
					CharSequence item) {
				if(item.equals("SendConfigDebugInfo")){
					debugHandler.saveDebugInfo();
					sendDebugTxt(debugHandler.CONFIG_DEBUG_FILE_PATH);
				}
			}
		});
	}

	@Override
	protected void initSubView(){
		super.initSubView();

		// The SSID label is registered through the base class, so taps on it reach
		// baseViewOnClickListerCallBack and re-read the SSID.
		etSsid = (TextView) findViewById(R.id.smart_socket_configer_wifiname);
		etPwd = (EditText) findViewById(R.id.smart_socket_configer_wifipwd);
		rlWaveView = findViewById(R.id.smart_socket_configer_wave);
		rlConfigFail = findViewById(R.id.smart_socket_configer_fail);
		tvFailWhy = (TextView) findViewById(R.id.configer_fail_why);
		btnBegin = (Button) findViewById(R.id.smart_socket_configer_begin);
		drvWave = (DrawRingView) findViewById(R.id.smart_socket_configer_ring_img);
		viewSpace = findViewById(R.id.rl_space_);
		ImageView img_config_start = (ImageView)findViewById(R.id.img_config_start);
		img_config_start.setColorFilter(main_color);
		setSubViewOnClickListener(etSsid);
	}

	@Override
	protected void baseViewOnClickListerCallBack(View v){
		super.baseViewOnClickListerCallBack(v);
		int rs_id = v.getId();
		switch (rs_id){
		case R.id.smart_socket_configer_wifiname:
			onClickSSID();
			break;
		}
	}

	/**
	 * Re-reads the connected SSID only while Wi-Fi is enabled, and leaves the label unchanged when
	 * the SSID is null or the literal "NULL".
	 */
	public void onClickSSID() {
		if (wifiConnect.checkState() == WifiManager.WIFI_STATE_ENABLED) {
			ssid = wifiConnect.getSSID();
			if (ssid != null && !ssid.equals("NULL")) {
				etSsid.setText(ssid);
			}
		}
	}

	/**
	 * 初始化数据和界面
	 */
	private void initDataAndView() {
		setTitle(getString(R.string.connect_socket));
		setNetworkEffect(false);
		setTitleVisibility(true);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		user_handle = getIntent().getIntExtra("user_handle", 0);
		configOnclick(btnBegin);
		// The timer must be built before enterIdleStat, which cancels cDownTimer. Without a usable
		// SSID the page shows a toast and closes instead.
		ssid = wifiConnect.getSSID();
		if (ssid != null && !ssid.equals("NULL")) {
			etSsid.setText(ssid);
			initTimer();
			initFailConfigPrompt();
			setEditListener(etPwd);
			initEditInputType(etPwd);
			ViewUtils.tryShowSoftInput(etPwd, 500);
			enterIdleStat();
		} else {
			AlertToast.showAlert(SmartSocketConfigerTwoV2Activity.this,
					getString(R.string.check_wifi));
			finishPage();
		}
	}

	private void initTimer() {
		cDownTimer = new CountDownTimer(SF_COUNT_DOWN, SF_COUNT_SPACE, true) {
			public void onTick(long millisUntilFinished) {
				// Each tick converts milliseconds left to whole seconds, e.g. 90999 ms gives 90.
				// Exact matches drive the mode switches: at 90 the broadcast gives way to the
				// phone hotspot, and at 30 the hotspot is stopped and Wi-Fi reopened before
				// waiting for the device. If Wi-Fi cannot be reopened, the attempt stops with a
				// toast.
				int t = (int) (millisUntilFinished / 1000);
				mCoundDownTime = t;
				if(t == SF_POINT_END_MULT_CONFIG) {
					enterPhoneAPModeStat();
				} else if (t == SF_POINT_END_AP_CONFIG) {
					stopConfig(configStatus);
					if (!startWifi()) {
						enterStopStat(CONFIG_NO_ERR);
						AlertToast.showAlert(getBaseContext(), getString(R.string.quik_config_open_wifi_failure));
						return;
					}
					enterWaitStat();
				}
				btnBegin.setText(String.valueOf(t));
			}

			// If time runs out while still broadcasting, the user is offered the mode-change
			// dialog; in any other state the attempt stops with the time-over error.
			public void onFinish() {
				btnBegin.setText(getString(R.string.config_begin));
				if (configStatus == CONFIG_STATUS_WORKING_MUT) { // 广播转入AP
					stopConfig(configStatus);
					enterIdleStat();
					showModeChangeDialog();
				} else {
					enterStopStat(CONFIG_ERR_TIME_OVER);
				}
			}
		};
	}

	@Override
	protected void CallbackNetChange(int netstat)
	{
		// While waiting on the home network for the device, a netstat of 1 restarts the library's
		// device probing so that probe-list callbacks resume.
		if (netstat == 1 && configStatus == CONFIG_STATUS_WORKING_WAITING) // wifi open, to send probe again
		{
			CLib.ClStartProbeDevices();
		}
	}

	private void startApTimer() {
		// Two-minute variant of the countdown. The hotspot switch at 90 s left comes after 30 s of
		// broadcast, and there is no 30 s step, so the finish handler alone ends the wait.
		cDownTimer = new CountDownTimer(CONFIG_COUNT_TIME, SF_COUNT_SPACE) {
			public void onTick(long millisUntilFinished) {
				int t = (int) (millisUntilFinished / 1000);
				if (t == SF_POINT_END_MULT_CONFIG) {
					enterPhoneAPModeStat();
				}
				btnBegin.setText(String.valueOf(t));
			}
			public void onFinish() {
				btnBegin.setText(getString(R.string.config_begin));
				if (configStatus == CONFIG_STATUS_WORKING_MUT) { // 广播转入AP
					stopConfig(configStatus);
					enterIdleStat();
					showModeChangeDialog();
				} else {
					enterStopStat(CONFIG_ERR_TIME_OVER);
				}
			}
		};
	}

	/**
	 * 初始化一键配置失败的提示
	 */
	private void initFailConfigPrompt() {
		// Tapping the failure reason opens a tips dialog; confirming it re-reads the SSID and
		// returns the page to idle so the user can retry.
		tvFailWhy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				View view = getLayout(R.layout.pop_tips);
				final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(SmartSocketConfigerTwoV2Activity.this);
				cDialog.setDialogRealHeight(ScreenUtil.dp2px(SmartSocketConfigerTwoV2Activity.this, 56) * 4);
				cDialog.setTitle(getString(R.string.configer_fail_why));
				cDialog.setContentView(view);
				cDialog.setCanceledOnTouchOutside(true);
				cDialog.setPositiveButton(getString(R.string.positive_ok), new View.OnClickListener() {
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
	 * 开始配置的点击事件监听
	 *
	 * @param v
	 */
	public void configOnclick(View v) {
		// Order of checks: prepareConfig must succeed first, which also disables the inputs. A 5
		// GHz network is then refused with a dialog and the inputs re-enabled through
		// enterIdleStat, an empty password asks for confirmation, and otherwise broadcast starts.
		btnBegin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (prepareConfig()) {
					// 检查是否为5G频段
					if (wifiConnect.isIn5GFreq(ssid)) {
						showConfirWifiStatuDialog();
						enterIdleStat();
					} else if (pwd == null || pwd.isEmpty()) {
						showNullWifiPwdConfirDialog();
					} else { // 有密码时进入广播模式
						enterMultiStat();
					}
				}
			}
		});
	}

	// 加载base_dev
	private boolean prepareConfig()
	{
		// Snapshots the current probe list into base_dev before any attempt, so devices already on
		// the network are not taken for the new one. On success the inputs are disabled; callers
		// that then abandon the attempt rely on enterIdleStat to re-enable them.
		boolean bret = false;
		hideSoftware();
		if (wifiConnect.checkState() != WifiManager.WIFI_STATE_ENABLED) {
			AlertToast.showAlert(this, getString(R.string.check_wifi));
		} else {
			refreshWifiSSID();
			pwd = etPwd.getText().toString();
			base_dev = CLib.ClGetProbeList();
			print(base_dev, "prepareConfig base_dev ");
			if (ssid == null || ssid.length() == 0) {
				AlertToast.showAlert(this, getString(R.string.check_wifi));
			} else {
				setClickable(false);
				bret = true;
			}
		}
		return bret;
	}

	/**
	 * 监听输入框点击事件
	 * @param eText
	 */
	private void setEditListener(EditText eText) {
		// Tapping the password field while idle shows viewSpace; hideSoftware hides it again.
		eText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (configStatus == CONFIG_STATUS_IDLE) {
					viewSpace.setVisibility(View.VISIBLE);
				}
			}
		});

		// 取消监听回车键
		eText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			public void afterTextChanged(Editable s) {
				// 删除输入中的回车并隐藏软键盘
				for (int i = s.length(); i > 0; i--) {
					// Walks from the end, so a removal never shifts characters not yet visited.
					// The i <= s.length() check is repeated because replace shortens the text and
					// re-enters this watcher. For example, "ab\n" loses its last character at i =
					// 3 and the keyboard is hidden.
					if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n")) {
						s.replace(i - 1, i, "");
						hideSoftware();
					}
				}
			}
		});
	}

	/**
	 * Hides the spacer view and the soft keyboard; prepareConfig calls it so the keyboard is down
	 * before an attempt starts.
	 */
	private void hideSoftware() {
		viewSpace.setVisibility(View.GONE);
		ViewUtils.tryHideSoftInput(this, etPwd);
	}

	/**
	 * 出现无密码的提示/并进入配置模式
	 */
	private void showNullWifiPwdConfirDialog() {
		// The page is put back to idle right after the dialog shows, so confirming runs
		// prepareConfig again before broadcast starts.
		View view = getLayout(R.layout.pop_tips_nopwd);
		TextView txt_ssid = (TextView) view.findViewById(R.id.txt_nopwd_tip1);
		txt_ssid.setText(ssid);
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(SmartSocketConfigerTwoV2Activity.this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(SmartSocketConfigerTwoV2Activity.this, 56) * 4);
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_change));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setContentView(view);
		cDialog.setPositiveButton(getString(R.string.smart_config_null_pwd_positive), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (prepareConfig()) {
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
		enterIdleStat();
	}

	/**
	 * 提示当前wifi的状态不适合配置
	 */
	private void showConfirWifiStatuDialog() {
		// Shown for 5 GHz networks; both showing and dismissing the dialog leave the page idle.
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(SmartSocketConfigerTwoV2Activity.this);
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
	 * Offers the phone-hotspot mode. Confirming re-prepares and enters hotspot mode from idle,
	 * which also starts the wave animation and the full countdown.
	 */
	private void showApConfigDialog() {
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(SmartSocketConfigerTwoV2Activity.this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(SmartSocketConfigerTwoV2Activity.this, 56) * 4);
		cDialog.setMsgHeight();
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_ap_title));
		cDialog.setMsg(getString(R.string.smart_config_mode_ap_msg));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setPositiveButton(getString(R.string.smart_config_null_pwd_positive), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (prepareConfig()) {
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

	/**
	 * 显示进入配网诊断界面的警告页
	 */
	private void showConfigDiagnosisPageDialog() {
		// Hands the SSID and password to the diagnosis screen for a result, which onActivityResult
		// handles.
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(SmartSocketConfigerTwoV2Activity.this, 56) * 4);
		cDialog.setMsgHeight();
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_change_msg_title));
		cDialog.setMsg(getString(R.string.config_diagnosis_msg));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setPositiveButton(getString(R.string.config_diagnosis_at_once), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cDialog.dismiss();
				Bundle extra = new Bundle();
				extra.putString("ssid", ssid);
				extra.putString("password", pwd);
				Intent intent = new Intent();
				intent.setClass(SmartSocketConfigerTwoV2Activity.this, SmartConfigDiagnosisActivity.class);
				intent.putExtras(extra);
				startActivityForResult(intent, SmartConfigDiagnosisActivity.SF_REQUEST_CODE);
			}
		});
		cDialog.setNegativeButton(getString(R.string.smart_config_mode_change_negtivie), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cDialog.dismiss();
			}
		});
		cDialog.show();
		enterIdleStat();
	}

	private void showModeChangeDialog() {
		// Reuses the tips layout with new texts and its third tip hidden; the positive button
		// re-prepares and moves on to the hotspot offer.
		View view = getLayout(R.layout.pop_tips);
		View view_lin_tips_3 = view.findViewById(R.id.lin_tips_3);
		TextView txt_tips_title = (TextView) view.findViewById(R.id.txt_tip_title);
		TextView txt_tips1 = (TextView) view.findViewById(R.id.txt_tip1);
		TextView txt_tips2 = (TextView) view.findViewById(R.id.txt_tip2);
		txt_tips_title.setText(getString(R.string.smart_config_mode_change_msg_title));
		txt_tips1.setText(getString(R.string.smart_config_mode_change_msg1));
		txt_tips2.setText(getString(R.string.smart_config_mode_change_msg2));
		view_lin_tips_3.setVisibility(View.GONE);
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(SmartSocketConfigerTwoV2Activity.this);
		cDialog.setDialogRealHeight(ScreenUtil.dp2px(SmartSocketConfigerTwoV2Activity.this, 56) * 4);
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.smart_config_mode_change_msg_title));
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.setContentView(view);
		cDialog.setPositiveButton(getString(R.string.smart_config_mode_change_positive), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (prepareConfig()) {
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
	 * 检测扫描到的设备是否在其他社区
	 * @param dev_sn
	 */
	private boolean checkScanDeviceInOtherCommunity(long dev_sn){
		// Returns false for every serial.
		return false;
	}

	/**
	 * 展示社区界面，用于警告和提示用户
	 * @param msg
	 */
	private void showCommunityConfictDialog(String msg, int cid){
		// Both buttons act the same way: restart the wave, resume the countdown and go to login.
		final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(SmartSocketConfigerTwoV2Activity.this);
		cDialog.setCancelable(true);
		cDialog.setMsgHeight();
		cDialog.setTitle(getString(R.string.kind_remind));
		cDialog.setMsg(msg);
		cDialog.setCancelable(false);
		cDialog.setPositiveButton(getString(R.string.common_yes), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWaveAnimation();
				cDownTimer.pause(false);
				enterLoginModeStat();
				cDialog.dismiss();
			}
		});
		cDialog.setNegativeButton(getString(R.string.common_no), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWaveAnimation();
				cDownTimer.pause(false);
				enterLoginModeStat();
				cDialog.dismiss();
			}
		});
		cDialog.show();
	}

	/**
	 * 重新获取当前所在的WifiSSID
	 */
	private void refreshWifiSSID() {
		// Same refresh as onClickSSID; prepareConfig calls it so that ssid matches the network
		// actually joined.
		if (wifiConnect.checkState() == WifiManager.WIFI_STATE_ENABLED) {
			ssid = wifiConnect.getSSID();
			if (ssid != null && !ssid.equals("NULL")) {
				etSsid.setText(ssid);
			}
		}
	}

	/**
	 * 初始化edit 输入信息
	 */
	private void initEditInputType(EditText editText) {
		// 取消监听回车键
		editText.addTextChangedListener(new TextWatcher() {
			// Same newline filter as in setEditListener. Both are added to etPwd, so each edit
			// passes through two such watchers.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			public void afterTextChanged(Editable s) {
				// 删除输入中的回车并隐藏软键盘
				for (int i = s.length(); i > 0; i--) {
					if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n")) {
						s.replace(i - 1, i, "");
						hideSoftware();
					}
				}
			}
		});
	}

	/**
	 * Saves the current Wi-Fi configuration only when Wi-Fi is on, then starts the hotspot with
	 * the fixed phone SSID and password; the result says whether the hotspot started.
	 */
	private boolean startAp() {
		Log.Activity.d("DEBUG start ap and close wifi!");
		if (wifiConnect.isWifiEnabled()) {
			wifiConnect.saveCurwificonfig();
		}
		return wifiConnect.stratWifiAp(DEFAULT_PHONE_SSID, DEFAULT_PHONE_PASSWORD);
	}

	private boolean startWifi() {
		Log.Activity.d("DEBUG start wifi close ap!");
		// The && short-circuits: if the hotspot cannot be closed, Wi-Fi is not reopened and false
		// is returned.
		return wifiConnect.closeWifiAp() && wifiConnect.openWifi();
	}

	/**
	 * 获取当前wifi的auth type
	 *
	 * @return
	 */
	private int getCurrentWifiAuthType() {
		// "WPA2" is tested before "WPA" because any string containing "WPA2" also contains "WPA".
		// A null config string, or one with none of the three markers, gives
		// WIFI_AUTH_MODE_NO_PASS.
		String wifiConfigString = wifiConnect.getCurwifiConfigInfo(ssid);
		int auth_type = WIFI_AUTH_MODE_NO_PASS;
		if (wifiConfigString == null) {
			return auth_type;
		}
		if (wifiConfigString.contains("WPA2")) {
			auth_type = WIFI_AUTH_MODE_WPA2;
		} else if (wifiConfigString.contains("WPA")) {
			auth_type = WIFI_AUTH_MODE_WPA;
		} else if (wifiConfigString.contains("WEP")) {
			auth_type = WIFI_AUTH_MODE_WEP;
		}
		return auth_type;
	}

	// ///////////////////////////// 配置状态控制 /////////////////////////////

	private void enterIdleStat() {
		// Resets the page for a new attempt: shows the wave area, hides the failure view, cancels
		// the countdown and re-enables the inputs. cDownTimer must be non-null here, which is why
		// initTimer runs first.
		rlWaveView.setVisibility(View.VISIBLE);
		rlConfigFail.setVisibility(View.GONE);
		btnBegin.setText(getString(R.string.config_begin));
		cancalWaveAnimation();
		cDownTimer.cancel();
		setClickable(true);
		etPwd.setFocusableInTouchMode(true);
		etPwd.requestFocus();
		configStatus = CONFIG_STATUS_IDLE;
		mCoundDownTime = 0;
	}

	/**
	 * 广播切换AP模式的过渡
	 */
	private void enterWaitStat() {
		// Reached from the 30 s tick, where configStatus still holds the hotspot or broadcast
		// value because stopConfig does not change it.
		if (configStatus == CONFIG_STATUS_WORKING_AP || configStatus == CONFIG_STATUS_WORKING_MUT) {
			configStatus = CONFIG_STATUS_WORKING_WAITING;
		} else {
			Log.Activity.e("DEBUG 一键配置状态错误 " + configStatus);
		}
	}

	private void enterPhoneAPModeStat() {
		// Accepted from broadcast (timer tick), idle (dialog or diagnosis result) and waiting.
		// base_dev is refreshed first so that devices seen during broadcast are not taken as new.
		// If the hotspot fails, configStatus is untouched and broadcast carries on. Only a start
		// from idle also starts the animation and countdown, since from broadcast they are already
		// running.
		if (configStatus == CONFIG_STATUS_WORKING_MUT
				|| configStatus == CONFIG_STATUS_IDLE 
				|| configStatus == CONFIG_STATUS_WORKING_WAITING) {
			int lastStatus = configStatus;
			base_dev = CLib.ClGetProbeList();
			if (!startAp()) {
				Log.Activity.e("DEBUG 一键配置 启动ap失败 继续wifi配置" + configStatus);
			} else {
				startConfig(CONFIG_STATUS_WORKING_AP);
				/* 启动成功后,若为IDLE状态,启动倒计时等 */
				if (configStatus == CONFIG_STATUS_WORKING_AP && lastStatus == CONFIG_STATUS_IDLE) {
					showWaveAnimation();
					cDownTimer.start();
				}
			}
		} else {
			Log.Activity.e("DEBUG 一键配置状态错误 " + configStatus);
		}
	}

	/**
	 * 启动广播配网
	 */
	private void enterMultiStat() {
		// From hotspot mode, the hotspot is closed and Wi-Fi restored before broadcasting. A
		// second call while broadcasting does nothing, the countdown and wave start here when
		// coming from idle, and any other state is refused.
		if (configStatus == CONFIG_STATUS_WORKING_AP) {
			stopConfig(configStatus);
			if (!startWifi()) { // 等待关闭AP开启WIFI后，
				enterStopStat(CONFIG_NO_ERR);
				AlertToast.showAlert(SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.quik_config_open_wifi_failure));
				return;
			}
		} else if (configStatus == CONFIG_STATUS_WORKING_MUT) {
			return;
		} else if (configStatus != CONFIG_STATUS_IDLE) {
			Log.Activity.e("DEBUG 一键配置状态错误 " + configStatus);
			return;
		} else {
			cDownTimer.start();
			showWaveAnimation();
		}
		Log.Activity.d("DEBUG enterMultiStat!");
		startConfig(CONFIG_STATUS_WORKING_MUT);
	}

	@Deprecated
	private void enterLanDeviceProbeStat() {
		// Remembers the serial the library reports, so only that device is accepted later, then
		// leaves hotspot mode for AP_RESPONSE without checking whether Wi-Fi came back.
		if (configStatus == CONFIG_STATUS_WORKING_AP) {
			apDevSn = CLib.ClGetApSmartConfigDestSn();
			stopConfig(configStatus);
			startWifi(); // do not check retval
			configStatus = CONFIG_STATUS_AP_RESPONSE;
		} else {
			Log.Activity.e("DEBUG 一键配置状态错误 " + configStatus);
		}
	}

	private boolean enterLanDevFoundStat(long sn) {
		boolean bret = false;
		// A zero serial is ignored, and once apDevSn is set any other serial is skipped.
		// configStatus becomes FOUND just before the call, one of the states enterLoginModeStat
		// accepts. Returns true only when a login was started, which makes setLanDev stop
		// scanning.
		if (configStatus == CONFIG_STATUS_AP_RESPONSE
				|| configStatus == CONFIG_STATUS_WORKING_MUT || configStatus == CONFIG_STATUS_WORKING_WAITING) {
			Log.Activity.d("DEBUG enterLanDevFoundStat sn=" + sn);
			if (sn != 0) {
				if (apDevSn == 0 || apDevSn == sn) {
					newDevSn = sn;
					configStatus = CONFIG_STATUS_FOUND;
					enterLoginModeStat();
					bret = true;
				} else // 不响应与AP配置目标不同的设备
				{
					Log.Activity.d("DEBUG apDevSn != sn " + apDevSn + ",   " + sn);
				}
			}
		} else {
			Log.Activity.d("DEBUG 一键配置状态错误 " + configStatus);
		}
		return bret;
	}

	private void enterLoginModeStat() {
		// Stops the library's config before logging in whatever newDevSn holds, then marks LOGIN
		// and resets the relogin counter.
		if (configStatus == CONFIG_STATUS_FOUND
				|| configStatus == CONFIG_STATUS_AP_RESPONSE || configStatus == CONFIG_STATUS_WORKING_WAITING) {
			stopConfig(configStatus);
			loginDevice(newDevSn);
			configStatus = CONFIG_STATUS_LOGIN;
			reloginCounter = 0;
		} else {
			Log.Activity.e("DEBUG 一键配置状态错误 " + configStatus);
		}
	}

	private void enterStopStat(int error) {
		Log.Activity.d("DEBUG enterStopStat error=" + error);
		// The time-over error shows the found-device message only when a device had answered or
		// was being logged in. That test reads configStatus, so it must run before configStatus
		// becomes STOP at the end, as must the WAITING check below.
		if (error != CONFIG_NO_ERR) {
			if (error == CONFIG_ERR_NOT_FOUND) {
				AlertToast.showAlertCenter(SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.config_fail));
			} else if (error == CONFIG_ERR_LONGI_FAIL) {
				AlertToast.showAlertCenter(SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.smart_config_found_dev));
			} else if (configStatus == CONFIG_STATUS_AP_RESPONSE || configStatus == CONFIG_STATUS_LOGIN) {
				AlertToast.showAlertCenter(SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.smart_config_found_dev));
			}
		}
		stopConfig(configStatus);
		cDownTimer.cancel();
		newDevSn = 0;
		apDevSn = 0;
		cancalWaveAnimation();
		rlWaveView.setVisibility(View.GONE);
		rlConfigFail.setVisibility(View.VISIBLE);
		if (configStatus == CONFIG_STATUS_WORKING_WAITING) {
			if (!startWifi()) {
				AlertToast.showAlert(SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.quik_config_open_wifi_failure));
			}
		}
		configStatus = CONFIG_STATUS_STOP;
	}

	private void startConfig(int stat) {
		// ret starts at -1, so a stat other than hotspot or broadcast counts as a failure and
		// stops the attempt. For broadcast, the SSID's raw bytes are preferred when available, and
		// Config flags choose among three library variants; only the newest takes the 150 s
		// duration. configStatus changes only when the library returns 0.
		int ret = -1;
		if (stat == CONFIG_STATUS_WORKING_AP) {
			ret = CLib.ClSmartMbroadcastConfigStartHotspot(ssid, pwd);
			Log.Activity.d("DEBUG start ap config!");
		} else if (stat == CONFIG_STATUS_WORKING_MUT) {
			Log.Activity.d("DEBUG start mBoardcast config!");
			byte[] rawssid = wifiConnect.getOctetSSid();
			if (Config.getInstance().is_support_config_pro_V2) {
				if (rawssid != null && rawssid.length > 0) {
					ret = LanDevInfo.startAirKissConfigRawV2(rawssid, pwd,
							SmartSocketConfigerTwoV2Activity.SF_COUNT_CONFIG);
				} else {
					ret = LanDevInfo.startAirKissConfigV2(ssid, pwd,
							SmartSocketConfigerTwoV2Activity.SF_COUNT_CONFIG);
				}
			} else if (Config.getInstance().is_support_config_V2) {
				if (rawssid != null && rawssid.length > 0) {
					ret = LanDevInfo.startAirKissConfigRaw(rawssid, pwd);
				} else {
					ret = LanDevInfo.startAirKissConfig(ssid, pwd);
				}
			} else {
				if (rawssid != null && rawssid.length > 0) {
					ret = LanDevInfo.startMutilBroadCastConfigRaw(rawssid, pwd);
				} else {
					ret = LanDevInfo.startMutilBroadCastConfig(ssid, pwd);
				}
			}
		}
		if (ret != 0) {
			enterStopStat(CONFIG_ERR_NOT_FOUND);
		} else {
			configStatus = stat;
		}
	}

	private void stopConfig(int stat)
	{
		// The stat argument is not read; each call stops the library's smart config in the same
		// way.
		CLib.ClStopSmartConfig();
	}

	private void loginDevice(long dev_sn) {
		Log.Activity.d("DEBUG scan dev sn = " + dev_sn);
		// Phone users add the device by its decimal serial under user_handle; otherwise a
		// UserManager entry is created with the same serial and the default password. The outcome
		// is then watched through the device events in CallbackHandler.
		if (isPhoneUser) {
			opret = CLib.ClUserAddDev(user_handle, String.valueOf(dev_sn),
					DEFAULT_PASSWORD);
			if (opret == null) {
				Log.Activity.e("DEBUG Phone add config device error!");
			}
		} else {
			Log.Activity.d("DEBUG loginDevice dev_sn=" + dev_sn);
			UserManager.sharedUserManager().addUser(dev_sn + "",
					DEFAULT_PASSWORD, true);
		}
	}

	/**
	 * 判断设备是否存在或者是否跳转界面(便于添加设备后跳转)
	 * @param dev
	 * @param needReLogin
	 */
	private boolean isDevExistAndPageChanged(DevInfo dev, boolean needReLogin) {
		boolean isToList = false;
		// Returns true when the page is leaving: an online supported device opens the next page,
		// and an online unsupported one only finishes with the done toast. An offline device
		// returns false; if its last_err is 3 and needReLogin is set, login is retried with the
		// default password. The only shown caller passes false.
		if (dev == null) {
			isToList = false;
		} else if (dev.is_online) {
				if (Config.getInstance(SmartSocketConfigerTwoV2Activity.this)
							.isAppSupportDevice(dev.sub_type,dev.ext_type)) {
					AlertToast.showAlertCenter(SmartSocketConfigerTwoV2Activity.this,
							getString(R.string.finish_config));
					gotoNextPage(dev);
					finishPage();
					Log.Activity.d("DEBUG dev is config success... " + dev.sn);
					return true;
				} else {
					isToList = true;
					Log.Activity.d("DEBUG not support... dev.sub_type = "
							+ dev.sub_type + ", dev.ext_type = " + dev.ext_type + ", dev.sn" + dev.sn);
				}
		} else {
			if (dev.last_err == 3 && needReLogin) {
				if (isPhoneUser) {
					CLib.ClUserModifyLogin(dev.handle, DEFAULT_PASSWORD, 1);
				} else {
					UserManager
							.sharedUserManager()
							.addUser(String.valueOf(dev.sn), DEFAULT_PASSWORD);
				}
			}
			Log.Activity.d("DEBUG dev is offline... " + dev.sn);
		}
		if (isToList) {
			AlertToast.showAlertCenter(SmartSocketConfigerTwoV2Activity.this,
					getString(R.string.finish_config));
			finishPage();
		}
		return isToList;
	}

	private DevInfo getDevInfo(long sn) {
		// Phone users look the serial up in the library directly; other users go through the
		// UserManager entry created at login and take its master device. Returns null when neither
		// lookup finds it.
		DevInfo dev = null;
		if (isPhoneUser) {
			dev = CLib.DevLookup(sn);
		} else {
			UserInfo user = UserManager.sharedUserManager().findUserBySn(sn);
			if (user != null) {
				dev = user.getMasterDeviceInfo();
			}
		}
		return dev;
	}

	// ///////////////////////////// 屏幕操作效果 /////////////////////////////

	private void setCancelSoftwareListener() {
		// On touch down with a focused view, hides the keyboard and consumes the event; touch up
		// forwards a click so the view still receives clicks.
		rlWaveView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// 当软键盘出现，点击非输入区时，软键盘弹回
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& getCurrentFocus() != null
						&& getCurrentFocus().getWindowToken() != null) {
					InputMethodManager immManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					immManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					viewSpace.setVisibility(View.GONE);
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.performClick();
				}
				return false;
			}
		});
	}

	private void showWaveAnimation() {
		drvWave.startAnim();
	}

	private void cancalWaveAnimation() {
		drvWave.stopAnim();
	}

	/**
	 * Disables or re-enables the start button and both inputs together, so nothing can be edited
	 * while an attempt runs.
	 */
	private void setClickable(boolean canClick) {
		btnBegin.setClickable(canClick);
		etSsid.setEnabled(canClick);
		etPwd.setEnabled(canClick);
		etPwd.setFocusable(canClick);
	}

	// ////////////////////////////////////////////////////////////////////////////

	private void finishPage() {
		// Clears the login target so that late device events, which check newDevSn, do nothing
		// while the page closes.
		opret = null;
		newDevSn = 0;
		finish();
	}

	private void setLanDev() {
		// Picks the first device in lan_dev that reported success within the elapsed time plus 2
		// s, is not in base_dev and is supported. For example, 40 s into the attempt a success
		// time of 41 passes and 43 does not; negative times are skipped. Scanning stops once
		// enterLanDevFoundStat starts a login.
		if (lan_dev != null && lan_dev.length > 0) {
			for (int i = 0; i < lan_dev.length; i++) {
				if (lan_dev[i].sm_success_time <= (getCountDownTime() + THRESHOLD_VALID_TIME) &&
						lan_dev[i].sm_success_time >= 0 && !DeviceExist(lan_dev[i].dev_sn)) {
					if (isSupportDev(lan_dev[i])) {
						if (enterLanDevFoundStat(lan_dev[i].dev_sn)) {
							return;
						}
					} else {
						Log.Activity.d("DEBUG not support ..." + lan_dev[i].dev_sn);
					}
				}
			}
		}
	}

	private boolean isSupportDev(@NonNull LanDevInfo lanDevInfo) {
		return Config.getInstance(SmartSocketConfigerTwoV2Activity.this).
				isAppSupportDevice(lanDevInfo.dev_type, lanDevInfo.ext_type);
	}

	/**
	 * Linear search of the snapshot; returns false when base_dev is null.
	 */
	private boolean DeviceExist(long t_devsn) {
		boolean exist = false;
		if (base_dev != null) {
			for (int k = 0; k < base_dev.length; k++) {
				if (t_devsn == base_dev[k].dev_sn) {
					exist = true;
					return exist;
				}
			}
		}
		return exist;
	}

	/**
	 * Seconds elapsed: e.g. 200 s left gives 40.
	 */
	public int getCountDownTime() {
		return MAX_SEARCH_TIMER - mCoundDownTime;
	}

	@Override
	public void finish() {
		// Runs after super.finish. Leaving during hotspot mode restores Wi-Fi, the library config
		// is stopped, and the timer is cancelled and dropped. The null check covers finish calls
		// made before initTimer, such as from onCreate.
		super.finish();
		if (configStatus == CONFIG_STATUS_WORKING_AP) {
			startWifi();
		}
		stopConfig(configStatus);
		if (cDownTimer != null) {
			cDownTimer.cancel();
			cDownTimer = null;
		}
		cancalWaveAnimation();
	}

	private void gotoEditInfo(int dev_handle, long dev_sn) {
		// Shows the done toast, opens the info editor for the new device with its handle and
		// serial, and closes this page.
		AlertToast.showAlertCenter(SmartSocketConfigerTwoV2Activity.this,
				getString(R.string.finish_config));
		Intent intentToEditInfo = new Intent(
				SmartSocketConfigerTwoV2Activity.this,
				EplugModInfoActivity.class);
		intentToEditInfo.putExtra("handle", dev_handle);
		intentToEditInfo.putExtra("dev_sn", dev_sn);
		intentToEditInfo.putExtra("is_new_config_dev", true);
		startActivity(intentToEditInfo);
		finishPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the spacer view before normal key handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			viewSpace.setVisibility(View.GONE);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void gotoNextPage(DevInfo dev) {
		Log.Activity.d("DEBUG config finish and jump to next page!");
		// The device handle is stored under both "dev_handle" and "handle", and the serial stored
		// is newDevSn rather than dev.sn. The next screen is chosen by the device-type callback
		// from sub_type and ext_type.
		Bundle b = new Bundle();
		b.putInt("dev_handle", dev.handle);
		b.putLong("dev_sn", newDevSn);
		b.putBoolean("is_new_config_dev", true);
		b.putInt("handle", dev.handle);
		ShareData.getDevTypeCallback().gotoSmartconfigNextPage(dev.sub_type,dev.ext_type,this,b);
	}

	private void devInfoReady(int obj_handle) {
		// For a user found by handle whose master device is supported: shows a toast, opens the
		// next page, finishes, then saves all user info.
		UserInfo user = UserManager.sharedUserManager()
				.findUserByHandle(obj_handle);
		if (user != null) {
			DevInfo dev = user.getMasterDeviceInfo();
			if (dev != null && (Config.getInstance(SmartSocketConfigerTwoV2Activity.this)
						.isAppSupportDevice(dev.sub_type,dev.ext_type))) {
				AlertToast.showAlertCenter(
						SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.finish_config));
				gotoNextPage(dev);
				finishPage();
				UserManager.sharedUserManager().saveAllUserInfo(this);
				newDevSn = 0;
			}
		}
	}

	private void print(LanDevInfo[] devs,String head)
	{
		// Logs the serials on one line, writing " null " for missing entries; a null array logs
		// nothing.
		if(devs != null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(head);
			for(LanDevInfo dev:devs)
			{
				if(dev != null)
				    sb.append(dev.dev_sn+ " ");
				else
					sb.append(" null ");
			}
			Log.Activity.d("DEBUG " + sb.toString());
		}
	}

	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) {
		super.CallbackHandler(event, obj_handle, callback_handle);
		Log.Activity.d("DEBUG event = " + event + ", obj_handle = " + obj_handle
				+ ", callback_handle = " + callback_handle);
		// For events 3, 4 and 26, and only once a login target exists, the target's device info is
		// checked; non-phone users must also match obj_handle. When the page changes, non-phone
		// user info is saved.
		switch (event) {
		case 3:
		case 4:
		case 26:
			if (newDevSn != 0) {
				DevInfo dev = getDevInfo(newDevSn);
				if (dev == null) {
					Log.Activity.d("DEBUG dev is null...");
					break;
				}
				if (!isPhoneUser) {
					if (dev.handle != obj_handle) {
						Log.Activity.d("DEBUG dev.handle != obj_handle "
								+ dev.handle + ",  " + obj_handle);
						break;
					}
				}
				if (isDevExistAndPageChanged(dev, false)) {
					if(!isPhoneUser) {
						UserManager.sharedUserManager().saveAllUserInfo(
								getBaseContext());
					}
				}
			}
			break;
		case 11: // 登录错误
			// A login error while a target exists closes the page after a toast.
			if (newDevSn != 0) {
				Log.Activity.d("DEBUG login error handle=" + obj_handle
						+ "  newDevSn=" + newDevSn + " error_no="
						+ callback_handle);
				AlertToast.showAlert(SmartSocketConfigerTwoV2Activity.this,
						getString(R.string.finish_config));
				finish();
			}
			break;
		case 901: // 设备变化（设备列表获取 基准值）
			lan_dev = CLib.ClGetProbeList();
			print(lan_dev,"LDPE_DEVICE_CHANGED lan_dev ");
			// Probe results are used while broadcasting, after a device answered the hotspot config
			// (907), or while waiting for the device on the home network.
			if (configStatus == CONFIG_STATUS_WORKING_MUT || configStatus == CONFIG_STATUS_AP_RESPONSE
					|| configStatus == CONFIG_STATUS_WORKING_WAITING) {
				setLanDev();
				// setLanDev may already have started a login and left LOGIN, in which case
				// base_dev is kept. While still broadcasting with no match, base_dev is replaced
				// so that the next update is compared only against this list.
				if (configStatus == CONFIG_STATUS_WORKING_MUT)
				{
					base_dev = lan_dev; // 广播模式下更新基准列表
				}
			}
			break;
		case 907: // ap配置成功
			enterLanDeviceProbeStat();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result changes nothing. The diagnosis screen may ask to close this page;
		// otherwise its device type selects supportConfigDevs, and its start-hotspot flag enters
		// hotspot mode.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case SmartConfigDiagnosisActivity.SF_REQUEST_CODE:
			int configDevType = data.getIntExtra(SmartConfigDiagnosisActivity.SF_DEV_TYPE, WuDev.SF_REAL_DEV_TYPE_MAX);
			boolean needFinishPage = data.getBooleanExtra(SmartConfigDiagnosisActivity.SF_FINISH_ALL_PAGE, false);
			if (needFinishPage) {
				finish();
			} else {
				boolean startAp = data.getBooleanExtra(SmartConfigDiagnosisActivity.SF_CONFIG_START_AP, false);
				supportConfigDevs = ShareData.getDevTypeCallback().getWuDevByRealTypeInfo(configDevType);
				if (startAp) {
					enterPhoneAPModeStat();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 配置调试信息的记录与保存
	 */
	public class DebugHandler {

		private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
		private String CONFIG_DEBUG_FILE_PATH;
		private StringBuffer sBuffer;

		/**
		 * Builds the log path under the app's directory on storage, as given by FileUtils.
		 */
		public DebugHandler(Context context){
			FileUtils fileUtils = new FileUtils(context);
			CONFIG_DEBUG_FILE_PATH = fileUtils.getSDPATH()+"/"+fileUtils.dirForApp()+"/config_debug/smart_config_debug";
		}

		private String formatCurrentTime() {
			return format.format(new Date(System.currentTimeMillis()));
		}

		private void getOrBuildBuffer(){
			// The new buffer begins with a timestamped init line followed by the existing file's
			// contents, read in 512-byte chunks and decoded as UTF-8. When the file is missing,
			// its directories and an empty file are created instead.
			sBuffer = new StringBuffer(formatCurrentTime()).append(":on page init\n");
			File file = new File(CONFIG_DEBUG_FILE_PATH);
			if(file.exists()){
				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(file);
					byte[] buffer = new byte[512];
					int len;
					while ((len = fileInputStream.read(buffer)) != -1){
						sBuffer.append(new String(buffer, 0, len, "UTF-8"));
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fileInputStream != null){
						try {
							fileInputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}else {
				try {
					File fp = file.getParentFile();
					fp.mkdirs();
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		public void appendSmartConfigDebugString(String info){
			// Builds the buffer on first use, then adds a timestamped line.
			if (sBuffer == null){
				getOrBuildBuffer();
			}
			sBuffer.append(formatCurrentTime()).append(":").append(info).append("\n");
		}

		public void saveDebugInfo(){
			PrintStream output = null;
			try {
				// Overwrites the file with the whole buffer, which already holds the earlier file
				// contents; sBuffer exists only after an append has run.
				output = new PrintStream(new FileOutputStream(CONFIG_DEBUG_FILE_PATH));
				output.print(sBuffer.toString());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (output != null){
					output.close();
				}
			}
		}
	}

	public void sendDebugTxt(String absPath){
		// Addresses a mail with the debug file attached and offers it through a chooser. The
		// second setType replaces the first, so the type sent is message/rfc822.
		String[] tos = {"debug@vendor.example"};
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, tos);
		intent.putExtra(Intent.EXTRA_TEXT, "iWUHome SmartConfig Debug Infomation"); // mail body
		intent.putExtra(Intent.EXTRA_SUBJECT, "iWUHome Debug"); // mail subject

		Uri uri = Uri.parse("file://" + absPath);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("text/*");
		intent.setType("message/rfc822");
		startActivity(Intent.createChooser(intent, "Choose Email Client"));
	}

}
