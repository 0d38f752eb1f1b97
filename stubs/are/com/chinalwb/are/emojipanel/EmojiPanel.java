/* Stand-in for the ARE rich-text editor (com.chinalwb.are, not served by a registry): only the members the app calls. */
package com.chinalwb.are.emojipanel;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The emoji panel below the toolbar: swipes between the pages of its EmojiPagerAdapter. */
public class EmojiPanel extends ViewPager {
    public EmojiPanel(Context context) {
        super(context);
    }
}
