package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**  A {@link ComponentRegistry} that does not register any components.*/
public final class EmptyComponentRegistry implements ComponentRegistry {

    @NonNull
    @Override
    public Set<Component> getComponents() {
        // Returns the shared immutable empty set, so callers cannot add to it.
        return Collections.emptySet();
    }
}
