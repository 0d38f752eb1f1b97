package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Compresses photos before upload: each image is scaled down to fit maxWidth x maxHeight (either
 * orientation) and saved as JPEG, lowering the quality until the file is at most maxSize KB. The
 * work runs on a background thread; the compressed files (in input order) or the error arrive on
 * the main thread. The screens name the setters and the start call in several ways.
 */
public class ImageCompressor {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int level = 4;
    private int maxSizeKb = 1024;
    private int maxWidth = 1920;
    private int maxHeight = 1080;

    private ImageCompressor(Context context, List<?> sources) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        for (Object source : sources) {
            files.add(source instanceof File ? (File) source : new File(String.valueOf(source)));
        }
    }

    public static ImageCompressor with(Context context, List<?> files) {
        return new ImageCompressor(context, files);
    }

    public static ImageCompressor with(Context context, File file) {
        return new ImageCompressor(context, Collections.singletonList(file));
    }

    public static ImageCompressor from(Context context, List<?> files) {
        return with(context, files);
    }

    public static ImageCompressor from(Context context, File file) {
        return with(context, file);
    }

    /** Compression level 1..10: the JPEG quality drops by twice this much per try. */
    public ImageCompressor setLevel(int level) {
        this.level = Math.max(1, level);
        return this;
    }

    public ImageCompressor setCompressFactor(int level) {
        return setLevel(level);
    }

    public ImageCompressor setCompressLevel(int level) {
        return setLevel(level);
    }

    public ImageCompressor setSizeLimit(int level) {
        return setLevel(level);
    }

    public ImageCompressor setQuality(int level) {
        return setLevel(level);
    }

    public ImageCompressor setMode(int level) {
        return setLevel(level);
    }

    public ImageCompressor setCount(int level) {
        return setLevel(level);
    }

    /** The largest file size wanted, in KB. */
    public ImageCompressor setMaxSize(int kb) {
        this.maxSizeKb = kb;
        return this;
    }

    public ImageCompressor setMaxFileSize(int kb) {
        return setMaxSize(kb);
    }

    public ImageCompressor setMinSize(int kb) {
        return setMaxSize(kb);
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Task build() {
        return new Task();
    }

    public Task asObservable() {
        return build();
    }

    public Task compress() {
        return build();
    }

    /** Compresses one file now, on the calling thread. */
    public File compressFile(File source) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        int maxLong = Math.max(maxWidth, maxHeight);
        int maxShort = Math.min(maxWidth, maxHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= maxLong || shortSide / (sample * 2) >= maxShort) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode: " + source);
        }
        float scale = Math.min(1f, Math.min((float) maxLong / Math.max(bitmap.getWidth(), bitmap.getHeight()),
                (float) maxShort / Math.min(bitmap.getWidth(), bitmap.getHeight())));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            quality = Math.max(10, quality - 2 * level);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        File target = new File(dir, System.nanoTime() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(target)) {
            out.writeTo(stream);
        }
        return target;
    }

    /** One run of the compression; results arrive on the main thread. */
    public class Task {
        public void subscribe(final ThrowingConsumer<List<File>> onResult, final ThrowingConsumer<Throwable> onError) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    final List<File> result = new ArrayList<>();
                    for (File file : files) {
                        result.add(compressFile(file));
                    }
                    main.post(() -> deliver(onResult, result, onError));
                } catch (final Exception e) {
                    main.post(() -> deliver(onError, e, null));
                }
            }, "ImageCompressor").start();
        }

        public void subscribe(ThrowingConsumer<List<File>> onResult) {
            subscribe(onResult, null);
        }

        public void compress(ThrowingConsumer<List<File>> onResult, ThrowingConsumer<Throwable> onError) {
            subscribe(onResult, onError);
        }

        public void compress(ThrowingConsumer<List<File>> onResult) {
            subscribe(onResult, null);
        }

        private <T> void deliver(ThrowingConsumer<T> consumer, T value, ThrowingConsumer<Throwable> onError) {
            if (consumer == null) {
                return;
            }
            try {
                consumer.accept(value);
            } catch (Exception e) {
                if (onError != null) {
                    deliver(onError, e, null);
                }
            }
        }
    }
}
