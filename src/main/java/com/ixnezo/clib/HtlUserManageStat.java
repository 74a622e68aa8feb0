package com.ixnezo.clib;

/**
 * name is null and numeric fields are 0 until the record is filled.
 */
public class HtlUserManageStat {
	/**门锁上存的用户索引号*/
    public short index;
    /**对应的标签页*/
    public short pindex;
    /**图片ID*/
    public byte pic_id;
    /**是否屏蔽通知*/
    public boolean is_close_stat_reminder;
    /**用户昵称*/
    public String name;
    /**用户ID*/
    public short create_id;
}
