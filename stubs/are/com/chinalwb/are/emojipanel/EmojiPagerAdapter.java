/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.emojipanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page of the emoji panel per group that the caller hands in, in the given order. The groups
 * are the caller's own objects: a page is an empty frame tagged with its group.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<?> groups;

    public EmojiPagerAdapter(Context context, List<?> groups, FragmentManager fragmentManager) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        page.setTag(groups.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return view == page;
    }
}
