/*
 * Binds each BackRecord row into the item_back_list layout for a BaseQuickAdapter list. convert
 * fills the text fields and then switches visibility, label and colours on the record's
 * rvi_status. It then tints the top connector by list position, and finally shows or hides the
 * date header from the row's isShowDate flag.
 */
package com.drarotec.hmapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BackRecord;

import java.util.List;

public class BackListAdapter extends BaseQuickAdapter<BackRecord.Data.Rows, BaseViewHolder> {

    public BackListAdapter(@Nullable List<BackRecord.Data.Rows> data) {
        super(R.layout.item_back_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BackRecord.Data.Rows rows) {

        LinearLayout ll_item3 = baseViewHolder.getView(R.id.ll_item3);
        LinearLayout ll_item4 = baseViewHolder.getView(R.id.ll_item4);
        TextView tv_status = baseViewHolder.getView(R.id.tv_status);
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        tv_type.setText(rows.getRvi_type());

        View view_top = baseViewHolder.getView(R.id.view_top);
        TextView tv_date = baseViewHolder.getView(R.id.tv_date);
        tv_date.setText(rows.getRvi_next());
        TextView tv_plan = baseViewHolder.getView(R.id.tv_plan);
        TextView tv_do = baseViewHolder.getView(R.id.tv_do);
        View view_circle = baseViewHolder.getView(R.id.view_circle);
        TextView tv_man = baseViewHolder.getView(R.id.tv_man);
        TextView tv_info = baseViewHolder.getView(R.id.tv_info);
        tv_plan.setText(rows.getRvi_title());
        tv_man.setText(rows.getRvi_empname());
        tv_info.setText(rows.getRvi_info());

        // Only the exact string "Y" takes this branch, so a null or any other status falls to the
        // else branch. Both branches set every visibility, label and colour they touch, so a
        // recycled holder never keeps the previous row's state for those views.
        if ("Y".equals(rows.getRvi_status())) {//是否回访
            ll_item4.setVisibility(View.VISIBLE);
            ll_item3.setVisibility(View.VISIBLE);
            tv_status.setText("已回");
            tv_do.setText(rows.getRvi_next() + "【" + rows.getRvi_empname() + "】执行");
            tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
        } else {
            ll_item4.setVisibility(View.GONE);
            ll_item3.setVisibility(View.GONE);
            tv_status.setText("未回");
            tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
        }
        // The first bound position gets the page background colour on view_top and every later
        // position gets green. The tv_date visibility set here is overwritten by the isShowDate
        // block below.
        if (baseViewHolder.getBindingAdapterPosition() == 0) {
            tv_date.setVisibility(View.VISIBLE);
            view_top.setBackgroundColor(mContext.getResources().getColor(R.color.mainbg));
        } else {
            view_top.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
        }
        // This block runs last, so isShowDate alone decides whether the date and its marker circle
        // appear. The flag is read from the record; the adapter never computes it.
        if (rows.isShowDate()) {
            tv_date.setVisibility(View.VISIBLE);
            view_circle.setVisibility(View.VISIBLE);
        } else {
            tv_date.setVisibility(View.GONE);
            view_circle.setVisibility(View.GONE);
        }
    }
}
