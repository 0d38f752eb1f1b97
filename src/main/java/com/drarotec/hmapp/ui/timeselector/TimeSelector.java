/*
 * Shows a bottom-anchored dialog whose wheel columns (calendar type, year, month, day, hour,
 * minute) offer values between the begin and end strings given to the constructor. show2 first
 * rejects a start that is not before the end, then clips both bounds to an optional clock window
 * in applyTimeRange. computeDiffFlags then finds which fields differ, and fillPickerData and
 * refreshPickers build the column lists and pick the first selection. Picker listeners write each
 * choice into currentCalendar, and in range mode also into startCalendar or endCalendar. The
 * select button formats the result for the ResultHandler. Setters read by refreshPickers (default
 * time, preset time, begin time, range mode) must be called before show2.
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
import java.util.List;

import unnamed.DateUtils;
import unnamed.DisplayUtils2;

/**
 * Also acts as the click listener for the two range labels; onClick switches which bound the hour
 * and minute columns edit.
 */
public class TimeSelector implements View.OnClickListener {

    private Context context;
    /**
     * Starts at the current time and is what the select button formats. After onClick with no
     * stored time string, it becomes the same object as startCalendar or endCalendar, so later
     * picker changes also move that bound.
     */
    private Calendar currentCalendar = Calendar.getInstance();//当前显示
    /**
     * Bounds parsed in the constructor; applyTimeRange may move them, and in range mode the hour
     * and minute listeners overwrite them with the chosen start and end.
     */
    private Calendar startCalendar;//开始
    private Calendar endCalendar;//结束

    //初始化默认时间
    private int startYear, startMonth, startDay, startHour, startMinute;
    private int endYear, endMonth, endDay, endHour, endMinute;

    /**
     * Each flag checks only the flag directly above it, so more than one can be true.
     * fillPickerData tests them in order with else-if, which makes the coarsest differing field
     * decide the layout.
     */
    private boolean yearDiffers, monthDiffers, dayDiffers, hourDiffers, minuteDiffers;

    private ResultHandler resultHandler;
    private boolean yearChanging = true, dayChanging = true;

    /**
     * "HH:mm" strings; when non-empty they replace the calendar text on the range labels and are
     * returned together as "begin-end" in range mode.
     */
    private String beginTime;
    private String endTime;
    /**
     * When non-empty, the initial hour and minute are selected by this text, and the select button
     * returns only "HH:mm"; setDefaultTime and showTimeOnly clear it.
     */
    private String presetTime;
    /**
     * Bitmask of SCROLLTYPE values, default 1 + 2 = 3. A column whose bit is clear gets a single
     * entry holding the start value and cannot scroll.
     */
    private int scrollFlags = SCROLLTYPE.HOUR.value + SCROLLTYPE.MINUTE.value;//设置可滑动的组件，默认时、分可滑动

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Parsed by applyTimeRange from beginClock and endClock.
     */
    private int beginLimitHour, beginLimitMinute, endLimitHour, endLimitMinute;

    private final int maxMinute = 59, minMinute = 0;
    /**
     * maxHour caps the hour lists in fillPickerData; applyTimeRange replaces both with the clock
     * window's hours.
     */
    private int minHour = 0, maxHour = 23;

    private final int monthsPerYear = 12;

    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;

    private Dialog dialog;
    private PickerView yearPicker;
    private PickerView typePicker;
    private PickerView monthPicker;
    private PickerView dayPicker;
    private PickerView hourPicker;
    private PickerView minutePicker;
    private TextView cancelText;
    private ImageView cancelIcon;
    private TextView selectText;
    private TextView titleText;
    private TextView hourText, minuteText, yearText, monthText, dayText;
    private List<String> calendarTypes;
    /**
     * Label chosen in the type column; prefixed to the result when that column is visible.
     */
    private String calendarType = "公历";
    /**
     * "H:mm" clock window; applyTimeRange does nothing unless both are non-empty.
     */
    private String beginClock, endClock;

    //时间范围tcl
    private TextView beginTimeView;
    private TextView endTimeView;
    private LinearLayout timeRangeLayout;

    private String defaultTime;
    /**
     * Used to parse the constructor arguments and to format every result, so begin and end must
     * match this default pattern at construction; the show* methods change it afterwards.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private final long clickDelay = 200, scrollDelay = 90;//设置两个延迟参数，为点击和滚动使用
    private boolean rangeMode = false;
    /**
     * Chooses whether the hour and minute listeners write into startCalendar or endCalendar; set
     * by onClick.
     */
    private TIME_TYPE timeType = TIME_TYPE.TYPE_START;

    private DismissListener dismissListener;


    /**
     * initDialog must run before findViews, because the views are looked up in the dialog's
     * content.
     */
    public TimeSelector(Context ctx, String begin, String end, boolean anim) {
        this.context = ctx;
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        // Parsed with the default "yyyy-MM-dd HH:mm" pattern, since no show* method can run before
        // the constructor.
        startCalendar.setTime(DateUtils.parse(begin, dateFormat));
        endCalendar.setTime(DateUtils.parse(end, dateFormat));
        initDialog(anim);
        findViews();
    }

    /**
     * Builds the dialog only once. It is stretched to the full screen width and placed at the
     * bottom with a transparent window background; the slide animation is applied only when
     * requested.
     */
    private void initDialog(boolean isAnimationBottom) {
        if (null == dialog) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);

            // Android requires window features to be requested before the content view is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_time_selector);
            Window window = dialog.getWindow();
            if (isAnimationBottom) {
                //设置显示动画
                window.setWindowAnimations(R.style.popwindow_bottom_anim);
            }
            //设置窗口背景
            window.setBackgroundDrawableResource(R.color.transparent);
            //设置窗口位置
            window.setGravity(Gravity.BOTTOM);
            //设置显示大小
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(wl);
        }
    }


    /**
     * 比较起始时间和结束时间，记录时间差别的等级，
     * 目前大致只有年、月、日、小时、分五个等级
     */
    private void computeDiffFlags() {
        // Calendar.MONTH is 0-based, so 1 is added to compare and display months as 1 to 12.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);

        // Example: 2023-05-10 against 2024-05-12 gives yearDiffers true, monthDiffers false and
        // dayDiffers true. fillPickerData then takes the year branch.
        yearDiffers = startYear != endYear;
        monthDiffers = !yearDiffers && (startMonth != endMonth);//起始时间的月份是否不同
        dayDiffers = !monthDiffers && (startDay != endDay);//同上
        hourDiffers = !dayDiffers && (startHour != endHour);//同上
        minuteDiffers = !hourDiffers && (startMinute != endMinute);//同上
    }

    /**
     * Creates each list on first use and then clears it, so a second show2 does not append to old
     * entries; the same list objects are handed to the pickers.
     */
    private void resetLists() {
        if (null == yearList) {
            yearList = new ArrayList<>();
        }

        if (null == monthList) {
            monthList = new ArrayList<>();
        }

        if (null == dayList) {
            dayList = new ArrayList<>();
        }

        if (null == hourList) {
            hourList = new ArrayList<>();
        }

        if (null == minuteList) {
            minuteList = new ArrayList<>();
        }
        if (null == calendarTypes) {
            calendarTypes = new ArrayList<>();
        }

        yearList.clear();
        monthList.clear();
        dayList.clear();
        hourList.clear();
        minuteList.clear();
        calendarTypes.clear();
    }

    /**
     * Columns coarser than the differing field get one entry, the start value; finer columns get
     * full ranges. Example: 09:15 to 17:40 on one day gives one year, month and day, hours 00 to
     * 17 and minutes 00 to 59.
     */
    private void fillPickerData() {
        resetLists();
        calendarTypes.add("公历");
        calendarTypes.add("农历");
        if (yearDiffers) {//年份不同
            // Year branch: every year from start to end, all twelve months, and as many days as
            // the start month has.
            for (int i = startYear; i <= endYear; i++) {
                yearList.add(String.valueOf(i));
            }

            for (int i = 1; i <= monthsPerYear; i++) {
                monthList.add(padTwoDigits(i));
            }

            // The day count comes from the start month, e.g. 28 entries for February 2023.
            // refreshPickers later rebuilds this list through fillDays for the selected month.
            for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(padTwoDigits(i));
            }

            // With the hour bit set, the hours run 00 to maxHour; the loop starts at 0, not
            // minHour.
            if (0 != (scrollFlags & SCROLLTYPE.HOUR.value)) {
                for (int i = 0; i <= maxHour; i++) {
                    hourList.add(padTwoDigits(i));
                }
            } else {
                hourList.add(padTwoDigits(startHour));
            }

            if (0 != (scrollFlags & SCROLLTYPE.MINUTE.value)) {
                for (int i = minMinute; i <= maxMinute; i++) {
                    minuteList.add(padTwoDigits(i));
                }
            } else {
                minuteList.add(padTwoDigits(startMinute));
            }

        } else if (monthDiffers) {//月份不同
            yearList.add(String.valueOf(startYear));

            // Months run from 01 up to endMonth rather than from startMonth; e.g. March to June
            // gives 01 to 06.
            for (int i = 1; i <= endMonth; i++) {
                monthList.add(padTwoDigits(i));
            }

            for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(padTwoDigits(i));
            }

            if (0 != (scrollFlags & SCROLLTYPE.HOUR.value)) {
                for (int i = 0; i <= maxHour; i++) {
                    hourList.add(padTwoDigits(i));
                }
            } else {
                hourList.add(padTwoDigits(startHour));
            }

            if (0 != (scrollFlags & SCROLLTYPE.MINUTE.value)) {
                for (int i = minMinute; i <= maxMinute; i++) {
                    minuteList.add(padTwoDigits(i));
                }
            } else {
                minuteList.add(padTwoDigits(startMinute));
            }

        } else if (dayDiffers) {//日期不同
            yearList.add(String.valueOf(startYear));
            monthList.add(padTwoDigits(startMonth));

            // Days run 01 to endDay within the single start month.
            for (int i = 1; i <= endDay; i++) {
                dayList.add(padTwoDigits(i));
            }

            if (0 != (scrollFlags & SCROLLTYPE.HOUR.value)) {
                for (int i = 0; i <= maxHour; i++) {
                    hourList.add(padTwoDigits(i));
                }
            } else {
                hourList.add(padTwoDigits(startHour));
            }

            if (0 != (scrollFlags & SCROLLTYPE.MINUTE.value)) {
                for (int i = minMinute; i <= maxMinute; i++) {
                    minuteList.add(padTwoDigits(i));
                }
            } else {
                minuteList.add(padTwoDigits(startMinute));
            }

        } else if (hourDiffers) {//小时不同
            yearList.add(String.valueOf(startYear));
            monthList.add(padTwoDigits(startMonth));
            dayList.add(padTwoDigits(startDay));

            if (0 != (scrollFlags & SCROLLTYPE.HOUR.value)) {
                // Hours run 00 to endHour on the single start day.
                for (int i = 0; i <= endHour; i++) {
                    hourList.add(padTwoDigits(i));
                }
            } else {
                hourList.add(padTwoDigits(startHour));
            }

            if (0 != (scrollFlags & SCROLLTYPE.MINUTE.value)) {
                for (int i = minMinute; i <= maxMinute; i++) {
                    minuteList.add(padTwoDigits(i));
                }
            } else {
                minuteList.add(padTwoDigits(startMinute));
            }

        } else if (minuteDiffers) {//分钟不同
            yearList.add(String.valueOf(startYear));
            monthList.add(padTwoDigits(startMonth));
            dayList.add(padTwoDigits(startDay));
            hourList.add(padTwoDigits(startHour));

            if (0 != (scrollFlags & SCROLLTYPE.MINUTE.value)) {
                // Minutes run 00 to endMinute within the single start hour.
                for (int i = minMinute; i <= endMinute; i++) {
                    minuteList.add(padTwoDigits(i));
                }
            } else {
                minuteList.add(padTwoDigits(startMinute));
            }
        }
        //这里进行设置
        refreshPickers();
    }

    /**
     * Rebuilds the days for currentCalendar's year and month. In the start month the days run from
     * startDay to the month's end; in the end month they run 1 to endDay; otherwise the whole
     * month is listed. Example: start 2024-01-20 with January 2024 shown gives 20 to 31. When
     * start and end share a month, the start case is tested first and wins.
     */
    private void fillDays() {
        dayList.clear();
        int cYear = currentCalendar.get(Calendar.YEAR);
        int cMonth = (currentCalendar.get(Calendar.MONTH) + 1);
        if (cYear == startYear && cMonth == startMonth) {
            for (int i = startDay; i <= currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(padTwoDigits(i));
            }
        } else if (cYear == endYear && cMonth == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                dayList.add(padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                dayList.add(padTwoDigits(i));
            }
        }
    }

    /**
     * 7 becomes "07" and 12 stays "12"; these strings must match the list entries that
     * setSelected(String) looks up.
     */
    private String padTwoDigits(int val) {
        return val < 10 ? "0" + String.valueOf(val) : String.valueOf(val);
    }

    /**
     * Looks up views in the dialog's content view, so setContentView in initDialog must already
     * have run. It also registers this class for clicks on the two range labels.
     */
    private void findViews() {
        yearPicker = (PickerView) dialog.findViewById(R.id.year_pv);
        typePicker = (PickerView) dialog.findViewById(R.id.type_pv);
        monthPicker = (PickerView) dialog.findViewById(R.id.month_pv);
        dayPicker = (PickerView) dialog.findViewById(R.id.day_pv);
        hourPicker = (PickerView) dialog.findViewById(R.id.hour_pv);
        minutePicker = (PickerView) dialog.findViewById(R.id.minute_pv);
        cancelText = (TextView) dialog.findViewById(R.id.tv_cancle);
        cancelIcon = (ImageView) dialog.findViewById(R.id.iv_cancel);
        selectText = (TextView) dialog.findViewById(R.id.tv_select);
        titleText = (TextView) dialog.findViewById(R.id.tv_title);
        hourText = (TextView) dialog.findViewById(R.id.hour_text);
        minuteText = (TextView) dialog.findViewById(R.id.minute_text);
        yearText = (TextView) dialog.findViewById(R.id.tv_year);
        monthText = (TextView) dialog.findViewById(R.id.tv_month);
        dayText = (TextView) dialog.findViewById(R.id.tv_day);
        timeRangeLayout = (LinearLayout) dialog.findViewById(R.id.ll_tclTimeToTime);
        beginTimeView = (TextView) dialog.findViewById(R.id.tv_tclBeginTime);//开始时间点击
        endTimeView = (TextView) dialog.findViewById(R.id.tv_tclEndTime);//结束时间点击
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    /**
     * Returns false after a toast when the window cannot be applied; show2 then stops. The limit
     * calendars keep each bound's date but take the window's hour and minute.
     */
    private boolean applyTimeRange() {
        if (!(TextUtils.isEmpty(beginClock) || TextUtils.isEmpty(endClock))) {
            String[] cBegin = beginClock.split(":");
            String[] cEnd = endClock.split(":");
            // Both clocks must contain a colon with numbers on each side; otherwise the indexing
            // or parseInt throws.
            beginLimitHour = Integer.parseInt(cBegin[0]);
            beginLimitMinute = Integer.parseInt(cBegin[1]);
            endLimitHour = Integer.parseInt(cEnd[0]);
            endLimitMinute = Integer.parseInt(cEnd[1]);
            Calendar beginLimitCalendar = Calendar.getInstance();
            Calendar endLimitCalendar = Calendar.getInstance();
            beginLimitCalendar.setTime(startCalendar.getTime());
            endLimitCalendar.setTime(endCalendar.getTime());
            beginLimitCalendar.set(Calendar.HOUR_OF_DAY, beginLimitHour);
            beginLimitCalendar.set(Calendar.MINUTE, beginLimitMinute);
            endLimitCalendar.set(Calendar.HOUR_OF_DAY, endLimitHour);
            endLimitCalendar.set(Calendar.MINUTE, endLimitMinute);
            //为了把日期抹掉，只比较时分
            Calendar startTestCalendar = Calendar.getInstance();
            Calendar endTestCalendar = Calendar.getInstance();
            Calendar beginTestCalendar = Calendar.getInstance();
            Calendar endLimitCalendarTest = Calendar.getInstance();
            startTestCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
            startTestCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
            endTestCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
            endTestCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
            beginTestCalendar.set(Calendar.HOUR_OF_DAY, beginLimitCalendar.get(Calendar.HOUR_OF_DAY));
            beginTestCalendar.set(Calendar.MINUTE, beginLimitCalendar.get(Calendar.MINUTE));
            endLimitCalendarTest.set(Calendar.HOUR_OF_DAY, endLimitCalendar.get(Calendar.HOUR_OF_DAY));
            endLimitCalendarTest.set(Calendar.MINUTE, endLimitCalendar.get(Calendar.MINUTE));
            // Rejects a start and end with the same time of day, or a window whose begin and end
            // both fall before the start time of day.
            if (startTestCalendar.getTime().getTime() == endTestCalendar.getTime().getTime() || (beginTestCalendar.getTime().getTime() < startTestCalendar.getTime().getTime() && endLimitCalendarTest.getTime().getTime() < startTestCalendar.getTime().getTime())) {
                Toast.makeText(context, "Wrong parames!", Toast.LENGTH_LONG).show();
                return false;
            }
            // Clamps the start up to the window's begin and the end down to its end. Example:
            // start 2024-05-01 07:30 with beginClock "09:00" becomes 2024-05-01 09:00, and minHour
            // becomes 9.
            startCalendar.setTime(startCalendar.getTime().getTime() < beginLimitCalendar.getTime().getTime() ? beginLimitCalendar.getTime() : startCalendar.getTime());
            endCalendar.setTime(endCalendar.getTime().getTime() > endLimitCalendar.getTime().getTime() ? endLimitCalendar.getTime() : endCalendar.getTime());
            minHour = beginLimitCalendar.get(Calendar.HOUR_OF_DAY);
            maxHour = endLimitCalendar.get(Calendar.HOUR_OF_DAY);
        }
        return true;
    }


    public void setTitle(String string) {
        titleText.setText(string);
    }

    /**
     * A column scrolls only when it has more than one entry; hour and minute also need their bit
     * in scrollFlags.
     */
    private void updateScrollable() {
        yearPicker.setCanScroll(yearList.size() > 1);
        monthPicker.setCanScroll(monthList.size() > 1);
        dayPicker.setCanScroll(dayList.size() > 1);
        typePicker.setCanScroll(calendarTypes.size() > 1);
        hourPicker.setCanScroll((hourList.size() > 1) && (0 != (scrollFlags & SCROLLTYPE.HOUR.value)));
        minutePicker.setCanScroll((minuteList.size() > 1) && (0 != (scrollFlags & SCROLLTYPE.MINUTE.value)));
    }

    private void refreshPickers() {
        typePicker.setData(calendarTypes);
        yearPicker.setData(yearList);
        monthPicker.setData(monthList);
        dayPicker.setData(dayList);
        hourPicker.setData(hourList);
        minutePicker.setData(minuteList);
        // The starting choice is currentCalendar, which holds the time of construction unless
        // onClick has reassigned it.
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DATE);
        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = currentCalendar.get(Calendar.MINUTE);
        if (rangeMode) {
            hour = 24;
            minute = 00;
        }
        String calendartype = "公历";
        // defaultTime is "label-year-month-day[-hour-minute]" as built by setDefaultTime; e.g.
        // label-2024-05-01-08-30 gives 2024, 5, 1, 8 and 30. A parse error is printed, and the
        // fields parsed before it are kept.
        if (!TextUtils.isEmpty(defaultTime)) {
            try {
                String[] times = defaultTime.split("-");
                calendartype = times[0];
                year = Integer.parseInt(times[1]);
                month = Integer.parseInt(times[2]);
                day = Integer.parseInt(times[3]);
                if (times.length > 4) {
                    hour = Integer.parseInt(times[4]);
                    minute = Integer.parseInt(times[5]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // indexOf gives -1 for an unknown label or year; both fall back to index 0.
        int calendarselected = this.calendarTypes.indexOf(calendartype);
        int yearSelected = yearList.indexOf(String.valueOf(year));
        if (yearSelected == -1) {
            yearSelected = 0;
        }
        // currentCalendar is moved to the chosen date first, because fillDays reads its year and
        // month. The day list is then replaced for that month.
        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.MONTH, month - 1);
        currentCalendar.set(Calendar.DATE, day);
        fillDays();
        dayPicker.setData(dayList);
        int daySelected = dayList.indexOf(padTwoDigits(day));
        typePicker.setSelected(calendarselected == -1 ? 0 : calendarselected);
        yearPicker.setSelected(yearSelected);
        // Month, hour and minute are selected by index, which assumes each list starts at 1,
        // or 0 for hours and minutes. A narrower list can shift the selection. The day is
        // looked up by its text in the rebuilt list.
        monthPicker.setSelected(month - 1);
        dayPicker.setSelected(daySelected == -1 ? 0 : daySelected);
        // Hour and minute are selected by index from currentCalendar or defaultTime, or by text
        // from presetTime; by text, "8:05" would not match the padded "08" entry.
        if (TextUtils.isEmpty(presetTime)) {
            hourPicker.setSelected(hour);
            minutePicker.setSelected(minute);
        } else {
            if (presetTime.contains(":")) {
                String[] strings = presetTime.split(":");
                if (strings != null && strings.length == 2) {
                    String shour = strings[0];//13
                    String sminute = strings[1];//30
                    if (shour.length() == 2 && sminute.length() == 2) {
                        String sh = shour.substring(0, 1);//1
                        String sh2 = shour.substring(1);//3
                        String sm1 = sminute.substring(0, 1);//3
                        String sm2 = sminute.substring(1);//0
                        int ihour = Integer.parseInt(sh) * 10 + Integer.parseInt(sh2);
                        int iminute = Integer.parseInt(sm1) * 10 + Integer.parseInt(sm2);
                        String records = ihour + "-" + iminute;
                    }
                    hourPicker.setSelected(shour);
                    minutePicker.setSelected(sminute);
                }
            }
        }
        // A set beginTime is applied last and overrides both hour and minute; it must contain a
        // colon.
        if (!TextUtils.isEmpty(beginTime)) {
            String[] strings = beginTime.split(":");
            String shour = strings[0];
            String sminute = strings[1];
            hourPicker.setSelected(shour);
            minutePicker.setSelected(sminute);
        }

        // Scroll state is computed only after all lists are final.
        updateScrollable();
    }

    /**
     * Clears presetTime so that this default controls the selection. Without the character 历, the
     * first type label is prepended, so "2024-05-01" becomes that label plus "-2024-05-01". With
     * it and more than four characters, the first two characters are kept, characters 2 and 3 are
     * dropped, and the current year is inserted.
     */
    public void setDefaultTime(String dateString) {
        presetTime = "";
        if (!dateString.contains("历")) {
            dateString = "公历" + "-" + dateString;
        } else {
            if (dateString.contains("历") && dateString.length() > 4) {
                int year = Calendar.getInstance().get(Calendar.YEAR);
                String s = dateString.substring(0, 2);//前两个汉字
                String s3 = dateString.substring(4, dateString.length());
                dateString = s + "-" + year + "-" + s3;
            }

        }
        this.defaultTime = dateString;
    }

    /**
     * Set after setDefaultTime and showTimeOnly, since both clear it.
     */
    public void setPresetTime(String time) {
        this.presetTime = time;
    }

    public void setEndTime(String end) {
        this.endTime = end;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }


    /**
     * The calendar-type column is never looped, whatever is passed.
     */
    public void setLoop(boolean isLoop) {
        yearPicker.setIsLoop(isLoop);
        monthPicker.setIsLoop(isLoop);
        dayPicker.setIsLoop(isLoop);
        hourPicker.setIsLoop(isLoop);
        minutePicker.setIsLoop(isLoop);
        typePicker.setIsLoop(false);
    }

    /**
     * Must be called before show2. In range mode it replaces endCalendar with the current time, so
     * the start-before-end check in show2 compares against now. A stored endTime overrides the end
     * label text.
     */
    public void setRangeMode(boolean rangeMode) {
        this.rangeMode = rangeMode;
        if (rangeMode) {
            timeRangeLayout.setVisibility(View.VISIBLE);
            endCalendar = Calendar.getInstance();
            String hour = String.format("%02d", endCalendar.get(Calendar.HOUR_OF_DAY));
            String minute = String.format("%02d", endCalendar.get(Calendar.MINUTE));
            endTimeView.setText("结束于\n" + hour + ":" + minute);
            if (!TextUtils.isEmpty(beginTime)) {
                beginTimeView.setText("开始于\n" + beginTime);
            }
            if (!TextUtils.isEmpty(endTime)) {
                endTimeView.setText("结束于\n" + endTime);
            }
        } else {
            timeRangeLayout.setVisibility(View.GONE);
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Called from show2, so listeners are attached on each show.
     */
    private void setupListeners() {

        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                currentCalendar.set(Calendar.YEAR, Integer.parseInt(text));
                // The day is reset to 1 so that a day such as 31 cannot roll into the next month
                // when the new month is shorter; resetDayPicker then moves to the first listed
                // day.
                currentCalendar.set(Calendar.DATE, 1);
                resetDayPicker();
                if (yearChanging) {
                    yearChanging = false;
                }
            }
        });

        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                int month = Integer.parseInt(text);
                currentCalendar.set(Calendar.MONTH, (month - 1));
                currentCalendar.set(Calendar.DATE, 1);
                resetDayPicker();
            }
        });

        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                currentCalendar.set(Calendar.DATE, Integer.parseInt(text));
                if (dayChanging) {
                    dayChanging = false;
                }
            }
        });

        hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // The choice goes into currentCalendar and into the bound chosen by timeType. The
                // label shows either the bound formatted with dateFormat or, when a time string is
                // stored, "HH:mm" read from both columns' current entries.
                currentCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
                if (timeType == TIME_TYPE.TYPE_START) {
                    startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
                    String begin = DateUtils.formatDate(startCalendar.getTime(), dateFormat);
                    if (!TextUtils.isEmpty(beginTime)) {
                        begin = hourList.get(hourPicker.getmCurrentSelected()) + ":" + minuteList.get(minutePicker.getmCurrentSelected());
                        beginTime = begin;
                    }
                    beginTimeView.setText("开始于\n" + begin);
                } else {
                    endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
                    String end = DateUtils.formatDate(endCalendar.getTime(), dateFormat);
                    if (!TextUtils.isEmpty(endTime)) {
                        end = hourList.get(hourPicker.getmCurrentSelected()) + ":" + minuteList.get(minutePicker.getmCurrentSelected());
                        endTime = end;
                    }
                    endTimeView.setText("结束于\n" + end);
                }
            }
        });

        minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                currentCalendar.set(Calendar.MINUTE, Integer.parseInt(text));
                if (timeType == TIME_TYPE.TYPE_START) {
                    startCalendar.set(Calendar.MINUTE, Integer.parseInt(text));
                    String begin = DateUtils.formatDate(startCalendar.getTime(), dateFormat);
                    if (!TextUtils.isEmpty(beginTime)) {
                        begin = hourList.get(hourPicker.getmCurrentSelected()) + ":" + minuteList.get(minutePicker.getmCurrentSelected());
                        beginTime = begin;
                    }
                    beginTimeView.setText("开始于\n" + begin);
                } else {
                    endCalendar.set(Calendar.MINUTE, Integer.parseInt(text));
                    String end = DateUtils.formatDate(endCalendar.getTime(), dateFormat);
                    if (!TextUtils.isEmpty(endTime)) {
                        end = hourList.get(hourPicker.getmCurrentSelected()) + ":" + minuteList.get(minutePicker.getmCurrentSelected());
                        endTime = end;
                    }
                    endTimeView.setText("结束于\n" + end);
                }
            }
        });
        typePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Only stored here; it is prefixed to the result by the select button.
                calendarType = text;

            }
        });
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results are chosen by priority. A set presetTime returns "HH:mm" from the
                // columns. Range mode returns "begin-end". Otherwise currentCalendar is formatted,
                // with the type label prepended without a separator when the type column is
                // visible. resultHandler must be set before the button is pressed.
                String date = DateUtils.formatDate(currentCalendar.getTime(), dateFormat);
                if (typePicker.getVisibility() == View.VISIBLE) {
                    date = calendarType + date;
                }
                if (!TextUtils.isEmpty(presetTime)) {
                    int m = minutePicker.getmCurrentSelected();
                    int h = hourPicker.getmCurrentSelected();
                    String mTime = minuteList.get(m);
                    String hTime = hourList.get(h);
                    date = hTime + ":" + mTime;
                    resultHandler.handle(date);
                } else if (rangeMode) {
                    if (!TextUtils.isEmpty(beginTime)&&!TextUtils.isEmpty(endTime)) {
                        resultHandler.handle(beginTime + "-" + endTime);
                    } else {
                        String beginDate = DateUtils.formatDate(startCalendar.getTime(), dateFormat);
                        String endDate = DateUtils.formatDate(endCalendar.getTime(), dateFormat);
                        // Only hour and minute are compared, not the date. An end of 10:30 with a
                        // start of 10:30 or later is refused, and the dialog stays open.
                        if (startCalendar.get(Calendar.HOUR_OF_DAY) > endCalendar.get(Calendar.HOUR_OF_DAY)) {
                            Toast.makeText(context, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (startCalendar.get(Calendar.HOUR_OF_DAY) == endCalendar.get(Calendar.HOUR_OF_DAY) && startCalendar.get(Calendar.MINUTE) >= endCalendar.get(Calendar.MINUTE)) {
                            Toast.makeText(context, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                            return;
                        }
                        resultHandler.handle(beginDate + "-" + endDate);
                    }
                } else {
                    resultHandler.handle(date);
                }
                dialog.dismiss();
            }
        });

        // Show and dismiss events are forwarded to dismissListener only when one is set.
        dialog.setOnShowListener(this::handleShow);

        dialog.setOnDismissListener(this::handleDismiss);
    }

    private void handleShow(DialogInterface it) {
        if (dismissListener != null) {
            dismissListener.onShow();
        }
    }

    private void handleDismiss(DialogInterface it) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Rebuilds the day column after a year or month change and moves currentCalendar to the first
     * listed day, e.g. startDay when the start month is shown.
     */
    private void resetDayPicker() {
        fillDays();
        currentCalendar.set(Calendar.DATE, Integer.parseInt(dayList.get(0)));
        dayPicker.setData(dayList);
        dayPicker.setSelected(0);
        dayPicker.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, scrollDelay);
    }

    @Override
    public void onClick(View v) {
        // The layout background marks which label is active. With a stored time string, the
        // columns are set from it. Otherwise currentCalendar becomes the same object as that
        // bound, so later year, month and day choices also change it.
        switch (v.getId()) {
            case R.id.tv_tclBeginTime:
                timeType = TIME_TYPE.TYPE_START;
                timeRangeLayout.setBackgroundResource(R.mipmap.begin_time_bg);
                if (!TextUtils.isEmpty(beginTime)) {
                    String[] strings = beginTime.split(":");
                    String shour = strings[0];
                    String sminute = strings[1];
                    hourPicker.setSelected(shour);
                    minutePicker.setSelected(sminute);
                } else {
                    currentCalendar = startCalendar;
                    currentCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                    currentCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
                    hourPicker.setSelected(padTwoDigits(startCalendar.get(Calendar.HOUR_OF_DAY)));
                    minutePicker.setSelected(padTwoDigits(startCalendar.get(Calendar.MINUTE)));
                }
                break;
            case R.id.tv_tclEndTime:
                timeType = TIME_TYPE.TYPE_END;
                timeRangeLayout.setBackgroundResource(R.mipmap.end_time_bg);
                if (!TextUtils.isEmpty(endTime)) {
                    String[] strings = endTime.split(":");
                    String shour = strings[0];
                    String sminute = strings[1];
                    hourPicker.setSelected(shour);
                    minutePicker.setSelected(sminute);
                } else {
                    currentCalendar = endCalendar;
                    currentCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                    currentCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
                    hourPicker.setSelected(padTwoDigits(endCalendar.get(Calendar.HOUR_OF_DAY)));
                    minutePicker.setSelected(padTwoDigits(endCalendar.get(Calendar.MINUTE)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Distinct bit values 1 and 2, so adding them, as the scrollFlags default does, equals OR-ing
     * them.
     */
    public enum SCROLLTYPE {
        HOUR(0x1),
        MINUTE(0x1 << 1);

        private int value;

        SCROLLTYPE(int value) {
            this.value = value;
        }

        public static SCROLLTYPE[] allTypes() {
            return new SCROLLTYPE[]{HOUR, MINUTE};
        }
    }

    /**
     * Which bound, start or end, the hour and minute columns are editing.
     */
    public enum TIME_TYPE {
        TYPE_START,
        TYPE_END;

        public static TIME_TYPE[] allTypes() {
            return new TIME_TYPE[]{TYPE_START, TYPE_END};
        }
    }

    /**
     * Receives the formatted result: "HH:mm", "begin-end", or a date in the current dateFormat,
     * possibly prefixed by a type label.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Called both when the dialog is shown and when it is dismissed.
     */
    public interface DismissListener {
        void onShow();

        void onDismiss();
    }

    /**
     * The order matters. The bounds are checked, then clipped by applyTimeRange before the diff
     * flags are computed, so the lists reflect the clipped range. fillPickerData reads those
     * flags, and the listeners are attached last. An invalid range shows a toast and the dialog is
     * not shown.
     */
    public void show2() {

        if (startCalendar.getTime().getTime() >= endCalendar.getTime().getTime()) {
            Toast.makeText(context, "start>end", Toast.LENGTH_LONG).show();
            return;
        }

        //applyTimeRange
        if (!applyTimeRange()) return;

        computeDiffFlags();

        fillPickerData();

        setupListeners();
        dialog.show();
    }

    /**
     * 显示日期和时间
     */
    public void showDateTime() {
        // Restores only the hour and minute columns; date columns hidden earlier stay hidden.
        hourPicker.setVisibility(View.VISIBLE);
        minutePicker.setVisibility(View.VISIBLE);
        minuteText.setVisibility(View.VISIBLE);
        hourText.setVisibility(View.VISIBLE);
        dateFormat = "yyyy-MM-dd HH:mm";
    }

    /**
     * 仅仅显示时间
     */
    public void showTimeOnly() {
        // Clears presetTime so the result is the formatted currentCalendar, as "HH:mm".
        presetTime = "";
        yearPicker.setVisibility(View.GONE);
        monthPicker.setVisibility(View.GONE);
        dayPicker.setVisibility(View.GONE);
        yearText.setVisibility(View.GONE);
        monthText.setVisibility(View.GONE);
        dayText.setVisibility(View.GONE);
        hourPicker.setVisibility(View.VISIBLE);
        minutePicker.setVisibility(View.VISIBLE);
        minuteText.setVisibility(View.VISIBLE);
        hourText.setVisibility(View.VISIBLE);

        dateFormat = "HH:mm";
    }

    /**
     * 仅仅显示日期
     */
    public void showDateOnly() {
        // Showing the type column makes the select button prefix the calendar label.
        typePicker.setVisibility(View.VISIBLE);
        yearPicker.setVisibility(View.GONE);
        yearText.setVisibility(View.GONE);
        dateFormat = "yyyy-MM-dd";
    }

    /**
     * 显示完整日期
     */
    public void showFullDate() {
        // Shows all date columns; hour and minute visibility is left as it was.
        yearPicker.setVisibility(View.VISIBLE);
        monthPicker.setVisibility(View.VISIBLE);
        dayPicker.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);
        monthText.setVisibility(View.VISIBLE);
        dayText.setVisibility(View.VISIBLE);
        dateFormat = "yyyy-MM-dd";
    }

    /**
     * 显示年
     */
    public void showYearOnly() {
        // Hides the type, month and day columns, so the result is just "yyyy".
        typePicker.setVisibility(View.GONE);
        yearPicker.setVisibility(View.VISIBLE);//年
        monthPicker.setVisibility(View.GONE);
        monthText.setVisibility(View.GONE);
        dayPicker.setVisibility(View.GONE);
        dayText.setVisibility(View.GONE);
        dateFormat = "yyyy";
    }

    /**
     * @description 显示年、月
     */
    public void showYearMonth() {

        // Hides only the day column; other columns keep their visibility.
        dayPicker.setVisibility(View.GONE);
        dayText.setVisibility(View.GONE);
        dateFormat = "yyyy-MM";

    }


}
