/*
 * A horizontal slider view that draws a rounded track, a filled part, a round thumb with its value
 * above it, and optional minus and plus bitmap buttons at either end. All geometry is kept in
 * coordinates whose origin is the view's center: initRect derives sizes from the measured width
 * during onMeasure, onDraw translates the canvas to the center, and onTouchEvent subtracts half
 * the width and height from touch points. setProgress turns a value into a thumb x, moveToPoint
 * moves the thumb and fill to an x, and getProgress turns an x back into a value. The listener
 * hears of changes when a tap or drag ends and on each button press, not during a drag.
 */
package com.galmevo.ome.js.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class JsHorizontalProgressBtn extends View {
    private int mProgressBgColor = 0xFFDDDDDD;
    private int mProgressColor = 0xFFBDE8E5;
    private int mSlidePointColor = 0xFFBDEDD5;
    private int mProgressTextColor = 0xFF444444;
    /**
     * Recomputed in initRect from the width, so the 10 here only holds until the first measure.
     */
    private int mSlidePointRadius = 10; // 滑动点半径
    private final float DEFAULT_PROGRESS_OFFSET = 0.82f; // 进度条默认占父控件的宽度
    private float mProgressOffset = DEFAULT_PROGRESS_OFFSET; // 进度条占父控件的宽度,1代表占整个宽度
    /**
     * Half-track fraction used when the buttons are on; its gap to 0.82 also sizes the thumb
     * radius in initRect.
     */
    private float mProgressOffsetAboveBtn = 0.65f; 
    /**
     * Overwritten in initRect with twice the thumb radius; widens the hit zone of both thumb and
     * track on every side.
     */
    private float mSlidePointTouchOffset = 15; // 滑动点触摸范围向外扩展
    private int mProgressBgCorner = 10;
    private boolean isClickOnSlidePoint = false; // 是否点击在滑块上
    private boolean isClickOnProgress = false;
    private boolean isSupportBtns = false; // 是否支持加减按钮
    private int minProgress = 0;
    private int maxProgress = 100;
    private int currProgress = minProgress;
    private boolean isSupportShowValue = true;
    private String UNIT = "";
    /**
     * Set by moveToPoint when a touch lands past either track end, then read and cleared by
     * callListener so the clamped min or max value stands instead of one computed from pixels.
     */
    private boolean isMoveOut = false; // 是否移出进度条范围
    
    private GradientDrawable mProgressBgDrawable;
    private GradientDrawable mProgressDrawable;
    private Paint mSlidePointPaint;
    private Paint mProgressTextPaint;
    
    private Bitmap mAddBitmap;
    private Bitmap mSubBitmap;
    private Rect mSubBtnRect;
    private Rect mAddBtnRect;
    private int mBtnsSize; // 必须是正方形
    private Rect mProgressBgRect;
    /**
     * Left edge stays at the track start; moveToPoint sets right to the thumb x, so this rect is
     * the filled part.
     */
    private Rect mProgressRect;
    /**
     * Width is twice the thumb radius; its center x is the thumb position that callListener turns
     * into a value.
     */
    private Rect mSlidePointRect;
    private int mProgressWidth; // 正中间进度条的宽度
    private int mHalfWidth;
    private int mHalfHeight;
    public interface OnChangeActionListener{
        public void OnChange(int value);
    }
    private OnChangeActionListener mChange;
    
    public JsHorizontalProgressBtn(Context context) {
        super(context);
        init();
    }
    
    public JsHorizontalProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        mSlidePointPaint = new Paint();
        mSlidePointPaint.setStyle(Paint.Style.FILL);
        mSlidePointPaint.setColor(mSlidePointColor);
        mProgressTextPaint = new Paint();
        mProgressTextPaint.setColor(mProgressTextColor);
        mProgressTextPaint.setTextAlign(Paint.Align.CENTER);
        
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(mProgressBgColor);
        mProgressBgDrawable = gradientDrawable;
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(mProgressColor);
        mProgressDrawable = gradientDrawable;
        mProgressBgRect = new Rect();
        mProgressRect = new Rect();
        mSlidePointRect = new Rect();
        mSubBtnRect = new Rect();
        mAddBtnRect = new Rect();
    }
    
    /**
     * Turns the view size into center-origin geometry. Example: width 400 gives half width 200,
     * thumb radius round(200 × 0.17 × 0.5) = 17, track half-thickness round(3.4) = 3 and a touch
     * margin of 34. Buttons only get rects if setBtnBitmap ran before this measure pass; they then
     * sit one button width outside each track end, the plus button spanning roughly 147 to 181.
     */
    private void initRect(int width, int height) {
        // A zero size, as on a first measure that is not EXACTLY, leaves all rects as they are.
        if (width <= 0 || height <= 0) {
            return;
        }
        mHalfHeight = (int) (height * 0.5);
        mHalfWidth = (int) (width * 0.5);
        mSlidePointRadius = Math.round(mHalfWidth * (DEFAULT_PROGRESS_OFFSET - mProgressOffsetAboveBtn) * 0.5f);
        mProgressWidth = Math.round(mSlidePointRadius * 0.2f);
        mSlidePointTouchOffset = mSlidePointRadius * 2;
        if (isSupportBtns) {
            mProgressOffset = mProgressOffsetAboveBtn;
            mBtnsSize = mSlidePointRadius * 2;
            mSubBtnRect.top = (int) (- mBtnsSize * 0.5f);
            mSubBtnRect.left = -(int) (mHalfWidth * mProgressOffset + mBtnsSize * 1.5f);
            mSubBtnRect.right = mSubBtnRect.left + mBtnsSize;
            mSubBtnRect.bottom = (int) (mBtnsSize * 0.5f);
            mAddBtnRect.top = (int) (- mBtnsSize * 0.5f);
            mAddBtnRect.left = (int) (mHalfWidth * mProgressOffset + mBtnsSize * 0.5f);
            mAddBtnRect.right = mAddBtnRect.left + mBtnsSize;
            mAddBtnRect.bottom = (int) (mBtnsSize * 0.5f);
        }
        mProgressBgRect.top = -mProgressWidth;
        mProgressBgRect.left = -(int) (mHalfWidth * mProgressOffset);
        mProgressBgRect.right = -mProgressBgRect.left;
        mProgressBgRect.bottom = -mProgressBgRect.top;
        
        mProgressBgDrawable.setBounds(mProgressBgRect);
        mProgressRect.top = -mProgressWidth;
        mProgressRect.left = -(int) (mHalfWidth * mProgressOffset);
        mProgressRect.right = mProgressRect.left;
        mProgressRect.bottom = -mProgressRect.top;
        
        mSlidePointRect.top = -mSlidePointRadius;
        mSlidePointRect.left = mProgressBgRect.left - mSlidePointRadius;
        mSlidePointRect.right = mProgressBgRect.left + mSlidePointRadius;
        mSlidePointRect.bottom = mSlidePointRadius;
        // Re-places thumb and fill for the current value now that the track length is known.
        setProgress(currProgress);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Outside EXACTLY mode the view keeps its current laid-out size, which is zero before the
        // first layout.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : getWidth();
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : getHeight();
        initRect(width, height);
        setMeasuredDimension(width, height);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the center so the center-based rects from initRect can be drawn
        // unchanged.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        
        mProgressBgDrawable.setCornerRadius(mProgressBgCorner);
        mProgressBgDrawable.draw(canvas);

        mProgressDrawable.setBounds(mProgressRect);
        mProgressDrawable.setCornerRadius(mProgressBgCorner);
        mProgressDrawable.draw(canvas);
        // The thumb rect is 2r wide, so the circle has radius 2r/3, smaller than the rect used for
        // hit testing.
        canvas.drawCircle(mSlidePointRect.centerX(), mSlidePointRect.centerY(), mSlidePointRect.width() / 3,
                mSlidePointPaint);
        if (isSupportShowValue) {
            mProgressTextPaint.setTextSize(mSlidePointRadius * 0.85f);
            // Text is centered on the thumb with its baseline one thumb radius above the track's
            // center line.
            canvas.drawText(currProgress + UNIT, mSlidePointRect.centerX(), -mSlidePointRadius, mProgressTextPaint);
        }
        if (isSupportBtns) {
            canvas.drawBitmap(mAddBitmap, null, mAddBtnRect, null);
            canvas.drawBitmap(mSubBitmap, null, mSubBtnRect, null);
        }
        canvas.restore();
    }

    /**
     * 监听点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shift touch points into the same center-origin coordinates the rects use.
        float x = event.getX() - mHalfWidth;
        float y = event.getY() - mHalfHeight;
        ViewParent parent = getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press on a button steps the value at once and skips the thumb and track tests.
                if (!isClickBtns((int) x, (int) y)) {
                    // The thumb is tested first so a press on it allows dragging; a press
                    // elsewhere on the track only marks a tap that jumps there on release.
                    if (clickOnSlidePoint((int) x, (int) y)) {
                        isClickOnSlidePoint = true;
                        isClickOnProgress = true;
                    } else if (clickOnProgress((int) x, (int) y)) {
                        isClickOnProgress = true;
                    }
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true); // 请求父类都不要拦截
                }

                break;
            case MotionEvent.ACTION_UP:
                // A tap or drag end moves the thumb to the release x and reports the final value
                // with isFinish true.
                if (isClickOnProgress) {
                    moveToPoint(x);
                    callListener(mSlidePointRect.centerX(), true);
                    isClickOnProgress = false;
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                isClickOnSlidePoint = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a drag that began on the thumb follows the finger; currProgress updates but
                // the listener is not called.
                if (isClickOnSlidePoint) {
                    moveToPoint(x);
                    callListener(mSlidePointRect.centerX(), false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isClickOnProgress = false;
                isClickOnSlidePoint = false;
                break;
            default:
                break;
        }
        // Returning true for every action, including a down outside all targets, keeps the
        // following move and up events coming here.
        return true;
    }
    /**
     * 调用外界的监听方法
     */
    private void callListener(int coor, boolean isFinish) {
        if (!isMoveOut) {
            currProgress = getProgress(coor);
        }
        if (mChange != null && isFinish) {
            mChange.OnChange(currProgress);
        }
        // Cleared on each call so the clamp of one move does not carry over into the next.
        isMoveOut = false;
    }
    
    /**
     * 是否点击到加减按钮
     */
    private boolean isClickBtns(int x, int y) {
        if (isSupportBtns) {
            if (clickOnSub(x, y)) {
                currProgress--;
                if (currProgress < minProgress) {
                    currProgress = minProgress;
                }
                setProgress(currProgress);
                if (mChange != null) {
                    mChange.OnChange(currProgress);
                }
            } else if (clickOnAdd(x, y)) {
                currProgress++;
                if (currProgress > maxProgress) {
                    currProgress = maxProgress;
                }
                setProgress(currProgress);
                if (mChange != null) {
                    mChange.OnChange(currProgress);
                }
            } else {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * 是否点击在滑动点上
     */
    private boolean clickOnSlidePoint(int x, int y) {
        // An empty rect means initRect has not laid things out yet, so no hit is reported. The box
        // grows by the touch margin on every side: with radius 17 the 34-pixel thumb catches
        // presses across 102 pixels.
        if (mSlidePointRect.left < mSlidePointRect.right && mSlidePointRect.top < mSlidePointRect.bottom) {
            if (x >= mSlidePointRect.left - mSlidePointTouchOffset && x <= mSlidePointRect.right + mSlidePointTouchOffset) {
                if (y >= mSlidePointRect.top - mSlidePointTouchOffset && y <= mSlidePointRect.bottom + mSlidePointTouchOffset) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 是否点击进度条
     */
    private boolean clickOnProgress(int x, int y) {
        // Same margin test against the whole track background, so presses just beyond either end
        // also count.
        if (mProgressBgRect.left < mProgressBgRect.right && mProgressBgRect.top < mProgressBgRect.bottom) {
            if (x >= mProgressBgRect.left - mSlidePointTouchOffset && x <= mProgressBgRect.right + mSlidePointTouchOffset) {
                if (y >= mProgressBgRect.top - mSlidePointTouchOffset && y <= mProgressBgRect.bottom + mSlidePointTouchOffset) {
                    return true;
                }
            }
        }
        return false;
    }
    private boolean clickOnAdd(int x, int y) {
        if (mAddBtnRect.left < mAddBtnRect.right && mAddBtnRect.top < mAddBtnRect.bottom) {
            // y is not checked: any press from the track's right end to the view's right edge
            // counts as plus. The rect test only confirms initRect placed the buttons.
            if (x >= mProgressBgRect.right && x <= mHalfWidth) {
                return true;
            }
        }
        return false;
    }
    private boolean clickOnSub(int x, int y) {
        if (mSubBtnRect.left < mSubBtnRect.right && mSubBtnRect.top < mSubBtnRect.bottom) {
            // Mirror of clickOnAdd: everything from the left view edge to the track start counts
            // as minus, at any height.
            if (x >= -mHalfWidth && x <= mProgressBgRect.left) {
                return true;
            }
        }
        return false;
    }
    
    /*
     * 移动到指定位置
     */
    private void moveToPoint(float x) {
        // An x past either track end is pinned to it and the matching bound is stored directly,
        // flagging isMoveOut for callListener.
        float halfBarW = mHalfWidth * mProgressOffset;
        if (x > halfBarW) {
            x = halfBarW;
            isMoveOut = true;
            currProgress = maxProgress;
        } else if (x < -halfBarW) {
            x = -halfBarW;
            isMoveOut = true;
            currProgress = minProgress;
        }
        mSlidePointRect.left = (int) (x - mSlidePointRadius);
        mSlidePointRect.right = (int) (mSlidePointRadius + x);
        mProgressRect.right = (int) x;
        invalidate();
    }
    /**
     * Linear map from track x to value: the left end gives minProgress, the right end maxProgress.
     * With half track about 164 and range 0 to 100, x = 82 gives round(246 × 100 / 328) = 75.
     */
    private int getProgress(int x) {
        return Math.round((x + mHalfWidth * mProgressOffset) * (maxProgress - minProgress)
                / (mHalfWidth * 2 * mProgressOffset)) + minProgress;
    }
    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Out-of-range values are ignored, leaving the current value and thumb unchanged.
        if (progress < minProgress || progress > maxProgress) {
            return;
        }
        currProgress = progress;
        // Inverse of getProgress: value 25 on 0 to 100 with half track 164 gives 328 × 0.25 − 164
        // = −82.
        float x = mHalfWidth * 2 * mProgressOffset * (currProgress - minProgress) / (maxProgress - minProgress)
                - mHalfWidth * mProgressOffset;
        moveToPoint(x);
    }
    
    /**
     * 设置进度条的起点
     */
    public void setMinProgress(int minProgress) {
        // Only currProgress is clamped; the thumb and fill keep their pixel position until
        // setProgress or the next measure runs.
        this.minProgress = minProgress;
        if (currProgress < minProgress) {
            currProgress = minProgress;
        }
    }
    /**
     * 设置进度条的终点
     */
    public void setMaxProgress(int maxProgress) {
        // As with setMinProgress, the thumb is not moved here.
        this.maxProgress = maxProgress;
        if (currProgress > maxProgress) {
            currProgress = maxProgress;
        }
    }
    /**
     * These color setters change what the next onDraw uses; they do not request a redraw
     * themselves.
     */
    public void setSlidePointColor(int color) {
        mSlidePointColor = color;
        mSlidePointPaint.setColor(mSlidePointColor);
    }
    public void setProgressBgColor(int color) {
        mProgressBgColor = color;
        mProgressBgDrawable.setColor(mProgressBgColor);
    }
    public void setProgressColor(int color) {
        mProgressColor = color;
        mProgressDrawable.setColor(mProgressColor);
    }
    public void setProgressTextColor(int color) {
        mProgressTextColor = color;
        mProgressTextPaint.setColor(color);
    }
    /**
     * 设置加减按钮图片，并开启加减按钮
     */
    public void setBtnBitmap(int subDrawId, int addDrawId) {
        // Both bitmaps are decoded together because onDraw draws both whenever buttons are on; the
        // button rects and the narrower 0.65 track only follow on the next measure.
        mSubBitmap = BitmapFactory.decodeResource(getResources(), subDrawId);
        mAddBitmap = BitmapFactory.decodeResource(getResources(), addDrawId);
        isSupportBtns = true;
    }
    public void setShowValue(boolean isShowValue, String unit) {
        // The unit is appended right after the number, so value 5 with unit % shows 5%.
        isSupportShowValue = isShowValue;
        UNIT = unit;
    }
    /**
     * 监听值改变的事件
     */
    public void setOnChangeActionListener(OnChangeActionListener change){
        // Receives the value after a tap, drag release or button press; passing null stops
        // notifications.
        mChange = change;
    }
}
