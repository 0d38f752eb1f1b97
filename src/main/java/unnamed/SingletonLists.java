/*
 * Wraps the argument in a one-element array and returns what lm.a gives for it.
 */
package unnamed;

import java.util.List;

public final class SingletonLists {
    public static List singletonList(Object obj) {
        return lm.a(new Object[]{obj});
    }
}
