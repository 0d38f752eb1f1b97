/*
 * Shows a list of products, one row per entry in the public projects list, which callers fill and
 * change directly. getView reuses recycled rows through the ViewHolder tag and copies name, price,
 * order, unit, stock counts and code into the row. It shows the store line only when a store name
 * is present. A tap on the add icon is passed, with the row position, to whichever
 * OnAddClickListener is set at the moment of the tap.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProjectPriceUtil;
import unnamed.StringUtils;

public class ProductAdapter extends BaseAdapter {
    /**
     * Backing data for getCount and getView. After changing it, callers need notifyDataSetChanged
     * for the list to redraw.
     */
    public List<ProjectBean> projects = new ArrayList<>();
    public OnAddClickListener addClickListener;

    public List<ProjectBean> getProjects() {
        return projects;
    }

    public interface OnAddClickListener {
        void onAddClick(ImageView view, int position);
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
        ViewHolder viewHolder;
        // A new row is inflated and bound once, with its holder stored as the view tag. A recycled
        // row gets its holder back from that tag, so every field below must be set again on each
        // call.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProjectBean projectBean = projects.get(position);
        viewHolder.tvProName.setText(StringUtils.safeText(projectBean.zpt_name));
        // The base price is shown with two decimals, using the default locale's separator; for
        // example, 12.5 becomes 12.50.
        viewHolder.tvPrice.setText(String.format("%.2f", ProjectPriceUtil.getBasePrice(projectBean)));
        viewHolder.tvOrder.setText(StringUtils.safeText(projectBean.zpt_order));
        viewHolder.tvUnit.setText(StringUtils.safeText(projectBean.zpt_unit));
        viewHolder.tvActualSave.setText(StringUtils.safeText(projectBean.sto_num));
        viewHolder.tvUsefulSave.setText(projectBean.sto_stnum + "");
        viewHolder.tvCode.setText(projectBean.zpt_code);
        // A new listener on each bind captures the current position, since a recycled row may have
        // shown another position before. addClickListener is read at tap time, so a listener set
        // later still gets clicks.
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addClickListener != null)
                    addClickListener.onAddClick((ImageView) v, position);
            }
        });//添加
        // Both branches are needed, because a recycled row may still show the store line from an
        // earlier item.
        if (!TextUtils.isEmpty(projectBean.str_name)) {
            viewHolder.llStore.setVisibility(View.VISIBLE);
            viewHolder.tvStore.setText(projectBean.str_name);
        } else {
            viewHolder.llStore.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.ll_store)
        LinearLayout llStore;
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_actual_save)
        TextView tvActualSave;
        @BindView(R.id.tv_useful_save)
        TextView tvUsefulSave;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_code)
        TextView tvCode;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static OnAddClickListener getAddClickListener(ProductAdapter productAdapter) {
        return productAdapter.addClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
}
