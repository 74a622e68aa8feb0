/*
 * Collects device and app details from the SystemInfo singleton at construction. The hardware type
 * is 0 when isCallPhone is set and 1 otherwise. Empty manufacturer or software values are replaced
 * by "unkown", and the app version is built as versionName.versionCode.
 */
package com.ixnezo.clib;

import android.text.TextUtils;

import com.ixnezo.utils.SystemInfo;

public class AppStatInfo {

	
	public int hard_ware_type;
    public String manufacturer_info;
    public String os_info;
    public String app_version_info;
    
    private static final String NULL_DATA = "unkown";

    /**
     * 获取硬件系统信息。
     */
    public AppStatInfo(){

        SystemInfo systemInfo = SystemInfo.getInstance();
        if (systemInfo.isCallPhone){
        	this.hard_ware_type = 0;
        }else{
        	hard_ware_type = 1;
        }
		this.manufacturer_info = TextUtils.isEmpty(systemInfo.manufacturer) ? NULL_DATA : systemInfo.manufacturer;
        this.os_info = TextUtils.isEmpty(systemInfo.software)? NULL_DATA : systemInfo.os;
        // For example, versionName 2.1 and versionCode 15 give 2.1.15.
        this.app_version_info = systemInfo.versionName + "." + systemInfo.versionCode;

    }
	
	
}
