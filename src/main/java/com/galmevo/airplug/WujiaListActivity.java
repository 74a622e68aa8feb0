/*
 * Lists locally saved devices grouped by type. refreshList asks the DevTypeHelper to group every
 * UserInfo from UserManager, then flattens the headers and devices into rows, which DevListAdapter
 * shows with two view types. The list is rebuilt on resume, on every library callback, on network
 * change, after a handle update and after a delete. A click opens the control page chosen by the
 * device's local type. A long click asks for confirmation, then deletes the device, saves the
 * users and tells CLibService.
 */
package com.galmevo.airplug;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UIHelper;
import com.ixnezo.common.UserManager;
import com.ixnezo.devtype.DevTypeHelper;
import com.ixnezo.devtype.ShareData;
import com.ixnezo.devtype.WuDev;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.MoreMenuData;
import com.ixnezo.view.dialog.CustomDialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表：按设备类型分组显示本地保存的设备及其状态。
 * 点击进入控制页，长按删除，标题栏"+"添加设备，左侧菜单（返回键位置）有关于、退出，底部为程序设置。
 */
public class WujiaListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Starts as the "handle" extra (0 when absent), and setPhoneUserHandle replaces it later. It
	 * is passed to the left menu and to the smart config page.
	 */
	private int phoneUserHandle;
	/** 分组标题(String)与设备(UserInfo)按显示顺序排列 */
	private List<Object> rows = new ArrayList<Object>();
	/**
	 * The adapter reads rows directly, so every change to rows must be followed by
	 * notifyDataSetChanged, as refreshList does.
	 */
	private DevListAdapter adapter = new DevListAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneUserHandle = getIntent().getIntExtra("handle", 0);
		setContentView(R.layout.wujia_list);
		setTitle(R.string.app_name);
		addTitleButton(R.drawable.com_title_add, getBaseOnClickListener());
		List<MoreMenuData> menu = new ArrayList<MoreMenuData>();
		menu.add(new MoreMenuData(R.drawable.air_plug_menu_about, getString(R.string.sys_settings_about)));
		menu.add(new MoreMenuData(android.R.drawable.ic_lock_power_off, getString(R.string.phone_more_exit)));
		setLeftMoreMenu(true, menu, phoneUserHandle, new CustomDialogInterface.OnClickListener() {
			@Override
			public void onClick(CustomDialogInterface dialog, int which, CharSequence item) {
				// which is the menu index: 0 is "about", and any other index, here only 1, shows
				// the quit dialog.
				if (which == 0) {
					startActivity(new Intent(WujiaListActivity.this, AppAboutActivity.class));
				} else {
					CustomSlidDialog.msgQuitDialog(WujiaListActivity.this).show();
				}
			}
		});
	}

	@Override
	protected void initSubView() {
		ListView lvDevs = subFindViewById(R.id.lv_wujia_list);
		// When rows is empty, the ListView shows ll_wujia_list_empty in place of the list.
		lvDevs.setEmptyView(findViewById(R.id.ll_wujia_list_empty));
		lvDevs.setAdapter(adapter);
		lvDevs.setOnItemClickListener(this);
		lvDevs.setOnItemLongClickListener(this);
		setSubViewOnClickListener(findViewById(R.id.btn_wujia_list_add));
	}

	/** 手机用户登录后由 CLibService 告知句柄 */
	public void setPhoneUserHandle(int handle) {
		phoneUserHandle = handle;
		// Rebuilds the list at once instead of waiting for the next resume or callback.
		refreshList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	public void CallbackHandler(int event, int obj_handle, int err_no) {
		super.CallbackHandler(event, obj_handle, err_no);
		// Any event on any object leads to a full rebuild of the list.
		refreshList();
	}

	@Override
	protected void CallbackNetChange(int netState) {
		refreshList();
	}

	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		UIHelper.showSmartConfigPage(this, phoneUserHandle);
	}

	/**
	 * AddLocalDev fills groups and children in parallel: groups.get(i) is the header for the
	 * devices in children.get(i).
	 */
	private void refreshList() {
		List<String> groups = new ArrayList<String>();
		List<List<UserInfo>> children = new ArrayList<List<UserInfo>>();
		ShareData.getDevTypeCallback().AddLocalDev(this, UserManager.sharedUserManager().getAllUserInfo(), groups, children);
		rows.clear();
		// Example: groups ["A","B"] and children [[u1,u2],[u3]] give rows ["A",u1,u2,"B",u3], with
		// headers at positions 0 and 3.
		for (int i = 0; i < groups.size(); i++) {
			rows.add(groups.get(i));
			rows.addAll(children.get(i));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are disabled through isEnabled, so a click reaching here is on a UserInfo
		// row and the cast holds.
		UserInfo user = (UserInfo) rows.get(position);
		Bundle b = new Bundle();
		b.putInt("handle", user.UserHandle);
		// The control page is chosen by local_devtype and local_devExtType, and receives the login
		// handle under "handle".
		ShareData.getDevTypeCallback().gotoControlPage(user.local_devtype, user.local_devExtType, this, b);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Declared final so the dialog's button listeners can use it.
		final UserInfo user = (UserInfo) rows.get(position);
		final CustomSlidDialog dialog = CustomSlidDialog.msgDefualtDialog(this);
		dialog.setTitle(getString(R.string.common_prompt));
		dialog.setMsg(getString(R.string.wujia_list_del_msg, getDevTitle(user)));
		dialog.setPositiveButton(getString(R.string.common_ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed first. deleteDev then rebuilds the list, so the row
				// behind the dialog disappears.
				deleteDev(user.UserHandle);
			}
		});
		dialog.setNegativeButton(getString(R.string.common_cancle), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	/**
	 * Removes the user from UserManager, persists the remaining users, asks CLibService to drop
	 * the device's notifications, and rebuilds the list.
	 */
	private void deleteDev(int handle) {
		UserManager userManager = UserManager.sharedUserManager();
		userManager.deleteUserByHandle(handle);
		userManager.saveAllUserInfo(this);
		// 取消该设备的通知
		Message msg = CLibService.DelDevHandler.obtainMessage(CLibService.HANDLE_WHAT_DEL_DEV);
		Bundle b = new Bundle();
		b.putInt("handle", handle);
		msg.setData(b);
		msg.sendToTarget();
		refreshList();
	}

	private String getDevTitle(UserInfo user) {
		// Uses the device type's own title when a snapshot and a WuDev class exist. Otherwise it
		// uses the local nickname, and if that is empty, the formatted sn from lookupUserDevSn.
		DevInfo dev = user.getMasterDeviceInfo();
		WuDev wuDev = dev == null ? null : ShareData.getDevTypeCallback().getDevTypeClass(dev);
		if (wuDev != null)
			return wuDev.getDevListItemTitle(this, dev, user);
		return TextUtils.isEmpty(user.local_nickname) ? MyUtils.formatSnShow(user.lookupUserDevSn()) : user.local_nickname;
	}

	@Override
	public void onBackPressed() {
		// Back never closes the list directly; the quit dialog decides instead.
		CustomSlidDialog.msgQuitDialog(this).show();
	}

	private class DevListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids change whenever refreshList reorders the
			// rows.
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types let the ListView recycle header and device rows separately, so the
			// convertView a row receives always comes from that row's own layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 is a String header and type 1 is a UserInfo device.
			return rows.get(position) instanceof String ? 0 : 1;
		}

		@Override
		public boolean isEnabled(int position) {
			return getItemViewType(position) == 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object row = rows.get(position);
			if (row instanceof String) {
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.wujia_list_group, parent, false);
				((TextView) convertView).setText((String) row);
				return convertView;
			}
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.wujia_list_item, parent, false);
			UserInfo user = (UserInfo) row;
			DevInfo dev = user.getMasterDeviceInfo();
			DevTypeHelper helper = ShareData.getDevTypeCallback();
			// desc stays null until the library has reported the master device, and the status
			// then reads sys_dev_state_logining.
			CharSequence desc = dev == null ? null : helper.getDevDescTextAndColor(WujiaListActivity.this, dev);
			((ImageView) convertView.findViewById(R.id.iv_wujia_item_icon))
					.setImageResource(helper.getDevIcon(user.local_devtype, user.local_devExtType));
			((TextView) convertView.findViewById(R.id.tv_wujia_item_name)).setText(getDevTitle(user));
			((TextView) convertView.findViewById(R.id.tv_wujia_item_status))
					.setText(desc != null ? desc : getString(R.string.sys_dev_state_logining));
			return convertView;
		}
	}
}
