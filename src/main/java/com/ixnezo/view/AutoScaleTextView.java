/*
 * Fits text to the view width by trying sizes from the constructor's text size downwards. Every
 * fit starts again from that size, so text that later gets shorter grows back.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size (down from the size it was created with) until the widest
 * line fits its width.
 */
public class AutoScaleTextView extends TextView {
	private static final float MIN_TEXT_SIZE_PX = 8f;
	private float maxTextSize;
	private Paint measurePaint;

	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
		measurePaint = new Paint();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Uses the current width, which is 0 before layout, so the fit waits for onSizeChanged.
		refitText(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText(w);
		}
	}

	private void refitText(int width) {
		// onTextChanged also runs from TextView's constructor, before the fields are set
		int avail = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		if (measurePaint == null || avail <= 0) {
			return;
		}
		// Copies the typeface and other paint settings so measurements match the drawn text.
		measurePaint.set(getPaint());
		float size = maxTextSize;
		measurePaint.setTextSize(size);
		// Steps down 1 px at a time and stops at 8 px even if the text still overflows.
		while (size > MIN_TEXT_SIZE_PX && widestLine(getText().toString()) > avail) {
			size -= 1f;
			measurePaint.setTextSize(size);
		}
		// Calls setTextSize only when the size changes, since each call lays the view out again.
		if (size != getTextSize()) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	private float widestLine(String text) {
		float w = 0;
		for (String line : text.split("\n")) {
			w = Math.max(w, measurePaint.measureText(line));
		}
		return w;
	}
}
