package com.drarotec.hmapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows on the platform's two-line layout; subclasses give each row's two texts.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {
    private final List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    public abstract String firstLine(T item);

    public abstract String secondLine(T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        T item = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(firstLine(item));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(secondLine(item));
        return convertView;
    }
}
