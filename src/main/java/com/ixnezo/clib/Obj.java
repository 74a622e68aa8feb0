/*
 * Base record for an object attached to a device, identified by type, handle and serial number.
 * Its predicates check type; for slave or appliance objects they cast this to Slave or Equipment,
 * and the cast works only on instances of that subclass. getAreaName maps an object's handle to
 * the name of the area that lists it.
 */
package com.ixnezo.clib;

import android.content.Context;
import android.text.TextUtils;

import com.galmevo.airplug.R;

public class Obj {
	public static final int OT_UNKNOW =0;
    public static final int OT_SLAVE =1;
    public static final int OT_USB_VIDEO =2;
    public static final int OT_APPLIANCES =3;
    public static final int BMS_UNBIND =0;
    public static final int BMS_BINDING =1;
    public static final int BMS_BIND_ONLINE =2;
    public static final int BMS_BIND_OFFLINE =3;
    public static final int BMS_MAX =4;
    
	public int type;
	public int handle;
	public long sn;
	public int status;
	public String name;   
	public boolean is_type_last;
    public DevInfo dev_info;
    Object priv;
    
    public boolean has_video(){
    	if(type==OT_USB_VIDEO)return true;
    	if(type==OT_SLAVE){
    		Slave slave=(Slave)this;
    		if(slave.dev_type==Slave.IJ_003)return true;
    	}
    	return false;
    }
    
    public boolean is_alarm(){
    	// Appliance dev_type values 1 through 7 count as alarms; any other object type returns
    	// false without casting.
    	int alarm_type[]={1,2,3,4,5,6,7};
    	if(type == OT_APPLIANCES){
    		Equipment equipment = (Equipment)this;
    		int eq_type = equipment.dev_type;
    		for(int i=0;i<alarm_type.length;i++){
    			if(eq_type==alarm_type[i])
    				return true;
    		}
    	}
    	return false;
    }
    public boolean has_plug(){
    	if(type == OT_SLAVE){
    		Slave slave = (Slave)this;
    		if(slave.dev_type == Slave.IJ_008)
    			return true;
    		
    	}
    	return false;
    }
    
    public boolean has_appliances(){
    	if(type == OT_APPLIANCES)
    		return true;
    	return false;
    }
    
    public boolean is_main(){
    	// Compares by reference with the first entry of dev_info.objs, so dev_info must be set and
    	// objs must not be empty.
    	if(dev_info.objs[0] == this)
    		return true;
    	else
    		return false;
    }
    
    
    public String getObjName(){
    	String str;
    	if( TextUtils.isEmpty(name))
    		str = String.valueOf(this.sn);
    	else
    		str = name;
    	return str;
    }
    
    /**
     * The first area whose items contain obj.handle wins; setting i to areas.length before break
     * leaves both loops. If no area matches, or the matching name is empty, the area_other string
     * from the Context is returned.
     */
    public static String getAreaName(Obj obj, Area areas[], Context cont){
    	String area_name = "";
    	int i,j;
    	int[] handles;
    	if(areas!=null){
    		for(i=0;i<areas.length;i++)	
    		{
    			handles=areas[i].items;
    			for(j=0;j<handles.length;j++){
    				if(obj.handle==handles[j]){
    					area_name = areas[i].area_name;
    					i=areas.length;
    					break;
    				}			
    			}
    		}
    	}
    	if(area_name.equals(""))
    		area_name = cont.getString(R.string.area_other);
    	
    	return area_name;
    }
}
