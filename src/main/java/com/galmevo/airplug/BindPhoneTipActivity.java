/*
 * Shows the binding status of this phone for `handle` and leads into the bind request screen.
 * `onCreate` reads `handle` and `login_type` from the intent and then calls `initView`, which
 * swaps in the unbind texts when `login_type` is `LT_UNBIND`. Tapping the button starts
 * `BindPhoneApplytActivity` with the same values and closes this screen.
 */
package com.galmevo.airplug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.utils.Log;

public class BindPhoneTipActivity extends BaseActivity {
	TextView text_bind_sta;
	TextView text_bind_dec;
	Button button_approve;
	int handle;
	int login_type;
	private Bundle Extras;
	
	public void applyBind(View v)
	{
		Intent it=new Intent(this,BindPhoneApplytActivity.class);
		it.putExtra("handle", handle);
		it.putExtra("login_type", login_type);
		// Passing true means the apply screen never logs the handle out when it closes.
		it.putExtra("is_login", true);
		startActivity(it);
		// Finishing here means going back from the apply screen does not return to this tip.
		finish();
		
		
	}
	@Override
	protected void initSubView() {
		text_bind_sta=(TextView) findViewById(R.id.text_bind_sta);
		text_bind_dec=(TextView) findViewById(R.id.text_bind_dec);
		button_approve=(Button) findViewById(R.id.button_apply);
		setSubViewOnClickListener(findViewById(R.id.button_apply));
	}
	
	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		if(v != null){
			switch (v.getId()) {
			case R.id.button_apply:
				applyBind(v);
				return;
			default:
				return;
			}
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_tip);
		setTitleVisibility(true);
		setTitle(getString(R.string.bind_phone));
		Extras = getIntent().getExtras();
		if(Extras!=null)
		{
			handle=Extras.getInt("handle", 0);
			login_type=Extras.getInt("login_type",0);
		}
		// Runs after the extras are read, because the texts it chooses depend on `login_type`.
		initView();

	}
	private void initView()
	{
			// Other login types keep the texts from the layout.
			if(login_type==DevInfo.LT_UNBIND)
			{
				text_bind_sta.setText(getString(R.string.unbind_phone));
				text_bind_dec.setText(getString(R.string.unbind_phone_dec));
				button_approve.setText(getString(R.string.apply_bind));
			}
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
	public void CallbackHandler(int event,int obj_handle,int callback_handle) {
		Log.CLib.i(String.format("Recv Handle message, event=%d, obj_handle=0x%08x, callback_handle=%d",event,obj_handle,callback_handle));
		// Events are only logged and passed to the base class; this screen reacts to none of them.
		super.CallbackHandler(event, obj_handle, callback_handle);
	}
	@Override
	public void onStop() {
		super.onStop();
	}

}
