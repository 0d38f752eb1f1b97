/*
 * Glide transformation that crops the source bitmap to the largest centred region with the
 * requested output aspect ratio. It paints that region through a BitmapShader into a rounded
 * rectangle with a separate radius per corner. Radii are given in output pixels and scaled to the
 * crop's size. The bitmap it returns has the crop's dimensions, not outWidth × outHeight. The pool
 * fetched in the constructor supplies, and takes back, the target bitmap.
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

/**
 * An [Transformation] that crops an image to the target aspect ratio and draws rounded corners.
 *
 * 自定义部分或全部圆角形状
 */
public class RoundedCornersTransformation3 implements Transformation<Bitmap> {

    /**
     * Pool obtained from the Glide instance for the given context, used both for the target bitmap
     * and for the returned resource.
     */
    public BitmapPool bitmapPool;
    public float topLeftRadius;
    public boolean hasTopLeft;
    public float topRightRadius;
    public boolean hasTopRight;
    public float bottomLeftRadius;
    public boolean hasBottomLeft;
    public float bottomRightRadius;
    public boolean hasBottomRight;

    /**
     * 构造函数
     *
     * @param context            上下文
     * @param topLeftRadius      左上角半径
     * @param bottomLeftRadius   左下角半径
     * @param topRightRadius     右上角半径
     * @param bottomRightRadius  右下角半径
     */
    public RoundedCornersTransformation3(Context context,float topLeftRadius, float bottomLeftRadius,
                                        float topRightRadius, float bottomRightRadius) {
        this.bitmapPool = com.bumptech.glide.Glide.c(context).f();
        this.topLeftRadius = topLeftRadius;
        this.hasTopLeft = topLeftRadius != 0;
        this.bottomLeftRadius = bottomLeftRadius;
        this.hasBottomLeft = bottomLeftRadius != 0;
        this.topRightRadius = topRightRadius;
        this.hasTopRight = topRightRadius != 0;
        this.bottomRightRadius = bottomRightRadius;
        this.hasBottomRight = bottomRightRadius != 0;

    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // 实际绘制尺寸
        int width, height;
        // 目标尺寸是 横图
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        }
        // 目标尺寸是 竖图
        else if (outWidth < outHeight) {
            height = source.getHeight();
            width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        }
        // 目标尺寸是 正方形
        else {
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }

        // 圆角最终值
        float radio = height / (float) outHeight;
        float topLeft = topLeftRadius * radio;
        float bottomLeft = bottomLeftRadius * radio;
        float topRight = topRightRadius * radio;
        float bottomRight = bottomRightRadius * radio;

        Bitmap bitmap = bitmapPool.c(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            // Falls back to a new ARGB_8888 bitmap of the crop size when the pool supplies none.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 以源图作为着色器
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The subtraction is integer division before conversion, so odd differences drop half a
        // pixel. Shifting the shader by (1000 - 800) / 2 = 100 shows the middle of the source.
        float dx = (source.getWidth() - width) / 2;
        float dy = (source.getHeight() - height) / 2;
        if(dx != 0 || dy != 0){
            Matrix matrix = new Matrix();
            // 向左上移动
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // 四个角的圆角半径：左上，右上，右下，左下
        Path path = new Path();
        // Path.addRoundRect takes x and y radii per corner, clockwise from top-left, and equal
        // pairs give circular corners.
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        return BitmapResource.c(bitmap, bitmapPool);
    }
}
