/*
 * Shows an employee's performance details, one record per row, each as a grid of eight
 * caption/value cells. getView casts the row's item to EmployeeDetailBean.DataBean.List2Bean and
 * hands it to bindDetail, which pairs each field with a caption from labels and passes the pairs
 * to fillFlow. fillFlow rebuilds the row's LinearLayout as horizontal sub-rows of equal-weight
 * cells, two per sub-row or three on large screens.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.EmployeeDetailBean;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.DisplayUtils2;

/**
 * Desc 员工业绩详情adapter
 */
public class EmployeePerDetailAdapter<T> extends BaseAdapter {
    public List<T> items = new ArrayList<>();
    /**
     * Captions in display order. bindDetail fills temps at the same indexes, so both must change
     * together.
     */
    public String[] labels = {"客户姓名 ", "服务次数 ", "项目名称 ", "服务总额 "
            , "实收总额 ", "计提金额 ", "提成金额 ", "科目类型 "
    };
    public int layoutType;

    public EmployeePerDetailAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    public class ViewHolder {
        @BindView(R.id.flow)
        LinearLayout flow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clearing first drops the cells of a recycled row. Take the eight cells from bindDetail as an
     * example: at two per sub-row they fill four sub-rows exactly. At three per sub-row they make
     * sub-rows of 3, 3 and 2, and the last one gets an empty spacer so its two cells each keep a
     * third of the width.
     */
    public final void fillFlow(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> objBeans) {
        flow.removeAllViews();
        int number = 2;
        if (DisplayUtils2.isLargeScreen()) {
            number = 3;
        }
        LinearLayout childLayout = null;
        for (int i = 0; i < objBeans.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean model = objBeans.get(i);
            // A sub-row starts whenever i is a multiple of number, so i = 0, 3 and 6 begin new
            // sub-rows when number is 3.
            if (i == 0 || 0 == (i % number)) {
                childLayout = new LinearLayout(flow.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                childLayout.setLayoutParams(params);
            }
            View viewItem = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            // Width 0 with weight 1 makes every cell in a sub-row take an equal share of its
            // width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            viewItem.setLayoutParams(params);
            TextView tvTitle = (TextView) viewItem.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) viewItem.findViewById(R.id.tv_content);
            tvTitle.setText(model.parCNNam);
            tvContent.setText(StringUtils.safeText(model.parVal));
            tvContent.setTextColor(Color.parseColor("#3A3A3A"));
            childLayout.addView(viewItem);
            // pad the last incomplete row with an empty cell on large screens
            if (i == objBeans.size() - 1) {
                // Only one spacer is added, however many cells the last sub-row lacks. It reuses
                // the cell's weighted params, so it takes one cell's width.
                if (0 != objBeans.size() % number) {
                    if (DisplayUtils2.isLargeScreen()) {
                        View m = new View(flow.getContext());
                        m.setLayoutParams(params);
                        childLayout.addView(m);
                    }
                }
            }
            // The sub-row is attached on its first cell. Later cells join it through the
            // childLayout reference, which is already inside flow.
            if (i == 0 || 0 == (i % number)) {
                flow.addView(childLayout);
            }

        }
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * A null record returns early, leaving whatever cells the reused row already showed.
     */
    public final void bindDetail(Context context, EmployeeDetailBean.DataBean.List2Bean detailBean, ViewHolder viewHolder) {
        if (detailBean == null) return;
        String[] temps = new String[labels.length];
        temps[0] = detailBean.ctmName;
        // totalNum becomes text by concatenation. The other fields are copied as they are and pass
        // through StringUtils.safeText in fillFlow.
        temps[1] = detailBean.totalNum + "";
        temps[2] = detailBean.pdtName;
        temps[3] = detailBean.serviceAmount;

        temps[4] = detailBean.actualIncome;
        temps[5] = detailBean.commissionAmount;
        temps[6] = detailBean.percentAmount;
        temps[7] = detailBean.deptName;
        List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = temps[i];
            objBeans.add(objBean);
        }
        fillFlow(viewHolder.flow, objBeans);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_employee_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items must be List2Bean instances despite the generic T, and any other type fails this
        // cast.
        EmployeeDetailBean.DataBean.List2Bean detailBean = (EmployeeDetailBean.DataBean.List2Bean)
                items.get(position);
        bindDetail(context, detailBean, viewHolder);
        return convertView;
    }

}
