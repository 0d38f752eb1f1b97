/*
 * Lists Assigned.DataBean people, each with a check image, and splits a percentage among the
 * checked rows. A row click flips the item's checked flag and reports it to the optional listener.
 * In modes 1 and 4 it then keeps at most one row checked. In the other modes it sets percent from
 * fixedPercent, from 100 minus reservedPercent, or from an even share among all checked items.
 * Every click ends with notifyDataSetChanged, so all rows redraw from the updated beans.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Assigned;

import java.util.ArrayList;
import java.util.List;

public class SelectPeopleAdapter extends BaseAdapter {
    /**
     * Each bean's checked and percent fields are changed in place by the click handler and the
     * helper methods.
     */
    public List<Assigned.DataBean> dataList = new ArrayList<>();
    // 显示模式 1、4：单选
    public int displayMode;
    //默认百分比
    public double fixedPercent;
    //默认百分比是否启用
    public boolean fixedPercentEnabled;

    //选中时取 100 减去该值
    public double reservedPercent;

    public SelectPeopleAdapter(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
        final Assigned.DataBean item = dataList.get(position);
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_select_people, null);
            // The holder keeps the bean of the row it was first created for. Reused views carry
            // that holder, while getView below always reads the current item.
            holder = new ViewHolder(convertView, item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(item.emp_name);
        holder.tvConsultName.setText(item.dpt_name);
        holder.tvJob.setText(item.pst_name);
        holder.tvJobNum.setText(item.emp_code);
        holder.tvSex.setText(item.emp_sex);
        // Only the exact status text "空闲" gets the green background. Any other value, null
        // included, gets the red one.
        if (TextUtils.equals(item.emp_wkstatus, "空闲")) {
            holder.tvLabel.setBackgroundResource(R.drawable.bg_green_corner_2);
        } else {
            holder.tvLabel.setBackgroundResource(R.drawable.bg_red_corner_2);
        }
        holder.tvLabel.setText(item.emp_wkstatus);
        // A new listener is attached on every bind, replacing the old one. It captures this call's
        // position and item, so a recycled view acts on the row it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                if (itemClickListener != null) {
                    // The listener receives the already flipped state.
                    itemClickListener.onItemChecked(position, item.checked);
                }
                if (displayMode == 1 || displayMode == 4) {
                    // Single-select modes change only checked flags here, never percent.
                    checkOnly(position, item.checked);
                } else {
                    if (item.checked) {
                        // Precedence: an enabled, non-zero fixedPercent comes first, then 100
                        // minus a non-zero reservedPercent, and only then the even split. For
                        // example, reservedPercent 30 gives the newly checked item 70.
                        if (fixedPercentEnabled && fixedPercent != 0) {
                            item.percent = fixedPercent;
                        } else if (reservedPercent != 0) {
                            item.percent = 100 - reservedPercent;
                        } else {
                            // The even split rewrites percent on every item, including checked
                            // items that got a fixed or reserved value earlier.
                            recalculatePercents();
                        }
                    } else {
                        // Unchecking always triggers a full recalculation, even when fixed or
                        // reserved values are in use.
                        item.percent = 0;
                        recalculatePercents();
                    }

                }
                notifyDataSetChanged();
            }
        });
        // The image is set on every bind because the view may be recycled from a row with the
        // opposite state.
        if (item.checked) {
            holder.cb.setImageResource(R.mipmap.icon_select);
        } else {
            holder.cb.setImageResource(R.mipmap.icon_unselect);
        }
        return convertView;
    }

    /**
     * Sets each item's flag to checked && pos == i. With three items, checkOnly(1, true) gives
     * false, true, false, and checkOnly(1, false) clears all three.
     */
    public final void checkOnly(int pos, boolean checked) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).checked = checked && pos == i;
        }
    }

    public List<Assigned.DataBean> getDataList() {
        return dataList;
    }

    // 100% 平均分给所有选中项
    public final double computeAveragePercent() {
        // Counts the checked items and returns 100 divided by that count. For example, 3 checked
        // items give about 33.33 each.
        double p = 0;
        int s = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).checked) {
                s++;
            }
        }
        double average = 100.0 / s;
        p = average;
        return p;
    }

    /**
     * Calls computeAveragePercent only for checked items, so the count is at least one whenever it
     * is used. Unchecked items are reset to 0.
     */
    public final void recalculatePercents() {
        for (int i = 0; i < dataList.size(); i++) {
            Assigned.DataBean bean = dataList.get(i);
            if (bean.checked) {
                bean.percent = computeAveragePercent();
            } else {
                bean.percent = 0;

            }
        }
    }

    public class ViewHolder {
        @BindView(R.id.cb)
        ImageView cb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_consult_name)
        TextView tvConsultName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_job_num)
        TextView tvJobNum;
        @BindView(R.id.tv_status)
        TextView tvLabel;
        public Assigned.DataBean bean;

        public ViewHolder(View view, Assigned.DataBean bean) {
            ButterKnife.bind(this, view);
            this.bean = bean;
        }
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Notifies with the row position and its new checked state on each click, before any percent
     * changes.
     */
    public interface OnItemClickListener {
        void onItemChecked(int position, boolean checked);
    }
}
