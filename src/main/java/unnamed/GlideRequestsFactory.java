/*
 * Each call builds a new jj0 from the four arguments it receives and keeps nothing between calls.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class GlideRequestsFactory implements v13.b {
    @Override
    @NonNull
    public u13 a(@NonNull com.bumptech.glide.a glide, @NonNull um1 lifecycle, @NonNull w13 treeNode, @NonNull Context context) {
        return new jj0(glide, lifecycle, treeNode, context);
    }
}
