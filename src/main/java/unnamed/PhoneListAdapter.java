package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;

/**
 * The phone-consult rows of the phone and manager pages, of either bean: PhoneFormBean rows (the
 * older search page) or NewPhoneListBean rows. fromType is the page's list type (1 the phone
 * list, 2 and 7 the manager search).
 */
public class PhoneListAdapter<T> extends ManagerListAdapter<T> {
    public int fromType;

    public PhoneListAdapter(int fromType) {
        this.fromType = fromType;
        this.type = ModuleType.PHONE_FORM_TYPE;
    }

    @Override
    public void bindContent(Context context, T t, int position) {
        if (t instanceof PhoneFormBean.DataBean.RowsBean) {
            bindForm(context, (PhoneFormBean.DataBean.RowsBean) t);
        } else if (t instanceof NewPhoneListBean.DataBean.RowsBean) {
            bindNew(context, (NewPhoneListBean.DataBean.RowsBean) t);
        }
    }

    public void bindForm(Context context, PhoneFormBean.DataBean.RowsBean item) {
        PhoneFormBean.DataBean.RowsBean.ZsbCustomerBean customer = item.zsbCustomer;
        if (customer != null) {
            bindCustomer(customer.ctm_name, customer.ctm_age, customer.ctm_sex, customer.ctm_code);
        } else {
            bindCustomer(null, null, null, null);
        }
        showStatus(null, 0, 0);
        // phone_list: 接线人, 咨询项目, 来电日期, 来电时间, 预约日期, 预约时间.
        bindCells(context, R.array.phone_list, -1,
                item.recipient == null ? "" : item.recipient.emp_name,
                item.zsbCalpdutype == null ? "" : item.zsbCalpdutype.pdt_name,
                item.ctf_date,
                item.ctf_time,
                item.ctf_fucdate,
                item.ctf_fuctime);
    }

    public void bindNew(Context context, NewPhoneListBean.DataBean.RowsBean item) {
        bindCustomer(item.ctm_name, item.ctm_age, item.ctm_sex, item.ctm_code);
        if (!TextUtils.isEmpty(item.S_HeadImage)) {
            Glide.with(context).load(item.S_HeadImage).error(R.mipmap.head_female).into(headView);
        }
        showStatus(item.ctf_state_name, R.drawable.shape_label_status_blue, R.color.colorMainBlue);
        bindCells(context, R.array.phone_list, -1,
                item.ctf_empcode_name,
                item.ctf_ptype_name,
                item.ctf_time_date,
                item.ctf_time_time,
                item.ctf_fuctime_date,
                item.ctf_fuctime_time);
    }
}
