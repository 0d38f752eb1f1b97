/*
 * Linear layout that tells the calendar library's CalendarLayout whether its list content is
 * scrolled fully to the top.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarLayout;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        // Assumes child 1 is a LoadListView. If that child is absent or shows no row, this reports
        // false; otherwise "top" means the first row is visible with its top edge at 0.
        LoadListView lv = (LoadListView) getChildAt(1);
        if (lv != null) {
            return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0) != null && lv.getChildAt(0).getTop() == 0;
        }
        return false;
    }

}
