/*
 * Plain public-field pair with no behaviour; callers set both fields directly.
 */
package com.ixnezo.upperclass;

/**
 * Title/content pair shown by SimpleListAdapter.
 */
public class KeyValue {
	public String key;
	public String value;
}
