package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The centres (中心) of the introduce-relation page, one name a row; a tap goes to the item click
 * listener.
 */
public class CenterListAdapter extends BaseListAdapter2<String> {
    public OnListItemClickListener onListItemClickListener;

    public interface OnListItemClickListener {
        void onListItemClick(int position, View view);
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
                onListItemClickListener.onListItemClick(position, v);
            }
        });
    }
}
