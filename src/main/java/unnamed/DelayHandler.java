package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread, for the report screens' delayed refreshes.
 */
public class DelayHandler extends Handler {

    public DelayHandler() {
        super(Looper.getMainLooper());
    }
}
