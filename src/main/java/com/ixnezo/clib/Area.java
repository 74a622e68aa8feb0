/*
 * One area with its handle, name, creation time, image code and device handles, and a mapping from
 * the image code to a drawable.
 */
package com.ixnezo.clib;

import com.galmevo.airplug.R;

public class Area {
	public static final int CL_AREA_PARLOR = 1;		//客厅
	public static final int CL_AREA_KITCHEN = 2;	//厨房
	public static final int CL_AREA_BALCONY = 3;	//阳台
	public static final int CL_AREA_MASTER_LIE = 4;	//主卧
	public static final int CL_AREA_LIVING_ROOM = 5;	//起居室
	public static final int CL_AREA_CHILD = 6;			//儿童房
  
	public int area_handle;//区域句柄
	public String area_name;//区域名字
	public int create_time;
	public int img_resv;//  1  客厅，  2  厨房 ， 3 阳台 ，4 主卧 , 5 起居室   , 6 儿童房
	public int item_count;//子项数量
	public int[] items;//每个设备的句柄
	
	public int getAreaDefaultImg(){
		int ret = R.drawable.area_default;
		// A zero creation time always gives the default image, whatever img_resv is. Otherwise
		// codes 1 to 6 pick their own image, and any other code falls back to the default.
		if(create_time == 0){	//时间戳为0时使用默认图片
			ret = R.drawable.area_default;
		}else{
			switch(img_resv){
			case CL_AREA_PARLOR:
				ret = R.drawable.area_parlor;
				break;
			case CL_AREA_KITCHEN:
				ret = R.drawable.area_kitchen;
				break;
			case CL_AREA_BALCONY:
				ret = R.drawable.area_balcony;
				break;
			case CL_AREA_MASTER_LIE:
				ret = R.drawable.area_master_lie;
				break;
			case CL_AREA_LIVING_ROOM:
				ret = R.drawable.area_livingroom;
				break;
			case CL_AREA_CHILD:
				ret = R.drawable.area_child;
				break;
			default:
				ret = R.drawable.area_default;
				break;
			}
		}
		return ret;
	}
}
