/*
 * Tests whether a value, which may be null, passes some condition.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ObjectFilter {

    boolean matches(@Nullable Object value);
}
