/*
 * Starts up the app process once. `onCreate` stores the application context statically and sets up
 * crash handling, the main database and system constants. It then installs the device-type
 * configuration and starts `CLibService`, and only at the end publishes `instance`. On a
 * configuration change, the current `BaseActivity` re-applies its language.
 */
package com.galmevo.airplug;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.ixnezo.devtype.ShareData;
import com.ixnezo.devtype.WuJiaTypeHelper;
import com.ixnezo.utils.ActivityManagement;
import com.ixnezo.utils.CrashHandler;
import com.ixnezo.utils.SQLiteHelper;
import com.ixnezo.utils.SystemInfo;

public class CLibApplication extends Application {
	protected CrashHandler crashHandle;
	private Intent clib_intent;

	/**
	 * Set true in `onCreate` and changed afterwards only through `setisAppActive`.
	 */
	private boolean isAppActive;
	private boolean isLiving;
	/**
	 * One layout-params object is kept for the whole process and handed out by `getWindowParams`.
	 */
	private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
	public WindowManager.LayoutParams getWindowParams() {
		return windowParams;
	}

	public boolean getisAppActive()
	{
		return isAppActive;
	}
	public boolean getIsLiving()
	{
		return isLiving;
	}
	public void setisAppActive(boolean isAppActive) {
		this.isAppActive=isAppActive;
	}

	/**
	 * Null until `onCreate` has run.
	 */
	private static Context ctx;
	private static CLibApplication instance;

	public static Context getAppContext() {
		return ctx;
	}
	public static CLibApplication getInstance() {

		if (instance == null) {
			instance = new CLibApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ctx = getApplicationContext();
		isLiving = true;
		isAppActive = true;
		// The same intent is used to start and stop the service, so `stopClibService` targets what
		// `startService` started.
		clib_intent = new  Intent(getApplicationContext(), CLibService.class);
		System.out.println("----------------------------------------------------------");
		System.out.println("--------本程序由示例开发商开发--------------");
		System.out.println("准备启动程序..");
		System.out.println("启动程序崩溃转储信息...");
		crashHandle = CrashHandler.getInstance();
		crashHandle.init(getApplicationContext());
		System.out.println("数据库准备...");
		SQLiteHelper.getInstance().create_main_db(this);				//创建数据库
		System.out.println("配置文件转换处理...");
		
		System.out.println("初始化手机环境信息...");
		SystemInfo.getInstance().initConstantInfo(this);				//获得系统的一些常量信息
		System.out.println("配置程序信息...");
		// The device-type configuration is installed before the service is started.
		OnSetAppDevType();
		System.out.println("启动 Clib 服务...");
		startService();
		System.out.println("程序启动结束，进入欢迎界面");
		System.out.println("-------------------------------------------------");
		
		// `getInstance` returns this object only from this point on.
		instance = this;
	}

	public void stopClibService() {
		stopService(clib_intent);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	/**
	 * 启动服务
	 */
	public void startService() {
		// `clib_intent` is null before `onCreate`, so an early call starts nothing.
		if(clib_intent!=null)
		{
			startService(clib_intent);
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ActivityManagement am = ActivityManagement.getInstance();
		Activity activity = am.currentActivity();
		// Only activities derived from `BaseActivity` get their language re-applied.
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).setSuperLanguage();
		}
	}
	/* 设置类型 */
	protected void OnSetAppDevType() {
		// The callback has to be registered first, because `setConfig` is called on the object
		// that `getDevTypeCallback` returns.
		ShareData.setDevTypeCallback(new WuJiaTypeHelper());
		ShareData.getDevTypeCallback().setConfig();
	}

}
