/*
 * Turns a string into a square QR code bitmap using one shared BarcodeEncoder from the zxing
 * embedded library.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * 二维码工具类
 */

public class QrCodeUtil {
    public static BarcodeEncoder encoder = new BarcodeEncoder();

    /**
     * 生成二维码图片
     *
     * @param content 二维码内容
     * @param size    Bitmap的宽高
     * @return 生成失败时为null
     */
    public static Bitmap createQrBitmap(String content, int size) {
        Bitmap bitmap = null;
        try {
            // The same size is used for width and height. A WriterException is printed and the
            // method returns null.
            bitmap = encoder.encodeBitmap(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
