/*
 * Keeps a per-device alarm on/off flag, keyed by device serial number, in a JSON file in the app's
 * files directory. The file holds one object whose `alert_type_info` array lists entries with
 * `dev_sn` and `alarm_onoff`. Each public call rereads the whole file into `getData`, `getArr` and
 * the two parallel lists. `saveAlertToJSON` replaces or appends one entry and rewrites the whole
 * file. A device with no entry reads as alarm on.
 */
package com.galmevo.airplug;

import android.content.Context;

import com.ixnezo.utils.FileUtils;
import com.ixnezo.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevAlarmLocalUtil {
	private static final String Dev_JSON_DATA_FILE_NAME = "local_dev_alarm_json";

	private static final String DEV_SN = "dev_sn";
	private static final String ALARM_ON_OFF = "alarm_onoff";

	private static final String ALARM_TYPE_JSON  = "alert_type_info";
	private File jsonFile;
	
	/**
	 * Parallel lists in array order: index i in both lists describes `getArr` element i.
	 */
	private List<Long> devSnList = new ArrayList<Long>();
	private List<Boolean> alertList = new ArrayList<Boolean>();

	private JSONArray getArr;
	private JSONObject getData;

	public DevAlarmLocalUtil(Context context) {
		FileUtils fileUtils = new FileUtils(context);
		jsonFile = new File(fileUtils.getFILESPATH() + "/"
				+ Dev_JSON_DATA_FILE_NAME);

	}
	
	/**
	 * Reads in 1024-byte chunks and decodes each chunk as UTF-8. A missing file yields an empty
	 * object and an empty array, and the method returns before the lists are cleared.
	 */
	private void getAllDoorAlertData()
	{
		StringBuffer sb = new StringBuffer();
		if (jsonFile != null && jsonFile.exists()) {

			InputStream inputStream = null;

			try {
				inputStream = new FileInputStream(jsonFile);
				byte[] buff = new byte[1024];
				int n;
				while ((n = inputStream.read(buff)) > 0) {
					String str = new String(buff, 0, n, "UTF-8");
					sb.append(str);
				}

			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		} else {
			getData = new JSONObject();
			getArr = new JSONArray();
			return ;
		}
		try {
			// If parsing fails, the exception is printed and the fields keep whatever they held
			// before.
			getData = new JSONObject(sb.toString());
			getArr = getData.getJSONArray(ALARM_TYPE_JSON);
			
			int len = getArr.length();
			JSONObject temp = null;
			devSnList.clear();
			alertList.clear();
			
			for(int i = 0;i< len;i++)
			{
				// Each element needs both keys; a missing key throws and ends the loop, leaving
				// the lists filled only up to that element.
				temp = (JSONObject) getArr.get(i);
				devSnList.add(temp.getLong(DEV_SN));
				alertList.add(temp.getBoolean(ALARM_ON_OFF));
			}
	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public boolean getDoorAlert(long dev_sn)
	{
		getAllDoorAlertData();
		Log.Activity.e("DoorHistoryLocalUtil obj = "+getData);
		// With `devSnList` [5, 9] and `alertList` [false, true], serial 5 gives false, 9 gives
		// true and an unknown 7 gives the default true.
		return (devSnList.contains(dev_sn) ? alertList.get(devSnList.indexOf(dev_sn)):true);
	}

	public boolean saveAlertToJSON(long dev_sn, boolean alert) {
		
		getAllDoorAlertData();
		
		JSONObject temp = new JSONObject();
		
		try {
			temp.put(DEV_SN, dev_sn);
			temp.put(ALARM_ON_OFF, alert);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// `getArr` can still be null here if reading failed before any array was assigned.
		if(getArr == null)
		{
			getArr = new JSONArray();
		}
		// An existing serial is overwritten at its own index, which matches the array position
		// because the lists mirror the array order.
		if(devSnList.contains(dev_sn))
		{
			try{
				getArr.put(devSnList.indexOf(dev_sn),temp);
			}catch (JSONException  e){
				e.printStackTrace();
			}
		}else{
			getArr.put(temp);
		}
		try{
			if(getData == null)
			{
				getData = new JSONObject();
			}

			// Replaces the array under the key while keeping any other keys of the file's object.
			getData.remove(ALARM_TYPE_JSON);
			getData.put(ALARM_TYPE_JSON, getArr);
			
		}catch (JSONException  e){
			e.printStackTrace();
			return false;
		}
		
		PrintStream ps = null;
		try {
			// `FileOutputStream` truncates the file, so the whole JSON document is written again.
			ps = new PrintStream(new FileOutputStream(jsonFile));
			ps.print(getData.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}finally {
			if(ps!=null)
			{
				ps.close();
			}
		}
		// `PrintStream` reports write errors through a flag rather than by throwing, so true here
		// only means the file could be opened.
		return true;
	}

}
