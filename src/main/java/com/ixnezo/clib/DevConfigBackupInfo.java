/*
 * Holds whether the device supports configuration backup, plus the array of backup slot items.
 */
package com.ixnezo.clib;

/**
 * 0:备用配置区功能不支持 1:存储区空白无备用配置 2:存储区有备用配置，数据有效
 */

public class DevConfigBackupInfo {
    public final static int MAX_DEV_CONF_BACKUP_NUM = 8;
    public boolean support;
    public DevConfigBackupItem[] item;
}
