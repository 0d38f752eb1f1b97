/*
 * Callback pair for a resource load. onLoadFailed receives a possibly null exception and model;
 * onResourceReady receives the resource and its DataSource2. Both return a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RequestListener<R> {

    boolean onLoadFailed(@Nullable LoadException e, @Nullable Object model,
                         @NonNull Target<R> target, boolean isFirstResource);

    boolean onResourceReady(@NonNull R resource, @NonNull Object model,
                            Target<R> target, @NonNull DataSource2 dataSource, boolean isFirstResource);
}
