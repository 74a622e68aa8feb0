/*
 * Draws the laid-out text itself, one line at a time, instead of letting TextView draw it. Lines
 * that end a paragraph are drawn as they are. Every other line is drawn character by character
 * with an equal extra gap, so it fills the width. While no layout exists yet, the normal drawing
 * is used.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose wrapped lines are stretched to the full width (两端对齐). The last line of each
 * paragraph stays left aligned.
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context) {
		super(context);
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		// Colour and drawable state are set by hand because super.onDraw, which would apply them,
		// is not called.
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		String text = getText().toString();
		float left = getCompoundPaddingLeft();
		float avail = getWidth() - left - getCompoundPaddingRight();
		int lines = layout.getLineCount();
		for (int i = 0; i < lines; i++) {
			String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
			float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
			boolean paragraphEnd = i == lines - 1 || line.endsWith("\n");
			line = paragraphEnd ? line.replace("\n", "") : line.replaceAll("\\s+$", "");
			if (paragraphEnd || line.length() < 2) {
				canvas.drawText(line, left, y, paint);
				continue;
			}
			// Example: 300 px available, and the line measures 270 px over 11 characters, so the
			// gap is 30 / 10 = 3 px between each pair.
			float gap = (avail - paint.measureText(line)) / (line.length() - 1);
			float x = left;
			for (int c = 0; c < line.length(); c++) {
				String ch = String.valueOf(line.charAt(c));
				canvas.drawText(ch, x, y, paint);
				x += paint.measureText(ch) + gap;
			}
		}
	}
}
