/*
 * Binds instrument booking entries into list rows and tracks which one the user picked. Each bind
 * first resets the row to an enabled, unselected look, then picks one of three states: tool
 * suspended, time slot taken, or bookable. Only bookable rows draw the select flag set through
 * selectItem. Clicks on the fr_btn child are registered, so the list's child-click listener
 * receives them.
 */
package com.drarotec.hmapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.InsListResponse;

import java.util.List;

public class InsOrderAdapter extends BaseQuickAdapter<InsListResponse.Data, BaseViewHolder> {

    public InsOrderAdapter(@Nullable List<InsListResponse.Data> data) {
        super(R.layout.item_ins_info, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InsListResponse.Data item) {
        helper.addOnClickListener(R.id.fr_btn);
        TextView tv_stop = helper.getView(R.id.tv_stop);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_code = helper.getView(R.id.tv_code);
        ImageView iv_select = helper.getView(R.id.iv_ins);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_status.setText(item.getToolFucstatusName());
        tv_code.setText(item.getToolCode());
        tv_name.setText(item.getToolName());
        LinearLayout rootView = helper.getView(R.id.ll_root);
        // The icon and enabled flag are reset on every bind because BaseQuickAdapter reuses row
        // views; a row disabled for a suspended tool would otherwise stay disabled when reused for
        // a bookable one.
        iv_select.setImageResource(R.mipmap.group_select);
        rootView.setEnabled(true);
        //工具状态  N :停用 不可预约
        if ("N".equals(item.getToolFucstatus())) {
            tv_stop.setVisibility(View.VISIBLE);
            tv_stop.setText("停用状态，不可预约");
            rootView.setEnabled(false);
            rootView.setBackground(mContext.getDrawable(R.drawable.bg_ins_stop));
        } else if ("N".equals(item.getFucType())) {
            //时间段已经被占用
            tv_stop.setVisibility(View.VISIBLE);
            tv_stop.setText("当前时段被占用，不可预约。");
            rootView.setEnabled(false);
            rootView.setBackground(mContext.getDrawable(R.drawable.bg_ins_stop));
        } else {
            tv_stop.setVisibility(View.GONE);
            // Only bookable rows show the selection, so a suspended or occupied row keeps the
            // plain icon even when its select flag is true.
            if (item.isSelect()) {
                iv_select.setImageResource(R.mipmap.group_select_click);
                rootView.setBackground(mContext.getDrawable(R.drawable.bg_ins_select));
            } else {
                rootView.setBackground(mContext.getDrawable(R.drawable.bg_ins_unselect));
            }
        }

    }

    /**
     * Sets the select flag on the item at postion and redraws the whole list. Other items keep
     * their flags, and an out-of-range postion throws from List.get.
     */
    public void selectItem(int postion, boolean select) {
        getData().get(postion).setSelect(select);
        notifyDataSetChanged();
    }
}
