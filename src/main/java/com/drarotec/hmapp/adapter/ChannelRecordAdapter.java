package com.drarotec.hmapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.ChannelListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the channel analysis: channel, then visitors, deals and revenue.
 */
public class ChannelRecordAdapter extends BaseAdapter {
    private final List<ChannelListBean> data = new ArrayList<>();

    public List<ChannelListBean> getData() {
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
        ChannelListBean item = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.channelName);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("来店 " + item.comeNum + "  成交 " + item.tradingNum + "  业绩 " + item.revenue);
        return convertView;
    }
}
