/*
 * Marker subtype of LeadingMarginSpan that adds no methods of its own.
 */
package unnamed;

import android.text.style.LeadingMarginSpan;

public interface IndentMarginSpan extends LeadingMarginSpan {
}
