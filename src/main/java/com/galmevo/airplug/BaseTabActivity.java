/*
 * Hosts tabs whose content is an Intent by owning a LocalActivityManager that onCreate creates and
 * every lifecycle callback forwards to. setContentView binds the layout's android.R.id.tabhost to
 * that manager. Subclasses must therefore call super.onCreate before setContentView, and the
 * layout must contain that TabHost.
 */
package com.galmevo.airplug;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

/**
 * 带标题栏的 Tab 页基类：setContentView 之后 tabHost 已连上本页的 LocalActivityManager，
 * 各 Tab 可直接用 Intent 作为内容。
 */
public abstract class BaseTabActivity extends BaseActivity {

	protected TabHost tabHost;
	private LocalActivityManager localActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Single mode is on, so at most one embedded tab activity is kept resumed at a time.
		localActivityManager = new LocalActivityManager(this, true);
		// This must run before setContentView hands the manager to tabHost.setup. With null, no
		// embedded activity state is restored.
		localActivityManager.dispatchCreate(null);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(localActivityManager);
	}

	/** 显示或隐藏标题栏的"更多"按钮 */
	protected void setMoreMenuVisible(boolean visible) {
		imgvMore.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the embedded activities whether the parent is leaving for good or only
		// pausing.
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		localActivityManager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}
}
