/*
 * Binds one birthday-list row: the customer's name, card number, age and a male or female avatar,
 * with the status label hidden. Below these it fills a flow of label/value pairs. The labels come
 * from a string-array resource and only the first two values are filled from the bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewBirthBean;

import java.util.ArrayList;
import java.util.List;

public class BirthAdapter extends BaseListAdapter2<NewBirthBean.DataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_home_manager;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Context context = parent.getContext();
        NewBirthBean.DataBean beans = items.get(position);
        // A null item leaves the recycled row showing whatever it held before.
        if (beans == null) return;
        TextView tv_name = (TextView) holder.findView(convertView, R.id.tv_name);
        TextView tv_customer_number = (TextView) holder.findView(convertView, R.id.tv_customer_number);
        ImageView iv_head = (ImageView) holder.findView(convertView, R.id.iv_head);
        TextView tv_age = (TextView) holder.findView(convertView, R.id.tv_age);
        TextView tv_status = (TextView) holder.findView(convertView, R.id.tv_status);
        tv_status.setVisibility(View.GONE);
        tv_name.setText(StringUtils.orEmpty(beans.ctm_name));
        tv_customer_number.setText("客户卡号: " + StringUtils.orEmpty(beans.ctm_code));
        // A null age gives the text "null岁", but the check below then hides the view.
        tv_age.setText(beans.ctm_age + "岁");
        // Age is hidden when empty or 0; the text itself is set before this check.
        if (TextUtils.isEmpty(beans.ctm_age) || beans.ctm_age.equals("0")) {
            tv_age.setVisibility(View.GONE);
        } else {
            tv_age.setVisibility(View.VISIBLE);
        }
        // Any value other than "M", null included, gets the female avatar.
        if ("M".equals(beans.ctm_sex)) {
            iv_head.setImageResource(R.mipmap.head_male);
        } else {
            iv_head.setImageResource(R.mipmap.head_female);
        }

        LinearLayout flow = (LinearLayout) holder.findView(convertView, R.id.flow);
        String[] items4 = context.getResources().getStringArray(R.array.birth_list);
        // Sized to the label array, which must have at least two entries; any labels beyond the
        // second get null values.
        String[] val4 = new String[items4.length];
        val4[0] = StringUtils.orEmpty(beans.ctm_crndate);
        val4[1] = StringUtils.orEmpty(beans.ctm_birthstr);

        List<Triage.DataBean.RowsBean.ObjBean> list4 = new ArrayList<>();
        // Each label is paired with the value at the same index and wrapped in the object type the
        // shared flow binder expects.
        for (int j = 0; j < items4.length; j++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = items4[j];
            objBean.parVal = val4[j];
            list4.add(objBean);
        }
        bindFlowItems(flow, list4);
    }
}
