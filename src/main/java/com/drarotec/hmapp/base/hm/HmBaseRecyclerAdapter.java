/*
 * Base RecyclerView adapter that inflates every row from one layout resource and leaves the
 * binding of each item to the subclass's convert. Callers replace the data through setItems, which
 * copies it into the adapter's own list and refreshes all rows. Binding then reads from that list
 * by position.
 */
package com.drarotec.hmapp.base.hm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HmBaseRecyclerAdapter<T>
        extends RecyclerView.Adapter<HmBaseRecyclerViewHolder> {
    public Context context;
    public List<T> items;
    public int layoutId;

    public HmBaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        items = new ArrayList<>();
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(@NonNull HmBaseRecyclerViewHolder holder, int position) {
        T item = items.get(position);
        convert(holder, item, position);
    }

    /**
     * Called from onBindViewHolder with the item at that position; subclasses fill the row's views
     * here.
     */
    public abstract void convert(HmBaseRecyclerViewHolder holder, T item, int position);

    @NonNull
    @Override
    public HmBaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so all rows share layoutId. The view is not attached
        // here because RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new HmBaseRecyclerViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<T> items) {
        // The adapter keeps its own list, so a null argument simply leaves it empty.
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
