/*
 * Collects a name and description for this phone and sends a bind request for the user behind
 * `handle` through CLib. The launching intent supplies `handle`, `login_type`, `is_login` and
 * `is_phone`. `OnClickApply` builds a `BindPhoneItem` and calls `ClUserBindPhone`. The outcome
 * arrives later as numbered events in `CallbackHandler`, which shows a dialog or toast and usually
 * ends in `finishPage`. Leaving by the back key, the title back button or `finishPage` logs the
 * handle out whenever `is_login` is false.
 */
package com.galmevo.airplug;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnezo.clib.BindPhoneItem;
import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.utils.Log;
import com.ixnezo.view.AlertToast;
import com.ixnezo.view.EditTextWatcher;
import com.ixnezo.view.dialog.CustomDialog;
import com.ixnezo.view.dialog.CustomDialogInterface;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class BindPhoneApplytActivity extends BaseActivity {
	/**
	 * Rebuilt from the input fields on each tap of the apply button.
	 */
	BindPhoneItem bind_info;
	int handle;
	/**
	 * When false, every exit path calls `ClUserLogout(handle)`, so a session opened only for this
	 * screen does not stay behind.
	 */
	boolean is_login=false;
	String bind_txt;
	/**
	 * When true, `finishPage` calls `ClUserRelogin` after any logout.
	 */
	boolean is_phone=false;
	/**
	 * A value of 1 selects the `bind_my_phone` strings, and `DevInfo.LT_UNBIND` selects the
	 * wait-for-response dialog in `CallbackHandler`.
	 */
	int login_type;
	EditText phone_name;
	EditText phone_dec;
	Button button_apply;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private Bundle Extras;

	@Override
	protected void initSubView() {
		phone_name=(EditText) findViewById(R.id.editText_ph_name);
		phone_dec=(EditText) findViewById(R.id.editText_bind_dec);
		button_apply=(Button) findViewById(R.id.button_apply);
		// Clicks are routed by the base class to `baseViewOnClickListerCallBack`.
		setSubViewOnClickListener(findViewById(R.id.button_apply));
	}

	@Override		
	protected void baseViewOnClickListerCallBack(View v) {
		if(v != null){
			switch (v.getId()) {
			case R.id.button_apply:
				OnClickApply(v);
				return;
			default:
				return;
			}
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_apply);
		setTitleVisibility(true);
		// Without extras the fields keep their defaults: `handle` 0, `login_type` 0 and both flags
		// false.
		Extras = getIntent().getExtras();
		if(Extras!=null)
		{
			handle=Extras.getInt("handle", 0);
			login_type=Extras.getInt("login_type",0);
			is_login=Extras.getBoolean("is_login",false);
			is_phone=Extras.getBoolean("is_phone",false);
		}
		// For example, `login_type` 1 gives both the title and the button `bind_my_phone`; any
		// other value gives the title `bind_phone_apply` and the button `bind_apply`.
		bind_txt=(login_type==1)?getString(R.string.bind_my_phone):getString(R.string.bind_phone_apply);
		setTitle(bind_txt);
		String s=(login_type==1)?getString(R.string.bind_my_phone):getString(R.string.bind_apply);
		button_apply.setText(s);
		// The name length is capped by the configured `max_bind_name_len`.
		phone_name.addTextChangedListener(new EditTextWatcher(ConfigUtils.getCLibInfo().limit.max_bind_name_len));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	


	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Logout runs before relogin, so with `is_login` false and `is_phone` true the handle is
	 * logged out and then logged in again.
	 */
	public void finishPage()
	{
		if(!is_login)
			CLib.ClUserLogout(handle);
		if(is_phone)
		{
			CLib.ClUserRelogin(handle);
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check makes a held back key log out only once; the key still goes to
		// the superclass for normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount()==0) {
			if(!is_login)
				CLib.ClUserLogout(handle);
			
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onBackBtnClick() {
		if(!is_login)
			CLib.ClUserLogout(handle);
		finish();
	}
	
	@Override
	public void CallbackHandler(int event,int obj_handle,int callback_handle)
	{
		Log.CLib.i(String.format("Recv Handle message, event=%d, obj_handle=0x%08x, callback_handle=%d",event,obj_handle,callback_handle));
		super.CallbackHandler(event, obj_handle, callback_handle);
		Log.Annotation.e("收到事件, event = "+event);
		switch (event) {
		case 11:
			// The user is looked up by the event's `obj_handle`, not by this screen's `handle`.
			UserInfo user=CLib.UserLookup(obj_handle);
			// error 6: the bind list is full
			if(user!=null &&user.last_err==6)
			{
				new CustomDialog(this).setTitle(getString(R.string.common_prompt))
				.setMessage(getString(R.string.bind_full))
				.setPositiveButton(getString(R.string.common_ok), 
						new CustomDialogInterface.OnClickListener() {
							@Override
							public void onClick(CustomDialogInterface dialog, int which,CharSequence item) {
								dialog.dismiss();
								finishPage();
							}
						}).show();
			}
			else
			{
				// Any other result of event 11 shows nothing and only drops a temporary login.
				if(!is_login)
					CLib.ClUserLogout(handle);
			}
			break;
		case 18:
		case 19:
			// The screen stays open until the user confirms the dialog, and only then does
			// `finishPage` run.
			if(login_type==DevInfo.LT_UNBIND)
			{
				Log.BindPhone.i("申请绑定： login_type = LT_UNBIND");
				new CustomDialog(this)
				.setTitle(getString(R.string.bind_send))
				.setCancelable(true)
				.setMessage(getString(R.string.bind_wait_respons))
				.setPositiveButton(getString(R.string.common_ok), 
						new CustomDialogInterface.OnClickListener() {
							@Override
							public void onClick(CustomDialogInterface dialog, int which,CharSequence item) {
								dialog.dismiss();
								finishPage();
							}
						}).show();
			}
			else
			{
				AlertToast.showAlert(this, getString(R.string.bind_succe));
				// Opens the bind list for the same handle and relogs in; `finishPage` may then log
				// out or relogin again according to the flags.
				Intent it=new Intent(this,BindPhoneTabActivity.class);
				it.putExtra("handle", handle);
				startActivity(it);
				
				int ret=CLib.ClUserRelogin(handle);
				Log.BindPhone.i("绑定本机： login_type = LT_NORMAL  重新登陆ret= "+ret);
				finishPage();
				
			}
					
			break;
		default:
			break;
		}
		
	}
	
	public void OnClickApply(View v)
	{
		String phone_name_str = phone_name.getText().toString();
		String phone_dsc_str = phone_dec.getText().toString();
		// If no user exists for the handle, the tap does nothing.
		UserInfo user=CLib.UserLookup(handle);
		if(user!=null)
		{
			String uuid = DevInfo.getUUID(getApplicationContext());
			// A blank or whitespace-only name shows a toast, and no request is sent.
			if (phone_name_str == null || phone_name_str.trim().equals("")) {
				AlertToast.showAlert(this, getString(R.string.common_null_name));
				return;
			}
			bind_info=new BindPhoneItem();
			bind_info.bind_name=phone_name_str;
			bind_info.bind_message=phone_dsc_str;
			bind_info.bind_uuid=uuid;
			// The phone number is filled only for phone-number accounts; other accounts send an
			// empty string.
			if (user != null && user.is_phone_user) {
				bind_info.phone_number=user.username;
			} else {
				bind_info.phone_number = "";
			}
			// The clock is cut to whole seconds and scaled back to milliseconds, e.g. 1234567 ms
			// becomes 1234 s and then 1234000 ms, which `sdf` then formats to the minute.
			long now_utc = System.currentTimeMillis() / 1000;
			int time = (int) now_utc;
			bind_info.timestamp=sdf.format(new Date(time * 1000L));  
			bind_info.phone_model=Build.MODEL;
			// `ret` is only logged; the real outcome arrives through `CallbackHandler`.
			int ret=CLib.ClUserBindPhone(handle, bind_info);		
			Log.BindPhone.i("类型："+bind_txt+",结果："+ret+",handle:"+handle+","+phone_name.getText().toString());
		}
	}
}
