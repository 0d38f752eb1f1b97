/*
 * Single-method predicate testing whether a non-null string value matches the given Bean.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Filter {
    boolean matches(@NonNull String value, @NonNull Bean bean);
}
