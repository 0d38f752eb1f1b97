/*
 * Fills one row of the transaction management list from a deal record: customer name, card number,
 * age and a head image chosen by sex, then label-value pairs shown in a flow layout, then a
 * colored status tag. bindContent writes into views it inherits from ManagerListAdapter, such as
 * nameView, ageView, statusView and flowLayout, and ends by passing the pairs to setFlowData.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.DealListBean;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易管理　列表页面的 数据绑定
 */
public class DealListItemBinder extends ManagerListAdapter<DealListBean.DataBean.RowsBean> {

    public DealListItemBinder() {
    }

    /**
     * A null record leaves every view as it was from its previous binding. Otherwise the customer
     * fields are bound first, then the label-value pairs are built, then the status tag is set,
     * and finally the pairs are handed to the flow layout.
     */
    @Override
    public void bindContent(Context context, DealListBean.DataBean.RowsBean data, int position) {
        if (data == null) return;
        DealListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = data.zsbCustomer;
        DealListBean.DataBean.RowsBean.ConsultantBean consultant = data.consultant;
        // The labels come from the deal_list string array, and values gets one slot per label.
        // Only slots 0 to 2 are filled below, so any further labels are paired with a null value.
        // Slot 0 also stays null when there is no consultant.
        String[] arrays = context.getResources().getStringArray(R.array.deal_list);
        String[] values = new String[arrays.length];

        // Without a customer, the name and card number show empty values, age is hidden and the default head is used.
        if (zsbCustomer != null) {
            nameView.setText(StringUtils.display(zsbCustomer.ctm_name));
            customerNumberView.setText("客户卡号: " + StringUtils.display(zsbCustomer.ctm_code));

            // The text is set whatever the age is, and only the visibility depends on it. For
            // example, an age of "0" gives the text "0岁", but the view is hidden.
            ageView.setText(zsbCustomer.ctm_age + "岁");
            if (!TextUtils.isEmpty(zsbCustomer.ctm_age) && !"0".equals(zsbCustomer.ctm_age)) {
                ageView.setVisibility(View.VISIBLE);
            } else {
                ageView.setVisibility(View.GONE);
            }
            // Only the exact code "M" picks the male head. Any other value, including null, gets
            // the female head.
            if ("M".equals(zsbCustomer.ctm_sex)) {//男
                headView.setImageResource(R.mipmap.head_male);
            } else {
                headView.setImageResource(R.mipmap.head_female);
            }
        } else {
            nameView.setText(StringUtils.display(null));
            customerNumberView.setText("客户卡号: " + StringUtils.display(null));
            ageView.setVisibility(View.GONE);
            headView.setImageResource(R.mipmap.head_female);
        }

        //咨询师
        if (consultant != null)
            values[0] = consultant.emp_name;
        //收费金额
        values[1] = data.ctp_pay + "";
        //收费时间
        values[2] = StringUtils.display(data.ctp_date);

        // Each label from the array is paired by index with values[i], using the parCNNam and
        // parVal fields of the triage ObjBean, which the flow layout renders.
        List<Triage.DataBean.RowsBean.ObjBean> parObjList = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = arrays[i];
            bean.parVal = values[i];
            parObjList.add(bean);
        }
        //收费状态
        String status = data.ctp_status;
        // An unknown or null status hides the label. It is made visible first for known statuses.
        statusView.setVisibility(View.VISIBLE);
        // Each known code sets the background, the text color and the text together, so adding a
        // status means adding all three in a new branch.
        if (TextUtils.equals(status, "WTP")) {//未收费
            statusView.setBackgroundResource(R.drawable.shape_label_status_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            statusView.setText("未收费");
        } else if (TextUtils.equals(status, "RTD")) {//退费
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("退费");
        } else if (TextUtils.equals(status, "FSN")) {//完成
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("完成");
        } else if (TextUtils.equals(status, "CAN")) {//取消
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("取消");
        } else if (TextUtils.equals(status, "USE")) {//待划扣
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            statusView.setText("待划扣");
        } else {
            statusView.setVisibility(View.GONE);
        }

        //填充数据
        setFlowData(flowLayout, parObjList);

    }

}
