/*
 * Reads a barcode from an image file on its own thread. run shrinks the file with
 * decodeSampledBitmap toward 400 by 400 and hands it to ZXing's MultiFormatReader, which is
 * limited to the formats in the three BarcodeFormats lists. It then reports to the callback
 * through onResult on success, or through onCancelled when nothing was decoded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class QrDecodeTask extends Thread {
    public String path;
    public ScanCallback callback;

    public QrDecodeTask(String path, ScanCallback scanCallback) {
        this.path = path;
        this.callback = scanCallback;
    }

    /**
     * 计算目标bitmap与本地图片bitmap宽高比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 像素宽高
        int height = options.outHeight;
        int width = options.outWidth;
        // Halves both sides until either would drop below the request: for 1600x1200 and a 400x400
        // request, 800x600 passes and gives 2, then 400x300 fails on height, so 2 is returned.
        int inSampleSize = 1;

        // 找到最大的2次幂的比例
        while ((width >>= 1) >= reqWidth
                && (height >>= 1) >= reqHeight) {
            inSampleSize <<= 1;
        }

        return inSampleSize;
    }

    /**
     * 根据目标bitmap压缩显示图片本身的bitmap
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // 先只读取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without loading pixels, and
        // calculateInSampleSize needs these before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }


    @Override
    public void run() {
        super.run();
        // Without a path or a callback the thread ends without calling back at all.
        if (TextUtils.isEmpty(path) || callback == null) {
            return;
        }
        Bitmap bitmap = decodeSampledBitmap(path, 400, 400);
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        decodeFormats.addAll(BarcodeFormats.primaryFormats);
        decodeFormats.addAll(BarcodeFormats.secondaryFormats);
        decodeFormats.addAll(BarcodeFormats.tertiaryFormats);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        reader.setHints(hints);
        Result result = null;
        try {
            // A failed decode throws, which leaves result null, so the callback receives
            // onCancelled.
            result = reader.decodeWithState(new BinaryBitmap(new
                    HybridBinarizer(new BitmapLuminanceSource
                    (bitmap))));
            result.getText();

        } catch (Exception e) {
            e.printStackTrace();
            // 没有找到条码
        }
        if (result != null) {
            callback.onResult(result);
        } else {
            callback.onCancelled();
        }
    }
}
