/*
 * Static helpers for building an unmodifiable list from an array, checking a collection for
 * emptiness with null counted as empty, and copying a list's leading elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {
    public static <T> List<T> listOf(T[] elements) {
        List<T> list = new ArrayList<>(elements.length);
        for (T e : elements) {
            // A null element throws NullPointerException, so the returned list holds no nulls.
            list.add(Objects.requireNonNull(e));
        }
        return Collections.unmodifiableList(list);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * A new list of the first count elements (all of them when there are fewer); empty for null.
     */
    public static <T> List<T> limit(List<T> list, int count) {
        if (list == null) {
            return new ArrayList<>();
        }
        // The count is clamped to 0..size: count 5 on a 3-element list copies all 3, and a
        // negative count gives an empty list.
        return new ArrayList<>(list.subList(0, Math.max(0, Math.min(count, list.size()))));
    }
}
