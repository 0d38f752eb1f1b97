package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ReceivePayListBean;
import com.drarotec.hmapp.refactor.bean.NewReceivePayBean;

/**
 * The receivables of the new receive-pay page. Its rows carry the fields of the older
 * receive-pay list, so each row is drawn by ReceivePayAdapter (status, signed mark, six cells),
 * with the customer's head image when the row has one.
 */
public class PayListAdapter extends BaseListAdapter2<NewReceivePayBean.DataBean.RowsBean> {
    public final ReceivePayAdapter receivePayRows = new ReceivePayAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.item_receive_pay;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        NewReceivePayBean.DataBean.RowsBean item = getData().get(position);
        ReceivePayListBean.DataBean row = new ReceivePayListBean.DataBean();
        row.ctfCtmName = item.ctfCtmName;
        row.ctfCtmId = item.ctfCtmId;
        row.ctmSex = item.ctmSex;
        row.mtyName = item.mtyName;
        row.consultant = item.consultant;
        row.ctfTime = item.ctfTime;
        row.pidCode = item.pidCode;
        row.pidIfpy = item.pidIfpy;
        row.sumAccount = item.sumAccount;
        row.sumQuickPy = item.sumQuickPy;
        row.pdtName = item.pdtName;
        row.ifPy = "2".equals(item.ifPy) ? 2 : 0;
        row.ifSign = "2".equals(item.ifSign) ? 2 : 0;
        receivePayRows.items.clear();
        receivePayRows.items.add(row);
        receivePayRows.bindView(0, convertView, parent, holder);
        if (!TextUtils.isEmpty(item.S_HeadImage)) {
            ImageView head = holder.getView(R.id.iv_head);
            Glide.with(parent.getContext()).load(item.S_HeadImage).into(head);
        }
    }
}
