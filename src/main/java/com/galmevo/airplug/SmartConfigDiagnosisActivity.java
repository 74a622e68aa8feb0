/*
 * Lists device types in a two-column grid under a title header and sends the chosen one into the
 * AP setup flow. A tap stores the item's position as the device type in this page's own extras.
 * Two types go straight back to the caller with the start-AP flag. The others open the AP guide
 * page for a result with those same extras, so the SSID and password pass through. Any guide
 * result that is not cancelled is handed back unchanged and this page closes, so the guide's flags
 * reach the caller directly.
 */
package com.galmevo.airplug;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnezo.devtype.WuDev;
import com.ixnezo.drawable.DottedLineDrawable;
import com.ixnezo.view.HeaderGridView;

/**
 * 配网问题诊断页面，提供常见的配网问题，供用户检查使用
 *
 */
public class SmartConfigDiagnosisActivity extends BaseActivity {
    
    /**
     * Result flag telling the caller to start AP-mode setup; set here for direct picks and by the
     * guide page's light-page confirm.
     */
    public static final String SF_CONFIG_START_AP = "com.galmevo.config.diagnosis.startap";
    // 配网设备类型
    public static final String SF_DEV_TYPE = "com.galmevo.config.diagnosis.page";
    // 关闭所有配网帮助页
    public static final String SF_FINISH_ALL_PAGE = "com.galmevo.config.diagnosis.finish";

    /**
     * Request code for opening this page and SmartConfigApGuideActivity. Their results come back
     * through onActivityResult.
     */
    public static final int SF_REQUEST_CODE = 0x1001;

    /**
     * Column count; also passed to each item's background drawable along with the item count.
     */
    private int mNumColum;
    private int mItemTextSize, mLineWidth, mItemHeight, mItemIcSize,
                mLineColor, mItemTextColor, mPressedColor, mItemIcPadding,
                mListTitleTextSize, mListTitleTextColor, mListTitleHeight, mListTitleTextRes;
    /**
     * Extras from the launching intent, updated on each tap and passed on whole.
     */
    private Bundle mExtra;
    private HeaderGridView mHeaderGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNumColum = 2;
        mExtra = getIntent().getExtras();
        // 初始化一些页面使用的大小尺寸资源
        initPageResource();
        setPageContent();
        setTitle(R.string.config_problem_diagnosis);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 检查返回数据，是否需要关闭页面
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Text sizes are read as pixels and later applied with COMPLEX_UNIT_PX so they are not scaled
     * a second time.
     */
    private void initPageResource() {
        Resources rs = getResources();
        mListTitleTextSize = rs.getDimensionPixelSize(R.dimen.config_dev_list_title_text_size);
        mListTitleTextColor = rs.getColor(R.color.dialog_text_grayer);
        mListTitleTextRes = R.string.config_dev_type_confirm;
        mListTitleHeight = rs.getDimensionPixelSize(R.dimen.config_dev_list_title_height);
        mItemTextColor = rs.getColor(R.color.dark);
        mItemHeight = rs.getDimensionPixelSize(R.dimen.config_dev_list_item_height);
        mItemTextSize = rs.getDimensionPixelSize(R.dimen.config_dev_list_item_text_size);
        mItemIcSize = rs.getDimensionPixelSize(R.dimen.config_dev_list_item_ic_size);
        mItemIcPadding = rs.getDimensionPixelSize(R.dimen.config_dev_list_item_ic_padding);
        mLineWidth = rs.getDimensionPixelSize(R.dimen.line_thickness_thin);
        mLineColor = rs.getColor(R.color.deep_gray_line);
        mPressedColor = rs.getColor(R.color.main_color);
    }
    
    private void setPageContent() {
        mHeaderGridView = new HeaderGridView(this);
        RelativeLayout rLayout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        rLayout.setGravity(Gravity.CENTER);
        textView.setTextColor(mListTitleTextColor);
        textView.setText(mListTitleTextRes);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mListTitleTextSize);
        rLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Header rows inside the grid need AbsListView params; the title row spans the full width
        // at the title height.
        rLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mListTitleHeight));
        
        mHeaderGridView.setNumColumns(mNumColum);
        mHeaderGridView.setBackgroundColor(Color.WHITE);
        mHeaderGridView.addHeaderView(rLayout);
        mHeaderGridView.setAdapter(new DeviceListAdapter());
        setContentView(mHeaderGridView);
    }
    
    /**
     * Positions 0 to 4 map to device images. Any other position gives 0, which setItemImageView
     * treats as no icon, so the last cell shows text only.
     */
    private int getItemImageResId(int position) {
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.drawable.smart_config_list_wukong;
                break;
            case 1:
                resId = R.drawable.smart_config_list_wukong_enh;
                break;
            case 2:
                resId = R.drawable.smart_config_list_magiclight;
                break;
            case 3:
                resId = R.drawable.smart_config_list_wuneng;
                break;
            case 4:
                resId = R.drawable.smart_config_list_gateway;
                break;
        }
        return resId;
    }
    
    /**
     * Position 5 and beyond keep the other-device text.
     */
    private int getItemTextResId(int position) {
        int resId = R.string.config_dev_type_other;
        switch (position) {
            case 0:
                resId = R.string.slave_808;
                break;
            case 1:
                resId = R.string.slave_wukong_enhance;
                break;
            case 2:
                resId = R.string.lede_panel_title;
                break;
            case 3:
                resId = R.string.slave_101;
                break;
            case 4:
                resId = R.string.rf_gateway;
                break;
        }
        return resId;
    }
    
    private class DeviceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Six cells: five device entries plus one other entry; buildItemBgDrawable passes the
            // same count of 6.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DottedLineDrawable dld = buildItemBgDrawable(position);
            LinearLayout lLayout = new LinearLayout(SmartConfigDiagnosisActivity.this);
            lLayout.setOrientation(LinearLayout.VERTICAL);
            lLayout.setGravity(Gravity.CENTER);
            lLayout.setBackgroundDrawable(dld);
            // Grid children need AbsListView params; width fills the column and height is the
            // fixed item height.
            lLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
            dld.setTargetViewDrawable(lLayout);
            
            setItemImageView(lLayout, getItemImageResId(position));
            setItemTextView(lLayout, getItemTextResId(position));
            setItemClickLisnter(lLayout, position);
            return lLayout;
        }

        private void setItemClickLisnter(View v, final int position) {
            v.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The grid position itself is stored as the device type, so the item order
                    // decides which WuDev type the guide page and the caller see.
                    mExtra.putInt(SF_DEV_TYPE, position);
                    // 第2项和最后一项（其他设备）不跳转，设置参数返回到上一页
                    if (position == WuDev.SF_REAL_DEV_TYPE_MAGICLIGHT || position == WuDev.SF_REAL_DEV_TYPE_OTHER) {
                        mExtra.putBoolean(SF_CONFIG_START_AP, true);
                        intent.putExtras(mExtra);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Other types open the guide with the updated extras; its result arrives
                        // in onActivityResult.
                        intent.setClass(SmartConfigDiagnosisActivity.this, SmartConfigApGuideActivity.class);
                        intent.putExtras(mExtra);
                        startActivityForResult(intent, SF_REQUEST_CODE);
                    }
                }
            });
        }
        
        private void setItemImageView(ViewGroup parent, int resId) {
            // A resource ID of 0 means no image, so no view is added and the text sits alone.
            if (resId != 0) {
                ImageView img = new ImageView(SmartConfigDiagnosisActivity.this);
                img.setImageResource(resId);
                img.setPadding(mItemIcPadding, mItemIcPadding, mItemIcPadding, mItemIcPadding);
                parent.addView(img, mItemIcSize, mItemIcSize);
            }
        }
        
        private void setItemTextView(ViewGroup parent, int resId) {
            TextView textView = new TextView(SmartConfigDiagnosisActivity.this);
            textView.setText(resId);
            textView.setTextColor(mItemTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
            parent.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
        private DottedLineDrawable buildItemBgDrawable(int position) {
            // Dotted lines are off, the pressed color gives the tap highlight, and the line width
            // and color style the cell border.
            DottedLineDrawable dld = new DottedLineDrawable(getBaseContext());
            dld.setDottedLineEnable(false);
            dld.setStatePressed(true, mPressedColor);
            dld.setStrokeWidth(mLineWidth);
            dld.setLineColor(mLineColor);
            // Passes the same item count of 6 as getCount, along with this position and the column
            // count.
            DottedLineDrawable.warpDottedLineDrawable(6, position, mNumColum, dld);
            return dld;
        }
        
    }
    
}
