/*
 * Declares an interface whose two methods each take a b. A b is an immutable bundle of the
 * application context, the engine, a messenger, the texture and platform-view registries, an a
 * that maps an asset name to a string key, and an optional engine group.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {
    void o(@NonNull b binding);

    void q(@NonNull b binding);

    interface a {
        String resolveKey(@NonNull String asset);
    }

    /**
     * The constructor sets every field once and all of them are final. Every field except
     * engineHandle is marked non-null, and the getters return the stored references.
     */
    class b {
        @NonNull public final Context context;

        @NonNull public final io.flutter.embedding.engine.FlutterEngine flutterEngine;

        @NonNull public final EngineMessenger binaryMessenger;

        @NonNull public final TextureRegistry textureRegistry;

        @NonNull public final Filter platformViewRegistry;

        @NonNull public final a keyResolver;
        @Nullable public final io.flutter.embedding.engine.FlutterEngineGroup engineHandle;
        public b(
                @NonNull Context applicationContext,
                @NonNull io.flutter.embedding.engine.FlutterEngine flutterEngine,
                @NonNull EngineMessenger binaryMessenger,
                @NonNull TextureRegistry textureRegistry,
                @NonNull Filter platformViewRegistry,
                @NonNull a keyResolver,
                @Nullable io.flutter.embedding.engine.FlutterEngineGroup engineHandle) {
            // The parameter applicationContext is stored as context, which is what
            // getApplicationContext returns.
            this.context = applicationContext;
            this.flutterEngine = flutterEngine;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
            this.platformViewRegistry = platformViewRegistry;
            this.keyResolver = keyResolver;
            this.engineHandle = engineHandle;
        }

        @NonNull
        public Context getApplicationContext() {
            return context;
        }

        @NonNull
        public EngineMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        @NonNull
        public a getKeyResolver() {
            return keyResolver;
        }

        /**
         * Marked deprecated, yet it still returns the engine passed to the constructor.
         */
        @Deprecated
        @NonNull
        public io.flutter.embedding.engine.FlutterEngine getFlutterEngine() {
            return flutterEngine;
        }

        @NonNull
        public Filter getPlatformViewRegistry() {
            return platformViewRegistry;
        }

    }
}
