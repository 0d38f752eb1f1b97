package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {


	public static Typeface typeface;


	/**
	 * 字体样式
	 */
	public CustomTypefaceSpan(Typeface typeface) {
		CustomTypefaceSpan.typeface = typeface;
	}

	/**
	 * Applied for measuring as well as drawing, so measured widths match the drawn glyphs.
	 */
	@Override
	public void updateMeasureState(TextPaint textPaint) {
		applyTypeface(textPaint);

	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		applyTypeface(textPaint);
	}

	/**
	 * 设置
	 */
	public static void applyTypeface(Paint p) {
		Typeface typeface = CustomTypefaceSpan.typeface;
		if (typeface != null) {
			p.setTypeface(typeface);
		}
	}

}
