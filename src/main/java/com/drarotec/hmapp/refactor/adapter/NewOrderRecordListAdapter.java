/*
 * Binds each order record to item_order_record2. It shows the date, type, operator, status, staff,
 * doctor, department, room, a joined product list and a time range. An empty text field falls back
 * to "无". A hidden type label and the timeline circle are driven by the item. The time format
 * depends on the order string and on CallConfig.isNewHmcCloud. The status colours come from the
 * status code, and any code not listed gets the blue style.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewOrderRecordList;

import java.util.List;

import unnamed.CallConfig;

public class NewOrderRecordListAdapter extends BaseQuickAdapter<NewOrderRecordList.Data.Rows, BaseViewHolder> {


    public NewOrderRecordListAdapter(@Nullable List<NewOrderRecordList.Data.Rows> data) {
        super(R.layout.item_order_record2, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewOrderRecordList.Data.Rows item) {

        RelativeLayout rl_emp = helper.getView(R.id.rl_emp);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_emp = helper.getView(R.id.tv_emp);
        TextView tv_dpt = helper.getView(R.id.tv_dpt);
        TextView tv_zs = helper.getView(R.id.tv_zs);
        View circle = helper.getView(R.id.iv_circle);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        TextView tvProject = helper.getView(R.id.tv_project);
        TextView tv_admin = helper.getView(R.id.tv_admin);
        LinearLayout ll_date = helper.getView(R.id.ll_date);
        //日期
        tv_date.setText(item.getCtfDate());
        tv_type.setText(item.getCtfTypeName());

        // The type label is hidden when its name is empty, so no blank space is left in the row.
        if (!TextUtils.isEmpty(item.getCtfTypeName())) {
            tv_type.setVisibility(View.VISIBLE);
        } else {
            tv_type.setVisibility(View.GONE);
        }

        tv_admin.setText(item.getEmpName());
        //预约等状态
        tvStatus.setText(item.getCtfStatusName());
        // The staff and doctor lines each show "无" when their name is null or empty.
        if (!TextUtils.isEmpty(item.getFucEmpName())) {
            tv_emp.setText(item.getFucEmpName());
        } else {
            tv_emp.setText("无");
        }
        if (!TextUtils.isEmpty(item.getFucDocEmpName())) {
            tv_doctor.setText(item.getFucDocEmpName());
        } else {
            tv_doctor.setText("无");
        }
        rl_emp.setVisibility(View.VISIBLE);

        // The product names are joined with "/". Every product adds one separator, even when its
        // name is empty.
        List<NewOrderRecordList.Data.Rows.ProductInfos> data = item.getProductInfos();
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.isEmpty(data.get(i).getZptName())) {
                    sb.append("/");
                } else {
                    sb.append("/")
                            .append(data.get(i).getZptName());
                }
            }
            // The builder is longer than the product count only if at least one name is non-empty.
            // Example: names A, empty and B give "/A//B". Its length is 5, which is more than 3,
            // so "A//B" is shown. Three empty names give "///", whose length 3 is not more than 3,
            // so "无" is shown.
            if (sb.length() > data.size()) {
                tvProject.setText(sb.substring(1));
            } else {
                tvProject.setText("无");
            }
        } else {
            tvProject.setText("无");
        }
        // The item's showDate flag shows or hides the circle marker.
        if (item.isShowDate()) {
            circle.setVisibility(View.VISIBLE);
        } else {
            circle.setVisibility(View.GONE);
        }
        // When the order string is "2", the whole fuctime string is shown. Otherwise only the
        // clock part is cut out.
        if ("2".equals(item.getOrderStr())) {
            if (!TextUtils.isEmpty(item.getCtfFuctime())) {
                tv_time.setText(item.getCtfFuctime());
            }
        } else {
            if (!TextUtils.isEmpty(item.getCtfFuctime())) {
                // substring(11, 16) takes HH:mm from a value shaped like yyyy-MM-dd HH:mm:ss. A
                // value shorter than 16 characters throws StringIndexOutOfBoundsException.
                tv_time.setText(item.getCtfFuctime().substring(11, 16));
                // In the new cloud configuration, a non-empty msgtime2 turns the text into a range
                // such as HH:mm-HH:mm. Both parts are cut the same way.
                if (CallConfig.isNewHmcCloud(mContext) && !TextUtils.isEmpty(item.getCtf_msgtime2())) {
                    tv_time.setText(item.getCtfFuctime().substring(11, 16) + "-" + item.getCtf_msgtime2().substring(11, 16));
                }
            }
        }

        // MAA is red, FNS is green and CAN is yellow. Any other code, including null, gets blue,
        // because equals is called on the constants.
        if ("MAA".equals(item.getCtfStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("FNS".equals(item.getCtfStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_bg_green_5);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("CAN".equals(item.getCtfStatus())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        //门店 挂号室 房间
        tv_dpt.setText(item.getFucDepartName());

        // This sets the department text again, now with the "无" fallback for an empty name.
        if (!TextUtils.isEmpty(item.getFucDepartName())) {
            tv_dpt.setText(item.getFucDepartName());
        } else {
            tv_dpt.setText("无");
        }
        if (!TextUtils.isEmpty(item.getFucRoomName())) {
            tv_zs.setText(item.getFucRoomName());
        } else {
            tv_zs.setText("无");
        }
    }
}
