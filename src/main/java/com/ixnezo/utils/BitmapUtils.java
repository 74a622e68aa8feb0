/*
 * Decodes image files from disk and shows them on views. Decoded bitmaps are kept in a memory
 * cache keyed by file path, so repeat displays skip decoding. The single instance keeps only the
 * application context, so it holds no activity.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ixnezo.Bitmap.BitmapCache;
import com.ixnezo.Bitmap.BitmapGlobalConfig;

/**
 * 显示本地图片文件，解码后的图片按路径缓存在内存中。
 */
public class BitmapUtils {
	private static BitmapUtils instance;
	private final Context context;
	private final BitmapCache cache;

	private BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
		cache = new BitmapCache(new BitmapGlobalConfig());
		cache.initMemoryCache();
	}

	public static BitmapUtils getInstance(Context context) {
		if (instance == null)
			instance = new BitmapUtils(context);
		return instance;
	}

	/**
	 * 把图片文件显示到 target：ImageView 显示为图片，其它 View 设为背景。
	 * 文件不能解码时返回 false，target 不变。
	 */
	public boolean display(View target, String path) {
		if (path == null)
			return false;
		// A cached bitmap that has been recycled can no longer be drawn, so it is decoded again
		// and its cache entry is replaced.
		Bitmap bmp = cache.getBitmapFromMemCache(path, null);
		if (bmp == null || bmp.isRecycled()) {
			bmp = BitmapFactory.decodeFile(path);
			if (bmp == null)
				return false;
			cache.addBitmapToMemoryCache(path, null, bmp);
		}
		if (target instanceof ImageView)
			((ImageView) target).setImageBitmap(bmp);
		else
			target.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bmp));
		return true;
	}

	/** 从内存缓存中去掉该路径的图片 */
	public void clearCache(String path) {
		cache.clearCache(path);
	}
}
