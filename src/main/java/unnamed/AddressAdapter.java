/*
 * Shows a list of strings, one per row, in the item_address layout and forwards row taps to an
 * optional listener. getView reuses a recycled row when it is given one, writes the string into
 * tv_ip and attaches a new click handler; a tap goes through dispatchItemClick to the listener set
 * with setOnListItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    public List<String> items;
    public Context context;
    public OnItemClickListener listener = null;

    /**
     * Does nothing until a listener is set; the listener receives the row view and its adapter
     * position.
     */
    public final void dispatchItemClick(View v, int position, View current) {
        if (null != this.listener) this.listener.onItemClick(v, position);
    }

    public AddressAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final View v;
        if (null == view) {
            v = View.inflate(context, R.layout.item_address, null);
        } else {
            v = view;
        }
        TextView ip = v.findViewById(R.id.tv_ip);
        ip.setText(items.get(position));

        // The handler is replaced on each bind, so a recycled row reports the position it shows
        // now, not the one it was first built for.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchItemClick(v, position, view);
            }
        });
        return v;
    }

    public void setOnListItemClickListener(OnItemClickListener listItemListener) {
        this.listener = listItemListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
