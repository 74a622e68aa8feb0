/*
 * One device error record with a validity test and a debug string.
 */
package com.ixnezo.clib;

public class DevErrItem {
    public int err_id;
    public int err_time;
    public int err_obj_type;
    public int err_type;
    public int err_data;

    /**
     * An item with all five fields zero counts as empty; any nonzero field makes it valid.
     */
    public boolean isValid (){
        return !(err_id == 0 && err_time == 0 && err_obj_type == 0 && err_type == 0 && err_data == 0);

    }

    public String toString() {
        String s=new String("DevErrItem ");
        s+="err_id:"+err_id;
        s+=", err_time:"+err_time;
        s+=", err_obj_type:"+err_obj_type;
        s+=", err_type:"+err_type;
        s+=", err_data:"+err_data;
        return s;
    }
}
