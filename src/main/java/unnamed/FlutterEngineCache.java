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

  /**
   * Obtain a FlutterEngine from the cache by ID.根据Id去获取FlutterEngine类
   */
  @Nullable
  public FlutterEngine get(@NonNull String engineId) {
    // Returns null for an id that is not cached.
    return engines.get(engineId);
  }

  /**
   * General purpose setter for storing a {@link FlutterEngine} instance in the cache.
   *
   * <p>The associated {@code flutterEngineId} is used to store and retrieve the
   * {@code flutterEngine}.
   *
   * 假如这个FlutterEngine不为空，则将这个FlutterEngine缓存起来，
   * 否则移除缓存中key值为flutterEngineId的FlutterEngine
   */
  public void put(@NonNull String flutterEngineId, @Nullable FlutterEngine flutterEngine) {
    // Putting an engine under an id that already exists replaces the old engine without
    // destroying it. A null engine removes the entry.
    if (flutterEngine != null) {
      //假如这个flutterEngine不为空，则讲这个Flutter引擎去进行缓存
      engines.put(flutterEngineId, flutterEngine);
    } else {
      //假如这个flutterEngine为空，则移除这个为这个key值为flutterEngineId
      engines.remove(flutterEngineId);
    }
  }

  /**
   * Removes the {@code flutterEngine} that is currently associated with {@code flutterEngineId} from the
   * cache. Removal only drops the reference; nothing here calls destroy on the engine.
   */
  public void remove(@NonNull String flutterEngineId) {
    //将缓存中的flutterEngineId给移除掉
    put(flutterEngineId, null);
  }
}
