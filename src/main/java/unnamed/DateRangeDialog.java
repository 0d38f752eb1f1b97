package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog that picks a date range: a start and an end date ("yyyy-MM-dd") within
 * [minDate, maxDate], opened on [start, end]. OK hands both to the listener and closes; a start
 * after the end is refused with a toast. The screens set the listener under many names.
 */
public class DateRangeDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String start, String end);
    }

    public interface OnDateSelectListener extends OnDateSelectedListener {
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(String start, String end);
    }

    private final TextView titleView;
    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnDateSelectedListener listener;

    public DateRangeDialog(Context context, String minDate, String maxDate, String start, String end) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);
        startPicker = picker(context, minDate, maxDate, start);
        endPicker = picker(context, minDate, maxDate, end == null || end.isEmpty() ? start : end);
        root.addView(label(context, "开始日期"));
        root.addView(startPicker);
        root.addView(label(context, "结束日期"));
        root.addView(endPicker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> confirm());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(32, 8, 32, 0);
        return view;
    }

    private static DatePicker picker(Context context, String minDate, String maxDate, String date) {
        DatePicker picker = new DatePicker(context);
        Date min = DateUtils.parseDate(minDate);
        Date max = DateUtils.parseDate(maxDate);
        if (min != null) {
            picker.setMinDate(min.getTime());
        }
        if (max != null) {
            picker.setMaxDate(max.getTime());
        }
        Calendar cal = Calendar.getInstance();
        Date value = date == null || date.length() < 8 ? null : DateUtils.parseDate(date.substring(0, Math.min(10, date.length())));
        if (value != null) {
            cal.setTime(value);
        }
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    private static String text(DatePicker picker) {
        return String.format("%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    /** The picked range as [start, end]. */
    public String[] getRange() {
        return new String[]{text(startPicker), text(endPicker)};
    }

    public void confirm() {
        String start = text(startPicker);
        String end = text(endPicker);
        if (start.compareTo(end) > 0) {
            Toast.makeText(getContext(), "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onDateSelected(start, end);
        }
        dismiss();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener == null ? null : listener::onRangeSelected;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnSelectListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDateRangeSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnRangeSelected(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnRangeSelectListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnRangeChosen(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDateRangeListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnRangePicked(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDateChosenListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnRangeChosenListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnPickedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnRangePickedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDateChosen(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
