package unnamed;

import com.drarotec.hmapp.bean.PhoneFormBean;

/**
 * The phone-form rows (PhoneFormBean) of the phone-message and manager pages; screenType is the
 * page's list type.
 */
public class PhoneFormAdapter extends PhoneListAdapter<PhoneFormBean.DataBean.RowsBean> {
    public PhoneFormAdapter(int screenType) {
        super(screenType);
    }
}
