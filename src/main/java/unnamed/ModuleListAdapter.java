package unnamed;

import android.content.Context;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.TriageListBean;

/**
 * The triage and consult rows of the manager pages (TriageListBean rows); the type picks the
 * layout (see ManagerListAdapter.getLayoutId).
 */
public class ModuleListAdapter extends ManagerListAdapter<TriageListBean.DataBean.RowsBean> {

    public ModuleListAdapter(ModuleType type) {
        this.type = type;
    }

    @Override
    public void bindContent(Context context, TriageListBean.DataBean.RowsBean item, int position) {
        if (item == null) {
            return;
        }
        TriageListBean.DataBean.RowsBean.ZsbCustomerBean customer = item.zsbCustomer;
        if (customer != null) {
            bindCustomer(customer.ctm_name, customer.ctm_age, customer.ctm_sex, customer.ctm_code);
        } else {
            bindCustomer(null, null, null, null);
        }
        if (aiLayout != null) {
            aiLayout.setVisibility(android.view.View.GONE);
        }
        showState(item.ctf_state);
        String inTime = StringUtils.nullToEmpty(item.ctf_in_time); // the arrival: date (0-9), time (from 11)
        // triage_list: 接待人, 咨询师, 咨询项目, 到院日期, 到院时间, 就诊类型.
        bindCells(context, R.array.triage_list, 5,
                item.triage == null ? "" : item.triage.emp_name,
                item.consultant == null ? "" : item.consultant.emp_name,
                item.zsbCalpdutype == null ? "" : item.zsbCalpdutype.pdt_name,
                inTime.isEmpty() ? "" : inTime.substring(0, 10),
                inTime.isEmpty() ? "" : inTime.substring(11),
                visitKind(item.ctf_status));
    }
}
