package unnamed;

import android.view.View;

import com.drarotec.hmapp.R;
import com.ethanhua.skeleton.SkeletonScreen;

public class ShimmerFactory {

    /**
     * Shows the skeleton layout in place of the hidden original view, with a 20-degree shimmer
     * and a duration of 1000.
     */
    public static SkeletonScreen showShimmer(View view, int layoutRes) {
        return ViewHolderFactory.createViewHolder(view)
                .load(layoutRes)
                .shimmer(true)
                .angle(20)
                .duration(1000)
                .color(R.color.shimmer_color)
                .show();
    }
}
