/*
 * Wraps a ZXing decode Result together with a BarcodeRenderer. The text, format, raw bytes and
 * metadata getters delegate to the Result, while bitmap creation and point mapping go through the
 * renderer.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanResultWrapper {

    public Result result;
    public BarcodeRenderer renderer;
    /**
     * A fixed value that every toBitmap call passes to the renderer.
     */
    public final int mode = 2;

    /**
     * Both references are stored without checks; the getters dereference result, and toBitmap
     * dereferences renderer.
     */
    public ScanResultWrapper(Result result, BarcodeRenderer renderer) {
        this.result = result;
        this.renderer = renderer;
    }

    public BarcodeFormat getFormat() {
        return result.getBarcodeFormat();
    }

    public Bitmap toBitmap() {
        // Passes null as the first argument together with the fixed mode.
        return renderer.createBitmap(null, mode);
    }

    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    public Map<ResultMetadataType, Object> getResultMetadata() {
        return result.getResultMetadata();
    }

    public String getText() {
        return result.getText();
    }

    /**
     * Returns the decoded text, the same value as getText.
     */
    @Override
    public String toString() {
        return result.getText();
    }

    /**
     * Maps each point through renderer.mapPoint into a new list of the same size and order,
     * leaving the input list unchanged. A null list throws NullPointerException at points.size().
     */
    public static List<ResultPoint> convertPoints(List<ResultPoint> points, BarcodeRenderer renderer) {
        List<ResultPoint> converted = new ArrayList<>(points.size());
        for (ResultPoint point : points) {
            converted.add(renderer.mapPoint(point));
        }
        return converted;
    }

}
