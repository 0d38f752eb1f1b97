/*
 * Shows the items of a package being edited. convert pairs labels from the meal_edit_count string
 * array with seven fields of a NewProjectShopItemBean, then lays them out through fillFlowLayout
 * as a grid of two columns, or three on large screens. The value in cell index 3 is coloured
 * orange.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class HmcEditMealCountAdapter extends BaseQuickAdapter<NewProjectShopItemBean, BaseViewHolder> {

    public HmcEditMealCountAdapter(@Nullable List<NewProjectShopItemBean> data) {
        super(R.layout.item_hmc_meal_edit_count, data);
    }

    /**
     * Clears the container and rebuilds it, so each bind replaces the previous cells. A row starts
     * at every multiple of num and is added to the container right away.
     */
    public void fillFlowLayout(LinearLayout linearLayout, List<Triage.DataBean.RowsBean.ObjBean> list) {
        linearLayout.removeAllViews();
        int num = 2;
        if (DisplayUtils2.isLargeScreen()) {
            num = 3;
        }
        LinearLayout llRow = null;
        for (int i = 0; i < list.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean triageItem = list.get(i);
            if (i == 0 || i % num == 0) {
                llRow = new LinearLayout(linearLayout.getContext());
                llRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

            }
            View item = View.inflate(linearLayout.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            TextView tvContent = item.findViewById(R.id.tv_content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            item.setLayoutParams(params);
            tvTitle.setText(triageItem.parCNNam);
            tvContent.setText(StringUtils.nullSafe(triageItem.parVal));//处理空的情况

            // Index 3 holds ctp_account from convert, so that value is the one drawn in orange.
            if (i == 3) {
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange));
            } else {
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.colorText));
            }
            llRow.addView(item);
            if (i == list.size() - 1 && list.size() % num != 0) {
                if (DisplayUtils2.isLargeScreen()) {
                    // Large-screen padding: 7 items give 7 % 3 = 1, so k = 1 and 2 add two empty
                    // views and the last cell stays one third wide. With 2 columns the lone
                    // seventh cell is not padded.
                    for (int k = list.size() % num; k < num; k++) {
                        View empty = new View(linearLayout.getContext());
                        empty.setLayoutParams(params);
                        llRow.addView(empty);
                    }
                }
            }
            if (i == 0 || i % num == 0) {
                linearLayout.addView(llRow);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewProjectShopItemBean item) {
        LinearLayout llContent = helper.getView(R.id.flow);
        TextView tvName = helper.getView(R.id.tv_name);
        // flowValue is sized from the array, but only indices 0 to 6 are written. The array
        // therefore needs at least seven entries, and any further entries get null values.
        String[] flowItem = mContext.getResources().getStringArray(R.array.meal_edit_count);
        String[] flowValue = new String[flowItem.length];
        flowValue[0] = item.zpt_code;
        flowValue[1] = item.ctp_price;
        flowValue[2] = item.ctp_num;
        flowValue[3] = item.ctp_account;
        // The discount is shown as a percentage; for example, 90 becomes "90%".
        flowValue[4] = item.ctp_disaccount + "%";
        // Available stock is filled only for type SAL; other types get an empty string.
        if ("SAL".equals(item.zpt_type)) {
            flowValue[5] = item.stk_availableNum;
        } else {
            flowValue[5] = "";
        }
        flowValue[6] = item.ctp_ptName;

        tvName.setText(item.ctp_zpt_name);

        List<Triage.DataBean.RowsBean.ObjBean> pList = new ArrayList<>();
        for (int i = 0; i < flowItem.length; i++) {
            Triage.DataBean.RowsBean.ObjBean product = new Triage.DataBean.RowsBean.ObjBean();
            product.parCNNam = flowItem[i];
            product.parVal = flowValue[i];
            pList.add(product);
        }
        fillFlowLayout(llContent, pList);

    }
}
