/*
 * Holds limits reported by the library. Input such as user and bind names must stay within these
 * lengths, counted in UTF-8 bytes.
 */
package com.ixnezo.clib;

/**
 * Library information returned by CLib.ClGetInfo() once the library is initialised.
 */
public class CLibInfo {
	public Limit limit;

	/** Length limits the library accepts for user input (UTF-8 bytes). */
	public static class Limit {
		public int max_user_name_len;
		public int max_bind_name_len;
	}
}
