package com.drarotec.hmapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.OperationMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the appointment reminders: customer and type, then the appointment time.
 */
public class OperationMsgAdapter extends BaseAdapter {
    private final List<OperationMsg.DataBean> data = new ArrayList<>();

    public List<OperationMsg.DataBean> getData() {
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
        OperationMsg.DataBean item = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.ctf_name + "  " + item.ctf_ctmcode);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.ctf_fucdate + " " + item.ctf_fuctime);
        return convertView;
    }
}
