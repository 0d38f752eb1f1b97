/*
 * Pair of callbacks that each take a non-null FlutterEngine: one configures the engine and the
 * other cleans it up.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterEngineHandler {

    void configureEngine(@NonNull FlutterEngine runBase);

    void cleanUpEngine(@NonNull FlutterEngine runBase);

}
