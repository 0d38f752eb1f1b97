/*
 * Lists customers from a CustomerListBean page with the item_customer_list layout, showing each
 * one's name, card number, phone, age, staff names, date and avatar. Customers who already have a
 * relationship value show a status label instead of the add button. The label reads "本人" when the
 * customer's primary key equals selfPrimaryKey, so that key must be set before binding. Taps on
 * tv_add are registered as child clicks, so the hosting screen handles them through the quick
 * adapter's child-click listener.
 */
package com.drarotec.hmapp.refactor.adapter;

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

public class SelectRelationCustomerAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.RowsBean, BaseViewHolder> {
    /**
     * 自己的id
     */
    public String selfPrimaryKey;

    public SelectRelationCustomerAdapter(@Nullable List<CustomerListBean.DataBean.RowsBean> data) {
        super(R.layout.item_customer_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CustomerListBean.DataBean.RowsBean item) {
        // Registers tv_add for child clicks on each bind so the listener can tell which row's add
        // button was tapped.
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
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvNumber = helper.getView(R.id.tv_customer_number);
        tvName.setText(item.getCtm_name());
        tvNumber.setText("卡号:" + item.getCtm_code());
        tvPhone.setText(item.getCtm_mobile());
        String ctm_sex = item.getCtm_sex();
        // A customer with both a member type and a sex gets the VIP avatar, otherwise the plain
        // one. In both cases only the exact value "M" picks the male icon, and any other value,
        // including empty, picks the female one.
        if (!TextUtils.isEmpty(item.getCtm_mbetype()) && !TextUtils.isEmpty(ctm_sex)) {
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
        // A non-empty relationship means the customer is already linked, so the add button is
        // swapped for the status row.
        if (!TextUtils.isEmpty(item.getH_RelationshipSimple())) {
            llAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            // Compares the row's primary key with the key from setSelfPrimaryKey to tell the
            // user's own record apart from other linked customers.
            if (item.getCtm_primarykey().equals(getSelfPrimaryKey())) {
                tvRelation.setText("本人");
            } else {
                tvRelation.setText("已添加");
            }
        } else {
            llAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
        // An empty age hides the age view; otherwise the age is shown with "岁" appended, and the
        // view is made visible again for recycled holders.
        if (TextUtils.isEmpty(item.getCtm_age())) {
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setText(item.getCtm_age() + "岁");
            tvAge.setVisibility(View.VISIBLE);
        }
        tvMan1.setText(item.getCtm_empcode1_name());
        tvMan2.setText(item.getCtm_empcode2_name());
        // Shows the first ten characters of the creation date plus two spaces; a non-empty value
        // must be at least ten characters long.
        if (!TextUtils.isEmpty(item.getCtm_crndate())) {
            tvDate.setText(item.getCtm_crndate().substring(0, 10) + "  ");
        } else {
            tvDate.setText("");
        }
    }

    /**
     * Read in convert for each row that has a relationship value.
     */
    public String getSelfPrimaryKey() {
        return selfPrimaryKey;
    }

    public void setSelfPrimaryKey(String selfPrimaryKey) {
        this.selfPrimaryKey = selfPrimaryKey;
    }
}
