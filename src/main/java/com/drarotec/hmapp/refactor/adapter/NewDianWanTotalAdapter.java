/*
 * Builds the rows of a statistics table for a plain ListView-style list, one NewDianWangTotal per
 * row, drawn as a horizontal strip of newly created text cells. Callers fill the public totals
 * list, which getCount reads directly. The viewType given at construction decides each cell's
 * width in createCell. getView reuses the row view and its holder, clears the container and adds
 * eleven cells in a fixed order, computing the three percentage columns and the two money columns
 * from the row's numbers.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewDianWangTotal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class NewDianWanTotalAdapter extends BaseAdapter {
    /**
     * Shared with callers, who change it directly or through getTotals; the list must be redrawn
     * afterwards for a new size to take effect.
     */
    public List<NewDianWangTotal> totals = new ArrayList<>();
    public int viewType;

    public NewDianWanTotalAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return totals.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Context context = parent.getContext();
        // A new row view is inflated only when none is recycled; its holder is kept in the view
        // tag so reuse skips the view lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_nodeal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Even positions get a white background and odd ones mainbg, giving striped rows.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mainbg));
        }
        // Cells are rebuilt on every call, so the old ones must be removed first or a recycled row
        // would grow by eleven cells each time.
        holder.container.removeAllViews();
        NewDianWangTotal data = totals.get(position);
        TextView tvOneTypeName = createCell(context);
        TextView tvAdvisoryNum = createCell(context);
        TextView tvAppointmentNum = createCell(context);
        TextView tvAdvisoryComHosNum = createCell(context);
        TextView tvAppointmentComHosNum = createCell(context);
        TextView tvAdvisoryComHosRate = createCell(context);
        TextView tvAppointmentComHosRate = createCell(context);
        TextView tvDealNum = createCell(context);
        TextView tvDealRate = createCell(context);
        TextView tvAmount = createCell(context);
        TextView tvConsume = createCell(context);
        // The order of addView calls below fixes the column order: type id, advisory count,
        // appointment count, the two arrived counts, their two rates, deal count, deal rate,
        // amount and consumption.
        if (!TextUtils.isEmpty(data.getEarId())) {
            tvOneTypeName.setText(data.getEarId());
        }
        holder.container.addView(tvOneTypeName);

        if (data.getAdvisoryNum() != null) {
            tvAdvisoryNum.setText(data.getAdvisoryNum() + "");
        }
        holder.container.addView(tvAdvisoryNum);

        if (data.getAppointmentNum() != null) {
            tvAppointmentNum.setText(data.getAppointmentNum() + "");
        }
        holder.container.addView(tvAppointmentNum);

        if (data.getAdvisoryComHosNum() != null) {
            tvAdvisoryComHosNum.setText(data.getAdvisoryComHosNum() + "");
        }
        holder.container.addView(tvAdvisoryComHosNum);

        if (data.getAppointmentComHosNum() != null) {
            tvAppointmentComHosNum.setText(data.getAppointmentComHosNum() + "");
        }
        holder.container.addView(tvAppointmentComHosNum);

        // Rate = arrived / advisory at four decimals rounded up, times 100, then two decimals
        // rounded half-up: 1 of 3 gives 0.3334, 33.3400 and "33.34%". A null value or a zero
        // advisory count shows "0.0%" and avoids division by zero.
        if (data.getAdvisoryComHosNum() != null && data.getAdvisoryNum() != null) {
            if (data.getAdvisoryNum() > 0) {
                BigDecimal achievedNum = new BigDecimal((data.getAdvisoryNum()));
                BigDecimal demandNum = new BigDecimal((data.getAdvisoryComHosNum()));
                BigDecimal divide = demandNum.divide(achievedNum, 4, RoundingMode.CEILING);
                BigDecimal multiply = divide.multiply(new BigDecimal("100"));
                BigDecimal finishRateBig = multiply.setScale(2, BigDecimal.ROUND_HALF_UP);
                tvAdvisoryComHosRate.setText(finishRateBig.toString() + "%");
            } else {
                tvAdvisoryComHosRate.setText("0.0%");
            }
        } else {
            tvAdvisoryComHosRate.setText("0.0%");
        }
        holder.container.addView(tvAdvisoryComHosRate);
        // Same calculation for appointments: arrived appointments divided by appointment count,
        // with the same "0.0%" fallback.
        if (data.getAppointmentComHosNum() != null && data.getAppointmentNum() != null) {
            if (data.getAppointmentNum() > 0) {
                BigDecimal achievedNum = new BigDecimal((data.getAppointmentNum()));
                BigDecimal demandNum = new BigDecimal((data.getAppointmentComHosNum()));
                BigDecimal divide = demandNum.divide(achievedNum, 4, RoundingMode.CEILING);
                BigDecimal multiply = divide.multiply(new BigDecimal("100"));
                BigDecimal finishRateBig1 = multiply.setScale(2, BigDecimal.ROUND_HALF_UP);
                tvAppointmentComHosRate.setText(finishRateBig1.toString() + "%");
            } else {
                tvAppointmentComHosRate.setText("0.0%");
            }
        } else {
            tvAppointmentComHosRate.setText("0.0%");
        }
        holder.container.addView(tvAppointmentComHosRate);
        if (data.getDealNum() != null) {
            tvDealNum.setText(data.getDealNum() + "");
        }
        holder.container.addView(tvDealNum);
        // Deal rate uses the advisory count as divisor, like the advisory rate, but its fallback
        // text is "0.00%".
        if (data.getDealNum() != null && data.getAdvisoryNum() != null) {
            if (data.getAdvisoryNum() > 0) {
                BigDecimal achievedDe = new BigDecimal((data.getAdvisoryNum()));
                BigDecimal demandDe = new BigDecimal((data.getDealNum()));
                BigDecimal divideDe = demandDe.divide(achievedDe, 4, RoundingMode.CEILING);
                BigDecimal multiplyDe = divideDe.multiply(new BigDecimal("100"));
                BigDecimal finishRateBigDe = multiplyDe.setScale(2, BigDecimal.ROUND_HALF_UP);
                tvDealRate.setText(finishRateBigDe.toString() + "%");
            } else {
                tvDealRate.setText("0.00%");
            }
        } else {
            tvDealRate.setText("0.00%");
        }

        holder.container.addView(tvDealRate);
        // The amount string is parsed as a BigDecimal, so a non-numeric value throws
        // NumberFormatException; "12.345" rounds half-up to "12.35", and an empty amount shows
        // "0".
        if (!TextUtils.isEmpty(data.getAmount())) {
            BigDecimal amountCount = new BigDecimal(data.getAmount());
            BigDecimal amountResult = amountCount.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvAmount.setText(amountResult.toString() + "");
        } else {
            tvAmount.setText("0");
        }
        holder.container.addView(tvAmount);
        // Consumption follows the same parse-and-round rule as the amount.
        if (!TextUtils.isEmpty(data.getConsume())) {
            BigDecimal consumeCount = new BigDecimal(data.getConsume());
            BigDecimal consumeResult = consumeCount.setScale(2, BigDecimal.ROUND_HALF_UP);
            tvConsume.setText(consumeResult.toString() + "");
        } else {
            tvConsume.setText("0");
        }
        holder.container.addView(tvConsume);
        return convertView;
    }

    /**
     * Builds one centred 12sp cell whose width depends on viewType: 1 uses the dp_200 dimension, 2
     * splits the screen width minus the dp_70 dimension into three equal cells, and any other
     * value uses dp_65.
     */
    public final TextView createCell(Context context) {
        TextView tvCell = new TextView(context);
        LinearLayout.LayoutParams layoutParams = null;
        if (viewType == 1) {
            layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (viewType == 2) {
            // With a 1080-pixel screen and a 210-pixel dp_70 dimension, each cell is (1080 - 210)
            // / 3 = 290 pixels, the fraction dropped by the int cast.
            float width = (DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_70)) / 3.0F;
            layoutParams = new LinearLayout.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tvCell.setLayoutParams(layoutParams);
        tvCell.setGravity(Gravity.CENTER);
        tvCell.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
        tvCell.setTextSize(COMPLEX_UNIT_SP, 12);
        return tvCell;
    }

    public List<NewDianWangTotal> getTotals() {
        return totals;
    }

    /**
     * Holds the row's container, the LinearLayout into which getView adds the cells; ButterKnife
     * fills it from the inflated row view.
     */
    public static class ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
