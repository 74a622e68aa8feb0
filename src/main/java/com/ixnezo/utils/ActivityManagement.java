/*
 * Keeps a process-wide stack of live activities so code can find the newest one or one of a given
 * class, and can close them all on exit. A single lazily created instance holds the stack.
 */
package com.ixnezo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galmevo.airplug.CLibApplication;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的 activity 栈，BaseActivity 在 onCreate 加入、onDestroy 移出。
 */
public class ActivityManagement {
	private static ActivityManagement instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static ActivityManagement getInstance() {
		if (instance == null)
			instance = new ActivityManagement();
		return instance;
	}

	/**
	 * extras is not used; each activity is appended, so the last element is always the newest.
	 */
	public void addActivity(Activity activity, Bundle extras) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 最后加入的 activity，栈空时返回 null */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 栈中该类的 activity（最后加入的），没有时返回 null */
	public Activity getActivityByClassName(Class<?> cls) {
		// Searches from newest to oldest and compares exact classes, so a subclass of cls does not
		// match.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).getClass().equals(cls))
				return activityStack.get(i);
		}
		return null;
	}

	public void finishAllActivity() {
		// finish 后 onDestroy 会移出栈，所以在副本上遍历
		for (Activity a : new ArrayList<Activity>(activityStack)) {
			if (!a.isFinishing())
				a.finish();
		}
		// Cleared here as well, because activities whose onDestroy has not run yet would otherwise
		// stay listed.
		activityStack.clear();
	}

	/**
	 * 退出程序：关闭所有界面；isBackground 为 false 时同时停止 CLib 服务（服务停止时结束进程）。
	 */
	public void AppExit(Context context, boolean isBackground) {
		finishAllActivity();
		// Screens are finished in both cases; only a foreground exit also stops the service.
		if (!isBackground)
			((CLibApplication) context.getApplicationContext()).stopClibService();
	}
}
