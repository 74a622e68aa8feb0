/*
 * Lets the user edit one cooking program for the device found by the intent's handle, then either
 * save it as a cookbook entry or send it to the device to start. The program is held in
 * ljssetting. It is first seeded from the device's JsWaveOven state and, when a cookbookId is
 * given, then overwritten from the JsJsonHelper maps for that entry. initListItemData and the
 * addList methods turn ljssetting into Bundle rows in datalist, and OperCookbookEditAdapter
 * renders them. Its ViewHolder wires each row's click and slider listeners by cookbookType and row
 * position, writing edits back into both ljssetting and the row Bundle. Mode-changing dialogs
 * clear datalist, rebuild it and notify the adapter, and device callbacks filtered by handle
 * refresh the device object.
 */
package com.galmevo.ome.js.mic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsVaveSetting;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.ixnezo.view.StripDialog;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsJsonHelper;
import com.galmevo.ome.js.utils.JsViewHelper;
import com.galmevo.ome.js.view.JsHorizontalProgressBtn;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JsPageCookbookEditActivity extends BaseActivity {
	final BaseActivity activity = this;
	/**
	 * Device handle from the intent, 0 when absent. It is used to look up the device, to filter
	 * callbacks and as the target of ClJsWaveSetting.
	 */
	private int handle;
	private Bundle Extras;
	private JsWaveOven jswave = null;
	private DevInfo dev = null;
	/**
	 * Working copy of the program being edited. Every row, slider and dialog reads or writes it,
	 * and Save or Exe send it out.
	 */
	private JsVaveSetting ljssetting = new JsVaveSetting();
	/**
	 * Labels from js_work_modes, indexed by work_mode. Both places that index it first map 0 to 1.
	 */
	private String[] cookbookName;

	/**
	 * Pads minutes, seconds and hours to two digits, so 5 becomes "05".
	 */
	private DecimalFormat nf = new DecimalFormat("00");
	private CustomSlidDialog cDialog = null;

	private TextView tvCookbookName = null;
	private TextView tvIsExe = null;

	private ListView mListView = null;
	private List<Bundle> datalist = null;

	private Button btnSave;
	private Button btnExe;
	private OperCookbookEditAdapter myAdapter = null;

	/**
	 * Index of the stored entry being edited, or -1 for a new one. It is read as an int and
	 * narrowed to byte.
	 */
	private byte cookbookId;
	/**
	 * Which LAST_COOKBOOK_* layout the rows currently follow. It selects the listener set in
	 * ViewHolder and is saved with the entry.
	 */
	private byte cookbookType;
	/**
	 * 1-based choice from js_work_modes_saokao. It is read as labels[skType - 1], so it must stay
	 * within that array.
	 */
	private byte skType = 1;
	/**
	 * 1-based choice from js_work_type_zuhe. Type 1 adds the barbecue-type row and two sliders
	 * summing to 100. Type 2 has two sliders summing to 86 and a hot-fan row. Type 3 has one
	 * slider and a hot-fan row.
	 */
	private byte zhType = 1;
	private byte zhMode = 1;
	/**
	 * Device variant from the intent, defaulting to 1. Value 2 drops the barbecue-type row, which
	 * shifts later rows up by one.
	 */
	private int jsType;
	/**
	 * Set once a start request was sent, so that event 1297 closes this screen and the cookbook
	 * list.
	 */
	private boolean isExe = false;

	/**
	 * Layout kinds. For WB, JD and RF, the matching work_mode value is the constant plus 1, which
	 * the addList methods test.
	 */
	private final int LAST_COOKBOOK_WB = 0;
	private final int LAST_COOKBOOK_JD = 1;
	private final int LAST_COOKBOOK_SK = 2;
	private final int LAST_COOKBOOK_ZH = 3;
	private final int LAST_COOKBOOK_TS = 4;
	private final int LAST_COOKBOOK_RF = 5;
	/**
	 * Row positions in datalist, with row 0 being the mode row.
	 */
	private final int CLICK_ITEM_ID0 = 0;
	private final int CLICK_ITEM_ID1 = 1;
	private final int CLICK_ITEM_ID2 = 2;
	private final int CLICK_ITEM_ID3 = 3;
	private final int CLICK_ITEM_ID4 = 4;
	private final int CLICK_ITEM_ID5 = 5;


	/**
	 * False while initListItemData builds the first rows and true afterwards. Once true, addListSK
	 * and addListZH load preset times and powers, and every layout shows the execute button.
	 */
	private boolean isCurr = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters here. The extras give the handle, and refreshData must find the device
		// or the screen closes before any layout. initLocalSettingData then copies the device
		// state into ljssetting before rows are built from it.
		super.onCreate(savedInstanceState);
		getExtas();
		if (!refreshData()) {
			finish();
			return;
		}
		initLocalSettingData();

		setContentView(R.layout.js_page_edit_oper);
		this.setStatusErrFullScreenEnabled(true);
		// Tapping the error status closes this screen together with the cookbook and tab screens
		// held in static fields.
		this.setErrStausClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				JsPageCookbookActivity.ActivityCookbook.finish();
				JsPageTabActivity.ActivityTab.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		// Re-fetches the device by handle so that dev and jswave hold the current object, then
		// reruns the status check with event 0.
		super.onResume();
		this.refreshData();
		this.checkStatus(0, handle, dev);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		jswave = null;
		ljssetting = null;
		if (null != datalist) {
			datalist.clear();
		}
		datalist = null;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initSubView() {
		super.initSubView();
		setTitle(getString(R.string.js_cookbook_title));
		setTitleBg(R.drawable.js_title_bg);
		setTitleVisibility(true);
		cookbookName = getResources().getStringArray((R.array.js_work_modes));

		// tvIsExe and btnExe must be found before initListItemData, because each addList method
		// toggles them.
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.js_page_edit_oper_head2, null);
		tvCookbookName = subFindViewById(R.id.js_edit_top_text, view);
		tvIsExe = subFindViewById(R.id.js_edit_top_cp_stat, view);
		mListView = subFindViewById(R.id.js_edit_list);
		btnSave = subFindViewById(R.id.js_edit_btnSave);
		btnExe = subFindViewById(R.id.js_edit_btnExe);
		// Tapping the name text opens the rename dialog through baseViewOnClickListerCallBack.
		setOnClickListner(btnSave,btnExe,tvCookbookName);

		mListView.addHeaderView(view);
		initListItemData();
		myAdapter = new OperCookbookEditAdapter(getApplicationContext());
		mListView.setAdapter(myAdapter);
	}

	/**
	 * When there are no extras, handle stays 0 and cookbookId keeps its field default of 0 rather
	 * than -1.
	 */
	private void getExtas() {
		Extras = getIntent().getExtras();
		if (null != Extras) {
			handle = Extras.getInt("handle", 0);
			cookbookId = (byte) Extras.getInt("cookbookId", -1);
			jsType = Extras.getInt("jstype",1);
		}
	}

	/**
	 * Returns true only when the device, its com_udp_info and its device_info all exist, and then
	 * jswave is that device_info. On false, jswave keeps whatever it held before.
	 */
	private boolean refreshData() {

		boolean ret = false;
		dev = MyUtils.getDevByHandle(handle,false);
		if (null != dev && null != dev.com_udp_info && null != dev.com_udp_info.device_info) {
			jswave = (JsWaveOven) dev.com_udp_info.device_info;
			ret = true;
		}
		return ret;
	}

	/**
	 * Copies the device's current program into ljssetting, with setting_min and setting_sec
	 * becoming work_min and work_sec, and action cleared to 0.
	 */
	private void initLocalSettingData() {
		ljssetting.work_mode = jswave.work_mode;
		ljssetting.work_min = jswave.setting_min;
		ljssetting.work_sec = jswave.setting_sec;
		ljssetting.wave_fire = jswave.wave_fire;
		ljssetting.barbecue_fire = jswave.barbecue_fire;
		ljssetting.hot_fan_temp = jswave.hot_fan_temp;
		ljssetting.food_weight = jswave.food_weight;
		ljssetting.work_sub_mode = jswave.work_sub_mode;
		ljssetting.action = 0;

	}

	/**
	 * Zeroes every field. The addList methods call it before loading their own defaults so that
	 * values from another mode do not carry over.
	 */
	private void resetLocalSettingData() {
		ljssetting.work_mode = 0;
		ljssetting.work_min = 0;
		ljssetting.work_sec = 0;
		ljssetting.wave_fire = 0;
		ljssetting.barbecue_fire = 0;
		ljssetting.hot_fan_temp = 0;
		ljssetting.food_weight = 0;
		ljssetting.work_sub_mode = 0;
		ljssetting.action = 0;

	}

	/**
	 * With a cookbookId, the stored entry overwrites ljssetting and names the header. Otherwise
	 * the header is named from the device's mode. Row 0 and the mode's rows are then added, and
	 * cookbookType is chosen from work_mode and, for some modes, work_sub_mode.
	 */
	private void initListItemData() {
		datalist = new ArrayList<Bundle>();

		if (-1 != cookbookId) {
			ljssetting.work_mode = JsJsonHelper.cookbookWorkMode.get(cookbookId).byteValue();
			ljssetting.work_sub_mode = JsJsonHelper.cookbookWorkSubMode.get(cookbookId).byteValue();
			ljssetting.work_min = JsJsonHelper.cookbookWorkMin.get(cookbookId).byteValue();
			ljssetting.work_sec = JsJsonHelper.cookbookWorkSec.get(cookbookId).byteValue();
			ljssetting.barbecue_fire = JsJsonHelper.cookbookBarbecueFire.get(cookbookId).byteValue();
			ljssetting.wave_fire = JsJsonHelper.cookbookWaveFire.get(cookbookId).byteValue();
			ljssetting.food_weight = JsJsonHelper.cookbookFoodWeight.get(cookbookId).shortValue();
			ljssetting.hot_fan_temp = JsJsonHelper.cookbookHotFanTemp.get(cookbookId).byteValue();
			tvCookbookName.setText(JsJsonHelper.cookbookName.get(cookbookId).toString());

		} else {
			if (JsWaveOven.JS_SWM_AUTO_DEHYDRATION == ljssetting.work_sub_mode) {
				tvCookbookName.setText(getString(R.string.js_work_mode_ts));
			} else {
				// Maps 0 to 1 and maps 4 to 1 here, since dehydration is handled above. For
				// example, work_mode 4 with any other sub-mode shows cookbookName[1].
				int arrId = ljssetting.work_mode;
				if (0 == arrId)
					arrId = 1;
				if (4 == arrId && JsWaveOven.JS_SWM_AUTO_DEHYDRATION != ljssetting.work_sub_mode)
					arrId = 1;
				tvCookbookName.setText(cookbookName[arrId]);
			}
		}

		addListCookbookType(ljssetting.work_mode);
		switch (ljssetting.work_mode) {
		case JsWaveOven.JS_WM_NONE:
		case JsWaveOven.JS_WM_WAVE:
			addListWB();
			cookbookType = LAST_COOKBOOK_WB;
			break;
		case JsWaveOven.JS_WM_UNFREE:
			addListJD();
			cookbookType = LAST_COOKBOOK_JD;
			break;
		case JsWaveOven.JS_WM_AUTO_MENU:
			if (JsWaveOven.JS_SWM_AUTO_DEHYDRATION == ljssetting.work_sub_mode) {
				addListTS();
				cookbookType = LAST_COOKBOOK_TS;
			} else {
				addListWB();
				cookbookType = LAST_COOKBOOK_WB;
			}
			break;
		// Decodes work_sub_mode into zhType and skType. JS_SWM_WB_HF_ALL_BARBECUE gives zhType 2
		// and JS_SWM_WB_HF gives zhType 3. A sub-mode of 1 to 3 gives zhType 1 with that skType,
		// above 3 falls back to skType 1, and 0 leaves skType unchanged.
		case JsWaveOven.JS_WM_WAVE_ZUHE:

			if (JsWaveOven.JS_SWM_WB_HF_ALL_BARBECUE == ljssetting.work_sub_mode || JsWaveOven.JS_SWM_WB_HF == ljssetting.work_sub_mode) {
				if (JsWaveOven.JS_SWM_WB_HF_ALL_BARBECUE == ljssetting.work_sub_mode) {
					skType = 3;
					zhType = 2;
				} else {
					skType = 1;
					zhType = 3;
				}
			} else {
				if (0 != ljssetting.work_sub_mode) {
					if (3 < ljssetting.work_sub_mode) {
						skType = 1;
					} else {
						if (0 != ljssetting.work_sub_mode)
							skType = ljssetting.work_sub_mode;
					}
				}
				zhType = 1;
			}
			addListZH();
			cookbookType = LAST_COOKBOOK_ZH;
			break;
		// A stored entry takes skType from its own sub-mode. Otherwise a nonzero device sub-mode
		// is used, and 0 keeps the current skType.
		case JsWaveOven.JS_WM_SHAOKAO:
			if (-1 != cookbookId) {
				skType = JsJsonHelper.cookbookWorkSubMode.get(cookbookId).byteValue();
			} else {
				if (0 != ljssetting.work_sub_mode)
					skType = ljssetting.work_sub_mode;
			}
			addListSK();
			cookbookType = LAST_COOKBOOK_SK;
			break;
		case JsWaveOven.JS_WM_REFENG:
			addListRF();
			cookbookType = LAST_COOKBOOK_RF;
			break;
		default:
			addListWB();
			cookbookType = LAST_COOKBOOK_WB;
			break;
		}

		// From here on, rebuilds triggered by the dialogs load preset values instead of keeping
		// the values just loaded.
		isCurr = true;
	}

	/**
	 * Adds row 0, the mode row. Mode 0 is labelled as mode 1, and mode 4 is labelled as
	 * dehydration or with js_work_mode_wb depending on work_sub_mode.
	 */
	private void addListCookbookType(int arrId) {
		if (0 == arrId)
			arrId = 1;
		if (4 == arrId) {
			if (JsWaveOven.JS_SWM_AUTO_DEHYDRATION == ljssetting.work_sub_mode){
				datalist.add(setItemData(R.drawable.js_state_cpfs,
						getString(R.string.js_statename_cpfs),
						getString(R.string.js_work_mode_ts),
						false, 0, 0, 0, "",true));
			}else {
				datalist.add(setItemData(R.drawable.js_state_cpfs,
						getString(R.string.js_statename_cpfs),
						getString(R.string.js_work_mode_wb),
						false, 0, 0, 0, "",true));
			}
		} else {
			datalist.add(setItemData(R.drawable.js_state_cpfs,
					getString(R.string.js_statename_cpfs), cookbookName[arrId],
					false, 0, 0, 0, "",true));
		}
	}

	/**
	 * If ljssetting is not in mode 1, it is reset to 30 minutes at power 30. Row 1 is the time
	 * text, which opens the time dialog, and row 2 is the power slider from 14 to 100%.
	 */
	private void addListWB() {
		if (LAST_COOKBOOK_WB + 1 != ljssetting.work_mode) {
			resetLocalSettingData();
			ljssetting.work_mode = LAST_COOKBOOK_WB + 1;
			ljssetting.work_min = 30;
			ljssetting.wave_fire = 30;
		}
		// The status text replaces the execute button only on the first build of a new program
		// whose mode the device is already running. The other addList methods use the same rule.
		if (isCurr || -1 != cookbookId
				|| LAST_COOKBOOK_WB + 1 != jswave.work_mode) {
			tvIsExe.setVisibility(View.GONE);
			btnExe.setVisibility(View.VISIBLE);
		} else {
			tvIsExe.setVisibility(View.VISIBLE);
			btnExe.setVisibility(View.GONE);
		}
		datalist.add(setItemData(
				R.drawable.js_state_sj,
				getString(R.string.js_statename_sj),
				nf.format(ljssetting.work_min) + getString(R.string.js_unit_min),
				false, 0, 0, 0, "",true));
		datalist.add(setItemData(R.drawable.js_state_wbhl,
				getString(R.string.js_statename_hl), "", true,
				ljssetting.wave_fire,
				14,
				100, "%", false));
	}

	/**
	 * The defaults of 100 g and 2 min 30 s match the weight-to-time formula in the JD slider
	 * listener at 100 g. Row 1 is the time text with no arrow, and row 2 is the weight slider from
	 * 100 to 2000 g.
	 */
	private void addListJD() {
		if (LAST_COOKBOOK_JD + 1 != ljssetting.work_mode) {
			resetLocalSettingData();
			ljssetting.work_mode = LAST_COOKBOOK_JD + 1;
			ljssetting.food_weight = 100;
			ljssetting.work_min = 2;
			ljssetting.work_sec = 30;
		}
		if (isCurr || -1 != cookbookId
				|| LAST_COOKBOOK_JD + 1 != jswave.work_mode) {
			tvIsExe.setVisibility(View.GONE);
			btnExe.setVisibility(View.VISIBLE);
		} else {
			tvIsExe.setVisibility(View.VISIBLE);
			btnExe.setVisibility(View.GONE);
		}
		datalist.add(setItemData(
				R.drawable.js_state_sj,
				getString(R.string.js_statename_sj),
				nf.format(ljssetting.work_min) + getString(R.string.js_unit_min)
				+ nf.format(ljssetting.work_sec) + getString(R.string.js_unit_sec),
				false, 0, 0, 0, "",false));
		datalist.add(setItemData(
				R.drawable.js_state_swzl,
				getString(R.string.js_statename_swzl),
				"",
				true,
				ljssetting.food_weight,
				100,
				2000, "g", false));
	}

	private void addListSK() {
		if (JsWaveOven.JS_WM_SHAOKAO != ljssetting.work_mode) {
			resetLocalSettingData();
			ljssetting.work_mode = JsWaveOven.JS_WM_SHAOKAO;
			ljssetting.work_sub_mode = 1;
			ljssetting.work_min = 30;
			ljssetting.barbecue_fire = 85;
		}
		// After the first build, skType 1, 2 and 3 load 30 min at 85%, 20 min at 100% and 10 min
		// at 70% respectively.
		if (isCurr) {

			switch (skType) {
			case 1:
				ljssetting.work_min = 30;
				ljssetting.barbecue_fire = 85;
				break;
			case 2:
				ljssetting.work_min = 20;
				ljssetting.barbecue_fire = 100;
				break;
			case 3:
				ljssetting.work_min = 10;
				ljssetting.barbecue_fire = 70;
				break;
			}
		}

		if (isCurr || -1 != cookbookId
				|| JsWaveOven.JS_WM_SHAOKAO != jswave.work_mode) {
			tvIsExe.setVisibility(View.GONE);
			btnExe.setVisibility(View.VISIBLE);
		} else {
			tvIsExe.setVisibility(View.VISIBLE);
			btnExe.setVisibility(View.GONE);
		}
		// Variant 2 has no barbecue-type row, so time and power sit at rows 1 and 2 instead of 2
		// and 3. The listeners add 1 to the position to compensate.
		if(jsType != 2){
			String[] lables = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_modes_saokao);
			datalist.add(setItemData(R.drawable.js_state_sk_fs,
					getString(R.string.js_statename_sk_fs),
					lables[skType - 1], false, 0, 0, 0, "",true));
		}
		datalist.add(setItemData(
				R.drawable.js_state_sj,
				getString(R.string.js_statename_sj),
				nf.format(ljssetting.work_min) + getString(R.string.js_unit_min),
				false, 0, 0, 0, "",true));
		datalist.add(setItemData(R.drawable.js_state_sk_hl,
				getString(R.string.js_statename_sk_hl), "", true,
				ljssetting.barbecue_fire, 1, 100, "%", false));
	}

	private void addListZH() {
		if (JsWaveOven.JS_WM_WAVE_ZUHE != ljssetting.work_mode) {
			resetLocalSettingData();
			ljssetting.work_mode = JsWaveOven.JS_WM_WAVE_ZUHE;
			ljssetting.work_sub_mode = 1;
			ljssetting.work_min = 30;
			ljssetting.wave_fire = 30;
			ljssetting.barbecue_fire = 70;
		}
		// After the first build, every call resets and reloads presets. For zhType 1, skType 1 and
		// 3 load wave/barbecue 30/70 and skType 2 loads 55/45. zhType 2 loads 30/56 with hot fan
		// -26, and zhType 3 loads wave 40 with hot fan -26.
		if (isCurr) {
			resetLocalSettingData();
			ljssetting.work_mode = JsWaveOven.JS_WM_WAVE_ZUHE;
			ljssetting.work_min = 30;

			if (1 == zhType) {
				switch (skType) {
				case 1:
					ljssetting.wave_fire = 30;
					ljssetting.barbecue_fire = 70;
					break;
				case 2:
					ljssetting.wave_fire = 55;
					ljssetting.barbecue_fire = 45;
					break;
				case 3:
					ljssetting.wave_fire = 30;
					ljssetting.barbecue_fire = 70;
					break;
				}
			} else if (2 == zhType) {
				ljssetting.wave_fire = 30;
				ljssetting.barbecue_fire = 56;
				ljssetting.hot_fan_temp = -26;
			} else if (3 == zhType) {
				ljssetting.wave_fire = 40;
				ljssetting.hot_fan_temp = -26;
			}
		}

		if (isCurr || -1 != cookbookId
				|| JsWaveOven.JS_WM_WAVE_ZUHE != jswave.work_mode) {
			tvIsExe.setVisibility(View.GONE);
			btnExe.setVisibility(View.VISIBLE);
		} else {
			tvIsExe.setVisibility(View.VISIBLE);
			btnExe.setVisibility(View.GONE);
		}
		String[] lablesZh = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_type_zuhe);
		String[] lablesSk = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_modes_saokao);
		boolean arrowVis = true;
		if(jsType == 2) arrowVis = false;

		// Rows for zhType 1 are mode, combo type, barbecue type, time, wave (14-99) and barbecue
		// (1-86); jsType 2 drops the barbecue-type row. zhType 2 has mode, combo, time, wave
		// (14-85), barbecue (1-72) and hot fan. zhType 3 has mode, combo, time, wave (14-99) and
		// hot fan.
		datalist.add(setItemData(R.drawable.js_state_fs,
				getString(R.string.js_statename_fs),
				lablesZh[zhType - 1], false, 0, 0, 0, "",arrowVis));
		if(jsType != 2){
			if(1 == zhType)
				datalist.add(setItemData(R.drawable.js_state_sk_fs,
						getString(R.string.js_statename_sk_fs),
						lablesSk[skType - 1], false, 0, 0, 0, "",true));
		}
		datalist.add(setItemData(
				R.drawable.js_state_sj,
				getString(R.string.js_statename_sj),
				nf.format(ljssetting.work_min) + getString(R.string.js_unit_min),
				false, 0, 0, 0, "",true));
		if (2 == zhType) {
			datalist.add(setItemData(R.drawable.js_state_wbhl,
					getString(R.string.js_statename_hl), "", true,
					ljssetting.wave_fire,
					14,
					85, "%",true));
			datalist.add(setItemData(R.drawable.js_state_sk_hl,
					getString(R.string.js_statename_sk_hl), "", true,
					ljssetting.barbecue_fire, 1,
					72, "%",true));
		}else{
			datalist.add(setItemData(R.drawable.js_state_wbhl,
					getString(R.string.js_statename_hl), "", true,
					ljssetting.wave_fire,
					14,
					99, "%",true));
			if(1 == zhType)
				datalist.add(setItemData(R.drawable.js_state_sk_hl,
						getString(R.string.js_statename_sk_hl), "", true,
						ljssetting.barbecue_fire, 1,
						86, "%",true));
		}


		// The value is shown unsigned, so the preset -26 becomes -26 & 0xff = 230 and the row
		// reads 230°C.
		if (1 != zhType) {
			datalist.add(setItemData(R.drawable.js_state_rf,
					getString(R.string.js_statename_rf),
					(ljssetting.hot_fan_temp & 0xff) + "\u00b0C", false, 0,
					0, 0, "",true));
		}
	}

	/**
	 * This method keys on work_sub_mode rather than work_mode. The defaults are 30 minutes, power
	 * 15 and hot fan 30, and the only editable row is the time row at position 1.
	 */
	private void addListTS() {
		if (JsWaveOven.JS_SWM_AUTO_DEHYDRATION != ljssetting.work_sub_mode) {
			resetLocalSettingData();
			ljssetting.work_mode = JsWaveOven.JS_WM_AUTO_MENU;
			ljssetting.work_sub_mode = JsWaveOven.JS_SWM_AUTO_DEHYDRATION;
			ljssetting.work_min = 30;
			ljssetting.wave_fire = 15;
			ljssetting.hot_fan_temp = 30;
		}
		if (isCurr || -1 != cookbookId
				|| JsWaveOven.JS_WM_AUTO_MENU != jswave.work_mode
				|| jswave.work_sub_mode != JsWaveOven.JS_SWM_AUTO_DEHYDRATION) {
			tvIsExe.setVisibility(View.GONE);
			btnExe.setVisibility(View.VISIBLE);
		} else {
			tvIsExe.setVisibility(View.VISIBLE);
			btnExe.setVisibility(View.GONE);
		}

		// work_min is read unsigned; a set high bit in work_sec adds 255 minutes
		int remainMin = ljssetting.work_min;
		byte Min = ljssetting.work_min;
		byte Sec = ljssetting.work_sec;
		// For example, work_min 0x90 is -112 as a byte and becomes 144, shown as 02 hours 24
		// minutes. If work_sec's high bit is also set, the total is 399 minutes, shown as 06 hours
		// 39 minutes.
		if (1 == (Min >> 7 & 1)) {
			remainMin = Min & 0xff;
		}
		if (1 == (Sec >> 7 & 1)) {
			remainMin = remainMin + 255;
		}

		datalist.add(setItemData(
				R.drawable.js_state_sj,
				getString(R.string.js_statename_sj),
				nf.format(remainMin / 60) + getString(R.string.js_unit_hour)
				+ nf.format(remainMin % 60)
				+ getString(R.string.js_unit_min), false, 0, 0, 0, "",true));
	}

	/**
	 * The defaults are 30 minutes and hot fan -26, shown as 230°C. Row 1 is time and row 2 is hot
	 * fan, and both open dialogs.
	 */
	private void addListRF() {
		if (LAST_COOKBOOK_RF + 1 != ljssetting.work_mode) {
			resetLocalSettingData();
			ljssetting.work_mode = LAST_COOKBOOK_RF + 1;
			ljssetting.work_min = 30;
			ljssetting.hot_fan_temp = -26;
		}

		if (isCurr || -1 != cookbookId
				|| LAST_COOKBOOK_RF + 1 != jswave.work_mode) {
			tvIsExe.setVisibility(View.GONE);
			btnExe.setVisibility(View.VISIBLE);
		} else {
			tvIsExe.setVisibility(View.VISIBLE);
			btnExe.setVisibility(View.GONE);
		}
		datalist.add(setItemData(
				R.drawable.js_state_sj,
				getString(R.string.js_statename_sj),
				nf.format(ljssetting.work_min) + getString(R.string.js_unit_min),
				false, 0, 0, 0, "",true));
		datalist.add(setItemData(R.drawable.js_state_rf,
				getString(R.string.js_statename_rf),
				(ljssetting.hot_fan_temp & 0xff) + "\u00b0C", false, 0, 0, 0, "",true));
	}

	/**
	 * Packs one row into a Bundle under the keys getView reads. Sliders also store their current
	 * value here, because getView rebuilds every row from these Bundles.
	 */
	private Bundle setItemData(int imgId, String imgDesp, String operDesp,
			boolean isSeekBar, int seekbarCurrProc, int seekbarMinProc,
			int seekbarMaxProc, String seekbarUnit, boolean arrowVis) {
		Bundle data = new Bundle();

		data.putInt("img", imgId);
		data.putString("img_desp", imgDesp);
		data.putString("oper_desp", operDesp);

		data.putBoolean("seekbar_flag", isSeekBar);
		data.putInt("seekbar_currproc", seekbarCurrProc);
		data.putInt("seekbar_minproc", seekbarMinProc);
		data.putInt("seekbar_maxproc", seekbarMaxProc);
		data.putString("seekbar_unit", seekbarUnit);

		data.putBoolean("arrow_visiable", arrowVis);
		return data;
	}

	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		int v_id = v.getId();
		switch (v_id) {
		case R.id.js_edit_btnSave:
			// zhMode example: zhType 1 with skType 2 gives 2, while zhType 2 gives 4 and zhType 3
			// gives 5 regardless of skType.
			if (JsWaveOven.JS_WM_WAVE_ZUHE == ljssetting.work_mode) {
				if (1 == zhType) {
					zhMode = (byte) (zhType + skType - 1);
				} else {
					zhMode = (byte) (zhType + 3 - 1);
				}
				ljssetting.work_sub_mode = zhMode;
			} else if (JsWaveOven.JS_WM_SHAOKAO == ljssetting.work_mode) {
				ljssetting.work_sub_mode = skType;
			}
			// An existing entry is overwritten at its index, and a new one is appended. Both use
			// the header text as the name, then the screen closes.
			if (-1 != cookbookId){
				JsJsonHelper.updateJsonData(cookbookId,
						tvCookbookName.getText().toString(), cookbookType,
						ljssetting);
			} else {
				JsJsonHelper.addJsonData(tvCookbookName.getText().toString(),
						cookbookType, ljssetting);
			}
			finish();
			break;

		case R.id.js_edit_btnExe:
			// Checks run in order: fault, then open door, then busy. A busy device gets the cancel
			// dialog instead of a new start.
			if(jswave.is_fault_stat){
				AlertToast.showAlert(getApplicationContext(), getString(R.string.js_micwave_error));
				break;
			}
			if(jswave.is_door_open){
				AlertToast.showAlert(getApplicationContext(), getString(R.string.js_micwave_door_open));
				break;
			}
			
			if (jswave.is_working || jswave.is_pausing) {
				JsViewHelper.showCancelDialog(activity, handle);
			} else {

				// The sub-mode must be written here because the type dialogs only change skType
				// and zhType, not ljssetting.work_sub_mode.
				if (LAST_COOKBOOK_SK  == cookbookType ) {
					ljssetting.work_sub_mode = skType;
				} else if (LAST_COOKBOOK_ZH == cookbookType ) {
					if (1 == zhType) {
						zhMode = (byte) (zhType + skType - 1);
					} else {
						zhMode = (byte) (zhType + 3 - 1);
					}
					ljssetting.work_sub_mode = zhMode;
				}
				ljssetting.action = JsWaveOven.JS_UACT_START;
				CLib.ClJsWaveSetting(handle, ljssetting);
				// Marks that a start was sent, so the later 1297 event closes this screen and the
				// cookbook list.
				isExe = true;
			}

			break;
		case R.id.js_edit_top_text:
			showUpdateCookBkNameDialog(tvCookbookName.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * The button set through setNegativeButton carries the OK label and copies the typed text into
	 * the header. The one labelled cancel only dismisses. The new name is stored only when Save is
	 * pressed.
	 */
	private void showUpdateCookBkNameDialog(String oldName){
		float titleSize = this.getResources().getDimensionPixelSize(R.dimen.text_size_bigger);
		cDialog = CustomSlidDialog.editDialog(JsPageCookbookEditActivity.this);
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.js_cookbook_edit_ckname));
		cDialog.setTitleTextColor(getResources().getColor(R.color.main_blue));
		cDialog.setTitleSize(ScreenUtil.px2sp(this, titleSize),
				2);
		cDialog.setEditTextSize(ScreenUtil.px2sp(this, titleSize));
		cDialog.setEditTextColor(getResources().getColor(R.color.black));
		cDialog.setEditText(oldName);
		cDialog.initEditInputType();

		cDialog.setLineColor(getResources().getColor(R.color.main_blue));
		cDialog.setButtonTextColor(getResources().getColor(R.color.main_blue));

		cDialog.setNegativeButton(getString(R.string.common_ok),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tvCookbookName.setText(cDialog.getTypeString());
						cDialog.dismiss();
						cDialog = null;
					}
				});

		cDialog.setPositiveButton(getString(R.string.common_cancle),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cDialog.dismiss();
						cDialog = null;
					}
				});

		cDialog.show();
	}

	private void showBarbecueTypeDialog(final TextView oper_desp) {
		final StripDialog dialog = new StripDialog(
				JsPageCookbookEditActivity.this);
		String[] lables = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_modes_saokao);
		int colorBlue = getResources().getColor(R.color.main_blue);
		int[] labelColors = {colorBlue, colorBlue, colorBlue};
		dialog.setItems(lables,labelColors);
		StripDialog.ItemOnClickListener listener = new StripDialog.ItemOnClickListener() {
			@Override
			public void onItemClick(StripDialog dialog, String item, int witch) {
				// witch is the 0-based item index, so skType becomes 1 to 3. Rows are rebuilt only
				// in SK and ZH modes, and because isCurr is already true, addListSK or addListZH
				// load that type's preset time and power.
				skType = (byte) (witch + 1);

				if(ljssetting.work_mode == JsWaveOven.JS_WM_SHAOKAO){
					datalist.clear();
					datalist.add(setItemData(R.drawable.js_state_cpfs,
							getString(R.string.js_statename_cpfs),
							getString(R.string.js_work_mode_hk), false, 0, 0, 0, "",true));
					addListSK();
					myAdapter.notifyDataSetChanged();
				}else if(ljssetting.work_mode == JsWaveOven.JS_WM_WAVE_ZUHE){
					datalist.clear();
					datalist.add(setItemData(R.drawable.js_state_cpfs,
							getString(R.string.js_statename_cpfs),
							getString(R.string.js_work_mode_zh), false, 0, 0, 0, "",true));
					addListZH();
					myAdapter.notifyDataSetChanged();
				}
				dialog.dismiss();

			}

		};
		dialog.setOnClickListener(listener);
		dialog.show();
	}

	private void showZuheTypeDialog(final TextView oper_desp){
		final StripDialog dialog = new StripDialog(
				JsPageCookbookEditActivity.this);
		final String[] lables = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_type_zuhe);
		int colorBlue = getResources().getColor(R.color.main_blue);
		int[] labelColors = {colorBlue, colorBlue, colorBlue};
		dialog.setItems(lables,labelColors);
		StripDialog.ItemOnClickListener listener = new StripDialog.ItemOnClickListener() {
			@Override
			public void onItemClick(StripDialog dialog, String item, int witch) {
				// Picking a combo type resets skType to 1 and rebuilds the rows with that zhType's
				// presets. It also writes the label into the tapped row's text.
				zhType = (byte) (witch + 1);
				skType = 1;
				datalist.clear();
				datalist.add(setItemData(R.drawable.js_state_cpfs,
						getString(R.string.js_statename_cpfs),
						getString(R.string.js_work_mode_zh), false, 0, 0, 0, "",true));
				addListZH();
				myAdapter.notifyDataSetChanged();
				oper_desp.setText(lables[witch]);
				dialog.dismiss();

			}

		};
		dialog.setOnClickListener(listener);
		dialog.show();
	}

	private void showCookbookTypeDialog() {
		final StripDialog dialog = new StripDialog(JsPageCookbookEditActivity.this);
		int arrayId;
		// Unknown jsType values fall back to the type1 label array.
		switch (jsType) {
			case 1:
				arrayId = R.array.js_cookbook_type1;break;
			case 2:
				arrayId = R.array.js_cookbook_type2;break;
			case 3:
				arrayId = R.array.js_cookbook_type3;break;
			default:
				arrayId = R.array.js_cookbook_type1;break;
		}
		final String[] lables = CLibApplication.getAppContext().getResources().getStringArray(arrayId);
		int colorBlue = getResources().getColor(R.color.main_blue);
		int[] labelColors = {colorBlue, colorBlue, colorBlue, colorBlue, colorBlue, colorBlue};
		dialog.setItems(lables,labelColors);

		StripDialog.ItemOnClickListener listener = new StripDialog.ItemOnClickListener() {
			@Override
			public void onItemClick(StripDialog dialog, String item, int witch) {
				datalist.clear();
				datalist.add(setItemData(R.drawable.js_state_cpfs,
						getString(R.string.js_statename_cpfs),
						lables[witch], false, 0, 0, 0, "",true));

				// The chosen label is matched by text against the mode string resources to pick
				// the addList method and cookbookType. A label matching none of them leaves only
				// row 0, yet still becomes the header name.
				if(lables[witch].equals(getString(R.string.js_work_mode_wb))){
					addListWB();
					cookbookType = LAST_COOKBOOK_WB;
				}else if(lables[witch].equals(getString(R.string.js_work_mode_jd))){
					addListJD();
					cookbookType = LAST_COOKBOOK_JD;
				}else if(lables[witch].equals(getString(R.string.js_work_mode_hk))){
					addListSK();
					cookbookType = LAST_COOKBOOK_SK;
				}else if(lables[witch].equals(getString(R.string.js_work_mode_zh))){
					addListZH();
					cookbookType = LAST_COOKBOOK_ZH;
				}else if(lables[witch].equals(getString(R.string.js_work_mode_ts))){
					addListTS();
					cookbookType = LAST_COOKBOOK_TS;
				}else if(lables[witch].equals(getString(R.string.js_work_mode_rf))){
					addListRF();
					cookbookType = LAST_COOKBOOK_RF;
				}
				tvCookbookName.setText(lables[witch]);
				myAdapter.notifyDataSetChanged();
				dialog.dismiss();

			}
		};

		dialog.setOnClickListener(listener);
		dialog.show();

	}

	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) {
		super.CallbackHandler(event, obj_handle, callback_handle);
		// Events for other devices are ignored. Events 1 to 4 and 11 refresh the device and rerun
		// the status check, 1297 shows success, and 1298 shows failure.
		if (handle != obj_handle) {
			return;
		}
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
			AlertToast.showAlert(this, getString(R.string.common_success));
			if (isExe) {
				JsPageCookbookActivity.ActivityCookbook.finish();
				finish();
			}
			break;
		case 1298:
			AlertToast.showAlert(this, getString(R.string.common_fail));
			break;
		default:
			break;
		}
	}


	@SuppressLint({"ViewHolder", "InflateParams"})
	private class OperCookbookEditAdapter extends BaseAdapter {
		private final Context mContext;
		private final LayoutInflater mInflater;

		private OperCookbookEditAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return datalist.size();
		}

		@Override
		public Object getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			View mView = mInflater.inflate(R.layout.js_list_item_oper,null);
			final ViewHolder holder = new ViewHolder();
			holder.initViewHolder(mView);
			mView.setTag(holder);
			final Bundle itemData = datalist.get(position);

			holder.img.setImageResource(itemData.getInt("img"));
			holder.img_desp.setText(itemData.getString("img_desp"));
			holder.oper_desp.setText(itemData.getString("oper_desp"));
			// Only hides the arrow. Since each row is freshly inflated, rows with the flag set
			// need no reset.
			if (!itemData.getBoolean("arrow_visiable")) {
				holder.arrow.setVisibility(View.INVISIBLE);
			}
			// Slider rows hide the right-hand text area and take their minimum, maximum, current
			// value and unit from the Bundle.
			if (itemData.getBoolean("seekbar_flag")) {
				holder.horseekbar.setVisibility(View.VISIBLE);
				holder.horseekbar.setMinProgress(itemData
						.getInt("seekbar_minproc"));
				holder.horseekbar.setMaxProgress(itemData
						.getInt("seekbar_maxproc"));
				holder.horseekbar.setProgress(itemData
						.getInt("seekbar_currproc"));
				holder.horseekbar.setShowValue(true,
						itemData.getString("seekbar_unit"));
				holder.rightView.setVisibility(View.GONE);
			}

			// Listeners follow cookbookType, so a layout change must update cookbookType before
			// notifyDataSetChanged, as showCookbookTypeDialog does.
			holder.setOnclickListenre(position);
			return mView;
		}
	}

	/**
	 * Holds one row's views. Its listeners close over the row position and this row's oper_desp
	 * and img_desp, which the time and hot-fan dialogs receive together with the row Bundle.
	 */
	public class ViewHolder {
		private ImageView img, arrow;
		private TextView img_desp, oper_desp;
		private JsHorizontalProgressBtn horseekbar;
		private View itemView;
		private View rightView;


		/**
		 * Styles the slider the same way for every row, whether or not it is shown.
		 */
		public void initViewHolder(View view) {
			if (null != view) {
				img = subFindViewById(R.id.js_img,view);
				arrow = subFindViewById(R.id.js_img_arrow,view);
				img_desp = subFindViewById(R.id.js_img_desp,view);
				oper_desp = subFindViewById(R.id.js_oper_desp,view);
				horseekbar = subFindViewById(R.id.js_horseekbar,view);
				itemView = subFindViewById(R.id.js_rel_operedit,view);
				rightView = JsPageCookbookEditActivity.this.subFindViewById(R.id.js_lin_right,view);

				horseekbar.setProgressBgColor(getResources().getColor(
						R.color.disable));
				horseekbar.setProgressTextColor(getResources().getColor(
						R.color.js_red));
				horseekbar.setProgressColor(getResources().getColor(
						R.color.js_red));
				horseekbar.setSlidePointColor(getResources().getColor(
						R.color.js_red));
				horseekbar.setBtnBitmap(R.drawable.circle_seekbar_minus,
						R.drawable.circle_seekbar_plus);
			}
		}

		/**
		 * Every row gets a click listener, and every layout except TS also attaches a slider
		 * listener. Only rows whose slider is visible can fire it, and position checks pick the
		 * action.
		 */
		private void setOnclickListenre(final int position) {

			switch (cookbookType) {
			case LAST_COOKBOOK_WB:
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position == CLICK_ITEM_ID0) {
							showCookbookTypeDialog();
						} else if (CLICK_ITEM_ID1 == position) {

							String strTime = oper_desp.getText().toString();
							JsViewHelper.showTimeDialog1(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting,datalist.get(position));
						}
					}
				});
				// WB has a single slider, at row 2, so no position check is needed and the value
				// goes straight to wave_fire.
				horseekbar
						.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {

							@Override
							public void OnChange(int progress) {
								datalist.get(position)
										.putInt("seekbar_currproc", progress);
								ljssetting.wave_fire = (byte) progress;

								// Storing the value in the Bundle first lets the re-created rows
								// keep it after notifyDataSetChanged.
								myAdapter.notifyDataSetChanged();
							}
						});
				break;

			case LAST_COOKBOOK_JD:
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position == CLICK_ITEM_ID0) {
							showCookbookTypeDialog();
						}
					}
				});

				horseekbar
						.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {

							@Override
							public void OnChange(int progress) {
								if (CLICK_ITEM_ID2 == position ) {
									datalist.get(position).putInt(
											"seekbar_currproc", progress);
									ljssetting.food_weight = (short) progress;

									// cooking time follows the food weight
									int sec = (int) (150.0
											+ (float) (ljssetting.food_weight - 100) * 1.15);
									// At 100 g, sec is 150, giving 2 min and 30 s, the JD
									// defaults. The time row at position - 1 is rewritten to
									// match.
									ljssetting.work_min = (byte) ((sec) / 60);
									ljssetting.work_sec = (byte) ((sec) % 60);
									datalist.get(position - 1)
											.putString(
													"oper_desp",
													nf.format(ljssetting.work_min)
															+ getString(R.string.js_unit_min)
															+ nf.format(ljssetting.work_sec)
															+ getString(R.string.js_unit_sec));

									myAdapter.notifyDataSetChanged();
								}
							}
						});
				break;

			case LAST_COOKBOOK_SK:

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// tmp maps variant-2 positions onto the full layout, so tmp 2 is always
						// the time row.
						int tmp = jsType == 2 ? position + 1 : position;
						if (position == CLICK_ITEM_ID0) {
							showCookbookTypeDialog();
						} else if (jsType != 2 && CLICK_ITEM_ID1 == position ) {
							showBarbecueTypeDialog(oper_desp);
						} else if ( CLICK_ITEM_ID2 == tmp) {
							String strTime = oper_desp.getText().toString();
							JsViewHelper.showTimeDialog1(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting, datalist.get(position));
						}
					}
				});
				horseekbar
						.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {

							@Override
							public void OnChange(int progress) {
								int tmp = jsType == 2 ? position + 1 : position;
								// tmp 3 is the barbecue power slider in both variants.
								if (CLICK_ITEM_ID3 == tmp ) {
									datalist.get(position).putInt(
											"seekbar_currproc", progress);

									ljssetting.barbecue_fire = (byte) progress;

									myAdapter.notifyDataSetChanged();
								}
							}
						});
				break;
			case LAST_COOKBOOK_ZH:

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position == CLICK_ITEM_ID0) {
							showCookbookTypeDialog();
						}
						if(jsType != 2 && CLICK_ITEM_ID1 == position){
							showZuheTypeDialog(oper_desp);
						}

						// zhType 1 uses tmp as SK does. zhType 2 and 3 never have a barbecue-type
						// row, so plain positions hold for both variants: time is at 2 and hot fan
						// at 5 or 4.
						if (1 == zhType) {
							int tmp = jsType == 2 ? position + 1 : position;
							if (jsType != 2 && CLICK_ITEM_ID2 == tmp ) {

								showBarbecueTypeDialog(oper_desp);
							} else if (CLICK_ITEM_ID3 == tmp) {
								String strTime = oper_desp.getText().toString();
								JsViewHelper.showTimeDialog1(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting,datalist.get(position));
							}
						} else if (2 == zhType) {
							if (CLICK_ITEM_ID2 == position) {

								String strTime = oper_desp.getText().toString();
								JsViewHelper.showTimeDialog1(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting,datalist.get(position));
							} else if (CLICK_ITEM_ID5 == position) {


								String strTime = oper_desp.getText().toString();
								JsViewHelper.showReFengDialog(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting, datalist.get(position));
							}
						} else if (3 == zhType) {
							if (CLICK_ITEM_ID2 == position) {
								String strTime = oper_desp.getText().toString();
								JsViewHelper.showTimeDialog1(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting, datalist.get(position));
							} else if (CLICK_ITEM_ID4 == position) {
								String strTime = oper_desp.getText().toString();
								JsViewHelper.showReFengDialog(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting, datalist.get(position));
							}
						}
					}
				});
				horseekbar
						.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {
							@Override
							public void OnChange(int progress) {
								datalist.get(position).putInt(
										"seekbar_currproc", progress);
								// For zhType 1, wave and barbecue are tied to sum to 100, and
								// moving one rewrites the other's Bundle. For example, wave 40
								// sets barbecue to 60 on the next row.
								if (1 == zhType) {
									int tmp = jsType == 2 ? position + 1 : position;
									if (CLICK_ITEM_ID4 == tmp) {

										ljssetting.wave_fire = (byte) progress;
										ljssetting.barbecue_fire = (byte) (100 - ljssetting.wave_fire);

										datalist.get(position + 1)
												.putInt(
														"seekbar_currproc",
														ljssetting.barbecue_fire);
									} else if (CLICK_ITEM_ID5 == tmp) {


										ljssetting.barbecue_fire = (byte) progress;
										ljssetting.wave_fire = (byte) (100 - ljssetting.barbecue_fire);

										datalist.get(position - 1)
												.putInt(
														"seekbar_currproc",
														ljssetting.wave_fire);
									}

								} else if (2 == zhType) {
									// For zhType 2, the two sliders are tied to sum to 86. For
									// example, wave 30 gives barbecue 56, the zhType 2 preset
									// pair.
									if (CLICK_ITEM_ID3 == position) {

										ljssetting.wave_fire = (byte) progress;
										ljssetting.barbecue_fire = (byte) (86 - ljssetting.wave_fire);

										datalist.get(position + 1)
												.putInt(
														"seekbar_currproc",
														ljssetting.barbecue_fire);
									} else if (CLICK_ITEM_ID4 == position) {

										ljssetting.barbecue_fire = (byte) progress;
										ljssetting.wave_fire = (byte) (86 - ljssetting.barbecue_fire);

										datalist.get(position - 1)
												.putInt(
														"seekbar_currproc",
														ljssetting.wave_fire);
									}

								} else {
									// zhType 3 has only the wave slider at row 3, so nothing else
									// is adjusted.
									if (CLICK_ITEM_ID3 == position) {
										ljssetting.wave_fire = (byte) progress;

										datalist.get(position)
												.putInt(
														"seekbar_currproc",
														ljssetting.wave_fire);
									}

								}
								myAdapter.notifyDataSetChanged();
							}
						});
				break;
			// TS has no slider rows, so only click handling is set, and row 1 uses the dehydration
			// time dialog.
			case LAST_COOKBOOK_TS:

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position == CLICK_ITEM_ID0) {
							showCookbookTypeDialog();
						}
						if (CLICK_ITEM_ID1 == position) {
							String strTime = oper_desp.getText().toString();
							JsViewHelper.showTSTimeDialog(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting,datalist.get(position));
						}
					}
				});
				break;

			case LAST_COOKBOOK_RF:

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position == CLICK_ITEM_ID0) {
							showCookbookTypeDialog();
						} else if (CLICK_ITEM_ID1 == position) {
							String strTime = oper_desp.getText().toString();
							JsViewHelper.showTimeDialog1(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting,datalist.get(position));
						} else {
							String strTime = oper_desp.getText().toString();
							JsViewHelper.showReFengDialog(activity,strTime,img_desp.getText().toString(),oper_desp,ljssetting, datalist.get(position));
						}
					}
				});
				break;
			default:
				break;
			}
		}
	}


}
