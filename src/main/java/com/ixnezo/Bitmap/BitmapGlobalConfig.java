/*
 * Holds the BitmapCache settings: whether the memory cache is on (it is by default) and its size
 * in entries. This class never changes the size from DEFAULT_MEMORY_CACHE_SIZE.
 */
package com.ixnezo.Bitmap;

/**
 * BitmapCache 的全局配置。内存缓存大小按图片张数计。
 */
public class BitmapGlobalConfig {
	public static final int DEFAULT_MEMORY_CACHE_SIZE = 16;

	private boolean memoryCacheEnabled = true;
	private int memoryCacheSize = DEFAULT_MEMORY_CACHE_SIZE;

	public boolean isMemoryCacheEnabled() {
		return memoryCacheEnabled;
	}

	public void setMemoryCacheEnabled(boolean memoryCacheEnabled) {
		this.memoryCacheEnabled = memoryCacheEnabled;
	}

	public int getMemoryCacheSize() {
		return memoryCacheSize;
	}
}
