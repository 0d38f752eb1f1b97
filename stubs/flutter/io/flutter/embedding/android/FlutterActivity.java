/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * An activity that shows a FlutterSurfaceView on an engine. The engine comes from
 * provideFlutterEngine or is made here and run at the default entrypoint; an engine made here is
 * destroyed with the activity, a provided one is not (unless the intent says so). With no renderer,
 * the UI counts as displayed from onStart to onStop.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private FlutterSurfaceView flutterView;
    private boolean ownsEngine;
    private boolean uiDisplayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        configureFlutterEngine(flutterEngine);
        flutterView = new FlutterSurfaceView(this);
        onFlutterSurfaceViewCreated(flutterView);
        setContentView(flutterView);
        flutterView.attachToRenderer(flutterEngine.getRenderer());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!uiDisplayed) {
            uiDisplayed = true;
            onFlutterUiDisplayed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (uiDisplayed) {
            uiDisplayed = false;
            onFlutterUiNoLongerDisplayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterView != null) {
            flutterView.detachFromRenderer();
        }
        if (flutterEngine != null) {
            cleanUpFlutterEngine(flutterEngine);
            if (shouldDestroyEngineWithHost()) {
                flutterEngine.destroy();
            }
        }
        detachFromFlutterEngine();
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public String getCachedEngineId() {
        return getIntent().getStringExtra("cached_engine_id");
    }

    public boolean shouldDestroyEngineWithHost() {
        if (getCachedEngineId() != null || !ownsEngine) {
            return getIntent().getBooleanExtra("destroy_engine_with_activity", false);
        }
        return true;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void onFlutterSurfaceViewCreated(FlutterSurfaceView flutterSurfaceView) {
    }

    public void onFlutterUiDisplayed() {
    }

    public void onFlutterUiNoLongerDisplayed() {
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }
}
