/*
 * Shows a bottom-anchored dialog of scrolling pickers for calendar type, year, month, day, hour
 * and minute, bounded by the start and end times given to the constructor; range mode instead
 * edits a start and end time of day. The constructor parses both bounds and builds the window and
 * views. Setters and mode methods configure it, and show2 must come last: it validates and narrows
 * the bounds, fills and preselects the pickers, attaches listeners and shows the dialog.
 * Selections go into tempCalendar or, in range mode, startCalendar/endCalendar, and confirm passes
 * a formatted string to the ResultHandler.
 */
package com.drarotec.hmapp.ui.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.DisplayUtils2;

/**
 * 时间选择对话框
 */
public class TimeSelectorDialog implements View.OnClickListener {
    private Dialog dialog;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;
    private PickerView hourPicker;
    private PickerView minutePicker;
    private PickerView typePicker; // 日期类型选择
    private TextView cancelText;
    private ImageView closeIcon;
    private TextView confirmText;
    private TextView titleText;
    private TextView hourLabel;
    private TextView minuteLabel;
    private TextView yearLabel;
    private TextView monthLabel;
    private TextView dayLabel;
    private LinearLayout rangeLayout; // 时间范围的布局
    private TextView beginTimeText;
    private TextView endTimeText;
    private DialogCallback dismissCallback;
    private boolean firstYearPick = true;
    private boolean firstDayPick = true;
    private Context context;
    // 开始时间
    private String beginTime;
    // 结束时间
    private String endTime;
    /**
     * Created lazily by clearLists and then reused, so each refill clears and refills the same
     * list objects that were handed to the pickers through setData.
     */
    private ArrayList<String> yearItems;
    private ArrayList<String> monthItems;
    private ArrayList<String> dayItems;
    private ArrayList<String> hourItems;
    private ArrayList<String> minuteItems;
    private List<String> calendarTypes;
    /**
     * Snapshot of the bounds taken by computeDiffFlags. Months here are 1 to 12, not Calendar's
     * zero-based MONTH.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;
    private int selStartHour;
    private int selStartMinute;
    private int selEndHour;
    private int selEndMinute;
    /**
     * A cascade of flags: in fillItems, the first true flag in the order year, month, day, hour,
     * minute decides what each column lists.
     */
    private boolean yearChanged;
    private boolean monthChanged;
    private boolean dayChanged;
    private boolean hourChanged;
    private boolean minuteChanged;
    /**
     * Optional "HH:mm" daily window read by checkAndApplyRange. If either value is empty, no
     * narrowing happens.
     */
    private String selectedStartTime;
    private String selectedEndTime;
    private String presetTime; // 预设时间
    private ResultHandler resultHandler;
    /**
     * The working selection. It starts at the current moment, and the date pickers write into it.
     * onClick can point it at startCalendar or endCalendar, after which writes go to that object.
     */
    private Calendar tempCalendar = Calendar.getInstance();
    private String initialTime; // 初始时间
    /**
     * Bit mask of 1 + 2 = 3, so both columns are active. Clearing a bit makes that column list one
     * fixed value and stop scrolling.
     */
    private int displayFlags = TimeUnit2.HOUR.flag + TimeUnit2.MINUTE.flag;
    /**
     * Holds the last text picked on the type picker. It is prepended to the result only while that
     * picker is visible.
     */
    private String calendarType = "公历"; // 日期类型
    /**
     * The constructor parses with this default pattern, because the mode methods replace it only
     * after construction. Later values shape the confirm result and the range labels.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    //最大分钟
    private final int maxMinute = 59;
    //小时上限
    private int endHourLimit = 23;
    //最小小时
    private final int minHour = 0;
    private int startHourLimit = 0;
    //最大月数
    private final int maxMonth = 12;
    //默认延迟时间 90毫秒
    private final long postDelay = 90;
    private final long scrollDelay = 200;
    private boolean rangeMode = false;// 选择时间范围模式
    private Calendar startCalendar;// 开始时间
    private Calendar endCalendar;// 结束时间
    /**
     * Chooses which range end the hour and minute listeners update. Tapping the begin or end label
     * switches it.
     */
    private TimeType selectMode = TimeType.TYPE_START;
    /**
     * 可选择的时间单位
     */
    public enum TimeUnit2 {
        /**
         * The values are distinct bits, so a sum of them acts as a mask in displayFlags.
         */
        HOUR(1), MINUTE(2);
        private int flag;

        private TimeUnit2(int flag) {
            this.flag = flag;
        }

        public static TimeUnit2[] all() {
            return new TimeUnit2[]{HOUR, MINUTE};
        }

    }

    /**
     * Identifies which end of a range the hour and minute pickers are editing.
     */
    public enum TimeType {
        TYPE_START, TYPE_END;

        public static TimeType[] all() {
            return new TimeType[]{TYPE_START, TYPE_END};
        }
    }

    /**
     * 回调
     */
    public interface DialogCallback {
        /**
         * Forwarded from dialog listeners that bindListeners installs, so these fire only for a
         * dialog shown through show2.
         */
        void onShow();

        void onDismiss();
    }
    /**
     * 结果回调
     */
    public interface ResultHandler {
        /**
         * Receives one of four shapes: "HH:mm" from a preset, "begin-end" in range mode, a
         * prefixed date when the type picker is visible, or the plain formatted tempCalendar.
         */
        void handle(String time);
    }

    /**
     * Both bounds are parsed with the default "yyyy-MM-dd HH:mm" pattern. The views must be bound
     * here because every view-touching setter runs after construction.
     */
    public TimeSelectorDialog(Context context, String starTime, String endTime, boolean isAnim) {
        this.context = context;
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        Date startDate = DateUtils.parse(starTime, dateFormat);
        Date endDate = DateUtils.parse(endTime, dateFormat);
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        createDialog(isAnim);
        bindViews();
    }



    private void bindListeners() {
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Year and day 1 are set together before any read, so a selected day such as 31
                // cannot roll into the next month when the target month is shorter. updateDays
                // then rebuilds the day list for the new month.
                tempCalendar.set(Calendar.YEAR, Integer.parseInt(text));
                tempCalendar.set(Calendar.DATE, 1);
                updateDays();
                if (firstYearPick) {
                    firstYearPick = false;
                }
            }
        });

        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Converts picker text to Calendar's zero-based month, for example "03" becomes 2.
                // Day 1 is forced for the same rollover reason as the year listener.
                int index = Integer.parseInt(text) - 1;
                tempCalendar.set(Calendar.MONTH, index);
                tempCalendar.set(Calendar.DATE, 1);
                updateDays();
            }
        });
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                tempCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
                if (firstDayPick) {
                    firstDayPick = false;
                }
            }
        });
        hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // tempCalendar is always updated. In range mode the label of the end being edited
                // is refreshed too.
                tempCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
                if (selectMode == TimeType.TYPE_START) {
                    startCalendar.set(Calendar.HOUR_OF_DAY,  Integer.parseInt(text));
                    String timeStr = DateUtils.format(startCalendar.getTime(),
                            dateFormat);
                    // Once beginTime holds text, the label and beginTime are built from the picker
                    // texts as "HH:mm" instead of from the formatted calendar.
                    if (!TextUtils.isEmpty(beginTime)) {
                        timeStr = hourItems.get(hourPicker.getmCurrentSelected()) + ":" + minuteItems.get(minutePicker.getmCurrentSelected());
                        beginTime = timeStr;
                    }
                    beginTimeText.setText("开始于\n" + timeStr );
                } else {
                    endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
                    String timeStr = DateUtils.format(endCalendar.getTime(),
                            dateFormat);
                    if (!TextUtils.isEmpty(endTime)) {
                        timeStr = hourItems.get(hourPicker.getmCurrentSelected()) + ":" + minuteItems.get(minutePicker.getmCurrentSelected());
                        endTime = timeStr;
                    }
                    endTimeText.setText("结束于\n" + timeStr);
                }
            }
        });
        minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Mirrors the hour listener for minutes, including the switch to picker text once
                // beginTime or endTime has been set.
                tempCalendar.set(Calendar.MINUTE, Integer.parseInt(text));

                if (selectMode == TimeType.TYPE_START) {
                    startCalendar.set(Calendar.MINUTE,  Integer.parseInt(text));
                    String timeStr = DateUtils.format(startCalendar.getTime(),
                            dateFormat);
                    if (!TextUtils.isEmpty(beginTime)) {
                        timeStr = hourItems.get(hourPicker.getmCurrentSelected()) + ":" + minuteItems.get(minutePicker.getmCurrentSelected());
                        beginTime = timeStr;
                    }
                    beginTimeText.setText("开始于\n" + timeStr );
                } else {
                    endCalendar.set(Calendar.MINUTE, Integer.parseInt(text));
                    String timeStr = DateUtils.format(endCalendar.getTime(),
                            dateFormat);
                    if (!TextUtils.isEmpty(endTime)) {
                        timeStr = hourItems.get(hourPicker.getmCurrentSelected()) + ":" + minuteItems.get(minutePicker.getmCurrentSelected());
                        endTime = timeStr;
                    }
                    endTimeText.setText("结束于\n" + timeStr);
                }

            }
        });
        typePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                calendarType = text;
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without calling the ResultHandler. The dismiss callback still
                // runs through the dismiss listener.
                dialog.dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ResultHandler is called with no null check, so it must be set before the
                // user can confirm.
                String resStr = DateUtils.format(tempCalendar.getTime(),
                        dateFormat);
                // The calendar type is joined with no separator, so the result is the type text
                // followed directly by the formatted date.
                if (typePicker.getVisibility() == View.VISIBLE) {
                    resStr = calendarType + resStr;
                }
                // A non-empty presetTime overrides every other branch and returns the current hour
                // and minute picker texts as "HH:mm".
                if (!TextUtils.isEmpty(presetTime)) {
                    // 作特殊处理 返回当前滚动的时间点

                    int minPos = minutePicker.getmCurrentSelected();
                    int hourPos = hourPicker.getmCurrentSelected();
                    resultHandler.handle(hourItems.get(hourPos) + ":" + minuteItems.get(minPos));
                } else {
                    if (rangeMode) {
                        // When both endpoints are held as strings, they are returned as typed,
                        // with no ordering check.
                        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                            resultHandler.handle(beginTime + "-" + endTime);
                        } else {
                            String begintime = DateUtils.format(startCalendar.getTime(),
                                    dateFormat);
                            String endtime = DateUtils.format(endCalendar.getTime(),
                                    dateFormat);
                            // Only hour and minute are compared. For example, 10:15 against 10:15
                            // is rejected because the minutes are >=, while 09:50 against 10:10
                            // passes because 9 < 10.
                            if (startCalendar.get(Calendar.HOUR_OF_DAY) > endCalendar.get(Calendar.HOUR_OF_DAY)) {
                                Toast.makeText(context,"开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                                // Returning here leaves the dialog open so the user can correct
                                // the range.
                                return ;
                            } else if (startCalendar.get(Calendar.HOUR_OF_DAY) == endCalendar.get(Calendar.HOUR_OF_DAY)) {
                                if (startCalendar.get(Calendar.MINUTE) >= endCalendar.get(Calendar.MINUTE)) {
                                    Toast.makeText(context,"开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                                    return ;
                                }
                            }
                            resultHandler.handle(begintime + "-" + endtime);
                        }
                    } else {
                        resultHandler.handle(resStr);
                    }
                }
                dialog.dismiss();
            }
        });
        // The show and dismiss events are routed to the optional DialogCallback.
        dialog.setOnShowListener(arg0 -> {
            onDialogShow(arg0);
        });
        dialog.setOnDismissListener(arg0 -> {
            onDialogDismiss(arg0);
        });
    }

    /**
     * 刷新天 ；覆盖旧值
     */
    private void updateDays() {
        // fillDays reads tempCalendar's year and month, so the listeners must update those fields
        // before calling this.
        fillDays();
        // Moves the date to the first listed day. For the start month with a start day of 28, that
        // is 28 rather than 1.
        tempCalendar.set(Calendar.DATE, Integer.parseInt(dayItems.get(0)));
        dayPicker.setData(dayItems);
        dayPicker.setSelected(0);
        dayPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, postDelay);
    }

    /**
     * 只有一个选项的列不允许滚动
     */
    private void updateScrollState() {
        // Any column with one entry is locked, for example the year column whenever start and end
        // share a year.
        yearPicker.setCanScroll(yearItems.size() > 1);
        monthPicker.setCanScroll(monthItems.size() > 1);
        dayPicker.setCanScroll(dayItems.size() > 1);
        typePicker.setCanScroll(calendarTypes.size() > 1);
        // Hour and minute are also locked when their displayFlags bit is cleared.
        hourPicker.setCanScroll(hourItems.size() > 1 &&
                (displayFlags & TimeUnit2.HOUR.flag) == TimeUnit2.HOUR.flag);
        minutePicker.setCanScroll(minuteItems.size() > 1 &&
                (displayFlags & TimeUnit2.MINUTE.flag) == TimeUnit2.MINUTE.flag);
    }

    /**
     * 按选定的时段收窄开始和结束时间，时段无效时返回 false
     */
    private boolean checkAndApplyRange() {
        if (!TextUtils.isEmpty(selectedStartTime) && !TextUtils.isEmpty
                (selectedEndTime)) {
            // Expects "H:m" text. A missing colon or non-numeric part throws here.
            String[] ts = selectedStartTime.split(":");
            String[] te = selectedEndTime.split(":");
            selStartHour = Integer.parseInt(ts[0]);
            selStartMinute = Integer.parseInt(ts[1]);
            selEndHour = Integer.parseInt(te[0]);
            selEndMinute = Integer.parseInt(te[1]);

            Calendar stimeCalendar = Calendar.getInstance();
            Calendar etimeCalendar = Calendar.getInstance();
            // These copies keep the start and end dates but take the window's hour and minute.
            stimeCalendar.setTime(startCalendar.getTime());
            etimeCalendar.setTime(endCalendar.getTime());

            stimeCalendar.set(Calendar.HOUR_OF_DAY, selStartHour);
            stimeCalendar.set(Calendar.MINUTE, selStartMinute);
            etimeCalendar.set(Calendar.HOUR_OF_DAY, selEndHour);
            etimeCalendar.set(Calendar.MINUTE, selEndMinute);

            // Each of these four takes the current moment and overwrites only hour and minute, so
            // the test below compares times of day on the current date.
            Calendar mstartCalendar = Calendar.getInstance();
            Calendar metimeCalendar = Calendar.getInstance();

            Calendar stimeCalendar1 = Calendar.getInstance();
            Calendar etimeCalendar1 = Calendar.getInstance();
            mstartCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
            mstartCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));

            metimeCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
            metimeCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));

            stimeCalendar1.set(Calendar.HOUR_OF_DAY, stimeCalendar.get(Calendar.HOUR_OF_DAY));
            stimeCalendar1.set(Calendar.MINUTE, stimeCalendar.get(Calendar.MINUTE));

            etimeCalendar1.set(Calendar.HOUR_OF_DAY, etimeCalendar.get(Calendar.HOUR_OF_DAY));
            etimeCalendar1.set(Calendar.MINUTE, etimeCalendar.get(Calendar.MINUTE));

            // Rejects with a toast when the start and end times of day give equal millisecond
            // values, or when both window times fall before the start's time of day. For example,
            // a window of 06:00–07:30 against a start at 08:00 is rejected.
            if (mstartCalendar.getTime().getTime() == metimeCalendar.getTime().getTime() || (stimeCalendar1.getTime().getTime() < mstartCalendar.getTime().getTime() && etimeCalendar1.getTime().getTime() < mstartCalendar.getTime().getTime())) {
                Toast.makeText(context, "Wrong parames!",
                        Toast.LENGTH_LONG).show();
                return false;
            }

            // Clamps the bounds inward. With bounds at 08:00 and 20:00 and a window of
            // 09:30–18:00, start becomes 09:30 and end becomes 18:00, each on its own date.
            startCalendar.setTime(startCalendar.getTime().getTime() < stimeCalendar.getTime().getTime() ? stimeCalendar.getTime() : startCalendar
                    .getTime());
            endCalendar.setTime(endCalendar.getTime().getTime() > etimeCalendar.getTime().getTime() ? etimeCalendar.getTime() : endCalendar
                    .getTime());

            // Records the window's end hour so fillItems can cap the hour column.
            startHourLimit = stimeCalendar.get(Calendar.HOUR_OF_DAY);
            endHourLimit = etimeCalendar.get(Calendar.HOUR_OF_DAY);
        } else {
            return true;
        }

        return true;
    }

    /**
     * 强制两位数
     */
    private String padTwo(int val) {
        // Zero-pads single digits, for example 7 becomes "07" and 12 stays "12". This matches the
        // "HH"/"mm" texts compared elsewhere.
        return val < 10 ? "0" + String.valueOf(val) : String.valueOf(val);
    }

    private void clearLists() {
        if (yearItems == null) {
            yearItems = new ArrayList<String>();
        }
        if (monthItems == null) {
            monthItems = new ArrayList<String>();
        }
        if (dayItems == null) {
            dayItems = new ArrayList<String>();
        }
        if (hourItems == null) {
            hourItems = new ArrayList<String>();
        }
        if (minuteItems == null) {
            minuteItems = new ArrayList<String>();
        }
        if (calendarTypes == null) {
            calendarTypes = new ArrayList<String>();
        }
        yearItems.clear();
        monthItems.clear();
        dayItems.clear();
        hourItems.clear();
        minuteItems.clear();
        calendarTypes.clear();
    }

    /**
     * 填充天：处理首月和末月
     */
    private void fillDays() {
        // Rebuilt from tempCalendar alone. If start and end fall in the same month, the start
        // branch wins and the list runs to the month's end.
        dayItems.clear();
        boolean startCd = tempCalendar.get(Calendar.YEAR) == startYear && tempCalendar.get(Calendar
                .MONTH) + 1 == startMonth;
        boolean endCd = tempCalendar.get(Calendar.YEAR) == endYear && tempCalendar.get(Calendar
                .MONTH) + 1 == endMonth;
        if (startCd) {
            // In the start month, days run from startDay up, for example 28 to 31 in a 31-day
            // month.
            for (int i = startDay; i <= tempCalendar.getActualMaximum(Calendar.DATE); i++) {
                dayItems.add(padTwo(i));
            }
        } else if (endCd) {
            // In the end month, days run from 1 to endDay.
            for (int i = 1; i <= endDay; i++) {
                dayItems.add(padTwo(i));
            }
        } else {
            for (int i = 1; i <= tempCalendar.getActualMaximum(Calendar.DATE); i++) {
                dayItems.add(padTwo(i));
            }
        }
    }

    /**
     * 创建对话框
     */
    private void createDialog(boolean isAnim) {
        // Builds the window only once. The layout must be set before bindViews looks up its views.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_time_selector);
            Window window = dialog.getWindow();
            if (isAnim) {
                window.setWindowAnimations(R.style.popwindow_bottom_anim);
            }
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the bottom-anchored window across the full screen width.
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }
    }



    /**
     * 计算差异标志
     */
    private void computeDiffFlags() {
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DATE);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);
        // For example, bounds of 10:15 and 10:45 on one day leave only minuteChanged true. Because
        // each flag requires the previous one to be false, the later flags are not a strict chain,
        // which is why fillItems takes only the first match.
        yearChanged = startYear != endYear;
        monthChanged = !yearChanged && startMonth != endMonth;
        dayChanged = !monthChanged && startDay != endDay;
        hourChanged = !dayChanged && startHour != endHour;
        minuteChanged = !hourChanged && startMinute != endMinute;
    }

    private void fillItems() {
        // The calendar type column always offers the same two entries, whatever the bounds.
        clearLists();
        calendarTypes.add("公历");
        calendarTypes.add("农历");
        if (yearChanged) {
            // When years differ, every month and the start month's days are offered. fillDays
            // narrows the days once a year or month is picked.
            for (int i = startYear; i <= endYear; i++) {
                yearItems.add(String.valueOf(i));
            }
            for (int i = 1; i <= maxMonth; i++) {
                monthItems.add(padTwo(i));
            }
            for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DATE); i++) {
                dayItems.add(padTwo(i));
            }
            if ((displayFlags & TimeUnit2.HOUR.flag) != TimeUnit2.HOUR.flag) {
                hourItems.add(padTwo(startHour));
            } else {
                for (int i = 0; i <= endHourLimit; i++) {
                    hourItems.add(padTwo(i));
                }
            }
            if ((displayFlags & TimeUnit2.MINUTE.flag) != TimeUnit2.MINUTE.flag) {
                minuteItems.add(padTwo(startMinute));
            } else {
                for (int i = 0; i <= maxMinute; i++) {
                    minuteItems.add(padTwo(i));
                }
            }
        } else if (monthChanged) {
            yearItems.add(String.valueOf(startYear));
            // The month list starts at 01 rather than startMonth, which keeps the month index in
            // syncPickers equal to the month minus 1.
            for (int i = 1; i <= endMonth; i++) {
                monthItems.add(padTwo(i));
            }
            for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DATE); i++) {
                dayItems.add(padTwo(i));
            }
            if ((displayFlags & TimeUnit2.HOUR.flag) != TimeUnit2.HOUR.flag) {
                hourItems.add(padTwo(startHour));
            } else {
                for (int i = 0; i <= endHourLimit; i++) {
                    hourItems.add(padTwo(i));
                }
            }
            if ((displayFlags & TimeUnit2.MINUTE.flag) != TimeUnit2.MINUTE.flag) {
                minuteItems.add(padTwo(startMinute));
            } else {
                for (int i = 0; i <= maxMinute; i++) {
                    minuteItems.add(padTwo(i));
                }
            }
        } else if (dayChanged) {
            yearItems.add(String.valueOf(startYear));
            monthItems.add(padTwo(startMonth));
            // The day list runs from 01 to endDay with the month fixed.
            for (int i = 1; i <= endDay; i++) {
                dayItems.add(padTwo(i));
            }
            if ((displayFlags & TimeUnit2.HOUR.flag) != TimeUnit2.HOUR.flag) {
                hourItems.add(padTwo(startHour));
            } else {
                for (int i = 0; i <= endHourLimit; i++) {
                    hourItems.add(padTwo(i));
                }
            }
            if ((displayFlags & TimeUnit2.MINUTE.flag) != TimeUnit2.MINUTE.flag) {
                minuteItems.add(padTwo(startMinute));
            } else {
                for (int i = 0; i <= maxMinute; i++) {
                    minuteItems.add(padTwo(i));
                }
            }
        } else if (hourChanged) {
            yearItems.add(String.valueOf(startYear));
            monthItems.add(padTwo(startMonth));
            dayItems.add(padTwo(startDay));
            if ((displayFlags & TimeUnit2.HOUR.flag) != TimeUnit2.HOUR.flag) {
                hourItems.add(padTwo(startHour));
            } else {
                // The hour list runs from 00 to endHour with the date fixed. For 08:20 to 17:05
                // that gives 00 to 17, with all 60 minutes.
                for (int i = 0; i <= endHour; i++) {
                    hourItems.add(padTwo(i));
                }
            }

            if ((displayFlags & TimeUnit2.MINUTE.flag) != TimeUnit2.MINUTE.flag) {
                minuteItems.add(padTwo(startMinute));
            } else {
                for (int i = 0; i <= maxMinute; i++) {
                    minuteItems.add(padTwo(i));
                }
            }
        } else if (minuteChanged) {
            yearItems.add(String.valueOf(startYear));
            monthItems.add(padTwo(startMonth));
            dayItems.add(padTwo(startDay));
            hourItems.add(padTwo(startHour));
            if ((displayFlags & TimeUnit2.MINUTE.flag) != TimeUnit2.MINUTE.flag) {
                minuteItems.add(padTwo(startMinute));
            } else {
                // The minute list runs from 00 to endMinute with the hour fixed. For 10:15 to
                // 10:45 that gives 00 to 45.
                for (int i = 0; i <= endMinute; i++) {
                    minuteItems.add(padTwo(i));
                }
            }
        }
        // Pushes the lists to the pickers and chooses the initial selections.
        syncPickers();
    }

    private void bindViews() {
        yearPicker = dialog.findViewById(R.id.year_pv);
        typePicker = dialog.findViewById(R.id.type_pv);
        monthPicker = dialog.findViewById(R.id.month_pv);
        dayPicker = dialog.findViewById(R.id.day_pv);
        hourPicker = dialog.findViewById(R.id.hour_pv);
        minutePicker = dialog.findViewById(R.id.minute_pv);
        cancelText = dialog.findViewById(R.id.tv_cancle);
        closeIcon = dialog.findViewById(R.id.iv_cancel);
        confirmText = dialog.findViewById(R.id.tv_select);
        titleText = dialog.findViewById(R.id.tv_title);
        hourLabel = dialog.findViewById(R.id.hour_text);
        minuteLabel = dialog.findViewById(R.id.minute_text);
        yearLabel = dialog.findViewById(R.id.tv_year);
        monthLabel = dialog.findViewById(R.id.tv_month);
        dayLabel = dialog.findViewById(R.id.tv_day);
        rangeLayout = dialog.findViewById(R.id.ll_tclTimeToTime);
        beginTimeText = dialog.findViewById(R.id.tv_tclBeginTime);
        endTimeText = dialog.findViewById(R.id.tv_tclEndTime);
        // This instance handles both range labels in onClick to switch which end is being edited.
        beginTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
    }

    private void onDialogShow(DialogInterface dialogInterface) {
        // The callback is optional, and nothing is forwarded when it is unset.
        if (dismissCallback != null) {
            dismissCallback.onShow();
        }
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    private void syncPickers() {
        typePicker.setData(calendarTypes);
        yearPicker.setData(yearItems);
        monthPicker.setData(monthItems);
        dayPicker.setData(dayItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        Calendar c = tempCalendar;
        int tYear = c.get(Calendar.YEAR);
        int tMonth = c.get(Calendar.MONTH) + 1;
        int tDay = c.get(Calendar.DATE);
        int tHour = c.get(Calendar.HOUR_OF_DAY);
        int tMinute = c.get(Calendar.MINUTE);
        // In range mode, the hour and minute targets become 24 and 0 before initialTime or
        // beginTime can override them.
        if (rangeMode) {
            tHour = 24;
            tMinute = 0;
        }
        String calDateType = "公历";
        if (!TextUtils.isEmpty(initialTime)) {
            try {
                // Expects "type-yyyy-MM-dd", optionally followed by "-HH-mm". For example,
                // "公历-2024-03-05-14-30" gives month 3, day 5 and 14:30.
                String[] tmp = initialTime.split("-");
                calDateType = tmp[0];
                tYear = Integer.parseInt(tmp[1]);
                tMonth = Integer.parseInt(tmp[2]);
                tDay = Integer.parseInt(tmp[3]);
                if (tmp.length > 4) {
                    tHour = Integer.parseInt(tmp[4]);
                    tMinute = Integer.parseInt(tmp[5]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int calDatePos = calendarTypes.indexOf(calDateType);

        int yearPos = yearItems.indexOf(String.valueOf(tYear));
        // An unlisted year falls back to the first entry.
        yearPos = yearPos == -1 ? 0 : yearPos;
        // The month position assumes its list starts at "01"; the day position is looked up after
        // fillDays. Hour and minute are selected by index below, which assumes their lists start
        // at "00".
        int monthPos = tMonth - 1;
        int dayPos = tDay - 1;

        // tempCalendar is moved to the target first because fillDays builds the day list from its
        // year and month.
        tempCalendar.set(Calendar.YEAR, tYear);
        tempCalendar.set(Calendar.MONTH, monthPos);
        tempCalendar.set(Calendar.DATE, tDay);
        fillDays();
        dayPos = dayItems.indexOf(padTwo(tDay));
        dayPos = dayPos == -1 ? 0 : dayPos;
        // An unknown calendar type falls back to the first entry.
        typePicker.setSelected(calDatePos == -1 ? 0 : calDatePos);
        yearPicker.setSelected(yearPos);
        monthPicker.setSelected(monthPos);
        dayPicker.setSelected(dayPos);
        // With no preset, the hour and minute targets are used as indexes, so each index equals
        // the value.
        if (TextUtils.isEmpty(presetTime)) {
            hourPicker.setSelected(tHour);
            minutePicker.setSelected(tMinute);
        } else {
            // 解析预置时间
            if (presetTime.contains(":")) {
                String[] hourAndMinute = presetTime.split(":");
                // Only a value that splits into exactly two parts around ":" selects anything. The
                // texts are passed to the pickers as they are.
                if (hourAndMinute != null && hourAndMinute.length == 2) {
                    String hour = hourAndMinute[0];
                    String min = hourAndMinute[1];
                    if (hour.length() == 2 && min.length() == 2) {
                        String hourPrefix = hour.substring(0, 1);
                        String hourSufix = hour.substring(1);
                        String minPrefix = min.substring(0, 1);
                        String minSufix = min.substring(1);

                        int hour1 = Integer.parseInt(hourPrefix) * 10 + Integer.parseInt(hourSufix);
                        int min1 = Integer.parseInt(minPrefix) * 10 + Integer.parseInt(minSufix);
                        String startTimeStr = hour1 + "-" + min1;
                    }
                    hourPicker.setSelected(hour);
                    minutePicker.setSelected(min);
                }
            }
        }
        // Runs after the preset branch, so a "HH:mm" beginTime decides the final hour and minute
        // selection. Text without ":" throws here.
        if (!TextUtils.isEmpty(beginTime)) {
            String[] tmp = beginTime.split(":");
            String hour = tmp[0];
            String min = tmp[1];
            hourPicker.setSelected(hour);
            minutePicker.setSelected(min);
        }

        // Runs last so locking reflects the final list sizes.
        updateScrollState();
    }

    /**
     * 初始时间
     */
    public void setInitialTime(String val) {
        // Clears any preset, so syncPickers uses the parsed hour and minute and confirm is not
        // forced to "HH:mm".
        presetTime = "";
        // Input without "历" gets the "公历-" prefix, producing the layout that syncPickers splits on
        // "-".
        if (!val.contains("历")) {
            // 没有历法时默认为公历
            val = "公历-" + val;
        } else {
            if (val.contains("历") && val.length() > 4) {
                Calendar calendar = Calendar.getInstance();
                //默认为当前年
                int year = calendar.get(Calendar.YEAR);

                // Keeps the first two characters as the calendar name, drops characters 2 and 3,
                // and inserts the current year between them.
                val = val.substring(0, 2) + "-" + year + "-" + val.substring(4, val.length());
            }
        }
        this.initialTime = val;
    }

    /**
     * 预设时间
     */
    public void setPresetTime(String presetTime) {
        this.presetTime = presetTime;
    }

    public void setEndTime(String endTime) {
        // Used by range mode for the end label, the confirm string and the end-label tap. Set it
        // before setRangeMode so the label shows it.
        this.endTime = endTime;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setLoop(boolean isLoop) {
        // Must be called after construction, since it touches the pickers. The type column never
        // loops.
        yearPicker.setIsLoop(isLoop);
        monthPicker.setIsLoop(isLoop);
        dayPicker.setIsLoop(isLoop);
        hourPicker.setIsLoop(isLoop);
        minutePicker.setIsLoop(isLoop);
        typePicker.setIsLoop(false);
    }

    /**
     * 设置时间范围模式
     */
    public void setRangeMode(boolean isRangeMode) {
        this.rangeMode = isRangeMode;
        boolean valid = isRangeMode;
        if (valid) {
            rangeLayout.setVisibility(View.VISIBLE);
            // Replaces the constructor's end bound with the current moment, so show2 then rejects
            // any start that is not before now.
            endCalendar = Calendar.getInstance();
            int hour = endCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = endCalendar.get(Calendar.MINUTE);
            String avgMinuteMin = String.format("%02d", hour);
            String avgMinutemax = String.format("%02d", minute);
            endTimeText.setText("结束于\n" + avgMinuteMin + ":" + avgMinutemax);
            // beginTime and endTime override the default labels only if they were set before this
            // call.
            if (!TextUtils.isEmpty(beginTime)) {
                beginTimeText.setText("开始于\n" + beginTime);
            }
            if (!TextUtils.isEmpty(endTime)) {
                endTimeText.setText("结束于\n" + endTime);
            }
        } else {
            rangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置显示和关闭的回调
     */
    public void setDismissCallback(DialogCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * 开始时间
     */
    public void setBeginTime(String time) {
        // Expected as "HH:mm". Once set, this string rather than startCalendar drives the begin
        // label, the pickers and the confirm result.
        this.beginTime = time;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Works only after construction, because titleText is bound in bindViews.
        titleText.setText(title);
    }

    public void show2() {
        // The bounds are checked before narrowing. A start at or after end shows a toast and
        // nothing is shown.
        if (startCalendar.getTime().getTime() >= endCalendar.getTime().getTime()) {
            Toast.makeText(context, "start>end", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkAndApplyRange()) {
            return;
        }
        // The steps must run in this order: the flags feed fillItems, and the listeners attach
        // only after the pickers hold their data.
        computeDiffFlags();
        fillItems();
        bindListeners();
        dialog.show();
    }

    /**
     * 显示日期时间的模式
     */
    public void showDateTimeMode() {
        hourPicker.setVisibility(View.VISIBLE);
        minutePicker.setVisibility(View.VISIBLE);
        minuteLabel.setVisibility(View.VISIBLE);
        hourLabel.setVisibility(View.VISIBLE);
        // Also resets dateFormat, which shapes the confirm result and the range labels.
        dateFormat = "yyyy-MM-dd HH:mm";
    }

    public void showTimeOnlyMode() {
        // Clears any preset, so confirm returns the formatted tempCalendar with the "HH:mm"
        // pattern.
        presetTime = "";
        // 不需要显示年月日
        yearPicker.setVisibility(View.GONE);
        monthPicker.setVisibility(View.GONE);
        dayPicker.setVisibility(View.GONE);
        yearLabel.setVisibility(View.GONE);
        monthLabel.setVisibility(View.GONE);
        dayLabel.setVisibility(View.GONE);
        hourPicker.setVisibility(View.VISIBLE);
        minutePicker.setVisibility(View.VISIBLE);
        minuteLabel.setVisibility(View.VISIBLE);
        hourLabel.setVisibility(View.VISIBLE);
        dateFormat = "HH:mm";
    }

    /**
     * 日期选择
     */
    public void showDateMode() {
        // Shows the type column, so confirm prefixes the calendar type to a "yyyy-MM-dd" string.
        // The year is hidden but still formatted.
        typePicker.setVisibility(View.VISIBLE);
        yearPicker.setVisibility(View.GONE);
        yearLabel.setVisibility(View.GONE);
        dateFormat = "yyyy-MM-dd";
    }

    /**
     * 完整年月日模式
     */
    public void showFullDateMode() {
        // Restores all three date columns without touching the type picker.
        yearPicker.setVisibility(View.VISIBLE);
        monthPicker.setVisibility(View.VISIBLE);
        dayPicker.setVisibility(View.VISIBLE);
        yearLabel.setVisibility(View.VISIBLE);
        monthLabel.setVisibility(View.VISIBLE);
        dayLabel.setVisibility(View.VISIBLE);
        dateFormat = "yyyy-MM-dd";
    }

    /**
     * 仅选择年份
     */
    public void showYearOnlyMode() {
        // Hides the type column, so the result is just the formatted year.
        typePicker.setVisibility(View.GONE);
        yearPicker.setVisibility(View.VISIBLE);
        monthPicker.setVisibility(View.GONE);
        monthLabel.setVisibility(View.GONE);
        dayPicker.setVisibility(View.GONE);
        dayLabel.setVisibility(View.GONE);
        dateFormat = "yyyy";
    }

    /**
     * 显示年份和月份
     */
    public void showYearMonthMode() {
        // Only the day column is hidden. The result pattern drops the day.
        dayPicker.setVisibility(View.GONE);
        dayLabel.setVisibility(View.GONE);
        dateFormat = "yyyy-MM";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tclBeginTime:
                // 开始时间
                selectMode = TimeType.TYPE_START;
                rangeLayout.setBackgroundResource(R.mipmap.begin_time_bg);
                // A stored beginTime string takes priority, and tempCalendar is left unchanged.
                if (!TextUtils.isEmpty(beginTime)) {
                    String[] tmp = beginTime.split(":");
                    String hour = tmp[0];
                    String min = tmp[1];
                    hourPicker.setSelected(hour);
                    minutePicker.setSelected(min);
                    break;
                }
                // Aliases tempCalendar to startCalendar, so later picker writes and the confirm
                // result act on the start bound itself.
                tempCalendar = startCalendar;
                tempCalendar.set(Calendar.HOUR_OF_DAY,
                        tempCalendar.get(Calendar.HOUR_OF_DAY));
                tempCalendar.set(Calendar.MINUTE,
                        startCalendar.get(Calendar.MINUTE));
                hourPicker.setSelected(padTwo(startCalendar.get(Calendar.HOUR_OF_DAY)));
                minutePicker.setSelected(padTwo(startCalendar.get(Calendar.MINUTE)));
                break;
            case R.id.tv_tclEndTime:
                // 结束时间
                selectMode = TimeType.TYPE_END;
                rangeLayout.setBackgroundResource(R.mipmap.end_time_bg);
                if (!TextUtils.isEmpty(endTime)) {
                    String[] tmp = endTime.split(":");
                    String hour = tmp[0];
                    String min = tmp[1];
                    hourPicker.setSelected(hour);
                    minutePicker.setSelected(min);
                    break;
                }
                // Same as the start branch but for the end bound, which aliases tempCalendar to
                // endCalendar.
                tempCalendar = endCalendar;
                tempCalendar.set(Calendar.HOUR_OF_DAY,
                        tempCalendar.get(Calendar.HOUR_OF_DAY));
                tempCalendar.set(Calendar.MINUTE,
                        endCalendar.get(Calendar.MINUTE));
                hourPicker.setSelected(padTwo(endCalendar.get(Calendar.HOUR_OF_DAY)));
                minutePicker.setSelected(padTwo(endCalendar.get(Calendar.MINUTE)));
                break;
        }
    }
}
