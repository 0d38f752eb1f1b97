/* Stand-in for haibin CalendarView 3.x (com.haibin.calendarview, not served by a registry): only the members the app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

/**
 * A month of days in a 7-column grid (Sunday first). A tap selects a day; a sideways fling shows
 * the next or previous month. In week mode only the row of the selected day shows.
 */
public class CalendarView extends FrameLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final LinearLayout grid;
    private final TextView[][] cells = new TextView[6][7];
    private final Calendar today;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean weekMode;
    private OnCalendarSelectListener selectListener;
    private OnViewChangeListener viewChangeListener;
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GregorianCalendar now = new GregorianCalendar();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK) {
            header.addView(cell(context, name), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        grid.addView(header);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView day = cell(context, "");
                int height = (int) (40 * context.getResources().getDisplayMetrics().density);
                row.addView(day, new LinearLayout.LayoutParams(0, height, 1f));
                cells[r][c] = day;
            }
            grid.addView(row);
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
        render();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private static int daysIn(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void render() {
        int firstColumn = new GregorianCalendar(shownYear, shownMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = daysIn(shownYear, shownMonth);
        int selectedRow = -1;
        for (int r = 0; r < 6; r++) {
            boolean rowUsed = false;
            for (int c = 0; c < 7; c++) {
                int day = r * 7 + c - firstColumn + 1;
                TextView view = cells[r][c];
                if (day < 1 || day > days) {
                    view.setText("");
                    view.setOnClickListener(null);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    continue;
                }
                rowUsed = true;
                final Calendar date = new Calendar(shownYear, shownMonth, day);
                view.setText(String.valueOf(day));
                boolean isSelected = date.equals(selected);
                if (isSelected) {
                    selectedRow = r;
                }
                view.setBackgroundColor(isSelected ? Color.rgb(0x48, 0x91, 0xFF) : Color.TRANSPARENT);
                view.setTextColor(isSelected ? Color.WHITE : date.equals(today) ? Color.rgb(0x48, 0x91, 0xFF) : Color.DKGRAY);
                view.setOnClickListener(v -> select(date, true));
            }
            ((LinearLayout) cells[r][0].getParent()).setTag(rowUsed);
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout row = (LinearLayout) cells[r][0].getParent();
            boolean used = Boolean.TRUE.equals(row.getTag());
            row.setVisibility(!used || (weekMode && selectedRow >= 0 && r != selectedRow) ? GONE : VISIBLE);
        }
    }

    private void select(Calendar date, boolean isClick) {
        selected = date;
        shownYear = date.getYear();
        shownMonth = date.getMonth();
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(date, isClick);
        }
    }

    public void scrollToNext() {
        int day = Math.min(selected.getDay(), daysIn(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth % 12 + 1));
        select(new Calendar(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth % 12 + 1, day), false);
    }

    public void scrollToPre() {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        select(new Calendar(year, month, Math.min(selected.getDay(), daysIn(year, month))), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(new Calendar(year, month, day), false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /** Shows one week (the selected day's row) or the whole month. */
    void setWeekMode(boolean week) {
        if (weekMode == week) {
            return;
        }
        weekMode = week;
        render();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(!week);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
