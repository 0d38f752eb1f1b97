/*
 * Lists a customer's existing relations. Each row shows the relationship, a sentence naming the
 * source and target customers, and the source customer's card, name, staff, date, avatar and age.
 * Sex counts as male when it is "M" or the Chinese character for male, and everything else gets
 * the female icons. setSourceKey stores a key on the adapter for its callers.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerRelationRes;

import java.util.List;

public class HmcRelationShipListAdapter extends BaseQuickAdapter<HmcCustomerRelationRes.Relation, BaseViewHolder> {
    public String sourceKey;

    public HmcRelationShipListAdapter(@Nullable List<HmcCustomerRelationRes.Relation> data) {
        super(R.layout.item_customer_relation_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcCustomerRelationRes.Relation item) {
        // Makes taps on the relation area reach the hosting screen's child-click listener.
        helper.addOnClickListener(R.id.ll_relation);
        TextView tvTopTitle = helper.getView(R.id.tv_target_code);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMan1 = helper.getView(R.id.tv_man1);
        TextView tvMan2 = helper.getView(R.id.tv_man2);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvAge = helper.getView(R.id.tv_age);
        TextView tvCardNumber = helper.getView(R.id.tv_customer_number);
        TextView tvRelationTitle = helper.getView(R.id.tv_relation);
        TextView tvRelationName = helper.getView(R.id.tv_relation_name);

        tvRelationTitle.setText(item.getH_RelationshipSimple());
        tvTopTitle.setText("目标卡号");
        // Builds a phrase from the source name, then the target name, each joined by fixed
        // characters. For example, source A and target B give A是B的, and the relationship itself is
        // shown in its own view.
        tvRelationName.setText(item.getH_SourceCtmName() + "是" + item.getH_TargetCtmName() + "的");

        tvMan1.setText(item.getCtm_empcode1_name());
        tvMan2.setText(item.getCtm_empcode2_name());

        // Only the first ten characters are shown, so a non-empty date must be at least ten long.
        if (!TextUtils.isEmpty(item.getCtm_crndate())) {
            tvDate.setText(item.getCtm_crndate().substring(0, 10));
        } else {
            tvDate.setText("");
        }


        tvName.setText(item.getH_SourceCtmName());
        tvCardNumber.setText("卡号:" + item.getH_SourceCtmCode());
        // The phone view shows the target customer's code here, not a phone number.
        tvPhone.setText(item.getH_TargetCtmCode());
        String sex = item.getSourcectm_sex(); // 性别
        // 设置头像
        if (!TextUtils.isEmpty(item.getSourcemty_name())) {
            if ("M".equals(sex) || "男".equals(sex)) {
                ivHead.setImageResource(R.mipmap.man_vip_icon);
            } else {
                ivHead.setImageResource(R.mipmap.woman_vip_icon);
            }
        } else {
            if ("M".equals(sex) || "男".equals(sex)) {
                ivHead.setImageResource(R.mipmap.head_male);
            } else {
                ivHead.setImageResource(R.mipmap.head_female);
            }
        }

        // The age is a boxed Integer, so it is checked for null before unboxing. A value of zero
        // or below hides the view, just as a missing age does.
        if (item.getSourceCtm_age() != null && item.getSourceCtm_age() > 0) {
            tvAge.setText(item.getSourceCtm_age() + "岁");
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setVisibility(View.GONE);
        }
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }
}
