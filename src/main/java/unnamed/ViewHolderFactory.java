package unnamed;

import android.view.View;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

public class ViewHolderFactory {
    /**
     * Every call starts a new skeleton builder bound to the given view.
     */
    public static ViewSkeletonScreen.Builder createViewHolder(View v) {
        return Skeleton.bind(v);
    }
}
