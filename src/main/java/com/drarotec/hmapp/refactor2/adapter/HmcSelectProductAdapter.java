/*
 * Binds product rows for a selection list, where each row shows a name, a checkbox icon and a grid
 * of label/value cells. The type field decides which fields of HmcSelectProductRes feed the row: 0
 * reads the nested other object, 1 reads the zpt fields, and any other value reads the ctp fields.
 * Each show*Flow method pairs the labels from a string-array resource with values by index,
 * building ObjBean pairs. populateFlow then lays those pairs out in rows of two or three
 * equal-width cells. Checked state is kept on each item, and setItemChecked refreshes the row that
 * changed.
 */
package com.drarotec.hmapp.refactor2.adapter;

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
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectProductRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

/**
 * 选择产品的适配器
 */
public class HmcSelectProductAdapter extends BaseQuickAdapter<HmcSelectProductRes, BaseViewHolder> {

    /**
     * Selects the field set that convert uses. It defaults to 0, so the one-argument constructor
     * renders the other fields. Changing it through setType does not rebind rows that are already
     * shown.
     */
    public int type;

    public HmcSelectProductAdapter(@Nullable List<HmcSelectProductRes> data) {
        super(R.layout.item_select_product, data);
    }

    public HmcSelectProductAdapter(@Nullable List<HmcSelectProductRes> data, int type) {
        this(data);
        this.type = type;
    }


    /**
     * 填充控件
     */
    private void populateFlow(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> parsingBeanList) {
        // The flow is cleared first because row views are recycled, so cells from a previous item
        // would otherwise remain.
        flow.removeAllViews();
        // Sets the number of cells per row: three on large screens and two otherwise.
        int count = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout layout = null;
        for (int i = 0; i < parsingBeanList.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean parsingBean = parsingBeanList.get(i);
            // A new horizontal row starts at every multiple of count. For example, with count 2,
            // items 0, 2 and 4 each open a row. The i == 0 test is already covered by i % count ==
            // 0.
            if (i == 0 || i % count == 0) {
                layout = new LinearLayout(flow.getContext());
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View view = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            // A width of 0 with weight 1 splits each row's width equally among its cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_title.setText(parsingBean.parCNNam);
            tv_content.setText(StringUtils.toDisplayText(parsingBean.parVal));
            layout.addView(view);
            // On large screens only, blank views with the same weight follow the last item when
            // the size is not a multiple of count. For example, seven items with count 3 end in
            // one cell plus two spacers.
            if (i == parsingBeanList.size() - 1 && parsingBeanList.size() % count != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = parsingBeanList.size() % count; k < count; k++) {
                    View spacer = new View(flow.getContext());
                    // The spacers reuse the last cell's params, so they take the same weight and
                    // keep the final cell as wide as the cells above it.
                    spacer.setLayoutParams(layoutParams);
                    layout.addView(spacer);
                }
            }
            // The row is added to flow only when it is created. Later cells go into the same row
            // object, which is already attached.
            if (i == 0 || i % count == 0) {
                flow.addView(layout);
            }
        }
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcSelectProductRes item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        LinearLayout flow = helper.getView(R.id.flow);
        tvNumber.setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.iv_select);
        if (type == 0) {//其它
            tvName.setText(item.other.pdt_name);
            showOtherFlow(mContext, item, flow);
        } else if (type == 1) {
            tvName.setText(item.zpt_name);
            showZptFlow(mContext, item, flow);
        } else {
            tvName.setText(item.ctp_zpt_name);
            showCtpFlow(mContext, item, flow);
        }

        if (item.isCheck()) {
            imageView.setImageResource(R.mipmap.ic_blue_box);
        } else {
            imageView.setImageResource(R.mipmap.ic_grey_box);
        }

    }

    public final void showCtpFlow(Context mContext, HmcSelectProductRes dataBean, LinearLayout flow) {
        // The product_buy_list array must hold at least seven labels, or the assignments below
        // throw. Any labels after the seventh are paired with null values.
        String[] title = mContext.getResources().getStringArray(R.array.product_buy_list);
        String[] content = new String[title.length];
        content[0] = dataBean.ctp_date;
        content[1] = dataBean.ctp_zpt_num;
        content[2] = dataBean.ctp_subnum;
        content[3] = dataBean.ctp_empId1_name;
        content[4] = dataBean.ctp_empId3_name;
        content[5] = dataBean.ctp_status_name;
        content[6] = dataBean.ctp_remark;
        List<Triage.DataBean.RowsBean.ObjBean> parsingBeanList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            Triage.DataBean.RowsBean.ObjBean parsingBean = new Triage.DataBean.RowsBean.ObjBean();
            parsingBean.parCNNam = title[i];
            parsingBean.parVal = content[i];
            parsingBeanList.add(parsingBean);
        }
        populateFlow(flow, parsingBeanList);
    }

    public final void showZptFlow(Context mContext, HmcSelectProductRes data, LinearLayout flow) {
        // The product_no_buy_list array needs at least five labels. Any extra labels are paired
        // with null values.
        String[] title = mContext.getResources().getStringArray(R.array.product_no_buy_list);
        String[] content = new String[title.length];
        content[0] = data.zpt_code;
        content[1] = data.zpt_price;
        content[2] = data.zpt_type_name;
        content[3] = data.zpt_status;
        content[4] = data.zpt_remark;
        List<Triage.DataBean.RowsBean.ObjBean> parsingBeanList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            Triage.DataBean.RowsBean.ObjBean parsingBean = new Triage.DataBean.RowsBean.ObjBean();
            parsingBean.parCNNam = title[i];
            parsingBean.parVal = content[i];
            parsingBeanList.add(parsingBean);
        }
        populateFlow(flow, parsingBeanList);
    }

    public final void showOtherFlow(Context mContext, HmcSelectProductRes dataBean, LinearLayout flow) {
        // Requires dataBean.other to be non-null. The product_zx_list array needs at least three
        // labels, and only the first three values are filled.
        String[] title = mContext.getResources().getStringArray(R.array.product_zx_list);
        String[] content = new String[title.length];
        content[0] = dataBean.other.pdt_dept_name;
        content[1] = dataBean.other.pdt_mtype_name;
        // The third value defaults to 否 and becomes 是 only when pdt_ismajor is Boolean.TRUE, so a
        // null flag also shows 否.
        content[2] = "否";
        if (dataBean.other.pdt_ismajor != null && dataBean.other.pdt_ismajor) {
            content[2] = "是";
        }
        List<Triage.DataBean.RowsBean.ObjBean> parsingBeanList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            Triage.DataBean.RowsBean.ObjBean parsingBean = new Triage.DataBean.RowsBean.ObjBean();
            parsingBean.parCNNam = title[i];
            parsingBean.parVal = content[i];
            parsingBeanList.add(parsingBean);
        }
        populateFlow(flow, parsingBeanList);
    }


    public void setOnClickListener(OnProductClickListener onClickListener) {

    }

    /**
     * 选择type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the flag on the item and rebinds only that row, so convert redraws its box icon. The
     * position must be a valid index into getData().
     */
    public void setItemChecked(int position, boolean isChecked) {
        HmcSelectProductRes item = getData().get(position);
        item.setCheck(isChecked);
        notifyItemChanged(position);
    }

    public interface OnProductClickListener {

    }
}
