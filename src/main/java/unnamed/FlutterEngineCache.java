package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存 {@link FlutterEngine} 实例，按标识符检索。
 */
public class FlutterEngineCache {

  public final Map<String, FlutterEngine> engines = new HashMap<>();

  /**
   * Volatile with double-checked locking, so threads never see a partly built cache.
   */
  public static volatile FlutterEngineCache instance;

  @NonNull
  public static FlutterEngineCache getInstance() {
    if (instance == null) {
      synchronized (FlutterEngineCache.class) {
        if (instance == null) instance = new FlutterEngineCache();
      }
    }
    return instance;
  }

  /**
   * The public constructor allows separate instances in tests. They do not share engines with
   * getInstance.
   */
  @VisibleForTesting
  public FlutterEngineCache() {}

  /**
   * 返回一个缓存的引擎。
   * 如果在此标识符下没有缓存引擎，则返回 {@code null}。
   */
  @Nullable
  public FlutterEngine getEngine(@NonNull String flutterEngineId) {
    return engines.get(flutterEngineId);
  }

}
