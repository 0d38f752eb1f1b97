package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A grid adapter over a list: each cell's view is made once by onCreateView (also named
 * onCreateViewHolder) and filled by onBindView (also named convert), with a ViewHolder that
 * caches the cell's views by id. HorizontalGridView pages it.
 */
public abstract class BaseGridAdapter<T> extends BaseAdapter {
    public final List<T> list;

    public BaseGridAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewHolder onCreateView(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " makes no cell view");
    }

    public void onBindView(ViewHolder holder, int position) {
        convert(holder, position);
    }

    public void convert(ViewHolder holder, int position) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = onCreateView(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindView(holder, position);
        return convertView;
    }

    /** The views of one cell, looked up once by id. */
    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
