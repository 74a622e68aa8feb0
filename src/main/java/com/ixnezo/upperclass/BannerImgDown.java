/*
 * Holds one entry of the server's BannerImgDownList; being Serializable lets a list of them travel
 * inside a Bundle.
 */
package com.ixnezo.upperclass;

import java.io.Serializable;

/**
 * A banner image to download: its url, the file name to save it as, and the title text colour
 * (hex, optional "0x" prefix).
 */
public class BannerImgDown implements Serializable {
	private static final long serialVersionUID = 1L;

	public String down_url;
	public String str_img_name;
	public String str_txt_color;
}
