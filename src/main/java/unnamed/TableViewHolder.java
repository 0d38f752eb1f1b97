package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one table row, looked up once by id.
 */
public class TableViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public TableViewHolder(View itemView) {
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

    public View findViewById(int id) {
        return getView(id);
    }
}
