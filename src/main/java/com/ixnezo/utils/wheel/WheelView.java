/*
 * Draws a vertical picker whose position is currentItem plus a pixel offset within one slot. Touch
 * moves, flings and scroll() all feed pixel deltas into doScroll, which moves offset into
 * currentItem each time it passes half a slot. The Scroller-driven animStep loop replays flings
 * and snaps as such deltas every 16 ms, and justify then settles offset back to 0.
 */
package com.ixnezo.utils.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Wheel picker fed by a WheelAdapter. It shows the items around the current one and changes the
 * current item on a vertical drag or fling, then snaps to the nearest item. The height is split
 * evenly into visibleItems slots; without a fixed height one slot is two item heights.
 */
public class WheelView extends View {
	private static final int JUSTIFY_MS = 200;
	private static final int COLOR_CURRENT = 0xFF333333;
	private static final int COLOR_OTHER = 0xFF888888;
	private static final int COLOR_LINE = 0xFFDDDDDD;

	private WheelAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	private boolean needAdjust = true;
	private int textSize;
	private int itemHeight;
	private String valueUnit;
	// 条目相对静止位置的像素偏移，向下为正
	private int offset;
	private float lastTouchY;
	/**
	 * Set on touch down and cleared once onScrollEnd has been called for that gesture.
	 */
	private boolean userScroll;
	/**
	 * True while a snap or scroll() animation runs rather than a fling; it decides what
	 * stepAnimation does when the animation ends.
	 */
	private boolean justifying;
	/**
	 * The Scroller Y already applied, so each animation step passes on only the change since the
	 * previous step.
	 */
	private int lastScrollY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final Runnable animStep = new Runnable() {
		@Override
		public void run() {
			stepAnimation();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getCount();
		// Keeps currentItem inside the new data: with 3 items, 7 becomes 2, and with no items it
		// becomes 0.
		if (currentItem >= count) {
			currentItem = Math.max(count - 1, 0);
		}
		offset = 0;
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/** An index out of range wraps round on a cyclic wheel and is ignored otherwise. */
	public void setCurrentItem(int index) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps the index into range: -3 with 10 items gives (-3 % 10 + 10) % 10 = 7.
			index = (index % count + count) % count;
		}
		scroller.forceFinished(true);
		removeCallbacks(animStep);
		currentItem = index;
		offset = 0;
		invalidate();
	}

	public int getCurrentItems() {
		return currentItem;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setTextSize(int px) {
		textSize = px;
		requestLayout();
		invalidate();
	}

	/** Half of one visible slot, used when the wheel has no fixed height. */
	public void setItemHeight(int px) {
		itemHeight = px;
		requestLayout();
	}

	/** Unit drawn to the right of the current item, e.g. "min". */
	public void setValueUnit(String unit) {
		valueUnit = unit;
		requestLayout();
		invalidate();
	}

	/** Timer-wheel mode; the wheels here always pass -1 (off), so nothing changes. */
	public void SetTimerWheel(int type) {
	}

	/** true: snap to the nearest item with a short animation when a scroll ends; false: jump. */
	public void isNeedAdjust(boolean adjust) {
		needAdjust = adjust;
	}

	/** Scrolls by itemsToScroll items in time ms; 0 just settles the wheel on its current item. */
	public void scroll(int itemsToScroll, int time) {
		int h = slotHeight();
		if (h <= 0) {
			return;
		}
		scroller.forceFinished(true);
		lastScrollY = 0;
		justifying = true;
		// The current offset is subtracted so the wheel lands exactly on a slot. Two items with
		// slot 50 and offset 10 move -110 px, and a negative distance moves to later items.
		scroller.startScroll(0, 0, 0, -itemsToScroll * h - offset, time);
		removeCallbacks(animStep);
		post(animStep);
	}

	/** Called when a scroll started by the user has come to rest. */
	protected void onScrollEnd() {
	}

	private int getCount() {
		return adapter != null ? adapter.getItemsCount() : 0;
	}

	private int slotHeight() {
		if (visibleItems <= 0) {
			return 0;
		}
		// Before layout the height is 0, so the slot falls back to twice itemHeight.
		return getHeight() > 0 ? getHeight() / visibleItems : itemHeight * 2;
	}

	/** Moves the items by dy px; returns true when a non-cyclic wheel is held at an end. */
	private boolean doScroll(int dy) {
		int count = getCount();
		int h = slotHeight();
		if (count == 0 || h <= 0) {
			return true;
		}
		offset += dy;
		// A positive offset is a downward drag that shows earlier items. With slot 50, offset 0
		// and dy 30, the offset is 30 > 25, so currentItem drops by one and offset becomes -20.
		while (offset > h / 2 && (cyclic || currentItem > 0)) {
			currentItem = (currentItem - 1 + count) % count;
			offset -= h;
		}
		while (offset < -h / 2 && (cyclic || currentItem < count - 1)) {
			currentItem = (currentItem + 1) % count;
			offset += h;
		}
		// A non-cyclic wheel cannot pull past its first or last item, so the overshoot is dropped.
		if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0))) {
			offset = 0;
			return true;
		}
		return false;
	}

	private void stepAnimation() {
		boolean more = scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		boolean atEnd = doScroll(y - lastScrollY);
		lastScrollY = y;
		invalidate();
		// A fling stops as soon as it hits a held end, but a snap or scroll() animation always
		// runs to its end.
		if (more && !(atEnd && !justifying)) {
			postDelayed(animStep, 16);
			return;
		}
		scroller.forceFinished(true);
		if (justifying) {
			justifying = false;
			finishScroll();
		} else {
			justify();
		}
	}

	private void justify() {
		if (offset != 0 && needAdjust) {
			justifying = true;
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, -offset, JUSTIFY_MS);
			removeCallbacks(animStep);
			post(animStep);
		} else {
			offset = 0;
			invalidate();
			finishScroll();
		}
	}

	private void finishScroll() {
		// Only scrolls begun by a touch report onScrollEnd, and only once per gesture.
		if (userScroll) {
			userScroll = false;
			onScrollEnd();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0) {
			return super.onTouchEvent(event);
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			removeCallbacks(animStep);
			justifying = false;
			userScroll = true;
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only whole pixels are consumed, so fractions carry over into the next move event.
			int dy = (int) (event.getY() - lastTouchY);
			lastTouchY += dy;
			doScroll(dy);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second; the tracker is recycled here.
			velocityTracker.computeCurrentVelocity(1000);
			int vy = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(vy) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
				lastScrollY = 0;
				// The huge bounds leave the fling unlimited; doScroll enforces the ends of a
				// non-cyclic wheel.
				scroller.fling(0, 0, 0, vy, 0, 0, -0x3fffffff, 0x3fffffff);
				post(animStep);
			} else {
				justify();
			}
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		int len = adapter != null ? adapter.getMaximumLength() : 2;
		// The width fits the widest item as that many digit widths plus two, so len 2 gives four
		// '0' widths, plus padding.
		int w = (int) (paint.measureText("0") * (len + 2)) + getPaddingLeft() + getPaddingRight();
		if (valueUnit != null) {
			w += (int) (paint.measureText(valueUnit) * 0.6f) + textSize;
		}
		// Each slot gets twice the item height, or twice the text size when no item height is set:
		// 5 items at 54 px text give 540 px.
		int h = visibleItems * (itemHeight > 0 ? itemHeight : textSize) * 2;
		setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		int h = slotHeight();
		if (count == 0 || h <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setColor(COLOR_LINE);
		canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
		canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);

		paint.setTextSize(textSize);
		float baseline = -(paint.ascent() + paint.descent()) / 2f;
		// One extra item is drawn on each side so items sliding in at the edges show; 5 visible
		// items draw offsets -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = cy + i * h + offset;
			// Items fade with distance from the centre, from alpha 255 at the centre down to about
			// 76 at half*h or further.
			float dist = Math.min(1f, Math.abs(y - cy) / (h * half));
			paint.setColor(Math.abs(y - cy) < h / 2f ? COLOR_CURRENT : COLOR_OTHER);
			paint.setAlpha((int) (255 * (1f - 0.7f * dist)));
			canvas.drawText(text, cx, y + baseline, paint);
		}
		if (valueUnit != null) {
			String cur = adapter.getItem(currentItem);
			// The item width is measured at full text size, before the paint is shrunk for the
			// unit.
			float tw = cur != null ? paint.measureText(cur) : 0;
			paint.setColor(COLOR_CURRENT);
			paint.setTextSize(textSize * 0.6f);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(valueUnit, cx + tw / 2 + textSize * 0.2f, cy + baseline, paint);
			paint.setTextAlign(Paint.Align.CENTER);
		}
	}
}
