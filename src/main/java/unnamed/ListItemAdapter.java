/*
 * Base class for ListView rows backed by a list. getView asks ItemHolder.create for a holder,
 * passing the recycled view, the adapter's layout id and the position. It hands that holder and
 * the item at that position to the subclass's bindView, then returns the holder's root view. The
 * count and the items come straight from the items list, and the position serves as the id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListViewAdapter的 BaseAdapter
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items;
    public final int layoutId;

/**
 * 初始化 context、items 和布局 id
 */
    public ListItemAdapter(Context context, List<T> items, int layoutId) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId; // 当前的适配器根据布局id独特的列表布局
    }


    public final ItemHolder getHolder(int position, View rootView, ViewGroup parent) {
        return ItemHolder.create(context, rootView, parent, layoutId, position);
    }

    @Override
    public int getCount() {
        // items must be non-null; the count follows the list's current size.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows the row slot, not the item, when the list
        // changes.
        return position;
    }

    // 重写此方法来绑定相关的数据
    public abstract void bindView(ItemHolder holder, T item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = getHolder(position, convertView, parent); // 首先获取布局在解析数据
        bindView(holder, getItem(position), position);
        return holder.getRootView();
    }


}
