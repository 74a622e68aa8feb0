/*
 * Shows a two-state help screen for AP-mode network setup. The light page asks whether the
 * device's indicator looks as pictured. The Wi-Fi page shows the SSID and password from the
 * launching intent and offers to try again. Extras and resources are read before the layout is
 * set, and initSubView then wires the views and opens on the light page. switchPageStatus sets
 * mPageStatus and redraws the title, button texts and center icon, and setDevAnim starts or pauses
 * the light's blink or GIF to match; the buttons close the screen through setResult with flags for
 * the caller.
 */
package com.galmevo.airplug;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnezo.devtype.WuDev;
import com.ixnezo.utils.ViewUtils;
import com.ixnezo.view.GifMovieView;

/**
 * AP模式配网帮助页面，展示一些AP模式配网过程中一些可能存在的问题，供用户检查使用
 *
 */
public class SmartConfigApGuideActivity extends BaseActivity {
    
    // 是否显示的是LED使用帮助页面
    private final int PAGE_STATUS_LED = 1;
    // 是否显示的是WIFI问题帮助页面
    private final int PAGE_STATUS_WIFI = 2;
    // 动画的时间
    private final int F_ANIM_DURATION = 300;

    /**
     * Fades the LED overlay out and in; setDevAnim drives it only while gmvCenter is null.
     */
    private Animation mAlphaAnim;
    private ViewGroup vgPageRoot;
    /**
     * Created lazily by setLedPageCenterIcon for the enhanced device type only; its being null is
     * how setDevAnim chooses between the GIF and the fade.
     */
    private GifMovieView gmvCenter;
    private ImageView imgvCenterIcon, imgvCenterLed;
    /**
     * One params object shared by the center image and the GIF view; each page switch rewrites its
     * width and height to that page's icon size.
     */
    private RelativeLayout.LayoutParams mCenterLayoutParam;
    
    private int mCenterLedIconSize;
    private int mCenterWifiIconSize;
    
    private int mPositiveBtnNormalBgColor, mNegativeBtnNormalBgColor, mBtnPressedBgColor;
    private Button btnConfirm, btnCancel;
    private TextView tvConfigDiagnosisTitle, tvConfigDiagnosisSsidPwdInfo;

    /**
     * Device type from the extras, fixed for the page's life; it picks the title words, the images
     * and whether a GIF is shown.
     */
    private int mConfigDevType;
    private String mSsidStr, mPasswordStr;
    // 设置页面资源ID
    private int mPosBtnLedPageText, mNegBtnLedPageText;
    private int mPosBtnWifiPageText, mNegBtnWifiPageText;
    private int mPageStatus = PAGE_STATUS_LED;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras and resources are loaded before the layout so the device type, colors and sizes
        // are ready when initSubView builds backgrounds and the center icon from them.
        getExtraData();
        initPageResource();
        setContentView(R.layout.activity_smart_config_guide);
    }

    @Override
    protected void initSubView() {
        super.initSubView();
        vgPageRoot = (ViewGroup) findViewById(R.id.config_dev_led_page);
        tvConfigDiagnosisTitle = (TextView) findViewById(R.id.txv_config_diagnosis_title);
        tvConfigDiagnosisSsidPwdInfo = (TextView) findViewById(R.id.txv_config_diagnosis_ssid_pwd);
        imgvCenterIcon = (ImageView) findViewById(R.id.imgv_config_diagnosis_center_ic);
        imgvCenterLed = (ImageView) findViewById(R.id.imgv_config_diagnosis_center_led);
        // Copies the icon's layout params into RelativeLayout form so CENTER_IN_PARENT can be
        // added, and the same object is reused for both pages and the GIF view.
        mCenterLayoutParam = new RelativeLayout.LayoutParams(imgvCenterIcon.getLayoutParams());
        mCenterLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        btnConfirm = (Button) findViewById(R.id.btn_config_positive);
        btnCancel  = (Button) findViewById(R.id.btn_config_negative);
        setSubViewOnClickListener(btnConfirm);
        setSubViewOnClickListener(btnCancel);
        
        // 创建一个带点击效果的Drawable，并设置为positive按钮的背景Drawable
        btnConfirm.setBackgroundDrawable(
                ViewUtils.buildColorBackgroundDrawable(0, 0
                        , mBtnPressedBgColor, mPositiveBtnNormalBgColor));
        // 创建一个带点击效果的Drawable，并设置为negative按钮的背景Drawable
        btnCancel.setBackgroundDrawable(
                ViewUtils.buildColorBackgroundDrawable(0, 0
                        , mBtnPressedBgColor, mNegativeBtnNormalBgColor));
        
        // 创建动画
        mAlphaAnim = new AlphaAnimation(1.0f, 0.0f);
        // REVERSE with INFINITE repeats fades the overlay out over F_ANIM_DURATION and back in
        // again, so one full blink takes 600 ms.
        mAlphaAnim.setRepeatMode(Animation.REVERSE);
        mAlphaAnim.setRepeatCount(Animation.INFINITE);
        mAlphaAnim.setDuration(F_ANIM_DURATION);
        // Attaching and then cancelling leaves the animation bound to the LED view but idle until
        // setDevAnim(true) resets and starts it.
        imgvCenterLed.setAnimation(mAlphaAnim);
        mAlphaAnim.cancel();
        
        switchPageStatus(PAGE_STATUS_LED);
        setDevAnim(true);
    }
    
    @Override
    protected void onBackBtnClick() {
        // backPage consumes back on the Wi-Fi page; the normal back action runs only on the light
        // page.
        if (!backPage()) {
            super.onBackBtnClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (!backPage()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // page状态是LED页面，才去打开动画
        if (mPageStatus == PAGE_STATUS_LED) {
            setDevAnim(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses whichever animation is active while the screen is hidden; onStart resumes it only
        // on the light page.
        setDevAnim(false);
    }

    @Override
    protected void baseViewOnClickListerCallBack(View v) {
        super.baseViewOnClickListerCallBack(v);
        int id = v.getId();
        if (id == R.id.btn_config_positive) {
            Intent intentBack = new Intent();
            intentBack.putExtra(SmartConfigDiagnosisActivity.SF_DEV_TYPE, mConfigDevType);
            // LED指示灯页面，设置确定操作需要返回一些数据
            if (mPageStatus == PAGE_STATUS_LED) {
                intentBack.putExtra(SmartConfigDiagnosisActivity.SF_CONFIG_START_AP, true);
            }
            // RESULT_OK differs from RESULT_CANCELED, so SmartConfigDiagnosisActivity passes this
            // result on and finishes as well.
            setResult(RESULT_OK, intentBack);
            finish();
        } else if (id == R.id.btn_config_negative) {
            if (mPageStatus == PAGE_STATUS_LED) {
                // No on the light page moves to the Wi-Fi page and stops the blink, since that
                // page has no LED overlay.
                switchPageStatus(PAGE_STATUS_WIFI);
                setDevAnim(false);
            } else {
                // 关掉所有的配网帮助页
                Intent intentBack = new Intent();
                intentBack.putExtra(SmartConfigDiagnosisActivity.SF_FINISH_ALL_PAGE, true);
                setResult(RESULT_OK, intentBack);
                finish();
            }
        }
    }
    
    /**
     * 初始化页面中所有资源
     */
    private void initPageResource() {
        // Sizes are read as pixels so they can go straight into layout params; button texts are
        // kept as resource IDs for setText.
        Resources rs = getResources();
        mCenterLedIconSize = rs.getDimensionPixelSize(R.dimen.control_tv_center_bg);
        mCenterWifiIconSize = rs.getDimensionPixelSize(R.dimen.control_large);
        mPositiveBtnNormalBgColor = rs.getColor(R.color.main_blue);
        mNegativeBtnNormalBgColor = rs.getColor(R.color.main_blue_light);
        mBtnPressedBgColor        = rs.getColor(R.color.main_blue_lighter);
        mPosBtnLedPageText = R.string.common_yes;
        mPosBtnWifiPageText = R.string.try_again;
        mNegBtnLedPageText  = R.string.common_no;
        mNegBtnWifiPageText = R.string.smart_config_mode_change_negtivie;
    }
    
    /**
     * 获取页面使用到的参数
     */
    private void getExtraData() {
        Bundle extra = getIntent().getExtras();
        // A missing type defaults to 0; the SSID and password are shown only on the Wi-Fi page.
        mConfigDevType = extra.getInt(SmartConfigDiagnosisActivity.SF_DEV_TYPE, 0);
        mSsidStr = extra.getString("ssid");
        mPasswordStr = extra.getString("password");
    }
    
    /**
     * 在Activity走后退流程时检查页面，是否需要切换AP配网引导页面
     * 
     * @return true 表示已在页面内处理后退
     */
    private boolean backPage() {
        boolean result = true;
        // LED页面不处理后退
        if (mPageStatus == PAGE_STATUS_LED) {
            result = false;
        } else {
            // 未在LED的页面点击后退:切换到LED设备的使用帮助页面
            switchPageStatus(PAGE_STATUS_LED);
            setDevAnim(true);
        }
        return result;
    }
    
    /**
     * 设置设备图标动画状态，静/动
     */
    private void setDevAnim(boolean start) {
        // A GIF view exists only for the enhanced type, so it is paused or resumed directly.
        // Otherwise the fade is reset to its start before starting, or cancelled.
        if (gmvCenter != null) {
            gmvCenter.setPaused(!start);
        } else {
            if (start) {
                mAlphaAnim.reset();
                mAlphaAnim.start();
            } else {
                mAlphaAnim.cancel();
            }
        }
    }
    
    /**
     * 切换到指定的页面，1 代表LED类设备帮助页面，2 代表WIFI类帮助页面
     */
    private void switchPageStatus(int status) {
        // The status is stored first because getDiagnosisTitleString reads it; a value other than
        // the two page constants changes only the title.
        mPageStatus = status;
        tvConfigDiagnosisTitle.setText(getDiagnosisTitleString());
        if (mPageStatus == PAGE_STATUS_LED) {
            tvConfigDiagnosisSsidPwdInfo.setVisibility(View.GONE);
            btnConfirm.setText(mPosBtnLedPageText);
            btnCancel.setText(mNegBtnLedPageText);
            setLedPageCenterIcon();
            setTitle(R.string.config_led_diag_page_title);
        } else if (mPageStatus == PAGE_STATUS_WIFI) {
            // Builds two lines: the SSID label and SSID, then the password label and password.
            StringBuilder ssidAndPwd = new StringBuilder();
            ssidAndPwd.append(getString(R.string.smart_config_null_pwd_msg_ssid))
                    .append(mSsidStr).append("\n")
                    .append(getString(R.string.smart_config_pwd_msg_pwd_desp))
                    .append(mPasswordStr);
            tvConfigDiagnosisSsidPwdInfo.setText(ssidAndPwd);
            tvConfigDiagnosisSsidPwdInfo.setVisibility(View.VISIBLE);
            btnConfirm.setText(mPosBtnWifiPageText);
            btnCancel.setText(mNegBtnWifiPageText);
            setWifiPageCenterIcon();
            setTitle(R.string.config_other_diag_page_title);
        }
    }
    
    /**
     * 设置LED页面中央图标
     */
    private void setLedPageCenterIcon() { 
        // Resizes the shared params. For the enhanced type the GIF view holds this same object;
        // for other types they are applied to the center image below.
        mCenterLayoutParam.width = mCenterLedIconSize;
        mCenterLayoutParam.height = mCenterLedIconSize;
        // 设置gif图片
        if (mConfigDevType == WuDev.SF_REAL_DEV_TYPE_ENHANCE_WUKONG) {
            // The GIF view is built and added to the root once; later visits only show it again.
            if (gmvCenter == null) {
                gmvCenter = new GifMovieView(this);
                vgPageRoot.addView(gmvCenter, mCenterLayoutParam);
                gmvCenter.setMovieResource(R.drawable.config_dev_wukong_enhance);
            } else {
                gmvCenter.setVisibility(View.VISIBLE);
            }
            imgvCenterIcon.setVisibility(View.GONE);
            imgvCenterLed.setVisibility(View.GONE);
        } else {
            // Other types stack the device image and a separate LED image, which the fade
            // animation blinks.
            imgvCenterIcon.setLayoutParams(mCenterLayoutParam);
            imgvCenterIcon.setImageResource(getCenterDevImageId());
            imgvCenterLed.setImageResource(getCenterLedImageId());
            imgvCenterLed.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置WIFI页面中央图标
     */
    private void setWifiPageCenterIcon() { 
        // Hides the LED overlay and any GIF, so only the Wi-Fi icon shows, at the larger Wi-Fi
        // size.
        mCenterLayoutParam.width = mCenterWifiIconSize;
        mCenterLayoutParam.height = mCenterWifiIconSize;
        imgvCenterIcon.setLayoutParams(mCenterLayoutParam);
        imgvCenterIcon.setImageResource(R.drawable.config_diagnosis_wifi_ic);
        imgvCenterIcon.setVisibility(View.VISIBLE);
        imgvCenterLed.setVisibility(View.GONE);
        if (gmvCenter != null) {
            gmvCenter.setVisibility(View.GONE);
            gmvCenter.setPaused(false);
        }
    }

    /** 获取诊断列表标题内容 */
    private String getDiagnosisTitleString() {
        String s = "";
        if (mPageStatus == PAGE_STATUS_LED) {
            StringBuilder sbAction = new StringBuilder();
            // Picks color and action words by device type; an unlisted type leaves them empty, so
            // XX is replaced by an empty string.
            switch (mConfigDevType) {
                case WuDev.SF_REAL_DEV_TYPE_WUKONG:
                case WuDev.SF_REAL_DEV_TYPE_GATEWAY:
                    sbAction.append(getString(R.string.config_led_page_title_red))
                            .append(getString(R.string.config_led_page_title_flicker));
                    break;
                case WuDev.SF_REAL_DEV_TYPE_ENHANCE_WUKONG:
                    sbAction.append(getString(R.string.config_led_page_title_blue))
                            .append(getString(R.string.config_led_page_title_move));
                    break;
                case WuDev.SF_REAL_DEV_TYPE_WUNENG:
                    sbAction.append(getString(R.string.config_led_page_title_green))
                            .append(getString(R.string.config_led_page_title_flicker));
                    break;
            }
            // Example: for the WUNENG type, the green word followed by the flicker word replaces
            // every XX in the title template.
            s = getString(R.string.config_led_page_title).replaceAll("XX", sbAction.toString());
        } else {
            s = getString(R.string.config_confirm_pwd);
        }
        return s;
    }
    
    /**
     * 获取设备中央图标ID
     * 
     * @return 设备中央图标ID
     */
    private int getCenterDevImageId() {
        // Unlisted types fall back to the plain device image, and so does the enhanced type, which
        // shows a GIF instead; getCenterLedImageId uses the same fallback.
        int rsId = R.drawable.config_dev_wukong;
        switch (mConfigDevType) {
            case WuDev.SF_REAL_DEV_TYPE_WUKONG:
                rsId = R.drawable.config_dev_wukong;
                break;
            case WuDev.SF_REAL_DEV_TYPE_WUNENG:
                rsId = R.drawable.config_dev_wuneng;
                break;
            case WuDev.SF_REAL_DEV_TYPE_GATEWAY:
                rsId = R.drawable.config_dev_gateway;
                break;
        }
        return rsId;
    }

    /**
     * 获取设备中央LED灯图标ID
     * 
     * @return 设备中央LED灯图标ID
     */
    private int getCenterLedImageId() {
        int rsId = R.drawable.config_dev_wukong_led;
        switch (mConfigDevType) {
            case WuDev.SF_REAL_DEV_TYPE_WUKONG:
                rsId = R.drawable.config_dev_wukong_led;
                break;
            case WuDev.SF_REAL_DEV_TYPE_WUNENG:
                rsId = R.drawable.config_dev_wuneng_led;
                break;
            case WuDev.SF_REAL_DEV_TYPE_GATEWAY:
                rsId = R.drawable.config_dev_gateway_led;
                break;
        }
        return rsId;
    }
    
}
