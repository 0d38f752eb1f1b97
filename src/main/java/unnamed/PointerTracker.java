/*
 * Tracks which pointer drives a multi-touch gesture so getActiveX and getActiveY read that
 * pointer's coordinates. onTouchEvent updates activePointerId on down, up, cancel and secondary
 * pointer up, turns it into this event's index in activePointerIndex, and only then passes the
 * event to the superclass, so the index is current while the superclass handles it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class PointerTracker extends TouchBase {
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public PointerTracker(Context context) {
        super(context);
    }

    /**
     * Falls back to the first pointer's X when the stored index is not valid for this event, for
     * example -1 when the pointer id was not found.
     */
    @Override
    public float getActiveX(MotionEvent e) {
        try {
            return e.getX(activePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent e) {
        try {
            return e.getY(activePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = e.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = CompatUtils.getHighByte(e.getAction());

                int pointerId = e.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // When the lifted pointer was the active one, the other of the first two
                    // pointers takes over and the last touch point jumps to it, so the next move
                    // does not read the gap as a drag; lifting index 0 hands over to index 1.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    activePointerId = e.getPointerId(newPointerIndex);

                    lastTouchX = e.getX(newPointerIndex);
                    lastTouchY = e.getY(newPointerIndex);
                }
                break;
            }
        }

        int index;
        if (activePointerId != -1) {
            index = e.findPointerIndex(activePointerId);
        } else {
            index = e.findPointerIndex(0);
        }

        activePointerIndex = index;

        return super.onTouchEvent(e);
    }
}
