package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.NewHomeSkData;

import java.util.List;

/**
 * The receipt (收款) tiles of the home page: each kind's amount, two decimals, over its name.
 */
public class SkGridAdapter extends BaseListAdapter2<NewHomeSkData> {

    public SkGridAdapter(Context context, List<NewHomeSkData> tiles) {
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
        NewHomeSkData tile = getData().get(position);
        TextView value = holder.getView(android.R.id.text1);
        TextView name = holder.getView(android.R.id.text2);
        value.setText(MoneyUtils.formatTwoDecimals(tile.value));
        name.setText(StringUtils.nullToEmpty(tile.name));
    }
}
