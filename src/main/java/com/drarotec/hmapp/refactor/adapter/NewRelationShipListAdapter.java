/*
 * Binds customer-relationship rows. Each item links a source customer to a target customer, and
 * the row shows whichever party is not the customer set through setCustomerId: name, card number,
 * phone, avatar and age. setCustomerId must be called before the list binds, because convert
 * compares it with every row's target id. The relation text reads as source "是" target "的",
 * followed by the short relationship name. Clicks on the row container are reported as child
 * clicks.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.CustomerRelationShipList;

import java.util.List;

public class NewRelationShipListAdapter extends BaseQuickAdapter<CustomerRelationShipList.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Id of the customer whose relationships are listed; convert compares it with getTargetCtmId.
     */
    public String customerId;

    public NewRelationShipListAdapter(@Nullable List<CustomerRelationShipList.DataBean.RowsBean> data) {
        super(R.layout.item_customer_relation_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CustomerRelationShipList.DataBean.RowsBean item) {
        helper.addOnClickListener(R.id.ll_relation);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMan1 = helper.getView(R.id.tv_man1);
        TextView tvMan2 = helper.getView(R.id.tv_man2);
        TextView mTvPhone = helper.getView(R.id.tv_phone);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView mTvAge = helper.getView(R.id.tv_age);
        TextView tvCustomerNumber = helper.getView(R.id.tv_customer_number);
        TextView tvRelation = helper.getView(R.id.tv_relation);
        TextView tvRelationName = helper.getView(R.id.tv_relation_name);
        tvRelation.setText(item.getRelationshipSimple());
        tvRelationName.setText(item.getSourceCtmName() + "是" + item.getTargetCtmName() + "的");
        tvMan1.setText(item.getCtm_empcode1_name());
        tvMan2.setText(item.getCtm_empcode2_name());
        // Only the first 10 characters of the creation time are shown. An empty value clears the
        // field so a recycled row does not keep an old date.
        if (!TextUtils.isEmpty(item.getCtm_crndate())) {
            tv_date.setText(item.getCtm_crndate().substring(0, 10));
        } else {
            tv_date.setText("");
        }
        // When the viewed customer is the target, the other party is the source, so the row shows
        // source fields. In every other case it shows target fields.
        if (customerId.equals(item.getTargetCtmId())) {
            //来源客户
            tvName.setText(item.getSourceCtmName());//名字
            tvCustomerNumber.setText("卡号:" + item.getSourceCtmCode());//卡号
            mTvPhone.setText(item.getSourceCtm_mobile());//手机号
            String sex = item.getSourcectm_sex();
            // A non-empty membership name selects the VIP avatars. Any sex value other than "M",
            // including null, gets the female icon.
            if (!TextUtils.isEmpty(item.getSourcemty_name())) {//会员
                if ("M".equals(sex)) {
                    ivHead.setImageResource(R.mipmap.man_vip_icon);
                } else {
                    ivHead.setImageResource(R.mipmap.woman_vip_icon);
                }
            } else {
                if ("M".equals(sex)) {
                    ivHead.setImageResource(R.mipmap.head_male);
                } else {
                    ivHead.setImageResource(R.mipmap.head_female);
                }
            }
            // Source age is numeric; 0 or less hides the age view.
            if (item.getSourceCtm_age() > 0) {
                mTvAge.setText(item.getSourceCtm_age() + "岁");
                mTvAge.setVisibility(View.VISIBLE);
            } else {
                mTvAge.setVisibility(View.GONE);
            }
        } else {
            //目标客户
            tvName.setText(item.getTargetCtmName());//名字
            tvCustomerNumber.setText("卡号:" + item.getTargetCtmCode());//卡号
            mTvPhone.setText(item.getCtm_mobile());//手机号
            String sex = item.getCtm_sex();
            // Clearing first matters because the branches below set nothing when sex is empty.
            // Without this, a recycled row would keep another customer's avatar.
            ivHead.setImageDrawable(null);
            if (!TextUtils.isEmpty(item.getMty_name())) {//会员
                // In this branch an empty sex sets no avatar, so the view is left without an
                // image.
                if (!TextUtils.isEmpty(sex)) {
                    if ("M".equals(item.getCtm_sex())) {
                        ivHead.setImageResource(R.mipmap.man_vip_icon);
                    } else {
                        ivHead.setImageResource(R.mipmap.woman_vip_icon);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(sex)) {
                    if ("M".equals(sex)) {
                        ivHead.setImageResource(R.mipmap.head_male);
                    } else {
                        ivHead.setImageResource(R.mipmap.head_female);
                    }
                }
            }
            // Target age is a string, so the view is blanked when empty rather than hidden. It is
            // made visible again here because a source row bound earlier into this holder may have
            // hidden it.
            mTvAge.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getCtm_age())) {
                mTvAge.setText(item.getCtm_age() + "岁");
            } else {
                mTvAge.setText("");
            }
        }
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
