/*
 * Holds a text size, color and alignment for a Paint, where 0 or null means the shared static
 * default; applyTo writes the resolved values and a fill style onto the given Paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class TextPaintStyle {

    /**
     *   P画笔绘制文本时的默认大小
     */
    public static int defaultTextSize=12;
    /**
     *   P画笔绘制文本时的默认颜色
     */
    public static int defaultTextColor= Color.parseColor("#636363");

    public static Paint.Align defaultTextAlign = Paint.Align.CENTER;
    /**
     * 文本大小
     */
    public int textSize;
    /**
     * 文本颜色
     */
    public int textColor;

    public Paint.Align textAlign;

    /**
     * Stores the value passed through DisplayUtils2.dp2px instead of as given, changing the
     * default for every instance.
     */
    public static void setDefaultTextSize(Context context, int textSize) {
        TextPaintStyle.defaultTextSize = DisplayUtils2.dp2px(context,textSize);
    }

    public void applyTo(Paint paint) {
        paint.setColor(getTextColor());
        paint.setTextAlign(getTextAlign());
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
    }

    public int getTextSize() {
       return textSize==0?defaultTextSize:textSize;
    }

    /**
     * A textColor of 0 cannot be chosen explicitly; it falls back to the default.
     */
    public int getTextColor() {
        return textColor==0?defaultTextColor:textColor;
    }

    public Paint.Align getTextAlign() {
        return textAlign==null?defaultTextAlign:textAlign;
    }

}
