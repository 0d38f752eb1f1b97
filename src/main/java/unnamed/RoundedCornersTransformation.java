/*
 * Turns a Bitmap into a center-cropped copy whose aspect ratio matches the requested output size,
 * with each corner rounded by its own radius. The constructor stores four radii given in output
 * pixels. Method a crops the source, scales the radii to the crop's pixels, and paints the source
 * through a BitmapShader into a rounded-rect Path on a bitmap from bitmapPool or a new one. The
 * radius fields are read on every call and never changed, so one instance can serve many images.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements ui3<Bitmap> {
    public ld bitmapPool;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public boolean hasBottomLeft;
    public boolean hasBottomRight;
    public boolean hasTopLeft;
    public boolean hasTopRight;
    public float topLeftRadius;
    public float topRightRadius;

    public RoundedCornersTransformation(Context context, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // The pool is fetched once in the constructor and reused for every transform.
        this.bitmapPool = com.bumptech.glide.a.c(context).f();
        this.topLeftRadius = topLeft;
        // A corner counts as present whenever its radius is nonzero, and that includes negative
        // values.
        if (topLeft != 0.0f) {
            this.hasTopLeft = true;
        }
        this.topRightRadius = topRight;
        if (topRight != 0.0f) {
            this.hasTopRight = true;
        }
        this.bottomRightRadius = bottomRight;
        if (bottomRight != 0.0f) {
            this.hasBottomRight = true;
        }
        this.bottomLeftRadius = bottomLeft;
        if (bottomLeft != 0.0f) {
            this.hasBottomLeft = true;
        }
    }

    @Override
    @NonNull
    public a23<Bitmap> a(@NonNull Context context, @NonNull a23<Bitmap> resource, int outWidth, int outHeight) {
        int width;
        int height;
        Bitmap bitmap = resource.get();
        // Crop the source to the aspect ratio of the requested size
        if (outWidth > outHeight) {
            // Wide output keeps the full source width and derives the height from the output
            // ratio: a 600x800 source with 300x100 output gives 200 rows of 600 columns.
            height = (int) (bitmap.getWidth() * ((float) outHeight / outWidth));
            width = bitmap.getWidth();
            // If the derived height is taller than the source, height is fitted instead: a
            // 1000x400 source with 200x100 output gives 400 rows and 800 columns.
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (bitmap.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            // Tall output mirrors the wide case: it keeps the full source height first and
            // switches to the full width when the derived width is too large.
            width = (int) (bitmap.getHeight() * ((float) outWidth / outHeight));
            height = bitmap.getHeight();
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (bitmap.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // Equal sides take the shorter source side for both dimensions.
            height = Math.min(bitmap.getWidth(), bitmap.getHeight());
            width = height;
        }
        // Radii are given in output pixels. With 500 cropped rows for 100 output rows, each radius
        // is multiplied by 5; the fields themselves are left unchanged.
        float scale = (float) height / outHeight;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // When the pool call yields null, a new bitmap of the crop size is created with the same
        // ARGB_8888 config.
        Bitmap result = this.bitmapPool.c(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
        // These offsets center the crop: in the 1000x400 case dx is (1000-800)/2 = 100 and dy is
        // 0. Translating the shader by minus these values moves that window to the origin.
        int dx = (bitmap.getWidth() - width) / 2;
        int dy = (bitmap.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        Path path = new Path();
        // The rectangle covers the whole canvas, which is the result bitmap, so the rounded shape
        // fills the crop size exactly.
        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        float topLeft = this.topLeftRadius * scale;
        float bottomRight = this.bottomRightRadius * scale;
        // Each corner gets the same x and y radius, which gives circular arcs. Path reads the
        // pairs as top-left, top-right, bottom-right, bottom-left.
        float[] radii = new float[8];
        radii[0] = topLeft;
        radii[1] = topLeft;
        radii[4] = bottomRight;
        radii[5] = bottomRight;
        float bottomLeft = this.bottomLeftRadius * scale;
        radii[6] = bottomLeft;
        radii[7] = bottomLeft;
        float topRight = this.topRightRadius * scale;
        radii[2] = topRight;
        radii[3] = topRight;
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return od.c(result, this.bitmapPool);
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
    }
}
