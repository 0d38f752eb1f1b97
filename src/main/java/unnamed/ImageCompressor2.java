/*
 * Shrinks and re-encodes an image from a stream provider into a file. The constructor opens the
 * source once to read only its size. compress() opens it again to decode a subsampled bitmap, and
 * again to test and read the orientation. It rotates the bitmap when that is supported, encodes it
 * at quality 60 and writes the bytes to outputFile. The provider must give a fresh, readable
 * stream on each open() call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor2 {
    public File outputFile;
    public InputStreamProvider source;
    public boolean forcePng;
    public int sourceWidth;
    public int sourceHeight;

    public ImageCompressor2(InputStreamProvider source, File outputFile, boolean forcePng) throws IOException {
        this.outputFile = outputFile;
        this.source = source;
        this.forcePng = forcePng;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeStream(source.open(), null, options);
        this.sourceWidth = options.outWidth;
        this.sourceHeight = options.outHeight;
    }

    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //根据图片尺寸设置inSampleSize
        options.inSampleSize = computeSampleSize();
        //得到缩小后的bitmap
        Bitmap original = BitmapFactory.decodeStream(source.open(), null, options);
        if (original == null) {
            throw new IOException("Unable to decode source image");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ImageChecker orientation = ImageChecker.SINGLE;
        // The orientation check and the read each take a new stream. When supported, the bitmap is
        // replaced by a rotated copy.
        if (orientation.supportsOrientation(source.open())) {
            original = rotate(original, orientation.getOrientation(source.open()));
        }
        // PNG is used when it is forced or when the decoded bitmap has alpha, which keeps
        // transparency; otherwise JPEG. PNG is lossless and ignores the quality of 60.
        Bitmap.CompressFormat format = forcePng || original.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        original.compress(format, 60, stream);
        //回收bitmap空间
        original.recycle();
        // The whole encoded image is buffered in memory and then written; the file stream is
        // closed even if the write throws.
        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            fos.write(stream.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        stream.close();
        return outputFile;
    }

    public final int computeSampleSize() {
        // Odd sizes are rounded up to even and written back to the fields, so later calls see the
        // adjusted values.
        this.sourceWidth = this.sourceWidth % 2 == 1 ? this.sourceWidth + 1 : this.sourceWidth;
        this.sourceHeight = this.sourceHeight % 2 == 1 ? this.sourceHeight + 1 : this.sourceHeight;

        //最长边
        int longSide = Math.max(this.sourceWidth, this.sourceHeight);
        //较短边
        int shortSide = Math.min(this.sourceWidth, this.sourceHeight);

        float scale = ((float) shortSide / longSide);

        // Near-square images: 4000x3000 gives longSide 4000 and scale 0.75, so the sample size is
        // 2. A longSide of exactly 4990 fits neither middle test and falls through to 4990/1280 =
        // 3.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            //16/9=1.7777777777
            int res = longSide / 1280;
            // About 16:9: 1920x1080 gives scale 0.5625, so it lands here, and 1920/1280 = 1. A
            // longSide under 1280 gives 0, which becomes 1.
            return res == 0 ? 1 : res;
        } else {
            // Narrow images: longSide/(1280/scale) equals shortSide/1280, rounded up. 3000x1000
            // gives 3000/3840, about 0.78, which rounds up to 1.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }


    public final Bitmap rotate(Bitmap bmp, int deg) {
        Matrix matrix = new Matrix();
        matrix.postRotate(deg);
        // Builds a new bitmap transformed by the rotation matrix; the true flag asks for filtering
        // when pixels are resampled.
        Bitmap result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return result;
    }
}
