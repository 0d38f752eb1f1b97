/*
 * Lists employees as a ranking, with a name, count and commission in each row. getView reuses each
 * row's ButterKnife-bound ViewHolder through the view tag, then picks the rank marker from the
 * position alone: medal images for the top three, a numbered text for ranks 4 to 99, and nothing
 * beyond that. Callers fill the list returned by getDataList, and the adapter reads it directly on
 * every count and bind.
 */
package com.drarotec.hmapp.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.EmployeePerBean;

import java.util.ArrayList;
import java.util.List;

public class EmployeePerAdapter extends BaseAdapter {

    public List<EmployeePerBean.DataBean> dataList = new ArrayList<>();
    /**
     * Reassigned from the assets on every getView call, then applied to the rank number.
     */
    public Typeface typeface;

    public List<EmployeePerBean.DataBean> getDataList() {
        return dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_position)
        ImageView ivPosition;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "fonts/ttf.TTF");
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_employee_per, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmployeePerBean.DataBean model = dataList.get(position);
        // Rank markers depend only on position. Position 1 shows the second medal image, position
        // 5 hides the image and shows the text 6, and position 120 hides both.
        holder.ivPosition.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
        holder.tvPosition.setVisibility(position >= 3 && position < 99 ? View.VISIBLE : View.GONE);
        if (position == 0) holder.ivPosition.setImageResource(R.mipmap.numone);
        else if (position == 1) holder.ivPosition.setImageResource(R.mipmap.numtwo);
        else if (position == 2) holder.ivPosition.setImageResource(R.mipmap.numthree);
        holder.tvPosition.setTypeface(typeface);
        if (position < 99) holder.tvPosition.setText(String.valueOf(position + 1));
        // A null entry leaves the name, count and amount as the recycled row last showed them.
        if (model != null) {
            holder.tvName.setText(model.empName);
            holder.tvNum.setText(model.totalNum + "");
            holder.tvMoney.setText(model.commissionAmount);
            holder.tvPosition.setTypeface(typeface);

        }

        return convertView;
    }
}
