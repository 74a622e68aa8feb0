/*
 * Hosts three tab pages (control, scenes and settings) for the device picked by the integer
 * "handle" in the launching intent's extras. onCreate copies the handle into the shared Extras
 * bundle and looks up the device and its JsWaveOven state. If that state does not report valid
 * data, it shows an alert toast and finishes; otherwise it derives jsType, loads colours and
 * labels, and builds the tabs. Each child intent carries a copy of Extras with "handle" and
 * "jstype". Selecting a tab recolours its indicator: the first tab shows the back and share
 * buttons, the other two clear the title buttons and hide back.
 */
package com.galmevo.ome.js.mic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.view.AlertToast;
import com.galmevo.airplug.BaseTabActivity;
import com.galmevo.ome.js.R;

public class JsPageTabActivity extends BaseTabActivity {
	/**
	 * Set to this in initResource, so it points at the latest instance that got past initData.
	 */
	public static Activity ActivityTab = null;

	private int handle;
	private DevInfo dev = null;
	private JsWaveOven jswave;
	private int jsType;
	private Bundle Extras;

	private int tabColor;
	private int tabSelectColor;
	private TabwidgetHolder tvTab1;
	private TabwidgetHolder tvTab2;
	private TabwidgetHolder tvTab3;
	private String[] tabStrings;
	private int[] tabImgs = new int[] { R.drawable.js_tab_ctr, R.drawable.js_tab_cp, R.drawable.js_tab_set };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager);
		// Must run before initData, which finds the device by the handle stored here.
		getExtras();
		// False when no device matches the handle, when com_udp_info or device_info is null, or
		// when is_data_valid is false.
		if (!initData()) {
			AlertToast.showAlert(getApplicationContext(), getString(R.string.sys_dev_state_logining));
			finish();
		} else {
			getJsMainType();
			initResource();
			cleranTitleButton();
			initPage();
		}
	}
	
	private void getJsMainType() {
		// Values 1, 2 and 3 are copied as they are; any other value leaves jsType unchanged (0 on
		// a fresh activity), and that value is still sent as "jstype".
		switch (dev.ext_type) {
		case 1:
			jsType = 1;
			break;
		case 2:
			jsType = 2;
			break;
		case 3:
			jsType = 3;
			break;
		default:
			break;
		}
	}

	private void getExtras() {
		Bundle bundle = getIntent().getExtras();
		// An absent bundle becomes an empty one, so getInt falls back to handle 0.
		if (null == bundle) {
			bundle = new Bundle();
		}

		if (null == Extras) {
			Extras = new Bundle();
		}
		handle = bundle.getInt("handle", 0);
		Extras.putInt("handle", handle);
	}

	public boolean initData() {
		boolean is_data_valid = false;
		dev = MyUtils.getDevByHandle(handle, false);
		if (null != dev && null != dev.com_udp_info && null != dev.com_udp_info.device_info) {
			// The cast assumes device_info is a JsWaveOven; any other type throws
			// ClassCastException.
			jswave = (JsWaveOven) dev.com_udp_info.device_info;
			is_data_valid = jswave.is_data_valid;
		}

		return is_data_valid;
	}

	private void initResource() {
		ActivityTab = this;
		Resources res = this.getResources();
		tabColor = res.getColor(R.color.white);
		tabSelectColor = res.getColor(R.color.js_tab_select);
		// These labels also serve as tab ids that the change listener compares against, so the
		// array needs at least three entries.
		tabStrings = getResources().getStringArray(R.array.js_tabs);
	}

	@SuppressLint("InflateParams")
	private void initPage() {
		setTitle(dev.getShowNickorName());

		// Put before the intents take their copies of Extras, so all three tabs receive jstype.
		Extras.putInt("jstype", jsType);
		Intent intentCtr = new Intent(this, JsPageControlActivity.class);
		intentCtr.putExtras(Extras);
		Intent intentCp = new Intent(this, JsPageScenesActivity.class);
		intentCp.putExtras(Extras);
		Intent intentSet = new Intent(this, JsPageSettingsActivity.class);
		intentSet.putExtras(Extras);

		// setup must come before addTab.
		tabHost.setup();

		View v1 = LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
		tvTab1 = new TabwidgetHolder();
		tvTab1.initHolderView(v1);
		tvTab1.tabwidget_title.setText(tabStrings[0]);
		tvTab1.img_line.setImageResource(tabImgs[0]);

		View v2 = LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
		tvTab2 = new TabwidgetHolder();
		tvTab2.initHolderView(v2);
		tvTab2.tabwidget_title.setText(tabStrings[1]);
		tvTab2.img_line.setImageResource(tabImgs[1]);

		View v3 = LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
		tvTab3 = new TabwidgetHolder();
		tvTab3.initHolderView(v3);
		tvTab3.tabwidget_title.setText(tabStrings[2]);
		tvTab3.img_line.setImageResource(tabImgs[2]);

		// Resets all three indicators, then highlights tab 1 directly so it matches
		// setCurrentTab(0) below.
		clearTabImgFilter();
		tvTab1.tabwidget_title.setTextColor(tabSelectColor);
		tvTab1.img_line.setColorFilter(tabSelectColor);

		tabHost.addTab(tabHost.newTabSpec(tabStrings[0]).setIndicator(v1).setContent(intentCtr));
		tabHost.addTab(tabHost.newTabSpec(tabStrings[1]).setIndicator(v2).setContent(intentCp));
		tabHost.addTab(tabHost.newTabSpec(tabStrings[2]).setIndicator(v3).setContent(intentSet));
		// Registered after the tabs are added, so adding them does not run the recolouring.
		tabHost.setOnTabChangedListener(MyTabChangedListener);
		tabHost.setCurrentTab(0);

		// 设置TabWidget背景
		setTabWidgetBg();

		setTitleVisibility(true);
		setBackButtonVisibility(true);
		setMoreMenuVisible(false);

		addShareTitleBtn();
	}

	private void setTabWidgetBg() {
		// 取得TabWidget控件
		TabWidget mTabWidget = (TabWidget) this.findViewById(android.R.id.tabs);
		// 修改TabWidget的背景
		mTabWidget.setBackgroundResource(R.drawable.js_tab_bg);

		// 将每个Tab的背景设为透明
		for (int i = 0; i < mTabWidget.getChildCount(); i++) {
			// Each child is one of the inflated indicator views, cleared so the js_tab_bg
			// background shows through.
			mTabWidget.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}

	private void clearTabImgFilter() {
		tvTab1.img_line.setColorFilter(tabColor);
		tvTab2.img_line.setColorFilter(tabColor);
		tvTab3.img_line.setColorFilter(tabColor);

		tvTab1.tabwidget_title.setTextColor(tabColor);
		tvTab2.tabwidget_title.setTextColor(tabColor);
		tvTab3.tabwidget_title.setTextColor(tabColor);
	}

	/**
	 * Matches tabId against the labels in order, so if two labels were equal only the first
	 * matching branch would run.
	 */
	private TabHost.OnTabChangeListener MyTabChangedListener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			clearTabImgFilter();
			if (tabStrings[0].equals(tabId)) {
				tvTab1.img_line.setColorFilter(tabSelectColor);
				tvTab1.tabwidget_title.setTextColor(tabSelectColor);
				setBackButtonVisibility(true);
				setMoreMenuVisible(false);
				addShareTitleBtn();
			} else if (tabStrings[1].equals(tabId)) {
				tvTab2.img_line.setColorFilter(tabSelectColor);
				tvTab2.tabwidget_title.setTextColor(tabSelectColor);
				cleranTitleButton();
				setBackButtonVisibility(false);
			} else if (tabStrings[2].equals(tabId)) {
				tvTab3.img_line.setColorFilter(tabSelectColor);
				tvTab3.tabwidget_title.setTextColor(tabSelectColor);
				cleranTitleButton();
				setBackButtonVisibility(false);
			}
		}
	};

	protected void addShareTitleBtn() {
		// The share screen is started without Extras, so it does not receive the handle.
		addTitleButton(R.drawable.air_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), JsPageShareActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Holds the title and line views of one inflated tabwidget layout; initHolderView must run
	 * before either field is used.
	 */
	public class TabwidgetHolder {
		TextView tabwidget_title;
		ImageView img_line;

		public void initHolderView(View convertView) {
			tabwidget_title = (TextView) convertView.findViewById(R.id.TextView_tabwidget_title);
			img_line = (ImageView) convertView.findViewById(R.id.ImageView_tabwidget_line);
		}
	}

}
