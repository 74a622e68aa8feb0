/*
 * Animates RING_COUNT rings spaced evenly through a repeating period. Each frame computes the
 * phase from uptime and schedules a redraw 16 ms later while running.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that grow from the centre and fade out, drawn while startAnim runs (配网等待动画).
 */
public class DrawRingView extends View {
	private static final int RING_COUNT = 3;
	private static final long PERIOD_MS = 2400;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int ringColor = 0xFF3F9FE0;
	private boolean running;
	private long startTime;

	public DrawRingView(Context context) {
		this(context, null);
	}

	public DrawRingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setRingColor(int color) {
		ringColor = color;
		invalidate();
	}

	public void startAnim() {
		// A second call while running is ignored, so the rings keep their phase.
		if (!running) {
			running = true;
			startTime = SystemClock.uptimeMillis();
			invalidate();
		}
	}

	/** Safe to call when nothing runs. */
	public void stopAnim() {
		// The redraw loop ends at the next onDraw, which returns early without scheduling another
		// frame.
		running = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!running) {
			return;
		}
		float maxR = Math.min(getWidth(), getHeight()) / 2f;
		float phase = (SystemClock.uptimeMillis() - startTime) % PERIOD_MS / (float) PERIOD_MS;
		paint.setStrokeWidth(Math.max(2f, maxR / 40f));
		for (int i = 0; i < RING_COUNT; i++) {
			// The rings are a third of a period apart: at phase 0.5 they sit at 0.5, 0.83 and 0.17
			// of the radius, and each fades as it grows.
			float f = (phase + i / (float) RING_COUNT) % 1f;
			paint.setColor(ringColor);
			paint.setAlpha((int) (255 * (1f - f)));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxR * f, paint);
		}
		postInvalidateDelayed(16);
	}
}
