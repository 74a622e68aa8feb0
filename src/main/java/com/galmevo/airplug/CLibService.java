/*
 * Runs the native CLib library inside an Android service and turns its callbacks into app state
 * and status-bar notifications. onCreate points CLib.handler at CLibHandler and starts network
 * monitoring, then the first onStartCommand initializes CLib and logs users back in. Each native
 * event goes through CallbackHandler: ue_info_modify and tryUpdateUserInfo merge fresh user and
 * device data into CLib.UserList and UserManager, the event is forwarded to CLib.ServiceHandler,
 * and some event codes raise notifications. Network changes from SystemInfoBroadcast are mapped to
 * CLib's net type. The static mNotificationManager is shared with DelDevHandler and is only
 * non-null between onCreate and onDestroy.
 */
package com.galmevo.airplug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.ixnezo.clib.AppStatInfo;
import com.ixnezo.clib.BpThermostatInfo;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevErrInfo;
import com.ixnezo.clib.DevErrItem;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.Get6621ErrDesp;
import com.ixnezo.clib.IndiaCar;
import com.ixnezo.clib.IndiaCarAlarmUtils;
import com.ixnezo.clib.JrxHeaterInfo;
import com.ixnezo.clib.Obj;
import com.ixnezo.clib.PdcJCXInfo;
import com.ixnezo.clib.RFDevStatu;
import com.ixnezo.clib.RFDoorAlarmInfo;
import com.ixnezo.clib.RFDoorLockInfo;
import com.ixnezo.clib.RFDoorMagnetInfo;
import com.ixnezo.clib.Slave;
import com.ixnezo.clib.Timer;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.clib.YuYuanInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.devtype.RFSlaveDev;
import com.ixnezo.devtype.ShareData;
import com.ixnezo.devtype.WuDev;
import com.ixnezo.utils.ActivityManagement;
import com.ixnezo.utils.CellIdInfoService;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.DevLocalInfoUtil;
import com.ixnezo.utils.FileUtils;
import com.ixnezo.utils.Log;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.ObjLocalInfoUtil;
import com.ixnezo.utils.PhoneHandleDevUpgrade;
import com.ixnezo.utils.SQLiteHelper;
import com.ixnezo.utils.SystemInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CLibService extends Service {
	private static final String TAG = "CLibService ";
	/*** 操作: 删除报警通知**/
	public static final int HANDLE_WHAT_DEL_DEV = 123;
	/*** IndiaCar报警类型上下限**/
	public static final byte INDIACAR_ERR_TYPE_MIN = 14,INDIACAR_ERR_TYPE_MAX=20;
	/**
	 * The flag is set only after ClPushAppStatInfo returns 0, and it lasts for the life of this
	 * service instance.
	 */
	private boolean isPushAppInfo = false; 
    private CLibService.CLibBinder binder = new CLibService.CLibBinder();
    private Config ConfigUtils;
    private DevLocalInfoUtil devLocalInfoUtil;
    private ObjLocalInfoUtil objLocalInfoUtil;
    /**
     * Each RF alarm takes the next id, starting at 1, so alarms stack instead of replacing each
     * other.
     */
    private int showNotificationId = 1;
    
	/**
	 * Every notification method overwrites these two fields, so they only hold the most recently
	 * built notification.
	 */
	private Notification.Builder NewBuilder;
	private Notification mNotification;
	/**
	 * The field is static so the static DelDevHandler can reach it. It is null before onCreate and
	 * after onDestroy, which is why every use outside the notify paths checks it.
	 */
	private static NotificationManager mNotificationManager;
	
	/**
	 * Other code posts HANDLE_WHAT_DEL_DEV with an int "handle" in the bundle to cancel the
	 * notification shown under that id. Every message is consumed, whatever its what.
	 */
	public static Handler DelDevHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == HANDLE_WHAT_DEL_DEV){
				System.out.println("----------删除设备----------");
				Bundle b = msg.getData();
				if(b != null){
					int del_handle = b.getInt("handle");
					// A handle of 0 is the Bundle.getInt default when the key is missing, so
					// nothing is cancelled.
					if(del_handle==0){
						return true;	
					}
					if (mNotificationManager!=null) {
						 mNotificationManager.cancel(del_handle);
					}
				}
			}
			return true;
		}
	});
    @Override
    public void onCreate() {
        super.onCreate();
        Log.CLibService.d("CLibService onCreate...");
        // The handler is installed before anything else, so CLib events that arrive during
        // initialization already reach CallbackHandler.
        setHandler();
        
        startForeground(0, new Notification());

        ConfigUtils = Config.getInstance(this);
        devLocalInfoUtil = DevLocalInfoUtil.getInstance(this);
        objLocalInfoUtil = ObjLocalInfoUtil.getInstance();
        // This assignment must happen before any notification path runs, because those paths call
        // notify on this field without a null check.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        System.out.println("启动网络状态监听功能...");
        netWorkListenHandler(true);

        // Cell tracking runs only in the Wujia configuration, with the phone-user flag passed
        // through.
        if (ConfigUtils.isWujia()){
        	CellIdInfoService.startCellIfNecessary(this,ConfigUtils.getAirPlugIsPhoneUser());
        }
    }

    /**
     * This runs only from onStartCommand, and only while CLib.ClGetInfo() is null. If getBytes
     * throws, ClInit is skipped, but the info caching, probing and app-server steps below still
     * run.
     */
    private void initCLib() {
    	try {
    		System.out.println("Clib 服务初始化...");
			FileUtils fileUtils = new FileUtils(getBaseContext());
			String dir = fileUtils.initClibDir();
			String uuid = DevInfo.getUUID(getApplicationContext());
			String serveronoff;
			if ("".equals("")) {
				serveronoff = "公网";
			} else {
				serveronoff = "";
			}
			
			System.out.println("初始化clib库...");
			System.out.println("时区 = " + Timer.getZone() + ";UUID = " + uuid
					+ ";服务器=" + serveronoff);
			System.out.println("Config.SERVER_IP： ");
			System.out.println("Config.CLINIT_APP_TYPE： 3");

			// CLib is started with the time zone, the device UUID as UTF-8 bytes, the directory
			// prepared by FileUtils and app type 3, which matches the value printed above.
			CLib.ClInit(Timer.getZone(), 0, uuid.getBytes("utf-8"), "",
					dir, 3);
			
			// Only when the config asks for it, CLib is told which device sub-types and ext-types
			// the app supports, taken from the ShareData type callback.
			if (ConfigUtils.is_support_set_support_dev) {
				CLib.ClSetSupportDevType(Config.getInstance().is_copy_no_support_dev,
						ShareData.getDevTypeCallback().getSubTypes(), ShareData.getDevTypeCallback().getExtTypes());
			}
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		ConfigUtils.setCLibInfo(CLib.ClGetInfo());

		System.out.println("启动局域网扫描功能...");
		// LAN probing stays on until onDestroy calls ClStopProbeDevices.
		CLib.ClStartProbeDevices();
		
		String appName =getString(R.string.app_name); 
		// Only these two app names talk to the app server. If no server info exists yet, a
		// connection is started and the push happens later, when event 2202 reaches
		// CallbackHandler.
		if("悟家".equals(appName) || "iWUHome".equals(appName)){// 悟家
			if(!CLib.ClGetAppServerInfo()){
    			int ret = CLib.ClStartConnectAppServer();
    			Log.CLibService.d("push appInfo startConnectServer ret=" + ret);
			}else{
				pushAppInfoToServer();
			}
		}
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.CLibService.d("CLibService onBind...");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.CLibService.d("CLibService onStartCommand...");
        // The null check makes repeated startService calls cheap, because initialization and
        // re-login happen only once per CLib lifetime.
        if (CLib.ClGetInfo() == null){
        	System.out.println("start initclib");
        	initCLib();

        	// A phone user is restored from SQLite and logged in only if CLib does not already
        	// know that username. Otherwise every account in UserManager is forced to log in
        	// again.
        	if (ConfigUtils.getAirPlugIsPhoneUser()) {
        		UserInfo cur_user = SQLiteHelper.getInstance().get_current_user(this);
        		if(cur_user != null && CLib.UserLookupbyUsername(cur_user.username) == null){
        			// Clearing the list first leaves CLib.UserList holding only the restored user.
        			CLib.UserList.clear();
        			CLib.AddUser(cur_user);
        			CLib.ClUserLogin(cur_user, cur_user.username, cur_user.password, 0);
        			// If WujiaListActivity is alive, it receives the handle assigned by AddUser
        			// and login so it can track this user.
        			Activity activity = ActivityManagement.getInstance().getActivityByClassName(WujiaListActivity.class);
        			if(activity != null ) {
						WujiaListActivity listActivity = (WujiaListActivity) activity;
        				listActivity.setPhoneUserHandle(cur_user.UserHandle);
					}
        		}
        	}
            else {
            	UserManager userManager = UserManager.sharedUserManager();
            	userManager.allUserForceRelogin();
			}
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.CLibService.d("CLibService onUnbind...");
        return super.onUnbind(intent);
    }

    /**
     * Teardown runs in this order: drop notifications, then null the manager so DelDevHandler
     * stops touching it, stop probing, cell tracking and the network receiver, and detach
     * CLib.handler so native events no longer come here.
     */
    @Override
    public void onDestroy() {
    	if (mNotificationManager!=null) {
			mNotificationManager.cancelAll();
			mNotificationManager = null;
		}
    	CLib.ClStopProbeDevices();
    	CellIdInfoService.stopCellTrackService();
        netWorkListenHandler(false);
        stopForeground(true);
        Log.CLibService.d("CLibService onDestroy...");
        CLib.handler = null;
        super.onDestroy();
        // After super.onDestroy the package is restarted and System.exit ends the process, so all
        // static state, such as CLib.UserList and DelDevHandler, goes away with it.
        ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityMgr.restartPackage(getPackageName());
		System.exit(0);
    }

    private void setHandler() {
        CLib.handler = CLibHandler;
    }

    /**
     * This handler unpacks the three ints that CLib posts. Missing keys read as 0. The handle is
     * logged as 8 hex digits, for example 0x0001002a.
     */
    private Handler CLibHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle b = msg.getData();
            int event = b.getInt("event");
            int obj_handle = b.getInt("obj_handle");
            int err_no = b.getInt("err_no");
            Log.CLib.i(String.format("Recv message, event=%d, obj_handle=0x%08x, err_no=%d", event, obj_handle, err_no));
            CallbackHandler(event, obj_handle, err_no);
            return true;
        }
    });

    /**
     * The null check keeps the receiver from being registered twice. On unregistering, the
     * callback is reset first so a late broadcast does not reach NetStatusHandler.
     */
    private void netWorkListenHandler(boolean isRegister) {
        if (isRegister) {
            if (infoBroadcast == null) {
                infoBroadcast = new SystemInfoBroadcast();
                infoBroadcast.setCallback(NetStatusHandler);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                intentFilter.setPriority(1000);
                registerReceiver(infoBroadcast, intentFilter);
            }
        } else {
            if (infoBroadcast != null) {
                infoBroadcast.resetCallback();
                unregisterReceiver(infoBroadcast);
            }
        }
    }


    private SystemInfoBroadcast infoBroadcast;
    /**
     * 注册网络变化回调
     */
    private Handler NetStatusHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only MSG_NET_CHANGE messages are handled. The received bundle, with the unmapped
            // net_state, is forwarded under the same what.
            if (msg.what == SystemInfoBroadcast.MSG_NET_CHANGE) {
                Bundle b = msg.getData();
                if (b != null) {
                    int net_state = b.getInt("net_state");
                    // The broadcast's state code is translated, then sent to CLib together with
                    // the current Wi-Fi SSID from SystemInfo.
                    int netState = networkStateMapToClib(net_state);
                    SystemInfo info = SystemInfo.getInstance();
                    int ret = CLib.ClSetNettype(netState,info.wifiSSID);
                    Log.CLibService.d("clibnetwork state=" + netState +"  ret=" + ret);
                    if (CLib.ServiceHandler !=null) {
                    	Message newmsg = Message.obtain();
                    	newmsg.what = msg.what;
                    	newmsg.setData(b);
                    	CLib.ServiceHandler.sendMessage(newmsg);
                    }
                }
            }
            return true;
        }
    });
    
    /**
     * -1 maps to 0, 1 (Wi-Fi) maps to 1, and 2, 3 and 4 all map to 2. Any other code falls through
     * to 0, so, for example, state 3 becomes 2 and state 7 becomes 0.
     */
    private int networkStateMapToClib(int networkState){
    	int ret =0;
    	switch (networkState) {
		case -1:
			ret =0;
			break;
        case 1:  //wifi
        	ret = 1;
        	break;
		case 2:
		case 3:
		case 4:
			ret = 2;
			break;
		default:
			break;
		}
    	return ret;
    }
    
    /**
     * 判断app是否位于前台
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance ==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * ue_info_modify runs first, and its refreshed UserInfo, or null, is handed to
     * tryUpdateUserInfo so that a second ClUserGetInfo call is avoided. The event is then
     * forwarded before the event-specific notifications are raised.
     */
    protected void CallbackHandler(int event, int obj_handle, int err_no) {
    	UserInfo uinfo = ue_info_modify(event, obj_handle, err_no);
    	Log.Activity.d("xxxddd service event:" + event);
    	long start = System.currentTimeMillis();
		tryUpdateUserInfo(event, obj_handle, err_no, uinfo);
    	long end = System.currentTimeMillis();
    	Log.Activity.d("xxxddd service tryUpdateUserInfo cost:" + (end-start));
        if (CLib.ServiceHandler != null) {
            // The forwarded message uses the event code as its what and repeats all three values
            // in the bundle, matching what CLibHandler received.
            Message msg = CLib.ServiceHandler.obtainMessage();
            msg.what = event;
            Bundle b = new Bundle();
            b.putInt("event", event);
            b.putInt("obj_handle", obj_handle);
            b.putInt("err_no", err_no);
            msg.setData(b);
            CLib.ServiceHandler.sendMessage(msg);
        }
        
        // Only these four codes trigger extra work here: 1263 is a smart-home reminder, 2001 is a
        // device error push, 2202 pushes app info, and 1275 is an RF alarm. All other codes are
        // only forwarded.
        if (event == 1263) {
        	smart_home_notification(obj_handle);
		}else if (event == 2001) {
			System.out.println("----收到err推送事件 obj_handle "+Integer.toHexString(obj_handle));
			dev_err_msg_notification(obj_handle);
		}else if (event == 2202) {
			pushAppInfoToServer();
		}else if (event == 1275) {
			RFDevAlarmNotification(obj_handle);
		}
    }
    /*** 遥控报警推送通知*/
    private void RFDevAlarmNotification(int slave_handle){
    	boolean isPhoneUser = ConfigUtils.getAirPlugIsPhoneUser();
    	Obj obj = UserManager.getObjByHandle(slave_handle, isPhoneUser);
    	int ic=R.drawable.ic_launcher;
    	String title,msg;
    	PendingIntent contentIntent = null;
    	if (obj !=null && obj instanceof Slave) {
    		RFDevStatu rfDevStatu =  ((Slave) obj).rfdev;
    		if (rfDevStatu.dev_priv_data == null) {
				Log.CLibService.e("RF alarm error RFDevStatu.dev_priv_data is null, slave_handle="+slave_handle);
				return;
			}
    		RFDoorAlarmInfo alarmInfo=null;
			if(rfDevStatu.dev_type == 2){
				alarmInfo = ((RFDoorLockInfo) rfDevStatu.dev_priv_data).alarm_info;
			}else if (rfDevStatu.dev_type == 3) {
				alarmInfo = ((RFDoorMagnetInfo) rfDevStatu.dev_priv_data).alarm_info;
			}
    		if (alarmInfo == null) {
				Log.CLibService.e("RF alarm error alarmInfo is null");
				return;
			}
    		msg = RFSlaveDev.getDevAlarmMsg(getBaseContext(), alarmInfo);
    		if (msg ==null) {
				Log.CLibService.e("RF alarm error "+alarmInfo.toString());
				return;
			}
    		title = RFSlaveDev.getAlarmName(getBaseContext(),(Slave)obj);
    		if (title  == null) {
    			Log.CLibService.e("RF alarm error name is null, dev_type=" + ((Slave) obj).dev_type + ",ext_type="+((Slave) obj).ext_type);
				return;
			}
    		String notifyName = getString(R.string.rf_alarm);
    		// Passed as showNotification's msg, this becomes the content text: a device name
    		// "Front" with alarm text "opened" shows "Front opened" under the rf_alarm title.
    		title  = title  +" "+ msg;
        	showNotification(slave_handle, ic, notifyName, title, contentIntent);			
		}else {
			Log.CLibService.e("RF alarm can't find obj, handle="+slave_handle);
		}
    }
    /**获取设备信息*/
    private DevInfo getDevInfo(int handle){
    	DevInfo dev = null;
    	UserInfo user = UserManager.sharedUserManager().findUserByHandle(handle);
		if (user != null){
			dev = user.getMasterDeviceInfo();
		}
		if(dev == null) {
			dev = CLib.DevLookup(handle);
		}
		return dev;
    }

    /**
     * Checks run in this order: device, the per-SN door-alert switch, the device type class, and
     * its error API. Each valid push_err_item then gets its own showErrNotification call, and null
     * or invalid items are skipped.
     */
    private void dev_err_msg_notification(int handle) {
		DevInfo dev = getDevInfo(handle);
		if(dev == null){
			Log.CLibService.e("get devinfo is null");
			return;
		}
		DevAlarmLocalUtil devAlarmLocalUtil = new DevAlarmLocalUtil(this);
		if(devAlarmLocalUtil.getDoorAlert(dev.sn)==false){//报警的开关
			return;
		}

		WuDev wuDev = ShareData.getDevTypeCallback().getDevTypeClass(dev);
		if(wuDev == null) {
			Log.CLibService.e("get wuDev is null");
			return;
		}
		DevErrInfo devErrInfo = wuDev.getErrApi(dev);
        if(devErrInfo == null){
        	Log.CLibService.e("get devErrInfo is null");
			return;		
        }
       DevErrItem[] devErrs = devErrInfo.push_err_items;
		if (devErrs == null || devErrs.length < 0) {
			Log.CLibService.e("get devErrs is null");
			return;
		}
		for (int i = 0; i < devErrs.length; i++) {
			DevErrItem devErrItem = devErrs[i];
			if (devErrItem == null || !devErrItem.isValid()) {
				continue;
			}
			Log.CLibService.e("length = " + devErrs.length + ", devErrs["+ i + "], " + devErrItem.toString());
			showErrNotification(dev, devErrItem);
		}
        
    }
    
    /** 设备错误推送通知栏 **/
    private void showErrNotification(DevInfo dev,DevErrItem devErrItem) {
    	if(dev== null || !dev.is_online || dev.com_udp_info==null || dev.com_udp_info.device_info==null || devErrItem==null){
    		Log.CLibService.d("数据异常");
			return;
		}
    	String notifyTitle = dev.getShowNickorName();
		String title=notifyTitle;
		String msg = "";
		int ic=R.drawable.dev_err;
		int handle = dev.handle;
		Class<?> cls = null;
		if (dev.com_udp_info.device_info instanceof PdcJCXInfo) {
			// Pdc errors are shown only when push is enabled for this formatted SN. The suffix
			// gets a separating space only when the language is "en".
			if(ConfigUtils.getPushEnable(MyUtils.FormatSn(dev.sn))){	
				
				title= " "+Get6621ErrDesp.getErrTypeDesp(this,devErrItem);
				Log.Activity.e("---push err , type: "+devErrItem.err_obj_type +", err_id: "+devErrItem.err_id +", err_type: "+devErrItem.err_type);
				if (ConfigUtils.getLanguage().equals("en")) {
					title =title+" "+getString(R.string.pdc_jcx_err);
				}else {
					title =title+getString(R.string.pdc_jcx_err);
				}
				msg = Get6621ErrDesp.getErrDesp(this,devErrItem);
			}			
		}else if (dev.com_udp_info.device_info instanceof BpThermostatInfo) {
			Log.Activity.e("--bp-push err , type: "+devErrItem.err_obj_type +", err_id: "+devErrItem.err_id +", err_type: "+devErrItem.err_type);
			if(ConfigUtils.getSysPushEnable()){
				msg =Get6621ErrDesp.getBpErrNoDesp(devErrItem);
			}
		}else if (dev.com_udp_info.device_info instanceof JrxHeaterInfo) {
			ic=R.drawable.ic_launcher;
			Log.Activity.e("--bp-push err , type: "+devErrItem.err_obj_type +", err_id: "+devErrItem.err_id +", err_type: "+devErrItem.err_type);
			// For the heater, only err_type 20 (timer end) and 21 (timer start) produce text.
			if (devErrItem.err_type == 20) {
				msg = getString(R.string.alarm_timer_end);
			} else if (devErrItem.err_type == 21) {
				msg = getString(R.string.alarm_timer_start);
			}
		}else if (dev.com_udp_info.device_info instanceof IndiaCar) {
			if (devErrItem.err_type >=INDIACAR_ERR_TYPE_MIN && devErrItem.err_type <=INDIACAR_ERR_TYPE_MAX) {
				ic=R.drawable.ic_launcher;
				msg = IndiaCarAlarmUtils.getAlarmMsg(this, devErrItem.err_type);
			}
		}else if (dev.com_udp_info.device_info instanceof YuYuanInfo) {
			// YuYuan prompts are opt-in per device, using the key "prompt" plus the SN in the
			// "yuyuan" preferences, with false as the default.
			SharedPreferences preferences = getSharedPreferences("yuyuan", Context.MODE_PRIVATE);
			// 根据设备SN获取个性化设置的状态栏消息推送状态
			String key = "prompt";
			if(dev!=null) {
				key += dev.sn;
			}
			boolean isErrorPromptOn = preferences.getBoolean(key, false);

			if (!isErrorPromptOn) {
				return;
			}
			notifyTitle = getString(R.string.notification_error_ticker);
			title = getString(R.string.notification_error_title);
			ic = R.drawable.ic_launcher;
			cls = ShareData.getDevTypeCallback().getHistoryActivity(dev.sub_type, dev.ext_type);
			String[] ERROR_DESP = getApplicationContext().getResources().getStringArray(R.array.yy_error_info_desp);
			// ERROR_DATA and the yy_error_info_desp array are read as parallel arrays, so the
			// matching index selects the text. The err_type also becomes the notification id, so
			// repeated errors of one type replace each other.
			for (int j = 0; j < YuYuanInfo.ERROR_DATA.length; j++) {
				if (devErrItem.err_type == YuYuanInfo.ERROR_DATA[j]) {
					msg = ERROR_DESP[j];
					handle = devErrItem.err_type;
					break;
				}
			}
		}

		if (TextUtils.isEmpty(msg)) {
			Log.Activity.e("get msg is null.");
			return;
		}
		
		Bundle bundle = new Bundle();
		Intent notificationIntent = new Intent();
		// The extra always carries the device handle, even when the notification id is the YuYuan
		// err_type.
		bundle.putInt("handle", dev.handle);
		if(cls!=null) {
			Log.Activity.d("DEBUG got toClass :" + cls);
			notificationIntent.setClass(this, cls);
		}
		notificationIntent.putExtras(bundle);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With request code 0 and FLAG_UPDATE_CURRENT, intents that compare equal share one
		// PendingIntent, and its extras are updated to the newest handle.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// API 15 and below use the Notification constructor and setLatestEventInfo, and newer APIs
		// use Notification.Builder. Both paths then get the same defaults and flags.
		if (android.os.Build.VERSION.SDK_INT <= 15) {
			long when = System.currentTimeMillis();
			mNotification = new Notification(ic, title, when);
			mNotification.setLatestEventInfo(this.getApplicationContext(),
					title, msg, contentIntent);
		} else {
			NewBuilder = new Notification.Builder(this);
			NewBuilder.setSmallIcon(ic).setTicker(notifyTitle)
					.setContentTitle(title).setContentText(msg)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(contentIntent);

			mNotification = NewBuilder.build();
		}
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(handle, mNotification);
	}
    
    /*** 智能家居开启提醒通知 **/
    private void smart_home_notification(int obj_handle) {
    	DevInfo dev = null;
		if (ConfigUtils.getAirPlugIsPhoneUser()) {
			dev = CLib.DevLookup(obj_handle);
		}else{
			UserInfo user = UserManager.sharedUserManager().findUserByHandle(obj_handle);
			if (user != null){
				dev = user.getMasterDeviceInfo();
			}
		}
    	
    	if (dev == null || !dev.is_online) {
    		return;
		}
		
		if (dev.airPlug == null ) {
			return;
		}
		
		if (dev.airPlug.onoff) {
			long sn = dev.sn;
			String notifyTitle = getResources().getString(R.string.smart_home_tips);
			String title=notifyTitle;
			String msg = getResources().getString(R.string.smart_home_tips_click);
			// The SN is appended in parentheses, for example "(12345)" for SN 12345.
			msg += "("+sn+")";
			int ic=R.drawable.ic_launcher;
			
			Bundle bundle = new Bundle();
			Intent notificationIntent = new Intent();
			bundle.putBoolean("is_from_list", ConfigUtils.getAirPlugIsPhoneUser());
			bundle.putInt("handle", obj_handle);
			notificationIntent.setClass(this, AirPlugTabActivity.class);
			notificationIntent.putExtras(bundle);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, so the tap opens
			// AirPlugTabActivity with this handle and the current is_from_list value.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			
			if (android.os.Build.VERSION.SDK_INT <= 15) { 
				long when = System.currentTimeMillis();
				mNotification = new Notification(ic, title, when);
				mNotification.setLatestEventInfo(this.getApplicationContext(), title, msg, contentIntent);
			} else {
				NewBuilder = new Notification.Builder(this);	                
				NewBuilder.setSmallIcon(ic).setTicker(title).setContentTitle(title)
						.setContentText(msg)
						.setWhen(System.currentTimeMillis()).setAutoCancel(true)
						.setContentIntent(contentIntent);
	
				mNotification = NewBuilder.build();
			}
			mNotification.defaults |= Notification.DEFAULT_SOUND;
			mNotification.defaults |= Notification.DEFAULT_VIBRATE;
			mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(HANDLE_WHAT_DEL_DEV, mNotification);
		}
	}
    
	/**
	 * The notification id comes from showNotificationId rather than from the handle argument. The
	 * notifyTitle is used for both the ticker and the title.
	 */
	private void showNotification(int handle,int ic, String notifyTitle,String msg,PendingIntent contentIntent) {
	
		if (android.os.Build.VERSION.SDK_INT <= 15) { 
			long when = System.currentTimeMillis();
			mNotification = new Notification(ic, notifyTitle, when);
			mNotification.setLatestEventInfo(this.getApplicationContext(), notifyTitle, msg, contentIntent);
		} else {
			NewBuilder = new Notification.Builder(this);	                
			NewBuilder.setSmallIcon(ic)
					.setTicker(notifyTitle).setContentTitle(notifyTitle)
					.setContentText(msg)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true)
					.setContentIntent(contentIntent);

			mNotification = NewBuilder.build();
		}
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(showNotificationId++, mNotification);
	}
    
    /**
     * Only the first 50 running services are checked, comparing class names exactly. An empty list
     * returns false.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
    
    /**
     * 用户信息变化
     * @return 返回新的user_info
     */
    private  UserInfo ue_info_modify(int event, int obj_handle,int err_no) {	
        UserInfo user = null;
        UserInfo tmp_user = CLib.UserLookup(obj_handle);
        if (tmp_user == null) {
            Log.CLib.e(String.format("not found phone ser handle = 0x%08x",
                    obj_handle));
            return user;
        }
        int user_handle = tmp_user.UserHandle;
        user = CLib.ClUserGetInfo(user_handle);
        if (user == null) {
            Log.CLib.e(String.format(
                    "not found user phone handle = 0x%08x", obj_handle));
            return user;
        }
        if (!user.is_phone_user) {
            return user;
        }

        for (int i = 0; i < user.num_dev && user.dev != null; i++) {
            DevInfo dev = user.dev[i];
            if (dev == null) {
                continue;
            }
            for (int j = 0; j < dev.num_objs; j++) {
            	// Back-links are set on every object before filterSlave rewrites objs and
            	// num_objs.
            	dev.objs[j].dev_info = dev;
        	}
            filterSlave(dev);
            boolean is_new_dev = true;
            for (int j = 0; j < tmp_user.num_dev; j++) {
                DevInfo tmp_dev = tmp_user.dev[j];
                if (tmp_dev.handle == dev.handle) {
                	dev.unreadLogs = tmp_dev.unreadLogs;
                    is_new_dev = false;
                    // The change time is reset only on an offline-to-online transition. Otherwise
                    // the old timestamp is carried over.
                    if(!tmp_dev.is_online && dev.is_online){
                    	dev.onlineStatuChangeTime = System.currentTimeMillis();
                    }else{
                    	dev.onlineStatuChangeTime = tmp_dev.onlineStatuChangeTime;
                    }
                    devLocalInfoUtil.setDevType(dev);   
                    objLocalInfoUtil.setDevAllObjType(dev);
                    // When the old device had no upgrade helper, the new one gets a fresh helper.
                    // Otherwise the existing helper is refreshed against the new device.
                    if(tmp_dev.upInfo==null){
            			dev.upInfo = new PhoneHandleDevUpgrade(
            					getApplicationContext(), dev);
            		}else {
            			tmp_dev.upInfo.refreshUpInfo(dev);
					}
                    break;
                }
            }
            if (is_new_dev) { 
            	dev.onlineStatuChangeTime = System.currentTimeMillis();
           		// A device not seen before asks CLib for logs after the stored maximum, so a
           		// stored maximum UUID of 41 makes the expected UUID 42.
           		CLib.ClUserSetNotifyExpect(dev.handle, dev.sn,ConfigUtils.getLogsMaxUUID(dev.sn)+1);
            }
        }
        // The list is locked because it is shared through CLib. The entry is replaced in place by
        // UserHandle, and if no entry matches, the list is left unchanged.
        synchronized (CLib.UserList) {
        	int count = CLib.UserList.size();
        	for (int i = 0; i < count; i++) {
        		UserInfo temp = CLib.UserList.get(i);
        		if (temp.UserHandle == user.UserHandle) {
        			CLib.UserList.set(i, user);
        			break;
        		}
        	}
        }
        DevInfo upDevInfo = CLib.DevLookup(obj_handle);
        if (upDevInfo != null) {
			if (upDevInfo.upInfo != null) {
				upDevInfo.upInfo.filterEvent(event, obj_handle, err_no,upDevInfo.vendor_id);
			}
		}
        return user;
	}
    
    /**** 
     * 检测并更新用户信息
     * **/
    
    private UserInfo tryUpdateUserInfo(int event, int obj_handle,int err_no,UserInfo userInfo) {
    	UserInfo user = null;
        UserInfo tmp_user = UserManager.sharedUserManager().findUserInfoByObjectHandle(obj_handle);
        if (tmp_user == null) {
            Log.CLib.e(String.format("not found localuser handle = 0x%08x",
                    obj_handle));
            return user;
        }else {
        	if(userInfo==null){
        		long start = System.currentTimeMillis();
				Log.CLib.e("zzzzzz ClUserGetInfo start:" + start);
				user = CLib.ClUserGetInfo(tmp_user.UserHandle);
				long end = System.currentTimeMillis();
				Log.CLib.e("zzzzzz ClUserGetInfo over:" + end);
				Log.CLib.e("xxxddd service ClUserGetInfo cost:" + (end-start));
        		Log.CLib.e("xxxxxxxxxx ClUserGetInfo");
        	}else{
        		user = userInfo;
        	}
        	if(user == null ){
        		Log.CLib.e(String.format("ClUserGetInfo Failed user handle = 0x%08x",
                        obj_handle));
                return null;
        	}else{
        		DevInfo tmDevInfo = tmp_user.getMasterDeviceInfo();
        		if(tmDevInfo == null) tmDevInfo = user.getMasterDeviceInfo();
        		// The upgrade helper is ensured on the old master device, or on the new one when
        		// the old user has none.
        		if(tmDevInfo != null && tmDevInfo.upInfo == null){
        			tmDevInfo.upInfo = new PhoneHandleDevUpgrade(
        					getApplicationContext(), tmDevInfo);
        		}
        		user.resetAllSubObjectInfo();
        		UserManager.sharedUserManager().replaceUserInfoByNewUser(user);
        		DevInfo devInfo = user.getMasterDeviceInfo();
        		objLocalInfoUtil.setDevAllObjType(devInfo);
        		filterSlave(devInfo);
        		if (devInfo != null) {
        			if (devInfo.upInfo != null) {
						devInfo.upInfo.filterEvent(event, obj_handle, err_no,devInfo.vendor_id);
					}
				}
        	}
        }
        return user;
    }
    
    // 过滤子设备
    private void filterSlave(DevInfo dev){
    	if (dev == null || dev.sub_type!=Slave.IJ_RFGW || dev.objs==null || dev.objs.length==0) {
			return;
		}
		// 过滤Slave
		Obj[] objs = null;
		ArrayList<Slave> slaves = new ArrayList<Slave>();	
		for (Obj obj : dev.objs) {
			if (obj instanceof Slave) {
				Slave s = (Slave) obj;
				// 检测类型是否合法:
				if (s.sn == 0 || s.dev_type == 0 || s.ext_type == 0) {
					continue;
				}
				if (s.dev_type==Slave.IJ_RFGW && s.ext_type==Slave.ETYPE_IJ_RFDEV_STM32) {
					continue;
				}
				if (s.dev_type==Slave.IJ_808) {
					continue;
				}
				slaves.add(s);
			}
		}
		
		// Both counts are set to the kept count and the index is reset. With nothing kept, objs
		// becomes null, and later calls return early.
		dev.num_objs = slaves.size();
		dev.num_slave = slaves.size();
		dev.idx_slave = 0;
		if (dev.num_slave > 0) {
			objs = new Obj[dev.num_slave];
			for (int i = 0; i < dev.num_slave; i++) {
				objs[i] = slaves.get(i);
			}
		}
		dev.objs = objs;
    }
    
    
    /** 
     * 上传app服务相关信息
     */
    private void pushAppInfoToServer(){
    	// Only vendor ids ending in "ixnezo" push. The flag is set only on success, so a
    	// failed push is tried again on the next call.
    	if(!ConfigUtils.airplug_vendorid.endsWith("ixnezo")){
    		return;
    	}
    	
    	if(isPushAppInfo){ 
    		return;
    	}
    	Log.CLibService.d("push appinfo start");
    	int ret = 0;
    	AppStatInfo appStatInfo = new AppStatInfo();
    	// A fresh AppStatInfo is passed, and a return code of 0 counts as success.
    	ret = CLib.ClPushAppStatInfo(appStatInfo);
		if (ret != 0) {
			Log.CLibService.e("push appinfo 失败!");
		}else{
			isPushAppInfo =true;
		}
    }
    
    /**
     * This binder declares no members, so bound clients get no API through it.
     */
    public class CLibBinder extends Binder{
    
    }
    
}
