/*
 * Turns two-finger touch movement into rotation steps in degrees, reported to a RotationListener
 * along with the midpoint between the two fingers.
 */
package unnamed;

import android.view.MotionEvent;

public class RotationGestureDetector {
    /**
     * Despite the names, currentAngle and lastAngle hold slopes (dy/dx) of the line between the
     * two pointers, not angles.
     */
    public float currentAngle;
    public float lastAngle;
    public float endX;
    public float endY;
    public float startX;
    public float startY;
    public RotationListener listener;

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;
    }

    public final float computeSlope(MotionEvent motionEvent) {
        this.startX = motionEvent.getX(0);
        this.startY = motionEvent.getY(0);
        this.endX = motionEvent.getX(1);
        float endY = motionEvent.getY(1);
        this.endY = endY;
        // Also stores both pointer positions, which onTouchEvent uses for the rotation pivot.
        // Equal x values divide by zero and give an infinite slope, whose atan is ±90 degrees.
        return (endY - this.startY) / (this.endX - this.startX);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // The masked actions are 2 for ACTION_MOVE, 5 for ACTION_POINTER_DOWN and 6 for
        // ACTION_POINTER_UP. A pointer going down or up with exactly two pointers resets the
        // baseline slope.
        if (action != 2) {
            if (action != 5 && action != 6) {
                return;
            }

            if (motionEvent.getPointerCount() == 2) {
                this.lastAngle = computeSlope(motionEvent);
                return;
            }
            return;
        }
        if (motionEvent.getPointerCount() > 1) {
            this.currentAngle = computeSlope(motionEvent);
            double angle = Math.atan(this.currentAngle);
            // atan gives angles in ±90 degrees. A previous slope of 0 (0°) and a current slope of
            // 1 (45°) report +45 degrees. When the finger line crosses vertical, the angle jumps
            // from near +90 to near -90, the step nears 180 and is dropped by the 120-degree
            // check.
            angle = Math.toDegrees(angle) - Math.toDegrees(Math.atan(this.lastAngle));
            if (Math.abs(angle) <= 120.0d) {
                this.listener.onRotate((float) angle, ((this.endX + this.startX) / 2.0f), (this.endY + this.startY) / 2.0f);
            }
            // The baseline moves even when a step was dropped, so the next step is measured from
            // the current position.
            this.lastAngle = this.currentAngle;
        }
    }
}
