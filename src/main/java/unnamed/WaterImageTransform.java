package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Draws a text (the employee's name) over a photo as a watermark: grey, half transparent, turned
 * 30 degrees and repeated over the whole picture.
 */
public class WaterImageTransform extends BitmapTransformation {

    private static final String ID = "unnamed.WaterImageTransform";
    private final String text;
    private final byte[] keyBytes;
    private final float density;

    public WaterImageTransform(Context context, String text) throws UnsupportedEncodingException {
        this.text = text == null ? "" : text;
        this.keyBytes = (ID + this.text).getBytes("UTF-8");
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        if (text.isEmpty()) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x80888888);
        // The text scales with the picture so that it reads the same on small and large photos.
        paint.setTextSize(Math.max(14 * density, Math.min(result.getWidth(), result.getHeight()) / 20f));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int stepX = Math.max(bounds.width() * 2, 80);
        int stepY = Math.max(bounds.height() * 5, 60);
        canvas.save();
        canvas.rotate(-30, result.getWidth() / 2f, result.getHeight() / 2f);
        int diagonal = (int) Math.hypot(result.getWidth(), result.getHeight());
        for (int y = -diagonal; y < diagonal; y += stepY) {
            for (int x = -diagonal; x < diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(keyBytes);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WaterImageTransform && ((WaterImageTransform) o).text.equals(text);
    }

    @Override
    public int hashCode() {
        return (ID + text).hashCode();
    }
}
