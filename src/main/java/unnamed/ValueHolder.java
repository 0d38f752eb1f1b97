package unnamed;

import androidx.annotation.NonNull;

/**
 * A simple interface to hold a single piece of data, the value.
 *
 * @param <T> The type of the data being held.
 */
public interface ValueHolder<T> {
    /**
     * Get value.
     */
    @NonNull
    T getValue();

    /**
     * Clears the held value; getValue is still declared non-null.
     */
    void clearValue();
}
