/*
 * Lists the cookbooks saved for one device and lets the user open, run or delete them. The device
 * handle and type come from the intent. The handle names the JSON file that JsJsonHelper loads
 * into parallel static lists, and refreshCookBook copies those lists into myData, which the
 * adapter draws. The static myData, adapter and ActivityCookbook are set in onCreate, so
 * refreshCookBook works only after this activity has been created. Running a cookbook sends its
 * stored settings to the device through CLib, and device callbacks for the same handle refresh the
 * status and report the result.
 */
package com.galmevo.ome.js.mic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsVaveSetting;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.StripDialog;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsJsonHelper;
import com.galmevo.ome.js.utils.JsUtils;
import com.galmevo.ome.js.utils.JsViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsPageCookbookActivity extends BaseActivity {

	/**
	 * Static reference to the most recently created instance.
	 */
	public static Activity ActivityCookbook = null;
	private Bundle Extras = null;
	/**
	 * Stays -1 until extras are read; with extras but no "handle" key it becomes 0.
	 */
	private int handle = -1;
	private int jsType = 0;
	private DevInfo dev = null;
	private JsWaveOven jswave = null;
	private JsVaveSetting jswsetting = new JsVaveSetting();
	private ListView listview = null;

	public static OperCookbookAdapter adapter = null;
	/**
	 * Holds one map per cookbook with name, type, minutes and seconds; its positions match the
	 * JsJsonHelper lists.
	 */
	private static List<Map<String, Object>> myData = null;

	private ImageView ivNoneCookbook = null;
	private String[] cookbookType = null;

	/**
	 * Set once a cookbook is started, so the next success event closes this screen.
	 */
	private boolean isExe = false;
	/**
	 * Pads to two digits, for example 5 becomes "05".
	 */
	private DecimalFormat nf = new DecimalFormat("00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getExtas();
		// finish() only requests closing; the rest of onCreate still runs.
		if (!refreshData())
			finish();

		// Must follow getExtas, since the file name uses the handle, and must come before
		// onResume, which loads the file.
		JsJsonHelper.setJsonFilePath(getFilesDir(), getJsonFileName());
		setContentView(R.layout.js_page_cookbook_oper);
		setTitle(getString(R.string.js_cookbook_title));
		addTitleBtnAdd();
		setTitleBg(R.drawable.js_title_bg);
		setTitleVisibility(true);
		cookbookType = CLibApplication.getAppContext().getResources()
				.getStringArray(R.array.js_cookbook_type3);

		myData = new ArrayList<Map<String, Object>>();
		listview = (ListView) findViewById(R.id.js_wdcp_list);
		adapter = new OperCookbookAdapter(this);
		listview.setAdapter(adapter);

		/** 记录activity **/
		ActivityCookbook = this;
		/** 异常处理 **/
		setStatusErrFullScreenEnabled(true);
		/** 实现该接口，可以简单的实现异常处理之后的点击回调 **/
		setErrStausClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes both this screen and the tab activity.
				finish();
				JsPageTabActivity.ActivityTab.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the device data and the JSON file on each resume, then rebuilds the rows from
		// them.
		refreshData();
		checkStatus(0, handle, dev);
		JsJsonHelper.getJsonData();
		refreshCookBook();
	}
	

	@Override
    protected void initSubView() {
        super.initSubView();
        ivNoneCookbook = (ImageView)subFindViewById(R.id.js_wdcp_nonecp);
        setOnClickListner(ivNoneCookbook);
	}

	/* set对应食谱 */
	private String getJsonFileName() {
		String fileName;
		// Every case gives the same name, for example handle 3 yields JsonCookbook_3, so only the
		// handle picks the file.
		switch (jsType) {
		case 1:
			fileName = "JsonCookbook_" + handle;
			break;
		case 2:
			fileName = "JsonCookbook_" + handle;
			break;
		case 3:
			fileName = "JsonCookbook_" + handle;
			break;
		default:
			fileName = "JsonCookbook_" + handle;
			break;
		}
		return fileName;
	}

	/* 顶部title添加菜谱编辑按钮 */
	private void addTitleBtnAdd() {
		addTitleButton(R.drawable.com_title_add, new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Sends position -1, unlike a row click, which sends its list position.
				JsUtils.putClickId(intent, -1, handle, jsType);
				intent.setClass(getApplicationContext(),
						JsPageCookbookEditActivity.class);
				startActivity(intent);
			}
		});
	}

	// 获取传递过来的数值
	private void getExtas() {
		Extras = this.getIntent().getExtras();
		if (Extras != null) {
			handle = Extras.getInt("handle", 0);
			jsType = Extras.getInt("jstype", 1);
		}
	}

	private boolean refreshData() {
		dev = MyUtils.getDevByHandle(handle, false);
		if (dev != null && dev.com_udp_info != null
				&& dev.com_udp_info.device_info != null) {
			jswave = (JsWaveOven) dev.com_udp_info.device_info;
			return true;
		}
		return false;
	}

	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		int v_id = v.getId();
        switch(v_id){
	        case R.id.js_wdcp_nonecp:
	        	Intent intent = new Intent();
				JsUtils.putClickId(intent, -1, handle, jsType);
				intent.setClass(getApplicationContext(),
						JsPageCookbookEditActivity.class);
				startActivity(intent);	            
	            break;

        }
	}

	private void showOptionMenu(final int itemId) {
		StripDialog dialog = new StripDialog(this);
		String[] lables = { getString(R.string.js_cookbook_exe),
				getString(R.string.js_cookbook_delete) };
		int[] labelColors = { getResources().getColor(R.color.main_blue),
				getResources().getColor(R.color.js_red) };
		dialog.setItems(lables, labelColors);
		StripDialog.ItemOnClickListener listener = new StripDialog.ItemOnClickListener() {
			@Override
			public void onItemClick(StripDialog dialog, String item, int witch) {
				// Labels are matched by their text, so the two option strings must differ.
				if (item.equals(getString(R.string.js_cookbook_exe))) {
					if (jswave.is_door_open) {
						AlertToast
								.showAlert(getApplicationContext(),
										getString(R.string.js_micwave_door_open));
						// Returns before dismiss, so the menu stays open after this toast.
						return;
					}
					if (jswave.is_working || jswave.is_pausing) {
						// A running or paused oven gets the cancel dialog instead of a new start.
						JsViewHelper.showCancelDialog(JsPageCookbookActivity.this, handle);
					} else {
						// itemId indexes the JsJsonHelper lists directly, which holds because the
						// rows were built from those lists in the same order.
						jswsetting.work_mode = JsJsonHelper.cookbookWorkMode.get(itemId).byteValue();
						jswsetting.work_min = JsJsonHelper.cookbookWorkMin.get(itemId).byteValue();
						jswsetting.work_sec = JsJsonHelper.cookbookWorkSec.get(itemId).byteValue();
						jswsetting.wave_fire = JsJsonHelper.cookbookWaveFire.get(itemId).byteValue();
						jswsetting.barbecue_fire = JsJsonHelper.cookbookBarbecueFire.get(itemId).byteValue();
						jswsetting.hot_fan_temp = JsJsonHelper.cookbookHotFanTemp.get(itemId).byteValue();
						jswsetting.food_weight = JsJsonHelper.cookbookFoodWeight.get(itemId).shortValue();
						jswsetting.work_sub_mode = JsJsonHelper.cookbookWorkSubMode.get(itemId).byteValue();
						jswsetting.action = JsWaveOven.JS_UACT_START;
						CLib.ClJsWaveSetting(handle, jswsetting);
						isExe = true;
					}

				} else if (item.equals(getString(R.string.js_cookbook_delete))) {
					deleteItem(itemId);
				}
				dialog.dismiss();
			}
		};
		dialog.setOnClickListener(listener);
		dialog.show();
	}

	public static void refreshCookBook() {
		// Needs onCreate to have run, since myData and adapter are set there.
		myData.clear();
		for (int i = 0; i < JsJsonHelper.cookbookName.size(); i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("cookbookName", JsJsonHelper.cookbookName.get(i));
			map.put("cookbookType", JsJsonHelper.cookbookType.get(i));
			map.put("cookbookWorkMin", ""
					+ String.valueOf(JsJsonHelper.cookbookWorkMin.get(i)));
			map.put("cookbookWorkSec", ""
					+ String.valueOf(JsJsonHelper.cookbookWorkSec.get(i)));
			myData.add(map);
		}
		adapter.notifyDataSetChanged();
	}

	private void deleteItem(int itemId) {
		JsJsonHelper.deleteJsonOneData(itemId);
		// Removes the same index from the file data and from the rows, keeping the two aligned.
		myData.remove(itemId);
		adapter.notifyDataSetChanged();
		// An empty list calls getView for no row, so the placeholder has to be shown here.
		if (myData.size() == 0) {
			ivNoneCookbook.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) {
		super.CallbackHandler(event, obj_handle, callback_handle);
		// Events for other devices are ignored.
		if (handle == obj_handle) {
			switch (event) {
			case 1:
			case 2:
			case 3:
			case 11:
				refreshData();
				checkStatus(event, obj_handle, dev);
				break;

			case 4:
				refreshData();
				checkStatus(event, obj_handle, dev);
				break;

			case 1297:
				AlertToast.showAlert(JsPageCookbookActivity.this,
						getString(R.string.common_success));
				// Closes only when this screen started a cookbook; other successes just show the
				// toast.
				if (isExe) {
					finish();
				}
				break;
			case 1298:
				AlertToast.showAlert(JsPageCookbookActivity.this,
						getString(R.string.common_fail));
				break;
			default:
				break;
			}
		}
	}

	public class OperCookbookAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public OperCookbookAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return myData.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the row map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			if (myData.size() != 0) {
				// Hides the placeholder whenever a row is drawn.
				ivNoneCookbook.setVisibility(View.GONE);

			}
			ViewHolder holder = null;
			if (view == null) {
				view = inflater.inflate(R.layout.js_list_item_cookbook, null);
				holder = new ViewHolder();
				holder.initViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			String cName = myData.get(position).get("cookbookName").toString();
			// The stored type indexes the js_cookbook_type3 array, so it must lie within that
			// array.
			String ModeName = cookbookType[(Integer) myData
					.get(position)
					.get("cookbookType")];
			String cMin = myData.get(position).get("cookbookWorkMin").toString();
			String cSec = myData.get(position).get("cookbookWorkSec").toString();
			int min = Integer.valueOf(cMin);
			int sec = Integer.valueOf(cSec);
			// For type 4, a minute value whose low byte has bit 7 set is read unsigned, so -56
			// becomes 200. If the seconds have bit 7 set, 255 is added to the minutes and the
			// seconds become 0; for example sec 128 and min 10 give 265 minutes.
			if (4 == (Integer) myData.get(position).get("cookbookType")) { // 自定义食谱显示收发分开
				byte mMin = (byte) min;
				if (1 == ((mMin >> 7) & 1)) {
					min = mMin & 0xff;
				}
				if (1 == ((sec >> 7) & 1)) {
					min = min + 0xff;
					sec = 0;
				}
			}

			// Above 60 minutes the row shows hours and minutes without seconds, so 200 gives 03
			// hours 20 min; exactly 60 stays as 60 min plus seconds.
			if (60 < min) {
				holder.tvCookbookTime.setText(ModeName + "  "
						+ nf.format(min / 60)
						+ getString(R.string.js_unit_hour)
						+ nf.format(min % 60) + getString(R.string.js_unit_min));
			} else {
				holder.tvCookbookTime.setText(ModeName + "  "
						+ nf.format(min) + getString(R.string.js_unit_min)
						+ nf.format(sec) + getString(R.string.js_unit_sec));
			}
			holder.tvCookbookName.setText(cName);
			// Listeners are set on every bind, so a recycled row gets the current position.
			holder.setBarOnclickListenre(position);
			return view;
		}
	}

	public class ViewHolder {
		private TextView tvCookbookName;
		private TextView tvCookbookTime;
		private ImageView ivArrow;
		private View itemLeftView;

		public void initViewHolder(View view) {
			// A null view leaves all fields null.
			if (view == null)
				return;
			tvCookbookName = (TextView) subFindViewById(R.id.js_cookbook_name,
					view);
			tvCookbookTime = (TextView) subFindViewById(R.id.js_cookbook_data,
					view);
			itemLeftView = subFindViewById(R.id.js_cookbook_left, view);
			ivArrow = (ImageView) subFindViewById(R.id.js_cookbook_arrow, view);
		}

		private void setBarOnclickListenre(final int position) {

			// Tapping the row body opens the editor for this position; the arrow opens the run or
			// delete menu.
			itemLeftView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					JsUtils.putClickId(intent, position, handle, jsType);
					intent.setClass(getApplicationContext(),
							JsPageCookbookEditActivity.class);
					startActivity(intent);
				}
			});
			ivArrow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showOptionMenu(position);
				}
			});
		}
	}
}
