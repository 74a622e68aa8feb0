/*
 * Groups a door lock's switch state, history, notice settings and users.
 */
package com.ixnezo.clib;

/**
 * 门锁数据
 */
public class HtlLockInfo {
		public HtlLockStat lock_stat;
		public HtlHistory[] history;
		public HtlNoticeStat[] info_notice;
		public HtlUserManageStat[] user_manage;
}
