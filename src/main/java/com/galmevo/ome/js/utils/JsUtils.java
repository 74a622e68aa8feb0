/*
 * Builds the recipe-picker grid items by pairing the js_cps string array with a fixed list of
 * drawables by index, and provides small helpers for copying lists to arrays, packing a clicked id
 * into an Intent, and pulling digit runs out of text. getGridImgIds splits the items into two
 * pages at index 15 and trims the first page according to jsType.
 */
package com.galmevo.ome.js.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnezo.upperclass.GridItem;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.ome.js.R;

import java.util.ArrayList;
import java.util.List;

public class JsUtils {

	/**
	 * Item i pairs desps[i] with scenes_img[i] and keeps id i, so getGridImgDesp(id) can later
	 * look up its name; the string array must have no more entries than the 21 drawables. With
	 * isSecond false, only indices 0..14 are used; with true, only 15 and above.
	 */
	public static GridItem[] getGridImgIds(Context context, int jsType, boolean isSecond) {
		int[] scenes_img = getScenesImgRes();
		String[] desps = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_cps);
		GridItem gridItem;
		ArrayList<GridItem> gridItemsArray = new ArrayList<GridItem>();
		for (int i = 0; i < desps.length; i++) {
			if (isSecond) {
				if (i < 15) continue;
			} else {
				if (i >= 15) break;
			}
			gridItem = new GridItem();
			gridItem.id = i;
			gridItem.img_name = desps[i];
			gridItem.img_res = scenes_img[i];
			gridItemsArray.add(gridItem);
		}
		if (!isSecond) {
			// Items are removed by matching their display name, not their id, so these strings
			// must equal the js_cps entries exactly; js_scenes_ts is dropped for every jsType.
			removeGridItem(gridItemsArray, context.getString(R.string.js_scenes_ts));
			switch (jsType) {
				case 1:
				case 2:
					removeGridItem(gridItemsArray,
							context.getString(R.string.js_scenes_td),
							context.getString(R.string.js_scenes_ps),
							context.getString(R.string.js_scenes_jr),
							context.getString(R.string.js_scenes_kmb)
					);
					break;
				// Type 3 drops three items and appends one with id 15 and its own name and
				// drawable, so that item shows on the first page even though its id lies in the
				// second-page range.
				case 3:
					removeGridItem(gridItemsArray,
							context.getString(R.string.js_scenes_ml),
							context.getString(R.string.js_scenes_sc),
							context.getString(R.string.js_scenes_fbm)
					);
					gridItem = new GridItem();
					gridItem.id = 15;
					gridItem.img_name = context.getString(R.string.js_scenes_kmb);
					gridItem.img_res = R.drawable.js_cp_kmb;
					gridItemsArray.add(gridItem);
					break;
				default:
					break;
			}
		}
		return listToArrayGridItem(gridItemsArray);
	}

	/**
	 * Names are compared with equals on img_name, so every item in the list needs a non-null
	 * img_name.
	 */
	public static void removeGridItem(ArrayList<GridItem> gridItemsArray, String... desp) {
		for (String name : desp) {
			for (int i = 0; i < gridItemsArray.size(); i++) {
				if (gridItemsArray.get(i).img_name.equals(name)) {
					gridItemsArray.remove(i);
				}
			}
		}
	}

	public static String getGridImgDesp(int id) {
		String[] desps = CLibApplication.getAppContext().getResources().getStringArray(R.array.js_cps);
		// id is the array index set in getGridImgIds; an id outside the array throws
		// ArrayIndexOutOfBoundsException.
		return desps[id];
	}

	/**
	 * 获取场景图片的ID
	 */
	public static int[] getScenesImgRes() {
		// Order matters: entry i must match entry i of the js_cps string array, and the first 15
		// entries make up the first grid page.
		ArrayList<Integer> arr_imgs = new ArrayList<Integer>();

		arr_imgs.add(R.drawable.js_cp_mf);
		arr_imgs.add(R.drawable.js_cp_sc);
		arr_imgs.add(R.drawable.js_cp_rl);
		arr_imgs.add(R.drawable.js_cp_ml);
		arr_imgs.add(R.drawable.js_cp_yl);
		arr_imgs.add(R.drawable.js_cp_zdfr);

		arr_imgs.add(R.drawable.js_cp_td);
		arr_imgs.add(R.drawable.js_cp_psb);
		arr_imgs.add(R.drawable.js_cp_jr);
		arr_imgs.add(R.drawable.js_cp_jr);
		arr_imgs.add(R.drawable.js_cp_bmh);
		arr_imgs.add(R.drawable.js_cp_hlbn);
		arr_imgs.add(R.drawable.js_cp_pgsn);
		arr_imgs.add(R.drawable.js_cp_nnkf);
		arr_imgs.add(R.drawable.js_cp_fbm);

		arr_imgs.add(R.drawable.js_cp_mb_nj);
		arr_imgs.add(R.drawable.js_cp_mb_pgp);
		arr_imgs.add(R.drawable.js_cp_mb_lpb);
		arr_imgs.add(R.drawable.js_cp_mb_dny);
		arr_imgs.add(R.drawable.js_cp_mb_ttq);
		arr_imgs.add(R.drawable.js_cp_mb_fs);

		return listToArrayInt(arr_imgs);
	}

	/**
	 * A null list gives null rather than an empty array; each Integer is unboxed, so a null
	 * element would throw.
	 */
	public static int[] listToArrayInt(ArrayList<Integer> arrayList) {
		if (arrayList == null) {
			return null;
		}
		int[] array = new int[arrayList.size()];
		for (int i = 0; i < arrayList.size(); i++) {
			array[i] = arrayList.get(i);
		}
		return array;
	}

	public static String[] listToArrayString(ArrayList<String> arrayList) {
		if (arrayList == null) {
			return null;
		}
		String[] array = new String[arrayList.size()];
		for (int i = 0; i < arrayList.size(); i++) {
			array[i] = arrayList.get(i);
		}
		return array;
	}

	public static GridItem[] listToArrayGridItem(ArrayList<GridItem> arrayList) {
		if (arrayList == null) {
			return null;
		}
		GridItem[] array = new GridItem[arrayList.size()];
		for (int i = 0; i < arrayList.size(); i++) {
			array[i] = arrayList.get(i);
		}
		return array;
	}

	/**
	 * The receiver must read back the keys cookbookId, handle and jstype; putExtras adds them to
	 * any extras the intent already holds.
	 */
	public static void putClickId(Intent intent, int clickId, int handle, int jsType) {
		Bundle mBundle = new Bundle();
		mBundle.putInt("cookbookId", clickId);
		mBundle.putInt("handle", handle);
		mBundle.putInt("jstype", jsType);
		intent.putExtras(mBundle);
	}

	/**
	 * 提取字符串中的数字
	 *
	 * @param str
	 * @return 取出的数字
	 */
	public static int[] separateNum(String str) {
		// The appended "$" is a non-digit that flushes a trailing digit run, e.g. "12min30"
		// becomes [12, 30] rather than [12].
		str = str + "$";
		int[] num = new int[2];
		String strStorage = "";
		// Only empty input skips this block, and it returns the preset array of two zeros;
		// otherwise the result has one entry per digit run, possibly none.
		if (!str.equals("$")) {
			List<String> list = new ArrayList<>();
			for (int i = 0; i < str.length(); i++) {
				if (Character.isDigit(str.charAt(i))) {
					strStorage += str.charAt(i);
				} else {
					if (strStorage != "") {
						list.add(strStorage);
						strStorage = "";
					}
				}
			}
			num = new int[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Each run is parsed as a decimal int, so a run too long for an int throws
				// NumberFormatException.
				num[i] = Integer.parseInt(list.get(i));

			}
		}
		return num;
	}


}
