/*
 * Lists a customer's phone entries. convert turns each HmcCusPhoneRes into five title/value pairs
 * and passes them to fillFlowLayout, which lays them out as a grid of equal-width cells inside the
 * row's flow container. The grid has two columns, or three when DisplayUtils2 reports a large
 * screen.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcCusPhoneRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class HmcCusPhoneAdapter extends BaseQuickAdapter<HmcCusPhoneRes, BaseViewHolder> {


    public HmcCusPhoneAdapter(@Nullable List<HmcCusPhoneRes> data) {
        super(R.layout.item_cus_phone, data);
    }

    /**
     * Clears the container first, so calling it again for a recycled row replaces the old cells
     * instead of appending to them. An empty list leaves the container empty.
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
            // 每num个item为一行
            if (i == 0 || i % num == 0) {
                // A new row starts at every index that is a multiple of num. With 5 items and 2
                // columns, rows start at 0, 2 and 4.
                llRow = new LinearLayout(linearLayout.getContext());
                llRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

            }
            View item = View.inflate(linearLayout.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            TextView tvContent = item.findViewById(R.id.tv_content);
            // A width of 0 with weight 1 splits each row evenly among the views it holds.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            item.setLayoutParams(params);


            tvTitle.setText(triageItem.parCNNam);
            tvContent.setText(StringUtils.nullSafe(triageItem.parVal));//处理空的情况
            // Subclasses can override fillFlowItem to change a cell after its default title and
            // content are set.
            fillFlowItem(i, item, triageItem);
            llRow.addView(item);
            // Fillers complete the row, so with 3 per row a lone last cell keeps a third of the
            // width.
            if (i == list.size() - 1 && list.size() % num != 0) {
                if (DisplayUtils2.isLargeScreen()) {
                    // Example with 3 columns and 5 items: 5 % 3 = 2, so k runs once and one empty
                    // view pads the last row. On a two-column screen no padding is added.
                    for (int k = list.size() % num; k < num; k++) {
                        //添加空view填充
                        View empty = new View(linearLayout.getContext());
                        empty.setLayoutParams(params);
                        llRow.addView(empty);
                    }
                }
            }
            if (i == 0 || i % num == 0) {
                // The row is attached when it is created, and later cells are added to it while it
                // is already in the container.
                linearLayout.addView(llRow);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcCusPhoneRes item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCustomerNum = helper.getView(R.id.tv_customer_number);
        LinearLayout llContent = helper.getView(R.id.flow);


        tvName.setText(StringUtils.nullSafe(item.ctm_name));
        tvCustomerNum.setText("客户卡号:" + StringUtils.nullSafe(item.ctm_code));

        List<HmcFlowItemParams> list = new ArrayList<>();
        list.add(new HmcFlowItemParams("号　　码 ",StringUtils.nullSafe(item.h_TelData_show)));
        list.add(new HmcFlowItemParams("关　　系 ",StringUtils.nullSafe(item.h_TelRelationName)));
        // A category of 0 shows mobile; any other value shows fixed line.
        list.add(new HmcFlowItemParams("电话类型 ",item.h_TelCategory==0?"手机":"固话"));
        list.add(new HmcFlowItemParams("默认号码 ",item.h_TelDefault?"是":"否"));
        list.add(new HmcFlowItemParams("备　　注 ",StringUtils.nullSafe(item.remark)));

        // The pairs are copied into ObjBean objects because fillFlowLayout takes that type.
        List<Triage.DataBean.RowsBean.ObjBean> pList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean product = new Triage.DataBean.RowsBean.ObjBean();
            product.parCNNam = list.get(i).getTitle();
            product.parVal = list.get(i).getValue();
            pList.add(product);
        }
        fillFlowLayout(llContent, pList);

    }

    public void fillFlowItem(int i, View item, Triage.DataBean.RowsBean.ObjBean triageItem) {
        TextView tvContent = item.findViewById(R.id.tv_content);
        tvContent.setText(StringUtils.nullSafe(triageItem.parVal));
    }
}
