/*
 * Shows the navigation path as a horizontal row of crumbs and reports taps back to a listener.
 * setItems copies the given nodes into the adapter's own list and redraws every row.
 * onBindViewHolder styles the last entry as the current level (bold, main blue, no arrow) and
 * every earlier entry as plain text followed by an arrow. Each row tap goes through
 * notifyCrumbSelected, which hands the node and its position to the listener.
 */
package com.drarotec.hmapp.ui.select;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryNode;

public class BreadcrumbAdapter extends RecyclerView.Adapter<BreadcrumbAdapter.CrumbViewHolder> {
    /**
     * Adapter-owned copy of the crumbs; because setItems copies into it, later edits to the
     * caller's list only appear after the next setItems call.
     */
    public final List<CategoryNode> items = new ArrayList<>();
    public final CrumbClickListener listener;
    public final Context context;

    public interface CrumbClickListener {
        void onCrumbClick(CategoryNode item, int position);
    }

    public BreadcrumbAdapter(CrumbClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public CrumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_breadcrumb, parent, false);
        return new CrumbViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CrumbViewHolder holder, int position) {
        CategoryNode item = items.get(position);
        // Style depends only on whether this is the last position: with three crumbs, position 2
        // gets the highlighted style and no arrow, while positions 0 and 1 show arrows.
        holder.label.setText(item.getName());

        // 设置视觉样式
        if (position == items.size() - 1) {
            // 最后一个面包屑（当前级别）
            holder.arrow.setVisibility(View.GONE);
            // 使用主题蓝色高亮显示当前级别
            holder.label.setTypeface(null, Typeface.BOLD);
            holder.label.setTextColor(ContextCompat.getColor(context,R.color.colorMainBlue));
        } else {
            // 非最后一级面包屑
            holder.arrow.setVisibility(View.VISIBLE);
            holder.label.setTypeface(null, Typeface.NORMAL);
            holder.label.setTextColor(ContextCompat.getColor(context,R.color.colorTextCommon));
        }

        // 点击事件处理
        holder.root.setOnClickListener(v -> notifyCrumbSelected(item, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Taps are dropped when the adapter was built without a listener.
     */
    public final void notifyCrumbSelected(CategoryNode item, int position, View view) {
        if (listener != null) {
            listener.onCrumbClick(item, position);
        }
    }

    /**
     * The list is cleared before copying, so passing this adapter's own items list would leave it
     * empty; callers must pass a separate list.
     */
    public void setItems(List<CategoryNode> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    // ViewHolder类
    public static class CrumbViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView label;
        public ImageView arrow;

        public CrumbViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            label = itemView.findViewById(R.id.crumb_text);
            arrow = itemView.findViewById(R.id.arrow_icon);
        }
    }
}
