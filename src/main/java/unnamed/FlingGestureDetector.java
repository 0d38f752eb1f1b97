/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks. onTouchEvent feeds each event
 * first to a ScaleGestureDetector, whose listener reports the scale factor and how far the focus
 * point moved since the previous scale callback, and then to handleTouch, which follows a single
 * active pointer. A drag starts once movement from the last stored position reaches the touch
 * slop; afterwards each move reports its delta. On release after a drag, velocity is computed and
 * a fling is reported if either axis is fast enough. A VelocityTracker is obtained on down and
 * recycled on up or cancel.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Detects drag, fling and scale gestures and reports them to a {@link GestureListener}.
 */
public class FlingGestureDetector {

    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Recomputed from activePointerId at the end of every handleTouch call.
     */
    public int activePointerIndex = 0;
    public float lastX;
    public float lastY;
    public boolean isDragging;
    public VelocityTracker velocityTracker;
    /**
     * Both thresholds come from ViewConfiguration and are already scaled for screen density.
     */
    public final float minFlingVelocity;
    public final float touchSlop;

    public GestureListener listener;
    public final ScaleGestureDetector scaleDetector;

    public FlingGestureDetector(Context context, final GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            // Focus point at the previous scale callback; reset in onScaleBegin so the first delta
            // is measured from where the pinch started.
            private float lastFocusX = 0.0f;
            private float lastFocusY = 0.0f;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float scale = detector.getScaleFactor();
                // Returning false tells ScaleGestureDetector the event was not handled, so it
                // keeps accumulating instead of resetting its reference span.
                if (Float.isNaN(scale) || Float.isInfinite(scale))
                    return false;

                if (scale >= 0) {
                    // The last two arguments are focus movement; a focus going from x=100 to x=110
                    // reports a dx of 10.
                    FlingGestureDetector.this.listener.onScale(scale, detector.getFocusX(), detector.getFocusY(),
                            detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * If the stored index is not valid for this event, for example -1 from findPointerIndex, the
     * exception is caught and pointer index 0 is used instead.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees every event before handleTouch; an IllegalArgumentException from
     * either is swallowed and the event is still reported as consumed.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            scaleDetector.onTouchEvent(ev);
            return handleTouch(ev);
        } catch (IllegalArgumentException iae) {
            return true;
        }
    }


    public final boolean handleTouch(MotionEvent ev) {
        final boolean ret;
        // The mask strips the pointer index bits, so secondary pointer actions match their base
        // constants.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX, dy = y - lastY;

                if (!isDragging) {
                    // Until a drag starts, lastX and lastY stay at the down position, so this
                    // measures total distance: dx=6 and dy=8 give 10, which starts a drag if
                    // touchSlop is at most 10.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);

                    // Updated only while dragging, so each onDrag delta is the movement since the
                    // previous reported move.
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (isDragging && null != velocityTracker) {
                    lastX = getActiveX(ev);
                    lastY = getActiveY(ev);

                    velocityTracker.addMovement(ev);
                    // A unit of 1000 gives velocities in pixels per second, matching the scaled
                    // minimum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                    // Either axis alone can trigger a fling: with a minimum of 150, vX=-500 and
                    // vY=100 qualify and are reported as 500 and -100.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                // The tracker is released whether or not a fling was reported.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventHelper.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active pointer lifts, tracking moves to the other pointer (index 1
                    // if index 0 lifted, otherwise 0), and the last position is reset so the next
                    // move does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // After up or cancel the id is invalid, so pointer id 0 is looked up instead; handleTouch
        // always returns true.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        ret = true;
        return ret;
    }

}
