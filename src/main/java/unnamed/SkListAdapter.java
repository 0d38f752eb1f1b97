package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.bean.HomeSk;

import java.util.List;

/**
 * The receipt (收款) tiles of the older home page: each kind's amount (detail, as sent) over its
 * name. It shows the list it is given, which the page refills in place.
 */
public class SkListAdapter extends BaseListAdapter2<HomeSk.Data.ListBean> {

    public SkListAdapter(Context context, List<HomeSk.Data.ListBean> tiles) {
        this.context = context;
        if (tiles != null) {
            items = tiles;
        }
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        HomeSk.Data.ListBean tile = getData().get(position);
        TextView amount = holder.getView(android.R.id.text1);
        TextView name = holder.getView(android.R.id.text2);
        amount.setText(StringUtils.nullToEmpty(tile.getDetail()));
        name.setText(StringUtils.nullToEmpty(tile.getName()));
    }
}
