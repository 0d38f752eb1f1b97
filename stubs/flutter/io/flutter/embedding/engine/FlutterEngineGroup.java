/* Stand-in for the Flutter embedding (io.flutter, not served by a registry): no Dart VM or renderer runs here. */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Creates engines that share one context; each new engine starts at the default entrypoint. */
public class FlutterEngineGroup {
    private final Context context;
    private final List<FlutterEngine> engines = new ArrayList<>();

    public FlutterEngineGroup(Context context) {
        this.context = context;
    }

    public FlutterEngine createAndRunDefaultEngine(Context context) {
        FlutterEngine engine = new FlutterEngine(context != null ? context : this.context);
        engine.getDartExecutor().executeDartEntrypoint(
                io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint.createDefault());
        engines.add(engine);
        return engine;
    }

    public List<FlutterEngine> getEngines() {
        return engines;
    }
}
