/*
 * Keeps decoded bitmaps in an in-memory LRU cache keyed by URI string, and a shared global config
 * decides whether the cache is used. The constructor turns memory caching on in that config.
 * initMemoryCache must run before anything is stored: until then the other methods do nothing or
 * return null, 0 or false. Calling initMemoryCache again evicts the old entries and builds a new
 * cache, sized from the config.
 */
package com.ixnezo.Bitmap;

import android.graphics.Bitmap;

public class BitmapCache
{
	private BitmapGlobalConfig globalConfig = null; // 全局配置
	
	// 内存缓存
	private LruMemoryCache<String, Bitmap> mMemoryCache = null;
		
	public BitmapCache(BitmapGlobalConfig globalConfig)
	{
		
		if (globalConfig == null)
			throw new IllegalArgumentException("globalConfig may not be null");
		
		this.globalConfig = globalConfig;
		// Because the flag is set here, puts and gets work as soon as initMemoryCache has run,
		// with no separate enable step.
		this.globalConfig.setMemoryCacheEnabled(true); // 是否允许内存缓存
	}
	
	/**
	 * 初始化内存缓存
	 */
	public void initMemoryCache()
	{		
		if (mMemoryCache != null)
		{
			// Any failure while evicting the old cache is swallowed, so a fresh cache is still
			// created.
			try
			{
				clearMemoryCache();
			}
			catch (Throwable th)
			{
			}
		}
		
		mMemoryCache = new LruMemoryCache<String, Bitmap>(
				globalConfig.getMemoryCacheSize());
				
	}
	/**
	 * 设置内存缓存大小
	 * @param size
	 */
	public void setMemoryCacheSize(int size){
		// Has no effect before initMemoryCache, which takes its size from the config instead.
		if (mMemoryCache != null)
		{
			mMemoryCache.setMaxSize(size);
		}	
	}
	
	/**
	 * 添加图片到内存缓存
	 * @param uri
	 * @param config
	 * @param bitmap
	 */
	public void addBitmapToMemoryCache(String uri, BitmapDisplayConfig config, Bitmap bitmap)
	{
		if (uri != null && bitmap != null)
		{
			// 当内存缓存开启，且不为空时
			if (globalConfig.isMemoryCacheEnabled() && mMemoryCache != null)
				mMemoryCache.put(uri, bitmap);
		}
	}
	
	public int getCacheSize(){
		if (mMemoryCache != null){
			return mMemoryCache.size();
		}else{
			return 0;
		}
	}
	/**
	 *  从内存缓存中获取图片
	 * @param uri
	 * @param config
	 * @return
	 */
	public Bitmap getBitmapFromMemCache(String uri, BitmapDisplayConfig config)
	{
		Bitmap bitmap = null;
		if (uri != null && mMemoryCache != null)
		{
			// 当内存缓存开启、不为空时，根据标记获取图片
			if (globalConfig.isMemoryCacheEnabled())
				bitmap = mMemoryCache.get(uri);
		}
				
		return bitmap;
	}
	/**
	 * 删除图片
	 * @param uri
	 */
	public void removeBimap(String uri){
		if ((uri != null) && (mMemoryCache != null))
		{
			// 当内存缓存开启、不为空时，根据标记删除并回收图片
			if (globalConfig.isMemoryCacheEnabled()){
				// The removed bitmap is recycled, so callers must not keep drawing a bitmap they
				// evict this way.
				Bitmap bmp = mMemoryCache.remove(uri);
				if(bmp!=null)bmp.recycle();
			}
		}
	}
	/**
	 * 判断图片是否有缓存
	 * @param uri
	 * @return
	*/
	public boolean containsKey(String uri){
		if(uri==null || mMemoryCache==null)return false;
		return mMemoryCache.containsKey(uri);
	}
	// 清理缓存
	public void clearCache()
	{
		clearMemoryCache();
	}
	
	// 清理内存缓存
	public void clearMemoryCache()
	{
		if (mMemoryCache != null)
			mMemoryCache.evictAll();
	}
	
	// 删除缓存
	public void clearCache(String key)
	{
		if (key != null)
		{
			// 删除内存缓存
			clearMemoryCache(key);
		}
	}
	
	// 删除内存缓存
	public void clearMemoryCache(String key)
	{
		if (key != null && mMemoryCache != null)
		{
			// Removes repeatedly until the key is gone. Unlike removeBimap, it ignores the enabled
			// flag and does not recycle the bitmap.
			while (mMemoryCache.containsKey(key))
			{
				mMemoryCache.remove(key);
			}
		}
	}	
}
