/*
 * Renders report rows. Each row shows the creation time, a list of content names with degrees, a
 * list of their solution names with operations, and a marker when the report was created within
 * the last 24 hours.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ShadowReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShadowDemoAdapter extends BaseQuickAdapter<ShadowReport, BaseViewHolder> {

    public ShadowDemoAdapter(@Nullable List<ShadowReport> data) {
        super(R.layout.item_report_shadow, data);
    }

    /**
     * Converts a timestamp string in seconds into text. It uses the given pattern, or the default
     * full date-time pattern when the pattern is null or empty, and the device time zone applies.
     * Non-numeric input throws NumberFormatException.
     */
    public static String formatTime(String time, String pattern) {
        String tag = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
        SimpleDateFormat dateFormat = new SimpleDateFormat(tag, Locale.CHINA);
        Long times = Long.parseLong(time) * 1000;
        return dateFormat.format(new Date(times));
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShadowReport item) {
        TextView tv_result = helper.getView(R.id.tv_result);
        TextView tv_method = helper.getView(R.id.tv_method);
        ImageView iv_today = helper.getView(R.id.iv_today);

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(formatTime(item.getCreated_at() + "", ""));
        List<ShadowReport.ContentsBean> mContents = item.getContents();
        // Null contents clear both texts, so a recycled row shows nothing stale.
        if (item.getContents() != null) {
            String str_ret = "";
            String str_meth = "";
            for (int i = 0; i < mContents.size(); i++) {
                ShadowReport.ContentsBean mBean = mContents.get(i);
                String str = mBean.getName() + "(" + mBean.getDegree() + ")";
                // Each entry is prepended with a trailing comma, which reverses the order:
                // contents A(1) then B(2) give "B(2),A(1),".
                str_ret = str + "," + str_ret;
                List<ShadowReport.ContentsBean.SolutionsBean> mSolutions = mBean.getSolutions();
                if (mSolutions != null && mSolutions.size() > 0) {
                    for (int j = 0; j < mSolutions.size(); j++) {
                        ShadowReport.ContentsBean.SolutionsBean mSol = mSolutions.get(j);
                        String st = mSol.getName() + "(" + mSol.getOperations() + ")";
                        // Solutions from all contents are collected the same way into one reversed
                        // list.
                        str_meth = st + "," + str_meth;
                    }
                }
            }
            tv_result.setText(str_ret);
            tv_method.setText(str_meth);
        } else {
            tv_result.setText("");
            tv_method.setText("");
        }
        // Seconds since creation. Any value up to 86400 shows the marker, including future
        // timestamps, which give a negative value.
        long isToday = currentSeconds() - item.getCreated_at();
        if (isToday <= 24 * 3600) {
            iv_today.setVisibility(View.VISIBLE);
        } else {
            iv_today.setVisibility(View.GONE);
        }
    }
}
