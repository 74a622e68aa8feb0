/*
 * Exposes a list of strings as wheel items with a caller-chosen type, and treats a null list as
 * empty.
 */
package com.ixnezo.utils.wheel;

import java.util.ArrayList;

public class StringWheelAdapter implements WheelAdapter {
	ArrayList<String>items;
	int type;
	
	public StringWheelAdapter(ArrayList<String>items, int type) {
		super();
		this.items = items;
		this.type = type;
	}

	@Override
	public int getItemsCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public String getItem(int index) {
		// With a non-null list the index goes straight to ArrayList.get, which throws for
		// out-of-range values.
		return items != null ? items.get(index) : null;
	}

	@Override
	public int getMaximumLength() {	
		if(items == null)
			return 0;
		
		int maxlen = 0;
		for (String s:items) {
			if(s.length()> maxlen) {
				maxlen = s.length();
			}
		}
		return maxlen;
	}

	@Override
	public int getType() {
		return type;
	}
}
