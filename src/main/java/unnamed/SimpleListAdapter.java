package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.NewChannelSearch;

/**
 * The sources, channels and customer tags found by the search page (search types 7, 8 and 12):
 * the first-level name, and for the two-level types 8 and 12 the second-level name after it.
 */
public class SimpleListAdapter extends BaseListAdapter2<NewChannelSearch.DataBean> {
    public int searchType;

    public SimpleListAdapter(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        NewChannelSearch.DataBean item = getData().get(position);
        String text = StringUtils.nullToEmpty(item.getColumn_value1());
        if (searchType != 7 && !TextUtils.isEmpty(item.getColumn_value2())) {
            text = text + " - " + item.getColumn_value2();
        }
        TextView line = holder.getView(android.R.id.text1);
        line.setText(text);
    }
}
