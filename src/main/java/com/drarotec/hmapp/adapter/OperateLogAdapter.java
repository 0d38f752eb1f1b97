/*
 * Lists goal-setting log entries, one row per OperationLog.DataBean held in items, which is
 * reached through getItems. Each row shows the employee, the entry type, and who saved the entry
 * and when. It also shows the minimum and sprint goals, and a month label cut from the creation
 * time. Row views are reused through a ViewHolder that ButterKnife fills.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OperationLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class OperateLogAdapter extends BaseAdapter {

    public List<OperationLog.DataBean> items = new ArrayList<>();

    /**
     * Returns the live list itself, so entries added to it are what getCount and getView read.
     */
    public List<OperationLog.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Entries are not exposed through getItem, which returns null, and every item id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        OperationLog.DataBean db = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_operate_log, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //log 类型
        if(db.getType() == 1){
            holder.tvLogType.setText("制定目标");
        } else if(db.getType() == 2){
            holder.tvLogType.setText("制定目标");
        } else {
            holder.tvLogType.setText("系统延用");
        }

        holder.tvName.setText(StringUtils.toText(db.getEmpName()));
        // The creation time and superior name are concatenated directly, so a null value shows as
        // the text "null".
        holder.tvContent.setText(db.getCreateTime() + " 由" + db.getSuperiorName() + "保存");
        holder.tvMinimumGoal.setText(StringUtils.toText(db.getMinimumGoal()));
        holder.tvSprintGoal.setText(StringUtils.toText(db.getSprintGoal()));
        // The first two characters of createTime are taken as the month, so "05-12 10:00" gives
        // "05月目标". A time shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        holder.tvMonth.setText(db.getCreateTime().substring(0, 2) + "月目标");

        return convertView;
    }

    /**
     * Its view fields are package-private, so the binder in the same package can assign them; they
     * are filled when the constructor calls ButterKnife.bind.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_log_type)
        TextView tvLogType;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_minimumGoal)
        TextView tvMinimumGoal;
        @BindView(R.id.tv_sprintGoal)
        TextView tvSprintGoal;
        @BindView(R.id.tv_month)
        TextView tvMonth;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
