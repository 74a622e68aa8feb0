/*
 * Bottom-anchored dialog whose content is a single vertical LinearLayout. setItems rebuilds its
 * rows as one fixed-height, centred TextView per item, with a 1 px divider between rows, and
 * show() stretches the window to full width. Each row's click reads the listener field at tap
 * time, so setOnClickListener works whether it is called before or after setItems.
 */
package com.ixnezo.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.MyUtils;
import com.galmevo.airplug.R;

/**
 * Bottom list of text items, one row each. A tap calls the listener with the item text and its
 * index; the dialog stays open until the caller dismisses it.
 */
public class StripDialog extends Dialog {
	private static final int LINE_COLOR = 0xFFDDDDDD;

	private final Activity activity;
	private final LinearLayout llItems;
	private ItemOnClickListener listener;

	public interface ItemOnClickListener {
		void onItemClick(StripDialog dialog, String item, int witch);
	}

	public StripDialog(Activity activity) {
		super(activity, R.style.CustomDialogStyle);
		this.activity = activity;
		llItems = new LinearLayout(activity);
		llItems.setOrientation(LinearLayout.VERTICAL);
		llItems.setBackgroundColor(0xFFFFFFFF);
		setContentView(llItems);
		getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
	}

	public void setItems(String[] items) {
		setItems(items, null);
	}

	/** colors[i] is the text colour of item i; items past the end of colors keep the default. */
	public void setItems(final String[] items, int[] colors) {
		// Clears the earlier rows, so a second call replaces the list; an empty array leaves the
		// dialog blank.
		llItems.removeAllViews();
		int itemHeight = MyUtils.dip2px(activity, 56F);
		int defColor = activity.getResources().getColor(R.color.strip_text);
		for (int i = 0; i < items.length; i++) {
			// Dividers go only between rows, so n items get n - 1 lines.
			if (i > 0) {
				View line = new View(activity);
				line.setBackgroundColor(LINE_COLOR);
				llItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			TextView tv = new TextView(activity);
			tv.setText(items[i]);
			tv.setTextColor(colors != null && i < colors.length ? colors[i] : defColor);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv.setGravity(Gravity.CENTER);
			AppStyleManager.setListItemClickSelectorStyle(activity, tv);
			// Copied into a final local so each click listener reports its own row, not the loop's
			// last index.
			final int index = i;
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(StripDialog.this, items[index], index);
					}
				}
			});
			llItems.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	public void setOnClickListener(ItemOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// Set after super.show() so the full-width, wrap-content size applies to the window now on
		// screen. This runs on every show.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
