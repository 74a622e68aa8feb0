/*
 * Keeps saved cooking programs in memory as ten parallel static lists, where index i in every list
 * is one recipe, and mirrors them to a single JSON file. setJsonFilePath must run before any save
 * or load. getJsonData fills the lists from that file. Add, update and delete each change every
 * list at the same index and then rewrite the whole file through saveJsonData. All callers share
 * these static lists, and no code here synchronizes access to them.
 */
package com.galmevo.ome.js.utils;

import com.ixnezo.clib.JsVaveSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsJsonHelper {

	/**
	 * Aligned by index with the nine lists below; its size is the recipe count saveJsonData uses,
	 * so all ten must change together to keep their lengths equal.
	 */
	public static ArrayList<String> cookbookName = new ArrayList<String>(20);
	public static ArrayList<Integer> cookbookType = new ArrayList<Integer>(20);
	public static ArrayList<Integer> cookbookWorkMode = new ArrayList<Integer>(20);
	public static ArrayList<Integer> cookbookWorkMin = new ArrayList<Integer>(20);
	public static ArrayList<Integer> cookbookWorkSec = new ArrayList<Integer>(20);
	public static ArrayList<Integer> cookbookWaveFire = new ArrayList<Integer>(20);
	public static ArrayList<Integer> cookbookBarbecueFire = new ArrayList<Integer>(20);
	public static ArrayList<Integer> cookbookHotFanTemp = new ArrayList<Integer>(20);
	/**
	 * Held as Long, unlike the other numeric lists, and read back with getLong.
	 */
	public static ArrayList<Long> cookbookFoodWeight = new ArrayList<Long>(20);
	public static ArrayList<Integer> cookbookWorkSubMode = new ArrayList<Integer>(20);

	private static final String COOKBOOK_NAME = "cookbookName";
	private static final String COOKBOOK_TYPE = "cookbookType";
	private static final String WORK_MODE = "work_mode";
	private static final String WORK_MIN = "work_min";
	private static final String WORK_SEC = "work_sec";
	private static final String WAVE_FIRE = "wave_fire";
	private static final String BARBECUE_FIRE = "barbecue_fire";
	private static final String HOT_FAN_TEMP = "hot_fan_temp";
	private static final String FOOD_WEIGHT = "food_weight";
	private static final String WORK_SUB_MODE = "work_sub_mode";
	/**
	 * Top-level key of the saved object; the file has the shape {"js_cookbook_type": [
	 * {"cookbookName": ..., "work_mode": ..., ...}, ... ]}.
	 */
	private static final String DEVLOCAL_TYPE_JSON = "js_cookbook_type";

	/**
	 * Target of every save and load; null until setJsonFilePath runs, and getJsonData treats null
	 * as nothing to load.
	 */
	private static File jsonFile;

	/**
	 * cookbkId is an int, so remove(int) removes by position, not by value, in the Integer lists;
	 * later recipes shift down, e.g. deleting 1 from [A,B,C] leaves [A,C] with C at 1. An index
	 * outside 0..size-1 throws at the first remove, before any list changes or anything is saved.
	 */
	public static void deleteJsonOneData(int cookbkId) {
		cookbookName.remove(cookbkId);
		cookbookType.remove(cookbkId);
		cookbookWorkMode.remove(cookbkId);
		cookbookWorkMin.remove(cookbkId);
		cookbookWorkSec.remove(cookbkId);
		cookbookWaveFire.remove(cookbkId);
		cookbookBarbecueFire.remove(cookbkId);
		cookbookHotFanTemp.remove(cookbkId);
		cookbookFoodWeight.remove(cookbkId);
		cookbookWorkSubMode.remove(cookbkId);
		saveJsonData();
	}

	/**
	 * Appends at the end, so the new recipe's index is the old count, e.g. the fourth recipe added
	 * after three others gets index 3.
	 */
	public static void addJsonData(String cookbkName, byte cookbkType, JsVaveSetting jsVaveSetting) {
		cookbookName.add(cookbkName);
		cookbookType.add((int) cookbkType);
		cookbookWorkMode.add((int) jsVaveSetting.work_mode);
		cookbookWorkMin.add((int) jsVaveSetting.work_min);
		cookbookWorkSec.add((int) jsVaveSetting.work_sec);
		cookbookWaveFire.add((int) jsVaveSetting.wave_fire);
		cookbookBarbecueFire.add((int) jsVaveSetting.barbecue_fire);
		cookbookHotFanTemp.add((int) jsVaveSetting.hot_fan_temp);
		cookbookFoodWeight.add((long) jsVaveSetting.food_weight);
		cookbookWorkSubMode.add((int) jsVaveSetting.work_sub_mode);
		saveJsonData();
	}

	/**
	 * upId is a byte widened to an int index, so only positions 0..127 can be reached; the slot
	 * must already exist, because set() does not grow a list.
	 */
	public static void updateJsonData(byte upId, String cookbkName, byte cookbkType, JsVaveSetting jsVaveSetting) {
		cookbookName.set(upId, cookbkName);
		cookbookType.set(upId, (int) cookbkType);
		cookbookWorkMode.set(upId, (int) jsVaveSetting.work_mode);
		cookbookWorkMin.set(upId, (int) jsVaveSetting.work_min);
		cookbookWorkSec.set(upId, (int) jsVaveSetting.work_sec);
		cookbookWaveFire.set(upId, (int) jsVaveSetting.wave_fire);
		cookbookBarbecueFire.set(upId, (int) jsVaveSetting.barbecue_fire);
		cookbookHotFanTemp.set(upId, (int) jsVaveSetting.hot_fan_temp);
		cookbookFoodWeight.set(upId, (long) jsVaveSetting.food_weight);
		cookbookWorkSubMode.set(upId, (int) jsVaveSetting.work_sub_mode);
		saveJsonData();
	}

	public static void setJsonFilePath(File filepath, String fileName) {
		// The two parts are joined as strings with no separator added, so fileName must carry its
		// own leading separator, e.g. "/data/app" plus "/cookbook.json".
		jsonFile = new File(filepath + fileName);
		// Creates the missing parent directories so the FileOutputStream in saveJsonData can open
		// the file.
		if (!jsonFile.getParentFile().exists()) {
			jsonFile.getParentFile().mkdirs();
		}
	}

	/**
	 * 将菜谱列表以json格式保存到文件
	 * */
	public static void saveJsonData() {
		JSONObject setData = new JSONObject();
		//data
		JSONArray setArr = new JSONArray();
		// Each recipe becomes one JSON object; a put failure is only logged and the partly filled
		// object is still added, so the array keeps one entry per index.
		int count = cookbookName.size();
		for (int i = 0; i < count; i++) {
			JSONObject temp = new JSONObject();
			try {
				temp.put(COOKBOOK_NAME, cookbookName.get(i));
				temp.put(COOKBOOK_TYPE, cookbookType.get(i));
				temp.put(WORK_MODE, cookbookWorkMode.get(i));
				temp.put(WORK_MIN, cookbookWorkMin.get(i));
				temp.put(WORK_SEC, cookbookWorkSec.get(i));
				temp.put(WAVE_FIRE, cookbookWaveFire.get(i));
				temp.put(BARBECUE_FIRE, cookbookBarbecueFire.get(i));
				temp.put(HOT_FAN_TEMP, cookbookHotFanTemp.get(i));
				temp.put(FOOD_WEIGHT, cookbookFoodWeight.get(i));
				temp.put(WORK_SUB_MODE, cookbookWorkSubMode.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			setArr.put(temp);
		}
		try {
			setData.put(DEVLOCAL_TYPE_JSON, setArr);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		//write
		PrintStream ps = null;
		try {
			// Opening a FileOutputStream truncates the file, so each save replaces the whole list
			// instead of appending; if the open fails, the error is only logged.
			ps = new PrintStream(new FileOutputStream(jsonFile));
			ps.print(setData.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (ps != null) ps.close();
		}
	}

	/**
	 * Reloads the lists from the saved file. Nothing happens if no path was set. A file that does
	 * not exist yet (a device without saved recipes) leaves the lists empty.
	 */
	public static void getJsonData() {
		if (jsonFile == null) return;
		if (!jsonFile.exists()) {
			clearJsonData();
			return;
		}
		InputStream is = null;
		StringBuffer sb = new StringBuffer();
		try {
			is = new FileInputStream(jsonFile);
			// collect all bytes first so multi-byte characters are not split between reads
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) > 0) {
				bos.write(buffer, 0, len);
			}
			// If reading fails, the buffer stays empty or partial, and the parse below then throws
			// JSONException, which is logged.
			sb.append(bos.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			JSONObject obj = new JSONObject(sb.toString());

			JSONArray arr = obj.getJSONArray(DEVLOCAL_TYPE_JSON);
			int count = arr.length();

			// Cleared only after the array has been found, so a file that cannot be parsed or
			// lacks the key leaves the previous in-memory lists unchanged.
			clearJsonData();

			for (int i = 0; i < count; i++) {
				// Elements are cast to JSONObject and read with getString, getInt and getLong,
				// which throw JSONException on a missing key; loading then stops at that item, and
				// recipes read before it stay in the lists.
				JSONObject temp = (JSONObject) arr.get(i);
				cookbookName.add(temp.getString(COOKBOOK_NAME));
				cookbookType.add(temp.getInt(COOKBOOK_TYPE));
				cookbookWorkMode.add(temp.getInt(WORK_MODE));
				cookbookWorkMin.add(temp.getInt(WORK_MIN));
				cookbookWorkSec.add(temp.getInt(WORK_SEC));
				cookbookWaveFire.add(temp.getInt(WAVE_FIRE));
				cookbookBarbecueFire.add(temp.getInt(BARBECUE_FIRE));
				cookbookHotFanTemp.add(temp.getInt(HOT_FAN_TEMP));
				cookbookFoodWeight.add(temp.getLong(FOOD_WEIGHT));
				cookbookWorkSubMode.add(temp.getInt(WORK_SUB_MODE));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties all ten lists together, so their lengths stay equal at zero.
	 */
	private static void clearJsonData() {
		cookbookName.clear();
		cookbookType.clear();
		cookbookWorkMode.clear();
		cookbookWorkMin.clear();
		cookbookWorkSec.clear();
		cookbookWaveFire.clear();
		cookbookBarbecueFire.clear();
		cookbookHotFanTemp.clear();
		cookbookFoodWeight.clear();
		cookbookWorkSubMode.clear();
	}
}
