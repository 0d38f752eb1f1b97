package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;

/**
 * The fixed first column of the report tables: one name a row, beside the scrolling value rows.
 */
public class ColumnAdapter extends BaseListAdapter2<String> {

    @Override
    public int getLayoutId() {
        return R.layout.item_report_column;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView column = holder.getView(R.id.tv_column);
        column.setText(StringUtils.nullToEmpty(getData().get(position)));
    }
}
