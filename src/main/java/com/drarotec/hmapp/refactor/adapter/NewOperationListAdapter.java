/*
 * Turns each operation row bean into one item_operation_list row for a BaseQuickAdapter list.
 * convert first looks up every view. It then fills the name, card number, type, date, start and
 * end times, doctor and operator, and picks a head image from the URL or the sex field. Last it
 * styles the status label from the status code. The project and remark rows are filled only when
 * CallConfig.isNewHmcCloud is true for the context. The status text can be written three times, in
 * this order: the raw code, then a mapped label, then the server's status name, so the last
 * non-empty source wins.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.OperationListBean;

import java.util.List;

import unnamed.CallConfig;
import com.bumptech.glide.request.RequestOptions;

public class NewOperationListAdapter extends BaseQuickAdapter<OperationListBean.DataBean.RowsBean,
        BaseViewHolder> {
    /**
     * The list and the item_operation_list layout go straight to the base adapter. The list may be
     * null, as the annotation allows.
     */
    public NewOperationListAdapter(@Nullable List<OperationListBean.DataBean.RowsBean> data) {
        super(R.layout.item_operation_list, data);
    }

    /**
     * The base adapter calls this each time a row is bound, and that includes a reused holder. So
     * every view that depends on the item has to be set again here.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, OperationListBean.DataBean.RowsBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvCustomerNumber = helper.getView(R.id.tv_customer_number);
        TextView tvCardType = helper.getView(R.id.tv_card_type);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDoctor = helper.getView(R.id.tv_doctor);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvStartTime = helper.getView(R.id.tv_start_time);
        TextView tvEndTime = helper.getView(R.id.tv_end_time);
        TextView tvUser = helper.getView(R.id.tv_user);
        LinearLayout llProject = helper.getView(R.id.ll_project);
        LinearLayout llRemark = helper.getView(R.id.ll_remark);
        TextView tvProject = helper.getView(R.id.tv_project);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        // Only in the new cloud configuration are the project and remark rows made visible and
        // filled, from the room name and remark fields.
        if (CallConfig.isNewHmcCloud(mContext)) {
            llProject.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            //项目
            tvProject.setText(item.getCtf_fucemerRoom_name());
            //备注
            tvRemark.setText(item.getCtf_remark());
        }
        //客户卡号
        tvCustomerNumber.setText("客户卡号:" + item.getCtf_ctmcode());
        //姓名
        tv_name.setText(item.getCtf_name());
        //类型
        tvType.setText(item.getCtf_type_name());
        //日期
        tvDate.setText(item.getCtf_fucdate());
        //开始时间
        if (!TextUtils.isEmpty(item.getCtf_fuctime())) {
            // Drops the first 11 characters. For a value shaped like yyyy-MM-dd HH:mm:ss this
            // leaves HH:mm:ss. A non-empty value shorter than 11 characters throws
            // StringIndexOutOfBoundsException.
            tvStartTime.setText(item.getCtf_fuctime().substring(11));
        } else {
            tvStartTime.setText("");
        }
        //结束时间
        if (!TextUtils.isEmpty(item.getCtf_msgtime2())) {
            tvEndTime.setText(item.getCtf_msgtime2().substring(11));
        } else {
            tvEndTime.setText("");
        }
        //医生
        tvDoctor.setText(item.getCtf_empcode2_name());
        // The age line is always cleared. No item field feeds it.
        tv_age.setText("");
        // The raw status code is written first. The switch below replaces it with a label for
        // known codes. An unknown code stays as raw text, and its colour and background are not
        // touched.
        tvStatus.setText(item.getCtf_status());

        // A non-empty head image URL is loaded through Glide with the female head image as
        // placeholder and error image. Otherwise a
        // local head image is picked from the sex field.
        if (!TextUtils.isEmpty(item.getS_HeadImage())) {
            // The female head image serves both as the placeholder while loading and as the image
            // shown if the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_female).error(R.mipmap.head_female);
            RequestOptions headOptions = new RequestOptions();
            Glide.with(mContext).asBitmap().load(item.getS_HeadImage()).apply(options).into(ivHead);
        } else {
            // Only "W" or "女" picks the female image. Any other value, including null, picks the
            // male image, because equals is called on the constant.
            if ("W".equals(item.getCtf_ctm_sex()) || "女".equals(item.getCtf_ctm_sex())) {
                ivHead.setImageResource(R.mipmap.head_female);
            } else {
                ivHead.setImageResource(R.mipmap.head_male);
            }
        }
        tvUser.setText(item.getCtf_opter());
        // This null check is needed because a switch on a null String throws NullPointerException.
        if (item.getCtf_status() != null) {
            // Each known code sets a label, a text colour and a matching background. Yellow is
            // used for cancel and registration. Green is used for checked out, left and treatment
            // finished. Blue is used for booked, confirmed and consulting. Orange is used for
            // missed and in treatment.
            switch (item.getCtf_status()) {
                case "CAN"://取消
                    tvStatus.setText("取消");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_yellow));
                    break;
                // CKO has no break, so it falls through and shares the PAI branch. The pairs
                // ITT/TRT, FNS/RGT and TRD/TTC work the same way.
                case "CKO"://已结账
                case "PAI"://已结账
                    tvStatus.setText("已结账");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_green));
                    break;
                case "USE":
                    tvStatus.setText("预约");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_blue));
                    break;
                case "CNF":
                    tvStatus.setText("确认");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_blue));
                    break;
                case "MAA":
                    tvStatus.setText("失约");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_orange));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_orange));
                    break;
                case "LEF":
                    tvStatus.setText("已离开");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_green));
                    break;
                case "ITT":
                case "TRT":
                    tvStatus.setText("治疗中");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_orange));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_orange));
                    break;
                case "FNS"://挂号
                case "RGT":
                    tvStatus.setText("挂号");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_yellow));
                    break;
                // DEP gets the same label and green style as LEF.
                case "DEP":
                    tvStatus.setText("已离开");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_green));
                    break;
                case "CST":
                    tvStatus.setText("咨询中");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_blue));
                    break;
                case "TRD":
                case "TTC":
                    tvStatus.setText("治疗完成");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_status_green));
                    break;
            }
        }

        // A non-empty server status name replaces the label text. It keeps the colour and
        // background that the switch chose.
        if (!TextUtils.isEmpty(item.getCtf_status_name())) {
            tvStatus.setText(item.getCtf_status_name());
        }
    }
}
