package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.InfoCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of a customer's info tabs (deals, live and phone consults, payments, visits):
 * each record's shown properties as title/value flow cells, as FlowPhoneAdapter lays them out
 * without its phone switch. type is the tab the adapter serves.
 */
public class ListAdapter extends BaseListAdapter2<InfoCommonBean.DataBean> {
    public int type;

    public ListAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cust_pay;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        List<InfoCommonBean.DataBean.PropertiesBean> properties = getData().get(position).properties;
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        if (properties != null) {
            for (InfoCommonBean.DataBean.PropertiesBean property : properties) {
                // The record id and hidden properties are not shown.
                if (!"rvi_id".equals(property.name) && !property.hide) {
                    cells.add(CustRecordAdapter.cell(property.title + ": ", StringUtils.toShowText(property.value)));
                }
            }
        }
        fillFlow((LinearLayout) holder.getView(R.id.flow), cells);
    }
}
