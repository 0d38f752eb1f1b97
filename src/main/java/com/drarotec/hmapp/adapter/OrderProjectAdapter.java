/*
 * Shows order projects in a list, one item_yy_project row per OrderProject.DataBean in items.
 * getView reuses or inflates a row and writes the name, remark, remaining count and checkbox
 * state. It then pairs the five labels with values taken from the bean, wraps each pair in an
 * ObjBean and hands them to addItemsToFlow. addItemsToFlow rebuilds the row's flow container as a
 * grid of equal-width cells. items is public and is also returned by getItems, and getCount reads
 * its size on every call.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OrderProject;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class OrderProjectAdapter extends BaseAdapter {

    public List<OrderProject.DataBean> items = new ArrayList<>();

    /**
     * getView fills content[i] to match labels[i], so reordering one array without the other puts
     * values under the wrong labels. The array length also sets how many cells each row's grid
     * gets.
     */
    public String[] labels = new String[]{"应付金额: ", "已付金额: ", "未消费金额: ", "使用次数: ", "截至日期: "};


    /**
     * Lays list out in rows of col cells, 2 normally or 3 on large screens. Each cell has width 0
     * and weight 1, so the cells in a row share its width equally. Example: five items with col 2
     * give rows 0–1, 2–3 and 4, and item 4 spans the full width. With col 3 they give rows 0–2 and
     * 3–4, plus one spacer.
     */
    public final void addItemsToFlow(LinearLayout llContainer, List<Triage.DataBean.RowsBean.ObjBean> list) {
        // holder.flow is reused across recycled rows, so without clearing it the cells of earlier
        // items would pile up.
        llContainer.removeAllViews();
        LinearLayout linearLayout = null;
        int col = 2;
        if (DisplayUtils2.isLargeScreen()) {
            col = 3;
        }
        for (int x = 0; x < list.size(); x++) {
            final Triage.DataBean.RowsBean.ObjBean bean = list.get(x);
            // A new row starts at every multiple of col, and x == 0 is one of them.
            if (x == 0 || x % col == 0) {
                linearLayout = new LinearLayout(llContainer.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View itemView = View.inflate(llContainer.getContext(), R.layout.item_flow_singletext, null);
            LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            itemView.setLayoutParams(lyParams);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            tvTitle.setText(bean.parCNNam);

            tvContent.setText(StringUtils.toDisplayText(bean.parVal));

            linearLayout.addView(itemView);
            // On large screens, an empty View with the same weight is added after the last item
            // when the final row is short. With col 3 and five items, the last row holds two cells
            // and one spacer, so each cell keeps a third of the width.
            if(x==list.size()-1 && list.size()%col!=0 && DisplayUtils2.isLargeScreen()){
                View view = new View(llContainer.getContext());
                view.setLayoutParams(lyParams);
                linearLayout.addView(view);
            }
            // The row is attached when its first cell is placed. Cells added later still appear
            // because the same row object is already in the container.
            if (x == 0 || x % col == 0) {
                llContainer.addView(linearLayout);
            }
        }
    }

    public List<OrderProject.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A holder is created only for a freshly inflated row; a recycled convertView carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_yy_project, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderProject.DataBean bean = items.get(position);
        holder.tvName.setText(bean.zpt_name);
        // Every text is rewritten on each call, so a recycled row never keeps the previous item's
        // values; an empty remark leaves just the prefix.
        if (!TextUtils.isEmpty(bean.ctp_remark)) {
            holder.tv_remark.setText("备注:" + bean.ctp_remark);
        } else {
            holder.tv_remark.setText("备注:");
        }

        holder.tvNumber.setText("剩余次数 " + bean.ctp_subnum);

        String[] content = new String[labels.length];
        content[0] = StringUtils.toDisplayText(bean.ctp_account);
        content[1] = StringUtils.toDisplayText(bean.ctp_pay);
        // usefulMoney and ctp_zpt_num are turned into strings by concatenation before
        // toDisplayText.
        content[2] = StringUtils.toDisplayText(bean.usefulMoney + "");
        content[3] = StringUtils.toDisplayText(bean.ctp_zpt_num + "");
        // An empty end date becomes an empty string directly instead of going through
        // toDisplayText.
        if (!TextUtils.isEmpty(bean.ctp_fnsdate)) {
            content[4] = StringUtils.toDisplayText(bean.ctp_fnsdate + "");
        } else {
            content[4] = "";
        }

        holder.cb.setChecked(bean.select);
        // Building ObjBean pairs lets this row reuse addItemsToFlow, which only reads parCNNam as
        // the title and parVal as the content.
        List<Triage.DataBean.RowsBean.ObjBean> objs = new ArrayList<>();
        for (int x = 0; x < labels.length; x++) {
            Triage.DataBean.RowsBean.ObjBean obj = new Triage.DataBean.RowsBean.ObjBean();
            obj.parCNNam = labels[x];
            obj.parVal = content[x];
            objs.add(obj);
        }
        addItemsToFlow(holder.flow, objs);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_remark)
        TextView tv_remark;

        @BindView(R.id.tv_number)
        TextView tvNumber;

        @BindView(R.id.flow)
        LinearLayout flow;

        /**
         * ButterKnife.bind fills the five annotated fields from the row view through the matching
         * ViewBinder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
