/*
 * Applies one typeface to text paint during both measuring and drawing, skipping a null typeface;
 * each constructor call also stores its typeface in a shared static, which applyTypeface copies
 * onto any Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {


	public static Typeface typeface;

	private final Typeface mTypeface;


	/**
	 * 字体样式
	 */
	public CustomTypefaceSpan(Typeface typeface) {
		CustomTypefaceSpan.typeface = typeface;
		this.mTypeface = typeface;
	}

	@Override
	public void updateMeasureState(TextPaint textPaint) {
		if (mTypeface != null) {
			textPaint.setTypeface(mTypeface);
		}

	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		if (mTypeface != null) {
			textPaint.setTypeface(mTypeface);
		}
	}

	/**
	 * 设置
	 */
	public static void applyTypeface(Paint p) {
		// Reads the static once, so the typeface of the most recently built span is used.
		Typeface typeface = CustomTypefaceSpan.typeface;
		if (typeface != null) {
			p.setTypeface(typeface);
		}
	}

}
