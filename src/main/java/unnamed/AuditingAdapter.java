package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;

import java.util.List;

/**
 * Rows of the audit list: name, audit status and the item's parameters as tags. A row click is
 * handled by the list's host.
 */
public class AuditingAdapter extends BaseListAdapter2<Triage.DataBean.RowsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_triage_ph;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Triage.DataBean.RowsBean row = getItem(position);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvBilling = holder.getView(R.id.tv_billing);
        tvName.setText(row.name);
        tvStatus.setText(applyStatus(row.bvw_status, tvStatus));
        tvBilling.setVisibility(View.VISIBLE);
        // Only a pending item of a type other than 0 can be audited; the others are viewed.
        tvBilling.setText(row.type != 0 && TextUtils.equals(row.bvw_status, "1") ? "审核" : "查看");
        bindTags(holder.getView(R.id.flow), row.obj);
    }

    private String applyStatus(String status, TextView tv) {
        if (TextUtils.equals(status, "1")) {
            tv.setBackgroundResource(R.drawable.shape_label_new);
            tv.setTextColor(Color.parseColor("#5576cc"));
            return "待审核";
        } else if (TextUtils.equals(status, "4")) {
            tv.setBackgroundResource(R.drawable.shape_label_deal);
            tv.setTextColor(Color.parseColor("#4ebf8e"));
            return "已通过";
        } else if (TextUtils.equals(status, "2")) {
            tv.setBackgroundResource(R.drawable.shape_label_refuse);
            tv.setTextColor(Color.parseColor("#d34173"));
            return "已拒绝";
        } else if (TextUtils.equals(status, "3")) {
            tv.setBackgroundResource(R.drawable.shape_label_cancel);
            tv.setTextColor(Color.parseColor("#7b7e82"));
            return "已撤销";
        }
        return "";
    }

    private void bindTags(ViewGroup flow, List<Triage.DataBean.RowsBean.ObjBean> list) {
        flow.removeAllViews();
        if (list == null) {
            return;
        }
        for (Triage.DataBean.RowsBean.ObjBean obj : list) {
            TextView tv = new TextView(flow.getContext());
            tv.setTextColor(Color.parseColor("#2d354c"));
            tv.setTextSize(12);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(obj.parCNNam + " " + StringUtils.format(obj.parVal));
            flow.addView(tv);
        }
    }
}
