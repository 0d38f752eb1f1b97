/*
 * Binds one HmcGoodExpiredBean to each list row. It sets a name and an optional remark. It then
 * pairs a resource string array of labels with six values from the bean and passes those label and
 * value rows to fillFlow for the row's flow layout. getLayoutId names the row layout the base
 * adapter works with.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcGoodExpiredBean;

import java.util.ArrayList;
import java.util.List;

public class GoodExpiredAdapter extends BaseListAdapter2<HmcGoodExpiredBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_hmc_good_expired;
    }

    @Override
    public void bindView(int i, View view, ViewGroup viewGroup, ViewHolder viewHolder) {
        String shownDate;
        Context context = viewGroup.getContext();
        HmcGoodExpiredBean hmcGoodExpiredBean = this.items.get(i);
        // A null item returns early, so the row's views keep whatever they already showed.
        if (hmcGoodExpiredBean == null) {
            return;
        }
        TextView tvName = viewHolder.getView(view, R.id.tv_name);
        TextView tvRemark = viewHolder.getView(view, R.id.tv_remark);
        tvName.setText(StringUtils.orEmpty(hmcGoodExpiredBean.getZpt_name()));
        if (TextUtils.isEmpty(hmcGoodExpiredBean.getPch_remark())) {
            // GONE, so an empty remark frees its space instead of leaving a blank line.
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(StringUtils.orEmpty("说明: " + hmcGoodExpiredBean.getPch_remark()));
            tvRemark.setVisibility(View.VISIBLE);
        }
        String[] labels = context.getResources().getStringArray(R.array.msg_good_expired);
        // Indexes 0 to 5 are written below, so the label array needs at least six entries. A
        // shorter array throws ArrayIndexOutOfBoundsException, and any label past the sixth is
        // paired with a null value.
        String[] values = new String[labels.length];
        String fullDate = hmcGoodExpiredBean.getPch_fshdate();
        if (!TextUtils.isEmpty(fullDate)) {
            // Only the first ten characters are shown. For example, a 19-character timestamp is
            // cut to its first ten. A non-empty value shorter than ten characters makes substring
            // throw.
            shownDate = fullDate.substring(0, 10);
        } else {
            shownDate = fullDate;
        }
        values[0] = StringUtils.orEmpty(shownDate);
        values[1] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_ptype1_name());
        values[2] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_stkcode_name());
        values[3] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_stnum());
        values[4] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_usenum());
        values[5] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_pduaddr_name());
        // Triage's ObjBean is used as a plain label and value holder. parCNNam takes the label and
        // parVal the value at the same index, so the rows keep the resource array's order.
        List<Triage.DataBean.RowsBean.ObjBean> rows = new ArrayList<>();
        for (int k = 0; k < labels.length; k++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[k];
            objBean.parVal = values[k];
            rows.add(objBean);
        }
        fillFlow((LinearLayout) viewHolder.getView(view, R.id.flow), rows);
    }
}
