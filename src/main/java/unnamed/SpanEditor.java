/*
 * Base for style tools whose spans carry an integer value. applySpanAt replaces the span under the
 * cursor with a fresh span of the same value and passes that value to applyStyleValue.
 * applyStyleToRange removes every spanClass span touching a selection and rebuilds them, so the
 * selection gets the new style while its neighbors keep their old values. Subclasses supply
 * createSpan for a given value, and newSpan builds the span for the new style.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;

public abstract class SpanEditor<E extends SpanStyle> extends
        SpanToolButton<E> {

    public SpanEditor(Context parent) {
        super(parent);
    }

    @Override
    public void applySpanAt(Editable editable, int index) {
        // A zero-width query returns the spans touching the index, and only the first of them is
        // rebuilt.
        SpanStyle[] spans = editable.getSpans(index, index, spanClass);
        if (spans != null && spans.length > 0) {
            SpanStyle span = spans[0];
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);

            editable.removeSpan(span);

            int value = span.getStyleValue();
            applyStyleValue(value);

            E newSpan = createSpan(value);
            editable.setSpan(newSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void applyStyleToRange(Editable editable, int start, int end, int newStyleValue) {
        // The query reaches one character past each selection edge, clamped to the text, so
        // adjacent spans are included: a selection from 5 to 8 looks at 4 to 9.
        SpanStyle[] spans = editable.getSpans(start > 0 ? start - 1 : start,
                end < editable.length() ? end + 1 : end,
                spanClass);
        if (spans != null && spans.length > 0) {
            // 有Style
            SpanStyle startSpan = null;
            SpanStyle endSpan = null;

            // startIndex是所有span里最小的一个
            int startIndex = Integer.MAX_VALUE; 

            // endIndex是所有span里最大的一个
            int endIndex = -1; 
            // 最后一个span的起始位置
            int lastStart = -1;
            int si = -1;
            for (SpanStyle span : spans) {
                si = editable.getSpanStart(span);
                if (si < startIndex) {
                    startIndex = si;
                    startSpan = span;
                }
                // endSpan follows the span with the furthest-right start seen so far, while
                // endIndex keeps the largest end among those spans.
                if (si >= lastStart) {
                    int ei = editable.getSpanEnd(span);
                    lastStart = si;
                    if (ei > endIndex) {
                        endIndex = ei;
                    }
                    endSpan = span;
                }
            }

            if (startSpan == null || endSpan == null) {
                DisplayUtils2.log("[ARE_ABS_Dynamic_Style#applyNewStyle] >>>>>>>>>>>>>>> ERROR!! startSpan or endSpan is null");
                return;
            }

            // When the selection reaches past every span, the rebuilt range is stretched to the
            // selection end.
            if (end > endIndex) {
                // 选区末尾超出所有span的末尾时，取选区末尾
                DisplayUtils2.log("This should never happen! TAKE CARE!");
                endIndex = end;
            }

            // The old spans are removed first, so the rebuilt pieces are the only spans of this
            // class in the range.
            for (SpanStyle span : spans) {
                editable.removeSpan(span);
            }

            int startSpanValue = startSpan.getStyleValue();
            int endSpanValue = endSpan.getStyleValue();

            // Both edges already hold the new value, so one span covers everything: spans 3 to 6
            // and 8 to 12 with value 2 and a selection from 5 to 9 become one span from 3 to 12.
            if (startSpanValue == newStyleValue
                    && endSpanValue == newStyleValue) {
                // 选中的Style值和新Style值相同
                SpanStyle lc_span = newSpan();
                editable.setSpan(lc_span, Math.min(start, startIndex), endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // 选中的Style值和新Style值不同
                SpanStyle lc_startSpan;
                SpanStyle lc_endSpan;
                SpanStyle lc_newSpan;
                // Only the left edge matches: its value runs from the left edge to the selection
                // end, and the right span's value keeps the rest.
                if (startSpanValue == newStyleValue) {
                    lc_startSpan = createSpan(startSpanValue);
                    editable.setSpan(lc_startSpan, Math.min(start, startIndex), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    lc_endSpan = createSpan(endSpanValue);
                    editable.setSpan(lc_endSpan, end, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (endSpanValue == newStyleValue) {
                    // Only the right edge matches: the left remainder keeps its old value, and the
                    // right value starts at the selection start.
                    if (startIndex <= start) {
                        lc_startSpan = createSpan(startSpanValue);
                        editable.setSpan(lc_startSpan, startIndex, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    lc_endSpan = createSpan(endSpanValue);
                    editable.setSpan(lc_endSpan, start, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // 左右都不和newStyle相同
                    // 左侧
                    if (startIndex <= start) {
                        // Neither edge matches: the left and right remainders keep their own
                        // values, and only the selection gets the new span.
                        lc_startSpan = createSpan(startSpanValue);
                        editable.setSpan(lc_startSpan, startIndex, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // 右侧
                    if (endIndex > end) {
                        lc_endSpan = createSpan(endSpanValue);
                        editable.setSpan(lc_endSpan, end, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // 中间部分
                    lc_newSpan = newSpan();
                    editable.setSpan(lc_newSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } else {
            // 无Style
            // 整个Style应该是新的
            editable.setSpan(newSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public abstract void applyStyleValue(int styleValue);

    public abstract E createSpan(int value);
}
