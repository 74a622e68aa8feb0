/*
 * Holds firmware upgrade state: board models, data length, version, progress and error.
 */
package com.ixnezo.clib;

/**
 * 升级信息(转换)
 */
public class IndiaCarUpgrade {
    /**
     * 主板型号.
     */
    public byte major;
    /**
     * 子板型号.
     */
    public byte minor;
    /**
     * 数据长度.
     */
    public int data_len;
    /**
     * 具体SVN版本号.
     */
    public int svn;
    /**
     * 是否在升级状态.
     */
    public byte stat;
    /**
     * 升级进度.单位%
     */
    public byte process;
    /**
     * 升级错误号.0:正常.其他为错误.
     */
    public byte err;

    /**
     * Prints only data_len, stat, process and err. major, minor and svn are left out.
     */
    @Override
    public String toString() {
        return "[data_len=" + data_len + ", stat=" + stat + ", process=" + process + ", err=" + err + "]";
    }
}
