package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcOnCredit;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-credit (欠款) items of the on-credit page, in the rows of the expired-items page: the
 * item name, its remark, then customer, card number, type, date, owed amount and consultant.
 */
public class HmcOnCreditAdapter extends BaseListAdapter2<HmcOnCredit> {
    public static final String[] LABELS = {"客户姓名: ", "客户卡号: ", "项目类型: ", "日期: ", "欠款金额: ", "顾问: "};

    @Override
    public int getLayoutId() {
        return R.layout.item_hmc_good_expired;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        HmcOnCredit item = getData().get(position);
        if (item == null) {
            return;
        }
        TextView name = holder.getView(R.id.tv_name);
        TextView remark = holder.getView(R.id.tv_remark);
        name.setText(StringUtils.nullToEmpty(item.getCtp_zptcodeName()));
        if (!TextUtils.isEmpty(item.getCtp_remark())) {
            remark.setText("说明: " + item.getCtp_remark());
            remark.setVisibility(View.VISIBLE);
        } else {
            remark.setVisibility(View.GONE);
        }
        String date = StringUtils.nullToEmpty(item.getCtp_date());
        String[] values = {item.getCtm_name(), item.getCtm_code(), item.getCtp_ptypeId1Name(),
                date.length() > 10 ? date.substring(0, 10) : date, item.getCtp_account_ctp_pay(), item.getCtp_emp_name()};
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            cells.add(CustRecordAdapter.cell(LABELS[i], StringUtils.nullToEmpty(values[i])));
        }
        fillFlow((LinearLayout) holder.getView(R.id.flow), cells);
    }
}
