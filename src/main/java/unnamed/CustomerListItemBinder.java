/*
 * Binds one customer row of a manager list: name, age, card number, an avatar chosen by sex, a
 * member-card badge colored by level, and label and value pairs taken from a string-array resource
 * and handed to bindLevels with flowLayout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

public class CustomerListItemBinder extends ManagerListAdapter<CustomerListBean.DataBean.RowsBean> {

    @Override
    public void bindContent(Context context,CustomerListBean.DataBean.RowsBean data, int position) {
        if(data==null) return;
        nameView.setText(StringUtils.orEmpty(data.ctm_name));
        // ctm_age is text: it is shown with the 岁 suffix but hidden when null, empty or exactly
        // "0", so a null age never shows as "null岁".
        ageView.setText(data.ctm_age+"岁");
        if (TextUtils.isEmpty(data.ctm_age) || "0".equals(data.ctm_age)) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);
        }
        customerNumberView.setText("客户卡号: "+ StringUtils.orEmpty(data.ctm_code));
        // Only exact "M" picks the male avatar; any other value, null or lowercase included, shows
        // the female one.
        if("M".equals(data.ctm_sex)){
            headView.setImageResource(R.mipmap.head_male);
        } else {
            headView.setImageResource(R.mipmap.head_female);
        }
        // The status view is hidden for every row in this list.
        statusView.setVisibility(View.GONE);
        String[] items = context.getResources().getStringArray(R.array.customer_list);
        // values is sized to the resource labels but only indexes 0 to 3 are filled, so
        // customer_list needs at least four entries; any further labels get null values.
        String[] values = new String[items.length];
        values[0] = StringUtils.orEmpty(data.ctm_cardtype);
        values[1] = StringUtils.orEmpty(data.ctm_empcode1);
        values[2] = StringUtils.orEmpty(data.ctm_empcode2);
        values[3] = StringUtils.orEmpty(data.ctm_crndate);
        if (!TextUtils.isEmpty(data.mty_name)) {
            cardTypeView.setVisibility(View.VISIBLE);
            cardTypeView.setText(data.mty_name);
            // Levels 1 to 4 each have their own text color and background; any other level, such
            // as 0 or 5, uses the default black badge.
            switch (data.mty_level){
                case 1:
                    cardTypeView.setTextColor(Color.parseColor("#FFFFFF"));
                    cardTypeView.setBackground(context.getResources().getDrawable(R.drawable.card_type_bg_blue));
                    break;
                case 2:
                    cardTypeView.setTextColor(Color.parseColor("#A87B3A"));
                    cardTypeView.setBackground(context.getResources().getDrawable(R.drawable.card_type_bg_copper));
                    break;
                case 3:
                    cardTypeView.setTextColor(Color.parseColor("#818181"));
                    cardTypeView.setBackground(context.getResources().getDrawable(R.drawable.card_type_bg_gray));
                    break;
                case 4:
                    cardTypeView.setTextColor(Color.parseColor("#B98900"));
                    cardTypeView.setBackground(context.getResources().getDrawable(R.drawable.card_type_bg_yellow));
                    break;
                default:
                    cardTypeView.setTextColor(Color.parseColor("#F6D6A8"));
                    cardTypeView.setBackground(context.getResources().getDrawable(R.drawable.card_type_bg_black));
                    break;
            }
        } else {
            cardTypeView.setVisibility(View.GONE);
        }
        List<Triage.DataBean.RowsBean.ObjBean> objs = new ArrayList<Triage.DataBean.RowsBean.ObjBean>();
        // One ObjBean per label pairs it with the value at the same index; only the first is
        // tagged ctf_status.
        for (int i = 0; i < items.length; i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = items[i];
            bean.parVal = values[i];
            if (i == 0) {
                bean.parName = "ctf_status";
            }
            objs.add(bean);
        }
        bindLevels(flowLayout, objs);
    }
}
