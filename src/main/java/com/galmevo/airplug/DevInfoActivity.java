/*
 * Shows the name, sn, type and online state of one device. The name, sn and base type come from
 * the intent extras. The extended type and online state come from looking up "slave_handle" in
 * CLib.
 */
package com.galmevo.airplug;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.devtype.ShareData;

/**
 * 设备信息：名称、序列号、类型和在线状态。
 * 附加数据 "slave_handle"、"slave_sn"、"slave_name"、"slave_type"；扩展类型和在线状态从设备查。
 */
public class DevInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dev_info);
		setTitle(R.string.page_dev_info);

		Intent it = getIntent();
		// A missing extra gives handle 0. A null result is handled below.
		DevInfo dev = CLib.DevLookup(it.getIntExtra("slave_handle", 0));
		int typeRid = ShareData.getDevTypeCallback().getGroupTextRid(it.getIntExtra("slave_type", 0),
				dev != null ? dev.ext_type : 0);
		// With no device found, the extended type falls back to 0 and the state reads
		// sys_dev_offline.
		int stateRid = dev != null && dev.is_online ? R.string.sys_dev_state_online : R.string.sys_dev_offline;

		((TextView) findViewById(R.id.tv_dev_info_name)).setText(getString(R.string.page_dev_name, it.getStringExtra("slave_name")));
		((TextView) findViewById(R.id.tv_dev_info_sn)).setText(getString(R.string.page_dev_sn, it.getLongExtra("slave_sn", 0)));
		((TextView) findViewById(R.id.tv_dev_info_type)).setText(getString(R.string.page_dev_type, getString(typeRid)));
		((TextView) findViewById(R.id.tv_dev_info_state)).setText(getString(R.string.page_dev_state, getString(stateRid)));
	}
}
