/* 替身：射频分组设置页面。本应用不注册该设备族，页面代码不在本项目里。 */
package com.galmevo.rf;

import android.os.Bundle;

import com.galmevo.airplug.StubPageActivity;

public class RFAddGroupActivity extends StubPageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 句柄在 "rfAddGroup" 里
		RFAddGroup group = (RFAddGroup) getIntent().getSerializableExtra("rfAddGroup");
		setTitle(getClass().getSimpleName() + " " + group.handle);
	}
}
