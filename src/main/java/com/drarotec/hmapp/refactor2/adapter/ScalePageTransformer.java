/*
 * Shrinks and fades ViewPager2 pages as they move away from the center: the centered page is full
 * size and opaque, and pages one or more positions away sit at 0.85 scale and 0.5 alpha.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {
    private final static float DEFAULT_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) {
            page.setScaleX(DEFAULT_SCALE);
            page.setScaleY(DEFAULT_SCALE);
            page.setAlpha(0.5f);
        } else if (position <= 1) {
            // Scale and alpha fall linearly with distance; at position 0.5 the scale is 0.925 and
            // the alpha 0.5.
            float scaleFactor = Math.max(DEFAULT_SCALE, 1 - Math.abs(position) * 0.15f);
            float alpha = Math.max(0.5f, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(alpha);

        } else {
            page.setScaleX(DEFAULT_SCALE);
            page.setScaleY(DEFAULT_SCALE);
            page.setAlpha(0.5f);
        }
    }

}
