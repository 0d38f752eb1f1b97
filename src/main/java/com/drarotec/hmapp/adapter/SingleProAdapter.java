/*
 * Shows a list of ProjectBean entries as rows of the item_singlepro layout and reports taps on
 * each row's add icon. getView reuses a recycled row when it is given one and fills its views from
 * the bean at that position, choosing local or standard prices. Clicks on the icon go to the
 * listener set through setOnAddClickListener.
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
import com.drarotec.hmapp.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

public class SingleProAdapter extends BaseAdapter {
    public List<ProjectBean> projects = new ArrayList<>();
    public OnAddClickListener addClickListener;

    /**
     * Returns the backing list itself, so a caller can change it, but the list view only shows
     * those changes after notifyDataSetChanged.
     */
    public List<ProjectBean> getProjects() {
        return projects;
    }

    @Override
    public int getCount() {
        return projects.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is kept in the view's tag, so the view lookups run only when a row is first
        // inflated, not each time it is recycled.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_singlepro, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProjectBean projectBean = projects.get(position);
        // Appending an empty string turns the count into text; if zpt_num is an int, passing it
        // directly would make setText read it as a resource id.
        holder.tvCount.setText(projectBean.zpt_num + "");
        holder.tvProName.setText(projectBean.zpt_name);
        holder.tvOrder.setText(projectBean.zpt_order);
        holder.tvRemark.setText(projectBean.zpt_remark);
        holder.tvCode.setText(projectBean.zpt_code);
        // TextUtils.equals is null-safe, so only an exact "LOC" picks the local prices, while a
        // null or any other flag, such as "loc", falls back to the standard ones.
        if (TextUtils.equals(projectBean.zpt_iflocpr, "LOC")) {
            holder.tvPrice.setText(projectBean.zpt_locprice);
            holder.tvUprice.setText(projectBean.zpt_locuprice);
        } else {
            holder.tvPrice.setText(projectBean.zpt_price);
            holder.tvUprice.setText(projectBean.zpt_uprice);
        }
        // A new listener is set on every bind, so a recycled row reports its current position and
        // not the one it was first built for; taps do nothing while no listener is set.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addClickListener != null) {
                    addClickListener.onAddClick((ImageView) v, position);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_uprice)
        TextView tvUprice;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_code)
        TextView tvCode;

        /**
         * ButterKnife fills the annotated fields from the row view, which is why they are not
         * private.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        addClickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick(ImageView imageView, int position);
    }
}
