/*
 * Turns a DevErrItem into display text. getErrDesp picks a message by err_type and appends
 * err_data scaled to volts, amps, hertz or temperature. getErrTypeDesp names the measured quantity
 * by err_obj_type. getBpErrNoDesp looks up err_type in one flat list joined from seven string
 * arrays. A null item or an unmatched code gives an empty string, never null.
 */
package com.ixnezo.clib;

import android.content.Context;
import android.content.res.Resources;

import com.ixnezo.utils.MyUtils;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.airplug.R;

import java.util.ArrayList;

public class Get6621ErrDesp {
	public final static int ERR_6621_OBJ_TYPE_V = 1;
	public final static int ERR_6621_OBJ_TYPE_A = 2;
	public final static int ERR_6621_OBJ_TYPE_A_RATE = 3;
	public final static int ERR_6621_OBJ_TYPE_TEMPER = 4;
	public final static int ERR_6621_OBJ_TYPE_TEMPER_HI = 6;
	public final static int ERR_6621_OBJ_TYPE_TEMPER_LOW = 7;
	
	public final static int ERR_6621_TYPE_V_HI = 1;
	public final static int ERR_6621_TYPE_V_LOW = 2;
	public final static int ERR_6621_TYPE_A_HI = 3;
	public final static int ERR_6621_TYPE_A_RATE_HI = 4;
	public final static int ERR_6621_TYPE_A_RATE_LOW = 5;
	
	public static String getErrDesp(Context con,DevErrItem err){
		String desp = "";
		if(err != null)
		{
			Resources res = con.getResources();
			switch(err.err_type)
			{
			case ERR_6621_TYPE_V_HI:
				// The raw err_data is divided by 100 before "V" is appended. The hertz cases below
				// use the same divisor.
				desp = res.getString(R.string.err_6621_type_v_hi)+" "+err.err_data/100 +"V";
				break;
			case ERR_6621_TYPE_V_LOW:
				desp = res.getString(R.string.err_6621_type_v_low)+" "+err.err_data/100 +"V";
				break;
			case ERR_6621_TYPE_A_HI:
				// Current uses float division by 1000, so a raw 1500 shows as "1.5A".
				desp = res.getString(R.string.err_6621_type_a_hi)+" "+err.err_data/1000.0f +"A";
				break;
			case ERR_6621_TYPE_A_RATE_HI:
				desp = res.getString(R.string.err_6621_type_a_rate_hi)+" "+err.err_data/100 +"HZ";
				break;
			case ERR_6621_TYPE_A_RATE_LOW:
				desp = res.getString(R.string.err_6621_type_a_rate_low)+" "+err.err_data/100 +"HZ";
				break;
			// Values 6 and 7 come from the OBJ_TYPE constants but are matched against err_type
			// here, past the 1–5 range of the ERR_6621_TYPE constants.
			case ERR_6621_OBJ_TYPE_TEMPER_HI:
				// err_data holds tenths of a degree. Every "X" in the template is replaced with
				// the converted temperature plus its unit. Both are formatted with the application
				// context rather than con.
				desp = res.getString(R.string.err_6621_type_temper_hi).replaceAll("X", MyUtils.getDisplayTemp(CLibApplication.getAppContext(), err.err_data/10)+MyUtils.getTempUintString(CLibApplication.getAppContext()));
				break;
			case ERR_6621_OBJ_TYPE_TEMPER_LOW:
				desp = res.getString(R.string.err_6621_type_temper_low).replaceAll("X", MyUtils.getDisplayTemp(CLibApplication.getAppContext(), err.err_data/10)+MyUtils.getTempUintString(CLibApplication.getAppContext()));
				break;
			}
		}
		return desp;
	}
	
	public static String getErrTypeDesp(Context con,DevErrItem err){
		String desp = "";
		if(err != null)
		{
			Resources res = con.getResources();
			// Only object types 1–4 get a name. Types 6 and 7 fall through to an empty string.
			switch(err.err_obj_type)
			{
			case ERR_6621_OBJ_TYPE_V:
				desp = res.getString(R.string.pdc_jcx_ele_v);
				break;
			case ERR_6621_OBJ_TYPE_A:
				desp = res.getString(R.string.pdc_jcx_ele_a);
				break;
			case ERR_6621_OBJ_TYPE_A_RATE:
				desp = res.getString(R.string.pdc_jcx_rate);
				break;
			case ERR_6621_OBJ_TYPE_TEMPER:
				desp = res.getString(R.string.tmc_jnb_temp);
				break;
			}
		}
		return desp;
	}
	
	public static String getBpErrNoDesp(DevErrItem err){
		String desp = "";
		if(err != null){
			// The list is rebuilt from resources on every call, so a change of locale shows up at
			// once.
			ArrayList<String> allFaults = getBpAllErrArrays();
			// err_type is a position in the joined list. If bp_err0 has n entries, code n gives
			// the first entry of bp_err1.
			if(err.err_type < allFaults.size()){
				desp = allFaults.get(err.err_type);
			}
		}
		return desp;
	}
	
	private static ArrayList<String> getBpAllErrArrays(){
		ArrayList<String> allFaults = new ArrayList<String>();
		Resources res = CLibApplication.getAppContext().getResources();
		String[] err0 = res.getStringArray(R.array.bp_err0);
		String[] err1 = res.getStringArray(R.array.bp_err1);
		String[] err2 = res.getStringArray(R.array.bp_err2);
		String[] err3 = res.getStringArray(R.array.bp_err3);
		String[] err4 = res.getStringArray(R.array.bp_err4);
		String[] err5 = res.getStringArray(R.array.bp_err5);
		String[] err6 = res.getStringArray(R.array.bp_err6);
		allFaults.clear();
		// The append order sets each code's index. Reordering or resizing any array shifts every
		// code after it.
		addToList(allFaults, err0);
		addToList(allFaults, err1);
		addToList(allFaults, err2);
		addToList(allFaults, err3);
		addToList(allFaults, err4);
		addToList(allFaults, err5);
		addToList(allFaults, err6);
		return allFaults;
	}
	
	private static void addToList(ArrayList<String> allFaults, String[] strs){
		for(String str: strs){
			allFaults.add(str);
		}
	}
}
