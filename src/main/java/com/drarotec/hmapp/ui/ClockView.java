package com.drarotec.hmapp.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The KPI gauge: ClockView2's dial, which can also show a grade (a 0..1 share of the dial with
 * its own text, such as "85分") and sweep up to its value when it scrolls into view.
 */
public class ClockView extends ClockView2 {

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * grade fills the dial as setPercent does (capped at 1); description replaces the percent text.
     */
    public void setGrade(float grade, String description) {
        progress = Math.min(grade, 1f);
        percentText = description;
        invalidate();
    }

    /**
     * Sweeps the dial from 0 up to the value already set, through ClockView2's setP.
     */
    public void animateProgress() {
        ObjectAnimator.ofFloat(this, "p", 0, progress).setDuration(1600).start();
    }
}
