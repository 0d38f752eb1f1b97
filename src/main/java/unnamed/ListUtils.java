package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {
    /**
     * Copies the array in order into an unmodifiable list. A null element or a null array throws
     * NullPointerException, and an empty array gives an empty list.
     */
    public static <T> List<T> listOf(T[] elements) {
        List<T> list = new ArrayList<>(elements.length);
        for (T e : elements) {
            list.add(Objects.requireNonNull(e));
        }
        return Collections.unmodifiableList(list);
    }
}
