package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.CustomerRelationShipList;

import java.util.List;

/**
 * The related customers of the customer-relationship page: the related customer's name with the
 * relationship, then card number and mobile. It shows the list it is given, which the page fills.
 */
public class RelationShipAdapter extends BaseListAdapter2<CustomerRelationShipList.DataBean.RowsBean> {

    public RelationShipAdapter(List<CustomerRelationShipList.DataBean.RowsBean> rows, Context context) {
        this.context = context;
        if (rows != null) {
            items = rows;
        }
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        CustomerRelationShipList.DataBean.RowsBean row = getData().get(position);
        String name = StringUtils.nullToEmpty(row.getTargetCtmName());
        if (!TextUtils.isEmpty(row.getRelationshipSimple())) {
            name = name + " (" + row.getRelationshipSimple() + ")";
        }
        String detail = StringUtils.nullToEmpty(row.getTargetCtmCode());
        if (!TextUtils.isEmpty(row.getCtm_mobile())) {
            detail = detail + "  " + row.getCtm_mobile();
        }
        ((TextView) holder.getView(android.R.id.text1)).setText(name);
        ((TextView) holder.getView(android.R.id.text2)).setText(detail);
    }
}
