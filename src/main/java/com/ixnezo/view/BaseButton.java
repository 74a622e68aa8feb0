/*
 * Image button whose background is a pressed/normal state list of oval or rectangular shapes.
 * updateBackground rebuilds it whenever a colour, outline or shape setter runs, so each setting
 * shows at once.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Logo button: an image on a filled shape with an outline. The fill is the first colour, and the
 * second colour while pressed.
 */
public class BaseButton extends ImageView {
	/** setShape: a circle; any other value gives a rectangle. */
	public static final int SHAPE_CIRCLE = 3;

	private int color = 0xFFFFFFFF;
	private int pressedColor = 0xFFDDDDDD;
	private int strokeColor;
	private int strokeWidth;
	private int shape = SHAPE_CIRCLE;

	public BaseButton(Context context) {
		this(context, null);
	}

	public BaseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_INSIDE);
		// Builds the default white and grey background so the button is drawn before any setter
		// runs.
		updateBackground();
	}

	public void setColors(int color, int pressedColor) {
		this.color = color;
		this.pressedColor = pressedColor;
		updateBackground();
	}

	public void setStrok(int color, int widthPx) {
		strokeColor = color;
		strokeWidth = widthPx;
		updateBackground();
	}

	public void setShape(int shape) {
		this.shape = shape;
		updateBackground();
	}

	/** Style codes are not told apart: every style is drawn the same way. */
	public void setStyle(int style) {
	}

	public void setImageRid(int resId) {
		setImageResource(resId);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The padding insets the image by a fifth of the shorter side on every edge, so 100 x 80
		// gives 16 px.
		int pad = Math.min(w, h) / 5;
		setPadding(pad, pad, pad, pad);
	}

	private void updateBackground() {
		StateListDrawable sld = new StateListDrawable();
		// The pressed entry comes first because a state list uses the first match; the empty state
		// array matches every state.
		sld.addState(new int[] { android.R.attr.state_pressed }, shapeDrawable(pressedColor));
		sld.addState(new int[0], shapeDrawable(color));
		setBackgroundDrawable(sld);
	}

	private GradientDrawable shapeDrawable(int fill) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(shape == SHAPE_CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
		gd.setColor(fill);
		// Until setStrok is called, width 0 and colour 0 give no visible outline.
		gd.setStroke(strokeWidth, strokeColor);
		return gd;
	}
}
