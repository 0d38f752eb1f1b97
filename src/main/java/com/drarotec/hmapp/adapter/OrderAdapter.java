/*
 * Shows a list of order rows, each with customer name, request, time, a colored state label and a
 * masked phone number. Each row also has a billing view that opens AddCustDataPageOneActivity with
 * that row's customer code. Callers fill the public rows list, which getRows also returns. The
 * list view pulls rows through getView, which reuses row views through the ViewHolder kept in each
 * view's tag.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Oder;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * Live backing list that callers change directly; nothing in this class calls
     * notifyDataSetChanged after such changes.
     */
    public List<Oder.DataBean.RowsBean> rows = new ArrayList<>();

    public List<Oder.DataBean.RowsBean> getRows() {
        return rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder;
        // A row view is inflated only when none is recycled. Its holder is stored as the view's
        // tag so later binds skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_oder, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Oder.DataBean.RowsBean rowsBean = rows.get(position);
        holder.tvName.setText(rowsBean.ctf_ctmname);
        holder.tvAskfor.setText(rowsBean.ctf_ptype);
        holder.tvTime.setText(rowsBean.ctf_fuctime);
        // TextUtils.equals treats null as unequal, so a null state gets the second style. Both
        // branches set text color and background, so a recycled label never keeps the previous
        // row's look.
        if (TextUtils.equals("已上门", rowsBean.ctf_state)) {//已上门
            holder.tvStatus.setTextColor(Color.parseColor("#88BDF2"));
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_pro);
        } else {//未上门
            holder.tvStatus.setTextColor(Color.parseColor("#F58F9A"));
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_product);
        }
        holder.tvStatus.setText(rowsBean.ctf_state);
        String tel = rowsBean.ctf_tel;
        // Cleared first so a recycled row shows nothing when the number is empty or 8 characters
        // or shorter. Longer numbers keep the first 3 characters and everything from index 7, e.g.
        // 13812345678 becomes 138****5678.
        holder.tvTel.setText("");
        if (!TextUtils.isEmpty(tel)) {
            if (tel.length() > 8) {
                holder.tvTel.setText(tel.substring(0, 3) + "****" + tel.substring(7));
            }
        }

        // A new listener is set on every bind so it captures this position's row, not the row the
        // recycled view showed before.
        holder.tvBilling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                intent.putExtra("code", rowsBean.ctf_ctmcode);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_askfor)
        TextView tvAskfor;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_billing)
        TextView tvBilling;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
