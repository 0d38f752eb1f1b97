/*
 * Fills one triage row from a RowsBean: name, age, card number, head image, a colored state label
 * and a set of label/value bubbles. bindContent sets each of these views on every call and
 * switches visibility both ways, so a reused row does not keep the previous item's look. Bubble
 * labels come from the triage_situation_list array and pair by index with six bean values.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewTriageSituationBean;

import java.util.ArrayList;
import java.util.List;

public class TriageSituationHolder extends ManagerListAdapter<NewTriageSituationBean.DataBean.RowsBean> {

    public void setOnClickBubbleListener(OnClickBubbleListener listener) {
    }

    public interface OnClickBubbleListener {

    }

    public TriageSituationHolder(ModuleType type) {
        this.type = type;
    }

    @Override
    public void bindContent(Context context, NewTriageSituationBean.DataBean.RowsBean baseBean, int position) {
        // 名字
        nameView.setText(StringUtils.orEmpty(baseBean.ctm_name));
        ageView.setText(baseBean.ctm_age + "岁");
        // Hides the age when ctm_age as text is empty or equals "0", so a missing age shows no
        // stray "0岁"; any other value shows the view again.
        if (TextUtils.isEmpty(baseBean.ctm_age + "") || "0".equals(baseBean.ctm_age)) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);
        }
        // 客户卡号
        customerNumberView.setText("客户卡号: " + StringUtils.orEmpty(baseBean.ctm_code));
        // A non-empty S_HeadImage is loaded from its URL; otherwise a default head is chosen by
        // sex.
        if (!TextUtils.isEmpty(baseBean.S_HeadImage)) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_female).error(R.mipmap.head_female);
            // Circle crop is a separate options object; applying both in turn keeps the
            // placeholder and error image and adds the crop.
            RequestOptions options1 = RequestOptions.circleCropTransform();
            // Loads the head image as a circle-cropped bitmap; the female head resource shows while
            // it loads and if loading fails.
            Glide.with(context).asBitmap().load(baseBean.S_HeadImage).error(R.mipmap.head_female).apply(options).apply(options1)
                    .into(headView);
        } else {
            // Only the exact code "M" gives the male head; null or any other sex code falls back
            // to the female one.
            if ("M".equals(baseBean.ctm_sex)) {
                headView.setImageResource(R.mipmap.head_male);
            } else {
                headView.setImageResource(R.mipmap.head_female);
            }
        }

        String ctf_state = baseBean.ctf_state;
        // Made visible before the checks because the last branch hides it; a reused row hidden for
        // an unknown state would otherwise stay hidden.
        statusView.setVisibility(View.VISIBLE);
        // 状态标签
        if (TextUtils.equals(ctf_state, "NEW")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            statusView.setText("新单");
        } else if (TextUtils.equals(ctf_state, "FAL")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("未成交");
        } else if (TextUtils.equals(ctf_state, "SUC")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("成交");
        } else if (TextUtils.equals(ctf_state, "RTD")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("退款");
        } else if (TextUtils.equals(ctf_state, "NFM")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            statusView.setText("待审核");
        } else if (TextUtils.equals(ctf_state, "NO")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("已拒绝");
        } else if (TextUtils.equals(ctf_state, "CAL")) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("已撤销");
        } else {
            // A null or unknown state shows no label at all.
            statusView.setVisibility(View.GONE);
        }

        // bubble数据添加
        String[] strings = context.getResources().getStringArray(R.array.triage_situation_list);
        // triage_situation_list must hold at least six labels, as indices 0 to 5 are filled below;
        // any label past the sixth gets a null value.
        String[] bubble = new String[strings.length];
        bubble[0] = StringUtils.orEmpty(baseBean.ctf_empcode_name);
        bubble[1] = StringUtils.orEmpty(baseBean.ctf_empcode2_name);
        bubble[2] = StringUtils.orEmpty(baseBean.ctf_ptype_name);
        bubble[3] = baseBean.ctf_date;
        bubble[4] = baseBean.ctf_time;
        // ctf_status codes map to visit-type text; null or an unknown code gives an empty value
        // rather than null.
        if ("FST".equals(baseBean.ctf_status)) {
            bubble[5] = "初诊";
        } else if ("FID".equals(baseBean.ctf_status)) {
            bubble[5] = "复诊";
        } else if ("THR".equals(baseBean.ctf_status)) {
            bubble[5] = "再消费";
        } else if ("CHK".equals(baseBean.ctf_status)) {
            bubble[5] = "复查";
        } else if ("OTH".equals(baseBean.ctf_status)) {
            bubble[5] = "其他";
        } else {
            bubble[5] = "";
        }

        //定义一个集合对象
        List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
        // Pairs label i with bubble[i]; with six labels this builds six bubbles in resource order.
        for (int i = 0; i < strings.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = strings[i];
            objBean.parVal = bubble[i];
            // Only the sixth bubble (index 5, the visit type) gets parName ctf_status; the others
            // leave parName unset here.
            if (i == (6 - 1)) {
                objBean.parName = "ctf_status";
            }
            objBeans.add(objBean);
        }

        // Hands the finished list to setBubbleData, which is not declared here, to show it in
        // flowLayout.
        setBubbleData(flowLayout, objBeans);
    }


}
