package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T: each row is inflated from getLayoutId() once and bound
 * through bindView (or bindItem) with a ViewHolder that caches the row's views by id. The hosts
 * fill the list through getData() (also named getList, getItems, getDataList) and call
 * notifyDataSetChanged. Subclasses and hosts use the list as items, dataList or data; whichever
 * of the three is assigned a list of its own is the one shown.
 */
public abstract class BaseListAdapter2<T> extends BaseAdapter {
    public Context context;
    public List<T> items = new ArrayList<>();
    public List<T> dataList = items;
    public List<T> data = items;
    /** The list the three names start on; the one a subclass or host assigns anew is shown. */
    private final List<T> initial = items;

    public List<T> getData() {
        if (items != initial && items != null) {
            return items;
        }
        if (dataList != initial && dataList != null) {
            return dataList;
        }
        return data != initial && data != null ? data : items;
    }

    public List<T> getList() {
        return getData();
    }

    public List<T> getItems() {
        return getData();
    }

    public List<T> getDataList() {
        return getData();
    }

    @Override
    public int getCount() {
        return getData().size();
    }

    @Override
    public T getItem(int position) {
        return getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The row layout. */
    public int getLayoutId() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        bindItem(position, convertView, parent, holder);
    }

    public void bindItem(int position, View convertView, ViewGroup parent, ViewHolder holder) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, convertView, parent, holder);
        return convertView;
    }

    /**
     * Lays label/value cells (item_flow_singletext) into flow, two a row on phones and three on
     * large screens, each filled by bindFlowItem. The subclasses call it under several names.
     */
    public void fillFlow(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        flow.removeAllViews();
        int size = flow.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int columns = size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 3 : 2;
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(flow.getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flow.addView(row);
            }
            View cell = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Triage.DataBean.RowsBean.ObjBean bean = items.get(i);
            TextView title = cell.findViewById(R.id.tv_title);
            if (title != null) {
                title.setText(StringUtils.nullToEmpty(bean.parCNNam) + " ");
            }
            TextView content = cell.findViewById(R.id.tv_content);
            if (content != null) {
                content.setText(StringUtils.nullToEmpty(bean.parVal));
            }
            bindFlowItem(i, cell, bean);
            row.addView(cell);
        }
    }

    public void bindFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void fillFlowLayout(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void fillPhoneItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void renderFlow(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void addFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void addRows(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void bindItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void bindExtras(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void bindLevels(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void setFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void setFlowData(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    public void setBubbleData(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items) {
        fillFlow(flow, items);
    }

    /**
     * The hook run on each cell once its title and value are set; it does nothing by default.
     * Subclasses override it under one of its names (bindDetail, bindTag, ...) to restyle the cell,
     * and their own flow loops call it under another.
     */
    public void bindFlowItem(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        bindDetail(position, cell, bean);
    }

    public void bindDetail(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        bindTag(position, cell, bean);
    }

    public void bindTag(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        bindParamView(position, cell, bean);
    }

    public void bindParamView(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        styleContent(position, cell, bean);
    }

    public void styleContent(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        applyLabelStyle(position, cell, bean);
    }

    public void applyLabelStyle(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        onFlowItemBound(position, cell, bean);
    }

    public void onFlowItemBound(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        dropDownItem(position, cell, bean);
    }

    public void dropDownItem(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
        onBindFlowItem(position, cell, bean);
    }

    public void onBindFlowItem(int position, View cell, Triage.DataBean.RowsBean.ObjBean bean) {
    }

    /**
     * Shows a visit kind (初诊, 复诊, 复查, 再消费) in its own colour; any other value in the default
     * blue.
     */
    public void bindStatus(TextView textView, Triage.DataBean.RowsBean.ObjBean bean) {
        String color;
        if (TextUtils.equals("初诊", bean.parVal)) {
            color = "#219C9C";
        } else if (TextUtils.equals("复诊", bean.parVal)) {
            color = "#2FC25B";
        } else if (TextUtils.equals("复查", bean.parVal)) {
            color = "#F14764";
        } else if (TextUtils.equals("再消费", bean.parVal)) {
            color = "#FFC061";
        } else {
            color = "#1A8FFD";
        }
        String value = bean.parVal == null ? "" : TextUtils.htmlEncode(bean.parVal);
        textView.setText(Html.fromHtml("<font color=\"" + color + "\">" + value + "</font>"));
    }

    public void bindStatusText(TextView textView, Triage.DataBean.RowsBean.ObjBean bean) {
        bindStatus(textView, bean);
    }

    public void showCtfStatus(TextView textView, Triage.DataBean.RowsBean.ObjBean bean) {
        bindStatus(textView, bean);
    }

    /** The views of one row, looked up once by id. */
    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public <V extends View> V findView(int id) {
            return getView(id);
        }

        public <V extends View> V get(int id) {
            return getView(id);
        }

        /** The view id inside row (the row this holder belongs to). */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(View row, int id) {
            if (row == itemView) {
                return getView(id);
            }
            return (V) row.findViewById(id);
        }

        public <V extends View> V findView(View row, int id) {
            return getView(row, id);
        }

        public <V extends View> V get(View row, int id) {
            return getView(row, id);
        }
    }
}
