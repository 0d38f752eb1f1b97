/*
 * Binds one phone appointment record to a list row. The row's name, age and card number are set,
 * along with an avatar chosen by gender and a coloured status label. Five labelled detail fields
 * become key/value beans laid out by fillFlowLayout.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneAppointRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话预约适配器
 */
public class PhoneAppointAdapter extends ManagerListAdapter<HmcPhoneAppointRes.PhoneAppointData.PhoneAppointListData>{

    @Override
    public void bindContent(Context context, HmcPhoneAppointRes.PhoneAppointData.PhoneAppointListData item, int position) {
        // A null item leaves the row exactly as it was last bound, since nothing is reset.
        if (item == null){
            return;
        }
        //患者姓名
        nameView.setText(StringUtils.orEmpty(item.ctf_ctmname));
        //患者年龄
        ageView.setText(item.ctm_age + "岁");
        // An age of 0 hides the view; any other value is shown, e.g. 35 appears as 35 followed by
        // the years character.
        if (item.ctm_age == 0){
            ageView.setVisibility(View.GONE);
        }else {
            ageView.setVisibility(View.VISIBLE);
        }
        //客户卡号
        customerNumberView.setText("客户卡号: " + StringUtils.orEmpty(item.ctf_ctmcode));
        //头像
        if ("M".equals(item.ctm_sex)|| "男".equals(item.ctm_sex)){
            headView.setImageResource(R.mipmap.head_male);
        }else {
            headView.setImageResource(R.mipmap.head_female);
        }

        //回访状态
        String ctf_state = item.ctf_state;
        // Only the states NEW and CFM show a label, yellow and green respectively; any other or
        // null state hides it.
        if (TextUtils.equals(ctf_state, "NEW")){
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("未上门");
        }else if (TextUtils.equals(ctf_state, "CFM")){
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackgroundResource(R.drawable.shape_label_status_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            statusView.setText("已上门");
        }else{
            statusView.setVisibility(View.GONE);
        }

        // key and values are parallel arrays that must keep the same length and order, because the
        // loop reads values by each key's position. Null fields become empty strings, and the
        // consultation date is formatted first.
        String[] key = {"预约顾问","预约时间","咨询日期","信息来源","操作员"};
        String[] values = {StringUtils.orEmpty(item.ctf_empcode2_name),StringUtils.orEmpty(item.ctf_fuctime),
                StringUtils.orEmpty(StringUtils.formatDate(item.ctf_date)), StringUtils.orEmpty(item.ctf_source_name),StringUtils.orEmpty(item.h_CreateUserName)};

        List<Triage.DataBean.RowsBean.ObjBean> objList = new ArrayList<>();

        for (int i = 0; i < key.length; i++){
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = key[i];
            objBean.parVal = values[i];
            objList.add(objBean);
        }
        fillFlowLayout(flowLayout, objList);
    }
}
