/* Stand-in for ethanhua Skeleton 1.1 (com.ethanhua.skeleton, not served by a registry): only the members the app calls. */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
