package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.VisitListBean;

/**
 * 回访: the visit rows of the older pages (VisitListBean rows): the customer, visited or not (by
 * rvi_time) and the visit_list cells (next visit, title, type, company, assigned visitor,
 * operator).
 */
public class VisitAdapter extends ManagerListAdapter<VisitListBean.DataBean.RowsBean> {

    public VisitAdapter() {
        this.type = ModuleType.VISIT_TYPE;
    }

    @Override
    public void bindContent(Context context, VisitListBean.DataBean.RowsBean item, int position) {
        if (item == null) {
            return;
        }
        VisitListBean.DataBean.RowsBean.ZsbCustomerBean customer = item.zsbCustomer;
        if (customer != null) {
            bindCustomer(customer.ctm_name, customer.ctm_age, customer.ctm_sex, customer.ctm_code);
        } else {
            bindCustomer(null, null, null, null);
        }
        if (TextUtils.isEmpty(item.rvi_time)) {
            showStatus("未回访", R.drawable.shape_label_status_yellow, R.color.colorYellow);
        } else {
            showStatus("已回访", R.drawable.shape_label_status_green, R.color.colorGreen);
        }
        bindCells(context, R.array.visit_list, -1,
                item.rvi_next,
                item.rvi_title,
                item.rvi_type,
                customer == null ? "" : StringUtils.nullToEmpty(customer.ctm_company),
                item.assignVisitor == null ? "" : item.assignVisitor.emp_name,
                item.ctf_optername);
    }
}
