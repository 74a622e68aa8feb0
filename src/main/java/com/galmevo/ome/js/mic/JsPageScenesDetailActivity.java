/*
 * Shows the weight and time choices of one automatic recipe, chosen by the cookbookId index, lets
 * the user pick a row, and sends a start command with that recipe's fixed power levels.
 * initListView loads the power labels and the weight/time arrays and builds the header and
 * adapter; showStatData must follow it because it fills views the header created. onItemClick
 * copies the tapped row into jssetting, and the execute button checks the oven state before
 * calling CLib.ClJsWaveSetting. CallbackHandler refreshes device state and reports the command
 * result.
 */
package com.galmevo.ome.js.mic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.ixnezo.view.AlertToast;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsUtils;
import com.galmevo.ome.js.utils.JsViewHelper;

/**
 * 微波炉菜谱设置界面
 *
 *
 */
public class JsPageScenesDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private DevInfo dev = null;

    private Bundle Extras;

    private int handle;
    private JsWaveOven jswave;

    /**
     * Command being built across taps: weight and time come from onItemClick, and power levels,
     * action and mode come from the execute handler.
     */
    private JsVaveSetting jssetting = new JsVaveSetting();

    private int operType;
    private int jsType; // 微波炉类型

    private ImageView ivEditTopDl3d = null;
    private TextView tv_show4 = null;
    private ImageView ivEditTopCp = null;

    private ListView mListView = null;
    private OperEditAdapter myAdapter = null;
    private Button btnSave;
    private Button btnExe;

    private TextView tvWight = null;
    private TextView tvTime = null;

    private View v_show1;
    private ImageView img_show1;
    private TextView txt_show1;
    private View v_show2;
    private ImageView img_show2;
    private TextView txt_show2;
    private View v_show3;
    private ImageView img_show3;
    private TextView txt_show3;

    /**
     * Power labels with one entry per recipe index; an empty entry means that power row is not
     * shown. For types other than 3, the second and third arrays are the js_am_details_none
     * arrays.
     */
    private String[] waveFire;
    private String[] waveSkFire;
    private String[] waveRfFire;
    /**
     * Adapter positions of the two fixed rows above the weight/time rows.
     */
    private final int itemId0 = 0;
    private final int itemId1 = 1;

    private TypedArray detailsDataW = null;
    private TypedArray detailsDataT = null;

    /**
     * Parallel arrays: entry i is the i-th selectable weight and its cooking time.
     */
    private String[] strWight = null;
    private String[] strTime = null;

    /**
     * Set once a start command is sent, so that a later success event closes this screen.
     */
    private boolean isExe=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtas();
        if (!refreshData()) {
            finish();
        }

        setContentView(R.layout.js_page_edit_oper);
        // The title is the recipe name for index operType, the same name the grid screen matches
        // against.
        setTitle(JsUtils.getGridImgDesp(operType));
        setTitleBg(R.drawable.js_title_bg);
        setTitleVisibility(true);

        initListView();
        showStatData();

        // 开启全屏故障提示图层
        setStatusErrFullScreenEnabled(true);

        // 故障点击事件处理
        setErrStausClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Also finishes the tab activity referenced by the static
                // JsPageTabActivity.ActivityTab.
                JsPageTabActivity.ActivityTab.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        checkStatus(0, handle, dev);
    }

    @Override
    protected void initSubView() {
        super.initSubView();

        mListView = (ListView) subFindViewById(R.id.js_edit_list);
        btnSave = (Button) subFindViewById(R.id.js_edit_btnSave);
        btnExe = (Button) subFindViewById(R.id.js_edit_btnExe);
        // Only the execute button is shown; save stays hidden, though both get the click listener.
        btnSave.setVisibility(View.GONE);
        setOnClickListner(btnSave, btnExe);
    }

    private void showStatData() {
        // Each of the three status rows is made visible only when this recipe's label for it is
        // non-empty.
        if (!waveFire[operType].equals("")) {
            v_show1.setVisibility(View.VISIBLE);
            txt_show1.setText(waveFire[operType]);
            img_show1.setImageResource(R.drawable.js_state_wbhl);
        }
        if (!waveSkFire[operType].equals("")) {
            v_show2.setVisibility(View.VISIBLE);
            txt_show2.setText(waveSkFire[operType]);
            img_show2.setImageResource(R.drawable.js_state_sk_hl);
        }
        if (!waveRfFire[operType].equals("")) {
            v_show3.setVisibility(View.VISIBLE);
            txt_show3.setText(waveRfFire[operType]);
            img_show3.setImageResource(R.drawable.js_state_rf);
        }
        // Recipe 0 on type 3 shows an extra text and image; for the same case the execute handler
        // sends wave_fire 100 instead of parsing labels.
        if (operType == 0 && 3 == jsType) {
            tv_show4.setVisibility(View.VISIBLE);
            ivEditTopDl3d.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InflateParams")
	private void initListView() {
        Resources res = getResources();

        if (3 == jsType) {
            waveFire = res.getStringArray(R.array.js_am_details_weibo3);
            waveSkFire = res.getStringArray(R.array.js_am_details_shaokao3);
            waveRfFire = res.getStringArray(R.array.js_am_details_refeng3);
        } else {
            waveFire = res.getStringArray(R.array.js_am_details_weibo12);
            waveSkFire = res.getStringArray(R.array.js_am_details_none);
            waveRfFire = res.getStringArray(R.array.js_am_details_none);
        }

        int[] scenes_img = JsUtils.getScenesImgRes();

        // Weight/time arrays: there is a dedicated pair for the recipe named js_scenes_mf on type
        // 3 and for js_scenes_rl on other types. Otherwise, entry operType of js_am_details_w and
        // of js_am_details_t names the string array to load, and each TypedArray is recycled right
        // after its id is read.
        if (JsUtils.getGridImgDesp(operType).equals(getString(R.string.js_scenes_mf))
                && (3 == jsType)) {
            strWight = res.getStringArray(R.array.js_am_details_w_mifan3);
            strTime = res.getStringArray(R.array.js_am_details_t_mifan3);
        } else if (JsUtils.getGridImgDesp(operType).equals(getString(R.string.js_scenes_rl))
                && (3 != jsType)) {
            strWight = res.getStringArray(R.array.js_am_details_w_roulei12);
            strTime = res.getStringArray(R.array.js_am_details_t_roulei12);
        } else {
            detailsDataW = res.obtainTypedArray(R.array.js_am_details_w);
            strWight = res.getStringArray(detailsDataW.getResourceId(operType, -1));
            detailsDataW.recycle();
            detailsDataT = res.obtainTypedArray(R.array.js_am_details_t);
            strTime = res.getStringArray(detailsDataT.getResourceId(operType, -1));
            detailsDataT.recycle();
        }

        // This header becomes list position 0, so list positions in onItemClick are one more than
        // adapter positions.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.js_page_edit_oper_head1, null);
        ivEditTopCp = (ImageView) subFindViewById(R.id.js_edit_top_cpimg, view);
        ivEditTopCp.setImageDrawable(res.getDrawable(scenes_img[operType]));
        ivEditTopDl3d = (ImageView) subFindViewById(R.id.js_edit_top_hl3d_img, view);
        v_show1 = subFindViewById(R.id.js_am_top_show1, view);
        img_show1 = (ImageView) subFindViewById(R.id.image, v_show1);
        txt_show1 = (TextView) subFindViewById(R.id.text, v_show1);
        v_show2 = subFindViewById(R.id.js_am_top_show2, view);
        img_show2 = (ImageView) subFindViewById(R.id.image, v_show2);
        txt_show2 = (TextView) subFindViewById(R.id.text, v_show2);
        v_show3 = subFindViewById(R.id.js_am_top_show3, view);
        img_show3 = (ImageView) subFindViewById(R.id.image, v_show3);
        txt_show3 = (TextView) subFindViewById(R.id.text, v_show3);
        tv_show4 = (TextView) subFindViewById(R.id.js_am_top_show4, view);
        mListView.addHeaderView(view);

        myAdapter = new OperEditAdapter(getApplicationContext());
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(this);

    }

    @SuppressLint("InflateParams")
    private class OperEditAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;
        private final Context mContext;
        /**
         * Adapter position of the highlighted row; -1 highlights nothing.
         */
        private int notifyTip = -1;

        private OperEditAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
        }

        public void setNotifyTip(int tip) {
            notifyTip = tip;
        }

        @Override
        public int getCount() {
            // The two fixed rows come first, so adapter position p >= 2 shows strWight[p - 2]; for
            // example, a 5-entry array gives 7 rows.
            return strWight.length + 2;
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
            // Each call inflates a fresh view and reassigns the shared tvWight/tvTime fields to
            // the row it builds.
            View view = null;

            if (position == itemId0) {// 显示
                view = mInflater.inflate(R.layout.js_list_am_detail, null);
                TextView tvDesp = (TextView) subFindViewById(R.id.js_am_item_desp, view);
                subFindViewById(R.id.js_am_item_lin, view).setVisibility(View.GONE);
                tvDesp.setVisibility(View.VISIBLE);

            } else if (itemId1 == position) {// 不能点击
                view = mInflater.inflate(R.layout.js_list_am_detail, null);
                // Row 1 relabels the weight column for the two count-based recipes, whose weights
                // onItemClick parses as integers.
                if (JsUtils.getGridImgDesp(operType).equals(getString(R.string.js_scenes_nnkf))) {
                    tvWight = (TextView) subFindViewById(R.id.js_am_item_weight, view);
                    tvWight.setText(getString(R.string.js_scenes_detail_weight_cup));
                } else if (JsUtils.getGridImgDesp(operType).equals(getString(R.string.js_scenes_ml))) {
                    tvWight = (TextView) subFindViewById(R.id.js_am_item_weight, view);
                    tvWight.setText(getString(R.string.js_scenes_detail_weight_part));
                }
            } else {
                view = mInflater.inflate(R.layout.js_list_am_detail, null);

                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.js_scene_item_selector));
                tvWight = (TextView) subFindViewById(R.id.js_am_item_weight, view);
                tvTime = (TextView) subFindViewById(R.id.js_am_item_time, view); 
                tvWight.setTextColor(getResources().getColor(R.color.black));
                tvTime.setTextColor(getResources().getColor(R.color.black));

                // Only the row whose adapter position equals notifyTip is drawn blue.
                if (notifyTip == position) {
                    tvWight.setTextColor(getResources().getColor(R.color.light_blue));
                    tvTime.setTextColor(getResources().getColor(R.color.light_blue));
                } else {
                    tvWight.setTextColor(getResources().getColor(R.color.black));
                    tvTime.setTextColor(getResources().getColor(R.color.black));
                }

                tvWight.setText(strWight[position - 2]);
                tvTime.setText(strTime[position - 2]);
            }
            return view;
        }
    }

    /**
     * Reads handle, cookbookId into operType (zero-based recipe index) and jstype; missing keys
     * give 0, 0 and 1.
     */
    private void getExtas() {
        Extras = getIntent().getExtras();
        if (Extras != null) {
            handle = Extras.getInt("handle", 0);
            operType = Extras.getInt("cookbookId", 0);
            jsType = Extras.getInt("jstype", 1);
        }
    }

    /**
     * Succeeds only when the device is found with device_info, which the cast takes to be a
     * JsWaveOven.
     */
    private boolean refreshData() {
        boolean success = false;
        dev = MyUtils.getDevByHandle(handle, false);
        if (dev != null) {
            if (dev.com_udp_info != null && dev.com_udp_info.device_info != null) {
                jswave = (JsWaveOven) dev.com_udp_info.device_info;
                success = true;
            }
        }
        return success;
    }

    @Override
    protected void baseViewOnClickListerCallBack(View v) {
        int v_id = v.getId();

        switch (v_id) {
            case R.id.js_edit_btnExe:
                // Checks run in order: fault, door open, no weight or time chosen, then idle.
                // Weight and time are filled only by onItemClick, so a row must be tapped before a
                // start can be sent.
                if (jswave.is_fault_stat) {
                    AlertToast.showAlert(getApplicationContext(), getString(R.string.js_micwave_error));
                } else if (jswave.is_door_open) {
                    AlertToast.showAlert(getApplicationContext(), getString(R.string.js_micwave_door_open));
                } else if (0 == jssetting.food_weight || (0 == jssetting.work_min && 0 == jssetting.work_sec)) {
                    AlertToast.showAlert(getApplicationContext(), getString(R.string.js_scenes_detail_zero));
                } else if (!jswave.is_working && !jswave.is_pausing) {
                    if ((0 == operType) && (3 == jsType)) {
                        jssetting.wave_fire = 100;
                    } else {
                        // Each power level is the first number separated from this recipe's label,
                        // narrowed to a byte.
                        int[] num1 = JsUtils.separateNum(waveFire[operType]);
                        int[] num2 = JsUtils.separateNum(waveSkFire[operType]);
                        int[] num3 = JsUtils.separateNum(waveRfFire[operType]);

                        jssetting.wave_fire = (byte) num1[0];
                        jssetting.barbecue_fire = (byte) num2[0];
                        jssetting.hot_fan_temp = (byte) num3[0];
                    }

                    jssetting.action = JsWaveOven.JS_UACT_START;
                    jssetting.work_mode = JsWaveOven.JS_WM_AUTO_MENU;
                    // The sub-mode is one-based: recipe index 0 is sent as 1, and the grid screen
                    // maps it back with work_sub_mode - 1.
                    jssetting.work_sub_mode = (byte) (operType + 1);

                    CLib.ClJsWaveSetting(handle, jssetting);
                    isExe=true;
                } else {
                    // While the oven is working or pausing, no start is sent; the cancel dialog is
                    // shown instead.
                    JsViewHelper.showCancelDialog(this, handle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // tvWight and tvTime are re-pointed at the tapped row, because getView leaves them on
        // whichever row it built last.
        tvWight=(TextView) subFindViewById(R.id.js_am_item_weight, view);
        tvTime=(TextView) subFindViewById(R.id.js_am_item_time, view);
        // List position 0 is the header, and 1 and 2 are the fixed rows, so data rows start at 3;
        // position 3 is adapter position 2, which shows strWight[0].
        if(3 <= position) {
            short wt; 
            // Count-based recipes keep the integer as written; others scale the decimal text by
            // 1000, so "0.5" becomes 500.
            if((JsUtils.getGridImgDesp(operType).equals(getString(R.string.js_scenes_nnkf)))
                    || (JsUtils.getGridImgDesp(operType).equals(getString(R.string.js_scenes_ml)))) {
                wt = (short)Integer.parseInt(tvWight.getText().toString());
            } else {
                wt = ((short) (1000 * Float.parseFloat(tvWight.getText().toString())));
            }
            // The first two numbers separated from the time text become minutes and seconds.
            int[] time = JsUtils.separateNum(tvTime.getText().toString());
            jssetting.food_weight = wt;
            jssetting.work_min = (byte) (time[0]);
            jssetting.work_sec = (byte) (time[1]);
            
            // position - 1 converts the list position into the adapter position that getView
            // compares with notifyTip.
            myAdapter.setNotifyTip(position-1);
            myAdapter.notifyDataSetChanged();
        }
        
    }

    @Override
    public void CallbackHandler(int event, int obj_handle, int callback_handle) {
        super.CallbackHandler(event, obj_handle, callback_handle);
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
                // Events 1297 and 1298 show the success or failure text; only a success after a
                // start sent from this screen closes it.
                case 1297:
                    AlertToast.showAlert(this, getString(R.string.common_success));
                    if (isExe) {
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
    }

}
