/*
 * Supplies a WheelView with its item count, its item texts and the length of its widest item.
 */
package com.ixnezo.utils.wheel;

/**
 * Data source of a WheelView.
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	/** Length of the widest item, used to size the wheel. */
	int getMaximumLength();

	int getType();
}
