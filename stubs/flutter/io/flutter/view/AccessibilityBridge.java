/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/** With no Flutter semantics tree there is nothing to hover or announce: both calls decline. */
public class AccessibilityBridge {
    public boolean onAccessibilityHoverEvent(MotionEvent event) {
        return onAccessibilityHoverEvent(event, false);
    }

    public boolean onAccessibilityHoverEvent(MotionEvent event, boolean ignorePlatformViews) {
        return false;
    }

    public boolean externalViewRequestSendAccessibilityEvent(View embeddedView, View eventOrigin, AccessibilityEvent event) {
        return false;
    }
}
