/*
 * Binds one customer row. bindContent fills the inherited name, age, card number, avatar and
 * membership badge views. It then builds label/value pairs from the customer_list_2 string array
 * and hands them to bindExtras. bindFlowItem sets one pair's value text, which is colored by
 * status only when the pair is tagged ctf_status.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage.DataBean.RowsBean.ObjBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表适配器
 */
public class CustomerListAdapter extends ManagerListAdapter<NewCustomerListBean.DataBean.RowsBean> {


    @Override
    public void bindFlowItem(int index, View contentView, ObjBean objBean) {
        TextView contentTv = contentView.findViewById(R.id.tv_content);

        String html;
        // The value is trimmed only for matching; the untrimmed parVal is what gets displayed.
        String status = objBean.parVal != null ? objBean.parVal.trim() : null;
        if (TextUtils.equals("初诊", status) || TextUtils.equals("会员客户", status)) {
            html = "<font color=\"#219C9C\">" + objBean.parVal + "</font>";
        } else if (TextUtils.equals("来院客户", status) || TextUtils.equals("来院客户", status)) {
            html = "<font color=\"#2FC25B\">" + objBean.parVal + "</font>";
        } else if (TextUtils.equals("未上门客户", status) || TextUtils.equals("咨询未上门", status)) {
            html = "<font color=\"#F14764\">" + objBean.parVal + "</font>";
        } else if (TextUtils.equals("未成交客户", status) || TextUtils.equals("未成交", status)) {
            html = "<font color=\"#FFC061\">" + objBean.parVal + "</font>";
        } else {

            // Any other status, including null, is shown in blue; a null parVal becomes the text
            // null inside this markup.
            html = "<font color=\"#1A8FFD\">" + objBean.parVal + "</font>";
        }
        // The colored HTML is used only for the tagged entry; every other entry shows its plain
        // value through safeText.
        if ("ctf_status".equals(objBean.parName)) {
            contentTv.setText(Html.fromHtml(html));
        } else {
            contentTv.setText(StringUtils.safeText(objBean.parVal));
        }
    }


    @Override
    public void bindContent(Context context, NewCustomerListBean.DataBean.RowsBean rowsBean, int position) {
        if (rowsBean == null) {
            return;
        }
        nameView.setText(StringUtils.safeText(rowsBean.ctm_name));
        // For example, "35" shows as 35岁 and is visible. An empty age still gets the 0岁 text, but
        // it is hidden just below, as is "0".
        if (!TextUtils.isEmpty(rowsBean.ctm_age)) {
            ageView.setText(rowsBean.ctm_age + "岁");
        } else {
            ageView.setText("0岁");
        }
        if (TextUtils.isEmpty(rowsBean.ctm_age) || "0".equals(rowsBean.ctm_age)) {
            ageView.setVisibility(View.GONE);
        } else {
            ageView.setVisibility(View.VISIBLE);
        }
        customerNumberView.setText("客户卡号: " + StringUtils.safeText(rowsBean.ctm_code));

        //显示头像
        if (!TextUtils.isEmpty(rowsBean.S_HeadImage)) {
            RequestOptions options = new RequestOptions();
            // The same female head is shown while loading and when the load fails.
            options.placeholder(R.mipmap.head_female).error(R.mipmap.head_female);
            RequestOptions encodeFormat = new RequestOptions();
            Glide.with(context)
                    .asBitmap()
                    .load(rowsBean.S_HeadImage)
                    .apply(options)
                    .into(headView);
        } else {
            // Clearing cancels any pending avatar load on a recycled view, so a late result cannot
            // replace the default head set here.
            Glide.with(context).clear(headView);
            // Only "M" or 男 gives the male head; any other value, including null, gives the female
            // head.
            if ("M".equals(rowsBean.ctm_sex) || "男".equals(rowsBean.ctm_sex)) {
                headView.setImageResource(R.mipmap.head_male);
            } else {
                headView.setImageResource(R.mipmap.head_female);
            }
        }

        //其他标签
        statusView.setVisibility(View.GONE);
        String[] strings = context.getResources().getStringArray(R.array.customer_list_2);
        // The code fills six values, so the labels array needs at least six entries or the next
        // lines throw. With more labels, the extra slots stay null and are treated as empty below.
        String[] detailStr = new String[strings.length];
        detailStr[0] = StringUtils.safeText(rowsBean.ctm_cardtype_name);
        detailStr[1] = StringUtils.safeText(rowsBean.ctm_empcode1_name);
        detailStr[2] = StringUtils.safeText(rowsBean.ctm_empcode2_name);
        detailStr[3] = StringUtils.safeText(rowsBean.ctm_empcode3_name);
        detailStr[4] = StringUtils.safeText(rowsBean.ctm_crndate);
        detailStr[5] = StringUtils.safeText(rowsBean.ctm_source_name);

        List<ObjBean> objBeans = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            ObjBean objBean = new ObjBean();
            objBean.parCNNam = strings[i];
            // The leading space separates the value from its label. An empty value or the literal
            // text "null" is replaced by "", so no stray space is shown.
            objBean.parVal = " " + detailStr[i];
            if (TextUtils.isEmpty(detailStr[i]) || "null".equals(detailStr[i])) {
                objBean.parVal = "";
            }
            // Only the first entry, the card type name, is tagged so that bindFlowItem colors it.
            if (i == 0) {
                objBean.parName = "ctf_status";
            }
            objBeans.add(objBean);
        }
        bindExtras(flowLayout, objBeans);


        //客户会员等级
        if (!TextUtils.isEmpty(rowsBean.ctm_mbetype) && !TextUtils.isEmpty(rowsBean.ctm_mbetype_name)) {
            cardTypeView.setVisibility(View.VISIBLE);
            cardTypeView.setText(rowsBean.ctm_mbetype_name);

            // Codes A to D each get their own text color and background; any other non-empty code
            // falls to the black style.
            switch (rowsBean.ctm_mbetype) {
                case "A":
                    //蓝卡
                    cardTypeView.setTextColor(Color.parseColor("#FFFFFF"));
                    cardTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.card_type_bg_blue));
                    break;
                case "B":
                    //铜卡
                    cardTypeView.setTextColor(Color.parseColor("#A87B3A"));
                    cardTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.card_type_bg_copper));
                    break;
                case "C":
                    //银卡
                    cardTypeView.setTextColor(Color.parseColor("#818181"));
                    cardTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.card_type_bg_gray));
                    break;
                case "D":
                    //金卡
                    cardTypeView.setTextColor(Color.parseColor("#B98900"));
                    cardTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.card_type_bg_yellow));
                    break;
                default:
                    //黑卡
                    cardTypeView.setTextColor(Color.parseColor("#F6D6A8"));
                    cardTypeView.setBackground(ContextCompat.getDrawable(context, R.drawable.card_type_bg_black));
                    break;
            }
        } else {
            cardTypeView.setVisibility(View.GONE);
        }
    }

}
