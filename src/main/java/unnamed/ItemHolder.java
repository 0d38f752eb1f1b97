package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The views of one ListItemAdapter row, looked up once by id. A row view is inflated from the
 * adapter's layout the first time and carries its holder as tag after that.
 */
public class ItemHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View rootView;
    public int position;

    public ItemHolder(View rootView) {
        this.rootView = rootView;
    }

    /** The holder of rootView, or of a new row inflated from layoutId when rootView is null. */
    public static ItemHolder create(Context context, View rootView, ViewGroup parent, int layoutId, int position) {
        ItemHolder holder;
        if (rootView == null || !(rootView.getTag() instanceof ItemHolder)) {
            View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ItemHolder(row);
            row.setTag(holder);
        } else {
            holder = (ItemHolder) rootView.getTag();
        }
        holder.position = position;
        return holder;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getRootView() {
        return rootView;
    }
}
