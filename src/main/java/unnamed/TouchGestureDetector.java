/*
 * Turns raw touch events into drag, fling and pinch callbacks on a PathSegmentSink. onTouchEvent
 * first feeds each event to a ScaleGestureDetector, whose onScale passes the scale factor and
 * focus point to onRadialLine. It then feeds the event to handleTouch, which follows one active
 * pointer. A move becomes a drag only once the pointer has moved the system touch slop, and from
 * then on each move sends its delta to onMove. On release after a drag, a velocity at or above the
 * minimum fling velocity goes to onQuadCurve, negated, with the final position.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {
    public boolean isDragging;
    public PathSegmentSink listener;
    public VelocityTracker velocityTracker;
    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is active; handleTouch then uses pointer id 0 when it looks up
     * activePointerIndex.
     */
    public int activePointerId = -1;
    /**
     * Index of the active pointer within the latest event. It is refreshed at the end of every
     * handleTouch call and read by getActiveX and getActiveY.
     */
    public int activePointerIndex = 0;
    public final ScaleGestureDetector scaleDetector;
    public final float touchSlop;
    public final float minFlingVelocity;

    public TouchGestureDetector(Context context, PathSegmentSink pathSegmentSink) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = pathSegmentSink;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                return true;
            }

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor is ignored. Returning false tells ScaleGestureDetector
                // the event was not consumed, so it keeps accumulating the scale.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                TouchGestureDetector.this.listener.onRadialLine(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                return true;
            }
        });
    }

    public final float getActiveX(MotionEvent motionEvent) {
        // activePointerIndex is -1 when findPointerIndex found no match, and getX throws for that
        // index, so the catch falls back to the first pointer's X.
        try {
            return motionEvent.getX(this.activePointerIndex);
        } catch (Exception unused) {
            return motionEvent.getX();
        }
    }

    public final float getActiveY(MotionEvent motionEvent) {
        try {
            return motionEvent.getY(this.activePointerIndex);
        } catch (Exception unused) {
            return motionEvent.getY();
        }
    }

    public boolean isDragging() {
        return this.isDragging;
    }

    public boolean isScaleInProgress() {
        return this.scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            this.scaleDetector.onTouchEvent(motionEvent);
            return handleTouch(motionEvent);
        } catch (IllegalArgumentException unused) {
            return true;
        }
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        int i;
        int actionMasked = motionEvent.getActionMasked();
        // 0 is ACTION_DOWN: a new tracker is obtained, the start point recorded and the drag state
        // reset for the new gesture.
        if (actionMasked == 0) {
            this.activePointerId = motionEvent.getPointerId(0);
            VelocityTracker velocityTrackerObtain = VelocityTracker.obtain();
            this.velocityTracker = velocityTrackerObtain;
            if (velocityTrackerObtain != null) {
                velocityTrackerObtain.addMovement(motionEvent);
            }
            this.lastX = getActiveX(motionEvent);
            this.lastY = getActiveY(motionEvent);
            this.isDragging = false;
        } else if (actionMasked != 1) {
            if (actionMasked == 2) {
                float activeX = getActiveX(motionEvent);
                float activeY = getActiveY(motionEvent);
                float dx = activeX - this.lastX;
                float f = activeY - this.lastY;
                if (!this.isDragging) {
                    // The slop test uses straight-line distance. With a slop of 8, a move of dx 6
                    // and dy 6 gives about 8.49 and starts the drag. The flag stays true until the
                    // next down.
                    this.isDragging = Math.sqrt(dx * dx + f * f) >= this.touchSlop;
                }
                if (this.isDragging) {
                    this.listener.onMove(dx, f);
                    // lastX and lastY change only while dragging. Before the slop is crossed,
                    // distance is measured from the down point, and the first onMove receives the
                    // whole distance moved.
                    this.lastX = activeX;
                    this.lastY = activeY;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent);
                    }
                }
            } else if (actionMasked == 3) {
                // ACTION_CANCEL (3) ends tracking without any fling callback.
                this.activePointerId = -1;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                }
            } else if (actionMasked == 6) {
                // 6 is ACTION_POINTER_UP; the index of the pointer that went up is read from the
                // action value.
                int pointerIndex = MotionEventUtils.getPointerIndex(motionEvent.getAction());
                if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                    // The active pointer went up: continue tracking with the other pointer
                    i = pointerIndex == 0 ? 1 : 0;
                    // Moving lastX and lastY to the new pointer's position stops the next move
                    // delta from jumping between fingers. Only index 0 or 1 can be chosen as the
                    // replacement.
                    this.activePointerId = motionEvent.getPointerId(i);
                    this.lastX = motionEvent.getX(i);
                    this.lastY = motionEvent.getY(i);
                }
            }
        } else {
            this.activePointerId = -1;
            if (this.isDragging && this.velocityTracker != null) {
                this.lastX = getActiveX(motionEvent);
                this.lastY = getActiveY(motionEvent);
                this.velocityTracker.addMovement(motionEvent);
                // Units of 1000 give velocity in pixels per second, and the final up event is
                // added first so it counts toward the result.
                this.velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = this.velocityTracker.getXVelocity();
                float yVelocity = this.velocityTracker.getYVelocity();
                // Either axis alone can trigger the fling. With a minimum of 50 and velocities 30
                // and -60, the y axis passes.
                if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                    this.listener.onQuadCurve(this.lastX, this.lastY, -xVelocity, -yVelocity);
                }
            }
            // The tracker is recycled on every up, drag or not, and the field is cleared so the
            // recycled tracker is never used again.
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.recycle();
                this.velocityTracker = null;
            }
        }
        // After up or cancel the id is -1, so the index of pointer id 0 is looked up instead. If
        // the id is absent, findPointerIndex yields -1 and getActiveX and getActiveY fall back.
        int i2 = this.activePointerId;
        if (i2 == -1) {
            i2 = 0;
        }
        i = motionEvent.findPointerIndex(i2);
        this.activePointerIndex = i;
        // Every event is claimed as handled, whatever its action.
        return true;
    }
}
