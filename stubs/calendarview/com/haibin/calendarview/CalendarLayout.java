/* Stand-in for haibin CalendarView 3.x (com.haibin.calendarview, not served by a registry): only the members the app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Holds a CalendarView above its content; expand shows the month, shrink only the week. */
public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean expand() {
        expanded = true;
        CalendarView view = calendarView();
        if (view != null) {
            view.setWeekMode(false);
        }
        return true;
    }

    public boolean shrink() {
        expanded = false;
        CalendarView view = calendarView();
        if (view != null) {
            view.setWeekMode(true);
        }
        return true;
    }

    /** The content under the calendar says whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
