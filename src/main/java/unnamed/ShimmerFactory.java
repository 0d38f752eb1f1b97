package unnamed;

import android.view.View;

import com.drarotec.hmapp.R;

public class ShimmerFactory {

    /**
     * Shows count skeleton items in place of the hidden original view, with a 20-degree shimmer
     * and a duration of 1000.
     */
    public static SkeletonScreen showShimmer(View view, int count) {
        return ViewHolderFactory.createViewHolder(view)
                .setCount(count)
                .setShowOriginal(false)
                .setShimmerAngle(20)
                .setDuration(1000)
                .setShimmerColor(R.color.shimmer_color)
                .show();
    }
}
