/*
 * Recycles Poolable objects: acquire takes a pooled instance or calls create when the queue is
 * empty, and release keeps at most 20 returned objects, dropping the rest.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public abstract class ObjectPool2<T extends Poolable> {

  private static final int DEFAULT_POOL_SIZE = 20;

  public final Queue<T> pool;

  public ObjectPool2() {
    pool = Util.createQueue(DEFAULT_POOL_SIZE);
  }

  public abstract T create();

  public T acquire() {
    T result = pool.poll();
    if (result == null) {
      result = create();
    }
    return result;
  }

  public void release(T key) {
    if (pool.size() < DEFAULT_POOL_SIZE) {
      pool.offer(key);
    }
  }
}
