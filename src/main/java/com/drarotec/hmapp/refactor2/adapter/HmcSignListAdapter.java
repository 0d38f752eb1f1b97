/*
 * Binds signature list rows for customers. Each row shows the name, card number, card type, a
 * serial in tv_type, a date in tv_doctor, a signed or unsigned badge and a head icon chosen by
 * sex. Every view is set on each branch, so recycled rows show no stale values.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcSignBeanRes;

import java.util.List;

/**
 * 签名列表适配器
 */
public class HmcSignListAdapter extends BaseQuickAdapter<HmcSignBeanRes,BaseViewHolder> {

    public HmcSignListAdapter(@Nullable List<HmcSignBeanRes> data) {
        super(R.layout.item_sign_consume, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcSignBeanRes item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_add = helper.getView(R.id.tv_add);

        TextView tv_card_type = helper.getView(R.id.tv_card_type);
        TextView tv_customer_number = helper.getView(R.id.tv_customer_number);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        // Keeps only the first 10 characters, for example "2020-01-02" from "2020-01-02 10:00:00".
        // A non-empty value shorter than 10 characters throws. An empty value clears the text.
        if(!TextUtils.isEmpty(item.getPid_fdatetime())){
            tv_doctor.setText(item.getPid_fdatetime().substring(0,10));
        } else {
            tv_doctor.setText("");
        }

        // The card number gets a fixed label prefix. A null code appears as the text null, because
        // Java string concatenation converts null that way.
        tv_customer_number.setText("客户卡号:" + item.getCtm_code());
        tv_type.setText(item.getPid_idserno());
        tv_name.setText(item.getCtm_name());
        // An empty or null card type name clears the field, and the view is still made visible
        // afterwards.
        if (TextUtils.isEmpty(item.getMbetype_name())) {
            tv_card_type.setText("");
        } else {
            tv_card_type.setText(item.getMbetype_name());
        }
        tv_card_type.setVisibility(View.VISIBLE);

        // getIfSign() decides the badge: a green 已签名 or a red 未签名. Its text, colour and background
        // are all reset on every bind.
        if (item.getIfSign()) {
            //已签名
            tv_add.setText("已签名");
            tv_add.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            tv_add.setBackgroundResource(R.drawable.shape_label_status_green);
        } else {
            //未签名
            tv_add.setText("未签名");
            tv_add.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            tv_add.setBackgroundResource(R.drawable.shape_label_status_red);
        }


        // Only the exact value 女 selects the female icon. Null and any other value show the male
        // one.
        if ("女".equals(item.getCtm_sex())) {
            iv_head.setImageResource(R.mipmap.head_female);
        } else {
            iv_head.setImageResource(R.mipmap.head_male);
        }
    }
}
