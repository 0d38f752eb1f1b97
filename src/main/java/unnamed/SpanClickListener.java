/*
 * Declares one click handler each for URLSpan, EditorImageSpan, LinkSpan and TextSpan; each takes
 * a Context and the clicked span and returns a boolean.
 */
package unnamed;

import android.content.Context;
import android.text.style.URLSpan;

/**
 * Span Click Listener
 */
public interface SpanClickListener {

    boolean onUrlSpanClick(Context context, URLSpan span);

    boolean onRouteSpanClick(Context context, EditorImageSpan span);

    boolean onLinkSpanClick(Context context, LinkSpan span);

    boolean onTextSpanClick(Context context, TextSpan span);
}
