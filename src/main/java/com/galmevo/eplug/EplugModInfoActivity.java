/*
 * Lets the user set a device's nickname and password, plus a 17-character bar code when the
 * device's type class is HtchpDev. onCreate reads the intent extras, looks up the device and
 * prefills the fields. The confirm button goes through baseViewOnClickListerCallBack to
 * onClickMod, which checks the input and calls doModify to send the change requests. Each
 * requested field is marked START; CallbackHandler later sets it to SUCESS or FAIL. doEvent acts
 * only once no field is still START: it shows the failures and resets, or it opens the next page.
 */
package com.galmevo.eplug;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.Slave;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UIHelper;
import com.ixnezo.common.UserManager;
import com.ixnezo.devtype.HtchpDev;
import com.ixnezo.devtype.ShareData;
import com.ixnezo.devtype.WuDev;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.Log;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.CustomSlidDialog;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.R;

import java.io.UnsupportedEncodingException;

public class EplugModInfoActivity extends BaseActivity {
    /**
     * Intent extra key for the page class opened after success; when it is absent, doEvent opens
     * the device's control page instead.
     */
    public static final String CLASS_NAME = "class_name";
    public static final String SLAVE_DEV_NAME_STRING = "slave_dev_name";
    /**
     * Byte limit on the UTF-8 nickname, used only when the configured vendor id matches none of
     * the three ids checked in checkInput.
     */
    private static final int MAX_NICKNAME_LEN = 15;
    /**
     * checkInput reports this password as an error, but the dialog in showDefPasswordNotice still
     * lets the user keep it.
     */
    private static String defPasswd = "123456";

    private EditText etDevSn;
    private EditText etDevName;
    private EditText etDevPwd;
    private EditText etDevBarCode;

    private Button btnDonotMatch;
    private Button btnOtherWayMatch;
    private Button btnCloudMatch;
    private LinearLayout llBarCode;

    private RelativeLayout rl_info_page;

    /**
     * Read from the "handle" intent extra, default 0. For phone users it is passed to
     * CLib.DevLookup; otherwise it is used to find a user whose master device is edited.
     */
    private int devHandle = 0;
    private String slaveDevName = "";

    /**
     * Per-field progress: NONE means nothing was requested, START means a request was sent and its
     * callback is awaited, and SUCESS/FAIL are set only by CallbackHandler.
     */
    private enum MOD_STATE{NONE, START, SUCESS, FAIL};
    private String NextPageClassName = null;
    private MOD_STATE modNickname = MOD_STATE.NONE;
    private MOD_STATE modPasswd = MOD_STATE.NONE;
    private MOD_STATE modBarCOde = MOD_STATE.NONE;

    /**
     * Set by refreshViews; doModify looks it up again if it is still null.
     */
    private DevInfo dev = null;

    /**
     * Set only by initHtchpView. It controls the bar code row, the 17-character check, the binding
     * request and whether bar code state is awaited.
     */
    private boolean isHtchp = false;

    @Override
    protected void initSubView() {
        super.initSubView();
        etDevSn = (EditText) findViewById(R.id.edit_socket_sn);
        etDevName = (EditText) findViewById(R.id.edit_socket_name);
        etDevPwd = (EditText) findViewById(R.id.edit_socket_pwd);
        etDevBarCode = (EditText) findViewById(R.id.edit_stripe_code);
        rl_info_page = (RelativeLayout) findViewById(R.id.rl_smart_socket_info_entry);

        btnCloudMatch = (Button) findViewById(R.id.btn_begin_match);
        btnOtherWayMatch = (Button) findViewById(R.id.btn_otherway_match);
        btnDonotMatch = (Button) findViewById(R.id.btn_pass_and_next_match);
        llBarCode = (LinearLayout) findViewById(R.id.layout_bar_code);

        // etDevSn默认禁止编辑
        etDevSn.setInputType(InputType.TYPE_NULL);
        etDevSn.setEnabled(false);
        // etDevName默认提示内容
        etDevName.setText("");
        etDevName.setHint(R.string.hint_nickname);
        // etDevPwd默认提示内容
        etDevPwd.setHint(R.string.hint_passwd);
        // etDevBarCode默认提示内容
        etDevBarCode.setHint(R.string.hint_stripe_code);
        // 一些固定的button状态
        btnDonotMatch.setVisibility(View.GONE);
        btnOtherWayMatch.setVisibility(View.GONE);
        btnCloudMatch.setText(R.string.common_ok);
        // button增加点击处理函数
        setSubViewOnClickListener(btnCloudMatch);
    }
    
    /**
     * Returns the first error message, or null when the input is valid. The default-password check
     * comes last, so that message is returned only when all other checks pass; onClickMod relies
     * on this to show the dialog instead of a toast.
     */
    private String checkInput() {
        String nickname = etDevName.getText().toString();
        String passwd = etDevPwd.getText().toString();
        String barCode = etDevBarCode.getText().toString();

        if (nickname.length() == 0) {
        	return getString(R.string.eplug_modinfo_nickname_empty);
        }
        // Length is counted in UTF-8 bytes, not characters: five 3-byte characters make 15 bytes
        // and pass the default limit of 15, while six make 18 and are rejected.
        int len = 0;
		try {
			len = nickname.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			return getString(R.string.eplug_modinfo_nickname_invalid);
		}
		// The byte limit depends on the configured vendor id: 24, 32 or 18 for the three ids
		// checked, otherwise MAX_NICKNAME_LEN.
		if(Config.getInstance(this).airplug_vendorid.equals("yuetu")) {
			if (len > 24) {
				return getString(R.string.eplug_modinfo_nickname_toolong);
			}
		} else if(Config.getInstance(this).airplug_vendorid.equals("zsyj")) {
			if (len > 32) {
				return getString(R.string.eplug_modinfo_nickname_toolong);
			}
		} else if(Config.getInstance(this).airplug_vendorid.equals("gomon")) {
			if (len > 18) {
				return getString(R.string.eplug_modinfo_nickname_toolong);
			}
		} else {
			if (len > MAX_NICKNAME_LEN) {
				return getString(R.string.eplug_modinfo_nickname_toolong);
			}
		}

        if (passwd.length() == 0) {
        	return getString(R.string.eplug_modinfo_passwd_empty);
        }
        
        // For bar code devices the code must be exactly 17 characters; the "X" in the message is
        // replaced with 17.
        if(isHtchp && (0 == barCode.length() || barCode.length() != 17)) {
        	return getString(R.string.plug_modinfo_barcode_empty).replace("X", String.valueOf(17));
        }

        if (passwd.equals(defPasswd)) {
        	 return getString(R.string.eplug_modinfo_passwd_is_def);
        }
        return null;
    }
    
    /**
     * The negative button clears the password field and focuses it for retyping. The positive
     * button sends the changes unchanged through doModify.
     */
    private void showDefPasswordNotice() {   	
    	final CustomSlidDialog cDialog = CustomSlidDialog.msgDefualtDialog(this);	
	    cDialog.setCancelable(true);
	    cDialog.setTitle(getString(R.string.smart_config_mode_change));
	    cDialog.setMsg(getString(R.string.eplug_modinfo_passwd_is_def));
	    cDialog.setCanceledOnTouchOutside(true);
	    
	    cDialog.setNegativeButton(getString(R.string.eplug_modinfo_dialog_yes), new View.OnClickListener() {	
		    @Override
		    public void onClick(View v) {
		    	etDevPwd.setText("");
		    	etDevPwd.setFocusableInTouchMode(true);
		    	etDevPwd.requestFocus();
		        cDialog.dismiss();
		    }
	    });
	    
	    cDialog.setPositiveButton(getString(R.string.eplug_modinfo_dialog_no), new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        doModify();
		        cDialog.dismiss();
		    }
	    });       
	    cDialog.show();	
    }
    
    /**
     * Sends the binding request only for bar code devices with a non-empty code. A non-zero return
     * shows a toast and leaves modBarCOde at NONE, so checkMod does not wait for it; a zero return
     * marks it START until event 1297 or 1298 arrives.
     */
    private void bindBarCode() {
    	String barCode = etDevBarCode.getText().toString();
    	if(isHtchp && 0 < barCode.length()) {
    		int ret = CLib.ClTbBindDevBarCode(dev.handle, barCode);
    		if(0 != ret) {
    			AlertToast.showAlertCenter(this, "ddfji");
    		} 
    		else {
    			modBarCOde = MOD_STATE.START;
    		}
    	}
    }

    private void doModify() {
        final String nickname;
        final String passwd;
        // Repeats the lookup from refreshViews in case the device was not found when the page was
        // created.
        if(null == dev) {
        	if(isPhoneUser) {
            	dev = CLib.DevLookup(devHandle);
            }
            else {
            	UserInfo user = UserManager.sharedUserManager().findUserByHandle(devHandle);
    			if(null != user) {
    				dev = user.getMasterDeviceInfo();
    			}
            }
        }

        // 设备异常，比如已经删除
        if (dev == null) {
            AlertToast.showAlertCenter(this, getString(R.string.eplug_modinfo_dev_not_find));
            finish();
            return;
        }
        nickname = etDevName.getText().toString();
        passwd = etDevPwd.getText().toString();

        // Each state is set to START before its request is sent, so checkMod treats the field as
        // pending until its callback arrives.
        if(nickname.length() > 0) {
        	modNickname = MOD_STATE.START;
        	CLib.ClUserModifyNickname(dev.handle, nickname);
        }
        if(passwd.length() > 0) {
        	modPasswd = MOD_STATE.START;
        	CLib.ClUserModifyPassword(dev.handle, passwd);
        }
        bindBarCode();
        hideSoftware();
    }
    
    /**
     * Runs only while nothing has been requested. After a failure doEvent resets the states to
     * NONE, so a retry is possible; after full success the states stay SUCESS and further clicks
     * do nothing.
     */
    public void onClickMod(View v) {
    	if (modNickname == MOD_STATE.NONE && 
    			modPasswd == MOD_STATE.NONE &&
    			(!isHtchp || modBarCOde == MOD_STATE.NONE)) {
    		String failStr = checkInput();
    		if (failStr != null) {
    			// The returned message is compared to the default-password text to choose the
    			// dialog over a plain toast.
    			if (failStr.equals(getString(R.string.eplug_modinfo_passwd_is_def))) {
    				showDefPasswordNotice();
    			} else {
    				AlertToast.showAlertCenter(this, failStr);
    			}
    		} else {
    			doModify();
    		}
    		
    		
    	}
    }

	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		if (null != v) {
			final int resid = v.getId();
			switch (resid) {

			case R.id.btn_begin_match:
				onClickMod(v);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Asks the shared device-type callback for the type class; only an HtchpDev turns on the bar
	 * code row.
	 */
	private void initHtchpView() { 	
		if(null != dev) {
			WuDev wuDev = ShareData.getDevTypeCallback().getDevTypeClass(dev);
	    	if(null != wuDev && wuDev instanceof HtchpDev) {
	    		isHtchp = true;
	    		llBarCode.setVisibility(View.VISIBLE);
	    	}  	
		}
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.smart_socket_edit_info_entry);
    	// initData must run first because it sets devHandle, which refreshViews needs to find dev;
    	// initHtchpView in turn needs dev.
    	initData();
    	refreshViews();
    	initHtchpView();
    	AppStyleManager.setBtnClickSelectorStyle(this, btnCloudMatch);
    	AppStyleManager.setEditTextStyle(this, etDevName, etDevSn, etDevPwd);
    	
    	if(null != dev) {
    		etDevName.setText(ShareData.getDevTypeCallback().getGroupTextRid(dev.sub_type, dev.ext_type));
    		// For IJ_835_JS devices the group name is replaced by a per-ext_type name; any other
    		// ext_type leaves the field empty.
    		if(Slave.IJ_835_JS == dev.sub_type) {
    	    	String nickName = "";
        		switch (dev.ext_type) {
    			case Slave.ETYPE_835_JS1:
    				nickName = getString(R.string.js_dev_type1);
    				break;
    			case Slave.ETYPE_835_JS2:
    				nickName = getString(R.string.js_dev_type2);
    				break;
    			case Slave.ETYPE_835_JS3:	
    				nickName = getString(R.string.js_dev_type3);
    				break;
    			}
        		etDevName.setText(nickName);
    		}
    	}
    }

    private void initDefNickname() {
        if (NextPageClassName == null) {
            etDevName.setText(R.string.slave_101);
        } else {
            etDevName.setText(slaveDevName);
        }
    }

    private void initData() {
        setTitleVisibility(true);
        setTitle(getString(R.string.e_plug_info_title));
        Intent intent = getIntent();
        devHandle = intent.getIntExtra("handle", 0);

        NextPageClassName = intent.getStringExtra(CLASS_NAME);

        // A missing extra becomes "" so later use never sees null.
        slaveDevName = intent.getStringExtra(SLAVE_DEV_NAME_STRING);
        if (null == slaveDevName) {
            slaveDevName = "";
        }
        setPageHideSoftWare();
    }

    /**
     * dev stays null if the lookup finds nothing, and the serial field is then left blank.
     */
    private void refreshViews() {
    	if(isPhoneUser) {
        	dev = CLib.DevLookup(devHandle);
        }
        else {
        	UserInfo user = UserManager.sharedUserManager().findUserByHandle(devHandle);
			if(null != user) {
				dev = user.getMasterDeviceInfo();
			}
        }
        if (dev != null) {
            etDevSn.setText(Long.toString(dev.sn));
        }
    }

    private void setPageHideSoftWare() {
        rl_info_page.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                // Consuming ACTION_DOWN makes the later events of the same touch come to this
                // listener, and those are passed on as clicks.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftware();
                    ret = true;
                } else {
                    v.performClick();
                }
                return ret;
            }
        });
    }

    private void hideSoftware() {
        InputMethodManager immManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && immManager != null) {
            immManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false while any awaited field is still START; bar code state counts only for
     * HtchpDev. For example, nickname SUCESS with password START returns false, so doEvent waits
     * for the password callback.
     */
    private boolean checkMod() {
    	boolean ret = true;
    	if(isHtchp) {
    		if (modPasswd == MOD_STATE.START || 
    				modNickname == MOD_STATE.START||
    				modBarCOde == MOD_STATE.START) {
    			ret = false;
    		}
    	}
    	else {
    		if (modPasswd == MOD_STATE.START || 
    				modNickname == MOD_STATE.START) {
    			ret = false;
    		}
    	}
    	
    	return ret;
    }

    /**
     * Runs after every callback but acts only once all fields are settled. Failure messages are
     * joined with spaces and shown, and all states are reset. With no failures, it opens
     * NextPageClassName with the handle, or the device control page if dev is known, and then
     * finishes.
     */
    private void doEvent() {
        if (checkMod()) {
            String failString = "";
            if (modPasswd == MOD_STATE.FAIL) {
                failString += getString(R.string.sys_settings_pwd_fail);
            }
            if (modNickname == MOD_STATE.FAIL) {
            	if(failString.length() > 0) failString += " ";
                failString += getString(R.string.sys_settings_nickname_fail);
            }
            
            if (isHtchp && modBarCOde == MOD_STATE.FAIL) {
                if(failString.length() > 0) failString += " ";
                failString += getString(R.string.sys_settings_barcode_fail);
            }
            
            if (failString.length() > 0) {
                AlertToast.showAlertCenter(this, failString);
                modPasswd = MOD_STATE.NONE;
                modNickname = MOD_STATE.NONE;
                modBarCOde = MOD_STATE.NONE;
            } else {
            	if(NextPageClassName != null) {
            		Bundle bundle = new Bundle();
                    bundle.putInt("handle", devHandle);
                    UIHelper.showPage(this, NextPageClassName, bundle);
                    finish();
            	}
            	else if (null != dev){
            		Bundle b = new Bundle();
            		b.putInt("handle", devHandle);
            		ShareData.getDevTypeCallback().gotoControlPage(dev.sub_type, dev.ext_type, this, b);
                    finish();
                }
                
            }
        }
    }

    @Override
    protected void CallbackHandler(int event, int obj_handle, int err_no) {
        super.CallbackHandler(event, obj_handle, err_no);
        Log.Activity.d("mod, event = " + event + " err = " + err_no);
        switch (event) {
            // password modified
            case 5:
            	// Saves the stored user info after the password change succeeds, before the state
            	// is updated.
            	UserManager.sharedUserManager().saveAllUserInfo(this);
                modPasswd = MOD_STATE.SUCESS;
                doEvent();
                break;

            // password modification failed
            case 6:
                modPasswd = MOD_STATE.FAIL;
                doEvent();
                break;

            // nickname modified
            case 7:
            // Both event codes count as nickname success and also save the user info.
            case 1214:
                UserManager.sharedUserManager().saveAllUserInfo(this);
                modNickname = MOD_STATE.SUCESS;
                doEvent();
                break;

            // nickname modification failed
            case 8:
            case 1260:
                modNickname = MOD_STATE.FAIL;
                doEvent();
                break;
                
            // bar code bound
            case 1297:
            	modBarCOde = MOD_STATE.SUCESS;
            	doEvent();
            	break;
            // bar code binding failed
            case 1298:
            	modBarCOde = MOD_STATE.FAIL;
            	doEvent();
            	break;

            default:
                break;
        }
    }
}
