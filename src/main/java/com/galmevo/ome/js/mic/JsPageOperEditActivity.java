/*
 * Lets the user set up one cooking operation for the device behind an intent-supplied handle, then
 * start it. The operation type decides which rows go into datalist. Each row is a Bundle holding
 * an icon, a label, value text, an optional seekbar range and value, and arrow visibility. Row
 * clicks, seekbar moves and the type dialogs write both into those Bundles and into the shared
 * jswsetting object, and notifyDataSetChanged then redraws the list from the Bundles. The execute
 * button checks the device state read by refreshData, fills in the sub mode and passes jswsetting
 * to CLib.ClJsWaveSetting. A later success callback closes the page.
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
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.StripDialog;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsViewHelper;
import com.galmevo.ome.js.view.JsHorizontalProgressBtn;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are identified only by position, so every handler below depends on the exact row order that
 * the addList methods produce for the current operType, jsType, zhType and skType.
 */
public class JsPageOperEditActivity extends BaseActivity {
    /**
     * Device handle from the intent extras; callbacks carrying any other handle are ignored.
     */
    private int handle;
    private DevInfo      dev  = null;
	/**
	 * Device state cast from dev by refreshData; the execute button reads its fault, door and
	 * working flags before sending.
	 */
	private JsWaveOven jswave;
	/**
	 * Settings sent to the device. Each addList method resets and prefills them, then the row
	 * handlers and dialogs edit them in place.
	 */
	private JsVaveSetting jswsetting=new JsVaveSetting();
	/**
	 * Pads to two digits, so 5 minutes shows as "05".
	 */
	private DecimalFormat nf = new DecimalFormat("00");
	private ListView mListView = null;
	private OperEditAdapter myAdapter = null;
    private Button btnSave;
    private Button btnExe;
	/**
	 * Only the LAST_CLICK_CP type shows the save button.
	 */
	private boolean saveBtnVisible = false;
	private int operType;
	private String OPERS_DESPS_RES3[];
	/**
	 * Sub type picked in showBarbecueTypeDialog, 1-based as the dialog index plus one; label
	 * arrays are indexed with skType-1.
	 */
	private byte skType=1;
	/**
	 * Combination type picked in showZuheTypeDialog, 1-based; it is compared with
	 * CLICK_ITEM_ID1..3 to choose the row layout.
	 */
	private byte zhType=1;
	/**
	 * Sub mode sent for LAST_CLICK_ZH, derived from zhType and skType when execute is pressed.
	 */
	private byte zhMode=1;
	/**
	 * Set when a start command is sent, so the success callback closes the page only after an
	 * execute.
	 */
	private  boolean isExe=false;
	/**
	 * False during the first build in onCreate, so addListSK and addListZH use their base
	 * defaults. It is true afterwards, so rebuilds from the dialogs apply the per-type presets.
	 */
	private boolean isCurr=false;
	/**
	 * Lets the anonymous listeners hand this activity to the dialog helpers.
	 */
	final BaseActivity activity = this;
	/**
	 * When 2, the sub type rows are left out, which moves every later row up by one position.
	 */
	private int jsType;
	/**
	 * One Bundle per list row, built by setItemData. The adapter draws from it and the handlers
	 * write current values back so they survive a redraw.
	 */
	private List<Bundle> datalist;
	/**
	 * Possible values of operType (the cookbookId extra); operType-1 also indexes the title array.
	 */
	private  final int LAST_CLICK_WB=1;
	private  final int LAST_CLICK_JD=2;
	private  final int LAST_CLICK_SK=3;
	private  final int LAST_CLICK_ZH=4;
	private  final int LAST_CLICK_CP=5;
	private  final int LAST_CLICK_TS=6;
	private  final int LAST_CLICK_RF=7;
    /**
     * Row positions. They are also compared with zhType and skType, which share the 1..3 range.
     */
    private final int CLICK_ITEM_ID0=0;
    private final int CLICK_ITEM_ID1=1;
    private final int CLICK_ITEM_ID2=2;
    private final int CLICK_ITEM_ID3=3;
    private final int CLICK_ITEM_ID4=4;
	/**
	 * The list data is built before the content view, so datalist exists once the adapter asks for
	 * its count. finish() only schedules the close, so the rest of onCreate still runs when the
	 * device is not found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getExtas();
        if (!refreshData()) {
            finish();
        }
        initListItemData();
		setContentView(R.layout.js_page_edit_oper);
		setStatusErrFullScreenEnabled(true);
        // Tapping the error status closes both this page and the tab page held in
        // JsPageTabActivity.ActivityTab.
        setErrStausClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            	JsPageTabActivity.ActivityTab.finish();
            }
        });


	}
    /**
     * Rereads the device on every return to the page, so checkStatus sees the current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
		checkStatus(0, handle, dev);
	}
	/**
	 * The title comes from js_oper_type3 at index operType-1, so operType must be at least 1 and
	 * within that array.
	 */
	@Override
	protected void initSubView() {
		super.initSubView();
		this.OPERS_DESPS_RES3 = getResources().getStringArray(R.array.js_oper_type3); 
		if(LAST_CLICK_CP==operType){
			this.saveBtnVisible = true;
		}
		setTitle(OPERS_DESPS_RES3[operType-1]);
        setTitleBg(R.drawable.js_title_bg);
		setTitleVisibility(true);

		mListView = (ListView) subFindViewById(R.id.js_edit_list);
		btnSave = (Button) subFindViewById(R.id.js_edit_btnSave);
	    btnExe = (Button) subFindViewById(R.id.js_edit_btnExe);
	    if(!this.saveBtnVisible){
	        btnSave.setVisibility(View.GONE);   
	    }
		// Only the execute button is routed to baseViewOnClickListerCallBack.
		setOnClickListner(btnExe);
		myAdapter = new OperEditAdapter(getApplicationContext());
		mListView.setAdapter(myAdapter);	
	}
	/**
	 * Draws each row from its Bundle in datalist; list positions map one to one onto datalist
	 * indexes.
	 */
	@SuppressLint("ViewHolder")
    private  class OperEditAdapter extends BaseAdapter {

		private final LayoutInflater mInflater;
	    private final Context mContext;
	    private  OperEditAdapter(Context context) {
	        mContext = context;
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
			// Every row reports id 0; rows are told apart only by position.
			return 0;
		}

		/**
		 * A fresh view is inflated on every call and never reused, so the arrow starts visible
		 * from the layout and only needs hiding. The listeners are bound again with the current
		 * position, so they match the list after each rebuild.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			
			view = mInflater.inflate(R.layout.js_list_item_oper, null);
			ViewHolder holder = new  ViewHolder();
			holder.initViewHolder(view);
			view.setTag(holder);
			holder.setBarOnclickListenre(position);
			Bundle itemData=datalist.get(position);
			holder.img.setImageResource(itemData.getInt("img"));
			holder.img_desp.setText(itemData.getString("img_desp"));
			holder.oper_desp.setText(itemData.getString("oper_desp"));	
			if(!itemData.getBoolean("arrow_visiable")){
				holder.arrow.setVisibility(View.INVISIBLE);
			}
			// Seekbar rows show their value on the bar and hide the right-hand view.
			if(itemData.getBoolean("seekbar_flag")){
	    		holder.horseekbar.setVisibility(View.VISIBLE);
	    		holder.horseekbar.setMinProgress(itemData.getInt("seekbar_minproc"));
	    		holder.horseekbar.setMaxProgress(itemData.getInt("seekbar_maxproc"));
	    		holder.horseekbar.setProgress(itemData.getInt("seekbar_currproc"));
	    		holder.horseekbar.setShowValue(true, itemData.getString("seekbar_unit"));
	    		holder.rightView.setVisibility(View.GONE);
	    	}
			
			return view;
		}
	}

	/**
	 * Holds the views of one inflated row; the listeners set in setBarOnclickListenre read and
	 * write these views for that row.
	 */
	public   class ViewHolder {
		private ImageView img;
		private ImageView arrow;
		private TextView img_desp;
		private TextView oper_desp;
		private JsHorizontalProgressBtn horseekbar;
		private View itemView;
		private View rightView;
		/**
		 * Finds the row's views inside the given item view, then colours the seekbar; with a null
		 * view every field stays null.
		 */
		public void initViewHolder(View view) {
			if(view!=null){
				img = (ImageView) subFindViewById(R.id.js_img, view);
				arrow = (ImageView) subFindViewById(R.id.js_img_arrow, view);
				img_desp = (TextView) subFindViewById(R.id.js_img_desp, view);
				oper_desp = (TextView) subFindViewById(R.id.js_oper_desp, view);
				horseekbar = (JsHorizontalProgressBtn) subFindViewById(R.id.js_horseekbar,view);
				itemView = subFindViewById(R.id.js_rel_operedit, view);
				rightView = subFindViewById(R.id.js_lin_right, view);

				horseekbar.setProgressBgColor(getResources().getColor(R.color.disable));
				horseekbar.setProgressTextColor(getResources().getColor(R.color.js_red));
				horseekbar.setProgressColor(getResources().getColor(R.color.js_red));
				horseekbar.setSlidePointColor(getResources().getColor(R.color.js_red));
				horseekbar.setBtnBitmap(R.drawable.circle_seekbar_minus, R.drawable.circle_seekbar_plus);
			}

		}
		/**
		 * Binds the handlers for one row. For LAST_CLICK_SK and LAST_CLICK_ZH with jsType 2, the
		 * sub type row is absent, so tmp = position + 1 maps positions back onto the full layout.
		 * For example, the SK time row at position 0 becomes tmp 1.
		 */
		private void setBarOnclickListenre(final int position){

            switch (operType){
                case LAST_CLICK_CP:
                case LAST_CLICK_WB:
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In microwave mode only row 0, the time row, opens a dialog; row 1 is
                            // the power bar. Type 5 has its mode row ahead of them.
                            if ((LAST_CLICK_CP==operType ? CLICK_ITEM_ID1 : CLICK_ITEM_ID0)==position) {
                                final String strTime= oper_desp.getText().toString();
                                JsViewHelper.showTimeDialog1(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));

                            } 
                        }
                    });
                    // In these layouts only the power row has a seekbar, so any change is the
                    // wave_fire value. Storing it in the Bundle keeps it when notifyDataSetChanged
                    // redraws.
                    horseekbar.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {
                        public void OnChange(int currentProgress) {
                            datalist.get(position).putInt("seekbar_currproc", currentProgress);
                            jswsetting.wave_fire=(byte) (currentProgress);
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                // LAST_CLICK_JD has no row click handler. The time in row 0 is derived from the
                // weight in row 1 and written through position-1.
                case LAST_CLICK_JD:
                    horseekbar.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {
                        public void OnChange(int currentProgress) {
                            if (CLICK_ITEM_ID1==position) {
                                datalist.get(position).putInt("seekbar_currproc", currentProgress);
                                jswsetting.food_weight=(short) (currentProgress);
                                // defrost time follows the food weight: 150 s at 100 g, plus 1.15 s per extra gram
                                float f=150+(float)((jswsetting.food_weight-100)*1.15);
                                // Example: 200 g gives 150 + 115 = 265 s, stored as 4 min 25 s and
                                // shown as "04" and "25". 2000 g gives 2335 s, or 38 min 55 s. The
                                // int cast drops any fraction.
                                int sec=(int) f;
                                jswsetting.work_min=(byte)(sec/60);
                                jswsetting.work_sec=(byte)(sec%60);
                                datalist.get(position-1).putString("oper_desp", nf.format(jswsetting.work_min)+getString(R.string.js_unit_min)+nf.format(jswsetting.work_sec)+getString(R.string.js_unit_sec));
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case LAST_CLICK_SK:
                    // With jsType 2 the position test keeps the type dialog from opening; tmp 1 is
                    // the time row in both layouts.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	int tmp;                           	
                        	if(jsType==2){
                        		tmp=position+1;
                        	}else{
                        		tmp=position;
                        	}
                        	if (jsType!=2&&CLICK_ITEM_ID0==position) {
                        		showBarbecueTypeDialog(oper_desp);
                        	}else if(1==tmp){
                                final String strTime= oper_desp.getText().toString();
                                JsViewHelper.showTimeDialog1(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                            }

                        }
                    });
                    horseekbar.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {
                        public void OnChange(int currentProgress) {
                        	int tmp;                           	
                        	if(jsType==2){
                        		tmp=position+1;
                        	}else{
                        		tmp=position;
                        	}
                        	// tmp 2 is the fire row, the only seekbar in this layout.
                        	if(CLICK_ITEM_ID2==tmp){
                        		datalist.get(position).putInt("seekbar_currproc", currentProgress);
                        		jswsetting.barbecue_fire=(byte) (currentProgress);
                        		myAdapter.notifyDataSetChanged();
                        	}
                        }
                    });
                    break;
                case LAST_CLICK_ZH:
                    // Row 0 opens the type dialog only when jsType is not 2, so with jsType 2
                    // zhType and skType stay at 1. Layouts: type 1 is mode, grill type (only when
                    // jsType is not 2), time, wave, barbecue. Type 2 is mode, time, wave,
                    // barbecue, hot fan. Type 3 is mode, time, wave, hot fan.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CLICK_ITEM_ID0==position&&jsType!=2) {
                                showZuheTypeDialog(oper_desp);
                            }                               	
                            if(CLICK_ITEM_ID1==zhType ){
                            	int tmp;                           	
                            	if(jsType==2){
                            		tmp=position+1;
                            	}else{
                            		tmp=position;
                            	}
                            	if(jsType!=2&&CLICK_ITEM_ID1==tmp){
                                	// Execute replaces work_sub_mode with zhMode anyway.
                                	jswsetting.work_sub_mode=1;
                            		showBarbecueTypeDialog(oper_desp);
                            	}else if(CLICK_ITEM_ID2==tmp ){
                                    final String strTime= oper_desp.getText().toString();
                                    JsViewHelper.showTimeDialog1(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                                }
                            }else if(CLICK_ITEM_ID2==zhType){
                            	if(CLICK_ITEM_ID1==position ){
                                    final String strTime= oper_desp.getText().toString();
                                    JsViewHelper.showTimeDialog1(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                                }else if(CLICK_ITEM_ID4==position){
                                    final String strTime= oper_desp.getText().toString();
                                    JsViewHelper.showReFengDialog(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                                }
                            	
                            }else if(CLICK_ITEM_ID3==zhType){
                            	if(CLICK_ITEM_ID1==position ){
                                    final String strTime= oper_desp.getText().toString();
                                    JsViewHelper.showTimeDialog1(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                                }else if(CLICK_ITEM_ID3==position){
                                    final String strTime= oper_desp.getText().toString();
                                    JsViewHelper.showReFengDialog(activity, strTime, img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                                }
                            	
                            }
                            
                        }
                    });
                    horseekbar.setOnChangeActionListener(new JsHorizontalProgressBtn.OnChangeActionListener() {
                        public void OnChange(int currentProgress) {
                        	datalist.get(position).putInt("seekbar_currproc", currentProgress);
                        	// microwave and grill power are coupled: changing one adjusts the other to a fixed total
                        	if( CLICK_ITEM_ID1==zhType){
                        		int tmp;                           	
                            	if(jsType==2){
                            		tmp=position+1;
                            	}else{
                            		tmp=position;
                            	}
                        		// Example with zhType 1: moving the wave bar to 40 sets
                        		// barbecue_fire to 60 and writes 60 into the next row. The sum of
                        		// 100 fits the addListZH ranges: wave 14 gives barbecue 86, and
                        		// barbecue 1 gives wave 99. The position±1 writes rely on wave
                        		// sitting directly before barbecue.
                        		if(CLICK_ITEM_ID3==tmp){
                        			jswsetting.wave_fire=(byte) (currentProgress);
                        			jswsetting.barbecue_fire=(byte) (100-jswsetting.wave_fire);
                        			datalist.get(position+1).putInt("seekbar_currproc", jswsetting.barbecue_fire);
                        		}else if(CLICK_ITEM_ID4==tmp){
                        			jswsetting.barbecue_fire=(byte) (currentProgress);
                        			jswsetting.wave_fire=(byte) (100-jswsetting.barbecue_fire);
                        			datalist.get(position-1).putInt("seekbar_currproc", jswsetting.wave_fire);
                        		}
                        	}
                        	else if(CLICK_ITEM_ID2==zhType){
                        		// The sum of 86 fits this layout's ranges: wave 14 gives barbecue
                        		// 72, and barbecue 1 gives wave 85.
                        		if(CLICK_ITEM_ID2==position){
                        			jswsetting.wave_fire=(byte) (currentProgress);
                                    jswsetting.barbecue_fire=(byte) (86-jswsetting.wave_fire);
                                    datalist.get(position+1).putInt("seekbar_currproc", jswsetting.barbecue_fire);
                        		}else if(CLICK_ITEM_ID3==position){
                        			jswsetting.barbecue_fire=(byte) (currentProgress);
                        			jswsetting.wave_fire=(byte) (86-jswsetting.barbecue_fire);
                        			datalist.get(position-1).putInt("seekbar_currproc", jswsetting.wave_fire);
                        		}
                        	}else if(CLICK_ITEM_ID3==zhType){
                    			// Type 3 has only the wave bar, so its value is taken as it is.
                    			jswsetting.wave_fire=(byte) (currentProgress);
                    			datalist.get(position).putInt("seekbar_currproc", jswsetting.wave_fire);
                        	}
                        	myAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case LAST_CLICK_TS:
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {                            	
                            // The single LAST_CLICK_TS row is the hours-and-minutes time row.
                            if (CLICK_ITEM_ID0==position) {
                                final String strTime= oper_desp.getText().toString();                               	
                                JsViewHelper.showTSTimeDialog(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                            }      
                        }
                    });
                    break;
                case LAST_CLICK_RF:
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // LAST_CLICK_RF has two rows: position 0 is the time and any other
                            // position is the temperature row.
                            if (CLICK_ITEM_ID0==position) {
                                final String strTime= oper_desp.getText().toString();
                                JsViewHelper.showTimeDialog1(activity, strTime,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                            }else {
                                final String strTemp= oper_desp.getText().toString();
                                JsViewHelper.showReFengDialog(activity, strTemp,img_desp.getText().toString(),oper_desp,jswsetting,datalist.get(position));
                            }

                        }
                    });
                    break;
                default:
                    break;
            }

		}

	}

	/**
	 * Without extras, every field keeps its Java default of 0, including jsType; the getInt
	 * defaults apply only when the Bundle exists but lacks the key.
	 */
	private void getExtas() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.handle = extras.getInt("handle",0);
            this.operType = extras.getInt("cookbookId");
            this.jsType = extras.getInt("jstype",1);
        }
    }
    /**
     * Returns true only when the device and its device_info are present. On false, jswave keeps
     * its previous value. The cast requires device_info to be a JsWaveOven.
     */
    private boolean refreshData(){
        boolean ret=false;
        dev = MyUtils.getDevByHandle(handle, false);
        if (dev != null && dev.com_udp_info != null && dev.com_udp_info.device_info != null) {
        	jswave = (JsWaveOven) dev.com_udp_info.device_info;
        	ret=true;
        }
        return ret;
    }
    
    /**
     * Zeroes every field the pages set, so nothing from an earlier layout is sent, for example a
     * hot_fan_temp left after switching the combination type.
     */
    private void resetLocalSettingData(){
    	jswsetting.work_mode=0;
    	jswsetting.work_min=0;
    	jswsetting.work_sec=0;
    	jswsetting.wave_fire=0;
    	jswsetting.barbecue_fire=0;
    	jswsetting.hot_fan_temp=0;
    	jswsetting.food_weight=0;
    	jswsetting.work_sub_mode=0;
    	jswsetting.action=0;
    }
    
	/**
	 * Checks run in order: fault, then open door, then running or paused, which offers a cancel
	 * instead. Each one stops the send, and only after all pass are the sub mode and start action
	 * set.
	 */
	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		int v_id = v.getId();

        switch (v_id) {
            case R.id.js_edit_btnExe:
                if (jswave.is_fault_stat) {
                    AlertToast.showAlert(getApplicationContext(),
                            getString(R.string.js_micwave_error));
                    return;
                }

                if (jswave.is_door_open) {
                    AlertToast.showAlert(getApplicationContext(),
                            getString(R.string.js_micwave_door_open));
                    return;
                }
                if (jswave.is_working || jswave.is_pausing) {
                    JsViewHelper.showCancelDialog(JsPageOperEditActivity.this, handle);
                    return;
                }

                switch (operType) {
                    case LAST_CLICK_SK:
                        // LAST_CLICK_SK sends the chosen sub type 1..3 directly.
                        jswsetting.work_sub_mode=skType;
                    break;
                    case LAST_CLICK_ZH:
                    	// combined sub mode: grill sub types occupy 1..3, the other combination types follow
                    	if(1==zhType){
                    		// Example: zhType 1 with skType 3 gives 3, zhType 2 gives 4 and zhType
                    		// 3 gives 5.
                    		zhMode=(byte) (zhType+skType-1);
                    	}else{
                    		zhMode=(byte) (zhType+3-1);
                    	}
                    	jswsetting.work_sub_mode= zhMode;
                    	break;
                    default:break;
                }
                jswsetting.action = JsWaveOven.JS_UACT_START;
                CLib.ClJsWaveSetting(handle, jswsetting);
                // Lets the success event in CallbackHandler close the page.
                isExe=true;
            break;
            default:break;
        }

	}

	/**
	 * Builds the rows for operType, then sets isCurr so later rebuilds apply presets. The default
	 * branch serves LAST_CLICK_CP and any unknown type: a mode row showing the WB work mode,
	 * followed by the WB rows.
	 */
	private void initListItemData() {
        datalist= new ArrayList<Bundle>();
		switch (operType) {
            case LAST_CLICK_WB:
                addListWB();
                break;
            case LAST_CLICK_JD:
                addListJD();
                break;
            case LAST_CLICK_SK:
                addListSK();
                break;
            case LAST_CLICK_ZH:
                addListZH();
                break;
            case LAST_CLICK_TS:
                addListTS();
                break;
            case LAST_CLICK_RF:
                addListRF();
                break;
            default:
                datalist.add(setItemData(R.drawable.js_state_cpfs, getString(R.string.js_statename_cpfs), getString(R.string.js_work_mode_wb),false,0,0,0,"",true));
                addListWB();
                break;
        }
		isCurr=true;
	}
	
    /**
     * Starts at 30 minutes and 30 % on a power bar ranged 14..100.
     */
    private void addListWB(){
    	resetLocalSettingData();
    	jswsetting.work_mode=JsWaveOven.JS_WM_WAVE;
    	jswsetting.work_min =30;
    	jswsetting.wave_fire=30;
        datalist.add(setItemData(R.drawable.js_state_sj, getString(R.string.js_statename_sj),nf.format(jswsetting.work_min)+getString(R.string.js_unit_min),false,0,0,0,"",true));
        datalist.add(setItemData(R.drawable.js_state_wbhl, getString(R.string.js_statename_hl),"",true,jswsetting.wave_fire,14,100,"%",true));

    }
    /**
     * 100 g and 2 min 30 s agree with the weight handler's formula at its lowest weight, 150 s.
     * The time row has no arrow because it is only derived.
     */
    private void addListJD(){
    	resetLocalSettingData();
    	jswsetting.work_mode =JsWaveOven.JS_WM_UNFREE;
    	jswsetting.food_weight=100;
    	jswsetting.work_min =2;
    	jswsetting.work_sec =30;
        datalist.add(setItemData(R.drawable.js_state_sj, getString(R.string.js_statename_sj),nf.format(jswsetting.work_min)+getString(R.string.js_unit_min)+nf.format(jswsetting.work_sec)+getString(R.string.js_unit_sec),false,0,0,0,"",false));
        datalist.add(setItemData(R.drawable.js_state_swzl, getString(R.string.js_statename_swzl),"",true,jswsetting.food_weight,100,2000,"g",true));
    }
    /**
     * Once isCurr is set, skType picks the preset: 1 gives 30 min and 85, 2 gives 20 min and 100,
     * 3 gives 10 min and 70. The first build's 30 min and 85 equal preset 1. Rows are sub type
     * (left out for jsType 2), time, and fire on 1..100.
     */
    private void addListSK(){
    	resetLocalSettingData();
    	jswsetting.work_mode =JsWaveOven.JS_WM_SHAOKAO;
    	jswsetting.work_sub_mode=1;
    	jswsetting.work_min =30;
	    jswsetting.barbecue_fire=85;
    	if(isCurr){
    		switch (skType) {
    		case 1:
    			jswsetting.work_min =30;
    	    	jswsetting.barbecue_fire=85;
    			break;
    		case 2:
    			jswsetting.work_min =20;
    	    	jswsetting.barbecue_fire=100;
    			break;
    		case 3:
    			jswsetting.work_min =10;
    	    	jswsetting.barbecue_fire=70;
    			break;

    		default:
    			break;
    		}
    	}  	
        if(jsType!=2){
        	String labels[] = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_modes_saokao);
            // skType must be 1..3 to index the sub type labels.
            datalist.add(setItemData(R.drawable.js_state_sk_fs, getString(R.string.js_statename_sk_fs),labels[skType-1] ,false,0,0,0,"",true));
        }       
        datalist.add(setItemData(R.drawable.js_state_sj, getString(R.string.js_statename_sj),nf.format(jswsetting.work_min)+getString(R.string.js_unit_min),false,0,0,0,"",true));
        datalist.add(setItemData(R.drawable.js_state_sk_hl, getString(R.string.js_statename_sk_hl),"",true,jswsetting.barbecue_fire,1,100,"%",true));

    }
    /**
     * A rebuild clears everything again and applies zhType presets. Type 1 pairs sum to 100
     * (30/70, 55/45, 30/70). Type 2 sets 30 and 56 (sum 86) plus hot_fan_temp -26. Type 3 sets
     * wave 40 and hot_fan_temp -26. The rebuild leaves work_sub_mode at 0 until execute sets it.
     */
    private void addListZH(){
    	resetLocalSettingData();
    	jswsetting.work_mode =JsWaveOven.JS_WM_WAVE_ZUHE;
    	jswsetting.work_sub_mode=1;
    	jswsetting.work_min =30;
    	jswsetting.wave_fire=30;
        jswsetting.barbecue_fire=70;
    	if(isCurr){
    		resetLocalSettingData();
            jswsetting.work_mode =JsWaveOven.JS_WM_WAVE_ZUHE;
            jswsetting.work_min =30;
            if(zhType==CLICK_ITEM_ID1){
        		switch (skType) {
        		case CLICK_ITEM_ID1:
        			jswsetting.wave_fire=30;
                    jswsetting.barbecue_fire=70;
        			break;
        		case CLICK_ITEM_ID2:
        			jswsetting.wave_fire=55;
                    jswsetting.barbecue_fire=45;
        			break;
        		case CLICK_ITEM_ID3:
        			jswsetting.wave_fire=30;
                    jswsetting.barbecue_fire=70;
        			break;
        		default:
        			break;
        		}
            }else if(zhType==CLICK_ITEM_ID2){
            	jswsetting.wave_fire=30;
                jswsetting.barbecue_fire=56;
                jswsetting.hot_fan_temp=-26;
            }else if(zhType==CLICK_ITEM_ID3){
            	jswsetting.wave_fire=40;
            	jswsetting.hot_fan_temp=-26;
            }
    	}
    	
    	String labelsZh[] = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_type_zuhe);
    	String labelsSk[] = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_modes_saokao);
    	boolean arrowVis=true;
    	if(jsType==2){
    		arrowVis=false;
    	}
        // The arrow is hidden for jsType 2 because row 0 is not clickable there.
        datalist.add(setItemData(R.drawable.js_state_fs, getString(R.string.js_statename_fs),labelsZh[zhType-1],false,0,0,0,"",arrowVis));
        if(jsType!=2&&CLICK_ITEM_ID1==zhType){
        	datalist.add(setItemData(R.drawable.js_state_sk_fs, getString(R.string.js_statename_sk_fs),labelsSk[skType-1] ,false,0,0,0,"",true));
        }
        datalist.add(setItemData(R.drawable.js_state_sj, getString(R.string.js_statename_sj),nf.format(jswsetting.work_min)+getString(R.string.js_unit_min),false,0,0,0,"",true));
        if(CLICK_ITEM_ID2==zhType){
        	datalist.add(setItemData(R.drawable.js_state_wbhl, getString(R.string.js_statename_hl),"",true,jswsetting.wave_fire,14,85,"%",true));
        	datalist.add(setItemData(R.drawable.js_state_sk_hl, getString(R.string.js_statename_sk_hl),"",true,jswsetting.barbecue_fire,1,72,"%",true));
        }else{
        	datalist.add(setItemData(R.drawable.js_state_wbhl, getString(R.string.js_statename_hl),"",true,jswsetting.wave_fire,14,99,"%",true));
        	if(CLICK_ITEM_ID1==zhType){
        		datalist.add(setItemData(R.drawable.js_state_sk_hl, getString(R.string.js_statename_sk_hl),"",true,jswsetting.barbecue_fire,1,86,"%",true));
        	}
        }
        if(CLICK_ITEM_ID1!=zhType){
            // Only the low byte is shown, so -26 reads as 230°C.
            datalist.add(setItemData(R.drawable.js_state_rf, getString(R.string.js_statename_rf),(jswsetting.hot_fan_temp&(0xff))+"°C",false,0,0,0,"",true));
        }

    }
    /**
     * A single time row shown in hours and minutes, starting at 30 minutes with wave_fire 15 and
     * hot_fan_temp 30.
     */
    private void addListTS(){
    	resetLocalSettingData();
    	jswsetting.work_mode =JsWaveOven.JS_WM_AUTO_MENU;
        jswsetting.work_sub_mode =JsWaveOven.JS_SWM_AUTO_DEHYDRATION;
        jswsetting.work_min =30;
        jswsetting.wave_fire=15;
        jswsetting.hot_fan_temp=30;
        
        int remainMin=jswsetting.work_min;
        int remainSec=jswsetting.work_sec;
        // bit 7 of the second value carries 255 extra minutes
        if(1==((remainMin>>7)&(1))){
            // Keeps only the low 8 bits of the minutes.
            remainMin&=0xff;
        }
        if(1==((remainSec>>7)&(1))){
            remainMin+=255;
            // 0Xff>>1 is 0x7f, which clears bit 7 of the seconds after its 255 minutes have been
            // added.
            remainSec&=0Xff>>1;
        }

        // Example: 30 minutes shows as "00" hours "30" minutes.
        datalist.add(setItemData(R.drawable.js_state_sj, getString(R.string.js_statename_sj),nf.format(remainMin/60)+getString(R.string.js_unit_hour) + nf.format(remainMin % 60) + getString(R.string.js_unit_min),false,0,0,0,"",true));
    }
    /**
     * Two rows: 30 minutes of time, and hot_fan_temp -26 shown through its low byte as 230°C.
     */
    private void addListRF(){
    	resetLocalSettingData();
    	jswsetting.work_mode = JsWaveOven.JS_WM_REFENG;
        jswsetting.work_min = 30;
        jswsetting.hot_fan_temp = -26;
        datalist.add(setItemData(R.drawable.js_state_sj, getString(R.string.js_statename_sj),nf.format(jswsetting.work_min)+getString(R.string.js_unit_min),false,0,0,0,"",true));
        datalist.add(setItemData(R.drawable.js_state_rf, getString(R.string.js_statename_rf),(jswsetting.hot_fan_temp&0xff)+"°C",false,0,0,0,"",true));
    }
    /**
     * Packs one row under the keys that getView reads; seekbar values only matter when isSeekBar
     * is true.
     */
    private Bundle setItemData(int imgId,String imgDesp,String operDesp,boolean isSeekBar,int seekbarCurrProc,int seekbarMinProc,int seekbarMaxProc,String seekbarUnit,boolean arrowVis){
    	Bundle data = new Bundle();
        data.putInt("img", imgId);
        data.putString("img_desp", imgDesp);
        data.putString("oper_desp", operDesp);
        data.putBoolean("seekbar_flag",isSeekBar);
        data.putInt("seekbar_currproc",seekbarCurrProc);
        data.putInt("seekbar_minproc",seekbarMinProc);
        data.putInt("seekbar_maxproc",seekbarMaxProc);
        data.putString("seekbar_unit",seekbarUnit);
        data.putBoolean("arrow_visiable",arrowVis);
		return data;     	
    }

    /**
     * Stores the picked sub type and rebuilds the list for the current work_mode. This applies
     * that type's preset and drops any time or power the user had changed.
     */
    private   void showBarbecueTypeDialog(final TextView oper_desp){
    	StripDialog dialog = new StripDialog(this);
    	String[] lables = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_modes_saokao);
    	final  int color = getResources().getColor(R.color.main_blue);
        final int[] colors = {color,color,color};
        dialog.setItems(lables, colors);
        StripDialog.ItemOnClickListener listener=new StripDialog.ItemOnClickListener() {
    		
    		@Override
    		public void onItemClick(StripDialog dialog, String text, int witch) {
    			skType=(byte) (witch+1);
    			if(jswsetting.work_mode==JsWaveOven.JS_WM_SHAOKAO){
            		datalist.clear();
            		addListSK();
            		myAdapter.notifyDataSetChanged();          		
            	}else if(jswsetting.work_mode==JsWaveOven.JS_WM_WAVE_ZUHE){
            		datalist.clear();
            		addListZH();
            		myAdapter.notifyDataSetChanged();            		
            	}
    			dialog.dismiss();
    		}
    	};
    	dialog.setOnClickListener(listener);
    	dialog.show();  	
    }    
    /**
     * Stores the picked combination type, resets skType to 1 so the grill row starts at its first
     * label, then rebuilds the list in the new layout.
     */
    private   void showZuheTypeDialog(final TextView oper_desp){
    	StripDialog dialog = new StripDialog(this);
    	final String[] lables = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_work_type_zuhe);
    	final  int color = getResources().getColor(R.color.main_blue);
        final int[] colors = {color,color,color};
        dialog.setItems(lables, colors);
        StripDialog.ItemOnClickListener listener=new StripDialog.ItemOnClickListener() {
    		
    		@Override
    		public void onItemClick(StripDialog dialog, String text, int witch) {
    			zhType=(byte) (witch+1);
    			skType=1;
        		datalist.clear();
        		addListZH();
        		myAdapter.notifyDataSetChanged();
        		oper_desp.setText(lables[witch]);
    			dialog.dismiss();
    		}
    	};
    	dialog.setOnClickListener(listener);
    	dialog.show();  	
    } 
	/**
	 * Only events for this page's handle count. Events 1, 2, 3, 11 and 4 reread the device and
	 * recheck status. 1297 shows success and closes the page only after an execute. 1298 shows
	 * failure and leaves the page open.
	 */
	@Override
	public void CallbackHandler(int event, int obj_handle, int callback_handle) {
		super.CallbackHandler(event, obj_handle, callback_handle);
		if (this.handle == obj_handle) {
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
				if(isExe){
					finish();
				}
				break;

                case 1298:
                    AlertToast.showAlert(this, getString(R.string.common_fail));
                    break;
			}

		}
	}
	
}
