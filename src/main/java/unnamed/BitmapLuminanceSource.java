/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource, keeping one byte per pixel row after row in
 * a width-by-height array.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    public byte bitmapPixels[];

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // 首先，要取得该图片的像素数组内容
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        // 将int数组转换为byt数组，也就是取像素值中蓝色值部分作为辨析内容
        for (int i = 0; i < data.length; i++) {
            // The cast keeps the low 8 bits of the ARGB int, the blue channel; e.g. 0xFF336699
            // becomes 0x99.
            this.bitmapPixels[i] = (byte) data[i];
        }
    }

    @Override
    public byte[] getMatrix() {

        return bitmapPixels;

    }

    /**
     * Copies row x, which starts at offset x times width, into y; y must hold at least width
     * bytes.
     */
    @Override
    public byte[] getRow(int x, byte[] y) {
        // 这里要得到指定行的像素数据
        System.arraycopy(bitmapPixels, x * getWidth(), y, 0, getWidth());
        return y;
    }


}
