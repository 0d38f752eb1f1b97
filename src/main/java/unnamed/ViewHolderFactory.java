package unnamed;

import android.view.View;

public class ViewHolderFactory {
    /**
     * Every call wraps the given view in a new SkeletonScreen.ViewHolder.
     */
    public static SkeletonScreen.ViewHolder createViewHolder(View v) {
        return new SkeletonScreen.ViewHolder(v);
    }
}
