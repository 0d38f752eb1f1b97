/*
 * Shows search hits with a name and a path string, and applies selection changes to the matched
 * nodes. setResults swaps the list, and onBindViewHolder shows a radio button or checkbox for
 * selectable leaves and an arrow otherwise. A row tap runs handleClick, which may change the
 * tapped node's flag or show a notice before forwarding the result to the listener. Taps on the
 * controls themselves change flags directly and do not reach the listener.
 */
package com.drarotec.hmapp.ui.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryNode;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {
    /**
     * Held by reference as passed to setResults; performSearch passes a fresh list each time.
     */
    public List<SearchResult> results = new ArrayList<>();
    public ResultClickListener listener;
    public final boolean selectable;
    public final boolean useCheckBox;

    public interface ResultClickListener {
        void onResultClick(SearchResult result);
    }

    /**
     * Pairs a matched node with its display path, for example "A > B".
     */
    public static class SearchResult {
        public final CategoryNode item;
        public final String path;

        public SearchResult(CategoryNode item, String path) {
            this.item = item;
            this.path = path;
        }

        public CategoryNode getItem() {
            return item;
        }

        public String getPath() {
            return path;
        }
    }

    public SearchResultAdapter(ResultClickListener listener, boolean selectable, boolean useCheckBox) {
        this.listener = listener;
        this.selectable = selectable;
        this.useCheckBox = useCheckBox;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        SearchResult result = results.get(position);
        CategoryNode item = result.getItem();

        holder.titleText.setText(item.getName());
        holder.pathText.setText(result.getPath());

        if (item.isLeaf() && selectable) {
            if (useCheckBox) {
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            }
            // Both controls receive the node's flag, whichever one is visible.
            holder.checkBox.setChecked(item.isSelected());
            holder.radioButton.setChecked(item.isSelected());
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
        }

        holder.root.setOnClickListener(v -> handleClick(item, holder, result, v));

        if (item.isLeaf() && selectable) {
            if (useCheckBox) {
                holder.checkBox.setOnClickListener(v -> toggleCheckBox(item, holder, v));
            } else {
                holder.radioButton.setOnClickListener(v -> selectItem(item, v));
            }
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public final void handleClick(CategoryNode item, ResultViewHolder holder, SearchResult result, View view) {
        // Without a listener a row tap does nothing at all, not even a toggle.
        if (listener == null) return;

        // Checkbox mode flips a leaf's flag and leaves branches alone. Single mode deselects a
        // selected node, never selects an unselected one, and shows a short notice if any result
        // is already selected. Example: with A selected, tapping B shows the notice and A stays
        // selected.
        if (useCheckBox) {
            if (item.isLeaf()) {
                item.setSelected(!item.isSelected());
                holder.checkBox.setChecked(item.isSelected());
            }
        } else if (item.isSelected()) {
            item.setSelected(false);
        } else if (results.stream().anyMatch(r -> isItemChecked(r))) {
            // 单选模式下已有选中项时提示
            Toast.makeText(view.getContext(), "最多选择一个", Toast.LENGTH_SHORT).show();
        }
        // Once a listener exists, the result is forwarded on every path through this method.
        listener.onResultClick(result);
    }

    public static boolean isItemChecked(SearchResult r) {
        return r.getItem().isSelected();
    }

    /**
     * Clears flags only on nodes in the current results, then selects this item and redraws every
     * row.
     */
    public final void selectItem(CategoryNode item, View view) {
        for (SearchResult r : results) {
            r.getItem().setSelected(false);
        }
        item.setSelected(true);

        notifyDataSetChanged();
    }

    /**
     * Flips the flag and refreshes only this row's checkbox, without notifying the adapter.
     */
    public static void toggleCheckBox(CategoryNode item, ResultViewHolder holder, View view) {
        item.setSelected(!item.isSelected());
        holder.checkBox.setChecked(item.isSelected());
    }

    public void setResults(List<SearchResult> newResults) {
        this.results = newResults;
        notifyDataSetChanged();
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView titleText;
        public TextView pathText;
        public ImageView arrow;
        public RadioButton radioButton;
        public CheckBox checkBox;

        public ResultViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            titleText = itemView.findViewById(R.id.title_text);
            pathText = itemView.findViewById(R.id.path_text);
            arrow = itemView.findViewById(R.id.arrow_view);
            radioButton = itemView.findViewById(R.id.radio_button);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
