/*
 * Plain data holder: an int flag, an int length and a string.
 */
package com.ixnezo.clib;

public class YuYuanPwd {
	public int valid;
	public int pwd_len;
	public String pwd;
}
