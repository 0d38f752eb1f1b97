/* Stand-in for InfiniteCycleViewPager 1.0.2 (com.gigamole, not served by a registry): only the members the app calls. */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A horizontal pager of the adapter's pages, the neighbours peeking in at reduced size. */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setPageTransformer(false, (page, position) -> {
            float scale = 1f - Math.min(1f, Math.abs(position)) * 0.2f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }
}
