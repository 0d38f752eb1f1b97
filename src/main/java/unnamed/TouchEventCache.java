/*
 * Keeps copies of touch events under increasing numeric keys so an event can be handed out later
 * by its key. Taking an event removes it and discards every event recorded before it.
 */
package unnamed;

import android.util.LongSparseArray;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class TouchEventCache {
    public static TouchEventCache instance;

    public final LongSparseArray<MotionEvent> events = new LongSparseArray<>();
    public final PriorityQueue<Long> keys = new PriorityQueue<>();

    @NonNull
    public static TouchEventCache getInstance() {
        if (instance == null) {
            instance = new TouchEventCache();
        }
        return instance;
    }

    @Nullable
    public MotionEvent takeEvent(@NonNull EventKey key) {
        // Keys grow with each recording, so any smaller key is older: with keys 1, 2 and 3 stored,
        // taking 2 drops 1, returns 2 and keeps 3.
        while (!keys.isEmpty() && keys.peek() < key.getValue()) {
            long obsoleteKey = keys.poll();
            events.remove(obsoleteKey);
        }
        if (!keys.isEmpty() && keys.peek() == key.getValue()) {
            keys.poll();
        }
        // An unknown or already taken key yields null.
        MotionEvent result = events.get(key.getValue());
        events.remove(key.getValue());
        return result;
    }

    @NonNull
    public EventKey recordEvent(@NonNull MotionEvent motionEvent) {
        EventKey key = EventKey.create();
        // Stores a copy made with obtain, so the caller's event can be reused after this returns.
        MotionEvent clone = MotionEvent.obtain(motionEvent);
        events.put(key.getValue(), clone);
        keys.add(key.getValue());
        return key;
    }

    public static class EventKey {

        public static final AtomicLong counter = new AtomicLong(0);

        public final long value;

        public EventKey(long id) {
            this.value = id;
        }

        @NonNull
        public static EventKey fromValue(long value) {
            return new EventKey(value);
        }

        @NonNull
        public static EventKey create() {
            // The shared counter starts at 0, so the first key is 1 and each later key is one
            // larger.
            return EventKey.fromValue(counter.incrementAndGet());
        }

        public long getValue() {
            return value;
        }
    }
}
