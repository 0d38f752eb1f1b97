/*
 * Keeps a replaceable Flutter accessibility bridge and forwards hover events and child-view
 * accessibility event requests to it. Both forwarders answer false while no bridge is set, and
 * setBridge(null) detaches it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccessibilityBridgeHolder {

    public io.flutter.view.AccessibilityBridge bridge;

    public void setBridge(@Nullable io.flutter.view.AccessibilityBridge bridge) {
        this.bridge = bridge;
    }

    public boolean onMotionEvent(MotionEvent motionEvent, boolean z) {
        // The field is read once into a local, so the null check and the call use the same bridge
        // even if setBridge runs between them.
        io.flutter.view.AccessibilityBridge bridge = this.bridge;
        return bridge != null && bridge.onAccessibilityHoverEvent(motionEvent, z);
    }

    public boolean requestSendEvent(@NonNull View rootView, @NonNull View focusedView, @NonNull AccessibilityEvent event) {
        io.flutter.view.AccessibilityBridge bridge = this.bridge;
        return bridge != null && bridge.externalViewRequestSendAccessibilityEvent(rootView, focusedView, event);
    }


}
