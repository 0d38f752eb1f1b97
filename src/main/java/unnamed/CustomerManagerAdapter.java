package unnamed;

import android.content.Context;

import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerManagerBean;

/**
 * The customer rows of the customer-manager page. Its bean carries the fields of the customer
 * list rows, so each row is drawn by CustomerListAdapter on this row's views.
 */
public class CustomerManagerAdapter extends ManagerListAdapter<NewCustomerManagerBean.DataBean.RowsBean> {
    public final CustomerListAdapter customerRows = new CustomerListAdapter();

    public CustomerManagerAdapter() {
        this.type = ModuleType.CUSTOMER_TYPE;
    }

    @Override
    public void bindContent(Context context, NewCustomerManagerBean.DataBean.RowsBean item, int position) {
        if (item == null) {
            return;
        }
        NewCustomerListBean.DataBean.RowsBean row = new NewCustomerListBean.DataBean.RowsBean();
        row.ctm_name = item.ctm_name;
        row.ctm_age = item.ctm_age;
        row.ctm_code = item.ctm_code;
        row.ctm_sex = item.ctm_sex;
        row.S_HeadImage = item.S_HeadImage;
        row.ctm_cardtype_name = item.ctm_cardtype_name;
        row.ctm_empcode1_name = item.ctm_empcode1_name;
        row.ctm_empcode2_name = item.ctm_empcode2_name;
        row.ctm_empcode3_name = item.ctm_empcode3_name;
        row.ctm_crndate = item.ctm_crndate;
        row.ctm_source_name = item.ctm_source_name;
        row.ctm_mbetype = item.ctm_mbetype;
        row.ctm_mbetype_name = item.ctm_mbetype_name;
        customerRows.nameView = nameView;
        customerRows.ageView = ageView;
        customerRows.headView = headView;
        customerRows.statusView = statusView;
        customerRows.customerNumberView = customerNumberView;
        customerRows.cardTypeView = cardTypeView;
        customerRows.flowLayout = flowLayout;
        customerRows.bindContent(context, row, position);
    }
}
