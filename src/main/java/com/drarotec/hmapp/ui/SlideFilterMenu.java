/*
 * Builds a side filter panel with a reset button, a confirm button and a container that setFilters
 * fills with one inflated row per FilterParams. Each row shows the label, the optional hint and
 * the current value. A tap on its select area hands the row, its value TextView and its params to
 * the caller's listener. Rows and params are also indexed by getName(), so after a choice callers
 * can find a row's value view or params by key. setFilters must therefore run before the key
 * lookups have anything to return.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.FilterParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideFilterMenu extends LinearLayout {

    public TextView resetButton;
    public TextView confirmButton;
    public LinearLayout filterContainer;
    public final Map<String, View> itemViews = new HashMap<>();
    public final Map<String, FilterParams> filterParams = new HashMap<>();

    public SlideFilterMenu(Context context) {
        this(context, null);
    }

    public SlideFilterMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideFilterMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the parent attaches the filter_menu views directly into this
     * LinearLayout, so the three lookups search this view's own children.
     */
    public final void initView(Context context) {
        View root = View.inflate(context, R.layout.filter_menu, this);
        resetButton = root.findViewById(R.id.tv_reset);
        confirmButton = root.findViewById(R.id.tv_confirm);
        filterContainer = root.findViewById(R.id.ll_filter);
    }

    /**
     * A null or empty list returns early and leaves the existing rows untouched. Rows with the
     * same name are all shown, but the maps keep only the last one under that name.
     */
    public SlideFilterMenu setFilters(List<FilterParams> filters, OnFilterItemClickListener listener) {
        if (filters == null || filters.isEmpty()) {
            return this;
        }
        filterContainer.removeAllViews();
        for (FilterParams filter : filters) {
            // Inflated with no parent; the row gets its layout params from filterContainer when
            // addView runs below.
            View item = View.inflate(getContext(), R.layout.item_filter_menu, null);
            LinearLayout selectLayout = item.findViewById(R.id.ll_item_select);
            TextView name = item.findViewById(R.id.tv_name);
            TextView value = item.findViewById(R.id.tv_value);
            name.setText(filter.getLabel());
            if (!TextUtils.isEmpty(filter.getHint())) {
                value.setHint(filter.getHint());
            }
            value.setText(filter.getValue());
            // Each lambda captures its own row, value view and filter, so the listener can write
            // the chosen text straight into the tapped row's value.
            selectLayout.setOnClickListener(v -> {
                notifyItemClick(listener, item, value, filter, v);
            });
            itemViews.put(filter.getName(), item);
            filterParams.put(filter.getName(), filter);
            filterContainer.addView(item);
        }
        return this;
    }

    /**
     * A null listener simply makes taps do nothing. The clicked view v is not forwarded; the
     * listener receives the whole row instead.
     */
    public static void notifyItemClick(OnFilterItemClickListener listener, View item, TextView value, FilterParams filter, View v) {
        if (listener != null) {
            listener.onItemClick(item, value, filter);
        }
    }

    public FilterParams getFilterParams(String key) {
        return filterParams.get(key);
    }

    /**
     * Works only for keys registered by setFilters, since it searches the row stored under that
     * key.
     */
    public TextView getValueView(String key) {
        View item = this.getItemView(key);
        return item.findViewById(R.id.tv_value);
    }

    public View getItemView(String key) {
        return itemViews.get(key);
    }

    public void setConfirmClickListener(OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setResetClickListener(OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }


    public interface OnFilterItemClickListener {
        void onItemClick(View v, TextView value, FilterParams item);
    }
}
