package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.bean.CustomerDetailData;

import java.util.List;

/**
 * The totals of the consult-detail summary dialog: each total's amount (with its unit) over its
 * name.
 */
public class TableTotalAdapter extends BaseListAdapter2<CustomerDetailData.DataBean> {

    public TableTotalAdapter(Context context, List<CustomerDetailData.DataBean> totals) {
        this.context = context;
        if (totals != null) {
            items = totals;
        }
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        CustomerDetailData.DataBean total = getData().get(position);
        TextView num = holder.getView(android.R.id.text1);
        TextView name = holder.getView(android.R.id.text2);
        num.setText(StringUtils.nullToEmpty(total.getNum()) + StringUtils.nullToEmpty(total.getUnit()));
        name.setText(StringUtils.nullToEmpty(total.getName()));
    }
}
