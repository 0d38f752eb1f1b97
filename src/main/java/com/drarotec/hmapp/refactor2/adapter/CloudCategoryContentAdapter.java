/*
 * Binds category labels as selectable chips in item_department rows. Each item's selected flag
 * picks the blue or grey style. A tap flips that flag on the item and reports the position and
 * item to the registered listener.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.response.CloudCategoryLevelRes;

//大类别适配器
public class CloudCategoryContentAdapter extends HmBaseRecyclerAdapter<CloudCategoryLevelRes> {
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because onItemSelected
     * calls it without a null check.
     */
    public OnItemClickListener itemClickListener;

    public CloudCategoryContentAdapter(Context context) {
        super(context, R.layout.item_department);
    }

    @Override
    public void convert(HmBaseRecyclerViewHolder holder, CloudCategoryLevelRes item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_department_name);
        textView.setText(item.getLabel());
        // The look comes only from the item's flag, so a recycled row always shows the current
        // item's state.
        if (item.isSelected()) {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_label_status_blue));
            textView.setTextColor(ContextCompat.getColor(context,R.color.colorMainBlue));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_corner_5));
            textView.setTextColor(ContextCompat.getColor(context,R.color.colorTextCommon));
        }
        // The position is captured at bind time and reported as is on click.
        holder.itemView.setOnClickListener(v -> {
             onItemSelected(item, position, v);
        });
    }

    /**
     * The flag is flipped before the listener runs, so the listener sees the new state. Nothing
     * here rebinds the row, so the changed style appears only when the row is bound again.
     */
    public final void onItemSelected(CloudCategoryLevelRes item, int position, View v) {
        item.setSelected(!item.isSelected());
        itemClickListener.onItemClick(position,item);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CloudCategoryLevelRes item);
    }
}
