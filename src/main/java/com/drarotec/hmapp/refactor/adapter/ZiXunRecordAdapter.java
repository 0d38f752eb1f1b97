/*
 * Binds record rows into a list. A CallType of "XC" shows the "顾问" label with Emp2Name and blue
 * styling; any other value shows "受理人" with Emp1Name and green. tv_type gets its text from
 * CtfStateName and its colors from matching that name against a fixed set of state names. The
 * remark block appears only when a remark exists, and tv_remark is registered as a child click for
 * the host's listener.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.ZiXunRecordBean;

import java.util.List;

public class ZiXunRecordAdapter extends BaseQuickAdapter<ZiXunRecordBean.Data.Rows, BaseViewHolder> {

    public String placeholder = "";

    public ZiXunRecordAdapter(@Nullable List<ZiXunRecordBean.Data.Rows> data) {
        super(R.layout.item_dw_zixun, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ZiXunRecordBean.Data.Rows item) {
        // Registered on every bind, so the host's item-child click listener gets clicks on
        // tv_remark. The view is hidden when there is no remark, so no click comes from it then.
        helper.addOnClickListener(R.id.tv_remark);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_empname = helper.getView(R.id.tv_empname);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        LinearLayout scrollView = helper.getView(R.id.scrollView);
        // The literal is on the left, so a null CallType goes to the else branch instead of
        // throwing.
        if ("XC".equals(item.getCallType())) {
            tv_empname.setText("顾问");
            tv_name.setText(item.getEmp2Name());
            // tv_status and tv_content share one color scheme, so both are restyled together in
            // each branch.
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
            tv_content.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else {
            tv_empname.setText("受理人");
            tv_name.setText(item.getEmp1Name());
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_green_5));
            tv_content.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_green_5));

        }
        // The status text always comes from CallTypeName; the branch above changes only the label,
        // the name and the colors.
        tv_status.setText(item.getCallTypeName());
        tv_type.setText(item.getCtfStateName());

        // Each branch sets both the text color and the background because rows are recycled. "未成交"
        // and "已撤销" share yellow, "已拒绝" and "未上门" share red, "新单" and "已上门" share green, and "成交"
        // uses blue.
        if ("未成交".equals(item.getCtfStateName())) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("成交".equals(item.getCtfStateName())) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else if ("待审核".equals(item.getCtfStateName())) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorBlueGreen));
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_green_5));
        } else if ("已撤销".equals(item.getCtfStateName())) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("已拒绝".equals(item.getCtfStateName())) {
            // The red states use a separate label drawable through setBackgroundResource instead
            // of a drawable from getDrawable.
            tv_type.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("新单".equals(item.getCtfStateName())) {
            tv_type.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("已上门".equals(item.getCtfStateName())) {
            tv_type.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("未上门".equals(item.getCtfStateName())) {
            tv_type.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        tv_content.setText(item.getCtfTypeName());
        tv_time.setText(item.getCtfTime());
        // A null or empty remark hides both tv_remark and its scrollView container, so the row
        // takes no space for an empty remark.
        if (!TextUtils.isEmpty(item.getRemark())) {
            tv_remark.setText(item.getRemark());
            tv_remark.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            tv_remark.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }
}
