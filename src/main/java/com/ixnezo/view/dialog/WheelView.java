/*
 * Adapts the base wheel from the utils package to a string-list API. offset becomes a visible-item
 * count, items go into a StringWheelAdapter, and the base class's onScrollEnd hook is turned into
 * an OnWheelViewListener call.
 */
package com.ixnezo.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnezo.utils.wheel.StringWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表滚轮（日期选择器用）。offset 为当前项上下各显示的条目数。
 * The listener fires only when a user scroll comes to rest, never from setItems or setSeletion.
 */
public class WheelView extends com.ixnezo.utils.wheel.WheelView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private OnWheelViewListener listener;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOffset(int offset) {
		// Example: offset 2 shows 5 rows: 2 above the current item, the item itself and 2 below.
		setVisibleItems(offset * 2 + 1);
	}

	/** The list is copied, so the caller may reuse it. */
	public void setItems(List<String> items) {
		setAdapter(new StringWheelAdapter(new ArrayList<String>(items), 0));
	}

	public void setSeletion(int index) {
		setCurrentItem(index);
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollEnd() {
		if (listener != null) {
			// Both the index and the text come from the item that is current when scrolling stops.
			listener.onSelected(getCurrentItems(), getAdapter().getItem(getCurrentItems()));
		}
	}
}
