package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one side of the two-part report tables (left names, right figures): every row is
 * inflated from layoutId and filled by convert (or bindItem) with its row index, which the
 * screens use to stripe the rows. setData and its neighbours copy the rows in (appending when
 * asked); clearData and its neighbours empty the table.
 */
public abstract class BaseTableAdapter<T> extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public final List<T> data = new ArrayList<>();

    public BaseTableAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void convert(TableViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(TableViewHolder holder, T item, int position) {
    }

    /** Puts rows in: after the current ones when append, else in their place. */
    public void setData(List<T> rows, boolean append) {
        if (!append) {
            data.clear();
        }
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> rows, boolean append) {
        setData(rows, append);
    }

    public void updateData(List<T> rows, boolean append) {
        setData(rows, append);
    }

    public void addItems(List<T> rows, boolean append) {
        setData(rows, append);
    }

    /** Empties the table when clear is set. */
    public void clearData(boolean clear) {
        if (clear) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void showNoMore(boolean noMore) {
        clearData(noMore);
    }

    public void setNoMoreData(boolean noMore) {
        clearData(noMore);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new TableViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TableViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
