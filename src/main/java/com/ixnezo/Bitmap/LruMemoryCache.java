/*
 * A map bounded by entry count that drops the least recently used entries. Every public method
 * synchronizes on the cache, and put and setMaxSize trim the map after each change.
 */
package com.ixnezo.Bitmap;

import java.util.LinkedHashMap;

/**
 * 按最近使用顺序淘汰的内存缓存，大小按条目数计。
 */
public class LruMemoryCache<K, V> {
	/**
	 * With access order true, both get and put move a key to the end, so the first key in
	 * iteration order is the least recently used.
	 */
	private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);
	private int maxSize;

	public LruMemoryCache(int maxSize) {
		this.maxSize = maxSize;
	}

	public synchronized void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
		trimToSize();
	}

	public synchronized V put(K key, V value) {
		V old = map.put(key, value);
		trimToSize();
		return old;
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized V remove(K key) {
		return map.remove(key);
	}

	public synchronized boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public synchronized int size() {
		return map.size();
	}

	public synchronized void evictAll() {
		map.clear();
	}

	private void trimToSize() {
		// Example: with maxSize 2, putting a and b, getting a, then putting c evicts b. The
		// isEmpty check ends the loop when maxSize is negative.
		while (map.size() > maxSize && !map.isEmpty())
			map.remove(map.keySet().iterator().next());
	}
}
