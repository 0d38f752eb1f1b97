/*
 * Keeps items free of duplicates, judged by equals, by locking on the items list itself.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SynchronizedUniqueList<T> {

    public final ArrayList<T> items = new ArrayList<>();

    /**
     * A null item throws NullPointerException. contains and add run under one lock, so two threads
     * cannot both add the same item.
     */
    public void addIfAbsent(T item) {
        if (item == null) {
            throw new NullPointerException();
        } else {
            synchronized (items) {
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }
}
