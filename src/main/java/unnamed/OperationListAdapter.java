package unnamed;

import android.content.Context;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OperationListBean;

import java.util.List;

/**
 * The operation (手术) rows of the operation and manager pages.
 */
public class OperationListAdapter extends ManagerListAdapter<OperationListBean.DataBean.RowsBean> {

    public OperationListAdapter() {
        this.type = ModuleType.OPERATION_TYPE;
    }

    public List<OperationListBean.DataBean.RowsBean> getRows() {
        return getData();
    }

    @Override
    public void bindContent(Context context, OperationListBean.DataBean.RowsBean item, int position) {
        if (item == null) {
            return;
        }
        OperationListBean.DataBean.RowsBean.ZsbCustomerBean customer = item.zsbCustomer;
        if (customer != null) {
            bindCustomer(customer.ctm_name, customer.ctm_age, customer.ctm_sex, customer.ctm_code);
        } else {
            bindCustomer(null, null, null, null);
        }
        showStatus(null, 0, 0);
        // operation_list: 回访类型, 医生, 回访日期, 回访时间, 提醒时间, 操作人.
        bindCells(context, R.array.operation_list, -1,
                item.zsbFuctype == null ? "" : item.zsbFuctype.fty_name,
                item.doctor == null ? "" : item.doctor.emp_name,
                item.ctf_fucdate,
                item.ctf_fuctime,
                item.ctf_msgtime2,
                item.ctf_optername);
    }
}
