/*
 * Binds each HomeDwHeadData.DataBean to a statistic tile with a name, a number with its unit, a
 * ratio followed by its preUnit, and a caption. convert runs on every bind, including on reused
 * holders. For that reason the caption, ratio, number and unit visibility are set on both
 * branches.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HomeDwHeadData;

import java.util.List;

public class DianWanHomeAdapter extends BaseQuickAdapter<HomeDwHeadData.DataBean, BaseViewHolder> {
    public DianWanHomeAdapter(@Nullable List<HomeDwHeadData.DataBean> data) {
        super(R.layout.item_today_dianwan, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeDwHeadData.DataBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNum = holder.getView(R.id.tv_number);
        TextView tvChangeData = holder.getView(R.id.tv_change_data);
        TextView tvYesterday = holder.getView(R.id.tv_yesterday);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        String name = item.getName();
        // Only this one name changes the caption. Other names keep the layout's caption.
        if (tvYesterday.getTag(R.id.tv_yesterday) == null) {
            tvYesterday.setTag(R.id.tv_yesterday, tvYesterday.getText());
        }
        if ("已回访/需回访".equals(name)) {
            tvYesterday.setText("完成率");
        } else {
            tvYesterday.setText((CharSequence) tvYesterday.getTag(R.id.tv_yesterday));
        }
        // The ratio is shown with preUnit directly after it. An empty ratio clears the text.
        if (!TextUtils.isEmpty(item.getRatio())) {
            tvChangeData.setText(item.getRatio() + item.getPreUnit());
        } else {
            tvChangeData.setText("");
        }
        tvName.setText(item.getName());
        // The unit view is shown only when there is a number.
        if (!TextUtils.isEmpty(item.getNum())) {
            tvNum.setText(item.getNum());
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            tvNum.setText("");
            tvUnit.setVisibility(View.GONE);
        }
        // An empty or missing unit leaves the view's current text in place, which on a reused
        // holder is whatever unit the previous item set.
        if (!TextUtils.isEmpty(item.getUnit())) {
            tvUnit.setText(item.getUnit());
        }
    }

}
