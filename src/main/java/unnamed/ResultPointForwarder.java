/*
 * Relays each possible result point that the ZXing decoder reports to the listener set through
 * setListener. Points that arrive while no listener is set are dropped.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class ResultPointForwarder implements ResultPointCallback {
    public ResultPointListener listener;

    public void setListener(ResultPointListener listener) {
        this.listener = listener;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        if (listener != null) listener.foundPossibleResultPoint(point);
    }
}
