package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * A text watermark laid over a view (as its foreground). Style 2 repeats the text in tiles of
 * width x height, tiles padding apart; any other style draws it once in the middle. The text is
 * turned by rotation degrees; alpha is the opacity of a dark shade under the text (0: none).
 */
public class WatermarkDrawable extends Drawable {

    public static final int STYLE_SINGLE = 1;
    public static final int STYLE_TILED = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private int style = STYLE_SINGLE;
    private String text = "";
    private float rotation;
    private int width;
    private int height;
    private int padding;

    public WatermarkDrawable() {
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        shadePaint.setColor(Color.BLACK);
        shadePaint.setAlpha(0);
        setTextSize(14f);
    }

    public void setStyle(int style) {
        this.style = style;
        invalidateSelf();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    /** In sp. */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                Resources.getSystem().getDisplayMetrics()));
        invalidateSelf();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    public void setWidth(int width) {
        this.width = width;
        invalidateSelf();
    }

    public void setHeight(int height) {
        this.height = height;
        invalidateSelf();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (shadePaint.getAlpha() > 0) {
            canvas.drawRect(bounds, shadePaint);
        }
        if (text.isEmpty() || bounds.isEmpty()) {
            return;
        }
        if (style != STYLE_TILED || width <= 0 || height <= 0) {
            drawText(canvas, bounds.exactCenterX(), bounds.exactCenterY());
            return;
        }
        int stepX = width + padding;
        int stepY = height + padding;
        for (int top = bounds.top; top < bounds.bottom; top += stepY) {
            for (int left = bounds.left; left < bounds.right; left += stepX) {
                drawText(canvas, left + width / 2f, top + height / 2f);
            }
        }
    }

    private void drawText(Canvas canvas, float centerX, float centerY) {
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        shadePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
