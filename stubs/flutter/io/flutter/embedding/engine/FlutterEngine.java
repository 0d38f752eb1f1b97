/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** Holds the pieces the app reaches through an engine; no Dart code is ever run. */
public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public Context getContext() {
        return context;
    }

    public void destroy() {
        destroyed = true;
        dartExecutor.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
