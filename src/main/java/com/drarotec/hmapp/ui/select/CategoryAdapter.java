/*
 * Lists the children of one category level, showing an arrow for rows that lead deeper and a radio
 * button or checkbox for selectable leaves. Row taps always reach the listener through
 * dispatchSelect, and the listener decides whether to select or drill down. Checkbox taps flip a
 * leaf's selected flag in place; radio taps clear every node in the current list, select one and
 * redraw the list. Selection lives on the CategoryNode objects themselves, so the adapter keeps no
 * checked state of its own.
 */
package com.drarotec.hmapp.ui.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryNode;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference, not copied, so selectOnly changes flags on the caller's own nodes.
     */
    public List<CategoryNode> items = new ArrayList<>();
    public final CategoryClickListener listener;
    /**
     * selectable decides whether leaves get a control at all; useCheckBox then picks a checkbox
     * (several picks) or a radio button (one pick).
     */
    public final boolean selectable;
    public final boolean useCheckBox;

    public interface CategoryClickListener {
        void onCategoryClick(CategoryNode item);
    }

    public CategoryAdapter(CategoryClickListener listener, boolean selectable, boolean useCheckBox) {
        this.listener = listener;
        this.selectable = selectable;
        this.useCheckBox = useCheckBox;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryNode item = items.get(position);
        holder.label.setText(item.getName());

        // Only leaves get a control, and only when selectable; branches, and leaves in
        // non-selectable mode, show the arrow instead.
        if (item.isLeaf() && selectable) {
            holder.arrow.setVisibility(View.GONE);
            if (useCheckBox) {
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(item.isSelected());
            } else {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setChecked(item.isSelected());
            }
        } else {
            holder.radioButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
        }

        // Row taps go to the listener for leaves and branches alike.
        holder.root.setOnClickListener(v -> dispatchSelect(item, v));

        // Control listeners are attached only to the control that is visible for a selectable
        // leaf.
        if (item.isLeaf() && selectable) {
            if (useCheckBox) {
                holder.checkBox.setOnClickListener(v -> toggleCheckBox(item, holder, v));
            } else {
                holder.radioButton.setOnClickListener(v -> selectOnly(item, v));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void dispatchSelect(CategoryNode item, View view) {
        if (listener != null) {
            listener.onCategoryClick(item);
        }
    }

    /**
     * Flips the flag and updates only this row's checkbox; nothing is notified, so other rows keep
     * what they last drew.
     */
    public static void toggleCheckBox(CategoryNode item, CategoryViewHolder holder, View view) {
        item.setSelected(!item.isSelected());
        holder.checkBox.setChecked(item.isSelected());
    }

    /**
     * Clears only the nodes in this list, not nodes elsewhere in the tree. Example: with siblings
     * A, B, C and B selected, tapping C's radio leaves only C selected, and the full redraw
     * unchecks B's row.
     */
    public final void selectOnly(CategoryNode item, View view) {
        // 取消其他项的选中状态
        for (CategoryNode it : items) {
            it.setSelected(false);
        }
        // 设置当前项为选中状态
        item.setSelected(true);
        // 通知数据集变化，更新整个列表显示
        notifyDataSetChanged();
    }

    public void setItems(List<CategoryNode> newItems) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.items = (newItems == null) ? new ArrayList<>() : newItems;
        notifyDataSetChanged();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView label;
        public ImageView arrow;
        public RadioButton radioButton;
        public CheckBox checkBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            label = itemView.findViewById(R.id.category_text);
            arrow = itemView.findViewById(R.id.arrow_icon);
            radioButton = itemView.findViewById(R.id.radio_button);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
