/*
 * Shows a schedule list: each entry in items gives one row with employee name, department name and
 * total order count, plus a flow of time cells built from the entry's list. Each cell's look
 * depends on its status string. A tap on a cell's time text is passed, with both the row entry and
 * the time entry, to the OnTextClickListener set at tap time. Rows are recycled through the
 * ViewHolder tag.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.SchedulerBean;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SchedulerAdapter extends BaseAdapter {
    public List<SchedulerBean.DataBean> items = new ArrayList<>();

    public List<SchedulerBean.DataBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(App.getAppContext(), R.layout.item_schedule, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SchedulerBean.DataBean item = items.get(position);
        viewHolder.tvDoc.setText(item.empName);
        viewHolder.tvDepart.setText(item.dptName);
        // Prefixing an empty string turns the count into text; for example, 12 becomes "12".
        viewHolder.tvCount.setText("" + item.orderNumAll);
        viewHolder.flow.setOneLineCount(3);
        // Cells from the row's earlier use are removed before this item's cells are added. An
        // empty list leaves the flow with no cells.
        viewHolder.flow.removeAllViews();
        for (int i = 0; i < item.list.size(); i++) {
            final SchedulerBean.DataBean.ListBean timeBean = item.list.get(i);
            View timeView = View.inflate(App.getAppContext(), R.layout.item_time, null);
            RelativeLayout rlBg = (RelativeLayout) timeView.findViewById(R.id.rl_bg);
            TextView tvTime = (TextView) timeView.findViewById(R.id.tv_time);
            TextView tvNumber = (TextView) timeView.findViewById(R.id.tv_number);
            tvTime.setText(timeBean.name);
            // Status "-2" shows the background with the 休 mark, and "-1" shows it with the entry's
            // code; both select the time text and color it theme blue. "0" hides the background
            // and unselects the text. Any other status leaves the newly inflated cell at its
            // layout defaults.
            if (TextUtils.equals("-2", timeBean.status)) {
                rlBg.setVisibility(View.VISIBLE);
                tvNumber.setText("休");
                tvTime.setSelected(true);
                tvTime.setTextColor(App.getAppContext().getResources().getColor(R.color.blue_theme));
            } else if (TextUtils.equals("-1", timeBean.status)) {
                rlBg.setVisibility(View.VISIBLE);
                tvNumber.setText(timeBean.code);
                tvTime.setSelected(true);
                tvTime.setTextColor(App.getAppContext().getResources().getColor(R.color.blue_theme));
            } else if (TextUtils.equals("0", timeBean.status)) {
                rlBg.setVisibility(View.GONE);
                tvTime.setSelected(false);
                tvTime.setTextColor(App.getAppContext().getResources().getColor(R.color.c_666666));
            }
            // item and timeBean are final so the listener captures this row's data.
            // textClickListener is copied into a local once per tap, so replacing or clearing it
            // later takes effect without rebinding.
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnTextClickListener listener = textClickListener;
                    if (listener != null)
                        listener.onTextClick(item, timeBean);
                }
            });
            viewHolder.flow.addView(timeView);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_doc)
        TextView tvDoc;
        @BindView(R.id.tv_depart)
        TextView tvDepart;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.flow)
        FlowLayout flow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnTextClickListener {
        void onTextClick(SchedulerBean.DataBean item, SchedulerBean.DataBean.ListBean timeBean);
    }

    /**
     * May be null, in which case taps on time cells are ignored.
     */
    public OnTextClickListener textClickListener;

    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }
}
