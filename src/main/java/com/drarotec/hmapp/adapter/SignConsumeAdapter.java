/*
 * Fills one row per NewSignConsume record. It shows the customer name and card number, the card
 * type name, the date part of the record time, a signed or unsigned status label and a head image.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewSignConsume;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

/**
 * 签名项目消耗适配器
 */
public class SignConsumeAdapter extends BaseQuickAdapter<NewSignConsume.DataBean, BaseViewHolder> {
    public SignConsumeAdapter(@Nullable List<NewSignConsume.DataBean> data) {
        super(R.layout.item_sign_consume, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewSignConsume.DataBean item) {
        ImageView head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_add = helper.getView(R.id.tv_add);
        TextView tv_card_type = helper.getView(R.id.tv_card_type);
        TextView tv_customer_number = helper.getView(R.id.tv_customer_number);//客户卡号
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);//销卡日期

        // Keeps the first ten characters of the time string as the date. A non-empty value must be
        // at least ten characters long, or substring throws.
        if (!TextUtils.isEmpty(item.getPid_fdatetime())) {
            tv_doctor.setText(item.getPid_fdatetime().substring(0,10));
        } else {
            tv_doctor.setText("");
        }
        tv_customer_number.setText("客户卡号:"+item.getPid_ctmcode());
        tv_type.setText(item.getPid_idserno());

        tv_name.setText(item.getPid_ctmname());
        // A null or empty type name shows as blank, and the label is made visible on every bind.
        if (TextUtils.isEmpty(item.getMbetype_name())) {
            tv_card_type.setText("");
        } else {
            tv_card_type.setText(item.getMbetype_name());
        }
        tv_card_type.setVisibility(View.VISIBLE);

        // Each branch sets the text, color and background together, so a recycled row never keeps
        // the other state's styling.
        if (item.isIfSign()) {
            tv_add.setText("已签名");
            tv_add.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            tv_add.setBackgroundResource(R.drawable.shape_label_status_green);
        } else {
            tv_add.setText("未签名");
            tv_add.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            tv_add.setBackgroundResource(R.drawable.shape_label_status_red);
        }
        // Head image precedence: a non-empty URL is loaded with Glide, showing the female picture
        // while loading and on failure. Otherwise sex W picks the female picture, and any other
        // value, null included, picks the male one.
        if (!TextUtils.isEmpty(item.getS_HeadImage())) {
            //加载头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.head_female)
                    .error(R.mipmap.head_female);
            Glide.with(mContext).asBitmap()
                    .load(item.getS_HeadImage())
                    .apply(options).into(head);
        } else if ("W".equals(item.getPid_sex())) {
            head.setImageResource(R.mipmap.head_female);
        } else {
            head.setImageResource(R.mipmap.head_male);
        }
    }
}
