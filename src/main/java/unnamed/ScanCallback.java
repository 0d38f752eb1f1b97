/*
 * Callback that receives a ZXing Result when a scan succeeds, or a notice that the scan was
 * cancelled.
 */
package unnamed;

import com.google.zxing.Result;

public interface ScanCallback {
    void onResult(Result result);

    void onCancelled();
}
