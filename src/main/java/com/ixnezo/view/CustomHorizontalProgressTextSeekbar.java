/*
 * Draws a horizontal seek bar in coordinates centred on the view. onDraw translates the canvas to
 * the middle, and onTouchEvent subtracts halfW and halfH from touch points, so the thumb rectangle
 * and both bars live around the origin. onMeasure passes the view size to initRect, which sizes
 * the rectangles and re-applies the stored progress. Drags and taps go through moveToPoint, which
 * clamps x and moves the thumb and the progress edge. callListener then turns that edge back into
 * a progress value for the listeners, and setProgress runs the opposite conversion.
 */
package com.ixnezo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class CustomHorizontalProgressTextSeekbar extends View {

	private static final int DEFAULT_SHADOW_COLOR = 0x88000000;
	private static final int DEFAULT_SHADOW_X = 0;
	private static final int DEFAULT_SHADOW_Y = 0;
	private static final int DEFAULT_SHADOW_RADIU = 5;
	private static final int DEFAULT_BGCOLOR = 0x7fffffff;
	private static final int DEFAULT_PROGRESS_COLOR = 0x7fffffff;
	private static final int DEFAULT_FBD_COLOR = 0x7fffffff;
	private static final int DEFAULT_THUMB_COLOR = Color.WHITE;
	private static final int DEFAULT_MAX_PROGRESS = 100;
	private static final int DEFAULT_THUMB_SIZE =  -1;
	private static final int DEFAULT_PROGRESS_SIZE = 10;
	private static final float DEFAULT_THUMB_OFFSET = 15f;
	private static final float DEFAULT_PROGRESS_OFFSET = 0.8f;

	/**
	 * The smallest rounded progress change that callListener treats as a real change.
	 */
	private static final int MOVE_PROCESS_SPACE = 1;
	
	private boolean isEnable = true;
	private boolean strokeEnable = true;

	private int strokeColor = 0x7fffffff;
	private int touchOffset = 10;// 触摸范围偏移量
	private float progressOffset = DEFAULT_PROGRESS_OFFSET, thumbOffset = DEFAULT_THUMB_OFFSET;//滑块滑动x偏移量，滑块偏移量
	private int maxProgress = 0xff;
	private int themeColor = DEFAULT_PROGRESS_COLOR;//进度条颜色
	private int fbdColor = DEFAULT_FBD_COLOR;//失效进度条颜色
	private int bgProgressColor = DEFAULT_BGCOLOR;//背景进度条颜色
	private int thumbColor = DEFAULT_THUMB_COLOR;
	private int shadowRadiu = DEFAULT_SHADOW_RADIU;//阴影范围
	private int shadowX = DEFAULT_SHADOW_X, shadowY = DEFAULT_SHADOW_Y;//阴影x,y轴偏移量
	private int shadowColor = DEFAULT_SHADOW_COLOR;//阴影颜色
	private boolean needDrawBackgroud = false;

	private int thumbRadius = DEFAULT_THUMB_SIZE;//滑块半径
	private int bgProgressWidth = DEFAULT_PROGRESS_SIZE, progressWidth = DEFAULT_PROGRESS_SIZE;//背景进度条半径、进度条半径
	private int bgCorner = DEFAULT_PROGRESS_SIZE, progressCorner = DEFAULT_PROGRESS_SIZE;//背景进度条角度、进度条角度


	private boolean mIsShowProgressText = true;
	private Paint mProgressTextPaint = null;
	private int mProgressTextSize = 40;
	private int progressTextColor = 0xffffffff;//文字颜色
	private int progressTextStroke = 10;

	/**
	 * Held within 0..maxProgress. A value of 0 also hides the progress text in onDraw.
	 */
	private int currentProgress;
	private GradientDrawable backgroundDrawable;
	private GradientDrawable progressDrawable;
	private Rect tRc, bgRc, proRc;//滑块矩形、背景进度条矩形，进度条矩形
	private Paint paint;

	/**
	 * Set only by initRect, so both stay 0 until a measure pass with a positive size.
	 */
	private int halfW, halfH;
	/**
	 * The touch-down point off the thumb, compared on ACTION_UP to tell a tap from a slide.
	 */
	private float lastX, lastY;

	private CustomHSeekBarProgressListener changeListener = null;
	private CustomHSeekBarProgressListener changeFinishListener = null;

	private float progressTextX;

	private boolean isPrepearToMove = false;
	private boolean isClickOnThumb = false;

	public interface CustomHSeekBarProgressListener {
		void seekBarProgressListener(int progress);
	}

	public CustomHorizontalProgressTextSeekbar(Context context) {
		super(context);
		initView(context);
	}

	public CustomHorizontalProgressTextSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@TargetApi(11)
	private void initView(Context context) {

		// Software rendering lets the shadow layer on the thumb paint show for the circle on
		// hardware-accelerated views.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		GradientDrawable backgroundDrawable = new GradientDrawable();
		backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		this.backgroundDrawable = backgroundDrawable;

		GradientDrawable progressDrawable = new GradientDrawable();
		progressDrawable.setShape(GradientDrawable.RECTANGLE);
		progressDrawable.setColor(themeColor);
		this.progressDrawable = progressDrawable;

		this.tRc = new Rect();
		this.bgRc = new Rect();
		this.proRc = new Rect();

		paint = new Paint();
		paint.setColor(thumbColor);
		paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
		mProgressTextPaint = new Paint();
		mProgressTextPaint.setColor(progressTextColor);
		mProgressTextPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Moves the origin to the view centre to match the centre-relative rectangles built by
		// initRect.
		canvas.translate(getWidth()/2, getHeight()/2);
		// When a gradient comes from setBackgroudShape, the solid colour is not applied and the
		// progress bar is not drawn, so only the gradient and the thumb show.
		if(!needDrawBackgroud)
			backgroundDrawable.setColor(bgProgressColor);

		backgroundDrawable.setCornerRadius(bgCorner);
		backgroundDrawable.draw(canvas);

		if(!needDrawBackgroud) {
			progressDrawable.setCornerRadius(progressCorner);
			progressDrawable.draw(canvas);
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(thumbColor);
		// The drawn radius is a third of the hit square's width, so touches land on a wider area
		// than the visible circle. With halfH 50, thumbRadius 25 and touchOffset 10 the width is
		// 70 and the radius 23.
		canvas.drawCircle(tRc.centerX(), tRc.centerY(), tRc.width() / 3, paint);
		if(strokeEnable) {
			paint.setStyle(Paint.Style.STROKE);
		    paint.setColor(strokeColor);
		    canvas.drawCircle(tRc.centerX(), tRc.centerY(), tRc.width() / 3, paint);
		}
		if (mIsShowProgressText)
        {
            if (currentProgress > 0)
            {
                // The 15% height cap is written back, so the size never grows again. A 100 px tall
                // view gives min(15, 40) = 15 and a paint size of 30, and the baseline at
                // -thumbRadius puts the text above the bar.
                int heightCap = (int) (getHeight() * 0.15);
                mProgressTextSize = Math.min(heightCap, mProgressTextSize);
                mProgressTextPaint.setTextSize(mProgressTextSize * 2);
                mProgressTextPaint.setStrokeWidth(mProgressTextSize / 2);
                float textWidth = mProgressTextPaint.measureText("" + currentProgress);
                canvas.drawText(currentProgress + "", progressTextX  - textWidth / 2, -thumbRadius, mProgressTextPaint);
            }
        }
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Each event asks the parent not to intercept before onTouchEvent runs; ACTION_UP then
		// releases the request.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar still consumes every event, so touches do not reach views behind it.
        if (!isEnable)
            return true;
        ViewParent p = getParent();
        float touchX = event.getX() - halfW;
        float touchY = event.getY() - halfH;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                isClickOnThumb = false;
                break;
            case MotionEvent.ACTION_DOWN:
                if (clickOnThumb((int) touchX, (int) touchY)) {
                    isClickOnThumb = true;
                    if (p != null)
                        p.requestDisallowInterceptTouchEvent(true);
                } else {
                    lastX = touchX;
                    lastY = touchY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isClickOnThumb) {
                    moveToPoint(touchX, touchY);
                    callListener(proRc.right, false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap off the thumb jumps there
                if (!isClickOnThumb) {
                    // The finger must stay within 10 px on both axes between down and up to count
                    // as a tap. A longer slide off the thumb changes nothing.
                    if (Math.abs(lastX - touchX) < 10f && Math.abs(lastY - touchY) < 10f) {
                        moveToPoint(touchX, touchY);
                        callListener(proRc.right, true);
                    }
                } else {
                    callListener(proRc.right, true);
                }
                if (p != null)
                    p.requestDisallowInterceptTouchEvent(false);
                isClickOnThumb = false;
                break;
        }
        return true;
    }

    private void callListener(int coor, boolean isFinish) {
        // proRc.right is the clamped, truncated thumb x, so the result falls within
        // 0..maxProgress.
        int progress = coor2Progress(coor);
        // The change listener fires only on moves that change progress. The finish listener fires
        // on every tap-up and drag end, even unchanged. setProgress then snaps the thumb to the
        // rounded value's coordinate.
        if (Math.abs(currentProgress - progress) >= MOVE_PROCESS_SPACE) {
            currentProgress = progress;
            if (!isFinish && changeListener != null) {
                changeListener.seekBarProgressListener(progress);
            }
        }
        if (isFinish && changeFinishListener != null) {
            changeFinishListener.seekBarProgressListener(progress);
            setProgress(progress);
        }
    }

	public void setSeekBarEnable(boolean isEnable) {
		if (this.isEnable != isEnable) {
			this.isEnable = isEnable;
			int themeColor = fbdColor;
			if (isEnable)
				themeColor = this.themeColor;
			progressDrawable.setColor(themeColor);
			invalidate();
		}
	}

	public void setThumbColor(int color) {
		paint.setColor(color);
		thumbColor = color;
	}

	public int getShadowRadiu() {
		return shadowRadiu;
	}

	public void setShadowRadiu(int shadowRadiu) {
		this.shadowRadiu = shadowRadiu;
		paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
	}

	public int getShadowX() {
		return shadowX;
	}

	public void setShadowX(int shadowX) {
		this.shadowX = shadowX;
		paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
	}

	public int getShadowY() {
		return shadowY;
	}

	public void setShadowY(int shadowY) {
		this.shadowY = shadowY;
		paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
	}

	public void setThumbShadowEnable(boolean shadow) {
		if(shadow) {
			paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
		}else {
			paint.clearShadowLayer();
		}
	}

	public void setThumbStroke(int stroke, int strokeColor) {
		this.strokeEnable = true;
		// Stroke width is set on the shared thumb paint, which onDraw switches between fill and
		// stroke, so the width only shows in the stroke pass.
		paint.setStrokeWidth(stroke);
		this.strokeColor = strokeColor;
	}

	public void setBgCorner(int corner) {
		bgCorner = corner;
		backgroundDrawable.setCornerRadius(corner);
	}

	public void setProgressCorner(int corner) {
		progressCorner = corner;
		progressDrawable.setCornerRadius(corner);
	}

	public void setThumbRadius(int radius) {
		// This only stores the radius; it reaches tRc on the next initRect, which runs during
		// onMeasure.
		this.thumbRadius = radius;

	}

	public void setBgProgressHalfWidth(int width) {
		// A width of exactly 10 equals DEFAULT_PROGRESS_SIZE and counts as unset, so initRect
		// replaces it with 9% of halfH. The same holds for setProgressWidth, and neither width
		// applies before the next measure.
		this.bgProgressWidth = width;
	}

	public void setProgressWidth(int width) {
		this.progressWidth = width;
	}

	public void setBarColor(int themeColor) {
		// Forces full opacity: 0x00FF00 becomes 0xFF00FF00.
		themeColor = 0xff000000 | themeColor;
		this.themeColor = themeColor;
		progressDrawable.setColor(themeColor);
	}

	public void setBarFbdColor(int fbdColor) {
		this.fbdColor = fbdColor;
	}
	
	public void setBackgroudShape(int startColor, int endColor) {
		this.needDrawBackgroud = true;
		GradientDrawable drawable;
		int[] colors = { startColor, endColor };
		drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				colors);	
		// The new drawable gets bounds only when initRect runs on the next measure pass.
		backgroundDrawable = drawable;	
	}

	public void setProgressChangeFinishListener(
			CustomHSeekBarProgressListener listener) {
		changeFinishListener = listener;
	}

	public void setProgressChangedListener(CustomHSeekBarProgressListener listener) {
		changeListener = listener;
	}

	public void setMaxProgress(int max) {
		// Ignoring values of 0 or less keeps the divisions by maxProgress nonzero. The thumb does
		// not move until the next setProgress.
		if (max > 0)
			maxProgress = max;
	}

	public void setProgress(int progress) {
		// Out-of-range values are dropped, not clamped. Before the first measure halfW is 0, so
		// the thumb sits at the centre until initRect calls this again.
		if (!isPrepearToMove && progress >= 0 && progress <= maxProgress) {
			currentProgress = progress;
			moveToPoint(progress2Coor(progress), 0);
		}
	}

	public void setProgressTextColor(int color) {
		progressTextColor = color;
		mProgressTextPaint.setColor(color);
	}

	public void setProgressOffset(float offset) {
		// The fraction of the half-width the thumb may travel. It applies only on the next
		// initRect.
		if (offset >= 0.5f && offset <= 1.0f)
			progressOffset = offset;
	}

	public void setThumbOffset(float offset) {
		thumbOffset = offset;
	}

	public int getProgress() {
		return currentProgress;
	}

	protected int coor2Progress(float coor) {
		// Maps x in ±halfW*progressOffset onto 0..maxProgress. With halfW 500, offset 0.8 and max
		// 255, x = 0 gives 255 + round(-127.5) = 128.
		float realProgress = coor - halfW * progressOffset;
		return maxProgress + Math.round(maxProgress * realProgress / (halfW * 2 * progressOffset));
	}

	protected float progress2Coor(int progress) {
		// The inverse mapping: progress 128 with the same numbers gives 800 * 128 / 255 - 400 ≈
		// 1.57, which moveToPoint truncates to 1.
		float realCoor = halfW * progressOffset * 2 * progress / maxProgress;
		return realCoor - halfW * progressOffset;
	}

	private boolean clickOnThumb(int x, int y) {
		return tRc.contains(x, y);
	}

	private void moveToPoint(float touchX, float touchY) {
		// The y value is unused, so the thumb only slides horizontally. proRc.left stays fixed, so
		// the bar fills from its left end to the thumb centre.
		int temtW = (int) (halfW * progressOffset);
		if(touchX > temtW) {
			touchX = temtW;
		}else if(touchX < -temtW){
			touchX = -temtW;
		}
		tRc.left = (int) touchX - (thumbRadius + touchOffset);
		tRc.right = (int) (thumbRadius + touchX + touchOffset);
		proRc.right = (int) touchX;
		progressDrawable.setBounds(proRc);
		progressTextX = touchX;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widhtSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int realw = widhtSize;
		// Without an exact size the current width or height is used. That is 0 before the first
		// layout, so initRect skips its setup.
		if (widthMode != MeasureSpec.EXACTLY) {
			realw = getWidth();
		}

		int realh = heightSize;
		if (heightMode != MeasureSpec.EXACTLY) {
			realh = getHeight();
		}

		initRect(realw, realh);
		setMeasuredDimension(realw, realh);
	}

	private void initRect(int w, int h) {
		if(w > 0 && h > 0) {
			this.halfH = (int) (0.5 * h);
			this.halfW = (int) (0.5 * w);

			// -1 marks an unset radius, which becomes a quarter of the view height.
			if(this.thumbRadius == -1) {
				this.thumbRadius = (int) (0.5f * this.halfH);
			}

			if (this.bgProgressWidth == DEFAULT_PROGRESS_SIZE)
				this.bgProgressWidth = Math.round(0.09f * halfH);

			if (this.progressWidth == DEFAULT_PROGRESS_SIZE)
				this.progressWidth = Math.round(0.09f * halfH);
	
			// The touch margin is recomputed on every measure as 20% of halfH.
			touchOffset = (int) (0.2f * halfH);
			tRc.top = -(thumbRadius + touchOffset);
			tRc.left = -(thumbRadius + touchOffset);
			tRc.right = thumbRadius + touchOffset;
			tRc.bottom = thumbRadius + touchOffset;

			bgRc.top = -bgProgressWidth;
			// Both bars extend thumbOffset pixels beyond each end of the thumb's travel.
			bgRc.left = (int) (-(halfW * progressOffset + thumbOffset));
			bgRc.right = -bgRc.left;
			bgRc.bottom = -bgRc.top;

			proRc.top = -progressWidth;
			proRc.left = (int) (-(halfW * progressOffset + thumbOffset));
			proRc.right = (int) (halfW * progressOffset + thumbOffset);
			proRc.bottom = -proRc.top;

			this.backgroundDrawable.setBounds(bgRc);
			this.progressDrawable.setBounds(proRc);
			// Replaces the full-width proRc.right set above with the edge for the stored progress,
			// sized to the new dimensions.
			setProgress(currentProgress);
		}
	}
}
