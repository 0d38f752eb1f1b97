/*
 * Shows NewEmployeeDetail rows in a list as a horizontal strip of fourteen centered text cells.
 * getView inflates a row only when no recycled view is given and keeps its ViewHolder in the view
 * tag. It then empties the holder's container and rebuilds every cell with createColumnView, whose
 * width depends on the layoutMode set in the constructor. Callers fill the public items list,
 * directly or through getItems, and getCount follows its size.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewEmployeeDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class NewEmployeeDetailAdapter extends BaseAdapter {
    public List<NewEmployeeDetail> items = new ArrayList<NewEmployeeDetail>();  //用于保存NewEmployeeDetail数据

    /**
     * 1 gives fixed dp_200 cells, 2 gives one third of the screen width minus dp_70, and any other
     * value gives fixed dp_65 cells.
     */
    public int layoutMode;

    public NewEmployeeDetailAdapter(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public List<NewEmployeeDetail> getItems() {
        return items;
    }

    /**
     * 根据layoutMode动态创建column
     */
    public final TextView createColumnView(Context context) {
        TextView columnView = new TextView(context);
        LinearLayout.LayoutParams params = null;
        if (layoutMode == 1) {
            params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (layoutMode == 2) {
            // With a 720 px screen and dp_70 at 140 px, each cell is (720 - 140) / 3 = 193.33,
            // cast down to 193 px.
            float width = (int) ((DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_70)) / 3f);
            params = new LinearLayout.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        columnView.setLayoutParams(params);
        columnView.setGravity(Gravity.CENTER);
        columnView.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
        columnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return columnView;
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
        Context context = parent.getContext();
        // A ViewHolder is made only for a newly inflated row; a recycled row already has one in
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_nodeal, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Even positions get white and odd ones mainbg, giving alternating stripes.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mainbg));
        }

        // Clearing is needed because a recycled row still holds the last item's fourteen cells,
        // and new ones would be appended after them.
        holder.container.removeAllViews();
        NewEmployeeDetail item = items.get(position);

        TextView earId = createColumnView(context);
        TextView position1 = createColumnView(context);
        TextView deptName = createColumnView(context);
        TextView totalNum = createColumnView(context);
        TextView serviceAmount = createColumnView(context);
        TextView refundAmount = createColumnView(context);
        TextView commissionAmount = createColumnView(context);
        TextView pdupcg = createColumnView(context);
        TextView pduamt = createColumnView(context);
        TextView salamt = createColumnView(context);
        TextView mbeamt = createColumnView(context);
        TextView ctmsto = createColumnView(context);
        TextView cusPayAmount = createColumnView(context);
        TextView percentAmount = createColumnView(context);


        // Cells are new on every call, so skipping setText for an empty value leaves that cell
        // blank and no stale text can carry over.
        if (!TextUtils.isEmpty(item.getEarId())) {
            earId.setText(item.getEarId());
        }
        if (!TextUtils.isEmpty(item.getEmpposition())) {
            position1.setText(item.getEmpposition());
        }
        if (!TextUtils.isEmpty(item.getDeptName())) {
            deptName.setText(item.getDeptName());
        }
        // String concatenation turns the getTotalNum value into text, so this cell is always set,
        // unlike the guarded ones above.
        totalNum.setText("" + item.getTotalNum());
        if (!TextUtils.isEmpty(item.getServiceAmount())) {
            serviceAmount.setText(item.getServiceAmount());
        }
        if (!TextUtils.isEmpty(item.getRefundAmount())) {
            refundAmount.setText(item.getRefundAmount());
        }
        if (!TextUtils.isEmpty(item.getCommissionAmount())) {
            commissionAmount.setText(item.getCommissionAmount());
        }
        // These seven cells take the getter values as they are, with no empty check.
        pdupcg.setText(item.getPdupcg());
        pduamt.setText(item.getPduamt());
        salamt.setText(item.getSalamt());
        mbeamt.setText(item.getMbeamt());
        ctmsto.setText(item.getCtmsto());
        cusPayAmount.setText(item.getCusPayAmount());
        percentAmount.setText(item.getPercentAmount());


        // The addView order fixes the column order from left to right; a new column must be
        // created, filled and added here in the matching place.
        holder.container.addView(earId);
        holder.container.addView(position1);
        holder.container.addView(deptName);
        holder.container.addView(totalNum);
        holder.container.addView(serviceAmount);
        holder.container.addView(refundAmount);
        holder.container.addView(commissionAmount);
        holder.container.addView(pdupcg);
        holder.container.addView(pduamt);
        holder.container.addView(salamt);
        holder.container.addView(mbeamt);
        holder.container.addView(ctmsto);
        holder.container.addView(cusPayAmount);
        holder.container.addView(percentAmount);
        return convertView;
    }

    /**
     * Holds the row's container, which ButterKnife finds when the holder is built from the
     * inflated view.
     */
    public static class ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
