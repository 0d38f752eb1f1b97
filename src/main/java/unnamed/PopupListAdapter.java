package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of a drop-down popup, one text a row; a tap goes to the item click listener.
 */
public class PopupListAdapter extends BaseListAdapter2<String> {
    public OnListItemClickListener onListItemClickListener;

    public interface OnListItemClickListener {
        void onListItemClick(View view, int position);
    }

    public PopupListAdapter(Context context, List<String> choices) {
        this.context = context;
        if (choices != null) {
            items = choices;
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ((TextView) holder.getView(android.R.id.text1)).setText(StringUtils.nullToEmpty(getData().get(position)));
        convertView.setOnClickListener(v -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClick(v, position);
            }
        });
    }
}
