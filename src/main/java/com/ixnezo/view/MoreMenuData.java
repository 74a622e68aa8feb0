/*
 * Pairs a resource id with a title; both fields are public and writable.
 */
package com.ixnezo.view;

/**
 * One entry of the "more" menu: icon and title.
 */
public class MoreMenuData {
	public int ResID;
	public String Title;

	public MoreMenuData(int resId, String title) {
		ResID = resId;
		Title = title;
	}
}
