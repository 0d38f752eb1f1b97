/*
 * Shows a start/end date-range picker built from year, month and day wheels inside a layout
 * inflated for a bottom popup. The constructor inflates the layout, wires the four tap targets,
 * loads the wheels from the start date, and fills both title labels. Tapping a title sets timeType
 * and reloads the wheels from that side's stored string. Wheel listeners rebuild the month and day
 * lists for the chosen year and month, clamp them to the minDate/maxDate bounds, and call
 * refreshSelection, which writes a "yyyy-MM-dd" string into startDate or endDate according to
 * timeType. OK hands both strings to the listener only when start is not later than end.
 */
package com.zalrelin.doubledatepicker;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.drarotec.hmapp.R;

import unnamed.DateHelper;
import unnamed.NumberRangeAdapter;
import unnamed.WheelChangingListener;

/**
 * Acts as the click handler for its own four tap targets, so each click is routed by view id in
 * onClick.
 */
public class DoubleDateSelectView implements View.OnClickListener{

    /**
     * Root of the inflated layout; every findViewById runs against it, so inflateView must run
     * before bindViews and initDate.
     */
    public View view;

    public Context context;
    /**
     * Both listeners may stay null; every call site checks for null first.
     */
    public OnSelectCancelListener cancelListener;
    public OnDateSelectListener dateSelectListener;

    //开始年份
    public int startYear = 1900;
    //结束年份
    public int endYear = 2100;
    //开始月份(日期)
    public int startMonth = 1;
    //结束月份(日期)
    public int endMonth = 12;
    //开始日
    public int startDay = 1;
    //结束日
    public int endDay = 31;

    /**
     * Looked up again from view on each initDate call, not in bindViews.
     */
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;

    public LinearLayout timeLayout;
    public TextView beginTimeView;
    public TextView endTimeView;

    public TextView cancelView;

    /**
     * Month numbers stored as strings, so lookups use String.valueOf(month); initWheels fills
     * them, so the wheel listeners depend on initWheels having run.
     */
    public List<String> longMonths;
    public List<String> shortMonths;

    /**
     * Date being loaded into the wheels, month one-based; currentYear/currentMonth/currentDay
     * below hold today, with currentMonth zero-based as Calendar returns it.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int currentHour;
    public int currentMinute;
    public int currentYear;
    public int currentMonth;
    public int currentDay;

    /**
     * When true, initWheels puts the year wheel on endYear and refreshSelection reads the year
     * from the adapter item instead of adding startYear.
     */
    public boolean yearFixed = false;

    /**
     * monthFixed puts the month wheel on its first item and makes refreshSelection always use
     * adapter item 0; the minute wheel stays hidden unless minuteVisible is true.
     */
    public boolean monthFixed = false;
    public boolean minuteVisible = false;

    /**
     * Selects which of startDate and endDate the wheels are editing.
     */
    public enum TIME_TYPE{
        TYPE_START, TYPE_END
    }

    /**
     * Starts on TYPE_START, matching the constructor loading the wheels from startTime.
     */
    public TIME_TYPE timeType = TIME_TYPE.TYPE_START;
    // 起始时间
    public String startDate;
    // 结束时间
    public String endDate;

    /**
     * Expected as "yyyy-MM-dd"; the constructor overwrites both, and initWheels derives the start
     * and end bounds from them.
     */
    public String minDate = "1900-01-01";
    public String maxDate = "2099-12-31";

    /**
     * When false, refreshSelection writes labels without the year; the constructor's labels
     * include the year either way.
     */
    public boolean showTime = true;

    /**
     * Order matters: the layout must exist before views are bound, and initDate fills the selected
     * fields that startDate is built from. startTime drives the wheels; endTime is only parsed
     * here for endDate and its label, and is split directly, so it must not be null.
     */
    public DoubleDateSelectView(Context context, String minDate, String maxDate, String startTime, String endTime) {
        this.context = context;
        this.minDate = minDate;
        this.maxDate = maxDate;

        inflateView();
        bindViews();
        // 设置日期默认值
        initDate(startTime, false);

        // 设置起始时间
        startDate = String.format("%02d", selectedYear) + "-" + String.format("%02d", selectedMonth) + "-" + String.format("%02d", selectedDay);
        // Label uses dots while startDate uses dashes; %02d pads a month of 3 to "03".
        beginTimeView.setText(buildTitle(context.getString(R.string.begin_at),
                String.format("%02d", selectedYear) + "." + String.format("%02d", selectedMonth) + "." + String.format("%02d", selectedDay)));

        // 设置结束时间
        String endYearStr = String.format("%02d", selectedYear);
        String endMonthStr = String.format("%02d", selectedMonth);
        String endDayStr = String.format("%02d", selectedDay);
        // Example: endTime "2024-3-5 08:30" gives endDate "2024-03-05" and label "2024.03.05"; the
        // time after the space is dropped. With fewer than three dash parts, the end date equals
        // the start date.
        String[] endTimeParts = endTime.split("-");
        if (endTimeParts.length > 2){
            endYearStr = String.format("%02d", Integer.parseInt(endTimeParts[0]));
            endMonthStr = String.format("%02d", Integer.parseInt(endTimeParts[1]));
            String endDayTimes[] = endTimeParts[2].split(" ");
            endDayStr = String.format("%02d", Integer.parseInt(endDayTimes[0]));
        }
        endDate = endYearStr + "-" + endMonthStr + "-" + endDayStr;
        endTimeView.setText(buildTitle(context.getString(R.string.end_at), endYearStr + "." + endMonthStr + "." + endDayStr));
    }

    /**
     * Inflated with no parent; the caller places getView() wherever it is shown.
     */
    public final void inflateView() {
        view = View.inflate(context, R.layout.popwindow_bottom_layout, null);
    }

    public View getView() {
        return view;
    }

    /**
     * Fills the selected fields from date, or from today when date is empty, then sets wheel
     * visibility, calls initWheels and re-registers the change listeners. Runs from the
     * constructor and again on each title tap.
     */
    public final void initDate(String date, boolean displayTime) {
        String currentDate = "";
        // Today is read first, so any part the input does not supply keeps today's value; for
        // example "2024-05" has only two parts and leaves all of today's fields in place.
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        // Cleared only after today's fields have been read.
        calendar.clear();
        if (TextUtils.isEmpty(date)) {
            //如果时间为空，则使用当前时间为默认时间
            currentDate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
            if (TextUtils.isEmpty(maxDate)) {
                maxDate = DateHelper.getDefaultEndDate();
            }
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                Date minDateObj = fmt.parse(minDate);
                Date maxDateObj = fmt.parse(maxDate);
                Date currentDateObj = fmt.parse(currentDate);
                // Example: minDate "2025-01-01" with today 2024-05-07 is before the minimum, so
                // the wheels start at 2025-01-01; a " HH:mm" suffix on minDate also sets hour and
                // minute.
                if (currentDateObj.before(minDateObj) || currentDateObj.after(maxDateObj)) {
                    String[] minDates = minDate.split("-");
                    if (minDates.length > 2) {
                        //当前时间不在可选时间范围内，就定为最小时间
                        selectedYear = Integer.parseInt(minDates[0]);
                        selectedMonth = Integer.parseInt(minDates[1]);
                        String[] dayAndTime = minDates[2].split(" ");
                        selectedDay = Integer.parseInt(dayAndTime[0]);
                        if (dayAndTime.length > 1) {
                            String[] times = dayAndTime[1].split(":");
                            if (times.length > 1) {
                                currentHour = Integer.parseInt(times[0]);
                                currentMinute = Integer.parseInt(times[1]);
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                // If any of the three parses fails, the selected fields keep today's values.
                e.printStackTrace();
            }

        } else {
            // A supplied date is used without a range check; hour and minute change only when a "
            // HH:mm" part follows the day.
            String[] times = date.split("-");
            if (times.length> 2) {
                selectedYear = Integer.parseInt(times[0]);
                selectedMonth = Integer.parseInt(times[1]);
                String[] dayAndTime = times[2].split(" ");
                selectedDay = Integer.parseInt(dayAndTime[0]);
                if (dayAndTime.length>1) {
                    String[] dayTimes = dayAndTime[1].split(":");
                    if (dayTimes.length>1) {
                        currentHour = Integer.parseInt(dayTimes[0]);
                        currentMinute = Integer.parseInt(dayTimes[1]);
                    }
                }
            }
        }
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        hourWheel = view.findViewById(R.id.hour);
        minuteWheel = view.findViewById(R.id.minute);
        // The minute wheel is hidden when displayTime is false or minuteVisible is false, so it
        // shows only when both are true.
        if (!displayTime) {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
        if (!minuteVisible) {
            minuteWheel.setVisibility(View.GONE);
        }

        // Unit labels copy the wheels' visibility, so this must come after the hide steps above.
        view.findViewById(R.id.tv_yearUnit).setVisibility(yearWheel.getVisibility());
        view.findViewById(R.id.tv_monthUnit).setVisibility(monthWheel.getVisibility());
        view.findViewById(R.id.tv_dayUnit).setVisibility(dayWheel.getVisibility());
        view.findViewById(R.id.v_dayAndMinute).setVisibility(displayTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_hourUnit).setVisibility(hourWheel.getVisibility());
        view.findViewById(R.id.tv_minuteUnit).setVisibility(minuteWheel.getVisibility());
        // initWheels reads the selected fields set above, so it must run after them.
        initWheels();
        // Listeners are attached only after initWheels has positioned the wheels, and removed
        // first because initDate runs again on every title tap.
        yearWheel.removeChangingListener(yearChangedListener);
        monthWheel.removeChangingListener(monthChangedListener);
        dayWheel.removeChangingListener(dayChangedListener);
        yearWheel.addChangingListener(yearChangedListener);
        monthWheel.addChangingListener(monthChangedListener);
        dayWheel.addChangingListener(dayChangedListener);
    }

    @Override
    public void onClick(View view) {
        // The two title taps reload the wheels from the stored string of that side; initDate also
        // rereads today, so hour and minute reset unless the string carries a time.
        if (view.getId() == R.id.tv_tclBeginTime){
            timeType = TIME_TYPE.TYPE_START;
            // 设置日期默认值
            initDate(startDate, false);
            timeLayout.setBackgroundResource(R.drawable.begin_time_bg);
        }else if (view.getId() == R.id.tv_tclEndTime){
            timeType = TIME_TYPE.TYPE_END;
            initDate(endDate, false);
            timeLayout.setBackgroundResource(R.drawable.end_time_bg);
        } else if(view.getId() == R.id.tv_tclCancel){
            if(cancelListener != null){
                cancelListener.onSelectCancel();
            }
        } else if (view.getId() == R.id.tv_tclOk){
            // Both strings are zero-padded "yyyy-MM-dd". Example: start "2024-06-01", end
            // "2024-05-31" shows the toast and skips the listener; equal dates pass. On a parse
            // failure only the stack trace is printed.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                // 判断结束起始日期大小，如果起始日期大于结束日期，则提示toast
                Date startObj = fmt.parse(startDate);
                Date endObj = fmt.parse(endDate);
                if (startObj.getTime() > endObj.getTime()) {
                    Toast.makeText(context, R.string.time_start_larger_end_not_allowed, Toast.LENGTH_SHORT).show();
                } else {
                    if (dateSelectListener != null) {
                        dateSelectListener.onDateSelected(startDate, endDate);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Changing year
    public WheelChangingListener yearChangedListener = new WheelChangingListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // newValue is a wheel index; with startYear 2020, index 3 gives 2023. Interior years
            // list months 1..12, startYear starts at startMonth, and endYear stops at endMonth.
            // When startYear equals endYear, the startYear branch is the one taken.
            int year_num = newValue + startYear;
            // Year changed
            // 判断大小月及是否闰年,用来确定"日"的数据？
            int dayMaxItem;
            int monthStartItem = 1;
            if (year_num < endYear && year_num > startYear) {
                monthWheel.setAdapter(new NumberRangeAdapter(1, 12));
            } else if (year_num == startYear) {
                // 起始日期的月份控制
                monthWheel.setAdapter(new NumberRangeAdapter(startMonth, 12));
                monthStartItem = startMonth;
            } else if (year_num == endYear) {
                // 终止日期的月份
                monthWheel.setAdapter(new NumberRangeAdapter(1, endMonth));
            }

            // The month goes back to the first item, so the day count uses month monthStartItem;
            // for example year == startYear with startMonth 4 gives April and 30 days.
            monthWheel.setCurrentItem(0);
            if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + monthStartItem))) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, 31));
                dayMaxItem = 31;
            } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + monthStartItem))) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, 30));
                dayMaxItem = 30;
            } else {
                // Gregorian leap rule: 2024 and 2000 give 29 days, 1900 gives 28.
                if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0)) {
                    dayWheel.setAdapter(new NumberRangeAdapter(1, 29));
                    dayMaxItem = 29;
                } else {
                    dayWheel.setAdapter(new NumberRangeAdapter(1, 28));
                    dayMaxItem = 28;
                }
            }
            // Debug text, built but not output
            new StringBuilder().append("year_num:").append(year_num);
            new StringBuilder().append("START_YEAR:").append(startYear);
            int month_num = monthWheel.getCurrentItem() + 1;
            new StringBuilder().append("mMonthView.getCurrentItem() + 1:").append(month_num);
            new StringBuilder().append("START_MONTH:").append(startMonth);
            // 控制日期的最大最小范围，保证滚动时不越过起止日期
            if (year_num == startYear && monthWheel.getCurrentItem() + monthStartItem == startMonth) {
                dayWheel.setAdapter(new NumberRangeAdapter(startDay, dayMaxItem));
            } else if (year_num == endYear && monthWheel.getCurrentItem() + monthStartItem == endMonth) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, endDay));
            }
            // Writes the new date into whichever side timeType selects.
            refreshSelection();

            // 重新设置当前项以刷新显示
            monthWheel.setCurrentItem(monthWheel.getCurrentItem());
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        }
    };

    // Changing month
    public WheelChangingListener monthChangedListener = new WheelChangingListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Month changed
            int dayMaxItem;
            // 判断大小月及是否闰年,用来确定"日"的数据
            int monthStartItem = 1;
            // When the year wheel is on its first item the month list began at startMonth, so the
            // offset changes: with startMonth 4, index 2 is June, while in other years index 2 is
            // March.
            int monthNum = newValue+(yearWheel.getCurrentItem() == 0 ? startMonth : monthStartItem);
            if (longMonths.contains(String.valueOf(monthNum))) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, 31));
                dayMaxItem = 31;
            } else if (shortMonths.contains(String.valueOf(monthNum))) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, 30));
                dayMaxItem = 30;
            } else {
                // The leap-year test takes the year from the year wheel position plus startYear.
                if (((yearWheel.getCurrentItem() + startYear) % 4 == 0 && (yearWheel.getCurrentItem() + startYear) % 100 != 0)
                        || (yearWheel.getCurrentItem() + startYear) % 400 == 0) {
                    dayWheel.setAdapter(new NumberRangeAdapter(1, 29));
                    dayMaxItem = 29;
                } else {
                    dayWheel.setAdapter(new NumberRangeAdapter(1, 28));
                    dayMaxItem = 28;
                }
            }

            // 控制日期的最大最小范围
            if (monthNum == startMonth && yearWheel.getCurrentItem() + startYear == startYear) {
                dayWheel.setAdapter(new NumberRangeAdapter(startDay, dayMaxItem));
            } else if (monthNum == endMonth && yearWheel.getCurrentItem() + startYear == endYear) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, endDay));
            }
            refreshSelection();
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        }
    };
    // Changing day
    public WheelChangingListener dayChangedListener = new WheelChangingListener() {
        // Re-sets the day position to newValue, then refreshes the stored string and label.
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Day changed
            dayWheel.setCurrentItem(newValue);
            refreshSelection();
        }
    };

    /**
     * Reads today, derives the start and end bounds from minDate and maxDate, then builds each
     * wheel's list and position from the selected fields. An empty maxDate is replaced by the
     * DateHelper default here as in initDate.
     */
    public final void initWheels() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Debug text, built but not output
        new StringBuilder().append("year:").append(currentYear);
        new StringBuilder().append("month:").append(currentMonth);
        new StringBuilder().append("day:").append(currentDay);

        // A date without three dash parts keeps the previous bounds.
        String [] minDates = minDate.split("-");
        if (TextUtils.isEmpty(maxDate)) {
            maxDate = DateHelper.getDefaultEndDate();
        }
        String [] maxDates = maxDate.split("-");
        if (minDates.length > 2) {
            startYear = Integer.parseInt(minDates[0]);
            startMonth = Integer.parseInt(minDates[1]);
            startDay = Integer.parseInt(minDates[2]);
        }
        if (maxDates.length > 2) {
            endYear = Integer.parseInt(maxDates[0]);
            endMonth = Integer.parseInt(maxDates[1]);
            endDay = Integer.parseInt(maxDates[2]);
        }

        //大小月月份并确定：31天、30天
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        longMonths = Arrays.asList(months_big);
        shortMonths = Arrays.asList(months_little);

        int monthStartItem = 1;
        int dayMaxItem;
        int dayStartItem = 1;
        yearWheel.setAdapter(new NumberRangeAdapter(startYear, endYear));// 设置"年"的显示数据
        yearWheel.setLabel("");// 添加文字
        // Position is year minus startYear; startYear 1900 and selected 2024 give index 124.
        // yearFixed or a selectedYear of 0 puts it on endYear.
        yearWheel.setCurrentItem((yearFixed?endYear:(selectedYear == 0 ? endYear : selectedYear)) - startYear);// 初始化时显示的数据
        yearWheel.setCyclic(false);// 不循环滚动
        // The month list is narrowed only when the selected year is a boundary year, and the
        // position subtracts the first month shown: startYear 2024, startMonth 4 and a selected
        // month of 6 give index 2. A selectedMonth of 0 falls back to the zero-based currentMonth.
        monthWheel.setAdapter(new NumberRangeAdapter(startYear == selectedYear ? startMonth : 1, endYear == selectedYear ? endMonth : 12));// 设置"月"的显示数据
        monthWheel.setLabel("");// 添加文字
        monthWheel.setCurrentItem(monthFixed?0:((selectedMonth == 0 ? currentMonth : selectedMonth) - (startYear == selectedYear ? startMonth : monthStartItem)));// 初始化时显示的数据
        monthWheel.setCyclic(false);
        // Day count follows selectedMonth, while February's leap test uses the year read back from
        // the year wheel.
        if (longMonths.contains(String.valueOf(selectedMonth))) {
            dayWheel.setAdapter(new NumberRangeAdapter(1, 31));// 设置"日"的显示数据
            dayMaxItem = 31;
        } else if (shortMonths.contains(String.valueOf(selectedMonth))) {
            dayWheel.setAdapter(new NumberRangeAdapter(1, 30));// 设置"日"的显示数据
            dayMaxItem = 30;
        } else {
            if (((yearWheel.getCurrentItem() + startYear) % 4 == 0 && (yearWheel.getCurrentItem() + startYear) % 100 != 0)
                    || (yearWheel.getCurrentItem() + startYear) % 400 == 0) {
                dayWheel.setAdapter(new NumberRangeAdapter(1, 29));
                dayMaxItem = 29;
            } else {
                dayWheel.setAdapter(new NumberRangeAdapter(1, 28));
                dayMaxItem = 28;
            }
        }

        // Four cases. Example: min 2024-05-10, max 2024-05-20 and May 2024 selected give days
        // 10..20, with positions counted from 10.
        if (selectedMonth == endMonth && selectedYear == endYear && selectedMonth == startMonth && selectedYear == startYear) {
            dayWheel.setAdapter(new NumberRangeAdapter(startDay, endDay));
            dayStartItem = startDay;
        } else if (selectedMonth == endMonth && selectedYear == endYear) {
            dayWheel.setAdapter(new NumberRangeAdapter(1, endDay));
        } else if (selectedMonth == startMonth && selectedYear == startYear) {
            dayWheel.setAdapter(new NumberRangeAdapter(startDay, dayMaxItem));
            dayStartItem = startDay;
        } else {
            dayWheel.setAdapter(new NumberRangeAdapter(1, dayMaxItem));
        }
        dayWheel.setLabel("");// 添加文字
        // dayStartItem is raised only where the list starts at startDay; a selected day of 15 in a
        // list from 10 gives index 5. A selectedDay of 0 falls back to today.
        dayWheel.setCurrentItem((selectedDay == 0 ? currentDay : selectedDay) - dayStartItem);// 初始化时显示的数据
        // Only the day, hour and minute wheels wrap around; year and month stop at their ends.
        dayWheel.setCyclic(true);

        //小时
        hourWheel.setAdapter(new NumberRangeAdapter(0, 23));
        hourWheel.setLabel("");// 添加文字
        hourWheel.setCurrentItem(currentHour);
        hourWheel.setCyclic(true);
        //分钟
        minuteWheel.setAdapter(new NumberRangeAdapter(0, 59));
        minuteWheel.setLabel("");// 添加文字
        minuteWheel.setCurrentItem(currentMinute);
        minuteWheel.setCyclic(true);

        // One pixel size from the dimension resource is assigned to all five wheels.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.ymd_text_size);
        dayWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        minuteWheel.textSize = textSize;
    }

    /**
     * Finds the title and button views and registers this object for their clicks; the
     * constructor's label updates need these references, so it runs before them.
     */
    public final void bindViews(){
        timeLayout = view.findViewById(R.id.ll_tclTimeToTime);
        beginTimeView = view.findViewById(R.id.tv_tclBeginTime);
        endTimeView = view.findViewById(R.id.tv_tclEndTime);
        cancelView = view.findViewById(R.id.tv_tclCancel);
        // The cancel text is set here in code, replacing whatever the layout holds.
        cancelView.setText("返回");
        cancelView.setOnClickListener(this);
        view.findViewById(R.id.tv_tclOk).setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    /**
     * Only the detail part is colored and scaled by 1.33. Example: a 3-character title with detail
     * "2024.05.07" spans 3..13; EXCLUSIVE_INCLUSIVE means text added at the end would take the
     * same style.
     */
    public final SpannableString buildTitle(String title, String detail){
        SpannableString spannableString = new SpannableString(title + detail);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorTextNormal)),
                title.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.33f),
                title.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public final void refreshSelection() {
        // When yearFixed is set, the year comes from the adapter's item at the wheel position.
        int year_num = yearFixed?Integer.parseInt(yearWheel.getAdapter().getItem(yearWheel.getCurrentItem())):yearWheel.getCurrentItem() + startYear;
        int startItem = 1;
        // The month offset is startMonth only when the year wheel is on its first item, matching
        // the month list built for startYear.
        if (yearWheel.getCurrentItem() == 0) {
            startItem = startMonth;
        }
        int month_num = monthFixed?Integer.parseInt(monthWheel.getAdapter().getItem(0)):monthWheel.getCurrentItem() + startItem;
        int day_num = 1;
        // The day list starts at startDay only in the first month of the first year. Example:
        // startYear 2020, startMonth 4, startDay 15 with positions 0, 0 and 3 gives 2020-04-18.
        if (yearWheel.getCurrentItem() == 0 && monthWheel.getCurrentItem() == 0) {
            day_num = startDay;
        }

        day_num = dayWheel.getCurrentItem() + day_num;
        String dayStr = String.format("%02d", day_num);
        String monthStr = String.format("%02d", month_num);
        // %02d pads only values below 10, so four-digit years pass unchanged.
        String yearStr = String.format("%02d", year_num);
        // Only the side chosen by timeType is updated, so the other stored date and label stay as
        // they were.
        if (timeType == TIME_TYPE.TYPE_START){
            startDate = yearStr + "-" + monthStr + "-" + dayStr;
            if (showTime) {
                beginTimeView.setText(buildTitle(context.getString(R.string.begin_at), yearStr + "." + monthStr + "." + dayStr));
            } else {
                beginTimeView.setText(buildTitle(context.getString(R.string.begin_at), monthStr + "." + dayStr));
            }
        } else{
            endDate = yearStr + "-" + monthStr + "-" + dayStr;
            if (showTime) {
                endTimeView.setText(buildTitle(context.getString(R.string.end_at), yearStr + "." + monthStr + "." + dayStr));
            } else {
                endTimeView.setText(buildTitle(context.getString(R.string.end_at), monthStr + "." + dayStr));
            }
        }

    }

    /**
     * Passing null is allowed; the OK tap then validates but notifies no one.
     */
    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setOnSelectCancelListener(OnSelectCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Called when the cancel view is tapped; hiding the picker is left to the implementer.
     */
    public interface OnSelectCancelListener{
        void onSelectCancel();
    }
    /**
     * Receives zero-padded "yyyy-MM-dd" strings, with the start not later than the end.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String startTime, String endTime);
    }
}
