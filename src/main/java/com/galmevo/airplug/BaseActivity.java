/*
 * Base FragmentActivity that the app's screens extend. It wraps each screen's layout in a shared
 * page that holds a title bar, a side drawer menu and a status strip. Before super.onCreate it
 * loads shared utilities and applies the chosen language and theme. On create and on every resume
 * it installs its MyHandler as CLib.ServiceHandler, so library events and network-change messages
 * reach the visible screen through the CallbackHandler and CallbackNetChange hooks. It also
 * fetches a banner image at most about once a day, fills a weather panel, and tells the library
 * when the app moves between foreground and background. Title, button and menu setters rely on
 * fields that only setContentView fills, so subclasses must call setContentView first.
 */
package com.galmevo.airplug;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnezo.clib.AlarmMsg;
import com.ixnezo.clib.AlarmMsgList;
import com.ixnezo.clib.BindPhone;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.EnvMonitorInfo;
import com.ixnezo.clib.Equipment;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UIHelper;
import com.ixnezo.http.HttpPacket;
import com.ixnezo.upperclass.BannerImgDown;
import com.ixnezo.utils.ActivityManagement;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.BitmapUtils;
import com.ixnezo.utils.ColorUtils;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.DownloadFile;
import com.ixnezo.utils.FileUtils;
import com.ixnezo.utils.LanguageManager;
import com.ixnezo.utils.Log;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.SQLiteHelper;
import com.ixnezo.utils.SystemInfo;
import com.ixnezo.utils.TimeUtils;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.view.BaseButton;
import com.ixnezo.view.MoreMenuData;
import com.ixnezo.view.dialog.CustomDialog;
import com.ixnezo.view.dialog.CustomDialogInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Gravity.LEFT and Gravity.RIGHT are used directly for the drawers and title buttons, which is why
 * the RTL lint warning is suppressed for the whole class.
 */
@SuppressLint("RtlHardcoded")
public class BaseActivity extends FragmentActivity {
	
	protected CLibApplication application;
	protected BitmapUtils bitmapUtils;
	protected ColorUtils colorUtils;
	protected SQLiteHelper SQLiteUtils;
	protected Config ConfigUtils;
	/**
	 * Becomes CLib.ServiceHandler through setHandler, so whichever activity ran onCreate or
	 * onResume last receives the library's events.
	 */
	protected MyHandler myHandler;
	
	protected String language;
	
	protected List<MoreMenuData> moreMenuData;
	protected MoreMenuListAdapter MoreMenuAdapter;
	protected CustomDialogInterface.OnClickListener MoreMenuListener;
	
	protected LinearLayout Layout_title;
	protected LinearLayout Layout_content;
	protected DrawerLayout Layout_more_menu;
	protected LinearLayout containerMoreMenu;
	protected TextView moreMenuBottomText;
	protected ImageView moreMenuBottomImg;
	protected ListView List_more_menu;
	protected View ViewBack;
	protected TextView text_title;
	protected ImageView imgvMore;
	protected ImageView imgvBtn2;
	protected ImageView imgvBtn3;
	protected View view_dev_offline;
	protected TextView tv_dev_offline;
	protected Bundle _mExtras;
	/**
	 * Counts the title bar's buttons, with the "more" button counted as the first. Image and text
	 * buttons share this counter, so together they can add at most two more.
	 */
	private int btn_count = 1;
	protected boolean isNetworkEffect = true; // 标识该页面是否受网络或设备状态的影响
	protected boolean isDownloading = false;
	protected boolean isPageVisible = false; //当前页面是否显示在界面上
	public boolean isPhoneUser = false;
	public boolean is_net_ok = true;
	/**
	 * While true, both checkStatus overloads return at once, so a message set through
	 * showErrTopMessage is not replaced by network or device status.
	 */
	private boolean isShownErrMsg = false;
	public static final int LIST_MORE_PADDING = 10;
	protected boolean autoAdjustTitleSize = true; //是否自动调整标题占用区域

	protected Runnable adjustSizeTask; //标题栏大小调整任务
	
	public static final int MORE_MENU_RIGHT = 0;
	public static final int MORE_MENU_LEFT = 1;
	/**
	 * Static, so turning it off stops the bind prompt on event 20 in every activity for the rest
	 * of the process.
	 */
	public static boolean showBindTip = true;
	
	/**
	 * Drawer width as a share of screen width; a 1080 px wide screen gives an 810 px drawer in
	 * setMoreMenuWidth.
	 */
	public float moreMenuWidRate = 0.75f;
	/**
	 * Screen height minus the status bar, filled by getActivitySize. It stays 0 until one of the
	 * menu setters runs, and every menu size is derived from it.
	 */
	public int height;
	public int width;
	/**
	 * Records which side the drawer was placed on, so row clicks, the settings footer and getView
	 * close and style the matching drawer.
	 */
	private boolean moreMenuLeft = false;
	/**
	 * Share of the drawer height given to the left-menu header; the rows in a left menu share the
	 * rest.
	 */
	float hRate = 0.27f; // 按照240/889缩放
	/**
	 * Must be set through setTitleRemain before setContentView, because initViews reads it only
	 * once.
	 */
	private View mTitleRemain = null;
	
	public int main_color;
	public int main_light_color;
	
	public static final String PREF_IHOME = "i+Home";
	protected SharedPreferences ihomePref;
	protected EnvMonitorInfo env_info;
	protected ImageView ivWeatherIc;
	protected TextView tvWeatherAir;
	protected TextView tvWeatherTemp;

	
	// banner
	private static final String BANNER_IMG_PATH = "banner_path";
	/**
	 * Suffix for the saved banner file; the language prefix gives names such as
	 * "en_banner_img.png".
	 */
	private static final String BANNER_IMG_NAME = "_banner_img.png";
	/**
	 * Preference key for the banner text colour parsed from the server reply.
	 */
	private static final String BANNER_TXT_COLIR = "banner_txt_color";
	private static final String BANNER_LANGUAGE = "banner_language";
	protected RelativeLayout banner_bg;
	protected String banner_img_path;
	
	// toolbar
	private View TitleView;
	/**
	 * Layout inflated into the title bar; setTitleView can swap it, but only before
	 * setContentView.
	 */
	private int titleLayoutId = R.layout.custom_title;
    protected LinearLayout llLeftContainer;
    protected LinearLayout llRemainContainer;
    protected LinearLayout llRightContainer;
	
	/**banner图片下载完成后显示图片并记录下载时间*/
	private Handler DownloadLogoHandler = new Handler(new Handler.Callback() {
		// Receives the result of the download started by GetBannerbgHandler. It shows the file,
		// sets the weather text colour and stores the fetch time that initBannerImg checks later.
		@Override
		public boolean handleMessage(Message msg) {
			// Only MSG_DOWNLOAD_DONE is handled as the end of a download. Any other code
			// returns false so the message is not consumed here.
			if (msg.what != DownloadFile.MSG_DOWNLOAD_DONE) {
				return false;
			}
			// Clears the busy flag and its 60 second timeout so another banner request can be
			// sent.
			setDownloadStop();
			// If the file cannot be shown, all banner preferences and the file are dropped and the
			// weather text falls back to opaque black, so the next initBannerImg fetches again.
			if (!bitmapUtils.display(banner_bg, banner_img_path)) {
				cleanCache(banner_img_path);
				setWeatherTxtColor(0xff000000);
			} else {
				setWeatherTxtColor(ihomePref.getInt(BANNER_TXT_COLIR, 0xff000000));
				Time t = new Time();
				t.setToNow();
				// Minutes since the start of the month; day 3 at 14:05 gives (3*24+14)*60+5 =
				// 5165. Year and month are stored separately because this value restarts every
				// month.
				int time_now = ((t.monthDay*24) + t.hour)*60+t.minute;
				// commit() writes synchronously, so the timestamps are on disk before the next
				// initBannerImg reads them.
				ihomePref.edit().putString(BANNER_IMG_PATH, banner_img_path)
								.putInt("last_banner_time_year", t.year)
								.putInt("last_banner_month", t.month+1)
								.putInt("last_banner_time", time_now).commit();
			}
			return true;
		}
	});
	
	/**获取banner信息后，保存文字颜色并开始下载图片*/
	private Handler GetBannerbgHandler = new MyHandler() {
		// Overrides MyHandler.handleMessage without calling it, so this handler only parses banner
		// replies and never passes events to the CallbackHandler hooks.
		@Override
		public void handleMessage(Message msg) {
			// Any reply language other than "english" maps to "zh". This matches GetBannerbg,
			// which sends only "english" or "chinese".
			String simple_lang = "zh";
			Bundle rData = msg.getData();
			DownloadFile down = new DownloadFile(BaseActivity.this);
			@SuppressWarnings("unchecked")
			ArrayList<BannerImgDown> BannerImgDownList = (ArrayList<BannerImgDown>) rData.getSerializable("BannerImgDownList");
			String banner_language = rData.getString("language");
			if (banner_language != null && banner_language.equals("english")) {
				simple_lang = "en";
			}
			// An empty reply returns without setDownloadStop, so isDownloading stays true until
			// the 60 second timeout from setDownloadStart resets it.
			if (BannerImgDownList == null || BannerImgDownList.size() <= 0) {
				return;
			}
			String down_url = BannerImgDownList.get(0).down_url;
			String str_img_name = BannerImgDownList.get(0).str_img_name;
			String txt_color = BannerImgDownList.get(0).str_txt_color;
			if (txt_color != null) {
				try {
					if (!txt_color.isEmpty()) {
						// Strips any "0x" and parses hex: "0xFF3366" becomes "ff3366", which is
						// 0xff3366. An eight-digit value such as "ffffffff" is out of int range
						// and raises NumberFormatException, which is caught, so the stored colour
						// stays unchanged.
						Integer color = Integer.valueOf(txt_color.toLowerCase(Locale.getDefault()).replaceAll("0x", ""), 16);
						if (color != null) {
							ihomePref.edit().putInt(BANNER_TXT_COLIR, color).commit();
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// Set before the download starts because DownloadLogoHandler displays and saves this
			// path when the download finishes.
			banner_img_path = getBannerPath(simple_lang);
			// The file name carries the language prefix so English and Chinese banners are cached
			// side by side under banner_imgs.
			down.startDownloadFile(down_url, simple_lang + BANNER_IMG_NAME, "banner_imgs", 2, DownloadLogoHandler);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Everything up to setHandler runs before super.onCreate, so a subclass that calls
		// super.onCreate first finds the utilities, preferences, handler, language and style
		// already set.
		application = (CLibApplication) getApplication();
		Context context = application.getApplicationContext();
		
		/**add code for util*/
		bitmapUtils = BitmapUtils.getInstance(context);
		colorUtils = ColorUtils.getInstance(context);
		SQLiteUtils = SQLiteHelper.getInstance();
		ConfigUtils = Config.getInstance(context);
		
		myHandler = new MyHandler();
		
		//获得应用的主题颜色
		main_color = AppStyleManager.getStyleRGBColor(this);
		main_light_color = AppStyleManager.getStyleRGBLightColor(this);
		
		// 添加activity堆栈管理
		ActivityManagement.getInstance().addActivity(this,getIntent().getExtras());
		ihomePref = getSharedPreferences(PREF_IHOME, MODE_PRIVATE);
		
		isPhoneUser = ConfigUtils.getAirPlugIsPhoneUser();
		
		//设置界面语言
		setSuperLanguage();
		
		//设置界面主题颜色
		setActivityStyle();
		
		// Makes this activity the receiver of library callbacks; onResume does this again so a
		// returning screen takes them back.
		setHandler();
		
		super.onCreate(savedInstanceState);
		Log.AirPlug.d(getClass().getName() + " onCreate called" );
	}
	/**子界面可用的快捷查找view的方法*/
	protected <T extends View>T subFindViewById(int baseViewId){
		// Unchecked cast: a wrong target type only fails with ClassCastException where the caller
		// assigns the result.
		return (T)findViewById(baseViewId);
	}
	
	/**子界面可用的快捷查找view的方法*/
	protected <T extends View> T subFindViewById(int subViewId,View baseView){
		return (T) baseView.findViewById(subViewId);
	}
	
	protected void setActivityStyle(){
		AppStyleManager.setActivityStyle(this);
	}
	
	protected void setNetworkEffect(boolean flag){
		isNetworkEffect = flag;
	}
	
	protected void setSuperLanguage()
	{
		// Uses the saved language if LanguageManager supports it, otherwise the system locale's
		// language. switchLanguage then applies it to the base context and returns the value kept
		// in language.
		language = ConfigUtils.getLanguage();
		if (!LanguageManager.getInstance().isSupportLanguage(language))
		{
			Locale locale = Locale.getDefault();
			language = locale.getLanguage();
		}
		language = ConfigUtils.switchLanguage(language, getBaseContext());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Applies the app language again after a configuration change, since the new configuration
		// carries the system locale.
		setSuperLanguage();
	}
	
	
	
    /**
     * send command to get banner
     * 
     * @param devsn
     * @param vendername
     * @param version
     */
    private void GetBannerbg(String devsn, String vendername, String version)
    {
    	// Stops a second request while one is pending; the flag is cleared by DownloadLogoHandler
    	// or by the 60 second timeout.
    	if(isDownloading)
    		return;
    	
    	HttpPacket pkt = HttpPacket.clone(this, "GetBannerImg",GetBannerbgHandler);
    	if (pkt != null)
    	{
    		Bundle sData = new Bundle();
    		sData.putString("devsn", devsn);
    		sData.putString("vendorid", vendername);
			sData.putString("version", version);
			sData.putString("apptype", Config.getInstance(this).airplug_apptype);
			// Only "en" sends "english"; every other UI language asks for the Chinese banner.
			if(language.equals("en")){
				sData.putString("language", "english");// english
			}else{
				sData.putString("language", "chinese");
			}
			pkt.makeSendBuffer(sData);
			pkt.SendRequest("GET");
			// The busy flag is set only when a packet was built; if clone returns null nothing is
			// sent and later calls may try again.
			setDownloadStart();
    	}
    }
	
	/**
	 * 加载天气view
	 */
	protected void initWeatherView()
	{
		ivWeatherIc = (ImageView)findViewById(R.id.iv_weather_ic);
		tvWeatherTemp = (TextView)findViewById(R.id.tv_weather_temp);
		tvWeatherAir = (TextView)findViewById(R.id.tv_weather_info);
	}
	
    /**
     * Removes every banner preference, including the three timestamps, as well as the cached
     * bitmap and the file, so the next initBannerImg sees no file and fetches again.
     */
    private void cleanCache(String path)
    {
		Log.Activity.d("cleanCache  " + path);

		ihomePref.edit().remove(BANNER_TXT_COLIR)
						.remove(BANNER_LANGUAGE).remove(BANNER_IMG_PATH)
						.remove("last_banner_time_year").remove("last_banner_month")
						.remove("last_banner_time").commit();
		
    	//清除内存中的缓存
    	bitmapUtils.clearCache(path);
    	//清除磁盘中保存的图片
    	FileUtils fileUtils = new FileUtils(getBaseContext());
    	fileUtils.deleteSDFile(path);
    }
    
	/**获取banner图片保存的路径*/
	private String getBannerPath(String lang){
    	FileUtils fileUtils = new FileUtils(getBaseContext());
    	// A null lang falls back to the current UI language; "en" gives <app
    	// dir>/banner_imgs/en_banner_img.png.
    	String l = lang==null?language:lang;
    	String path = fileUtils.dirForApp() + "/banner_imgs/";
    	return path + l + BANNER_IMG_NAME;
	}
	
	
	/**
	 * Shows the cached banner or starts a new fetch. Nothing happens without external storage,
	 * because the image is saved there.
	 */
	protected void initBannerImg(RelativeLayout rel_banner_bg,String devsn,String vendername){
		
    	Time t = new Time();
    	t.setToNow();
		
		banner_bg = rel_banner_bg;
		FileUtils fileUtils = new FileUtils(this);
		if (fileUtils.hasSD())
		{
			String path = getBannerPath(language);
			// Keys that were never stored read as 0, so a first run always counts as stale and
			// fetches.
			int last_banner_year = ihomePref.getInt("last_banner_time_year", 0);
			int last_banner_month = ihomePref.getInt("last_banner_month", 0);
			int last_banner_time = ihomePref.getInt("last_banner_time", 0);
			
			// Refetches when the file is missing, when the stored year or month is earlier, or
			// when more than 1440 minutes have passed in the same month. Example: stored day 3
			// 14:05 = 5165, now day 4 14:06 = 6606; 6606 - 5165 = 1441 > 1440, so it refetches.
			int time_now = ((t.monthDay*24) + t.hour)*60+t.minute;
			// 图片不存在或已超过一天，重新获取banner
			if (!fileUtils.FileExists(path)
					|| (last_banner_year < t.year || (last_banner_year == t.year && last_banner_month < t.month+1))
					|| (last_banner_year == t.year && last_banner_month == t.month+1 && time_now - last_banner_time >24*60)
					) 
			{
				//需要更新的版本号
				String version = ConfigUtils.getLocalVersion() + "." + ConfigUtils.getVersionCode();
				// Clears the old banner first so a stale image is not shown while the new one
				// downloads.
				cleanCache(path);
				GetBannerbg(devsn, vendername==null?"":vendername, version);
			}
			else if (path != null && !path.isEmpty())
			{
				// A failing display means the cached file is unusable, so it is removed and the
				// next call refetches.
				if (!bitmapUtils.display(banner_bg, path))
				{
					cleanCache(path);
				}
			}
		}
	}
    
	/**
	 * init env-info lin include weather weather-temperau and env-info,return env_info's city is not null
	 * */
	protected boolean initWeatherInfo(LinearLayout env_lin,final int  handle){
		// initWeatherView must run first; otherwise ivWeatherIc is null and the panel is left
		// untouched. A zero handle also returns false.
		if(env_lin == null || handle == 0 || ivWeatherIc == null){
			return false;
		}
    	
		env_info = CLib.ClEnvMonitorGetInfo(handle);
		
		// The panel is filled only when the library reports a non-empty city; otherwise it is
		// hidden and the method returns false.
		if(env_info != null && env_info.city != null && !env_info.city.equals("")){
			
			if(env_info.weather != null && !env_info.weather.trim().isEmpty())
			{
				// Tints the icon with the theme colour; the two vendor ids below override this
				// tint with white.
				ivWeatherIc.setColorFilter(AppStyleManager.getStyleRGBColor(this));
				ivWeatherIc.setImageResource(getWeatherIconRes(env_info.weather));
			}
			
			//温度显示角度值
			tvWeatherTemp.setText(MyUtils.getDisplayTemp(this, env_info.temperature)+MyUtils.getTempUintString(this));
			
			if(env_info.air_quality != null && !env_info.air_quality.equals(""))
				tvWeatherAir.setText(env_info.air_quality);
			
			int color1 = ihomePref.getInt(BANNER_TXT_COLIR, 0xff000000);
			// For vendor ids "tb" and "htc" the text and icon are forced to white and the banner
			// colour saved in preferences is ignored.
			if(Config.getInstance(CLibApplication.getAppContext()).airplug_vendorid.equals("tb") ||
					Config.getInstance(CLibApplication.getAppContext()).airplug_vendorid.equals("htc") )
			{
				setWeatherTxtColor(getResources().getColor(R.color.white));
				ivWeatherIc.setColorFilter(getResources().getColor(R.color.white));
			}
			else
				setWeatherTxtColor(color1);
			
			// The panel stays hidden for English even when data exists, but the method still
			// returns true.
			if ("en".equals(language)) 
			{
				env_lin.setVisibility(View.GONE);
			}
			else
			{
				env_lin.setVisibility(View.VISIBLE);
			}
			
			// The click opens EnvironmentInfo with the same library handle, so that screen reads
			// the same monitor data.
			env_lin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it;
					it = new Intent(getBaseContext(),EnvironmentInfo.class);
					it.putExtra("handle", handle);
					startActivity(it);
				}
			});
			
			return true;
		}else{
			env_lin.setVisibility(View.GONE);
		}
		return false;
	}
	
	/**
	 * Matches the weather text against localized strings by substring, and the first match wins.
	 * Snow and thunder are checked before rain, and the cloudy-sunshine check comes before the
	 * plain sunshine check, so a text matching both gets the cloud icon. Text that matches none
	 * gets the default icon.
	 */
	private int getWeatherIconRes(String weatherStr) 
	{
		if (weatherStr.contains(getString(R.string.env_snow))) 
		{
			return R.drawable.ic_weather_snow;
		} 
		else if (weatherStr.contains(getString(R.string.env_thunder)))
		{
			return R.drawable.ic_weather_thunder;
		} 
		else if (weatherStr.contains(getString(R.string.env_rain))) 
		{
			return R.drawable.ic_weather_rain;
		} 
		else if (weatherStr.contains(getString(R.string.env_cloudy)))
		{
			return R.drawable.ic_weather_cloudy;
		} 
		else if (weatherStr.contains(getString(R.string.env_sunshine_cloudy))) 
		{
			return R.drawable.ic_weather_cloud;
		} 
		else if (weatherStr.contains(getString(R.string.env_sunshine)))
		{
			return R.drawable.ic_weather_sunny;
		} 
		else if (weatherStr.contains(getString(R.string.env_fog)))
		{
			return R.drawable.ic_weather_fog;
		}
		return R.drawable.env_sunshine_cloudy;
	}
	
	private void setWeatherTxtColor(int color)
	{
		if (tvWeatherAir != null && tvWeatherTemp != null) 
		{
			// Forces full opacity, so a colour parsed without alpha such as 0x336699 becomes
			// 0xff336699 and stays visible.
			color = color | 0xff000000;
			tvWeatherAir.setTextColor(color);
			tvWeatherTemp.setTextColor(color);
		}
	}
	
	/**
	 * Entry point for screens with a banner and weather panel. An empty vendor name falls back to
	 * the app's configured vendor id before the banner request.
	 */
	public void initEnvInfo(RelativeLayout rel_banner_bg,LinearLayout env_lin,int handle, String devsn,String vendername){
		banner_bg = rel_banner_bg;
		String vendor = "";

		if (vendername == null || vendername.equals("")) 
		{
			vendor = ConfigUtils.airplug_vendorid;
		} 
		else 
		{
			vendor = vendername;
		}
		
		initBannerImg(rel_banner_bg, devsn, vendor);
		initWeatherInfo(env_lin, handle);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Every layout id is wrapped in main_page, so each screen gets the shared title bar,
		// drawer and status strip; the subclass layout goes into the content area.
		super.setContentView(R.layout.main_page);
		initViews(layoutResID);
		// Called last, so subclasses can look up their views and use the title bar inside
		// initSubView.
		initSubView();
	}

	/**
	 * Only takes effect if called before setContentView, because initViews inflates titleLayoutId
	 * once.
	 */
	protected void setTitleView(int layoutResID){
		titleLayoutId = layoutResID;
	}
	protected void initSubView() {
	}

	/**
	 * Hook that runs just before the right drawer opens, so subclasses can refresh the menu data.
	 */
	protected void onclickMoreListener() {
	}

	/**初始化后，子类一次性给view设置监听*/
	protected void baseViewOnClickListerCallBack(View v){};
	protected void baseViewOnLongClickListenCallBack(View v){};
	protected void baseOnTouchListenerCallBack(View v ,MotionEvent event){};
	
	protected void setSubViewOnClickListener(View subView){
		if (subView != null) subView.setOnClickListener(getBaseOnClickListener());
	}
	protected void setSubViewOnLongClickListener(View subView){
		if (subView != null) subView.setOnLongClickListener(getBaseOnLongClickListener());
	}
	protected void setSubViewOnTouchListener(View subView){
		if (subView != null) subView.setOnTouchListener(getBaseOnTouchListener());
	}
	protected OnTouchListener baseOnTouchListener;
	protected View.OnTouchListener getBaseOnTouchListener() {
		// Created on first use; every view then shares this one instance and tells events apart by
		// the View argument.
		if (baseOnTouchListener == null) {
			baseOnTouchListener = new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					baseOnTouchListenerCallBack(v,event);
					// Returning true consumes every touch event, so the view's own click handling
					// never runs. The click is fired by hand on ACTION_UP, which also produces the
					// pressed effect.
					if (event.getAction() == MotionEvent.ACTION_UP)
						return v.performClick();// 实现按钮点击效果
					return true;
				}
			};
		}
		return baseOnTouchListener;
	}
	
	protected OnClickListener baseOnClickListener;
	protected View.OnClickListener getBaseOnClickListener(){
		if (baseOnClickListener == null) {
			baseOnClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					baseViewOnClickListerCallBack(v);
				}
			};
		}
		return baseOnClickListener;
	}
	
	protected OnLongClickListener baseOnLongClickListener;
	protected View.OnLongClickListener getBaseOnLongClickListener() {
		if (baseOnLongClickListener == null) {
			baseOnLongClickListener = new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					baseViewOnLongClickListenCallBack(v);
					// Returning true consumes the long press, so no normal click follows it.
					return true;
				}
			};
		}
		return baseOnLongClickListener;
	}

	protected View getLayout(int layoutResID) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent, so the root's layout params from XML are dropped; initViews
		// supplies MATCH_PARENT params when it adds the view.
		return inflater.inflate(layoutResID, null);
	}

	/**
	 * 将更多界面的图标更换回来
	 */
	public void restoreMoreMenu() {
		imgvMore.setImageResource(R.drawable.com_title_btn_more);
	}	

	protected void setTitleRemain(View view){
		mTitleRemain = view;
	}
	
	protected void initViews(int layoutResID) {
		initViews(getLayout(layoutResID));
	}

	/**
	 * Builds the shared page: it inflates the title, fills both areas, then looks up the title
	 * widgets. Every title, menu and status setter uses the fields set here, so they fail with
	 * NullPointerException before setContentView.
	 */
	protected void initViews(View ContentView) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		TitleView = mInflater.inflate(titleLayoutId, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_title = (LinearLayout) findViewById(R.id.LinearLayout_main_page_title);
		Layout_content = (LinearLayout) findViewById(R.id.LinearLayout_main_page_content);
		Layout_more_menu = (DrawerLayout) findViewById(R.id.DrawerLayout_main_page_title);
		containerMoreMenu = (LinearLayout) findViewById(R.id.more_menu_container);
		moreMenuBottomImg = (ImageView) findViewById(R.id.more_menu_bottom_img);
		moreMenuBottomText = (TextView) findViewById(R.id.more_menu_bottom_text);
		List_more_menu = (ListView) findViewById(R.id.ListView_main_page_more_menu);
		view_dev_offline = findViewById(R.id.rl_control_dev_offline);
		tv_dev_offline = (TextView) findViewById(R.id.tv_dev_offline_txt);
		
		Layout_title.addView(TitleView, params);
		Layout_content.addView(ContentView, params);

		ViewBack = TitleView.findViewById(R.id.Button_custom_title_back);
		llLeftContainer = (LinearLayout) findViewById(R.id.LinearLayout_custom_title_back);
		llRightContainer = (LinearLayout) findViewById(R.id.LinearLayout_custom_title_right);
		llRemainContainer = (LinearLayout) findViewById(R.id.ll_custom_title_remain);
		// The extra title view from setTitleRemain is added here with wrap-content size.
		if (mTitleRemain != null) {
			LinearLayout.LayoutParams remainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llRemainContainer.addView(mTitleRemain, remainParams);
		}
		
		imgvMore = (ImageView) TitleView.findViewById(R.id.img_custom_title_btn1);
		imgvBtn2 = (ImageView) TitleView.findViewById(R.id.img_custom_title_btn2);
		imgvBtn3 = (ImageView) TitleView.findViewById(R.id.img_custom_title_btn3);
		text_title = (TextView) TitleView.findViewById(R.id.TextView_custom_title_title);
		
		imgvMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onclickMoreListener();
				// Closing first and then opening makes the click always end with the drawer open,
				// whatever state it was in.
				Layout_more_menu.closeDrawer(Gravity.RIGHT);
				Layout_more_menu.openDrawer(Gravity.RIGHT);
			}
		});
		ViewBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackBtnClick();
			}
		});
		
		// Starts with an empty menu so the adapter reports zero rows until a menu setter supplies
		// data.
		moreMenuData = new ArrayList<MoreMenuData>();
		MoreMenuAdapter = new MoreMenuListAdapter(this);
		List_more_menu.setDivider(getResources().getDrawable(R.color.white));
		List_more_menu.setDividerHeight(1);
		// LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, while openDrawer
		// from the buttons still works.
		Layout_more_menu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		
		// A nonzero background id from Config replaces the title bar background on every screen.
		if (ConfigUtils.mainTitleBgId != 0) {
			TitleView.setBackgroundResource(ConfigUtils.mainTitleBgId);
		}
	}

	@Override
	public void setContentView(View view) {
		// The view is wrapped in main_page like a layout id, so the title bar exists for setTitle.
		super.setContentView(R.layout.main_page);
		initViews(view);
		initSubView();
	}

	protected void onBackBtnClick() {
		finish();
	}

	@Override
	public void setTitle(CharSequence title) {
		// text_title exists only after setContentView, so calling setTitle earlier throws
		// NullPointerException.
		text_title.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		text_title.setText(getString(titleId));
	}

	protected void setTitleBg(int imgId) {
		TitleView.setBackgroundResource(imgId);
	}

	protected void setTitleVisibility(boolean Visibility) {
		if (Visibility) {
			Layout_title.setVisibility(View.VISIBLE);
		} else {
			Layout_title.setVisibility(View.GONE);
		}
	}

	protected void setRemainVisibility(boolean Visibility){
		if (Visibility) {
                        llRemainContainer.setVisibility(View.VISIBLE);
                } else {
                        llRemainContainer.setVisibility(View.GONE);
                }
	}
	protected void setBackButtonVisibility(boolean Visibility) {
		if (Visibility) {
			ViewBack.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's width, so the left container's width
			// and the title size from adjustTitleSize stay the same.
			ViewBack.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 清除标题栏两个或三个按钮
	 */
	protected void cleranTitleButton() {
		// Resets the counter to 1 so that only the "more" button counts; later addTitleButton
		// calls fill slots 2 and 3 again.
		btn_count = 1;
		imgvBtn2.setVisibility(View.GONE);
		imgvBtn2.setOnClickListener(null);
		imgvBtn3.setVisibility(View.GONE);
		imgvBtn3.setOnClickListener(null);
		if(textBtn2!=null){
			llRightContainer.removeView(textBtn2);
			textBtn2 = null;
		}
		if(textBtn3!=null){
			llRightContainer.removeView(textBtn3);
			textBtn3 = null;
		}
		postAdjustTitleSize();
	}

	/**
	 * 加载标题栏两个或三个按钮
	 * @param ResID 按钮所加载的图片资源ID,小于等于0时添加失败
	 * @param listener 按钮所添加的监听器
	 * @return	添加是否成功，当超过三个按钮时，添加失败
	 */
	protected boolean addTitleButton(int ResID, View.OnClickListener listener) {
		// The counter goes up before ResID is checked, so a rejected ResID still uses up a slot.
		// After a reset, the first call fills button 2, the second fills button 3 and the third
		// returns false.
		btn_count++;
		if (btn_count <= 3) {
			
			if (ResID <= 0) {
				return false;
			}
			
			switch (btn_count) {
			case 2:
				imgvBtn2.setImageResource(ResID);
				imgvBtn2.setOnClickListener(listener);
				imgvBtn2.setVisibility(View.VISIBLE);
				break;
			case 3:
				imgvBtn3.setImageResource(ResID);
				imgvBtn3.setOnClickListener(listener);
				imgvBtn3.setVisibility(View.VISIBLE);
				break;
			default:
				return false;
			}
			postAdjustTitleSize();
			return true;
		} else {
			return false;
		}
	}
	
	protected TextView textBtn2, textBtn3;
	/**
	 * 添加文字按钮
	 * @param text
	 * 按钮显示的文字
	 * @param listener
	 * 按钮点击监听
	 * @return 
	 * 添加成功或失败
	 */
	protected boolean addTitleButton(String text, View.OnClickListener listener){
		// Shares btn_count with the image variant, so an image button plus a text button fill both
		// slots.
		btn_count++;
		if(btn_count<=3){
			switch (btn_count) {
			case 2:
				textBtn2 = buildTitleTextView(text, 14);
				textBtn2.setOnClickListener(listener);
				// Inserted at child index 2 of the right container, so it needs at least two
				// children already there. The third button goes in at index 1, ahead of the
				// second.
				llRightContainer.addView(textBtn2,2);
				break;
			case 3:
				textBtn3 = buildTitleTextView(text, 14);
				textBtn3.setOnClickListener(listener);
				llRightContainer.addView(textBtn3,1);
				break;
			default:
				return false;
			}
			postAdjustTitleSize();
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 构造一个标题栏文字按钮
	 * @param txt
	 * 文字
	 * @param spSize
	 * 文字大小 。单位为 sp
	 * @return
	 * 标题栏按钮
	 */
	private TextView buildTitleTextView(String txt,int spSize){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		TextView txtv = new TextView(this);
		// The minimum width keeps a short label as wide as the standard title button, matching the
		// image buttons.
		txtv.setMinWidth(getResources().getDimensionPixelSize(R.dimen.custom_title_size));
		txtv.setGravity(Gravity.CENTER);
		txtv.setText(txt);
		txtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
		txtv.setLayoutParams(lp);
		txtv.setTextColor(0xffffffff);
		txtv.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_custom_title_item));
		return txtv;
	}
	
	// 添加更多菜单列表
	public void setLeftMoreMenu(boolean Visibility, List<MoreMenuData> data, int handle, CustomDialogInterface.OnClickListener listener) {
		getActivitySize();
		imgvMore.setVisibility(View.GONE);
		setMoreMenuWidth(true);
		setMoreMenuBg(true);
		if (Visibility) {
			ViewBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Layout_more_menu.closeDrawer(Gravity.LEFT);
					Layout_more_menu.openDrawer(Gravity.LEFT);
				}
			});
			ViewBack.setVisibility(View.VISIBLE);
		} else {
			ViewBack.setVisibility(View.GONE);
			Layout_more_menu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		addLeftHeaderView(handle);
		
		// more_menu_bottom 设置logo高度
		moreMenuBottomImg.setColorFilter(getResources().getColor(R.color.white));
		// Footer logo is 1/20 of the non-header height; with height 1800 that is 1800 * 0.73 / 20
		// = 65.7, stored as 65 px square.
		float bottomImgHeight = height * (1.0f - hRate) / 20.0f;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreMenuBottomImg
				.getLayoutParams();
		layoutParams.width = (int) (bottomImgHeight);
		layoutParams.height = (int) (bottomImgHeight);
		moreMenuBottomImg.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams bottomTextLp = (RelativeLayout.LayoutParams) moreMenuBottomText
				.getLayoutParams();
		bottomTextLp.height = (int) (bottomImgHeight);
		// The text is moved right by 15% of the logo size (9 px in the same example) and given the
		// same height, so it lines up with the logo.
		bottomTextLp.leftMargin = (int) (0.15f * bottomImgHeight);
		moreMenuBottomText.setLayoutParams(bottomTextLp);

		MoreMenuListener = listener;
		moreMenuData = data;
		int paddingleft = MyUtils.dip2px(this, LIST_MORE_PADDING);
		List_more_menu.setPadding(paddingleft, 0, 0, 0);
		// Rows in the left menu draw their own top divider in getView, so the list divider is
		// turned off here.
		List_more_menu.setDividerHeight(0);   
		
		// The settings footer is shown only when Config allows settings. Its click closes the
		// drawer on the current side before opening the settings page.
		if (ConfigUtils.is_support_setting) {
			// 给底部栏设置点击响应事件
			RelativeLayout moreMenuBottomContainer = (RelativeLayout) findViewById(R.id.more_menu_bottom_container);
			moreMenuBottomContainer.setVisibility(View.VISIBLE);
			// The bottom padding is three times the 10 dp left padding, lifting the footer off the
			// bottom edge.
			moreMenuBottomContainer.setPadding(paddingleft, 0, 0,
					3 * paddingleft);
			moreMenuBottomContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (moreMenuLeft) {
                        Layout_more_menu.closeDrawer(Gravity.LEFT);
					} else {
						Layout_more_menu.closeDrawer(Gravity.RIGHT);
					}
					UIHelper.showSystemSettingPage(BaseActivity.this, 0, 1);
				}
			});
		}
		List_more_menu.setAdapter(MoreMenuAdapter);
		MoreMenuAdapter.notifyDataSetChanged();
	}

	/**
	 * Uses the full display size minus the status bar, because the drawer and its rows are sized
	 * to the visible window area.
	 */
	protected void getActivitySize() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		height = metric.heightPixels;
		// 减去状态栏高度
		int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
		height = height - statusBarHeight;
	}

	private void setMoreMenuWidth(boolean left) {
		ViewGroup.LayoutParams params = containerMoreMenu.getLayoutParams();
		DrawerLayout.LayoutParams moreLayoutParam = (DrawerLayout.LayoutParams) params;
		if (left) {
			moreLayoutParam.gravity = Gravity.LEFT;
		} else {
			moreLayoutParam.gravity = Gravity.RIGHT;
		}
		moreMenuLeft = left;
		// Drawer width is screen width times moreMenuWidRate; 1080 px gives 810 px.
		moreLayoutParam.width = (int) (width * moreMenuWidRate);
		containerMoreMenu.setLayoutParams(moreLayoutParam);
	}

	/**
	 * Only the right drawer gets the dark background; the left drawer keeps the one from the
	 * layout.
	 */
	private void setMoreMenuBg(boolean left) {
		if (!left) {
			containerMoreMenu.setBackgroundColor(getResources().getColor(R.color.air_plug_list_black));
		}
	}

	/**
	 * Config may install its own header; if it reports doing so, the default header below is
	 * skipped.
	 */
	private void addLeftHeaderView(int handle) {
		if (!ConfigUtils.setListMoreMenuHeaderViewCustom(List_more_menu)) {

			getActivitySize();
			
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View headerView = inflater.inflate(R.layout.more_menu_header, List_more_menu, false);
			RelativeLayout container = (RelativeLayout) headerView.findViewById(R.id.more_menu_header_container);
			BaseButton img = (BaseButton) headerView.findViewById(R.id.more_menu_header_img);
			TextView title = (TextView) headerView.findViewById(R.id.more_menu_header_title);
			ImageView img_logo_more = (ImageView)headerView.findViewById(R.id.img_logo_more);

			AbsListView.LayoutParams headerLayoutParam = (AbsListView.LayoutParams) container
					.getLayoutParams();
			// Header height is 27% of height: 1800 gives 486 px. The logo is a third of that (160
			// px) and its left margin is (810 - 160) * 0.45 = 292 px, so it sits just left of
			// centre in an 810 px drawer.
			headerLayoutParam.height = (int) (height * hRate);
			headerLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
			container.setLayoutParams(headerLayoutParam);

			RelativeLayout.LayoutParams imgLayoutParam = (RelativeLayout.LayoutParams) img.getLayoutParams();
			imgLayoutParam.height = (int) (height * hRate * 0.33f);
			imgLayoutParam.width = imgLayoutParam.height;
			imgLayoutParam.leftMargin =(int)((width*moreMenuWidRate - imgLayoutParam.width) * 0.45f);
			
			String vId = Config.getInstance(getApplicationContext()).airplug_vendorid;
			// Vendor "sport" shows an extra logo and moves the round image up from 23% to 15% of
			// the header height to make room for it.
			if(vId != null && vId.equals("sport")){
				imgLayoutParam.topMargin = (int) (height * hRate * 0.15f);
				img_logo_more.setVisibility(View.VISIBLE);
			}else{
				imgLayoutParam.topMargin = (int) (height * hRate * 0.23f);
				img_logo_more.setVisibility(View.GONE);
			}

			img.setLayoutParams(imgLayoutParam);

			int color1 = getResources().getColor(R.color.menu_logo_color);
			int color2 = getResources().getColor(R.color.menu_logo_color_light);
			img.setColors(color1, color2);

			img.setStrok(getResources().getColor(R.color.white), 2);
			img.setShape(3);
			img.setStyle(2);
			img.setClickable(true);
			img.setImageRid(R.drawable.more_menu_logo);

			// Phone users see their user name; if the lookup fails the title stays null. Other
			// users see a fixed string.
			String content = null;
			if (isPhoneUser) {
				UserInfo user = CLib.UserLookup(handle);
				if (user != null) {
					content = user.username;
				}
			} else {
				content = getString(R.string.v3_list_back_title);
			}

			int textSizePx = getResources().getDimensionPixelSize(R.dimen.text_size_big);
			// The title's left margin is computed from its measured text width in the same way as
			// the logo's, so both line up.
			float titleWidth = ScreenUtil.getTextWidth(content, textSizePx);

			RelativeLayout.LayoutParams textLayoutParam = (RelativeLayout.LayoutParams) title.getLayoutParams();
			textLayoutParam.leftMargin = (int) ((width * moreMenuWidRate - titleWidth) * 0.45f);

			title.setLayoutParams(textLayoutParam);

			title.setText(content);
			title.setTextColor(getResources().getColor(R.color.white));

			// Added as a non-selectable header, so it does not respond to clicks like a row. The
			// adapter's positions do not count it.
			List_more_menu.addHeaderView(headerView, null, false);
		}
	}

	protected void setMoreMenuDrawable(int drawbleId) {
		imgvMore.setImageResource(drawbleId);
	}

	/**
	 * Sets up the drawer on either side behind the "more" button. Passing false hides the button
	 * and locks the drawer.
	 */
	public void setMoreMenu(boolean Visibility, boolean isLeft, List<MoreMenuData> data, CustomDialogInterface.OnClickListener listener) {
		System.out.println("===imgvMore: " + imgvMore);
		if (Visibility) {
			imgvMore.setVisibility(View.VISIBLE);
		} else {
			imgvMore.setVisibility(View.GONE);
			Layout_more_menu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		getActivitySize();
		
		setMoreMenuWidth(isLeft);
		setMoreMenuBg(isLeft);
		
		int paddingleft = MyUtils.dip2px(this, LIST_MORE_PADDING);
		List_more_menu.setPadding(paddingleft, 0, 0, 0);
		MoreMenuListener = listener;
		moreMenuData = data;
		// Setting the adapter again makes the list rebuild with the new data and with the row
		// heights for the chosen side.
		List_more_menu.setAdapter(MoreMenuAdapter);
		MoreMenuAdapter.notifyDataSetChanged();
	}

	/**
	 * Same as the four-argument setMoreMenu with isLeft false, so the menu always opens on the
	 * right.
	 */
	public void setMoreMenu(boolean Visibility, List<MoreMenuData> data, CustomDialogInterface.OnClickListener listener) {
		System.out.println("===imgvMore: " + imgvMore);
		if (Visibility) {
			imgvMore.setVisibility(View.VISIBLE);
		} else {
			imgvMore.setVisibility(View.GONE);
			Layout_more_menu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
		getActivitySize();
		
		setMoreMenuWidth(false);
		setMoreMenuBg(false);
		int paddingleft = MyUtils.dip2px(this, LIST_MORE_PADDING);
		List_more_menu.setPadding(paddingleft, 0, 0, 0);
		MoreMenuListener = listener;
		moreMenuData = data;
		List_more_menu.setAdapter(MoreMenuAdapter);
		MoreMenuAdapter.notifyDataSetChanged();
	}
	
	/**发送调整标题大小消息*/
	protected void postAdjustTitleSize(){
		// The runnable is created once and reused, so a repeated post runs the same adjustment
		// again.
		if (adjustSizeTask == null) {
			adjustSizeTask = new Runnable() {
				@Override
				public void run() {
					adjustTitleSize();
				}
			};
		}
		// The 10 ms delay gives a layout pass time to run, so the containers report their new
		// widths after a button is added or removed.
		text_title.postDelayed(adjustSizeTask, 10);
	}
	
	/**调整标题宽度，标题根据左右控件最大占用空间自适应*/
	protected void adjustTitleSize(){
		// Sizes the title so both sides reserve the wider container. With a 1080 px screen, a 150
		// px left and a 300 px right, the title gets 1080 - 2*300 = 480 px and stays centred.
		if (Layout_title.getVisibility() == View.GONE ||
				text_title.getVisibility() == View.GONE) {
			return ;
		}
		int left = llLeftContainer.getWidth();
		int right = llRightContainer.getWidth();
		// Both widths are 0 before the first layout, so the method does nothing yet; onStart and
		// the button methods post it again.
		if(left <= 0 && right <= 0){
			return ;
		}
		int screenW = SystemInfo.getInstance().widthPx;
		int max = Math.max(left, right);
		int txtW = screenW - max*2;
		if (txtW > 0) {
			ViewGroup.LayoutParams titleLp = text_title.getLayoutParams();
			if (titleLp.width != txtW) {
				titleLp.width = txtW;
				Log.Activity.d("adjustWidth = " + txtW);
				text_title.setLayoutParams(titleLp);
			}
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.AirPlug.d(getClass().getName() + " onStart called" );
		if (autoAdjustTitleSize) {
			postAdjustTitleSize();
		}
 		// If the CLib service is no longer running, for example after the system stopped it, it is
 		// started again when any screen becomes visible.
 		if(!CLibService.isServiceRunning(getBaseContext(),CLibService.class.getName()))
 		{
 			if (application == null) {
				application = (CLibApplication) getApplication();
			}
 			application.startService();
 		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.AirPlug.d(getClass().getName() + " onRestart called" );
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.AirPlug.d(getClass().getName() + " onResume called" );
		
		isPageVisible = true;
		// The first activity to resume after the app went to the background tells the library the
		// phone is in the foreground and marks the app active.
		if (!application.getisAppActive())
		{//app进入前台
			CLib.ClSetPhoneBackground(false);
			application.setisAppActive(true);
			Log.Activity.d("The app enters from the backstage.");
		}
		// Takes the library handler back from whatever screen held it, then refreshes the network
		// strip from the last known state.
		setHandler();
		checkStatus(SystemInfo.getInstance().netState);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPageVisible = false;
		Log.AirPlug.d(getClass().getName() + " onPause called" );
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	    Log.AirPlug.d(getClass().getName() + " onStop called" );
	    // Only when no process of this package is at foreground importance is the library told the
	    // phone is in the background.
	    if (!isAppOnForeground()) 
	    {//app进入后台
	    	CLib.ClSetPhoneBackground(true);
	    	application.setisAppActive(false);
	    	Log.Activity.d("The app runs in the background.");
	    }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 移出activity堆栈管理
		ActivityManagement.getInstance().removeActivity(this);
		
		Log.AirPlug.d(getClass().getName() + " onDestroy called" );
	}


	protected void setHandler() {
		CLib.ServiceHandler = myHandler;
	}
	
	protected void showPushDialog(AlarmMsgList msg_list) {
		// A null list or a list with no messages returns at once, and an unknown device sn shows
		// nothing.
		if ((msg_list == null) || (msg_list.msg.length <= 0)) {
			return;
		}
		DevInfo dev = CLib.DevLookup(msg_list.dev_sn);
		if (dev == null) {
			return;
		}

		AlarmMsg log = msg_list.msg[0];
		AlarmMsg[] log_list = msg_list.msg;
		if (log_list != null) {
			for (int i = 0; i < log_list.length; i++) {
				// Every message is marked read and saved before the dialog opens. The last entry's
				// uuid becomes the stored maximum for this device.
				log_list[i].is_read = true;
			}
			SQLiteUtils.insertLogs(BaseActivity.this, msg_list.dev_sn, log_list);
			int lastUuid = (log_list.length > 0 ? log_list[log_list.length - 1].alarm_uuid : 0);
			ConfigUtils.setLogsMaxUUID(msg_list.dev_sn, lastUuid);
		}

		View layout1 = getLayout(R.layout.liststyle_safe_push);
		View bk = layout1.findViewById(R.id.RelativeLayout_safepush_main);
		ImageView img = (ImageView) layout1.findViewById(R.id.img_safepush);
		TextView name = (TextView) layout1.findViewById(R.id.text_safepush_name);
		TextView msg = (TextView) layout1.findViewById(R.id.text_safepush_sms);
		TextView start = (TextView) layout1.findViewById(R.id.text_safepush_start);
		TextView last = (TextView) layout1.findViewById(R.id.text_safepush_last);
		TextView sn = (TextView) layout1.findViewById(R.id.text_safepush_sn);

		bk.setBackgroundResource(0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:mm:ss", Locale.getDefault());

		bitmapUtils.display(img,Equipment.getEqImg(log.alarm_type));
		name.setText(log.alarm_name);
		msg.setText(log.alarm_msg);
		sn.setText("S/N: " + MyUtils.FormatSn(log.dev_sn));
		// alarm_time is in seconds; it is widened to long before the multiply by 1000 so large
		// values do not overflow int.
		start.setText(sdf.format(new Date((long) log.alarm_time * 1000)));
		// A negative duration is clamped to 0 before formatting.
		if (log.alarm_duration < 0) {
			log.alarm_duration = 0;
		}
		// A duration of exactly 1 second is built from separate strings; every other value goes
		// through durationFormatSecond.
		if (log.alarm_duration == 1)
		{
			last.setText(getString(R.string.timer_desp_last) + "1" + getString(R.string.timeformat_second));
		}
		else
		{
			last.setText(getString(R.string.timer_desp_last) + TimeUtils.durationFormatSecond(this, log.alarm_duration));
		}

		new CustomDialog(this).setTitle(getString(R.string.safe_detail_log_title)).setView(layout1).setPositiveButton(getString(R.string.common_ok),	new CustomDialogInterface.OnClickListener() {

			@Override
			public void onClick(CustomDialogInterface dialog, int which, CharSequence item) {
	
			}
		}).show();
	}

	protected void CallbackHandler(int event,int obj_handle,int err_no){};
	protected void CallbackNetChange(int netState){};
	
	/**
	 * netState -1 means no network: the strip shows the network error and is_net_ok becomes false.
	 * Any other value hides the strip.
	 */
	protected void checkStatus(int netState){
		if(!isNetworkEffect || isShownErrMsg){
			return;
		}
		
		Log.Activity.d("检查网络状态");
		
		if(netState == -1)
		{
			tv_dev_offline.setText(R.string.sys_net_err);
			view_dev_offline.setVisibility(View.VISIBLE);
			is_net_ok = false;
		}
		else
		{
			view_dev_offline.setVisibility(View.GONE);
			is_net_ok = true;
		}
		
	}
	
	/**
	 * Device status for the handle in the event. It does nothing while the network is down, so the
	 * network error set by the other overload stays visible.
	 */
	protected void checkStatus(int event, int obj_handle, DevInfo dev){
		if(!isNetworkEffect || isShownErrMsg){
			return;
		}
		if(dev==null || (obj_handle != dev.handle)){
			return;
		}
		if(SystemInfo.getInstance().netState == -1)
		{
			return;
		}
		
		int status = R.string.sys_dev_offline;
		int visible = View.GONE;
		
		// Event 1 for an online device shows the device network error. An offline device shows the
		// password error when last_err is 3, otherwise the offline text. An online device with any
		// other event hides the strip.
		if(event==1 && dev.is_online)
		{
			status = R.string.sys_dev_net_err;
			visible = View.VISIBLE;

		}else if(!dev.is_online){
			/**检查用户密码*/
			if(dev.last_err == 3)
				status = R.string.sys_dev_err_pwd;
			visible = View.VISIBLE;
		}
		
		tv_dev_offline.setText(status);
		view_dev_offline.setVisibility(visible);
	}
	
	/**
	 * A non-empty message pins the strip and blocks checkStatus; null or empty hides it and lets
	 * status checks run again.
	 */
	protected void showErrTopMessage(String msg){
		int visible = View.GONE;
		if(!TextUtils.isEmpty(msg)){
			visible = View.VISIBLE;
			tv_dev_offline.setText(msg);
			isShownErrMsg = true;
		}else{
			isShownErrMsg = false;
		}
		view_dev_offline.setVisibility(visible);
	}
	
	/**设置错误提示是否全屏显示，默认只有一行高度*/
	protected void setStatusErrFullScreenEnabled(boolean enabled){
		RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) view_dev_offline.getLayoutParams();
		tvLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		if(enabled)
			tvLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		view_dev_offline.setLayoutParams(tvLp);
	}
	
	/**
	 * 添加提示view的点击事件
	 * @param listener
	 */
	protected void setErrStausClickListener(View.OnClickListener listener){
		// A null listener is ignored, so this method cannot remove a listener that was set
		// earlier.
		if(listener==null){
			return ;
		}
		view_dev_offline.setOnClickListener(listener);
	}

	/**
	 * 用于下载文件，限制APP不能反复下载同一个文件
	 */
	protected Runnable downloadCancel;
	/**
	 * Marks a banner request as pending and sets a 60 second timeout that clears the flag, so a
	 * lost reply cannot block later requests forever.
	 */
	protected void setDownloadStart()
	{
		if (downloadCancel == null) {
			downloadCancel = new Runnable() {
				
				@Override
				public void run() {
					isDownloading = false;
				}
			};
		}
		// Posted on GetBannerbgHandler so setDownloadStop can remove it from the same handler.
		GetBannerbgHandler.postDelayed(downloadCancel, 60000);
		isDownloading = true;
	}
	
	protected void setDownloadStop()
	{
		GetBannerbgHandler.removeCallbacks(downloadCancel);
		isDownloading = false;
	}

    public void showBindTips(final int handle){
    	
    	BindPhone bindInfo = CLib.ClUserGetBindPhoneRequestList(handle);
    	if(bindInfo == null || bindInfo.items == null)
    	{
    		return;
    	}
    	// "XX" in the localized tip is replaced by the number of pending bind requests, and the
    	// apply text is appended.
    	String msg = getString(R.string.bind_resave_tip).replace("XX", bindInfo.items.length+"")+getString(R.string.bind_phone_apply);

    	
    	new CustomDialog(this)
		.setTitle(getString(R.string.common_prompt))
		.setMessage(msg)
		.setNegativeButton(getString(R.string.common_cancle),null)
		.setPositiveButton(getString(R.string.common_look),
				new CustomDialogInterface.OnClickListener() {

			@Override
			public void onClick(CustomDialogInterface dialog, int which,
					CharSequence item) {
				// Opens BindPhoneTabActivity for the same handle, with view_apply set so it shows
				// the requests.
				Intent it = new Intent(BaseActivity.this,BindPhoneTabActivity.class);
				it.putExtra("handle", handle);
				it.putExtra("view_apply", true);
				startActivity(it);
			}
		}).show();
    }
	
	
	/**
	 * Scans the running processes for this package at IMPORTANCE_FOREGROUND. A null list counts as
	 * not foreground.
	 */
	protected boolean isAppOnForeground() {
	    // Returns a list of application processes that are running on the
	    // device
	   
		boolean result = false;
	    ActivityManager activityManager = (ActivityManager) getApplicationContext()
	            .getSystemService(Context.ACTIVITY_SERVICE);
	    String packageName = getApplicationContext().getPackageName();

	    List<RunningAppProcessInfo> appProcesses = activityManager
	            .getRunningAppProcesses();
	    if (appProcesses == null)
	        return result;

	    for (RunningAppProcessInfo appProcess : appProcesses) {
	        // The name of the process that this object is associated with.
	        if (appProcess.processName.equals(packageName)
	                && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	            result = true;
	            break;
	        }
	    }
		return result;
	}
	
	/**
	 * 页面自清空。针对返回按钮，一直不跳到之前页面的类型
	 * 之前：A->B, 再来 A->self->B->self
	 * 现在: A->self->B
	 */
	public void startSelfActivity() {
		// Restarts this activity with its own intent. FLAG_ACTIVITY_CLEAR_TOP removes the screens
		// above an existing instance, so the back stack holds only one copy of this page.
		Intent intent = getIntent();
		intent.setClass(this, getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	
	/**
	 * Dispatches messages for the activity that owns it. Network-change messages go to
	 * CallbackNetChange and checkStatus; other messages are treated as library events with event,
	 * obj_handle and err_no in the Bundle.
	 */
	public class MyHandler extends Handler {
		
        public MyHandler() {
        }

        public MyHandler(Looper L) {
            super(L);
        }
        
		@Override
        public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			/**接收网络变化通知*/
			if(msg.what == SystemInfoBroadcast.MSG_NET_CHANGE){
				Bundle msgData = msg.getData();
				if(msgData != null) {
					int netstate = msgData.getInt("net_state");
					CallbackNetChange(netstate);
					checkStatus(netstate);
					
					// For vendor "zsyj" the network state is also passed to CallbackHandler as
					// event 4, with the state in the err_no argument.
					if(ConfigUtils.airplug_vendorid.equals("zsyj")){
						CallbackHandler(4, 0, netstate);
					}
				}
				return ;
			}
			
            
            Bundle bundle = msg.getData();
            // Missing Bundle keys read as 0, so a message without them reaches CallbackHandler as
            // event 0.
            int event = bundle.getInt("event");
            int obj_handle = bundle.getInt("obj_handle");
            int err_no = bundle.getInt("err_no");
            // Event 503 fetches the alarm list for the object handle and shows the push dialog.
            // Every other event goes to CallbackHandler, and event 20 also shows the bind prompt
            // while showBindTip is set.
            if (event == 503) {
            	AlarmMsgList msg_list = CLib.ClGetAlarmMsg(obj_handle);
            	showPushDialog(msg_list);
            } else {
                CallbackHandler(event, obj_handle,err_no);
                
            	if (showBindTip && event == 20 )
            	{
            		showBindTips(obj_handle);
            	}
            }
            
        }
	}
	
	/**
	 * Adapter over the activity's moreMenuData field rather than its own copy, so a menu setter
	 * changes the rows simply by replacing that field and calling notifyDataSetChanged.
	 */
	public class MoreMenuListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;

		public MoreMenuListAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null menu gives zero rows instead of failing.
			return (moreMenuData != null) ? moreMenuData.size() : 0;
		}

		@Override
		public MoreMenuData getItem(int position) {
			// Out-of-range positions give null rather than an exception.
			return (moreMenuData != null &&  position < moreMenuData.size()) ? 
					moreMenuData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Views are recycled through the holder in the tag; because of that, every field set
			// below is also reset for rows where it does not apply.
			MoreMenuViewHolder holder;
			if (convertView == null) {
				holder = new MoreMenuViewHolder();
				convertView = mInflater.inflate(R.layout.list_more_menu, parent, false);
				holder.initSubView(convertView);
				AppStyleManager.setMenuItemClickSelectorStyle(mContext, holder.bar);
				convertView.setTag(holder);
			} else {
				holder = (MoreMenuViewHolder) convertView.getTag();
			}

			MoreMenuData data = moreMenuData.get(position);
			
			// 仅在左侧菜单中有
			if (moreMenuLeft) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.divider.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				holder.divider.setVisibility(View.GONE);
			}
			
			float listItemHeight = 0f;
			if(moreMenuLeft){
				// A left menu splits the space below the header into 7 rows, for example 1800 *
				// 0.73 / 7 = 187 px. A right menu uses a tenth of the height, 180 px.
				listItemHeight = (height * (1 - hRate)) / 7.0f;
			}else{
				listItemHeight = height / 10.0f;
			}
			
			AbsListView.LayoutParams itemLayoutParam = (AbsListView.LayoutParams) convertView
					.getLayoutParams();
			itemLayoutParam.height = (int) listItemHeight;
			convertView.setLayoutParams(itemLayoutParam);

			// The icon is the row height divided by 3.3 (187.7 / 3.3 = 56 px). The arrow is 60% of
			// that, with the icon size as its right margin.
			float imgHeight = listItemHeight / 3.3f;
			RelativeLayout.LayoutParams leftImgLparam = (RelativeLayout.LayoutParams) holder.image
					.getLayoutParams();
			leftImgLparam.height = (int) imgHeight;
			leftImgLparam.width = (int) imgHeight;
			leftImgLparam.rightMargin = ScreenUtil.dp2px(BaseActivity.this, 8);
			holder.image.setColorFilter(getResources().getColor(R.color.white));
			holder.image.setImageResource(data.ResID);

			holder.title.setText(data.Title);
			holder.title.setTextColor(getResources().getColor(R.color.white));
			// Rows are matched by their localized title: the upgrade row gets a badge after the
			// text, and the exit row has no arrow.
			if (data.Title.equals(getString(R.string.more_menu_upgrade))) {
				int drawblePadding = ScreenUtil.sp2px(BaseActivity.this, 4);
				holder.title.setCompoundDrawablePadding(drawblePadding);
				holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.update_tab), null);
			} else {
				// Clears the badge a recycled row may still carry from an upgrade row.
				holder.title.setCompoundDrawables(null, null, null, null);
			}
			if (data.Title.equals(getString(R.string.phone_more_exit))) {
				holder.rightImg.setVisibility(View.GONE);
			} else {
				holder.rightImg.setVisibility(View.VISIBLE);
				int rightImgSize = (int) (imgHeight * 0.6f);
				RelativeLayout.LayoutParams rightImgLparam = (RelativeLayout.LayoutParams) holder.rightImg
						.getLayoutParams();
				rightImgLparam.height = rightImgSize;
				rightImgLparam.width = rightImgSize;
				rightImgLparam.rightMargin = (int) imgHeight;
				holder.rightImg.setLayoutParams(rightImgLparam);
				holder.rightImg.setImageResource(R.drawable.more_menu_arrow);
				holder.rightImg.setColorFilter(getResources().getColor(R.color.white));
			}

			addClickListener(holder, position);
			return convertView;
		}

		private void addClickListener(MoreMenuViewHolder holder, final int position) {
			holder.bar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the list when the click happens, so it uses the current data. The
					// listener gets a null dialog, the row position and the title.
					MoreMenuData data = moreMenuData.get(position);
					if (MoreMenuListener != null) {
						MoreMenuListener.onClick(null, position, data.Title);
					}
					if (moreMenuLeft) {
						Layout_more_menu.closeDrawer(Gravity.LEFT);
					} else {
						Layout_more_menu.closeDrawer(Gravity.RIGHT);
					}
				}
			});
		}

	}

	/**
	 * Caches the row's child views so getView does not look them up again on recycled rows.
	 */
	private class MoreMenuViewHolder {
		public  ImageView image,rightImg;
		public  TextView title;
		public  View bar;
		public  View divider;

		public void initSubView(View v) {
			image = (ImageView) v.findViewById(R.id.img_list_defualt);
			title = (TextView) v.findViewById(R.id.txt_list_defualt_desp1);
			rightImg = (ImageView) v.findViewById(R.id.img_item_choose);
			divider = v.findViewById(R.id.top_divider);
			bar = v.findViewById(R.id.rel_list_defualt);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The hardware menu key is consumed on every screen; all other keys go to the default
		// handling.
		switch (keyCode) 
		{
			case KeyEvent.KEYCODE_MENU:
				// 屏蔽菜单键
				return true;
			default:
				;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 设置返回按钮图标
	 * @param imgRid 图标资源id
	 */
	protected void setBackBtnImg(int imgRid){
		// Only changes the icon when the back view in the title layout is an ImageView; otherwise
		// the call does nothing.
		if (ViewBack instanceof ImageView) {
			ImageView ivBack = (ImageView)ViewBack;
			ivBack.setImageResource(imgRid);
		}
	}
	
	/**
     * 给一组View设置监听器
     * @param views
     */
    protected void setOnClickListner(View... views) {
        // Null entries are skipped inside setSubViewOnClickListener, so the array may contain
        // views that are absent.
        for (View v : views) {
            setSubViewOnClickListener(v);
        }
    }

    /**
     * 给一组View设置长按监听器
     * @param views
     */
    protected void setOnLongClickListner(View... views) {
        for (View v : views) {
            setSubViewOnLongClickListener(v);
        }
    }
}
