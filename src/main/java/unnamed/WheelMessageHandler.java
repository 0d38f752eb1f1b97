/*
 * Runs WheelView actions on the handler's thread by message code: 1000 redraws, 2000 starts a
 * fling-style smooth scroll, and 3000 reports the selected item. Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 1000) {
            wheelView.invalidate();
        } else if (what == 2000) {
            wheelView.smoothScroll(WheelView.ACTION.FLING);
        } else if (what == 3000) {
            wheelView.onItemSelected();
        }
    }
}
