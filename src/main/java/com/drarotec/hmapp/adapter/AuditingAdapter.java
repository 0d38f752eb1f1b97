/*
 * Feeds triage rows to a list, one item_triage_ph view per row: a name, a colored status label, a
 * button text and a wrapped set of parameter tags. The list is owned here but filled by callers
 * through getRows. Tapping the button stores the row in App and starts EditProjectActivity for a
 * result through the fragment, so the result reaches that fragment rather than an activity.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.EditProjectActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.fragment.AuditingFragment;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.StringUtils;

public class AuditingAdapter extends BaseAdapter {
    /**
     * getRows returns this very list, so callers change what the adapter shows by editing it in
     * place; getCount reads its size on each call.
     */
    private List<Triage.DataBean.RowsBean> rows = new ArrayList<>();
    private AuditingFragment fragment;
    public AuditingAdapter(AuditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return rows.size();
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
        final Context context = parent.getContext();
        ViewHolder holder = null;
        // Holder reuse: a new view gets its holder bound and stored as the tag, and a recycled
        // view returns its holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_triage_ph, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags per line: 3 on tablets, 2 otherwise.
        if (DisplayUtils2.isTablet()) {
            holder.flow.setOneLineCount(3);
        } else {
            holder.flow.setOneLineCount(2);

        }
        final Triage.DataBean.RowsBean row = rows.get(position);
        holder.tvName.setText(row.name);
        holder.tvStatus.setText(applyStatus(row.bvw_status, holder.tvStatus));
        holder.tvBilling.setVisibility(View.VISIBLE);
        // Button label: type 0 always shows the view label; other types show the audit label only
        // for status "1", and the view label otherwise.
        if(row.type == 0){
            holder.tvBilling.setText("查看");
        }else {
            if(TextUtils.equals(row.bvw_status,"1")){
                holder.tvBilling.setText("审核");
            }else {
                holder.tvBilling.setText("查看");
            }
        }

        holder.tvBilling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row travels through App rather than the Intent; the extras carry type 1 for
                // row type 0 and 2 for any other type, the raw status and the list position, with
                // request code 1.
                App.setTriageRows(row);
                Intent intent = new Intent(context, EditProjectActivity.class);
                intent.putExtra("type", row.type == 0 ? 1 : 2);
                intent.putExtra("bvwtype", row.bvw_status);
                intent.putExtra("position", position);
                fragment.startActivityForResult(intent, 1);
            }
        });
        bindTags(holder.flow, row.obj);

        return convertView;
    }
    /**
     * Maps status "1" to "4" onto a background, a text color and the returned label; any other
     * value, including null, clears the background and returns an empty label.
     */
    private String applyStatus(String status, TextView tv){
        if(TextUtils.equals(status,"1")){
            tv.setBackgroundResource(R.drawable.shape_label_new);
            tv.setTextColor(Color.parseColor("#5576cc"));
            return "待审核";
        }else if(TextUtils.equals(status,"2")){
            tv.setBackgroundResource(R.drawable.shape_label_deal);
            tv.setTextColor(Color.parseColor("#4ebf8e"));
            return "已通过";
        }else if(TextUtils.equals(status,"3")){
            tv.setBackgroundResource(R.drawable.shape_label_refuse);
            tv.setTextColor(Color.parseColor("#d34173"));
            return "已拒绝";
        }else if(TextUtils.equals(status,"4")){
            tv.setBackgroundResource(R.drawable.shape_label_cancel);
            tv.setTextColor(Color.parseColor("#7b7e82"));
            return "已撤销";
        }
        tv.setBackgroundResource(0);


        return "";
    }
    public List<Triage.DataBean.RowsBean> getRows(){
        return rows;
    }

    static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.flow)
        FlowLayout flow;
        @BindView(R.id.tv_billing)
        TextView tvBilling;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private void bindTags(FlowLayout flow, List<Triage.DataBean.RowsBean.ObjBean> list) {
        // Cleared first so a recycled row does not keep the previous row's tags.
        flow.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean obj = list.get(i);
            TextView tv = new TextView(App.getAppContext());
            tv.setTextColor(Color.parseColor("#2d354c"));
            // setTextSize with one argument uses sp units, so tags are 12sp, single-line and cut
            // with an ellipsis at the end.
            tv.setTextSize(12);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            // Each tag shows the parameter name, a space, then its value as StringUtils.format
            // returns it.
            tv.setText(obj.parCNNam + " " + StringUtils.format(obj.parVal));
            flow.addView(tv);
        }
    }
}
