/*
 * Supplies wheel items as evenly spaced integers starting at minValue, each formatted with the
 * given pattern in the US locale.
 */
package com.ixnezo.utils.wheel;

import java.util.Locale;

public class StepSizeNumericAdapter implements WheelAdapter {
	private int type = 0;
	private int minValue;
	private int maxValue;
	private int stepSize;
	private String format;
	
	public StepSizeNumericAdapter(int minValue, int maxValue, int stepSize, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = stepSize;
		this.format = format;		
	}
	
	@Override
	public String getItem(int index) {		
		if (index >= 0 && index < getItemsCount()) {
			// Item i is minValue + stepSize * i. With min 0, step 5 and format "%02d", index 3
			// gives "15".
			int value = minValue + stepSize * index;
 			return String.format(Locale.US, format, value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// Integer division drops a partial last step: 0 to 57 by 5 gives 57 / 5 + 1 = 12 items,
		// ending at 55.
		return ((maxValue - minValue) / stepSize + 1);
	}
	
	@Override
	public int getMaximumLength() {		
 		return String.format(Locale.US, format, maxValue).length();
	}

	@Override
	public int getType() {
		return type;
	}
}
