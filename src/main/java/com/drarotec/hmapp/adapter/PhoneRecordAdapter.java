/*
 * Shows phone call records in a list, one item_phone_record row per AppCallListBean in items.
 * getView reuses or inflates a row and gets the mobile number from AesHelper. It then fills the
 * extension or staff name, the customer name, the call type, time, duration and play icon. It
 * wires two click paths, the play area and the whole row, which go through onPlayClick and
 * onItemClick to the single OnCallActionListener. Position and bean are captured at each bind, so
 * a click reports the item the row last showed.
 */
package com.drarotec.hmapp.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.RecordListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AesHelper;
import unnamed.StringUtils;

public class PhoneRecordAdapter extends BaseAdapter {

    /**
     * Public and also returned by getItems; getCount reads its size on every call.
     */
    public List<RecordListBean.DataBean.AppCallListBean> items = new ArrayList<>();
    public OnCallActionListener listener;

    /**
     * 手机号打码
     */
    public final String maskPhone(String mobile) {
        // Eleven or more characters keep the first three, add four stars, then keep everything
        // from index 7, so "12345678901" becomes "123****8901". A shorter non-empty value keeps
        // its first three characters plus "****". Null or empty returns "".
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            } else {
                mobile = mobile.substring(0, 3) + "****";
            }
        } else {
            mobile = "";
        }
        return mobile;
    }


    public List<RecordListBean.DataBean.AppCallListBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_phone_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecordListBean.DataBean.AppCallListBean bean = items.get(position);
        // mobile is the value decryptWithKey returns for bean.mobile, and the name logic below
        // reads only this value.
        String mobile = AesHelper.getInstance().decryptWithKey(bean.mobile, 1, null, null);
        //内呼/总机
        if (TextUtils.isEmpty(bean.empName)) {
            // With no empName, the name shows the extension; with no extension either, a fixed
            // switchboard label.
            if (TextUtils.isEmpty(bean.exten)) {
                holder.tvName.setText("话机总台");
            } else {

                String exten = bean.exten;
                // Extensions of four characters or fewer are shown unchanged. A longer one that
                // splits on underscores into exactly two parts shows the second part, so
                // "abc_8001" becomes "8001". Without an underscore, an 11-character value starting
                // with "1" is masked like maskPhone; anything else stays as it is.
                if (exten.length() > 4) {
                    if (exten.contains("_")) {
                        String[] split = exten.split("_");
                        if (split.length == 2) {
                            exten = split[1];
                        }
                    } else {
                        String perfix = exten.substring(0, 1);
                        if (exten.length() == 11 && "1".equals(perfix)) {
                            exten = exten.substring(0, 3) + "****" + exten.substring(7);
                        }

                    }
                }
                holder.tvName.setText(exten);
            }
        } else {
            holder.tvName.setText(bean.empName);
        }
        //姓名
        if (bean.list != null && bean.list.size() > 0) {

            if (TextUtils.isEmpty(mobile)) {
                holder.tvCallName.setText("未知客户");
            } else {
                holder.tvCallName.setText(StringUtils.toDisplayText(maskPhone(mobile)));
            }
        } else if (!TextUtils.isEmpty(bean.ctmName)) {
            holder.tvCallName.setText(bean.ctmName);
        } else {
            if (TextUtils.isEmpty(mobile)) {
                holder.tvCallName.setText("未知客户");
            } else {
                holder.tvCallName.setText(StringUtils.toDisplayText(maskPhone(mobile)));
            }
        }
        //状态 ; -1未接通；1内呼，2呼入，3呼出
        if (bean.callType == 1) {
            holder.tvState.setText("内呼");
            holder.ivState.setImageResource(R.mipmap.icon_call_inner);
            holder.ivOrientation.setImageResource(R.mipmap.icon_double);
            bindAnsweredCall(holder, bean);

        } else if (bean.callType == 2) {
            holder.tvState.setText("呼入");
            holder.ivState.setImageResource(R.mipmap.icon_incoming_call);
            holder.ivOrientation.setImageResource(R.mipmap.icon_arrow_left);
            bindAnsweredCall(holder, bean);
        } else if (bean.callType == 3) {
            holder.tvState.setText("呼出");
            holder.ivState.setImageResource(R.mipmap.icon_call);
            holder.ivOrientation.setImageResource(R.mipmap.icon_arrow_right);
            bindAnsweredCall(holder, bean);
        } else if (bean.callType == -1) {
            holder.tvState.setText("未接通");
            holder.ivState.setImageResource(R.mipmap.icon_call_miss);
            holder.ivOrientation.setImageResource(R.mipmap.icon_arrow_left);
            holder.tvPhoneTime.setText(StringUtils.toDisplayText(bean.createTime));
            holder.tvPhoneTime.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
        }

        //播放
        if (TextUtils.isEmpty(bean.filename)) {
            holder.ivPlay.setVisibility(View.GONE);
            holder.llPlay.setOnClickListener(null);
            holder.llPlay.setClickable(false);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.llPlay.setOnClickListener(v -> onPlayClick(holder, position, bean, v));
            // isPlay true shows icon_play and false shows icon_stop.
            if (bean.isPlay) {
                holder.ivPlay.setImageResource(R.mipmap.icon_play);
            } else {
                holder.ivPlay.setImageResource(R.mipmap.icon_stop);
            }
        }

        // The row listener is replaced on every bind, so it always reports this position and bean.
        convertView.setOnClickListener(v -> onItemClick(position, bean, v));
        return convertView;

    }

    /**
     * The listener receives ivPlay rather than the clicked llPlay, so it can change the play icon
     * directly.
     */
    public final void onPlayClick(ViewHolder holder, int position, RecordListBean.DataBean.AppCallListBean bean, View view) {
        if (listener != null) {
            listener.onPlayClick(holder.ivPlay, position, bean);
        }
    }

    public final void onItemClick(int position, RecordListBean.DataBean.AppCallListBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, bean);

        }
    }

    /**
     * Both views are made visible again because the -1 case hides the duration on rows that may be
     * reused.
     */
    public final void bindAnsweredCall(ViewHolder holder, RecordListBean.DataBean.AppCallListBean bean) {
        holder.tvPhoneTime.setText(StringUtils.toDisplayText(bean.createTime));
        holder.tvDuration.setText(Html.fromHtml(formatDuration(bean.duration)));
        holder.tvPhoneTime.setVisibility(View.VISIBLE);
        holder.tvDuration.setVisibility(View.VISIBLE);
    }

    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_call_name)
        TextView tvCallName;

        @BindView(R.id.tv_phone_time)
        TextView tvPhoneTime;

        @BindView(R.id.tv_state)
        TextView tvState;

        @BindView(R.id.tv_duration)
        TextView tvDuration;


        @BindView(R.id.iv_state)
        ImageView ivState;


        @BindView(R.id.iv_orientation)
        ImageView ivOrientation;

        @BindView(R.id.ll_play)
        LinearLayout llPlay;

        @BindView(R.id.iv_play)
        ImageView ivPlay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; while it is null, both click paths do nothing.
     */
    public void setOnItemClickListener(OnCallActionListener listener) {
        this.listener = listener;
    }

    public interface OnCallActionListener {
        void onItemClick(View view, int position, RecordListBean.DataBean.AppCallListBean bean);

        void onPlayClick(ImageView imageView, int position, RecordListBean.DataBean.AppCallListBean bean);
    }

    /**
     * The duration is inserted as-is into the HTML that Html.fromHtml renders, so a null duration
     * shows "null".
     */
    public final String formatDuration(String duration) {
        return "<font color=\"#333333\">时长</font>  " + "<font color=\"#959595\">" + duration + "</font>";
    }

}
