/*
 * Maps a triple of classes to a list of classes, with all map access synchronized on cache; get
 * returns null for a triple that is not stored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultiClassKeyCache {
  public final AtomicReference<ClassTripleKey> cachedKey = new AtomicReference<>();
  public final ArrayMap<ClassTripleKey, List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> get(
      @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
    List<Class<?>> classes;
    // getAndSet(null) takes the shared key out, so two concurrent calls never change the same
    // instance, and a caller that finds it taken allocates its own.
    ClassTripleKey key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new ClassTripleKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.set(dataClass, resourceClass, transcodeClass);
    }

    synchronized (cache) {
      classes = cache.get(key);
    }
    cachedKey.set(key);
    return classes;
  }

  public void put(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass,
      @NonNull List<Class<?>> registeredResourceClasses) {
    synchronized (cache) {
      // A fresh key is stored because get keeps changing the shared lookup key; that key is never
      // placed in the map.
      cache.put(
          new ClassTripleKey(dataClass, resourceClass, transcodeClass),
          registeredResourceClasses);
    }
  }
}
