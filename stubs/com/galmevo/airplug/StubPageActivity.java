/*
 * 替身基类：本应用不注册的设备族（空调插座、电控板、射频灯/锁/门磁/开关/网关……）的页面，
 * 代码不在本项目里。替身页面只有标题（页面名和收到的句柄）和返回键。
 */
package com.galmevo.airplug;

import android.os.Bundle;

public class StubPageActivity extends BaseActivity {

	protected int handle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle = getIntent().getIntExtra("handle", getIntent().getIntExtra("dev_handle", 0));
		setContentView(R.layout.stub_page);
		setTitle(getClass().getSimpleName() + " " + handle);
	}
}
