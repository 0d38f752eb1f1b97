/*
 * Renders one phone-call record per row, picking the shown names, direction arrow, status text and
 * icons, duration and play button from the record's fields. Each row tracks its own play flag on
 * the item itself, which convert turns into the play/stop icon. clearPlayState and setPlayState
 * change that flag and then ask the list to redraw, so the icon always follows the data rather
 * than the view.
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
import com.drarotec.hmapp.refactor.bean.MobileCallRecord;

import java.util.List;

public class NewCallRecordAdapter extends BaseQuickAdapter<MobileCallRecord.DataBean, BaseViewHolder> {


    public NewCallRecordAdapter(@Nullable List<MobileCallRecord.DataBean> data) {
        super(R.layout.item_new_phone_record, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MobileCallRecord.DataBean item) {
        // Registers ll_play as a child-click target, so taps on the play area reach the host's
        // item-child-click listener instead of the whole-row click.
        helper.addOnClickListener(R.id.ll_play);
        LinearLayout llPlay = helper.getView(R.id.ll_play);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        ImageView ivOrientation = helper.getView(R.id.iv_orientation);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivState = helper.getView(R.id.iv_state);
        TextView tvCallName = helper.getView(R.id.tv_call_name);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvTime = helper.getView(R.id.tv_phone_time);
        //通话时间
        tvTime.setText(item.getNdial_callbegintime());
        //呼入
        if (item.getNdial_type() == 1) {
            // For incoming calls the row name falls back in order: creator's user name, then the
            // calling number, then the transferred number.
            if (!TextUtils.isEmpty(item.getCreateUserName())) {
                //顾客
                tvName.setText(item.getCreateUserName());
            } else {
                if (!TextUtils.isEmpty(item.getNdial_callnum())) {
                    tvName.setText(item.getNdial_callnum());
                } else {
                    tvName.setText(item.getNdial_transnum());

                }

            }
            //向左箭头
            ivOrientation.setImageResource(R.mipmap.icon_arrow_left);
            // When no user name is present the called number is shown instead; numbers of 11 or
            // more characters keep the first three and everything from index 7 on, so
            // "13812345678" becomes "138****5678", while shorter numbers are shown unchanged.
            if (TextUtils.isEmpty(item.getNdial_userName())) {
                String phone = item.getNdial_callednum();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() >= 11) {
                        phone = phone.substring(0, 3) + "****" + phone.substring(7);
                    }
                    tvCallName.setText(phone);
                }
            } else {
                tvCallName.setText(item.getNdial_userName());
            }
            // This direction icon is only provisional: a missed call (state 0) replaces it below,
            // so the state check must run after the direction branch.
            ivState.setImageResource(R.mipmap.icon_incoming_call);
        } else {
            //呼出 向右箭头
            ivOrientation.setImageResource(R.mipmap.icon_arrow_right);
            //顾客
            if (!TextUtils.isEmpty(item.getCreateUserName())) {
                tvName.setText(item.getCreateUserName());
            } else {
                // Outgoing calls fall back only to the calling number, with no transferred-number
                // step as in the incoming branch.
                tvName.setText(item.getNdial_callnum());
            }
            if (TextUtils.isEmpty(item.getNdial_userName())) {
                String phone = item.getNdial_callednum();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() >= 11) {
                        phone = phone.substring(0, 3) + "****" + phone.substring(7);
                    }
                    tvCallName.setText(phone);
                }
            } else {
                tvCallName.setText(item.getNdial_userName());
            }
            ivState.setImageResource(R.mipmap.icon_call);
        }
        // State 0 shows "未接听" (not answered) with the missed-call icon; any other state shows the
        // direction text, "呼入" (incoming) or "呼出" (outgoing).
        if (item.getNdial_state() == 0) {
            tvState.setText("未接听");
            ivState.setImageResource(R.mipmap.icon_call_miss);
        } else {
            if (item.getNdial_type() == 1) {
                tvState.setText("呼入");
            } else {
                tvState.setText("呼出");
            }
        }
        if (!TextUtils.isEmpty(item.getNdial_calltime_str())) {
            // The duration label is "通话时长" (call duration) followed by the server-formatted
            // string, or "0秒" (0 seconds) when that string is empty.
            tvDuration.setText("通话时长" + item.getNdial_calltime_str());
        } else {
            tvDuration.setText("通话时长0秒");
        }
        // A record without a client address has nothing to play, so both the play control and the
        // duration are hidden; rows with an address must set them visible again because views are
        // recycled.
        if (TextUtils.isEmpty(item.getNdial_clientAddress())) {
            llPlay.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
        } else {
            llPlay.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
        }
        // A true play flag shows icon_play and a false one icon_stop.
        if (item.isPlay()) {
            ivPlay.setImageResource(R.mipmap.icon_play);
        } else {
            ivPlay.setImageResource(R.mipmap.icon_stop);
        }
    }

    /**
     * Resets every item's play flag and redraws the whole list, so no more than the next
     * setPlayState call can leave a row marked as playing.
     */
    public void clearPlayState() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setPlay(false);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into getData(); only that row is rebound, which reruns
     * convert and updates its icon.
     */
    public void setPlayState(int position, boolean isPlay) {
        getData().get(position).setPlay(isPlay);
        notifyItemChanged(position);
    }
}
