/*
 * Binds per-employee health score rows with the score, three money tiers with their deal counts,
 * and an avatar chosen by sex. Each row also has a bubble progress of total money against the
 * minimum and sprint goals, and a "+N" label showing how far the total exceeds the sprint goal.
 * Deal counts are shown from HTML snippets built by formatDealNum, colored for dark or light mode.
 * Tapping the avatar opens PersonalTransactionDetailActivity for the row's employee code.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.PersonalTransactionDetailActivity;
import com.drarotec.hmapp.bean.HealthDealAllBean;
import com.drarotec.hmapp.ui.HealthBubbleProgressView;

import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class NewHealthScoreAdapter extends BaseQuickAdapter<HealthDealAllBean.DataBean.List2Bean, BaseViewHolder> {

    public NewHealthScoreAdapter(@Nullable List<HealthDealAllBean.DataBean.List2Bean> data) {
        super(R.layout.item_health_score, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HealthDealAllBean.DataBean.List2Bean item) {

        TextView tv_score = helper.getView(R.id.tv_score);
        TextView tv_add_score = helper.getView(R.id.tv_add_score);
        TextView tv_first_money = helper.getView(R.id.tv_first_money);
        TextView tv_first_num = helper.getView(R.id.tv_first_num);
        TextView tv_second_money = helper.getView(R.id.tv_second_money);
        TextView tv_second_num = helper.getView(R.id.tv_second_num);
        TextView tv_third_money = helper.getView(R.id.tv_third_money);
        TextView tv_third_num = helper.getView(R.id.tv_third_num);
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        HealthBubbleProgressView bubbleProgress = helper.getView(R.id.bubble_progress);

        //默认隐藏上升百分比
        tv_add_score.setVisibility(View.GONE);
        tv_score.setText(StringUtils.toText(item.score));
        tv_first_money.setText(StringUtils.toText(item.fstMoney));
        tv_second_money.setText(StringUtils.toText(item.fidMoney));
        tv_third_money.setText(StringUtils.toText(item.thrMoney));

        // Concatenating with "" turns each count into text, which is wrapped in font tags and
        // parsed with Html.fromHtml for the two colors.
        tv_first_num.setText(Html.fromHtml(formatDealNum(item.fstDealNum + "", mContext)));
        tv_second_num.setText(Html.fromHtml(formatDealNum(item.fidDealNum + "", mContext)));
        tv_third_num.setText(Html.fromHtml(formatDealNum(item.thrDealNum + "", mContext)));
        // Only "M" picks the male avatar; empty, null or any other value falls back to the female
        // one.
        if (!TextUtils.isEmpty(item.empSex) && TextUtils.equals("M", item.empSex)) {
            iv_head.setImageResource(R.mipmap.head_male);
        } else {
            iv_head.setImageResource(R.mipmap.head_female);
        }
        // 姓名
        tv_name.setText(item.empName);
        // The listener is set again on every bind, so a reused row opens the employee it currently
        // shows.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalTransactionDetailActivity.start(mContext, item.empCode);
            }
        });

        //圆圈进度条
        bubbleProgress.setProgressData(new HealthBubbleProgressView.ProgressData(item.minimumGoal, item.sprintGoal, item.holeMoney));
        //百分比初始化

        String sprintGoal = item.sprintGoal;
        String holeMoeny = item.holeMoney;
        // The label shows round((hole - sprint) * 100 / sprint). With sprint 1000 and hole 1250
        // this gives 25 and shows "+25"; a hole at or below sprint gives 0 or less, and the label
        // stays hidden from the reset above. A non-numeric string makes parseFloat throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(sprintGoal)) {
            float sprint = Float.parseFloat(sprintGoal);

            if (!TextUtils.isEmpty(holeMoeny)) {
                float hole = Float.parseFloat(holeMoeny);
                // A sprint goal of zero or less is skipped, which keeps the division from dividing
                // by zero.
                if (sprint > 0) {
                    int num = Math.round((hole - sprint) * 100 / sprint);
                    if (num > 0) {
                        //添加加号
                        tv_add_score.setText("+" + num);
                        tv_add_score.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Wraps a deal count in a font tag, light gray in dark mode and dark gray otherwise, followed
     * by 单 in a fixed mid gray.
     */
    public final String formatDealNum(String num, Context context) {
        if (DisplayUtils2.isDarkMode(context)) {
            return "<font color=\"#D5D5D5\">" + num + "</font>  <font color=\"#959595\">单</font>";
        } else {
            return "<font color=\"#333333\">" + num + "</font>  <font color=\"#959595\">单</font>";
        }
    }
}
