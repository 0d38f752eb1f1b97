package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.PhoneNet;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone consults of a customer's detail tab: each record's label/value pairs (obj) as flow
 * cells, like CustRecordAdapter.
 */
public class PhoneAdapter extends BaseListAdapter2<PhoneNet.DataBean.RowsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_cust_pay;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        List<PhoneNet.DataBean.RowsBean.ObjBean> obj = getData().get(position).obj;
        if (obj != null) {
            for (PhoneNet.DataBean.RowsBean.ObjBean pair : obj) {
                cells.add(CustRecordAdapter.cell(pair.parCNNam, pair.parVal));
            }
        }
        fillFlow((LinearLayout) holder.getView(R.id.flow), cells);
    }
}
