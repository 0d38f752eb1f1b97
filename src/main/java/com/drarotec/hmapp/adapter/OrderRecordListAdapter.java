/*
 * Shows order records as rows of item_order_record through BaseQuickAdapter, which calls convert
 * with a reused holder for each row. convert writes the type, staff, status and doctor names and
 * joins the product names. It shows the circle marker when isShowDate is set, builds the time and
 * date text from orderStr, and styles the status label from ctfStatus.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OrderRecordData;

import java.util.List;

public class OrderRecordListAdapter extends BaseQuickAdapter<OrderRecordData.Data.Rows, BaseViewHolder> {
    /**
     * data may be null; it is passed straight to BaseQuickAdapter together with the row layout.
     */
    public OrderRecordListAdapter( @Nullable List<OrderRecordData.Data.Rows> data) {
        super(R.layout.item_order_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final OrderRecordData.Data.Rows item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        View iv_circle = helper.getView(R.id.iv_circle);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        TextView tv_project = helper.getView(R.id.tv_project);
        TextView tv_admin = helper.getView(R.id.tv_admin);
        tv_type.setText(item.getCtfTypeName());
        tv_admin.setText(item.getEmpName());
        tv_status.setText(item.getCtfStatusName());
        tv_doctor.setText(item.getFucEmpName());
        List<OrderRecordData.Data.Rows.ProductInfos> productInfos = item.getProductInfos();
        // A null or empty product list shows "无".
        if (productInfos != null && productInfos.size() > 0) {
            String zptName = "";
            for (int i = 0; i < productInfos.size(); i ++) {
                // Every name gets a leading slash, and substring(1) then drops the first one, so
                // names A and B become "/A/B" and then "A/B".
                zptName += "/" + productInfos.get(i).getZptName();
            }
            if(!TextUtils.isEmpty(zptName)) {
                tv_project.setText(zptName.substring(1));
            }else{
                tv_project.setText("无");
            }
        }else {
            tv_project.setText("无");
        }
        // Visibility is set in both branches because rows are reused.
        if (item.isShowDate()) {
            iv_circle.setVisibility(View.VISIBLE);
        } else {
            iv_circle.setVisibility(View.GONE);
        }
        // Only orderStr "2" takes the registration branch, which shows the full ctfFuctime. Any
        // other value, null included, takes the appointment branch; calling equals on the literal
        // avoids a null dereference.
        if ("2".equals(item.getOrderStr())){//登记
            if (!TextUtils.isEmpty(item.getCtfFuctime())) {
                tvTime.setText(item.getCtfFuctime());
            } else {
                tvTime.setText("");
            }
            // The date text carries a suffix that marks the record kind, matching the chosen
            // branch.
            tvDate.setText(item.getCtfDate() + "登记");

        }else {//预约
            // Keeps everything from index 11 onward. A value of 11 characters or fewer clears
            // tvTime.
            if (!TextUtils.isEmpty(item.getCtfFuctime()) && item.getCtfFuctime().length() > 11) {
                tvTime.setText(item.getCtfFuctime().substring(11));
            } else {
                tvTime.setText("");
            }
            tvDate.setText(item.getCtfDate() + "预约");
        }

        // Every branch sets both the background and the text color, so a reused row never keeps
        // the previous item's status style. CAN is red, FNS is green, and any other status, null
        // included, is blue.
        if ("CAN".equals(item.getCtfStatus())) {
            tv_status.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("FNS".equals(item.getCtfStatus())) {
            tv_status.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }

    }
}
