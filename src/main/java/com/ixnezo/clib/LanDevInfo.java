/*
 * Describes a device found on the local network and offers static helpers over the native CLib
 * layer. The smart-config starters forward the network name and password to CLib and return its
 * int result, and stopSmartConfig ends that process. getCurrLanDeviceBySubtype reads the probe
 * list from CLib and filters it by type. GetNewDeviceWithOldListAndSubType uses that list to pick
 * a device missing from an earlier snapshot.
 */
package com.ixnezo.clib;

import com.ixnezo.common.UserManager;

import java.util.ArrayList;

public class LanDevInfo {

	public static final int DR_MODE_SLAVE = 0;
	public static final int DR_MODE_MASTER = 1;
	public static final int DR_MODE_INDPD = 2;
	public int dev_type;
	public int ext_type;
	public long dev_sn;
	public int last_alive_time;
	public int sm_success_time;
	public int dev_run_mode;
	public boolean is_support_wifi_ssid_set;
	public boolean factory_type_valid;
	public short factory_type;
	public String developer_id;
	public LinkageLanInfo la_info;
	
	@Override
	public String toString(){
		return (null != la_info) ? 
			("dev_type = " + dev_type + ", ext_type = " +ext_type+ ", dev_sn = " +dev_sn
				+", last_alive_time = " +last_alive_time+ ", sm_success_time = " +sm_success_time
				+ ", dev_run_mode = " + dev_run_mode + la_info.toString()) :
			"dev_type = " + dev_type + ", ext_type = " +ext_type+ ", dev_sn = " +dev_sn
				+", last_alive_time = " +last_alive_time+ ", sm_success_time = " +sm_success_time
				+ ", dev_run_mode = " + dev_run_mode;
	}
	
	/**
	 * A negative dev_type matches every type. With lookuped true, entries whose serial number
	 * UserManager can resolve are dropped. A null or empty array gives an empty list, never null.
	 * Example: dev_type -1 and lookuped false returns every element in array order.
	 */
	public static ArrayList<LanDevInfo> lookupAllSameTypeLanDevice(LanDevInfo[] src_info,int dev_type,boolean lookuped){
		ArrayList<LanDevInfo> destArrayList = new ArrayList<LanDevInfo>(32);
		if(null != src_info && 0 < src_info.length){
			int count = src_info.length;
			for(int i = 0; i < count; ++i){
				if((0 > dev_type || dev_type == src_info[i].dev_type) && 
						(!lookuped || null == UserManager.sharedUserManager().findUserBySn(src_info[i].dev_sn)))
				{
					destArrayList.add(src_info[i]);
				}
			}
		}
		
		return destArrayList;
	}
	
	public boolean isSupportLa(){
		return (null != la_info && la_info.is_valid && la_info.is_la_new);
	}
	
	/**
	 * Runs the same checks as isSupportLa and also needs a nonzero home_id, so it is true only
	 * when isSupportLa is also true.
	 */
	public boolean isLnkgAndJoinedCommunity(){
		return (null != la_info && la_info.is_valid && la_info.is_la_new && (0 != la_info.home_id));
	}
	public static int startSmartConfig(String ssid,String pswd){		
		return CLib.ClStartSmartConfig(ssid,pswd);
	}
	public static int start6621SmartConfig(String ssid,String pswd){
		return CLib.ClStartSmartSocketConfig(ssid,pswd);
	}
	public static int startMutilBroadCastConfig(String ssid,String pswd){
		return CLib.ClStartSmartMboardcastConfig(ssid,pswd);
	}
	public static int startMutilBroadCastConfigRaw(byte[] raw_ssid,String pswd){
		return CLib.ClStartSmartMboardcastConfigRaw(raw_ssid, pswd);
	}
	public static int startPhoneWlanconfig(String ssid, String pswd, int auth_mode){
		return CLib.ClStartSmartPhoneWlanConfig(ssid, pswd, auth_mode);
	}
	public static int startAirKissConfig(String ssid, String pswd){
		return CLib.ClStartSmartConfigByAirKiss(ssid,pswd,(byte)20,(byte)0,(byte)30,(byte)0);
	}
	public static int startAirKissConfigRaw(byte[] ssid, String pswd){
		return CLib.ClStartSmartConfigByAirKissRaw(ssid,pswd,(byte)20,(byte)0,(byte)30,(byte)0);
	}
	public static int startAirKissConfigV2(String ssid, String pswd, int timeout_s){
		// Unlike the first AirKiss starters, the V2 variants take the timeout from the caller and
		// pass fixed int values instead of byte values.
		return CLib.ClStartSmartConfigByAirKissV2(ssid,pswd,timeout_s,50-15,5,15);
	}
	public static int startAirKissConfigRawV2(byte[] ssid, String pswd, int timeout_s){
		return CLib.ClStartSmartConfigByAirKissRawV2(ssid,pswd,timeout_s,50-15,5,15);
	}
	public static void stopSmartConfig(){
		CLib.ClStopSmartConfig();
	}
    public static ArrayList<LanDevInfo> getCurrLanDeviceBySubtype(int type){
    	ArrayList<LanDevInfo> destArrayList = new ArrayList<LanDevInfo>(32);
    	LanDevInfo[] src_info = CLib.ClGetProbeList();
    
		if(null != src_info && 0 != src_info.length){
			for(int i=0; i<src_info.length; ++i){
				// Only an exact dev_type match is kept; unlike lookupAllSameTypeLanDevice, a
				// negative type is not a wildcard here.
				if (type == src_info[i].dev_type) {
					destArrayList.add(src_info[i]);
				}
			}
		}
		
		return destArrayList;
    }

    /**
     * Returns the first device of the given type, in probe-list order, whose serial number is
     * missing from oldListArray. A null or empty old list returns the first probed device, and
     * null comes back when nothing new, or nothing at all, is found. Example: old serials 10 and
     * 11 with probed serials 10, 12 and 13 gives the device with serial 12.
     */
    public static LanDevInfo GetNewDeviceWithOldListAndSubType(ArrayList<LanDevInfo> oldListArray, int type){
    	LanDevInfo destDevInfo = null;
    	ArrayList<LanDevInfo> newListArray = getCurrLanDeviceBySubtype(type);
		if(null != newListArray && 0 != newListArray.size()){
			if(null == oldListArray || 0 == oldListArray.size()){
				destDevInfo = newListArray.get(0);
			}else{
				boolean isNew = true;
				for(LanDevInfo new_dev : newListArray){
					isNew = true;
					for(LanDevInfo old_dev : oldListArray){
						if(new_dev.dev_sn == old_dev.dev_sn){
							isNew = false;
							break;
						}
					}
					if(isNew){
						destDevInfo = new_dev;
						break;
					}
				}
			}
		}
		
		return destDevInfo;
    }
}
