/*
 * A free-hand drawing pad: touch events extend a single Path, and onDraw strokes that path with
 * one paint whose colour and width come from XML attributes or dark-mode defaults. The listener
 * hears once, on the first real movement after creation or clear, that something has been drawn.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DisplayUtils2;
import com.drarotec.hmapp.R;

/**
 * 手写板
 */
public class WriteView extends View {
	public Paint paint = null;
	public Path path = null;
	public float lastX = 0;
	public float lastY = 0;
	public int strokeColor = 0;
	public float strokeWidth = 0;
	public boolean pathChanged = false;
	public PathChangeListener pathListener;

	public WriteView(Context context) {
		this(context, null);
	}

	public WriteView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WriteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attributes must be read before initPaint, which copies strokeColor and strokeWidth into
		// the new paint.
		initAttributes(context, attrs);
		initPaint();
	}

	public void setOnPathChangeListener(PathChangeListener listener) {
		pathListener = listener;
	}
	/**
	 * Resets the path and the drawn flag without telling the listener; after this the next stroke
	 * reports true again.
	 */
	public void clear() {
		if(path != null) {
			path.reset();
			pathChanged = false;
		}
		invalidate();
	}
	public final void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(strokeColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		path = new Path();
	}

	public final void initAttributes(Context context, AttributeSet attrs) {
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.WriteView);
		boolean isNightMode = DisplayUtils2.isDarkMode(context);
		if (isNightMode) {
			// Default stroke is white in dark mode and black otherwise. An explicit attribute
			// colour overrides both. Indices 0 and 1 are positions in
			// R.styleable.WriteView.
			strokeColor = t.getColor(0, 0xffffffff);
		}else {
			strokeColor = t.getColor(0, 0xff000000);
		}
		// The value is in pixels, and the 20 fallback is raw pixels, not scaled for density.
		strokeWidth = t.getDimension(1, 20.0f);
		t.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each down event starts a new sub-path at the touch point, so earlier strokes
				// stay in the same path.
				path.moveTo(x, y);
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				// A move to the same point as the last one adds no segment and cannot trigger the
				// listener.
				if (Math.abs(x-lastX) > 0 || Math.abs(y-lastY) > 0) {
					path.lineTo(x, y);
					lastX = x;
					lastY = y;
					if (!pathChanged) {
						pathChanged = true;
						if(pathListener != null) {
							pathListener.onPathChanged(true);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			default: break;
		}
		invalidate();
		// Returning true claims the gesture, so the move and up events that follow arrive here.
		return true;
	}

	public interface PathChangeListener {
		void onPathChanged(boolean hasPath);
	}
}
