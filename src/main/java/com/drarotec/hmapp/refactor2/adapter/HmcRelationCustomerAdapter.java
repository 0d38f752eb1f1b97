/*
 * Lists customers that can be linked as relations of a current customer. Each row shows the name,
 * card number, phone, age, two staff names and a creation date, and the avatar depends on sex and
 * on whether a member type is set. A row that already has a relationship, or whose primary key
 * equals selfPrimaryKey, hides the add button and shows a status label instead. setSelfPrimaryKey
 * should be set before rows bind, because the self check runs on every bind.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.CustomerListBean;

import java.util.List;

public class HmcRelationCustomerAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Compared with each row's primary key. A null value matches no row, but each row's own key
     * must be non-null for the comparison to run.
     */
    public String selfPrimaryKey;

    public HmcRelationCustomerAdapter(@Nullable List<CustomerListBean.DataBean.RowsBean> data) {
        super(R.layout.item_customer_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CustomerListBean.DataBean.RowsBean item) {
        // Makes the add button report through the child-click listener, so the hosting screen
        // decides what adding does.
        helper.addOnClickListener(R.id.tv_add);
        TextView tvAdd = helper.getView(R.id.tv_add);
        LinearLayout llAdd = helper.getView(R.id.ll_add);

        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRelation = helper.getView(R.id.tv_relation);
        TextView tvMan1 = helper.getView(R.id.tv_man1);
        TextView tvMan2 = helper.getView(R.id.tv_man2);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvAge = helper.getView(R.id.tv_age);
        TextView tvShoudu = helper.getView(R.id.tv_status);
        TextView tvCardNumber = helper.getView(R.id.tv_customer_number);

        tvName.setText(item.getCtm_name());
        tvCardNumber.setText("卡号:" + item.getCtm_code());
        tvPhone.setText(item.getCtm_mobile());
        String mbeType = item.getCtm_sex(); // 性别

        // 设置头像
        if (!TextUtils.isEmpty(item.getCtm_mbetype()) && !TextUtils.isEmpty(mbeType)) {
            if ("M".equals(item.getCtm_sex())) {
                ivHead.setImageResource(R.mipmap.man_vip_icon);
            } else {
                ivHead.setImageResource(R.mipmap.woman_vip_icon);
            }
        } else {
            if ("M".equals(item.getCtm_sex())) {
                ivHead.setImageResource(R.mipmap.head_male);
            } else {
                ivHead.setImageResource(R.mipmap.head_female);
            }
        }

        //已经添加的不能被点击
        if (!TextUtils.isEmpty(item.getH_RelationshipSimple())) {
            llAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            tvRelation.setText("已添加");
        } else {
            llAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }

        // This check runs after the relationship check, so the self label overrides the added
        // label on the same row.
        if (item.getCtm_primarykey().equals(getSelfPrimaryKey())) {
            tvRelation.setText("本人");
            llAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        }

        // The age is text here, and an empty value hides the view instead of showing a bare
        // suffix.
        if (TextUtils.isEmpty(item.getCtm_age())) {
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setText(item.getCtm_age() + "岁");
            tvAge.setVisibility(View.VISIBLE);
        }

        tvMan1.setText(item.getCtm_empcode1_name());
        tvMan2.setText(item.getCtm_empcode2_name());

        if (!TextUtils.isEmpty(item.getCtm_crndate())) {
            // Takes the first ten characters plus two spaces, so a non-empty date must be at least
            // ten characters long.
            tvDate.setText(item.getCtm_crndate().substring(0, 10) + "  ");
        } else {
            tvDate.setText("");
        }
    }

    public String getSelfPrimaryKey() {
        return selfPrimaryKey;
    }

    public void setSelfPrimaryKey(String selfPrimaryKey) {
        this.selfPrimaryKey = selfPrimaryKey;
    }
}
