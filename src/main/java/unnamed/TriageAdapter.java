package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;

/**
 * The triage-style rows of the filter, triage, consult and phone pages (Triage rows): the
 * customer, the state label and the row's own label/value pairs (obj) as flow cells. type 0 is
 * the triage list, 1 the on-site consult list, 2 the phone list.
 */
public class TriageAdapter extends ManagerListAdapter<Triage.DataBean.RowsBean> {
    public final int listType;

    public TriageAdapter(int listType) {
        this.listType = listType;
        if (listType == 1) {
            type = ModuleType.CONSULT_TYPE;
        } else if (listType == 2) {
            type = ModuleType.PHONE_FORM_TYPE;
        } else {
            type = ModuleType.TRIAGE_TYPE;
        }
    }

    @Override
    public void bindContent(Context context, Triage.DataBean.RowsBean item, int position) {
        if (item == null) {
            return;
        }
        String age = item.zsbCustomer == null ? null : item.zsbCustomer.ctm_age;
        bindCustomer(item.name, age, item.ctm_sex, item.code);
        if (!TextUtils.isEmpty(item.ctmHUrl)) {
            Glide.with(context).load(item.ctmHUrl).error(R.mipmap.head_female).into(headView);
        }
        if (aiLayout != null) {
            aiLayout.setVisibility(View.GONE);
        }
        showState(item.ctfState);
        if (item.obj != null) {
            fillFlow(flowLayout, item.obj);
        } else {
            flowLayout.removeAllViews();
        }
    }
}
