/*
 * Renders a category list where the row at selectedPosition shows its marker view on a white
 * background, while the other rows hide the marker and use the main background. A click on an
 * unselected row moves selectedPosition, redraws the whole list and then tells the registered
 * listener. Clicking the row that is already selected does nothing. Counts above zero appear as a
 * badge.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.response.CloudCategoryLevelRes;

public class CloudLeftCategoryAdapter extends HmBaseRecyclerAdapter<CloudCategoryLevelRes> {
    /**
     * Starts at 0, so the first row is highlighted until a click or setSelectedPosition changes
     * it.
     */
    public int selectedPosition = 0;
    public OnCategoryClickListener listener;

    public CloudLeftCategoryAdapter(Context context) {
        super(context, R.layout.item_left_category);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void convert(HmBaseRecyclerViewHolder holder, CloudCategoryLevelRes itemData, int position) {
        TextView nameTextView = holder.getView(R.id.tv_category_name);
        TextView tvCount = holder.getView(R.id.tv_count);
        View labelView = holder.getView(R.id.label_view);
        nameTextView.setText(itemData.getLabel());

        if (selectedPosition == position) {
            labelView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            labelView.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainbg));
        }

        // A zero or negative count hides the badge.
        if (itemData.getCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(itemData.getCount()));
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // The position is captured when the row is bound, and the click listener is replaced on
        // every bind.
        holder.itemView.setOnClickListener(view -> {
            onCategoryClicked(position, itemData, view);
        });

    }

    public final void onCategoryClicked(int position, CloudCategoryLevelRes categoryRes, View view) {
        if (selectedPosition != position) {
            selectedPosition = position;
            // A full refresh is needed because both the old and the new row must be redrawn to
            // move the highlight.
            notifyDataSetChanged();

            // The listener is optional and fires only on an actual change of selection.
            if (listener != null) {
                listener.onCategorySelected(position, categoryRes);
            }
        }
    }

    // 设置默认选中位置
    public void setSelectedPosition(int position) {
        // Only stores the index without redrawing, so call it before the list is bound or refresh
        // the list afterwards.
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    // 分类点击事件监听器接口
    public interface OnCategoryClickListener {
        void onCategorySelected(int position, CloudCategoryLevelRes categoryRes);
    }
}
