/*
 * A report card that lists ranked amounts as proportional progress bars, with a date-range
 * switcher and a help popup. Every constructor leads to the three-argument one, which inflates the
 * layout and sets the range to today. The time chooser calls onDateTypeChanged, which resets the
 * range, refreshes the range text and reports the new range to the listener, if one is set.
 * setRankData rebuilds all rows from a list whose first entry sets the full-bar scale.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.CloudProgressRankParams;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.MoneyFormat;
import unnamed.StringUtils;

/**
 * 业绩排行进度条
 */
public class ProgressRankView extends ReportView {
    public TextView title;
    public TextView time;
    public TextView detail;
    public LinearLayout content;
    public ImageView helper;


    /**
     * Shown by showHelpDialog only when the card title is exactly 科室实收排行.
     */
    public final String helpText = "数据范围：所选择机构全部结算部门时段内的实收数据。无数据权限限制。\n\n" +
            "科室营收：项目、物资、药品以及卡项所对应的结算部门（套餐不会单独计数，将会算入具体项目物资）。成交后的实收金额（实收=线上收款+现金收款）。\n\n" +
            "入会费、购券、预存金未指定结算科室类型的收款将会计给财务部。\n\n";

    public ProgressRankView(Context context) {
        this(context, null);
    }

    public ProgressRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept because setRankData needs it to inflate each row and to load the font asset.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout to this view, so the lookups below find the
        // inflated children.
        View view = View.inflate(context, R.layout.progress_rank_view, this);
        title = view.findViewById(R.id.tv_title);
        time = view.findViewById(R.id.tv_time);
        helper = view.findViewById(R.id.iv_helper);
        detail = view.findViewById(R.id.tv_detail);
        KPITimeChooseView timeChooser = view.findViewById(R.id.kcv_date);
        content = view.findViewById(R.id.ll_content);
        // Both ends of the range start at today, matching the 本日 option set on the chooser below.
        time.setText(DateUtils.today());
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(time);
        timeChooser.setTvLeft("本日");
        timeChooser.setTvCenter("本月");
        timeChooser.setClickListener(this::onDateTypeChanged);
        view.findViewById(R.id.ll_helper).setOnClickListener(v -> {
            showHelpDialog(context, v);
        });
    }

    public TextView getTvDetail(){
        return detail;
    }

    // 3: 自定义日期, 1: 本日, 2: 本月
    private void onDateTypeChanged(int type) {

        // The custom-date branch hands off to showDatePicker and makes no listener call itself.
        if (type == 3) {
            showDatePicker(time);
        } else if (type == 1) {

            startDate = DateUtils.today();
            endDate = DateUtils.today();
            setRangeText(time);

            // A listener is optional, so the range change is only reported when one is set; the
            // third argument is always an empty string here.
            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        } else if (type == 2) {

            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(time);

            if (listener != null) {
                listener.onDateRangeChanged(startDate, endDate, "");
            }
        }
    }

    private void showHelpDialog(Context context, View v) {
        // The dialog title mirrors the card title; other titles get no message from this method.
        String text = title.getText().toString();
        HelpDialog2 dialog = new HelpDialog2(context);
        dialog.setTitle(text);
        if (TextUtils.equals("科室实收排行", text)) {
            dialog.setMessage(helpText);
        }

        dialog.show();
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void setRankData(List<CloudProgressRankParams> data) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        content.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            CloudProgressRankParams rankData = data.get(i);
            View inflate = View.inflate(context, R.layout.item_progress_rank, null);
            ImageView ivUp = inflate.findViewById(R.id.iv_rank);
            TextView tvRank = inflate.findViewById(R.id.tv_rank);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvValue = inflate.findViewById(R.id.tv_value);
            ProgressBar pb = inflate.findViewById(R.id.pb_progress);
            ivUp.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            tvName.setText(StringUtils.nonNull(rankData.getName()));

            tvValue.setText(MoneyFormat.format(rankData.getValue()));
            //计算比例
            double max = data.get(0).getValue();
            // If the first value is zero, every bar is set to 0.
            if (max != 0) {
                // The cast truncates: 2 of 3 gives 66.66, which becomes 66.
                pb.setProgress((int) (rankData.getValue() / max * 100));
            } else {
                pb.setProgress(0);
            }

            // Only the first three positions get medal images, and their numeric rank text stays
            // hidden.
            if (i == 0) {
                ivUp.setImageResource(R.mipmap.numone);
            } else if (i == 1) {
                ivUp.setImageResource(R.mipmap.numtwo);
            } else if (i == 2) {
                ivUp.setImageResource(R.mipmap.numthree);
            } else {
                ivUp.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);

                // Ranks shown are 1-based, so index 3 displays "4".
                tvRank.setText(String.valueOf(i + 1));

                // The font asset is loaded again for each row past the third.
                Typeface mfont = Typeface.
                        createFromAsset(context.getResources().getAssets(), "fonts/ttf.TTF");
                tvRank.setSingleLine(true);
                tvRank.setEllipsize(TextUtils.TruncateAt.END);

                tvRank.setTypeface(null, Typeface.BOLD);
                tvRank.setTypeface(mfont);

            }
            // Rows are added in list order, so the display order follows the input order.
            content.addView(inflate);

        }
    }
}
