/*
 * Binds each call record to item_new_phone_record. The customer mobile is decrypted and the middle
 * is masked, and the extension is masked too. Both are placed on the name and call-name lines
 * according to call direction. Later checks then override those lines with customer, staff and
 * employee names, in order of priority. It also sets the direction and state icons and the play
 * icon, and hides the play area when there is no recording file. clearPlaying and setPlaying flip
 * the play flags on the beans and redraw the whole list.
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
import com.drarotec.hmapp.refactor.bean.NewPhoneRecord2;

import java.util.List;

import unnamed.AesHelper;

public class NewPhoneRecordAdapter extends BaseQuickAdapter<NewPhoneRecord2.DataBean.AppCallListBean, BaseViewHolder> {

    public NewPhoneRecordAdapter(@Nullable List<NewPhoneRecord2.DataBean.AppCallListBean> data) {
        super(R.layout.item_new_phone_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewPhoneRecord2.DataBean.AppCallListBean item) {
        // Registers ll_play as a child click target, so taps on it reach the adapter's item child
        // click listener.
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
        String mobile = item.getMobile();
        // The extension is used as it is, with no decryption. It is only masked below.
        String enten = item.getExten();
        if (!TextUtils.isEmpty(mobile)) {
            // Decryption runs only for a non-empty mobile, through AesHelper with a null second
            // argument.
            mobile = AesHelper.getInstance().decrypt(item.getMobile(), null);
        }
        // Only 11-character values are masked. The first 3 and last 4 characters are kept, so
        // 12345678901 becomes 123****8901.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7); // 手机号码中间四位置换成****（星号）
        }
        if (!TextUtils.isEmpty(enten) && enten.length() == 11) {
            enten = enten.substring(0, 3) + "****" + enten.substring(7); // 手机号码中间四位置换成****（星号）
        }
        //通话时间
        tvPhoneTime.setText(item.getCreateTime());
        //通话时长
        tvDuration.setText(item.getDuration());
        // Call type 1 is inbound. The customer mobile goes on the name line and the extension on
        // the call-name line. Any other type swaps the two.
        if (item.getCallType() == 1) { // 呼入
            ivOrientation.setImageResource(R.mipmap.icon_arrow_left);
            ivState.setImageResource(R.mipmap.icon_incoming_call);
            tvName.setText(mobile);
            tvCallName.setText("" + enten);
        } else {
            ivOrientation.setImageResource(R.mipmap.icon_arrow_right);
            ivState.setImageResource(R.mipmap.icon_call);
            tvName.setText(enten);
            tvCallName.setText(mobile);
        }
        //通话人姓名
        if (item.getList() != null && item.getList().size() == 1) {
            NewPhoneRecord2.DataBean.AppCallListBean.ListBean listBean = item.getList().get(0);
            if (!TextUtils.isEmpty(listBean.getCtmName())) {
                tvCallName.setText(listBean.getCtmName());
            }
        }
        if (!TextUtils.isEmpty(item.getCtmName())) {
            tvCallName.setText(item.getCtmName());
        }
        //员工名字或工号
        if (!TextUtils.isEmpty(item.getStaffNo())) {
            tvName.setText(item.getStaffNo());
        }
        if (!TextUtils.isEmpty(item.getEmpName())) {
            tvName.setText(item.getEmpName());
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
        // When isPlay is true the row shows icon_play, and when it is false it shows icon_stop.
        if (item.isPlay()) {
            ivPlay.setImageResource(R.mipmap.icon_play);
        } else {
            ivPlay.setImageResource(R.mipmap.icon_stop);
        }

        // Without a recording file name, the play area and the duration are both hidden.
        if (TextUtils.isEmpty(item.getFilename())) {
            llPlay.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        } else {
            llPlay.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the play flag on every bean. A full data-set redraw is then needed because any row
     * may change.
     */
    public void clearPlaying() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setPlay(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the flag only at position and clears all others. A position outside the list leaves
     * every flag false.
     */
    public void setPlaying(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(position).setPlay(true);
            } else {
                getData().get(i).setPlay(false);
            }
        }
        notifyDataSetChanged();
    }
}
