/*
 * Binds call records much like NewPhoneRecordAdapter, with a different name rule. The decrypted
 * customer mobile is shown only on the call-name line, masked, when no customer name applies. The
 * employee name, or else the raw extension, goes on the name line. The direction icons, missed
 * state, play icon and play-area visibility follow the same rules.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewPhoneRecord2;

import unnamed.AesHelper;

public class NewPhoneRecordListAdapter extends BaseQuickAdapter<NewPhoneRecord2.DataBean.AppCallListBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, NewPhoneRecord2.DataBean.AppCallListBean item) {
        helper.addOnClickListener(R.id.ll_play);
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llPlay = helper.getView(R.id.ll_play);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        ImageView ivOrientation = helper.getView(R.id.iv_orientation);

        ImageView ivState = helper.getView(R.id.iv_state);
        TextView tvCallName = helper.getView(R.id.tv_call_name);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvPhoneTime = helper.getView(R.id.tv_phone_time);
        //加密串需要解密
        String encrypt2 = "";
        if (!TextUtils.isEmpty(item.getMobile())) {
            encrypt2 = AesHelper.getInstance().decrypt(item.getMobile(), null);
        }
        //通话时间
        tvPhoneTime.setText(item.getCreateTime());
        //通话时长
        tvDuration.setText(item.getDuration());

        // With a non-empty list, the first entry's customer name is used only if it is the sole
        // entry. With two or more entries the masked number is always shown.
        if (item.getList() != null && item.getList().size() > 0) {
            NewPhoneRecord2.DataBean.AppCallListBean.ListBean listBean = item.getList().get(0);
            //通话人姓名
            if (item.getList().size() == 1) {
                if (!TextUtils.isEmpty(listBean.getCtmName())) {
                    tvCallName.setText(listBean.getCtmName());
                } else {
                    if (!TextUtils.isEmpty(encrypt2) && encrypt2.length() >= 8) {
                        // Any value of 8 or more characters keeps its first 3 characters and
                        // everything from index 7 on. 12345678901 becomes 123****8901, and
                        // 12345678 becomes 123****8.
                        tvCallName.setText(encrypt2.substring(0, 3) + "****" + encrypt2.substring(7, encrypt2.length()));
                    } else {
                        tvCallName.setText("");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(encrypt2) && encrypt2.length() >= 8) {
                    tvCallName.setText(encrypt2.substring(0, 3) + "****" + encrypt2.substring(7, encrypt2.length()));
                } else {
                    tvCallName.setText("");
                }
            }
        } else {
            // With no list, the item's own customer name is used. If it is empty, the masked
            // number is shown instead.
            if (!TextUtils.isEmpty(item.getCtmName())) {
                tvCallName.setText(item.getCtmName());
            } else {
                if (!TextUtils.isEmpty(encrypt2) && encrypt2.length() >= 8) {
                    tvCallName.setText(encrypt2.substring(0, 3) + "****" + encrypt2.substring(7, encrypt2.length()));
                } else {
                    tvCallName.setText("");
                }
            }
        }

        //员工名字或工号
        if (!TextUtils.isEmpty(item.getEmpName())) {
            // If the employee name is empty, the extension is shown here unmasked.
            tvName.setText(item.getEmpName());
        } else {
            tvName.setText(item.getExten());
        }
        if (item.getCallType() == 1) {// 呼入
            ivOrientation.setImageResource(R.mipmap.icon_arrow_left);
            ivState.setImageResource(R.mipmap.icon_incoming_call);
        } else {
            ivOrientation.setImageResource(R.mipmap.icon_arrow_right);
            ivState.setImageResource(R.mipmap.icon_call);
        }
        //通话状态 0 未接听
        if (item.getState() == 0) {
            tvState.setText("未接听");
            ivState.setImageResource(R.mipmap.icon_call_miss);
        } else if (item.getCallType() == 1) {
            tvState.setText("呼入");
        } else {
            tvState.setText("呼出");
        }

        if (item.isPlay()) {
            ivPlay.setImageResource(R.mipmap.icon_play);
        } else {
            ivPlay.setImageResource(R.mipmap.icon_stop);
        }
        if (TextUtils.isEmpty(item.getFilename())) {
            llPlay.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        } else {
            llPlay.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This constructor is protected, so only subclasses and this package can reach it. It passes 0
     * to the base constructor as the layout id and gives no data list.
     */
    protected NewPhoneRecordListAdapter() {
        super(0);
    }
}
