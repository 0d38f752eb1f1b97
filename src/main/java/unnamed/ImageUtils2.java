package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmaps of the payment and signature screens: page and list snapshots, signature clean-up,
 * size limits, Base64 for upload, and saving to the album.
 */
public class ImageUtils2 {
    /** The largest JPEG size wanted for an uploaded snapshot or signature. */
    public static final int SIZE_LIMIT_KB = 500;

    /** Scales bitmap down until its JPEG (quality 90) is at most SIZE_LIMIT_KB. */
    public static Bitmap compressToSizeLimit(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap current = bitmap;
        while (jpeg(current, 90).length / 1024 > SIZE_LIMIT_KB && current.getWidth() > 16 && current.getHeight() > 16) {
            current = Bitmap.createScaledBitmap(current, Math.round(current.getWidth() * 0.8f),
                    Math.round(current.getHeight() * 0.8f), true);
        }
        return current;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** The bitmap drawn over white, so transparent parts become white. */
    public static Bitmap removeTransparency(Context context, Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /** Crops the margin of borderColor around the content, keeping padding pixels of it. */
    public static Bitmap cropBorder(Bitmap bitmap, int borderColor, int padding) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] != borderColor) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        left = Math.max(0, left - padding);
        top = Math.max(0, top - padding);
        right = Math.min(width - 1, right + padding);
        bottom = Math.min(height - 1, bottom + padding);
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /** A snapshot of view as laid out, over backgroundColor. */
    public static Bitmap captureView(View view, int backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view, int backgroundColor) {
        return captureView(view, backgroundColor);
    }

    /** Every row of the list's adapter, measured at the list's width and stacked on white. */
    public static Bitmap captureListView(ListView listView, Context context) {
        Adapter adapter = listView.getAdapter();
        int width = Math.max(1, listView.getWidth());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int count = adapter == null ? 0 : adapter.getCount();
        View[] rows = new View[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows[i] = row;
            height += row.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View row : rows) {
            row.draw(canvas);
            canvas.translate(0, row.getMeasuredHeight());
        }
        return bitmap;
    }

    public static String toBase64(Bitmap bitmap) {
        return Base64.encodeToString(jpeg(bitmap, 90), Base64.NO_WRAP);
    }

    public static String fileToBase64(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /** null when text is empty or not a Base64 image. */
    public static Bitmap fromBase64(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            String data = text.contains(",") ? text.substring(text.indexOf(',') + 1) : text;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap stringToBitmap(String text) {
        return fromBase64(text);
    }

    /** Saves bitmap as a JPEG under the pictures folder and adds it to the album; null on failure. */
    public static File saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(bitmap, 90));
        } catch (IOException e) {
            return null;
        }
        notifyGallery(context, file);
        return file;
    }

    public static File saveBitmapWithToast(Bitmap bitmap, Context context) {
        File file = saveBitmapToAlbum(context, bitmap);
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, file != null ? "图片已保存" : "图片保存失败", Toast.LENGTH_SHORT).show());
        return file;
    }

    /** Tells the media store about a new image file. */
    public static void notifyGallery(Context context, File file) {
        if (file == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = null;
            try {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream os = context.getContentResolver().openOutputStream(uri);
                         InputStream in = new FileInputStream(file)) {
                        StreamUtils.copyStream(in, os, null, 8192);
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (uri != null) {
                    context.getContentResolver().delete(uri, null, null);
                }
            }
            return;
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /** Reads the image at source, turns it upright from its EXIF orientation and saves it at target. */
    public static File compressAndSaveRotated(String source, String target) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        File out = new File(target);
        if (bitmap == null) {
            return new File(source);
        }
        try {
            int orientation = new ExifInterface(source).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                stream.write(jpeg(bitmap, 80));
            }
            return out;
        } catch (IOException e) {
            return new File(source);
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
