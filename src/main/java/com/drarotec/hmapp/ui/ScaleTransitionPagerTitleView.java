/*
 * Extends the color-changing pager title so it also scales between minScale and full size as the
 * pager scrolls. enterPercent and leavePercent are fed through the parent's start and end
 * interpolators.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {    // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: minScale 0.85 and an interpolated 0.5 give 0.85 + 0.15 × 0.5 = 0.925; at 1 the
        // title is full size.
        setScaleX(minScale + (1.0f - minScale) * getStartInterpolator().getInterpolation(enterPercent));
        setScaleY(minScale + (1.0f - minScale) * getStartInterpolator().getInterpolation(enterPercent));

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {     // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: an interpolated 0 keeps scale 1, and 1 shrinks the title to minScale.
        setScaleX(1.0f + (minScale - 1.0f) * getEndInterpolator().getInterpolation(leavePercent));
        setScaleY(1.0f + (minScale - 1.0f) * getEndInterpolator().getInterpolation(leavePercent));
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new value takes effect at the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

}
