/*
 * Binds the left-hand employee menu, where each row shows empName and the item's checked flag
 * decides whether it looks selected.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.List;

public class HmcLeftEmpAdapter extends BaseQuickAdapter<NewConsultBean.DataBean, BaseViewHolder> {

    public int selectedPosition = 0;//选中的位置

    public HmcLeftEmpAdapter(@Nullable List<NewConsultBean.DataBean> data) {
        super(R.layout.item_menu, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewConsultBean.DataBean item) {
        View tvLine = helper.getView(R.id.v_select);
        TextView tvContent = (TextView) helper.getView(R.id.item_name);
        tvContent.setText(item.empName);
        // Selected rows show the indicator line, a white background and bold black text. Other
        // rows hide the line with INVISIBLE, which keeps its space so the text does not shift, and
        // use the main background with grey normal text.
        if (item.checked) {
            tvLine.setVisibility(View.VISIBLE);
            tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            tvLine.setVisibility(View.INVISIBLE);
            tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.mainbg));
            tvContent.setTextColor(mContext.getResources().getColor(R.color.c_666666));
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
