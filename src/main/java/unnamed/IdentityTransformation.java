package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A transformation that performs no operation on a given {@link
 * Resource}.
 *
 * @param <T> The type of the data contained by the resource.
 */
public final class IdentityTransformation<T> implements ImageTransformation<T> {

    /**
     * Stateless, so one shared instance serves every T. getInstance casts it without a check.
     */
    public static final ImageTransformation<?> IDENTITY = new IdentityTransformation<>();

    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the cache key, since the output equals the input.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
