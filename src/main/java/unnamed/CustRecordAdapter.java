package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustPay;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of a customer's detail tabs (orders, live consults, deals, payments, return
 * visits): each record comes as label/value pairs (obj) and shows them as flow cells. type is
 * the tab the adapter serves.
 */
public class CustRecordAdapter extends BaseListAdapter2<CustPay.DataBean.RowsBean> {
    public int type;

    public CustRecordAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cust_pay;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        List<CustPay.DataBean.RowsBean.ObjBean> obj = getData().get(position).obj;
        if (obj != null) {
            for (CustPay.DataBean.RowsBean.ObjBean pair : obj) {
                cells.add(cell(pair.parCNNam, pair.parVal));
            }
        }
        fillFlow((LinearLayout) holder.getView(R.id.flow), cells);
    }

    public static Triage.DataBean.RowsBean.ObjBean cell(String label, String value) {
        Triage.DataBean.RowsBean.ObjBean cell = new Triage.DataBean.RowsBean.ObjBean();
        cell.parCNNam = label;
        cell.parVal = value;
        return cell;
    }
}
