/*
 * Movement method that, when a touch is released, finds the character under the finger and offers
 * the first custom click span there to the listener according to its concrete type. If the
 * listener reports the tap handled, the event is consumed. Otherwise the first ClickableSpan at
 * that offset gets onClick, and any other touch falls back to ArrowKeyMovementMethod behavior.
 */
package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.chinalwb.are.spans.AreUrlSpan;

public class ClickableMovementMethod extends ArrowKeyMovementMethod {

    public SpanClickListener listener;

    public ClickableMovementMethod(SpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int off = getTouchOffset(widget, buffer, event);
            // With start equal to end, getSpans returns the spans touching that single offset.
            // When several overlap, only the first element is acted on.
            BaseClickSpan[] simpleSpans = buffer.getSpans(off, off, BaseClickSpan.class);
            Context context = widget.getContext();
            // With no listener the custom dispatch is skipped, and only the plain ClickableSpan
            // path below applies.
            if (listener != null) {
                boolean propagating = false;
                if (simpleSpans != null && simpleSpans.length > 0) {
                    BaseClickSpan clickedSpan = simpleSpans[0];
                    if (clickedSpan instanceof LinkClickSpan) {
                        LinkClickSpan linkSpan = (LinkClickSpan) clickedSpan;
                        propagating = listener.onLinkSpanClick(context, linkSpan);
                    } else if (clickedSpan instanceof RouteClickSpan) {
                        RouteClickSpan routeSpan = (RouteClickSpan) clickedSpan;
                        propagating = listener.onRouteSpanClick(context, routeSpan);
                    } else if (clickedSpan instanceof TextClickSpan) {
                        TextClickSpan textSpan = (TextClickSpan) clickedSpan;
                        propagating = listener.onTextSpanClick(context, textSpan);
                    } else if (clickedSpan instanceof AreUrlSpan) {
                        AreUrlSpan urlSpan = (AreUrlSpan) clickedSpan;
                        propagating = listener.onUrlSpanClick(context, urlSpan);
                    }
                }

                // A false result, or a span of none of the four types, falls through. A
                // ClickableSpan at the same offset then still gets its own onClick.
                if (propagating) {
                    return true;
                }
            }

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]));
                }
                // Returning true here keeps the superclass from also handling this release.
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Converts the touch point from view coordinates to layout coordinates by subtracting total
     * padding and adding the scroll offsets. It then maps y to a line and x to a character offset
     * on that line. For example, a tap at x=50 with left padding 10 and scrollX 0 is looked up at
     * layout x=40. The TextView must already have a layout, since getLayout() is used without a
     * null check.
     */
    public static int getTouchOffset(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        return layout.getOffsetForHorizontal(line, x);
    }
}
