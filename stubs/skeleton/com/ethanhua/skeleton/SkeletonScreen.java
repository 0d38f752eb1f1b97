/* Stand-in for ethanhua Skeleton 1.1 (com.ethanhua.skeleton, not served by a registry): only the members the app calls. */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
