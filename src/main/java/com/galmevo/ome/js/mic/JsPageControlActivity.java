/*
 * Shows one microwave oven's live state and sends it commands through CLib. getExtas reads the
 * device handle and type from the intent. refreshData then copies the device's JsWaveOven snapshot
 * into jswave and its remaining time into a local countdown. refreshDisplay rebuilds every view
 * from that snapshot and, while the oven works with its door closed, starts a one-second Timer.
 * Each tick goes through countdownHandler to refreshRemainTime and playAlarm, which count down and
 * beep at set points. CallbackHandler repeats the refresh on device events for this handle; clicks
 * either send the shared jswsetting or open the edit and cookbook pages.
 */
package com.galmevo.ome.js.mic;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsVaveSetting;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.SoundUtls;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.AutoScaleTextView;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class JsPageControlActivity extends BaseActivity {

	/**
	 * Eight operation tiles in two rows of four; each tile holds an image and a text child looked
	 * up by the shared ids image and text.
	 */
	private View v1_oper1,v1_oper2,v1_oper3,v1_oper4,v2_oper1,v2_oper2,v2_oper3,v2_oper4;
	/**
	 * Divider views next to the first-row tiles, hidden together with their tiles in
	 * setOperImgDespBytype.
	 */
	private View v1_oper1_line, v1_oper2_line, v1_oper3_line;
	private View v2_oper1_line, v2_oper2_line, v2_oper3_line;
	private View v_show3_1,v_show3_2,v_show3_3,v_show3_4;
	private AutoScaleTextView autotxt1,autotxt2;
	private View v_remainTime;
	/**
	 * Local countdown, decremented once per timer tick and overwritten from the device on every
	 * refreshData, so device events correct any drift between ticks.
	 */
	private int remainMin;
	private byte remainSec;
	private Bundle Extras = null;
	/**
	 * Stays 0 when the intent has no extras.
	 */
	private int handle = 0;
	/**
	 * Stays 0 without extras, defaults to 1 when extras lack the key; 2 and 3 change which tiles,
	 * icons and labels appear.
	 */
	private int jsType = 0;
	private DevInfo dev = null;
	private JsWaveOven jswave = null;
	/**
	 * One setting object reused for every command; the pause/start click sets only action, so
	 * other fields keep whatever setStop or the quick-heat click last wrote.
	 */
	private JsVaveSetting jswsetting = new JsVaveSetting();

	private TextView txt_show3_1, txt_show3_2, txt_show3_3, txt_show3_4;
	private TextView txt_oper1_1,txt_oper1_2, txt_oper1_3, txt_oper1_4;
	private TextView txt_oper2_1, txt_oper2_2, txt_oper2_3, txt_oper2_4;
	private TextView txt_show1, txt_show2;
	private ImageView img_show_lock;
    private ImageView img_show3_1, img_show3_2, img_show3_3, img_show3_4;
	private ImageView img_oper1_1,img_oper1_2,img_oper1_3,img_oper1_4;
	private ImageView img_oper2_1,img_oper2_2,img_oper2_3,img_oper2_4;
    private ImageView img_decade_left, img_unit_left, img_decade_right, img_unit_right, img_time_mid, img_hun_left;

    /**
     * The eight operation icons in tile order, filled by addOperImgViewList and recoloured as a
     * group by setControlColor.
     */
    private ArrayList<ImageView> imgArrays = new ArrayList<ImageView>();
    
    private Resources res = null;
    
    /**
     * Colours read once in initResoures: operBtnColor highlights the active mode, enable and
     * disable tint tiles, showEnable colours the pause and stop buttons.
     */
    private int operBtnColor;
    private int enable;
    private int showEnable;
    private int disable;

	private String[] OPERS_DESPS_RES3;
	private int[] OPERS_IMGS_RES3;
	private int[] SHOW_IMGS_RES;
	/**
	 * Digit images 0 to 9 indexed by digit value, plus the separator image at index 10.
	 */
	private int[] NUM;
	
	private SoundUtls soundUtls = null;
	
	/**
	 * Click ids handed to JsUtils.putClickId so the opened page knows which tile started it.
	 */
	private static final int LAST_CLICK_WB = 1;
	private static final int LAST_CLICK_JD = 2;
	private static final int LAST_CLICK_SK = 3;
	private static final int LAST_CLICK_ZH = 4;
	private static final int LAST_CLICK_CP = 5;
	private static final int LAST_CLICK_TS = 6;
	private static final int LAST_CLICK_RF = 7;
	
	//定时器
	private Timer timer = null;
	/**
	 * Set by refreshData and cleared by showRemainTime, so the dehydration time decode runs once
	 * on freshly read values and not again on the already decoded countdown.
	 */
	private boolean refreshed = false;
	/**
	 * Beep latches for playAlarm: once a beep fires, its flag blocks repeats inside the tolerance
	 * window; setStop clears all three.
	 */
	private boolean isPlay = false;
	private boolean isPlay2 = false;
	private boolean isPlay3 = false;
	
	/**
	 * Seconds of tolerance on each side of a beep point.
	 */
	private final int offset = 1;
	/**
	 * Seconds past a beep point after which a latch may re-arm.
	 */
	private final int delay = 7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before refreshData, which looks the device up by the handle read here.
		getExtas();
		// A handle with no device or device info requests that the page close.
		if(!refreshData()){
			finish();
		}
		// Loads the colour and image arrays that initSubView and setOperImgDespBytype read, so it
		// must come before those run.
		initResoures();
		setContentView(R.layout.js_page_control);
		setTitleVisibility(false);
		setStatusErrFullScreenEnabled(true);
		
		// Tapping the full-screen error status closes the page.
		setErrStausClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the device in case it changed while the page was hidden.
		refreshData();
        checkStatus(0, handle, dev);
        // An offline device gets no local countdown.
        if(view_dev_offline.getVisibility() == View.VISIBLE){
        	stopTask();
        }
		refreshDisplay();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sound pool and cancels the timer so no further tick messages reach the
		// handler.
		soundUtls.release();
		stopTask();
	}

	@Override
	protected void initSubView() {
		super.initSubView();

		img_show_lock = (ImageView) findViewById(R.id.img_childlock);

		txt_show1 = (TextView)findViewById(R.id.txt_oper1);
		txt_show2 = (TextView)findViewById(R.id.txt_oper2);
		
		v_remainTime = findViewById(R.id.js_remain_time);

        img_hun_left = (ImageView)v_remainTime.findViewById(R.id.js_time_hun_left);
		img_decade_left = (ImageView)v_remainTime.findViewById(R.id.js_time_decade_left);
		img_unit_left = (ImageView)v_remainTime.findViewById(R.id.js_time_unit_left);
		img_time_mid = (ImageView)v_remainTime.findViewById(R.id.js_time_mid);
		img_decade_right = (ImageView)v_remainTime.findViewById(R.id.js_time_decade_right);
		img_unit_right = (ImageView)v_remainTime.findViewById(R.id.js_time_unit_right);

		v_show3_1 = findViewById(R.id.oper3_1);
		img_show3_1 = (ImageView) v_show3_1.findViewById(R.id.image);
		txt_show3_1 = (TextView) v_show3_1.findViewById(R.id.text);
		v_show3_2 = findViewById(R.id.oper3_2);
		img_show3_2 = (ImageView) v_show3_2.findViewById(R.id.image);
		txt_show3_2 = (TextView) v_show3_2.findViewById(R.id.text);
		v_show3_3 = findViewById(R.id.oper3_3);
		img_show3_3 = (ImageView) v_show3_3.findViewById(R.id.image);
		txt_show3_3 = (TextView) v_show3_3.findViewById(R.id.text);
		v_show3_4 = findViewById(R.id.oper3_4);
		img_show3_4 = (ImageView) v_show3_4.findViewById(R.id.image);
		txt_show3_4 = (TextView) v_show3_4.findViewById(R.id.text);
		
		autotxt1 = (AutoScaleTextView)findViewById(R.id.autotxt_oper1_1);
        autotxt2 = (AutoScaleTextView)findViewById(R.id.autotxt_oper1_2);
        
		v1_oper1 = findViewById(R.id.oper1_1);
		img_oper1_1 = (ImageView) v1_oper1.findViewById(R.id.image);
		txt_oper1_1 = (TextView) v1_oper1.findViewById(R.id.text);
		v1_oper1_line = findViewById(R.id.oper1_1_line);
		v1_oper2 = findViewById(R.id.oper1_2);
		img_oper1_2 = (ImageView) v1_oper2.findViewById(R.id.image);
		txt_oper1_2 = (TextView) v1_oper2.findViewById(R.id.text);
		v1_oper2_line = findViewById(R.id.oper1_2_line);
		v1_oper3 = findViewById(R.id.oper1_3);
		img_oper1_3 = (ImageView) v1_oper3.findViewById(R.id.image);
		txt_oper1_3 = (TextView) v1_oper3.findViewById(R.id.text);
		v1_oper3_line = findViewById(R.id.oper1_3_line);
		v1_oper4 = findViewById(R.id.oper1_4);
		img_oper1_4 = (ImageView) v1_oper4.findViewById(R.id.image);
		txt_oper1_4 = (TextView) v1_oper4.findViewById(R.id.text);
		v2_oper1 = findViewById(R.id.oper2_1);
		img_oper2_1 = (ImageView) v2_oper1.findViewById(R.id.image);
		txt_oper2_1 = (TextView) v2_oper1.findViewById(R.id.text);
		v2_oper1_line = findViewById(R.id.oper2_1_line);
		v2_oper2 = findViewById(R.id.oper2_2);
		img_oper2_2 = (ImageView) v2_oper2.findViewById(R.id.image);
		txt_oper2_2 = (TextView) v2_oper2.findViewById(R.id.text);
		v2_oper2_line = findViewById(R.id.oper2_2_line);
		v2_oper3 = findViewById(R.id.oper2_3);
		img_oper2_3 = (ImageView) v2_oper3.findViewById(R.id.image);
		txt_oper2_3 = (TextView) v2_oper3.findViewById(R.id.text);
		v2_oper3_line = findViewById(R.id.oper2_3_line);
		v2_oper4 = findViewById(R.id.oper2_4);
		img_oper2_4 = (ImageView) v2_oper4.findViewById(R.id.image);
		txt_oper2_4 = (TextView) v2_oper4.findViewById(R.id.text);
		
		// Sizes are applied before images and texts are assigned.
		setViewSizeByScreen();
		// The list order must match OPERS_IMGS_RES3 so index i of the colour loop and the image
		// table refer to the same tile.
		addOperImgViewList(img_oper1_1, img_oper1_2, img_oper1_3, img_oper1_4, img_oper2_1, img_oper2_2, img_oper2_3, img_oper2_4);
        setOperImgsRes(SHOW_IMGS_RES, img_show3_1, img_show3_2, img_show3_3, img_show3_4);
        setOnClickListner(autotxt1, autotxt2, img_show_lock, v1_oper1,v1_oper2,v1_oper3,v1_oper4,v2_oper1,v2_oper2,v2_oper3,v2_oper4);
        setOperImgDespBytype();
	}
	
	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		// Every click plays the switch sound before its action.
		soundUtls.playSound(SoundUtls.OEM_SWITCH);
		Intent intent = new Intent();
		int v_id = v.getId();
		switch(v_id){
		//锁定图标
		case R.id.img_childlock:
			// Sends the opposite of the lock state the device last reported.
			if (jswave.child_lock_onoff) {
				CLib.ClJsWaveChildLock(handle, false);
			} else {
				CLib.ClJsWaveChildLock(handle, true);
			}
			break;
		//开始/暂停	
		case R.id.autotxt_oper1_1:
			if (jswave.is_door_open) {
				AlertToast.showAlert(getApplicationContext(),getString(R.string.js_micwave_door_open));
			} else {
				// Running sends pause and paused sends start; the command takes effect only after
				// the device reports back through CallbackHandler.
				if (!jswave.is_pausing) {
					jswsetting.action = JsWaveOven.JS_UACT_PAUSE;
					CLib.ClJsWaveSetting(handle, jswsetting);
				} else {
					jswsetting.action = JsWaveOven.JS_UACT_START;
					CLib.ClJsWaveSetting(handle, jswsetting);
				}
			}
			break;
		//停止
		case R.id.autotxt_oper1_2:
			// setStop zeroes the setting and sets the cancel action, which is then sent.
			setStop();
			CLib.ClJsWaveSetting(handle, jswsetting);
			break;
		//微波
		case R.id.oper1_1:
			JsUtils.putClickId(intent, LAST_CLICK_WB, handle, jsType);
			intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
			startActivity(intent);
			break;
		//解冻
		case R.id.oper1_2:
			JsUtils.putClickId(intent, LAST_CLICK_JD, handle, jsType);
			intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
			startActivity(intent);
			break;
		//烧烤
		case R.id.oper1_3:
			JsUtils.putClickId(intent, LAST_CLICK_SK, handle, jsType);
			intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
			startActivity(intent);
			break;	
		//炸烤
		case R.id.oper1_4:
			JsUtils.putClickId(intent, LAST_CLICK_ZH, handle, jsType);
			intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
			startActivity(intent);
			break;
		case R.id.oper2_1:
			// Type 2 places the combined mode in this tile and the cookbook in the next, matching
			// the relabelling in setOperImgDespBytype; other types place the cookbook here.
			if (jsType == 2) {
				JsUtils.putClickId(intent, LAST_CLICK_ZH, handle, jsType);
				intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
				startActivity(intent);
			} else {
				JsUtils.putClickId(intent, LAST_CLICK_CP, handle, jsType);
				intent.setClass(getApplicationContext(),JsPageCookbookActivity.class);
				startActivity(intent);
			} 
			break;
		case R.id.oper2_2:
			if (jsType == 2) {
				JsUtils.putClickId(intent, LAST_CLICK_CP, handle, jsType);
				intent.setClass(getApplicationContext(),JsPageCookbookActivity.class);
				startActivity(intent);
			} else { 
			    JsUtils.putClickId(intent, LAST_CLICK_TS, handle, jsType);
			    intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
			    startActivity(intent);
		    }
			break;
		case R.id.oper2_3:
			JsUtils.putClickId(intent, LAST_CLICK_RF, handle, jsType);
			intent.setClass(getApplicationContext(),JsPageOperEditActivity.class);
			startActivity(intent);
			break;
		//快速复热/快速解冻
		case R.id.oper2_4:
			if (jswave.is_door_open) {
				AlertToast.showAlert(getApplicationContext(),getString(R.string.js_micwave_door_open));
			} else {
				// Clears earlier fields first, so the quick start sends only wave mode, power 100,
				// one minute and start.
				setStop();
			    jswsetting.work_mode = JsWaveOven.JS_WM_WAVE;
			    jswsetting.wave_fire = 100;
			    jswsetting.work_min = 1;
			    jswsetting.action = JsWaveOven.JS_UACT_START;
			    CLib.ClJsWaveSetting(handle, jswsetting);
			}
			break;
		default:
			break;
		}
	}
    /**
     * Beeps at fixed points of a run by comparing the set time with the local countdown. Shaokao
     * and instant noodle beep at half time: a 10:00 setting gives 600, so the beep fires when the
     * countdown is 299 to 301 seconds, and the latch clears at 293 or below.
     */
    private void playAlarm()
    {
    	if (jswave.work_mode == JsWaveOven.JS_WM_SHAOKAO||(jswave.work_mode == JsWaveOven.JS_WM_AUTO_MENU && jswave.work_sub_mode ==JsWaveOven.JS_SWM_AUTO_INSTANT_NOODLE)) {
    	    int sec = jswave.setting_min * 60+jswave.setting_sec;
    	    int crruSec = remainMin * 60+remainSec;
    	    if(!isPlay&&sec/2-offset<=crruSec&&sec/2+offset>=crruSec)
    	    {
    	    	isPlay = true;
    	    	soundUtls.playSound(SoundUtls.OEM_BEEPSHORT);
    	    }
    	    if(sec/2-delay>=crruSec)
    	    {
    	    	isPlay = false;
    	    }
    	}
    	// Croissant beeps when elapsed time (set minus remaining) is 180, 1080 and 1530 seconds,
    	// each within ±offset and each with its own latch. For example, with 30:00 set, the first
    	// beep fires when 1619 to 1621 seconds remain.
    	if(jswave.work_mode == JsWaveOven.JS_WM_AUTO_MENU &&jswave.work_sub_mode==JsWaveOven.JS_SWM_AUTO_CROISSANT)
    	{
    		int sec = jswave.setting_min * 60+jswave.setting_sec;
    		int crruSec = remainMin * 60+remainSec;
    		if(!isPlay)
    		{
    			if (sec - crruSec <= 180 + offset
    					&& sec - crruSec >= 180 - offset) {
    				isPlay = true;
    				soundUtls
    						.playSound(SoundUtls.OEM_BEEPSHORT);
    			}
    			if (isPlay && sec - crruSec >= 180 + delay) {
    				isPlay = false;
    			}
    		}
    		if(!isPlay2)
    		{
    			if (sec - crruSec <= 1080 + offset
    					&& sec - crruSec >= 1080 - offset) {
    				isPlay2 = true;
    				soundUtls
    						.playSound(SoundUtls.OEM_BEEPSHORT);
    			}
    			if (isPlay2 && sec - crruSec >= 1080 + delay) {
    				isPlay2 = false;
    			}
    		}
    		if(!isPlay3)
    		{
    			if (sec - crruSec <= 1530 + offset
    					&& sec - crruSec >= 1530 - offset) {
    				isPlay3 = true;
    				soundUtls
    						.playSound(SoundUtls.OEM_BEEPSHORT);
    			}
    			if (isPlay3 && sec - crruSec >= 1530 + delay) {
    				isPlay3 = false;
    			}
    		}
    	}
    	// Butter crisp bread uses the same scheme with two beeps, at 360 and 1260 elapsed seconds.
    	if(jswave.work_mode == JsWaveOven.JS_WM_AUTO_MENU &&jswave.work_sub_mode==JsWaveOven.JS_SWM_AUTO_BUTTER_CRISP_BREAD)
    	{
    		int sec = jswave.setting_min * 60+jswave.setting_sec;
    		int crruSec = remainMin * 60+remainSec;
    		if(!isPlay)
    		{
    			if (sec - crruSec <= 360 + offset
    					&& sec - crruSec >= 360 - offset) {
    				isPlay = true;
    				soundUtls
    						.playSound(SoundUtls.OEM_BEEPSHORT);
    			}
    			if (isPlay && sec - crruSec >= 360 + delay) {
    				isPlay = false;
    			}
    		}
    		if(!isPlay2)
    		{
    			if (sec - crruSec <= 1260 + offset
    					&& sec - crruSec >= 1260 - offset) {
    				isPlay2 = true;
    				soundUtls
    						.playSound(SoundUtls.OEM_BEEPSHORT);
    			}
    			if (isPlay2 && sec - crruSec >= 1260 + delay) {
    				isPlay2 = false;
    			}
    		}
    	}
    	if(jswave.work_mode == JsWaveOven.JS_WM_AUTO_MENU &&jswave.work_sub_mode==JsWaveOven.JS_SWM_AUTO_DEHYDRATION)
    	{
    		int setMin = jswave.setting_min;
    		int setSec = jswave.setting_sec;
    		// Masking to the low eight bits turns a value whose bit 7 is set into 128..255.
    		if(1==(setMin>>7&1)){ setMin = setMin&0x000000FF; }
    		// Bit 7 of the seconds carries an extra 255 minutes. For example, seconds 0x85 adds
    		// 255 to the minutes and leaves 5 seconds.
    		if(1==(setSec>>7&1)){ setMin += 255; setSec = (byte) (setSec&0x7F); }
    		int sec = setMin *60+setSec;
    		// Only runs longer than 7200 seconds beep.
    		if(sec > 7200){
    			int crruSec = remainMin * 60+remainSec;
    			// tmp is elapsed time minus 7200. A beep fires at tmp 0, 1800, 3600 and so on, or
    			// one second before each, and the latch re-arms at tmp 1793, 3593, which is seven
    			// seconds before the next point.
    			int tmp = sec - 7200 - crruSec;
    			if(!isPlay&&tmp>=0&&((tmp%(30*60)==0)||((tmp+1)%(30*60)==0)))
    			{
    				isPlay = true;
    				soundUtls.playSound(SoundUtls.OEM_BEEPSHORT);
    			}
    			if(isPlay&&(tmp+(7))%(30*60)==0)
    			{
    				isPlay = false;
    			}
    		}
    		
    	}
    }
    
	private void refreshRemainTime() {
		// At 0:00 the page itself sends cancel, reports completion with a long beep and stops
		// ticking.
		if (remainMin == 0 && remainSec == 0) {
			setStop();
			CLib.ClJsWaveSetting(handle, jswsetting);
			AlertToast.showAlert(getApplicationContext(),
					getString(R.string.js_ctrl_done));
			soundUtls.playSound(SoundUtls.OEM_BEEPLONG);
			stopTask();
		} else {
			// Borrows a minute when seconds go below zero: 3:00 becomes 2:59. playAlarm runs after
			// the decrement so it sees the new value.
			remainSec--;
			if (remainSec < 0) {
				remainMin--;
				remainSec = 59;
			}
			playAlarm();
			showRemainTime();
		}

	}

	/**
	 * The no-argument Handler binds to the looper of the thread building the activity, so ticks
	 * posted from the Timer thread touch views only there.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			refreshRemainTime();
			if (view_dev_offline.getVisibility() == View.VISIBLE) {
				stopTask();
			}
		}
	};

	/**
	 * 开始定时器任务
	 */
	private void startTask() {
		//定时间隔
		int time = 1000;
		// Cancels any running timer first; two live timers would each decrement the countdown, so
		// it would run twice as fast.
		stopTask();
		//初始化定时器
		timer = new Timer();
		TimerTask task = new TimerTask() {  
            @Override  
            public void run() {  
                Message message = new Message();  
                message.what = 1;  
                countdownHandler.sendMessage(message);  
            }  
		};
		// First tick after one second, then one every second; the handler ignores the message's
		// what value.
		timer.schedule(task, time, time);
	}
	/**
	 * 停止定时器
	 */
	private boolean stopTask() {
		// Returns true only if a timer was running; refreshDisplay uses this to detect that a
		// countdown has just ended.
		boolean res = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
			res = true;
		}
		return res;
	}
	
	
	private void getExtas()
	{
		Extras = getIntent().getExtras();
		if(Extras != null)
		{
			handle = Extras.getInt("handle", 0);
			jsType = Extras.getInt("jstype", 1);
		}
	}
	
	private boolean refreshData()
	{
		boolean ret = false;
		// Device lookup by the intent handle; on failure jswave keeps its previous value, which is
		// null on the first call.
		dev = MyUtils.getDevByHandle(handle , false);
		if(dev!=null && dev.com_udp_info!=null && dev.com_udp_info.device_info!=null)
		{
			// The generic device info is taken to be the oven's state object.
			jswave = (JsWaveOven) dev.com_udp_info.device_info;
			remainMin = jswave.remain_min;
			remainSec = jswave.remain_sec;
			refreshed = true;
			ret = true;
			Log.d("DEBUG",jswave.toString());
		}
		return ret;
	}
	
	
	private void refreshDisplay() {
		// Resets every control to the baseline before the branches below override parts of it.
		showDefault();
		if (jswave.is_door_open) {
			AlertToast.showAlert(getApplicationContext(),
					getString(R.string.js_micwave_door_open));
			stopTask();
		}
		// Faulted or invalid data shows the error text with every tile tinted disabled.
		if (jswave.is_fault_stat || !jswave.is_data_valid) {
			txt_show2.setText(getString(R.string.js_err));
			setControlColor(disable);
			setControlTxtColor(disable, txt_oper1_1, txt_oper1_2, txt_oper1_3,
					txt_oper1_4, txt_oper2_1, txt_oper2_2, txt_oper2_3,
					txt_oper2_4);
			
		} else {
			// A state that is neither pausing, waiting nor working is treated as waiting; this
			// writes into the shared jswave object.
			if (!jswave.is_pausing && !jswave.is_waiting && !jswave.is_working) {
				jswave.is_waiting = true;
			}
			if (jswave.is_waiting) {

				// A timer that was still running when the oven went idle means the run just ended,
				// so the long beep plays once.
				if (stopTask()) {
					// 播放音乐
					soundUtls.playSound(SoundUtls.OEM_BEEPLONG);
				}
				showChildLock(View.GONE);
				txt_show2.setText(getString(R.string.js_waiting));
				showState(false);
				
				// While idle, the child lock disables every tile; otherwise all tiles become
				// clickable.
				if (jswave.child_lock_onoff) {
					setControlColor(disable);
					setControlTxtColor(disable, txt_oper1_1, txt_oper1_2,
							txt_oper1_3, txt_oper1_4, txt_oper2_1, txt_oper2_2,
							txt_oper2_3, txt_oper2_4);
					setControlEnable(false);
				} else {
					setControlColor(enable);
					setControlTxtColor(enable, txt_oper1_1, txt_oper1_2,
							txt_oper1_3, txt_oper1_4, txt_oper2_2, txt_oper2_3,
							txt_oper2_4);
					setControlEnable(true);
				}
			} else {
				showMode();
				showRemainTime();
				// The countdown runs only while working with the door closed; on pause or door
				// open, a stopped timer triggers one last playAlarm check.
				if (!jswave.is_door_open && jswave.is_working) {
					startTask();
				} else {
					if(stopTask()){
						//播放音乐
						playAlarm();
					}
				}
				showState(true);
				showAutoText();
				showOperViews();
			}
		}
	}

	/**
	 * All four readouts are hidden first, then each is shown only when its value is nonzero.
	 */
	private void showState(boolean isWorking) {
		//隐藏 功率/补偿
		v_show3_1.setVisibility(View.GONE);
		v_show3_2.setVisibility(View.GONE);
		v_show3_3.setVisibility(View.GONE);
		v_show3_4.setVisibility(View.GONE);
		if (isWorking) {
			if (jswave.wave_fire!=0) {
				v_show3_1.setVisibility(View.VISIBLE);
				txt_show3_1.setText(jswave.wave_fire+"%");
			}
			if (jswave.food_weight!=0){
				v_show3_4.setVisibility(View.VISIBLE);
				// The weight unit depends on the sub-mode: cups for milk coffee, portions for
				// noodle, grams otherwise.
				if (jswave.work_mode==JsWaveOven.JS_WM_AUTO_MENU&&jswave.work_sub_mode==JsWaveOven.JS_SWM_AUTO_MILK_COFFEE){
					txt_show3_4.setText(jswave.food_weight+getString(R.string.js_unit_cup));
				}else if (jswave.work_mode==JsWaveOven.JS_WM_AUTO_MENU&&jswave.work_sub_mode==JsWaveOven.JS_SWM_AUTO_NOODLE) {
					txt_show3_4.setText(jswave.food_weight+getString(R.string.js_unit_part));
				}else {
					txt_show3_4.setText(jswave.food_weight+"g");
				}
			}
			if (jswave.barbecue_fire!=0) {
				v_show3_2.setVisibility(View.VISIBLE);
				txt_show3_2.setText(jswave.barbecue_fire+"%");
			}
			if (jswave.hot_fan_temp!=0) {
				v_show3_3.setVisibility(View.VISIBLE);
				// Masking with 0xff shows a value stored with bit 7 set as 128..255; dehydration
				// shows this field as a percentage.
				if (jswave.work_mode==JsWaveOven.JS_WM_AUTO_MENU&&jswave.work_sub_mode==JsWaveOven.JS_SWM_AUTO_DEHYDRATION) {	
					txt_show3_3.setText((jswave.hot_fan_temp&0xff)+"%");
				}else {
					txt_show3_3.setText((jswave.hot_fan_temp&0xff)+"°C");
				}
			}
		}
	}

	private void showOperViews() {
		// During a run every tile is greyed and only the cookbook tile stays tinted and clickable;
		// its text is left out of the grey list. showOperState then highlights the active mode.
		setControlColor(disable);
		if (jsType == 2) {
			setControlTxtColor(disable, txt_oper1_1, txt_oper1_2, txt_oper1_3,
					txt_oper1_4, txt_oper2_1, txt_oper2_3, txt_oper2_4);
		} else {
			setControlTxtColor(disable, txt_oper1_1, txt_oper1_2, txt_oper1_3,
					txt_oper1_4, txt_oper2_2, txt_oper2_3, txt_oper2_4);
		}
		if (jsType == 2) {
			img_oper2_2.setColorFilter(enable);
			v2_oper2.setEnabled(true);
		} else {
			img_oper2_1.setColorFilter(enable);
			v2_oper1.setEnabled(true);
		}
		showOperState();
	}

	private void showOperState() {
		// Each known mode gets its tile tinted red and enabled, so only the running mode's editor
		// can be opened; JS_WM_NONE restores the enabled colours instead.
		switch (jswave.work_mode) {
		case JsWaveOven.JS_WM_NONE:
			showChildLock(View.GONE);
			setControlColor(enable);
			setControlTxtColor(enable, txt_oper1_1, txt_oper1_2, txt_oper1_3,
					txt_oper1_4, txt_oper2_2, txt_oper2_3, txt_oper2_4);
			break;
		case JsWaveOven.JS_WM_WAVE:
			img_oper1_1.setColorFilter(operBtnColor);
			txt_oper1_1.setTextColor(operBtnColor);
			v1_oper1.setEnabled(true);
			break;
		case JsWaveOven.JS_WM_UNFREE:
			img_oper1_2.setColorFilter(operBtnColor);
			txt_oper1_2.setTextColor(operBtnColor);
			v1_oper2.setEnabled(true);
			break;
		case JsWaveOven.JS_WM_WAVE_ZUHE:
			// The combined mode lives in the first row's fourth tile for type 3 and in the second
			// row's first tile otherwise.
			if (jsType == 3) {
				img_oper1_4.setColorFilter(operBtnColor);
				txt_oper1_4.setTextColor(operBtnColor);
				v1_oper4.setEnabled(true);
			} else {
                img_oper2_1.setColorFilter(operBtnColor);
				txt_oper2_1.setTextColor(operBtnColor);
				v2_oper1.setEnabled(true);
			}
			break;
		case JsWaveOven.JS_WM_REFENG:
			img_oper2_3.setColorFilter(operBtnColor);
			txt_oper2_3.setTextColor(operBtnColor);
			v2_oper3.setEnabled(true);
			break;
		case JsWaveOven.JS_WM_SHAOKAO:
			img_oper1_3.setColorFilter(operBtnColor);
			txt_oper1_3.setTextColor(operBtnColor);
			v1_oper3.setEnabled(true);
			break;
		case JsWaveOven.JS_WM_AUTO_MENU:
			if(JsWaveOven.JS_SWM_AUTO_DEHYDRATION == jswave.work_sub_mode){
				img_oper2_2.setColorFilter(operBtnColor);
				txt_oper2_2.setTextColor(operBtnColor);
				v2_oper2.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	private void showAutoText() {
		// A running oven offers pause, and a paused one offers resume plus stop; stop is also
		// enabled whenever the oven works.
		if (!jswave.is_pausing) {
			setAutoShow(true, showEnable, autotxt1);
			autotxt1.setText(getString(R.string.js_pause));
		} else {
			setAutoShow(true, showEnable, autotxt1);
			autotxt1.setText(getString(R.string.js_recovery));
			setAutoShow(true, showEnable, autotxt2);
		}
		if (jswave.is_working) {
			setAutoShow(true, showEnable, autotxt2);
		}
		// 设置可视
		setViewVisible(View.VISIBLE, autotxt1, autotxt2);
	}

    /**
     * Enabled buttons get the stroked background and disabled ones the off background, with the
     * colour given for the text.
     */
    private void setAutoShow(boolean enable, int color, AutoScaleTextView ...autoTexts){
        for (AutoScaleTextView autoText : autoTexts) {
            autoText.setEnabled(enable);
            autoText.setTextColor(color);
            if (enable) {
                autoText.setBackgroundResource(R.drawable.shape_stroke_bg);
            } else {
                autoText.setBackgroundResource(R.drawable.shape_stroke_bg_off);   
            }
        }
    }
    
	/**
	 * The lock icon follows the reported lock state; the caller decides visibility.
	 */
	private void showChildLock(int visible) {
		if (jswave.child_lock_onoff) {
			img_show_lock.setImageResource(R.drawable.js_lock);
		} else {
			img_show_lock.setImageResource(R.drawable.js_unlock);
		}
		img_show_lock.setVisibility(visible);
	}

	private void showMode() {
		txt_show1.setText(getModeDesp());
	}

	private void showRemainTime() {
		// Out-of-range values are pinned to 999:60; for example, 1200 minutes displays as 999:60.
		if (remainMin > 999 || remainSec>60) {
			remainMin = 999;
			remainSec = 60;
		}

		txt_show2.setVisibility(View.GONE);
		v_remainTime.setVisibility(View.VISIBLE);
		
		// Dehydration time uses the same bit-7 encoding as in playAlarm. For example, seconds 0x9E
		// add 255 minutes and leave 30 seconds; the decode is skipped until the next refreshData.
		if(JsWaveOven.JS_WM_AUTO_MENU == jswave.work_mode && JsWaveOven.JS_SWM_AUTO_DEHYDRATION == jswave.work_sub_mode){
			if(refreshed){
				if(1==(remainMin>>7&1)){ remainMin = remainMin&0x000000FF; } 
				if(1==(remainSec>>7&1)){ remainMin += 255; remainSec = (byte) (remainSec&0x7F); }
				refreshed = false;
			}
			// A hundreds digit appears only in dehydration; for example, 385 minutes draws NUM[3],
			// while other modes show just the last two minute digits.
			if(remainMin/100>0){
				img_hun_left.setVisibility(View.VISIBLE);
				img_hun_left.setImageResource(NUM[remainMin/100]);
			}else{
				img_hun_left.setVisibility(View.GONE);
			}
		}else{
			img_hun_left.setVisibility(View.GONE);
		}
		setRemainTime();

	}

	/**
	 * Splits the time into four digits: 125 minutes 7 seconds draws 2, 5, 0, 7. Any digit outside
	 * 0..9, as from a negative value, is drawn as 0.
	 */
	private void setRemainTime(){
		int imgId = 0;
		imgId = (remainMin %100)/10;
	
		if (imgId < 0 || imgId > 9) {
			imgId = 0;
		}
		img_decade_left.setImageResource(NUM[imgId]);

		imgId = (remainMin % 10);

		if (imgId < 0 || imgId > 9) {
			imgId = 0;
		}
		img_unit_left.setImageResource(NUM[imgId]);

		imgId = (remainSec / 10);

		if (imgId < 0 || imgId > 9) {
			imgId = 0;
		}
		img_decade_right.setImageResource(NUM[imgId]);

		imgId = (remainSec % 10);

		if (imgId < 0 || imgId > 9) {
			imgId = 0;
		}
		img_unit_right.setImageResource(NUM[imgId]);
	}
	
	/**
	 * Baseline for every redraw: tiles tinted enabled but not clickable, pause and stop disabled
	 * and hidden, remaining-time digits hidden, status text shown.
	 */
	private void showDefault() {
		showChildLock(View.GONE);
		//图标和文字颜色
		setControlColor(enable);
		//禁止不可用功能
		setControlEnable(false);
		//文字颜色
		setControlTxtColor(enable, txt_oper1_1, txt_oper1_2, txt_oper1_3,
				txt_oper1_4, txt_oper2_1, txt_oper2_2, txt_oper2_3, txt_oper2_4);
		setAutoShow(false, disable, autotxt1, autotxt2);
		setViewVisible(View.GONE, autotxt1, autotxt2, v_remainTime);
		setViewVisible(View.VISIBLE, txt_show2);
	}

	private void setControlEnable(boolean enable) {
		v1_oper1.setEnabled(enable);
		v1_oper2.setEnabled(enable);
		v1_oper3.setEnabled(enable);
		v1_oper4.setEnabled(enable);
		v2_oper1.setEnabled(enable);
		v2_oper2.setEnabled(enable);
		v2_oper3.setEnabled(enable);
		v2_oper4.setEnabled(enable);
	}

	/**
	 * 停止
	 */
	private void setStop() {
		// Zeroes every field and sets the cancel action; callers either send this directly or
		// overwrite mode fields before sending.
		jswsetting.work_mode = 0;
		jswsetting.work_min = 0;
		jswsetting.work_sec = 0;
		jswsetting.wave_fire = 0;
		jswsetting.barbecue_fire = 0;
		jswsetting.hot_fan_temp = 0;
		jswsetting.food_weight = 0;
		jswsetting.work_sub_mode = 0;
		jswsetting.action = JsWaveOven.JS_UACT_CANCEL;
		// Clearing the latches lets the next run beep at its points again.
		isPlay = false;
		isPlay2 = false;
		isPlay3 = false;
	}

	private void initResoures() {
		res = getResources();
		operBtnColor = res.getColor(R.color.js_red);
		enable = res.getColor(R.color.enable);
		disable = res.getColor(R.color.disable);
		showEnable = res.getColor(R.color.foreground);
		OPERS_DESPS_RES3 = res.getStringArray(R.array.js_oper_type3);
		SHOW_IMGS_RES = new int[] { 
				R.drawable.js_state_wbhl, 
				R.drawable.js_state_sk_hl,
				R.drawable.js_state_rf,
				R.drawable.js_state_swzl };

		// Icons in tile order, row one then row two; type 2 swaps the third icon.
		OPERS_IMGS_RES3 = new int[] { 
				R.drawable.js_oper_wb, 
				R.drawable.js_oper_jd,
				R.drawable.js_oper_sk, 
				R.drawable.js_oper_zh,
				R.drawable.js_oper_cp, 
				R.drawable.js_oper_ts, 
				R.drawable.js_oper_rf, 
				R.drawable.js_oper_kspt };

		if (2 == jsType) {
			OPERS_IMGS_RES3[2] = R.drawable.js_oper_sk1;
		}
		NUM = new int[] { 
				R.drawable.js_num0, 
				R.drawable.js_num1,
				R.drawable.js_num2, 
				R.drawable.js_num3, 
				R.drawable.js_num4,
				R.drawable.js_num5, 
				R.drawable.js_num6, 
				R.drawable.js_num7,
				R.drawable.js_num8, 
				R.drawable.js_num9, 
				R.drawable.js_num_mid };
		
		// Sound and vibration follow the user settings from ConfigUtils.
		soundUtls = new SoundUtls();
		soundUtls.initOemSoundPool(getBaseContext());
		soundUtls.setSoundAndViabrate(ConfigUtils.getSoundEnable(), ConfigUtils.getViabrateEnable());
	}

	private void setOperImgDespBytype() {
		// 设置全部图片资源文件和文字资源文件
		setOperImgsRes(OPERS_IMGS_RES3, img_oper1_1, img_oper1_2, img_oper1_3,
				img_oper1_4, img_oper2_1, img_oper2_2, img_oper2_3, img_oper2_4);
		setOperImgsDesp(OPERS_DESPS_RES3, txt_oper1_1, txt_oper1_2, txt_oper1_3,
				txt_oper1_4, txt_oper2_1, txt_oper2_2, txt_oper2_3, txt_oper2_4);

		// Type 1 hides four tiles and their dividers, and type 2 hides two and moves the combined
		// and cookbook icons and labels (indices 3 and 4) into the second row. Other types keep
		// all eight.
		switch (jsType) {
		case 1:
			setViewVisible(View.GONE, v1_oper3, v1_oper4, v2_oper2, v2_oper3);
			setViewVisible(View.GONE, v1_oper2_line, v1_oper3_line, v2_oper1_line,
					v2_oper2_line);
			break;
		case 2:
			setViewVisible(View.GONE, v1_oper4, v2_oper3);
			setViewVisible(View.GONE, v1_oper3_line, v2_oper2_line);
			img_oper2_1.setImageResource(R.drawable.js_oper_zh);
			txt_oper2_1.setText(OPERS_DESPS_RES3[3]);
			img_oper2_2.setImageResource(R.drawable.js_oper_cp);
			txt_oper2_2.setText(OPERS_DESPS_RES3[4]);
			break;
		default:
			break;
		}

	}

	private void setOperImgsDesp(String[] strs, TextView... textViews) {
		// Texts are assigned only when the counts match; a mismatch leaves every label unchanged.
		if (textViews.length == strs.length) {
			for (int i = 0; i < textViews.length; i++) {
				textViews[i].setText(strs[i]);
			}
		}
	}

	private void setOperImgsRes(int[] res, ImageView... imageViews) {
		// Same count check as setOperImgsDesp; a mismatch assigns no images.
		if (imageViews.length == res.length) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[i].setImageResource(res[i]);
			}
		}
	}

	private void addOperImgViewList(ImageView... views) {
		// Clearing first keeps repeated calls from adding duplicate icons.
		if (imgArrays != null) {
			imgArrays.clear();
		}
		for (ImageView v : views) {
			imgArrays.add(v);
		}
	}

	private void setControlColor(int color) {
		for (int i = 0; i < imgArrays.size(); i++) {
			ImageView img = imgArrays.get(i);
			img.setColorFilter(color);
		}
	}

	private void setControlTxtColor(int color, TextView... views) {
		for (TextView v : views) {
			v.setTextColor(color);
		}
	}

	/**
	 * 获取屏幕宽度，设置空间的尺寸
	 */
	private void setViewSizeByScreen() {
		int  screenW,screenH;
		screenW = MyUtils.getGuideScreenWidth();
		screenH = MyUtils.getGuideScreenHeight();
		int upH = 0;
		int imgRemainTimeSize = 0;
		int imgShowSize = 0;
		int imgW = 0;
		int imgTextFont = 0;
		int autoFont = 0;
		int showFont = 0, maxFont = 0;
		// Half the screen height left after 150dp; every size below is a fraction of it. For
		// example, with upH 735, digits are 117 wide and 234 high, readout icons are 66 and the
		// round buttons 132 square.
		upH = (screenH - MyUtils.dip2px(this, 150.0F)) / 2;
		imgRemainTimeSize = (int) (upH * 0.16F);
		imgShowSize = (int) (upH * 0.09F);
		// Tile icons take one eighth of the screen width, for example 135 px on a 1080 px screen.
		imgW = (int) (screenW * 0.125);
		// Pixel sizes are converted to dp because TextView.setTextSize without a unit takes scaled
		// pixels.
		imgTextFont = MyUtils.px2dip(this, imgW/3);
		autoFont = (int) (upH * 0.18F); 
		showFont = MyUtils.px2dip(this, (upH * 0.07F));
		maxFont = MyUtils.px2dip(this, (upH * 0.24F));

		setImgsSize(imgW, img_show_lock);
		setShowTextsSize(showFont, txt_show1, txt_show3_1, txt_show3_2, txt_show3_3);
		setImgsSize(imgShowSize, img_show3_1, img_show3_2, img_show3_3);
		setRemainTimeImgsSize(imgRemainTimeSize, img_decade_left, img_unit_left, img_time_mid, img_decade_right, img_unit_right);
		showTimeTextFont(maxFont, txt_show2);
		setAutoTextsSize(autoFont, autotxt1,autotxt2);
		setImgsSize(imgW, img_oper1_1,img_oper1_2,img_oper1_3,img_oper1_4,img_oper2_1,img_oper2_2,img_oper2_3,img_oper2_4);
		setImgtextSize(imgTextFont, txt_oper1_1,txt_oper1_2,txt_oper1_3,txt_oper1_4,txt_oper2_1,txt_oper2_2,txt_oper2_3,txt_oper2_4);
	}
	
	private void setAutoTextsSize(int autoW, AutoScaleTextView...autoTexts) {
		for (AutoScaleTextView autoText : autoTexts) {
			ViewGroup.LayoutParams lp = autoText.getLayoutParams();
			lp.height = autoW;
			lp.width = autoW;
			autoText.setLayoutParams(lp);
		}
	}
	
	private void showTimeTextFont(int font, TextView txt) {
		
		txt.setTextSize(font);
	}
	
	private void setShowTextsSize(int font, TextView ...textViews) {
		for (TextView txt : textViews) {
			txt.setTextSize(font);
		}
		
	}

	private void setImgtextSize(int font, TextView ...textViews) {
		for (TextView txt : textViews) {
			txt.setVisibility(View.VISIBLE);
			txt.setTextSize(font);
		}
		
	}
	
	private void setRemainTimeImgsSize(int imgW, ImageView ...imageViews) {
		for (ImageView img : imageViews) {
			ViewGroup.LayoutParams lp_img = img.getLayoutParams();
			// Time digits are twice as tall as they are wide.
			lp_img.height = imgW*2;
			lp_img.width = imgW;
			img.setLayoutParams(lp_img);
		}
	}
	
	private void setImgsSize(int imgW, ImageView ...imageViews) {
		for (ImageView img : imageViews) {
			ViewGroup.LayoutParams lp_img = img.getLayoutParams();
			lp_img.height = imgW;
			lp_img.width = imgW;
			img.setLayoutParams(lp_img);
		}
	}
	
	private void setViewVisible(int Visible, View... views) {
		for (View v : views) {
			v.setVisibility(Visible);
		}
	}
	
	private String getModeDesp() {
		String desp = "";
		if(jswave!=null)
		{
			Resources res = CLibApplication.getAppContext().getResources();
			String[] modes = res.getStringArray(R.array.js_work_modes);
			//模式描述
			if(jswave.work_mode>0&&jswave.work_mode<=6)
			{
				if (JsWaveOven.JS_WM_AUTO_MENU == jswave.work_mode && JsWaveOven.JS_SWM_AUTO_DEHYDRATION == jswave.work_sub_mode) {
					desp = "";
				} else {
					desp = modes[jswave.work_mode];
				}
			} 
			// A sub-mode label is appended after a colon when its index is in range. Combined mode
			// uses 1 to 5, with a fixed label for type 2. The auto menu uses 1 to JS_SWM_AUTO_MAX;
			// dehydration shows the label alone. Shaokao uses 1 to 3, except for type 2. For
			// example, auto menu sub-mode 2 yields the auto name, ":" and js_cps[1].
			switch (jswave.work_mode) {
			case JsWaveOven.JS_WM_WAVE_ZUHE:
				if(jswave.work_sub_mode>=1&&jswave.work_sub_mode<=5)
				{
					String[] sk_desps = res.getStringArray(R.array.js_work_modes_zuhe);
					if (jsType == 2) {
						desp = desp + ":" + getString(R.string.js_work_modes_wbsk);
					} else {
						desp = desp + ":"
								+ sk_desps[jswave.work_sub_mode - 1];
					}
				}
				break;
			case JsWaveOven.JS_WM_AUTO_MENU:
				if(jswave.work_sub_mode>=1&&jswave.work_sub_mode<=JsWaveOven.JS_SWM_AUTO_MAX)
				{
					String[] sk_desps = res.getStringArray(R.array.js_cps);
					if (JsWaveOven.JS_SWM_AUTO_DEHYDRATION !=jswave.work_sub_mode) {
						desp = desp + ":" + sk_desps[jswave.work_sub_mode - 1];
					} else {
						desp = "";
						desp = desp + sk_desps[jswave.work_sub_mode - 1];
					}
				}
				break;
			case JsWaveOven.JS_WM_SHAOKAO:
				if(jswave.work_sub_mode>=1&&jswave.work_sub_mode<=3)
				{
					String[] sk_desps = res.getStringArray(R.array.js_work_modes_saokao);
					if (jsType != 2) {
						desp = desp + ":"
								+ sk_desps[jswave.work_sub_mode - 1];
					}
				}
				break;
			default:
				break;
			}
		}
		return desp;
	}
	
    @Override
    public void CallbackHandler(int event, int obj_handle, int callback_handle)
    {	
        super.CallbackHandler(event,obj_handle, callback_handle);
        // Events for other devices are ignored.
        if(handle != obj_handle)
           return;
        switch(event)
        {
        case 1:
        case 2:
        case 3:
        case 11:
        	// Same refresh order as onResume: re-read, check status, stop the countdown if
        	// offline, then redraw.
        	refreshData();
        	checkStatus(event, obj_handle, dev);
        	Log.d("DEBUG", "view_dev_offline.getVisibility() == " + view_dev_offline.getVisibility());
        	if(view_dev_offline.getVisibility() == View.VISIBLE){
        		stopTask();
            	Log.d("DEBUG", "view_dev_offline.getVisibility() === " + view_dev_offline.getVisibility());
        	}
            refreshDisplay();
            break;
        case 1297:
            AlertToast.showAlert(this, getString(R.string.common_success));
            break;
        case 1298:
            AlertToast.showAlert(this, getString(R.string.common_fail));
            break;
        // Here the redraw happens before the status check, so the offline test sees the view state
        // after redrawing.
        case 4:
            refreshData();
            refreshDisplay();
            checkStatus(event, obj_handle, dev);
            Log.d("DEBUG", "view_dev_offline.getVisibility() = " + view_dev_offline.getVisibility());
            if(view_dev_offline.getVisibility() == View.VISIBLE){
            	stopTask();
                Log.d("DEBUG", "view_dev_offline.getVisibility() === " + view_dev_offline.getVisibility());
        	}
        	break;
        default:break;
        }
    }
}
