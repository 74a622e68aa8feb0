/*
 * Shows the app's about screen, either as a local layout with version text or as a remote web
 * page. onCreate picks the mode from the configured vendor id, the use_local_about setting and the
 * vendor id of the device found by getDev. It sets is_local_about and is_galaxy_public, then
 * inflates the matching layout, and initSubView reads those flags to bind or hide views. In web
 * mode getDevData fills the placeholders of ABOUT_URL one after another and getAboutData loads it.
 * Its WebViewClient callbacks post to handler to swap the local container for the WebView, or show
 * the local views again after a load error.
 */
package com.galmevo.airplug;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.view.JustifyTextView;

import java.io.File;

public class AppAboutActivity extends BaseActivity {

	private ImageView img_logo ;
	private TextView txt_local_version ;
	private TextView txt_name_version ;
	// XX/YY/ZZ/VV/AA/MM/NN are replaced with device and app parameters
	public  String ABOUT_URL = "http://www.about-portal.example/about/index.html?devsn=XX&vendorid=YY&apptype=ZZ&version=VV&clientype=android&language=AA&devtype=MM&devextendtype=NN";
	private Bundle Extras ;
	/**
	 * User handle read from the "handle" intent extra; it stays 0 when the intent carries no
	 * extras, and getDev looks the user up by it.
	 */
	private int handle = 0 ;
	private WebView webview_about_main ;
	private View vLocalContainer ;
	private TextView tvIntroTitle ;

	/**
	 * Set by onReceivedError and never reset, so every later onPageFinished redisplays the local
	 * views instead of the WebView.
	 */
	private boolean is_error_page = false ;
	private static final int MSG_DISMISS_DEFUALTVIEW = 0 ;
	private static final int WEB_ERROR = 1 ;
	private boolean is_galaxy_public = true ;
	/**
	 * Written into the MM and NN placeholders when no device is found.
	 */
	private static final int IJUNKONWN = 255;
	/**
	 * Subdirectory of getFilesDir() whose old files are pruned on each in-page navigation.
	 */
	private static final String CACHE_PATH = "/webcache" ;
	/**
	 * False only in web mode; initSubView, onKeyDown and the view toggles branch on it, so it must
	 * hold its final value before initSubView runs.
	 */
	private boolean is_local_about ;

	/**
	 * Each vendor branch sets both flags before inflating its layout, so that initSubView sees the
	 * final mode; only the last branch can reach the web layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Extras = getIntent().getExtras();
		if ( Extras != null ) {
			handle = Extras.getInt("handle", 0);
		}
		DevInfo dev = getDev() ;
		if ( "zfsmart".equals(Config.getInstance(this).airplug_vendorid) ) {
			is_galaxy_public = false ;
			is_local_about = true ;
			setContentView(R.layout.page_about_us_local_info);
			img_logo.setBackgroundDrawable(null) ;
		} else if ( "qpcp".equals(Config.getInstance(this).airplug_vendorid) ) {
			is_galaxy_public = false ;
			is_local_about = true ;
			setContentView(R.layout.page_about_us_local_info);
			TextView txt_local_version = (TextView)findViewById(R.id.txt_local_version) ;
			JustifyTextView just_txt = (JustifyTextView)findViewById(R.id.tv_intro_msg) ;
			TextView txt_contact = (TextView)findViewById(R.id.tv_connect_way) ;
			TextView txt_local_copyright = (TextView)findViewById(R.id.txt_local_copyright) ;
			just_txt.setTextColor(main_color) ;
			txt_contact.setTextColor(main_color) ;
			txt_contact.setVisibility(View.VISIBLE) ;
			txt_local_copyright.setVisibility(View.INVISIBLE) ;
			txt_local_version.setVisibility(View.INVISIBLE) ;
		} else if ( "ql".equals(Config.getInstance(this).airplug_vendorid) ) {
			is_galaxy_public = false ;
			is_local_about = true ;
			setContentView(R.layout.page_about_us_oem);
		} else if ( "zsyj".equals(Config.getInstance(this).airplug_vendorid) ) {
			is_galaxy_public = false ;
			is_local_about = true ;
			setContentView(R.layout.page_about_us_local_info);
			img_logo.setBackgroundDrawable(null) ;
			JustifyTextView just_txt = (JustifyTextView)findViewById(R.id.tv_intro_msg) ;
			TextView txt_contact = (TextView)findViewById(R.id.tv_connect_way) ;
			TextView txt_local_copyright = (TextView)findViewById(R.id.txt_local_copyright) ;
			if(txt_name_version != null){
				txt_name_version.setVisibility(View.INVISIBLE);
			}
			just_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			txt_local_copyright.setVisibility(View.INVISIBLE) ;
			String str_version = ConfigUtils.getLocalVersion() + "." + ConfigUtils.getVersionCode();
			txt_contact.setText(getString(R.string.app_name) + " V" + str_version);
		} else if (!(Config.getInstance(this).airplug_vendorid == null) && !(Config.getInstance(this).airplug_vendorid.equals("ixnezo"))
				&& !(Config.getInstance(this).airplug_vendorid.equals("nologo")) && !(Config.getInstance(this).airplug_vendorid.equals("oem_app"))) {
			// Any other non-null vendor id (not ixnezo, nologo or oem_app) gets the reduced local
			// page.
			is_local_about = true ;
			is_galaxy_public = true ;
			setContentView(R.layout.page_about_us_local_info);
		} else {
			// Here the use_local_about setting decides. Without it, only a device with a vendor id
			// other than ixnezo gets the web page.
			is_local_about = Config.getInstance(this).use_local_about ;
			if ( is_local_about == true ) {
				is_galaxy_public = false ;
				is_local_about = true ;
				setContentView(R.layout.page_about_us_local_info);
			} else {
				// Web mode needs a device whose vendor id is known and not "ixnezo"; otherwise the
				// reduced local page is used.
				if ( dev == null || dev.vendor_id == null || dev.vendor_id.equals("ixnezo") ) {
					is_local_about = true ;
					is_galaxy_public = true ;
					setContentView(R.layout.page_about_us_local_info);
				} else {
					is_local_about = false ;
					is_galaxy_public = false ;
					setContentView(R.layout.page_aboutus);
				}
			}
		}
		
		// Builds "V" + local version + "." + version code, e.g. local version 2.3 and code 15 give
		// "V2.3.15".
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("V").append(ConfigUtils.getLocalVersion()).append(".").append(ConfigUtils.getVersionCode());
		txt_local_version.setText(sBuffer);
		setTitle(getString(R.string.sys_settings_about)) ;

		// Web mode fills ABOUT_URL from the device first, because getAboutData loads whatever
		// ABOUT_URL holds at that moment.
		if ( is_local_about == false ) {
			getDevData(dev) ;
			getAboutData();
		} else {
			// When the layout has a tv_app_name view, the version moves into it next to the app
			// name and the separate version line is removed.
			if(txt_name_version != null){
				String str_version = ConfigUtils.getLocalVersion() + "." + ConfigUtils.getVersionCode();
				txt_name_version.setText(getString(R.string.app_name) + " V" + str_version);
				txt_name_version.setTextColor(main_color) ;
				txt_local_version.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Binds views for the mode chosen in onCreate; webview_about_main stays null in local mode,
	 * which onKeyDown relies on.
	 */
	@Override
	protected void initSubView ()
	{
		super.initSubView() ;
		img_logo = (ImageView)findViewById(R.id.img_about_logo) ;
		txt_local_version = (TextView)findViewById(R.id.txt_local_version) ;
		if ( is_local_about == false ) {
			webview_about_main = (WebView)findViewById(R.id.web_about);
		} else {
			txt_name_version = (TextView)findViewById(R.id.tv_app_name) ;
			JustifyTextView just_txt = (JustifyTextView)findViewById(R.id.tv_intro_msg) ;
			TextView txt_contact = (TextView)findViewById(R.id.tv_connect_way) ;
			TextView txt_local_copyright = (TextView)findViewById(R.id.txt_local_copyright) ;
			if ( is_galaxy_public == true ) {
				just_txt.setVisibility(View.INVISIBLE) ;
				txt_contact.setVisibility(View.INVISIBLE) ;
				txt_local_copyright.setVisibility(View.INVISIBLE) ;
			}
		}
		vLocalContainer = findViewById(R.id.rel_local_container_) ;
		tvIntroTitle = (TextView)findViewById(R.id.tv_intro_title) ;
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy() ;
	}

	/**
	 * Phone users are looked up through CLib and give their first device; other users give the
	 * master device from UserManager. Returns null when there is no user or the device array is
	 * empty.
	 */
	private DevInfo getDev() {
		UserInfo user ;
		DevInfo dev = null ;
		if ( isPhoneUser ) {
			user = CLib.UserLookup(handle) ;
			if ( user == null || user.dev == null || user.dev.length <= 0 ) {
				dev = null ;
			} else {
				dev = user.dev[0] ;
			}
		} else {
			user = UserManager.sharedUserManager().findUserByHandle(handle) ;
			if ( user == null ) {
				dev = null ;
			} else {
				dev = user.getMasterDeviceInfo() ;
			}
		}
		return dev ;
	}
	
	/**
	 * Each setter replaces one two-letter token in ABOUT_URL; once replaced, a token is gone, so
	 * this should run only once per activity.
	 */
	private void getDevData(DevInfo dev) {
		setDevSn(dev) ;
		setDevVendorid(dev) ;
		setAppType() ;
		setVersion() ;
		setAboutPageLanguage() ;
		setDevType(dev) ;
		setDevExpType(dev) ;
	}
	
	private void setAppType() {
		ABOUT_URL = ABOUT_URL.replaceAll("ZZ", Config.getInstance(this).airplug_apptype);
	}
	
	/**
	 * The device's own vendor id wins; a null device, or a null or empty vendor id, falls back to
	 * the configured airplug_vendorid.
	 */
	private void setDevVendorid (DevInfo dev){
		if ( dev == null ) {
			ABOUT_URL = ABOUT_URL.replaceAll("YY", Config.getInstance(this).airplug_vendorid);
		} else {
			if ( dev.vendor_id == null || dev.vendor_id.equals("") ) {
				ABOUT_URL = ABOUT_URL.replaceAll("YY", Config.getInstance(this).airplug_vendorid);
			} else {
				ABOUT_URL = ABOUT_URL.replaceAll("YY", dev.vendor_id);
			}
		}
	}

	/**
	 * The serial is passed through MyUtils.FormatSn; with no device the devsn value is left empty.
	 */
	private void setDevSn (DevInfo dev){
		if ( dev != null ) {
			ABOUT_URL = ABOUT_URL.replaceAll("XX", MyUtils.FormatSn(dev.sn)) ;
		} else {
			ABOUT_URL = ABOUT_URL.replaceAll("XX", "") ;
		}
	}

	private void setDevType (DevInfo dev){
		if ( dev != null) {
			ABOUT_URL = ABOUT_URL.replaceAll("MM", dev.sub_type+"") ;
		} else {
			ABOUT_URL = ABOUT_URL.replaceAll("MM", IJUNKONWN+"") ;
		}
	}

	private void setDevExpType (DevInfo dev){
		if ( dev != null) {
			ABOUT_URL = ABOUT_URL.replaceAll("NN", dev.ext_type+"") ;
		} else {
			ABOUT_URL = ABOUT_URL.replaceAll("NN", IJUNKONWN+"") ;
		}
	}

	/**
	 * Only an exact "en" selects "english"; null or any other language code selects "chinese". The
	 * looked-up code is also stored in the language field.
	 */
	protected void setAboutPageLanguage() {
		language = ConfigUtils.getLanguage() ;
		if ( null == language || !language.equals("en") ) {
			ABOUT_URL = ABOUT_URL.replaceAll("AA", "chinese");
		} else {
			ABOUT_URL = ABOUT_URL.replaceAll("AA", "english");
		}
	}
	
	/**
	 * The version is "localVersion.versionCode", the same format shown on screen without the "V"
	 * prefix.
	 */
	private void setVersion() {
		String str_version = ConfigUtils.getLocalVersion() + "." + ConfigUtils.getVersionCode();
		if ( null == str_version || str_version.length() <= 0 ) {
			try {
				String verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				double versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode ;
				double localVersion = Double.parseDouble(verName.split(" ")[0].trim()) ;
				ABOUT_URL = ABOUT_URL.replaceAll("VV", versionCode + "." + localVersion);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			ABOUT_URL = ABOUT_URL.replaceAll("VV", ConfigUtils.getLocalVersion() + "." + ConfigUtils.getVersionCode());
		}
	}

	/**
	 * Called through handler after a page finished without error; the WebView becomes visible only
	 * in pure web mode.
	 */
	private void dismissDefualtViews () {
		vLocalContainer.setVisibility(View.GONE) ;
		if ( is_local_about == false && is_galaxy_public == false ) {
			webview_about_main.setVisibility(View.VISIBLE) ;
		}
	}
	/**
	 * Falls back to the local container after a load error and rewrites the version line without
	 * the "V" prefix used in onCreate.
	 */
	private void showDefualtViews () {
		if ( is_local_about == false || (is_local_about == true && is_galaxy_public == true) ) {
			webview_about_main.setVisibility(View.GONE) ;
		}
		vLocalContainer.setVisibility(View.VISIBLE) ;
		String str_version = ConfigUtils.getLocalVersion() + "." + ConfigUtils.getVersionCode() ;
		txt_local_version.setText(str_version) ;
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void getAboutData()
	{
		WebSettings webSettings_cache = webview_about_main.getSettings() ;
		webSettings_cache.setJavaScriptEnabled(true) ;
		webSettings_cache.setCacheMode(WebSettings.LOAD_DEFAULT) ;
		// The client keeps navigation inside this WebView and routes load results to handler or to
		// showDefualtViews.
		webview_about_main.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Before following a link, files in the web cache folder older than one day are
				// deleted; returning true stops the system from opening the link elsewhere.
				clearCacheFolder(new File(AppAboutActivity.this.getFilesDir().getAbsolutePath() + CACHE_PATH), 1L) ;
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				view.stopLoading() ;
				view.clearView() ;
				// Recording the error before the finish callback makes onPageFinished show the
				// local views instead of dismissing them.
				is_error_page = true ;
				Message msg = handler.obtainMessage() ;
				msg.what = WEB_ERROR ;
				handler.sendMessage(msg) ;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if ( !is_error_page ) {
					Message msg = handler.obtainMessage() ;
					msg.what = MSG_DISMISS_DEFUALTVIEW ;
					handler.sendMessage(msg) ;
				} else {
					showDefualtViews() ;
				}
			}
		}) ;
		
		webview_about_main.loadUrl(ABOUT_URL) ;
	}
	
	/**
	 * Created while the activity is constructed, so messages from the WebView callbacks are
	 * handled on that thread's looper. Returning false lets Handler.handleMessage run as well.
	 */
	protected Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch ( msg.what ) {
				case MSG_DISMISS_DEFUALTVIEW:
					dismissDefualtViews() ;
					break;
				default:
					break;
			}
			return false;
		}
	});
	
	/**
	 * Back walks the WebView history first; in local mode, or with no history, the key goes to the
	 * base activity.
	 */
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event )
	{
		boolean result = true ;
		if ( keyCode == KeyEvent.KEYCODE_BACK && webview_about_main != null ) {
			if ( webview_about_main.canGoBack() ) {
				webview_about_main.goBack() ;
			} else {
				result = super.onKeyDown(keyCode, event) ;
			}
		} else {
			result = super.onKeyDown(keyCode, event) ;
		}
		return result ;
	}

	// Deletes files last modified more than numDays days ago
	private int clearCacheFolder(File dir, long numDays) {
		int deletedFiles = 0;
		// A null or non-directory argument returns 0.
		if (dir != null && dir.isDirectory()) {
			try {
				// Any exception, including a null listing of an unreadable directory, ends the
				// scan; the count gathered so far is returned.
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						// Recursing first empties old files from a subdirectory, so the
						// subdirectory itself can then be deleted if it is old enough.
						deletedFiles += clearCacheFolder(child, numDays);
					}
					// The age limit is numDays days in milliseconds; numDays 1 gives 86,400,000
					// ms.
					if (child.lastModified() < System.currentTimeMillis() - numDays * 24L * 60L * 60L * 1000L) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}
	
}
