package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

public class LifecycleAdapter {

    /**
     * The cast fails with ClassCastException if getLifecycle returns anything other than a
     * HiddenLifecycleReference.
     */
    @NonNull
    public static Lifecycle asLifecycle(@NonNull ActivityBinding binding) {
        // the binding's lifecycle is a hidden reference that wraps the actual Lifecycle
        return ((HiddenLifecycleReference)binding.getLifecycle()).getLifecycle();
    }
}
