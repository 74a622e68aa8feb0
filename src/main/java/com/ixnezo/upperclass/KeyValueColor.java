/*
 * Like KeyValue plus an int colour; callers set the fields directly.
 */
package com.ixnezo.upperclass;

/**
 * Title/content pair with its text colour, shown by SimpleColorListAdapter.
 */
public class KeyValueColor {
	public String key;
	public String value;
	public int color;
}
