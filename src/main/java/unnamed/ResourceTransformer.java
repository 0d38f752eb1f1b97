package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *
 * @param <Z> The resource type to be transformed.
 * @param <R> The type of the transformed resource.
 */
public interface ResourceTransformer<Z, R> {

    /**
     * May return null, so callers must check the result before using it.
     */
    @Nullable
    Resource<R> transform(@NonNull Resource<Z> toTransform, @NonNull EncoderOptions options);

}
