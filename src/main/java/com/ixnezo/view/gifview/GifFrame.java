/*
 * One decoded bitmap and its delay, linked to the following frame.
 */
package com.ixnezo.view.gifview;

import android.graphics.Bitmap;

public class GifFrame {
	// 图片
	public Bitmap image;
	public int delay;
	// 下一帧的控制
	public GifFrame nextFrame = null;

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}
}
