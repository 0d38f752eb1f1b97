/*
 * Shows a list of product order records, one row each, with the product name, a blue or grey box
 * for the row's isCheck flag and a grid of label/value cells. For each row, convert calls
 * bindProductFlow. That method pairs the labels from the product_buy_list string array with fields
 * of the record, then passes the pairs to fillFlowLayout, which lays them out in rows of two or
 * three columns. setItemChecked changes a record's flag and redraws only that row.
 */
package com.drarotec.hmapp.refactor2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderProductRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class HmcOrderProductAdapter extends BaseQuickAdapter<HmcOrderProductRes.PageDetail.PageData, BaseViewHolder> {

    public HmcOrderProductAdapter(@Nullable List<HmcOrderProductRes.PageDetail.PageData> data) {
        // Rows are inflated from item_select_product; the ids looked up in convert must exist in
        // that layout.
        super(R.layout.item_select_product, data);
    }

    private void fillFlowLayout(LinearLayout flowLayout, List<Triage.DataBean.RowsBean.ObjBean> dataList) {
        flowLayout.removeAllViews();
        // Large screens get three columns per row, others two.
        int count = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout linearLayout = null;
        for (int i = 0; i < dataList.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean bean = dataList.get(i);
            // A new horizontal row starts at every multiple of count, e.g. with count 3 at items
            // 0, 3 and 6.
            if (i == 0 || i % count == 0) {
                linearLayout = new LinearLayout(flowLayout.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View child = View.inflate(flowLayout.getContext(), R.layout.item_flow_singletext, null);
            // Zero width with weight 1 splits each row evenly among its count cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            child.setLayoutParams(layoutParams);
            TextView tvTitle = child.findViewById(R.id.tv_title);
            TextView tvContent = child.findViewById(R.id.tv_content);
            tvTitle.setText(bean.parCNNam);
            tvContent.setText(StringUtils.toDisplayText(bean.parVal));
            linearLayout.addView(child);
            // With 7 items and count 3 the last row holds one item (7 % 3 = 1), so j runs 1..2 and
            // adds two empty views of the same weight, keeping that cell as wide as those above
            // it.
            if (i == dataList.size() - 1 && dataList.size() % count != 0) {
                for (int j = dataList.size() % count; j < count; j++) {
                    // pad the incomplete last row so items keep their column width
                    View childLast = new View(flowLayout.getContext());
                    childLast.setLayoutParams(layoutParams);
                    linearLayout.addView(childLast);
                }
            }
            // The row is attached as soon as it is created; items added to it in later passes
            // still show because the same row object stays referenced.
            if (i == 0 || i % count == 0) {
                flowLayout.addView(linearLayout);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcOrderProductRes.PageDetail.PageData data) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        LinearLayout flowLayout = helper.getView(R.id.flow);
        tvNumber.setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.iv_select);
        tvName.setText(data.productname);
        bindProductFlow(mContext, data, flowLayout);
        if (data.isCheck) {
            imageView.setImageResource(R.mipmap.ic_blue_box);
        } else {
            imageView.setImageResource(R.mipmap.ic_grey_box);
        }
    }


    public final void bindProductFlow(Context context, HmcOrderProductRes.PageDetail.PageData data, LinearLayout flowLayout) {
        // The label array must have at least seven entries, or the fixed writes below throw
        // ArrayIndexOutOfBoundsException; any labels past the seventh get a null value.
        String[] leftArray = context.getResources().getStringArray(R.array.product_buy_list);
        String[] rightArray = new String[leftArray.length];
        rightArray[0] = data.ctp_date;
        rightArray[1] = data.ctp_zpt_num;
        rightArray[2] = data.ctp_subnum;
        rightArray[3] = data.adviser_name;
        rightArray[4] = data.doc_name;
        // The sixth label is always paired with an empty value, not a record field.
        rightArray[5] = "";
        rightArray[6] = data.ctp_remark;
        List<Triage.DataBean.RowsBean.ObjBean> dataList = new ArrayList<>();
        for (int i = 0; i < leftArray.length; i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = leftArray[i];
            bean.parVal = rightArray[i];
            dataList.add(bean);
        }
        fillFlowLayout(flowLayout, dataList);
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
    }

    /**
     * 设置选中数据
     *
     * @param position
     * @param ischeck
     */
    public void setItemChecked(int position, boolean ischeck) {
        // position must be a valid index into the adapter's data; notifyItemChanged makes convert
        // run again for that row, which swaps the box icon.
        getData().get(position).isCheck = ischeck;
        notifyItemChanged(position);
    }

    public interface OnItemClickListener {
    }
}
