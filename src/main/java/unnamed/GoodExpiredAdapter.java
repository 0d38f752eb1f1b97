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
        String pch_fshdate;
        Context context = viewGroup.getContext();
        HmcGoodExpiredBean hmcGoodExpiredBean = this.items.get(i);
        // A null row binds nothing, so a recycled view keeps its previous content.
        if (hmcGoodExpiredBean == null) {
            return;
        }
        TextView textView = (TextView) viewHolder.getView(view, R.id.tv_name);
        TextView textView2 = (TextView) viewHolder.getView(view, R.id.tv_remark);
        textView.setText(StringUtils.orEmpty(hmcGoodExpiredBean.getZpt_name()));
        if (TextUtils.isEmpty(hmcGoodExpiredBean.getPch_remark())) {
            // 8 is View.GONE, so an empty remark frees its space instead of leaving a blank line.
            // 0 below is View.VISIBLE.
            textView2.setVisibility(8);
        } else {
            textView2.setText(StringUtils.orEmpty("说明: " + hmcGoodExpiredBean.getPch_remark()));
            textView2.setVisibility(0);
        }
        String[] stringArray = context.getResources().getStringArray(R.array.msg_good_expired);
        // Values are matched to labels by position. msg_good_expired must hold at least six
        // labels, and any extra labels get null values.
        String[] strArr = new String[stringArray.length];
        String pch_fshdate2 = hmcGoodExpiredBean.getPch_fshdate();
        if (!TextUtils.isEmpty(pch_fshdate2)) {
            // Keeps the first ten characters and drops any trailing part. A non-empty value must
            // be at least ten characters long.
            pch_fshdate = pch_fshdate2.substring(0, 10);
        } else {
            pch_fshdate = pch_fshdate2;
        }
        strArr[0] = StringUtils.orEmpty(pch_fshdate);
        strArr[1] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_ptype1_name());
        strArr[2] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_stkcode_name());
        strArr[3] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_stnum());
        strArr[4] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_usenum());
        strArr[5] = StringUtils.orEmpty(hmcGoodExpiredBean.getPch_pduaddr_name());
        List<Triage.DataBean.RowsBean.ObjBean> arrayList = new ArrayList<>();
        // Each label/value pair becomes one row object that fillFlow renders.
        for (int i2 = 0; i2 < stringArray.length; i2++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = stringArray[i2];
            objBean.parVal = strArr[i2];
            arrayList.add(objBean);
        }
        fillFlow((LinearLayout) viewHolder.getView(view, R.id.flow), arrayList);
    }
}
