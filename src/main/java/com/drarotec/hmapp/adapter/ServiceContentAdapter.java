package com.drarotec.hmapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.ServiceIndexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the service index: employee, then planned and finished visits and the score.
 */
public class ServiceContentAdapter extends BaseAdapter {
    private final List<ServiceIndexBean.DataBean> data = new ArrayList<>();

    public List<ServiceIndexBean.DataBean> getData() {
        return data;
    }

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
        ServiceIndexBean.DataBean item = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.rvi_emp);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("计划 " + item.asr_planvisitppl + "  已回访 " + item.ppl_visited + "  得分 " + item.score);
        return convertView;
    }
}
