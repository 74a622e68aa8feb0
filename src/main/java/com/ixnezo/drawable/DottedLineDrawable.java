/*
 * Draws a border of up to four dashed or solid lines around its bounds and can fill an inset
 * rectangle with a colour for the disabled, selected or pressed state. A 4-bit mask in
 * drawLinePosition picks the edges, and warpDottedLineDrawable derives that mask from a cell's
 * place in a grid. setState reduces the view's state set to a single tracked value, and
 * onStateChange stores it and requests a redraw. draw paints the chosen edges and shrinks the fill
 * rectangle, then drawBackgroud fills it only if the matching state flag is enabled.
 */
package com.ixnezo.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;
import android.view.View;

import com.ixnezo.utils.screen.ScreenUtil;

public class DottedLineDrawable extends Drawable
{
    private static final boolean DEBUG = true;
    private static final int FLAG_NO_STATE = 0;
    private static final String TAG = "DottedLineDrawable";
    private int curState = 0;
    /**
     * The default 15 has all four bits set, so every edge is drawn.
     */
    private int drawLinePosition = 15;
    private int dottLineColor;
    private boolean dottedLineEnable = true;
    private Paint mPaint;
    private Rect mRect;
    /**
     * The order matters: index 0 means not enabled, 1 selected and 2 pressed. setState takes the
     * first entry that matches.
     */
    private int[] mStates = { -android.R.attr.state_enabled, android.R.attr.state_selected, android.R.attr.state_pressed };
    private int space;
    private boolean stateDisable;
    private int stateDisableColor;
    private boolean statePressed;
    private int statePressedColor;
    private boolean stateSelected;
    private int stateSelectedColor;
    private int strokeWidth;

    public DottedLineDrawable(int dottedLineSpace, int dottedLineColor)
    {
        initData(dottedLineSpace, dottedLineColor);
    }

    public DottedLineDrawable(Context context)
    {
        float spaceDp = 4.0F;
        int spacePx = ScreenUtil.dp2px(context, spaceDp);
        // This is the default line colour as a packed ARGB int.
        int color = -4210753;
        initData(spacePx, color);
    }

    private void initData(int lineSpace, int lineColor)
    {
        // space is half the dash length and is used as the distance each line sits in from the
        // edges.
        this.space = (lineSpace / 2);
        this.dottLineColor = lineColor;
        this.strokeWidth = 2;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        DashPathEffect pathEffect = new DashPathEffect(new float[] { lineSpace, lineSpace }, 0.0F);
        this.mPaint.setPathEffect(pathEffect);
        this.mPaint.setColor(this.dottLineColor);
        this.mPaint.setStrokeWidth(this.strokeWidth);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mRect = new Rect();
    }

    public static void warpDottedLineDrawable(int totleNum, int position, int columns, DottedLineDrawable drawable)
    {
        // totleLine is the index of the last row. Example: 10 items in 3 columns gives 3 + 0 = 3,
        // and 9 items gives 3 - 1 = 2.
        int totleLine = totleNum / columns + (totleNum % columns != 0 ? 0 : -1);
        int line = position / columns;
        int idx = position % columns;
        // Each cell draws its top edge and never its left. It draws its right edge except in the
        // last column and its bottom edge only on the last row, so neighbouring cells never draw
        // the same line twice.
        boolean left = false;
        boolean top = true;
        boolean right = idx < columns - 1;
        boolean bottom = line == totleLine;
        drawable.setDrawDottedLine(left, top, right, bottom);
    }

    public void draw(Canvas canvas)
    {
        this.mRect.set(getBounds());
        int width = this.mRect.width();
        int height = this.mRect.height();
        // This is the fill inset from each drawn edge. With the default strokeWidth of 2 it is 7
        // px.
        int offset = 1 + 3 * this.strokeWidth;
        int lineOffset = this.space;
        // Solid lines sit on the bounds edges, while dashed lines are inset by space.
        if (!this.dottedLineEnable)
            lineOffset = 0;
        this.mPaint.setColor(this.dottLineColor);
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Tests bit 3. With the default mask 15 all four tests pass.
        if (1 == (0x1 & this.drawLinePosition >> 3))
        {
            canvas.drawLine(lineOffset, lineOffset, lineOffset, height - lineOffset, this.mPaint);
            this.mRect.left = offset;
        }
        if (1 == (0x1 & this.drawLinePosition >> 2))
        {
            canvas.drawLine(lineOffset, lineOffset, width - lineOffset, lineOffset, this.mPaint);
            this.mRect.top = offset;
        }
        if (1 == (0x1 & this.drawLinePosition >> 1))
        {
            canvas.drawLine(width - lineOffset, lineOffset, width - lineOffset, height - lineOffset, this.mPaint);
            this.mRect.right -= offset;
        }
        if (1 == (0x1 & this.drawLinePosition))
        {
            canvas.drawLine(lineOffset, height - lineOffset, width - lineOffset, height - lineOffset, this.mPaint);
            this.mRect.bottom -= offset;
        }
        if (!this.dottedLineEnable)
            this.mRect.set(offset, offset, width - offset, height - offset);
        drawBackgroud(canvas);
    }

    private void drawBackgroud(Canvas canvas)
    {
        int color;
        // A colour is used only when its flag is on and curState equals that exact state.
        if ((this.stateDisable) && (this.curState == this.mStates[0]))
        {
            color = this.stateDisableColor;
        }
        else if ((this.stateSelected) && (this.curState == this.mStates[1]))
        {
            color = this.stateSelectedColor;
        }
        else if ((this.statePressed) && (this.curState == this.mStates[2]))
        {
            color = this.statePressedColor;
        }
        else
        {
            // With no fill colour the state is reset to 0 and nothing is painted.
            this.curState = 0;
            return;
        }
        this.mPaint.setColor(color);
        this.mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.mRect, this.mPaint);
    }

    public boolean isStateDisable()
    {
        return this.stateDisable;
    }

    public boolean isStatePressed()
    {
        return this.statePressed;
    }

    public boolean isStateSelected()
    {
        return this.stateSelected;
    }

    public boolean isStateful()
    {
        return true;
    }

    protected boolean onStateChange(int[] state)
    {
        boolean changed = false;
        if (state != null)
        {
            // Only the first element is kept. Any non-null array redraws and reports a change.
            this.curState = state[0];
            invalidateSelf();
            changed = true;
        }
        else
        {
            Log.d(TAG, "stateSet[] is null");
        }
        return changed;
    }

    public int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    public boolean setState(int[] stateSet)
    {
        int[] changeState = new int[1];
        if (stateSet != null)
        {
            for (int i = 0; i < stateSet.length; i++)
            {
                for (int j = 0; j < this.mStates.length; j++)
                {
                    int[] matchState = new int[1];
                    matchState[0] = this.mStates[j];
                    // A single negative spec matches when that state is absent, and a positive one
                    // when it is present. Example: enabled plus pressed fails the disabled test,
                    // finds selected absent and picks pressed.
                    if (StateSet.stateSetMatches(matchState, stateSet))
                    {
                        changeState[0] = this.mStates[j];
                        return onStateChange(changeState);
                    }
                }
            }
        }
        else
        {
            Log.d(TAG, "stateSet[] is null");
        }
        // With no match or a null set, state 0 is stored, which draws no fill.
        return onStateChange(changeState);
    }

    /**
     * Alpha and colour filters are ignored.
     */
    public void setAlpha(int alpha)
    {
    }

    public void setColorFilter(ColorFilter colorFilter)
    {
    }

    public void setDottedLineEnable(boolean enable)
    {
        // Turning dashes off draws solid lines and switches draw to the all-sides inset. Turning
        // them on rebuilds the dash from space, so dashes become half their constructor length.
        this.dottedLineEnable = enable;
        if (enable)
        {
            DashPathEffect pathEffect = new DashPathEffect(new float[] { this.space, this.space }, 0.0F);
            this.mPaint.setPathEffect(pathEffect);
        }
        else
        {
            this.mPaint.setPathEffect(null);
        }
    }

    public void setDottedSpace(int dottedLineSpace)
    {
        // The value is stored as given, not halved, and changes the line inset and any dash
        // rebuilt later.
        this.space = dottedLineSpace;
    }

    // Bits of drawLinePosition: 3 = left, 2 = top, 1 = right, 0 = bottom
    public void setDrawDottedLine(boolean left, boolean top, boolean right, boolean bottom)
    {
        int l = left ? 1 : 0;
        int t = top ? 1 : 0;
        int r = right ? 1 : 0;
        int b = bottom ? 1 : 0;
        this.drawLinePosition = (b | t << 2 | l << 3 | r << 1);
    }

    public void setLineColor(int color)
    {
        // This takes effect on the next draw, which resets the paint colour every time.
        this.dottLineColor = color;
    }

    @SuppressLint({"NewApi"})
    public void setTargetViewDrawable(View targetView)
    {
        // Switches the view to a software layer so the dash path effect is drawn by the software
        // pipeline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        targetView.setBackgroundDrawable(this);
    }

    public void setStateDisable(boolean stateDisable, int color)
    {
        this.stateDisable = stateDisable;
        this.stateDisableColor = color;
    }

    public void setStatePressed(boolean statePressed, int color)
    {
        this.statePressed = statePressed;
        this.statePressedColor = color;
    }

    public void setStateSelected(boolean stateSelected, int color)
    {
        this.stateSelected = stateSelected;
        this.stateSelectedColor = color;
    }

    public void setStrokeWidth(int strokeWidth)
    {
        // This also changes the fill inset, which draw computes from strokeWidth.
        this.strokeWidth = strokeWidth;
        this.mPaint.setStrokeWidth(strokeWidth);
    }
}
