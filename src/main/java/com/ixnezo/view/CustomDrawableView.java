/*
 * Draws a fixed green oval and a fixed text string, using the oval's paint for the text.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

public class CustomDrawableView extends View {
    private ShapeDrawable mDrawable;
    int x=10;
    int y=10;
    int width=300;
    int height=50;
 
    public CustomDrawableView(Context context) {
        super(context);
 
        mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.getPaint().setColor(0xff74AC23);
        mDrawable.getPaint().setTextSize(5); 
        // With these values the bounds run from (10, 10) to (310, 60).
        mDrawable.setBounds(x, y, x+width, y+ height);
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
        String str="ndffgrgrrrttt";
        // The baseline at y = 10 lies on the oval's top edge, so the 5 px text appears just above
        // the oval.
        canvas.drawText(str, x, y, mDrawable.getPaint());
        mDrawable.draw(canvas);
    }
}
