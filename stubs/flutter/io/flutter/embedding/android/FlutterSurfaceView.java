/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** The view a FlutterActivity shows; it hands its surface to the engine's renderer. */
public class FlutterSurfaceView extends SurfaceView {
    private FlutterRenderer renderer;

    public FlutterSurfaceView(Context context) {
        super(context);
    }

    public void attachToRenderer(FlutterRenderer renderer) {
        this.renderer = renderer;
        renderer.startRenderingToSurface(getHolder().getSurface());
    }

    public void detachFromRenderer() {
        if (renderer != null) {
            renderer.stopRenderingToSurface();
            renderer = null;
        }
    }

    public FlutterRenderer getAttachedRenderer() {
        return renderer;
    }
}
