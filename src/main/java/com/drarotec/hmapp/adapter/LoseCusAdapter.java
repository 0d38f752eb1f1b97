package com.drarotec.hmapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.LoseCus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the lost-customer list: name and code, then sex, age and amount.
 */
public class LoseCusAdapter extends BaseAdapter {
    private final List<LoseCus.DataBean.ListBean> list = new ArrayList<>();

    public List<LoseCus.DataBean.ListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
        LoseCus.DataBean.ListBean item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name + "  " + item.code);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.sex + "  " + item.age + "  " + item.money);
        return convertView;
    }
}
