/*
 * Draws a horizontal seek bar and handles touch on it: a track, a filled progress bar, a round
 * thumb with optional outline and shadow, a progress label above the thumb, and minus/plus bitmaps
 * at the two ends. All geometry is kept in coordinates whose origin is the view's center.
 * onMeasure calls initRect, which builds every rectangle from half the width and height and then
 * places the thumb through setProgress. onDraw translates the canvas to the center to match, and
 * onTouchEvent subtracts halfW/halfH from each event for the same reason. Progress and x position
 * are converted both ways by coor2Progress and progress2Coor, and changes are reported through two
 * listeners: one during drags and one when an action finishes.
 */
package com.galmevo.ome.js.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.galmevo.ome.js.R;

/**
 * 自定义的不需要缓冲功能的 SeekBar
 */
public class CustomHorizontalSeekbar extends View {

    /**
     * When false, onTouchEvent still consumes every event but ignores it; setSeekBarEnable also
     * swaps the fill color between themeColor and fbdColor.
     */
    private boolean isEnable = true;
    private boolean strokeEnable = true;
    /**
     * Outline color for the thumb circle, used only while strokeEnable is true.
     */
    private int strokeColor = Integer.MAX_VALUE;

    /**
     * Recomputed in initRect as 20% of halfH; it enlarges the thumb hit box, spaces the minus/plus
     * bitmaps from the track and widens the vertical hit band of the minus button.
     */
    private int touchOffset = 10;
    private static final float DEFAULT_PROGRESS_OFFSET = 0.7f;//标尺占控件的比例
    /**
     * The track's half-length is halfW * progressOffset: with a width of 600, halfW is 300 and 0.7
     * gives a track from x = -210 to 210.
     */
    private float progressOffset = DEFAULT_PROGRESS_OFFSET;
    private static final float DEFAULT_THUMB_OFFSET = 15f;//加减按钮触摸区域的偏移
    /**
     * The minus/plus hit tests only accept x farther than halfW * progressOffset + thumbOffset
     * from the center.
     */
    private float thumbOffset = DEFAULT_THUMB_OFFSET;

    private static final int DEFAULT_MIN_PROGRESS = 0;//进度条最小值
    private static final int DEFAULT_MAX_PROGRESS = 100;//进度条最大值
    private int minProgress = DEFAULT_MIN_PROGRESS;//进度条最小值
    private int maxProgress = DEFAULT_MAX_PROGRESS;//进度条最大值
    private int currentProgress = 1;
    private static final int DEFAULT_BGCOLOR = Integer.MAX_VALUE;
    private static final int DEFAULT_FBD_COLOR = Integer.MAX_VALUE;
    private static final int DEFAULT_PROGRESS_COLOR = Integer.MAX_VALUE;
    private static final int DEFAULT_SHADOW_RADIU = 5;
    private static final int DEFAULT_SHADOW_X = 0;
    private static final int DEFAULT_SHADOW_Y = 0;
    private static final int DEFAULT_SHADOW_COLOR = 0x88000000;
    private static final int DEFAULT_THUMB_COLOR = Color.WHITE;
    private int themeColor = DEFAULT_PROGRESS_COLOR;//进度条的颜色
    private int fbdColor = DEFAULT_FBD_COLOR;//进度条的禁用的颜色
    private int bgProgressColor = DEFAULT_BGCOLOR; //没有进度的背景色
    private int thumbColor = DEFAULT_THUMB_COLOR; //标尺的颜色
    private int shadowRadiu = DEFAULT_SHADOW_RADIU;//标尺阴影的大小
    private int shadowX = DEFAULT_SHADOW_X;//标尺阴影X轴偏移
    private int shadowY = DEFAULT_SHADOW_Y;//标尺阴影Y轴偏移
    private int shadowColor = DEFAULT_SHADOW_COLOR;//标尺阴影的颜色

    private boolean needDrawBackgroud = false;//是否采用自定义的Drawable绘制背景

    /**
     * -1 equals DEFAULT_THUMB_SIZE and acts as "not set"; initRect then replaces it with 45% of
     * halfH.
     */
    private int thumbRadius = -1; //标尺的半径

    private static final int DEFAULT_PROGRESS_SIZE = 10; //进度条的默认宽度
    /**
     * This is half the track's height, because bgRc spans from -bgProgressWidth to
     * +bgProgressWidth. initRect treats the value 10 as "not set", so an explicit 10 is also
     * replaced.
     */
    private int bgProgressWidth = DEFAULT_PROGRESS_SIZE; //背景条的高
    private int progressWidth = DEFAULT_PROGRESS_SIZE; //进度条的高

    private int bgCorner = DEFAULT_PROGRESS_SIZE; //进度条的圆角
    private int progressCorner = DEFAULT_PROGRESS_SIZE; //进度条的圆角

    private static final int DEFAULT_THUMB_SIZE = -1; //标尺的大小

    private boolean mIsShowProgressText = true;// 是否显示进度值
    private Paint mProgressTextPaint = null; // 进度变化时文本字体画笔
    private int mProgressTextSize = 40;//进度变化时文本字体大小
    private int progressTextColor = Color.WHITE;//进度变化时文本字体颜色
    private float progressTextX;//进度变化时文本X轴坐标
    private String UNIT = "";// 进度单位

    private static final int MOVE_PROCESS_SPACE = 1;

    /**
     * Thumb hit box. initRect sets it to ±(thumbRadius + touchOffset), and moveToPoint then
     * narrows left/right to x ± thumbRadius while leaving top/bottom alone.
     */
    private Rect tRc;
    private Rect bgRc;
    /**
     * Its left edge stays at the track start and moveToPoint moves its right edge to the thumb, so
     * the fill runs from the left end to the thumb.
     */
    private Rect proRc;

    private Bitmap addMap;
    private Bitmap subMap;
    private Rect addRc;
    private Rect subRc;

    /**
     * Set by initRect. Touch coordinates are shifted by these so they match the canvas translation
     * done in onDraw.
     */
    private int halfW;
    private int halfH;

    private GradientDrawable backgroundDrawable;
    private GradientDrawable progressDrawable;
    private Paint paint;
    /**
     * Where a touch-down landed on empty space; on release a move under 10 px on both axes counts
     * as a tap there.
     */
    private float lastX;
    private float lastY;

    private CustomHSeekBarProgressListener changeListener = null;
    private CustomHSeekBarProgressListener changeFinishListener = null;

    private boolean isPrepearToMove = false;
    /**
     * Set on ACTION_DOWN; these decide what ACTION_MOVE and ACTION_UP do.
     */
    private boolean isClickOnThumb = false;
    private boolean isClickOnAdd = false;
    private boolean isClickOnSub = false;

    /**
     * The same callback type serves both the live-change listener and the finish listener.
     */
    public interface CustomHSeekBarProgressListener {
        void seekBarProgressListener(int progress);
    }

    public CustomHorizontalSeekbar(Context context) {
        super(context);
        initView(context);
    }

    public CustomHorizontalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Decodes the two button bitmaps once for reuse on every draw. The software layer lets the
     * paint's shadow layer show on the drawn circle, which hardware rendering on older platform
     * versions does not support for shapes.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView(Context context) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
        {
        	setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE); //设置矩形
        progressDrawable = new GradientDrawable();
        progressDrawable.setShape(GradientDrawable.RECTANGLE); //设置矩形
        progressDrawable.setColor(this.themeColor);
        tRc = new Rect();
        bgRc = new Rect();
        proRc = new Rect();
        addRc = new Rect();
        subRc = new Rect();
        paint = new Paint();
        paint.setColor(thumbColor);
        paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);

        mProgressTextPaint = new Paint();
        mProgressTextPaint.setColor(progressTextColor);
        mProgressTextPaint.setAntiAlias(true);
        addMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_seekbar_plus);
        subMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_seekbar_minus);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //canvas.save()和canvas.restore()必须对应
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // The solid background color is reapplied on every frame unless setBackgroudShape
        // installed a gradient.
        if(!needDrawBackgroud){
        	backgroundDrawable.setColor(this.bgProgressColor);
        }
        backgroundDrawable.setCornerRadius(bgCorner);
        backgroundDrawable.draw(canvas);
        // With a gradient background the progress fill is not drawn at all.
        if (!needDrawBackgroud) {
        	progressDrawable.setCornerRadius(progressCorner);
        	progressDrawable.draw(canvas);
		}
		paint.setStyle(Style.FILL);
		paint.setColor(thumbColor);
		// After moveToPoint the box is 2 * thumbRadius wide, so the circle's radius is two thirds
		// of thumbRadius: a thumbRadius of 27 gives width 54 and radius 18.
		canvas.drawCircle(tRc.centerX(), tRc.centerY(), tRc.width() / 3, paint);
		// The outline reuses the same paint, so its width comes from setThumbStroke and it carries
		// the shadow layer as well.
		if (strokeEnable) {
			paint.setStyle(Style.STROKE);
			paint.setColor(strokeColor);
			canvas.drawCircle(tRc.centerX(), tRc.centerY(), tRc.width() / 3, paint);
		}

		// 绘制进度值文本
		if (mIsShowProgressText && currentProgress >= 0) {
			// The text size follows the thumb radius on every frame, so the initial size of 40
			// does not reach the screen.
			mProgressTextSize = thumbRadius; // 根据标尺半径设置进度值文本字体大小
			mProgressTextPaint.setColor(progressTextColor);
			mProgressTextPaint.setTextSize(mProgressTextSize);
			mProgressTextPaint.setStrokeWidth(mProgressTextSize);
			float fontWidth = mProgressTextPaint.measureText(currentProgress + UNIT); // 计算文本长度
			// 将进度值文本居中绘制在标尺上方
			canvas.drawText(currentProgress + UNIT, progressTextX - fontWidth / 2, -thumbRadius, mProgressTextPaint);
		}

		// Each bitmap is scaled to fill its rectangle.
		canvas.drawBitmap(addMap, null, addRc, null);
		canvas.drawBitmap(subMap, null, subRc, null);
        canvas.restore();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	// Asks the parent not to intercept on every event, before onTouchEvent runs; the ACTION_UP
    	// handler may later release this.
    	getParent().requestDisallowInterceptTouchEvent(true);
    	return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Returning true while disabled still claims the gesture, so the events do not pass to
    	// views behind this one.
    	if (!isEnable) {
			return true;
		}
    	
        ViewParent parent = getParent();
        // Moves the event into center-based coordinates, the same system used by every rect.
        float eventX = event.getX() - halfW;
        float eventY = event.getY() - halfH;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// Checks run in the order minus, plus, thumb, empty space. A step below
            	// minProgress is clamped: from 0 with a minimum of 0, the result -1 becomes 0.
            	if (clickOnSub((int) eventX, (int) eventY)) {
					isClickOnSub = true;
					currentProgress--;
					if (minProgress > currentProgress) { // 进度值限制 
						currentProgress = minProgress;
					}
					// The thumb is moved to the stepped value only inside this branch, after the
					// finish listener has been notified.
					if (changeFinishListener != null) {
						changeFinishListener.seekBarProgressListener(currentProgress);
						setProgress(currentProgress); // 移动指定进度
					}
				} else if (clickOnAdd((int) eventX, (int) eventY)) {
					isClickOnAdd = true;
					currentProgress++;
					if (maxProgress < currentProgress) { // 进度值限制
						currentProgress = maxProgress;
					}
					if (changeFinishListener != null) {
						changeFinishListener.seekBarProgressListener(currentProgress);
						setProgress(currentProgress); // 移动指定进度
					}
				} else if (clickOnThumb((int) eventX, (int) eventY)) { // 点击进度拖动点
					isClickOnThumb = true;
					if (parent != null) { // 拦截父容器事件
						parent.requestDisallowInterceptTouchEvent(true);
					}	
				} else { // 记录点击空白位置的坐标，抬起时判断是否移动
                     lastX = eventX;
                     lastY = eventY;
				}
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging only follows a press that started on the thumb.
                if (isClickOnThumb) {
                         moveToPoint(eventX, eventY);
                         // proRc.right now holds the clamped x that moveToPoint just set.
                         callListener(proRc.right, false);
				}
                break;
            case MotionEvent.ACTION_UP:
				// This branch handles the end of a thumb drag or of a press on empty space; a
				// press on minus or plus only clears its flags.
				if (isClickOnThumb || (!isClickOnAdd && !isClickOnSub) ) {
					if (isClickOnThumb) {
						moveToPoint(eventX, eventY);
						callListener(proRc.right, true);
					}
					// A tap on empty space jumps the thumb there; a press that moves farther is
					// ignored apart from releasing the parent.
					if (!isClickOnThumb && (Math.abs(lastX - eventX) < 10 && Math.abs(lastY - eventY) < 10)) {
						moveToPoint(eventX, eventY);
						callListener(proRc.right, true);
					}
					if (parent != null) {
						// 取消父容器的事件拦截。
						parent.requestDisallowInterceptTouchEvent(false);
					}
					isClickOnThumb = false;
				} else {
					isClickOnAdd = false;
					isClickOnSub = false;
				}
				break;
            // Only the thumb flag is cleared here; the minus/plus flags stay set until the next
            // ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
				isClickOnThumb = false;
				break;
            default:
                break;
        }

        return true;
    }


    /**
     * Turns the thumb's x into a progress and keeps it within minProgress..maxProgress. While
     * dragging, only the change listener may fire, when the value changed. On finish, only the
     * finish listener fires, and then setProgress snaps the thumb to the exact value.
     */
    private void callListener(int coor, boolean isFinish){
        int progress = coor2Progress(coor);
        int lastProgress = currentProgress;
        // For example, with a minimum of 10, a computed 3 is raised to 10; anything above
        // maxProgress is lowered to it.
        currentProgress = Math.max(minProgress, progress);
        if (maxProgress < currentProgress) {
			currentProgress = maxProgress;
		}
        if(Math.abs(currentProgress - lastProgress) >= 1 && !isFinish){
            if(changeListener != null){
                changeListener.seekBarProgressListener(currentProgress);
            }
        }
        if (isFinish) {
			if (changeFinishListener != null) {
				changeFinishListener.seekBarProgressListener(currentProgress);
				setProgress(currentProgress); // 移动指定进度
			}
		}
    }

    /**
     * set enable
     *
     * @param enable
     */
    public void setSeekBarEnable(boolean enable) {
        // Nothing happens unless the state changes; only the fill color is swapped and the view
        // redrawn.
        if (isEnable != enable) {
            isEnable = enable;
            int seekbarColor = isEnable ? themeColor : fbdColor;
            progressDrawable.setColor(seekbarColor);
            invalidate();
        }
    }

    // 设置标尺的颜色
    public void setThumbColor(int thumbColor) {
        // No invalidate; onDraw reapplies thumbColor on the next frame anyway.
        paint.setColor(thumbColor);
        this.thumbColor = thumbColor;
    }

    public int getShadowRadiu() {
        return shadowRadiu;
    }

    /**
     * Each shadow setter rebuilds the layer from all four fields without redrawing, and it
     * re-enables a shadow that setThumbShadowEnable(false) cleared.
     */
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

    public void setThumbShadowEnable(boolean enable) {
        if (enable) {
            paint.setShadowLayer(shadowRadiu, shadowX, shadowY, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
    }

    /**
     * Sets the width on the shared paint; the fill pass ignores stroke width, so only the outline
     * uses it.
     */
    public void setThumbStroke(int size,int color){
    	this.strokeEnable = true;
    	paint.setStrokeWidth(size);
    	strokeColor = color;
    }
    
    //设置背景Drawable的圆角度数
    public void setBgCorner(int bgCorner) {
    	// onDraw reapplies bgCorner on every frame, so the stored field is what counts.
    	this.bgCorner = bgCorner;
		backgroundDrawable.setCornerRadius(bgCorner);
	}
    
    //设置进度Drawable的圆角度数
    public void setProgressCorner(int progressCorner) {
    	this.progressCorner = progressCorner;
    	progressDrawable.setCornerRadius(progressCorner);
	}


    /**
     * Read only by initRect and moveToPoint, so the new radius reaches the layout on the next
     * measure; -1 restores the automatic size.
     */
    public void setThumbRadius(int thumbRadius){
        this.thumbRadius = thumbRadius;
    }

    /**
     * The value is half the track height, and 10 is treated as "not set" by initRect.
     */
    public void setBgProgressHalfWidth(int width){
        this.bgProgressWidth = width;
    }

    /**
     * Half the fill height, with the same "not set" check on 10 as the track.
     */
    public void setProgressWidth(int width){
        this.progressWidth = width;
    }

    /**
     * 自定义渐变的颜色
     * <br> <font color="#ff00ff">注意:调用该函数会强制把背景Drawable设置为自己实现的,setBackgroudColor对背景Drawable不会再生效,</font>
     *
     * @param startColor 填入渐变色开始颜色
     * @param endColor 填入渐变色结束颜色
     */
    public void setBackgroudShape(int startColor,int endColor){
        // The new drawable gets its bounds only in initRect, so the gradient appears after the
        // next measure pass.
        needDrawBackgroud = true;
        int[] colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    public void setBarColor(int barColor) {
        // 强制颜色不透明
        themeColor = 0xff000000 | barColor;
        progressDrawable.setColor(themeColor);
    }

    public void setBarFbdColor(int barFbdColor) {
        // The color is applied only when setSeekBarEnable later switches the bar to disabled.
        fbdColor = barFbdColor;
    }

    public void setBackgroudColor(int bgProgressColor) {
        // Used on the next draw unless a gradient background was installed.
        this.bgProgressColor = bgProgressColor;
    }

    public void setMaxProgress(int maxProgress) {
        // Values of zero or less are ignored, which also keeps the division in the coordinate
        // mapping away from zero. The current value is lowered to the new maximum, but the thumb
        // is not moved.
        if (maxProgress > 0) {
            this.maxProgress = maxProgress;
            if (currentProgress > maxProgress) {
                currentProgress = maxProgress;
            }
        }
    }

    public void setMinProgress(int minProgress) {
        // Only positive values are accepted, so a minimum of 0 cannot be restored once raised; it
        // is enforced only when touch changes the progress.
        if (minProgress > 0) {
            this.minProgress = minProgress;
        }
    }

    /**
     * Set the current progress to the specified value.
     * @param progress 0~maxProgress
     */
    public void setProgress(int progress) {
        if (isPrepearToMove) {
			return;
		}
        // The accepted range is 0..maxProgress regardless of minProgress; other values are
        // ignored. Before the first layout halfW is 0, so the thumb lands at 0 until initRect
        // replays this call.
        if (progress >= 0 && progress <= maxProgress) {
			currentProgress = progress;
			moveToPoint(progress2Coor(progress), 0);
		}
    }

    /**
     *
     * @param progressTextColor 进度文字颜色
     */
    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    /**
     *
     * @param progressUnit 进度单位
     */
    public void setProgressTextUnit(String progressUnit) {
    	this.UNIT = progressUnit;
    }

    /**
     *
     * @param offset 0.5 - 1  标尺占控件的比例
     */
    public void setProgressOffset(float offset) {
        // Values outside 0.5..1 are ignored. The rects pick up a new value on the next measure,
        // while the hit tests and clamping read it at once.
        if (offset >= 0.5f && offset <= 1) {
            progressOffset = offset;
        }
    }

    /**
     *
     * @param offset 加减按钮触摸区域的偏移
     */
    public void setThumbOffset(float offset) {
		// Not validated; a negative value moves the plus/minus hit zones inward over the track.
		thumbOffset = offset;
	}

    public int getProgress() {
        return currentProgress;
    }

    /**
     * Maps the track's left end to 0 and its right end to maxProgress, without regard to
     * minProgress. With halfW 300 and 0.7, p = 0 gives 100 + round(100 * -210 / 420) = 50.
     */
    protected int coor2Progress(float p) {
        float ex1 = (p - halfW * progressOffset);
        return maxProgress + Math.round(maxProgress * ex1 / (2 * halfW * progressOffset));
    }

    /**
     * The inverse mapping: progress 50 of 100 gives 420 * 50 / 100 - 210 = 0, the center.
     */
    protected float progress2Coor(int progress) {
        float ex = halfW * progressOffset * 2 * progress / maxProgress;
        return ex - halfW * progressOffset;
    }

    /**
     * 是否点击到滑块
     *
     * @param x 点击坐标x
     * @param y 点击坐标y
     * @return 点击滑块返回true,否则返回false
     */
    private boolean clickOnThumb(int x, int y) {
        boolean result = false;
        // tRc is in center-based coordinates, the same system as the caller's shifted touch point.
        if (tRc.contains(x, y)) {
            result = true;
        }
        return result;
    }
    
    private boolean clickOnAdd(int x, int y) {
        boolean result = false;
        // An empty addRc, as before initRect has run, never counts as a hit.
        if (addRc.left < addRc.right && addRc.top < addRc.bottom) {
        	// x must fall between the track end plus thumbOffset and the right edge: for example
        	// (225, 300) for halfW 300, 0.7 and 15. The vertical band extends halfH beyond the
        	// bitmap on both sides.
        	if (x > (int) (halfW * progressOffset + thumbOffset)
        			&& x < halfW
        			&& y >= addRc.top - halfH
        			&& y < addRc.bottom + halfH) {
        		result = true;
			}
		}
        return result;
    }
    
    private boolean clickOnSub(int x, int y) {
        boolean result = false;
        if (subRc.left < subRc.right && subRc.top < subRc.bottom) {
        	// This mirrors the plus test on the left side, but its vertical band is widened only
        	// by touchOffset.
        	if (x >= -halfW
        			&& x < -(int) (halfW * progressOffset + thumbOffset)
        			&& y >= subRc.top - touchOffset
        			&& y < subRc.bottom + touchOffset) {
        		result = true;
			}
		}
        
        return result;
    }

    /**
     * 移动到指定的坐标
     *
     * @param x 坐标值
     */
    private void moveToPoint(float x, float y) {
        // 将坐标限制在进度条范围内
        int halfBarW = (int) (halfW * progressOffset);
        // Clamps to the track ends, so with halfBarW 210 an x of 260 becomes 210; y is not used.
        if (x > halfBarW) {
			x = halfBarW;
		} else if (x < -halfBarW) {
			x = -halfBarW;
		}
        // Only the horizontal edges move, so the thumb's vertical hit band keeps the touchOffset
        // margin from initRect.
        tRc.left = (int) x - thumbRadius;
        tRc.right = (int) (thumbRadius + x);
        proRc.right = (int) x;
        progressDrawable.setBounds(proRc);
        // 设置进度值文本横坐标
        progressTextX = x;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int screenW = 0, screenH = 0;

        // Without an exact size the current size is used, which is 0 on the first pass. initRect
        // then returns early, so the bar needs exact dimensions to lay itself out.
        if (widthMode == MeasureSpec.EXACTLY) {
            screenW = widthSize;
        } else {
            screenW = getWidth();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            screenH = heightSize;
        } else {
            screenH = getHeight();
        }

        // Runs on every measure, so geometry set up by setters is rebuilt here.
        initRect(screenW, screenH);
        setMeasuredDimension(screenW, screenH);
    }

    private void initRect(int screenW, int screenH) {

        // A zero-sized view keeps whatever geometry it had.
        if (screenW <= 0 || screenH <= 0) {
			return;
		}
        halfH = (int)(screenH * 0.5);
        halfW = (int)(screenW * 0.5);
        // For a height of 120: halfH 60, thumbRadius 27, bar half-heights round(5.4) = 5 and
        // touchOffset 12.
        if (thumbRadius == DEFAULT_THUMB_SIZE) {
            thumbRadius = (int)(halfH * 0.45f);
        }

        if (bgProgressWidth == DEFAULT_PROGRESS_SIZE) {
            bgProgressWidth = Math.round(halfH * 0.09f);
        }

        if (progressWidth == DEFAULT_PROGRESS_SIZE) {
            progressWidth = Math.round(halfH * 0.09f);
        }
        
        touchOffset = (int)(halfH * 0.2f);

        tRc.top = -(thumbRadius + touchOffset);
        tRc.left = -(thumbRadius + touchOffset);
        tRc.right = thumbRadius + touchOffset;
        tRc.bottom = thumbRadius + touchOffset;

        bgRc.top = -bgProgressWidth;
        bgRc.left = -(int) (halfW * progressOffset);
        bgRc.right = -bgRc.left;
        bgRc.bottom = -bgRc.top;

        // The fill spans the full track until setProgress below pulls its right edge to the thumb.
        proRc.top = -progressWidth;
        proRc.left = -(int) (halfW * progressOffset);
        proRc.right = (int) (halfW * progressOffset);
        proRc.bottom = -proRc.top;

        addRc.top = -thumbRadius;
        // The plus square starts 2 * touchOffset past the track end: with halfW 300, 0.7,
        // touchOffset 12 and thumbRadius 27 it runs from 234 to 288.
        addRc.left = (int) (halfW * progressOffset + touchOffset * 2);
        addRc.right = addRc.left + 2*thumbRadius;
        addRc.bottom = thumbRadius;
        
        subRc.top = -thumbRadius;
        // The mirror image of the plus square: -288 to -234 with the same numbers.
        subRc.left = -(int) (halfW * progressOffset + 2*thumbRadius + touchOffset * 2);
        subRc.right = subRc.left + 2*thumbRadius;
        subRc.bottom = thumbRadius;
        
        backgroundDrawable.setBounds(bgRc);
        progressDrawable.setBounds(proRc);
        // Repositions the thumb and fill for the stored progress under the new geometry.
        setProgress(this.currentProgress);
    }
    
    public void setProgressChangeFinishListener(CustomHSeekBarProgressListener changeFinishListener) {
        // Besides reporting finished changes, this listener being set is what lets minus/plus taps
        // and drag releases snap the thumb to the exact value.
        this.changeFinishListener = changeFinishListener;
    }

    public void setProgressChangedListener(CustomHSeekBarProgressListener changeListener) {
        // Called only during drags, and only when the value actually changes.
        this.changeListener = changeListener;
    }
}
