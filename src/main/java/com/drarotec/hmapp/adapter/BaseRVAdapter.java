/*
 * Base class for RecyclerView adapters that keeps its items in a mutable list and hands view
 * creation and binding to subclasses through createItemView and bindItemView. The parent's context
 * is stored on each view creation, so subclasses can use it while binding.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter基类
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnItemClickListener itemClickListener;
    public Context context = null;
    public List<T> items = new ArrayList<>();
    public boolean enabled = true;

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list instead of replacing it, then redraws every row. The given list
     * is copied element by element, not kept.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never recycles a
     * holder across positions. createItemView then receives the position as viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemView(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createItemView(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract void bindItemView(int pos, RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder createItemView(ViewGroup viewGroup, int viewType, LayoutInflater inflater);

    public interface OnItemClickListener {
        <T> void onItemClick(View view, int position, T item);
    }

}
