/*
 * Linkage state reported by a LAN device. toString begins with ", " so it can be appended after
 * another object's text.
 */
package com.ixnezo.clib;

/**
 * Linkage (home) information a LAN device reports.
 */
public class LinkageLanInfo {
	public boolean is_valid;
	public boolean is_la_new;
	public int home_id;

	@Override
	public String toString() {
		return ", la_info [is_valid=" + is_valid + ", is_la_new=" + is_la_new + ", home_id=" + home_id + "]";
	}
}
