package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.bean.NoDealReport;
import com.drarotec.hmapp.bean.PNdeallv;
import com.drarotec.hmapp.bean.ReportTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal bar charts of the report pages: one row an item, its name and one bar a value,
 * as long as the value's share of the axis maximum (setMaxValue). Deal reports (ReportTimeBean,
 * NoDealReport) show the deal and no-deal volumes, PNdeallv rows their income. The selected row
 * (isSelect) is drawn darker; a tap on a row goes to the bar click listener.
 */
public class BarChartAdapter<T> extends BaseAdapter {
    public static final int[] BAR_COLORS = {0xFF5B8FF9, 0xFFF6BD16};
    public static final int[] SELECTED_COLORS = {0xFF1D5BD8, 0xFFC98F00};

    public List<T> items = new ArrayList<>();
    public int maxValue = 100;
    public OnBarchartClickListener onBarchartClickListener;

    /** A tap on a row's bars; a page implements it under either name, and must implement one. */
    public interface OnBarchartClickListener {
        default void onBarClick(int position, View view) {
            onBarchartClick(position, view);
        }

        default void onBarchartClick(int position, View view) {
            onBarClick(position, view);
        }
    }

    public interface OnBarClickListener extends OnBarchartClickListener {
    }

    public List<T> getData() {
        return items;
    }

    public List<T> getList() {
        return items;
    }

    public void setOnBarchartClickListener(OnBarchartClickListener listener) {
        onBarchartClickListener = listener;
    }

    /** The axis maximum; a bar of this value fills the row. */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMax(int max) {
        setMaxValue(max);
    }

    public void setMaxAxis(int maxAxis) {
        setMaxValue(maxAxis);
    }

    public String label(T item) {
        if (item instanceof ReportTimeBean.DataBean) {
            return ((ReportTimeBean.DataBean) item).times;
        } else if (item instanceof NoDealReport.DataBean) {
            return ((NoDealReport.DataBean) item).empName;
        } else if (item instanceof PNdeallv.DataBean) {
            return ((PNdeallv.DataBean) item).empName;
        }
        return String.valueOf(item);
    }

    public double[] values(T item) {
        if (item instanceof ReportTimeBean.DataBean) {
            ReportTimeBean.DataBean bean = (ReportTimeBean.DataBean) item;
            return new double[]{bean.tradingVolume, bean.noVolume};
        } else if (item instanceof NoDealReport.DataBean) {
            NoDealReport.DataBean bean = (NoDealReport.DataBean) item;
            return new double[]{bean.tradingVolume, bean.noVolume};
        } else if (item instanceof PNdeallv.DataBean) {
            return new double[]{parseValue(((PNdeallv.DataBean) item).actualIncome)};
        }
        return new double[0];
    }

    public boolean isSelected(T item) {
        if (item instanceof ReportTimeBean.DataBean) {
            return ((ReportTimeBean.DataBean) item).isSelect;
        } else if (item instanceof NoDealReport.DataBean) {
            return ((NoDealReport.DataBean) item).isSelect;
        } else if (item instanceof PNdeallv.DataBean) {
            return ((PNdeallv.DataBean) item).isSelect;
        }
        return false;
    }

    /** A number as the reports send it ("12.5", "12.5%"); anything else counts as 0. */
    public static double parseValue(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.replace("%", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatValue(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(context, 6);
        row.setPadding(padding, padding, padding, padding);

        T item = items.get(position);
        TextView name = new TextView(context);
        name.setText(StringUtils.nullToEmpty(label(item)));
        name.setTextColor(Color.parseColor("#333333"));
        name.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(name);

        LinearLayout bars = new LinearLayout(context);
        bars.setOrientation(LinearLayout.VERTICAL);
        bars.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        double[] values = values(item);
        boolean selected = isSelected(item);
        float max = maxValue > 0 ? maxValue : 1;
        for (int i = 0; i < values.length; i++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            float share = (float) Math.max(0, Math.min(1, values[i] / max));
            View bar = new View(context);
            bar.setBackgroundColor((selected ? SELECTED_COLORS : BAR_COLORS)[i % BAR_COLORS.length]);
            bar.setLayoutParams(new LinearLayout.LayoutParams(0, dp(context, 12), share));
            View rest = new View(context);
            rest.setLayoutParams(new LinearLayout.LayoutParams(0, dp(context, 12), 1f - share));
            TextView value = new TextView(context);
            value.setText(formatValue(values[i]));
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            value.setPadding(dp(context, 4), 0, 0, 0);
            LinearLayout track = new LinearLayout(context);
            track.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            track.addView(bar);
            track.addView(rest);
            line.addView(track);
            line.addView(value);
            bars.addView(line);
        }
        row.addView(bars);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBarchartClickListener != null) {
                    onBarchartClickListener.onBarClick(position, v);
                }
            }
        });
        return row;
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
