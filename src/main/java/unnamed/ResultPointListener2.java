/*
 * Receives a scan-result wrapper as its config; result-point callbacks are optional and ignored by
 * default.
 */
package unnamed;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ResultPointListener2 {
    void setConfig(ScanResultWrapper wrapper);

    default void onResultPoints(List<ResultPoint> resultPoints) { }
}
