/*
 * Shows a settings list for one device, picked by the integer "handle" in the launching intent's
 * extras. Tapping the first row opens DevInfoActivity with the device's name, handle, serial and
 * sub-type. Tapping any other row opens a reboot dialog, but only while the device is online.
 * initData looks the device up again on every resume, click and matching callback, so it reflects
 * the current state rather than a cached copy. Callbacks for other handles are dropped, status
 * events refresh the base activity's error overlay, and two result events show success or failure
 * toasts.
 */
package com.galmevo.ome.js.mic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.DevInfoActivity;
import com.galmevo.ome.js.R;

public class JsPageSettingsActivity  extends BaseActivity implements AdapterView.OnItemClickListener{
	private Bundle Extras;
	/**
	 * Stays 0 when there are no extras or the key is absent; getExtas runs at the start of
	 * onCreate so later lookups see the real value.
	 */
	private int handle;
	private ListView mlistView = null;
	private DetailsListAdapter adapter = null;
	private ImageView setting_img = null;
	private TextView setting_desp = null;
	/**
	 * Parallel arrays indexed by row position: the adapter's count comes from the string array, so
	 * it must not hold more entries than SETTING_IMG has images (two), or getView would index past
	 * the end.
	 */
	private String[] SETTINGS_MSG = null;
	private int[] SETTING_IMG = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getExtas();
		setContentView(R.layout.js_page_settings);
		super.setTitleVisibility(false);
		SETTINGS_MSG = getResources().getStringArray(R.array.js_setting_msg);
		// Image order matches row order: device info at position 0, reboot at position 1, as
		// onItemClick expects.
		SETTING_IMG = new int[]{R.drawable.js_settings_device_info , R.drawable.js_settings_far_reboot};
		mlistView = (ListView)subFindViewById(R.id.js_list_settings);
		adapter = new DetailsListAdapter(getApplicationContext());
		mlistView.setAdapter(adapter);
		mlistView.setOnItemClickListener(this);
		
		// The error overlay covers the whole screen, and tapping it closes this activity.
		super.setStatusErrFullScreenEnabled(true);
		super.setErrStausClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void getExtas() {
		Extras = this.getIntent().getExtras();
		if (Extras != null) {
			handle = Extras.getInt("handle", 0);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Event 0 marks this as the initial check rather than a reaction to a callback.
		checkStatus(0,handle, initData());

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DevInfo dev = initData();
		// Position 0 opens device details. Every other position is treated as the reboot row, and
		// so is position 0 when the device no longer resolves.
		if(position == 0 && dev != null){
			Intent it = new Intent(this, DevInfoActivity.class);
			Bundle b = new Bundle();
			b.putString("slave_name", dev.getShowNickorName());
			b.putInt("slave_handle", dev.handle);
			b.putLong("slave_sn", dev.sn);
			b.putInt("slave_type", dev.sub_type);
			it.putExtras(b);
			startActivity(it);
		}else {
			if(dev != null && dev.is_online)
				showRebootDialog(dev);
			else
				AlertToast.showAlert(this, getString(R.string.sys_dev_offline));
		}
	}
	
	private void showRebootDialog(DevInfo dev){
		CustomSlidDialog dialog = CustomSlidDialog.msgDevRebootDialog(this,
				dev.handle, MyUtils.formatSnShow(dev.sn));
		dialog.show();
	}
	
	/**
	 * When isPhoneUser is false, handle is read as a user handle and that user's master device is
	 * returned; otherwise it is looked up directly as a device handle. Returns null when nothing
	 * matches.
	 */
	public DevInfo initData(){
		DevInfo dev = null;
		if(!isPhoneUser){
			UserInfo user = UserManager.sharedUserManager().findUserByHandle(handle);
			if(user != null){
				dev = user.getMasterDeviceInfo();
			}
		}else {
			dev = CLib.DevLookup(handle);
		}
		return dev;
	}
	
	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) {
		super.CallbackHandler(event, obj_handle, callback_handle);
		// Only events for this page's handle matter; others are already passed to the base class
		// above.
		if (handle != obj_handle)
			return;
		switch (event) {
		case 1:
		case 2:
		case 3:
		case 11:
			checkStatus(event,obj_handle, initData());
			break;
		case 4:
			checkStatus(event,obj_handle, initData());
			break;
		case 1297:
			AlertToast.showAlert(this, getString(R.string.common_success));
			break;
		case 1298:
			AlertToast.showAlert(this, getString(R.string.common_fail));
			break;
		default:
			break;
		}
	}
	
	public class DetailsListAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;

		public DetailsListAdapter(Context context) {
			this.layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return SETTINGS_MSG.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call instead of reusing convertView, and overwrites
			// the two outer view fields, which end up holding the last row bound.
			convertView = layoutInflater.inflate(R.layout.js_list_item_settings,
					null);
			setting_img = (ImageView) convertView
					.findViewById(R.id.js_settings_item_img);
			setting_desp = (TextView) convertView
					.findViewById(R.id.js_settings_item_desp);
			setting_desp.setText(SETTINGS_MSG[position]);
			setting_img.setImageResource(SETTING_IMG[position]);
			return convertView;
		}
	}
}
