/*
 * Plain data holder; callers set its public fields directly.
 */
package com.ixnezo.upperclass;

/**
 * One cell of a CustomGridView: an image above its name.
 */
public class GridItem {
	public int id;
	public String img_name;
	public int img_res;
}
