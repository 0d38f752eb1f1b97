package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.NewAddSearchBean;

/**
 * The customers found by the search page (search type 1): name and card number, then the mobile
 * number.
 */
public class CustomerAdapter extends BaseListAdapter2<NewAddSearchBean.DataBean> {
    public int searchType;

    public CustomerAdapter(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        NewAddSearchBean.DataBean item = getData().get(position);
        TextView line1 = holder.getView(android.R.id.text1);
        TextView line2 = holder.getView(android.R.id.text2);
        String name = StringUtils.nullToEmpty(item.name);
        if (!TextUtils.isEmpty(item.code)) {
            name = name + "  " + item.code;
        }
        line1.setText(name);
        line2.setText(StringUtils.nullToEmpty(item.mobile));
    }
}
