/*
 * Reuses objects through a queue of at most 20. acquire takes a pooled object or calls create, and
 * release keeps an object only while fewer than 20 are pooled.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 简单的对象池
 */
public abstract class ObjectPool<T extends Poolable> {

    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<T>(size);
    }

    public final Queue<T> pool = newQueue(20);

    public abstract T create();

    public T acquire() {
        T result = pool.poll();
        return result == null ? create() : result;
    }

    public void release(T obj) {
        if (pool.size() < 20) {
            pool.offer(obj);
        }
    }
}
