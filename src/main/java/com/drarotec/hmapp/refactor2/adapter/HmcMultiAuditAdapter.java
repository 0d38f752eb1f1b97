/*
 * Lists the approval steps of a request, one row per employee level. Level 0 is the applicant step
 * and shows the current time; every other level is an approver step. Each row joins its employee
 * names with spaces. When that text wraps past two lines it collapses to two, and an expand toggle
 * appears. convert resets the content to unlimited lines and the toggle to its collapsed label,
 * then posts bindExpandToggle so the line count is read after layout. The static helpers keep no
 * state, and the toggle's current label decides which way it switches.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcMultiEmpBean;

import java.util.List;

import unnamed.DateUtils;

public class HmcMultiAuditAdapter extends BaseQuickAdapter<HmcMultiEmpBean, BaseViewHolder> {

    public HmcMultiAuditAdapter(@Nullable List<HmcMultiEmpBean> data) {
        super(R.layout.item_multi_discount, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcMultiEmpBean item) {
        TextView tvAuditTitle = helper.getView(R.id.tv_apply_title);
        ImageView ivAuditStatus = helper.getView(R.id.iv_audit);
        TextView tvContent = helper.getView(R.id.tv_audit);
        TextView tvDate = helper.getView(R.id.tv_date);
        LinearLayout llLooMore = helper.getView(R.id.ll_expand);
        TextView tvLookMore = helper.getView(R.id.tv_expand);
        ImageView ivMore = helper.getView(R.id.iv_arrow);

        View line = helper.getView(R.id.v_line);
        // Only level 0 shows a date. The date is the device's current time at bind time, not a
        // value taken from the bean.
        if (item.getEmpLevel() == 0) {
            tvDate.setVisibility(View.VISIBLE);
            ivAuditStatus.setImageResource(R.mipmap.icon_auditing);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
            tvDate.setText("申请时间:" + DateUtils.nowDateTime());
            tvAuditTitle.setText("申请中");
            tvAuditTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellow));
        } else {
            tvDate.setVisibility(View.GONE);
            ivAuditStatus.setImageResource(R.mipmap.icon_wait_audit);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorText));
            tvAuditTitle.setText("审批（或签）");
            tvAuditTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextCommon));
        }
        // The name list must not be null, since String.join throws on a null collection.
        tvContent.setText(String.join(" ", item.getEmpNameList()));
        // A recycled view may still be capped at two lines. Without this reset, getLineCount would
        // report at most two, and the toggle would never appear.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvLookMore.setText("查看更多");
        ivMore.setRotation(0);
        // Posting defers the measurement until the text view has been laid out, because before
        // layout getLineCount returns 0.
        tvContent.post(() -> bindExpandToggle(tvContent, llLooMore, tvLookMore, ivMore));
    }

    // 统一方法：绑定展开按钮逻辑和默认收起状态
    public static void bindExpandToggle(TextView tvContent, LinearLayout llExpand, TextView tvExpand, ImageView ivArrow) {
        int lines = tvContent.getLineCount();
        // For example, names that wrap to three lines are cut to two and the toggle is shown,
        // while two lines or fewer hide it.
        if (lines > 2) {
            llExpand.setVisibility(View.VISIBLE);
            tvContent.setMaxLines(2); // 默认收起
            // A new listener replaces any earlier one on every bind, so recycled rows do not keep
            // a previous row's views.
            llExpand.setOnClickListener(v -> toggleExpand(tvExpand, ivArrow, tvContent, v));
        } else {
            llExpand.setVisibility(View.GONE);
        }
    }

    public static void toggleExpand(TextView tvExpand, ImageView ivArrow, TextView tvContent, View view) {
        // The label text doubles as the state. If the collapsed label text changes here or in
        // convert, the toggle stops switching direction correctly.
        String text = tvExpand.getText().toString();
        if (text.equals("查看更多")) {
            ivArrow.setRotation(180);
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvExpand.setText("收起");
        } else {
            ivArrow.setRotation(0);
            tvContent.setMaxLines(2);
            tvExpand.setText("查看更多");
        }
    }
}
