/*
 * Binds one row of the payments list. The row shows the customer's name and card number, a settled
 * or unsettled status label, an avatar and a signed marker. Below these is a flow of six
 * label/value pairs. bindView builds the pairs, and bindFlowItem styles each flow entry by its
 * index, so the value order set here must match the indexes checked there.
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
import com.drarotec.hmapp.bean.ReceivePayListBean;
import com.drarotec.hmapp.bean.Triage;

import java.util.ArrayList;
import java.util.List;

public class ReceivePayAdapter extends BaseListAdapter2<ReceivePayListBean.DataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_receive_pay;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent,
                         ViewHolder holder) {
        Context context = parent.getContext();
        TextView tvName = (TextView) holder.findView(convertView, R.id.tv_name);
        TextView tvCustomerNumber = (TextView) holder.findView(convertView, R.id.tv_customer_number);
        ImageView ivHead = (ImageView) holder.findView(convertView, R.id.iv_head);
        ImageView ivCode = (ImageView) holder.findView(convertView, R.id.iv_code);
        TextView tvStatus = (TextView) holder.findView(convertView, R.id.tv_status);
        ImageView ivSigned = (ImageView) holder.findView(convertView, R.id.iv_signed);
        LinearLayout flow = (LinearLayout) holder.findView(convertView, R.id.flow);

        //顾问 消费时间  处方单号 是否支付  应收金额 已收金额
        String[] items = parent.getContext().getResources().getStringArray(R.array.receive_pay);
        // The label resource must have at least six entries, since indexes 0 to 5 are written
        // below.
        String[] val = new String[items.length];
        ReceivePayListBean.DataBean dataBean = this.items.get(position);
        tvName.setText(StringUtils.orEmpty(dataBean.ctfCtmName));
        tvCustomerNumber.setText("客户卡号:" + StringUtils.orEmpty(dataBean.ctfCtmId));
        // Only ifPy 2 counts as settled and hides the code image; every other value shows the
        // yellow unsettled state.
        if (dataBean.ifPy == 2) {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            tvStatus.setText("已结清");
            ivCode.setVisibility(View.GONE);
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tvStatus.setText("未结清");
            ivCode.setVisibility(View.VISIBLE);
        }
        if ("M".equals(dataBean.ctmSex)) {
            // A non-empty mtyName picks the VIP avatar; gender is "M" or treated as female
            // otherwise.
            if (TextUtils.isEmpty(dataBean.mtyName)) {
                ivHead.setImageResource(R.mipmap.head_male);
            } else {
                ivHead.setImageResource(R.mipmap.man_vip_icon);
            }
        } else {
            if (TextUtils.isEmpty(dataBean.mtyName)) {
                ivHead.setImageResource(R.mipmap.head_female);
            } else {
                ivHead.setImageResource(R.mipmap.woman_vip_icon);
            }
        }
        // Only ifSign 2 shows the signed marker.
        if (dataBean.ifSign == 2) {
            ivSigned.setVisibility(View.VISIBLE);
        } else {
            ivSigned.setVisibility(View.GONE);
        }

        val[0] = StringUtils.orEmpty(dataBean.consultant);
        val[1] = StringUtils.orEmpty(dataBean.ctfTime);
        val[2] = StringUtils.orEmpty(dataBean.pidCode);
        if (!TextUtils.isEmpty(dataBean.pidIfpy)) {
            // Only "Y" and "N" are mapped; any other non-empty value leaves val[3] null.
            switch (dataBean.pidIfpy) {
                case "Y":
                    val[3] = "已支付";
                    break;
                case "N":
                    val[3] = "未支付";
                    break;
            }
        } else {
            val[3] = "";
        }
        val[4] = StringUtils.orEmpty(dataBean.sumAccount);
        val[5] = StringUtils.orEmpty(dataBean.sumQuickPy);

        // The index of each pair here is the index bindFlowItem later receives, which ties styling
        // to position.
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (int j = 0; j < items.length; j++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = items[j];
            objBean.parVal = val[j];
            list.add(objBean);
        }
        bindFlowItems(flow, list);
    }

    @Override
    public void bindFlowItem(int i, View view, Triage.DataBean.RowsBean.ObjBean objBean) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        // At index 3 this method sets only the payment-status color, green for "已支付" and main blue
        // otherwise; the text is not set here.
        if (i == 3) {
            if (objBean.parVal.equals("已支付")) {
                tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorGreen));
            } else {
                tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorMainBlue));
            }
        } else {
            tvContent.setText(StringUtils.orEmpty(objBean.parVal));
        }
        // Indexes 4 and 5, the receivable and received amounts, are bold at 15 with green and
        // yellow text.
        if (i == 4 || i == 5) {
            tvContent.getPaint().setFakeBoldText(true);
            tvContent.setTextSize(15);
            if (i == 4) {
                tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorGreen));
            } else if (i == 5) {
                tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorYellow));
            }
        } else {
            // Every other index is set to 13 and not bold, so the style never depends on what the
            // view showed before.
            tvContent.setTextSize(13);
            tvContent.getPaint().setFakeBoldText(false);
        }
    }
}
