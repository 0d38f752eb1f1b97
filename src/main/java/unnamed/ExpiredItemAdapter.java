/*
 * Fills one list row from an expired-item record: the name, a remark line shown only when there is
 * one, and a block of label and value rows. Labels come from a string-array resource and are
 * paired by index with six values from the record. Each pair is wrapped in an ObjBean and passed
 * to the base adapter's addRows.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcItemExpired;

import java.util.ArrayList;
import java.util.List;

public class ExpiredItemAdapter extends BaseListAdapter2<HmcItemExpired> {

    @Override
    public int getLayoutId() {
        return R.layout.item_hmc_good_expired;
    }


    @Override
    public void bindView(int position, View convertView, ViewGroup parent, BaseListAdapter2.ViewHolder holder) {
        Context mContext = parent.getContext();
        HmcItemExpired hmcItemExpired = dataList.get(position);
        // A null record returns before any view is touched.
        if (hmcItemExpired == null) {
            return;
        }
        TextView tv_name = (TextView) holder.findView(convertView, R.id.tv_name);
        TextView tv_remark = (TextView) holder.findView(convertView, R.id.tv_remark);

        tv_name.setText(StringUtils.nonNull(hmcItemExpired.getCtp_zptcodeName()));
        // The remark is set to GONE when it is null or empty, so it leaves no blank space.
        if (!TextUtils.isEmpty(hmcItemExpired.getCtp_remark())) {
            tv_remark.setText(StringUtils.nonNull("说明: " + hmcItemExpired.getCtp_remark()));
            tv_remark.setVisibility(View.VISIBLE);
        } else {
            tv_remark.setVisibility(View.GONE);
        }

        // 列名
        String[] rowName = mContext.getResources().getStringArray(R.array.msg_item_expired);
        // value
        String[] rowVal = new String[rowName.length];

        String date = hmcItemExpired.getCtp_date();
        if (!TextUtils.isEmpty(date)) {
            // Keeps the first 10 characters; non-empty text shorter than that throws
            // StringIndexOutOfBoundsException.
            date = date.substring(0, 10);
        }
        // Slots 0 to 5 must follow the label order of msg_item_expired. The array needs at least
        // six labels, and any labels past the sixth get null values.
        rowVal[0] = StringUtils.nonNull(hmcItemExpired.getCtm_name());
        rowVal[1] = StringUtils.nonNull(hmcItemExpired.getCtm_code());
        rowVal[2] = StringUtils.nonNull(hmcItemExpired.getCtp_ptypeId1Name());
        rowVal[3] = StringUtils.nonNull(date);
        rowVal[4] = StringUtils.nonNull(hmcItemExpired.getCtp_status_name());
        rowVal[5] = StringUtils.nonNull(hmcItemExpired.getCtp_emp_name());
        LinearLayout flow = (LinearLayout) holder.findView(convertView, R.id.flow);
        List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
        for (int i = 0; i < rowName.length; i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = rowName[i];
            bean.parVal = rowVal[i];
            objBeans.add(bean);
        }
        addRows(flow, objBeans);
    }


}
