/*
 * Shows one card per employee score entry in a RecyclerView: the score, three money and deal-count
 * pairs, an avatar chosen by sex, the name, and a bubble progress view with a "+N" badge for the
 * percentage above the sprint goal. Rows are appended with addItems or dropped with clearItems,
 * and each call rebinds the whole list. The context is captured in onCreateViewHolder.
 * formatValueHtml and the avatar click use it later, and the click opens
 * PersonalTransactionDetailActivity for the row's employee code.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.PersonalTransactionDetailActivity;
import com.drarotec.hmapp.bean.HealthDealAllBean;
import com.drarotec.hmapp.ui.HealthBubbleProgressView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class HealthScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HealthDealAllBean.DataBean.List2Bean> items = new ArrayList<>();
    public Context context;

    /**
     * Static accessor used by the anonymous click listener below. It returns the context from the
     * most recent onCreateViewHolder, which is null until the first holder is created.
     */
    public static Context getContext(HealthScoreAdapter adapter) {
        return adapter.context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each entry twice.
     */
    public void addItems(List<HealthDealAllBean.DataBean.List2Bean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because formatValueHtml reads it. Binding always follows
        // holder creation, so it is set before any bind.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_health_score, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds HTML with the value in a text colour that depends on dark mode, followed by a grey
     * "单" suffix. Both branches put two spaces between the value and the suffix.
     */
    public final String formatValueHtml(String value) {
        boolean isDark = DisplayUtils2.isDarkMode(context);
        if (isDark) {
            return "<font color=\"#D5D5D5\">" + value + "</font>  <font color=\"#959595\">单</font>";
        }
        return "<font color=\"#333333\">" + value + "</font> " + " <font color=\"#959595\">单</font>";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HealthDealAllBean.DataBean.List2Bean item = items.get(position);
        // This local name shadows the items field. Within this method, items is the holder and the
        // list is reached only through item.
        ViewHolder items = (ViewHolder) holder;
        items.tvScore.setText(StringUtils.nullToEmpty(item.score));
        items.tvFirstMoney.setText(StringUtils.nullToEmpty(item.fstMoney));
        items.tvSecondMoney.setText(StringUtils.nullToEmpty(item.fidMoney));
        items.tvThirdMoney.setText(StringUtils.nullToEmpty(item.thrMoney));
        items.tvFirstNum.setText(Html.fromHtml(formatValueHtml(item.fstDealNum + "")));
        items.tvSecondNum.setText(Html.fromHtml(formatValueHtml(item.fidDealNum + "")));
        items.tvThirdNum.setText(Html.fromHtml(formatValueHtml(item.thrDealNum + "")));
        // Only the exact string "M" selects the male avatar. Null, empty or any other value falls
        // to the female one.
        if (!TextUtils.isEmpty(item.empSex) && TextUtils.equals("M", item.empSex)) {
            items.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            items.ivHead.setImageResource(R.mipmap.head_female);
        }
        items.tvName.setText(item.empName);
        // The listener is set again on each bind, so a recycled holder opens the employee of the
        // row it currently shows.
        items.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalTransactionDetailActivity.start(getContext(HealthScoreAdapter.this), item.empCode);
            }
        });
        // With no sprint goal the badge is hidden and setProgressData is not called, so the
        // progress view keeps whatever data it had before.
        if (TextUtils.isEmpty(item.sprintGoal)) {
            items.tvAddScore.setVisibility(View.GONE);
        } else {
            HealthBubbleProgressView.ProgressData data = new
                    HealthBubbleProgressView.ProgressData(item.minimumGoal, item.sprintGoal, item.holeMoney);
            // parseFloat throws NumberFormatException if sprintGoal is not numeric. The same
            // applies to holeMoney below.
            float startPoint = Float.parseFloat(item.sprintGoal);
            String holeMoney = item.holeMoney;
            if (!TextUtils.isEmpty(holeMoney)) {
                float value = Float.parseFloat(holeMoney);
                // A goal of zero or less would make the percentage divide by zero or flip its
                // sign, so the badge is hidden in that case.
                if (startPoint > 0) {
                    // Percentage above the sprint goal
                    int add = Math.round((value - startPoint) * 100 / startPoint);
                    if (add > 0) {
                        items.tvAddScore.setText("+" + add);
                        items.tvAddScore.setVisibility(View.VISIBLE);
                    } else {
                        items.tvAddScore.setVisibility(View.GONE);
                    }
                } else
                    items.tvAddScore.setVisibility(View.GONE);
            } else {
                items.tvAddScore.setVisibility(View.GONE);
            }
            // The progress data is applied whenever a sprint goal exists, even when holeMoney is
            // empty and the badge is hidden.
            items.bubbleProgressView.setProgressData(data);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type makes RecyclerView reuse a holder only for the same
        // position, so onCreateViewHolder runs once per distinct position.
        return position;
    }

    /**
     * The fields are package-private so the generated ViewBinder in this package can assign them
     * during ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_add_score)
        TextView tvAddScore;
        @BindView(R.id.tv_first_money)
        TextView tvFirstMoney;
        @BindView(R.id.tv_first_num)
        TextView tvFirstNum;
        @BindView(R.id.tv_second_money)
        TextView tvSecondMoney;
        @BindView(R.id.tv_second_num)
        TextView tvSecondNum;
        @BindView(R.id.tv_third_money)
        TextView tvThirdMoney;
        @BindView(R.id.tv_third_num)
        TextView tvThirdNum;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.bubble_progress)
        HealthBubbleProgressView bubbleProgressView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
