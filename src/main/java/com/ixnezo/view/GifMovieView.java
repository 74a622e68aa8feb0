/*
 * Draws one frame per onDraw at a time taken from uptime, scaled to fit and centred, and schedules
 * the next frame 16 ms later until paused or hidden. movieStart anchors the timeline, with 0
 * meaning not yet started. currentTime holds the last frame shown, so a pause can resume from it.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource in a loop (android.graphics.Movie), scaled to fit the view.
 */
public class GifMovieView extends View {
	private Movie movie;
	private long movieStart;
	private int currentTime;
	private boolean paused;

	public GifMovieView(Context context) {
		this(context, null);
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie is drawn in software
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setMovieResource(int resId) {
		InputStream in = getResources().openRawResource(resId);
		movie = Movie.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
		}
		// Resets the timeline so the new movie starts at its first frame on the next draw.
		movieStart = 0;
		requestLayout();
		invalidate();
	}

	/** A paused movie stays on its current frame and resumes from there. */
	public void setPaused(boolean paused) {
		if (this.paused && !paused) {
			// Shifts the start back by the time already reached, so playback continues from that
			// frame.
			movieStart = SystemClock.uptimeMillis() - currentTime;
		}
		this.paused = paused;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		if (!paused) {
			long now = SystemClock.uptimeMillis();
			if (movieStart == 0) {
				movieStart = now;
			}
			// A duration of 0 is replaced by 1000 ms so the modulo cannot divide by zero.
			int duration = movie.duration() > 0 ? movie.duration() : 1000;
			currentTime = (int) ((now - movieStart) % duration);
		}
		movie.setTime(currentTime);
		float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
		canvas.save();
		// A 100 x 50 movie in a 300 x 300 view scales by 3 to 300 x 150 and is shifted down 75 px.
		canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (!paused && getVisibility() == VISIBLE) {
			postInvalidateDelayed(16);
		}
	}
}
