/*
 * Binds appointment records to item_cloud_operate rows. Each row gets a name, a gender avatar, an
 * optional membership-card badge and a colour-coded status label. convert builds a fixed list of
 * nine label/value pairs from the record and passes it to fillFlowLayout. fillFlowLayout lays
 * those pairs out as a grid of equal-width cells, three per row on tablets and two otherwise.
 * Before any styling is applied, resetStatusView restores the status label's original look, so
 * recycled rows do not carry over a previous record's status colours.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.DisplayUtils2;

public class CloudAppointAdapter extends BaseQuickAdapter<HmcOperateListBean.DataBean.DataChild, BaseViewHolder> {
    public CloudAppointAdapter(@Nullable List<HmcOperateListBean.DataBean.DataChild> data) {
        super(R.layout.item_cloud_operate, data);
    }

    /**
     * Rebuilds the grid from scratch on every call. For each pair it inflates an
     * item_flow_singletext cell and adds it to the current horizontal row. A new row is started
     * whenever the index is a multiple of the column count. The pair at index 1 is treated as the
     * reception status, and its value tints its text.
     */
    public void fillFlowLayout(LinearLayout flowlayout, List<Triage.DataBean.RowsBean.ObjBean> obj) {
        flowlayout.removeAllViews();
        LinearLayout createdLinearLayout = null;
        // For example, the nine pairs from convert become three full rows of three on a tablet. On
        // a phone they become five rows of two, and the last row holds one cell that takes the
        // whole width, since it is the only weighted child.
        int columnCount = DisplayUtils2.isTablet() ? 3 : 2;
        for (int i = 0; i < obj.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean map = obj.get(i);
            // i % columnCount == 0 already covers i == 0. Every cell after the first in a row is
            // added to the row object created here.
            if (i == 0 || i % columnCount == 0) {
                //创建展示数据层
                createdLinearLayout = new LinearLayout(flowlayout.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                createdLinearLayout.setLayoutParams(params);
            }
            View view = View.inflate(flowlayout.getContext(), R.layout.item_flow_singletext, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            // Zero width with weight 1 makes cells in a row share its width equally, whatever
            // their text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            view.setLayoutParams(params);
            tv_title.setText(map.parCNNam);
            tv_content.setText(StringUtils.nullToEmpty(map.parVal));
            // Only four exact values are coloured. Any other value, including an empty one, keeps
            // the layout's default colour.
            if (i == 1) {//第二项为接诊状态
                if (TextUtils.equals("初诊", map.parVal)) {
                    tv_content.setTextColor(ContextCompat.getColor(flowlayout.getContext(), R.color.colorBlueGreen));
                } else if (TextUtils.equals("复诊", map.parVal)) {
                    tv_content.setTextColor(ContextCompat.getColor(flowlayout.getContext(), R.color.colorGreen));
                } else if (TextUtils.equals("复查", map.parVal)) {
                    tv_content.setTextColor(ContextCompat.getColor(flowlayout.getContext(), R.color.colorRed));
                } else if (TextUtils.equals("再消费", map.parVal)) {
                    tv_content.setTextColor(ContextCompat.getColor(flowlayout.getContext(), R.color.colorYellow));
                }
            }

            //三列时，最后一行不满则补占位
            createdLinearLayout.addView(view);
            // This runs only on tablets, only for the last item and only when the final row is
            // short. It adds one empty view with the same weight so that the short row's cell does
            // not stretch across the whole width.
            if (i == obj.size() - 1 && obj.size() % columnCount != 0 && DisplayUtils2.isTablet()) {
                View phView = new View(flowlayout.getContext());
                phView.setLayoutParams(params);
                createdLinearLayout.addView(phView);
            }
            // The row is attached as soon as it is created, right after its first cell. Later
            // cells still appear because they are added to the same row object.
            if (i == 0 || i % columnCount == 0) {
                flowlayout.addView(createdLinearLayout);
            }
        }

    }

    /**
     * Stores the label's original text colours and background as a tag under the tv_status id the
     * first time it is seen. Every later bind restores from that tag. This matters because the
     * switch in convert has no default branch: an unlisted or null status code must end up with
     * empty text and the original look, not the recycled row's last status.
     */
    private void resetStatusView(TextView tvStatus) {
        Object[] defaults = (Object[]) tvStatus.getTag(R.id.tv_status);
        if (defaults == null) {
            defaults = new Object[]{tvStatus.getTextColors(), tvStatus.getBackground()};
            tvStatus.setTag(R.id.tv_status, defaults);
        }
        tvStatus.setText("");
        tvStatus.setTextColor((ColorStateList) defaults[0]);
        tvStatus.setBackground((Drawable) defaults[1]);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcOperateListBean.DataBean.DataChild item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAge = helper.getView(R.id.tv_age);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvPhone = helper.getView(R.id.tv_customer_number);
        LinearLayout llRemark = helper.getView(R.id.ll_remark);
        //标签处理
        LinearLayout flowlayout = helper.getView(R.id.flow);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        TextView tvCardType = helper.getView(R.id.tv_card_type);
        llRemark.setVisibility(View.VISIBLE);
        tv_remark.setText(StringUtils.nullToEmpty(item.getCtf_remark()));
        tvPhone.setText("客户卡号:" + StringUtils.nullToEmpty(item.getCtf_ctmcode()));
        tvName.setText(StringUtils.nullToEmpty(item.getCtf_name()));
        tvAge.setText("");
        // Only "W" or the Chinese female marker select the female avatar. Null and every other
        // value get the male avatar.
        if ("W".equals(item.getCtm_sex()) || "女".equals(item.getCtm_sex())) {
            ivHead.setImageResource(R.mipmap.head_female);
        } else {
            ivHead.setImageResource(R.mipmap.head_male);
        }
        //显示会员卡
        if (TextUtils.isEmpty(item.getMty_level()) || TextUtils.isEmpty(item.getCtm_mbetype_name())) {
            //不标识卡信息
            tvCardType.setVisibility(View.GONE);

        } else {//会员类型，等级
            tvCardType.setVisibility(View.VISIBLE);
            tvCardType.setText(item.getCtm_mbetype_name());
            // This point is reached only when both the level and the type name are non-empty, so
            // the switch never receives null. Levels "1" to "4" each have their own text colour
            // and background drawable.
            switch (item.getMty_level()) {
                case "1":
                    tvCardType.setTextColor(Color.parseColor("#FFFFFF"));
                    tvCardType.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.card_type_bg_blue));
                    break;
                case "2":
                    tvCardType.setTextColor(Color.parseColor("#A87B3A"));
                    tvCardType.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.card_type_bg_copper));
                    break;
                case "3":
                    tvCardType.setTextColor(Color.parseColor("#818181"));
                    tvCardType.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.card_type_bg_gray));
                    break;
                case "4":
                    tvCardType.setTextColor(Color.parseColor("#B98900"));
                    tvCardType.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.card_type_bg_yellow));
                    break;
                // Any other non-empty level, for example "5", gets the dark badge style.
                default:
                    tvCardType.setTextColor(Color.parseColor("#F6D6A8"));
                    tvCardType.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.card_type_bg_black));
                    break;
            }
        }

        //预约状态
        resetStatusView(tvStatus);
        // Several codes share one label and style through case fall-through, for example DEP and
        // LEF. A code matching no case leaves the defaults restored by resetStatusView.
        if (item.getCtf_status() != null) {
            switch (item.getCtf_status()) {
                case "CAN":
                    tvStatus.setText("取消");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellow));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_yellow));
                    break;
                case "CNF":
                    tvStatus.setText("确认");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_blue));
                    break;
                case "CST":
                    tvStatus.setText("咨询中");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_blue));
                    break;
                case "DEP":
                case "LEF":

                    tvStatus.setText("已离开");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_green));
                    break;
                case "FNS":
                case "RGT":
                    tvStatus.setText("挂号");
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_yellow));
                    break;
                case "ITT":
                case "TRT":

                    tvStatus.setText("治疗中");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_orange));
                    break;
                case "TRD":
                case "TTC":
                    tvStatus.setText("治疗完成");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_green));
                    break;
                case "USE":
                    tvStatus.setText("预约");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorMainBlue));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_blue));
                    break;
                case "MAA":
                    tvStatus.setText("失约");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_orange));
                    break;
                case "CKO":
                case "PAI":
                    tvStatus.setText("已结账");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                    tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_label_status_green));
                    break;

            }
        }

        //是否有自定义中文
        if (!TextUtils.isEmpty(item.getCtf_status_name())) {
            // A non-empty custom status name replaces only the label text. The colour and
            // background chosen by the status code stay.
            tvStatus.setText(item.getCtf_status_name());
        }

        // The two arrays are parallel: index k of the labels pairs with index k of the values.
        // Index 1 must stay the reception status, because fillFlowLayout colours the value at
        // position 1.
        String[] parCNNams = {"预约类型 ", "接诊状态 ", "预约医生 ", "预约顾问 ", "预约日期 ", "开始时间 ", "结束时间 ", "操作员 ", "预约项目 "};
        // The start and end times drop the first 11 characters of the timestamp. For a "yyyy-MM-dd
        // HH:mm" string that leaves just the "HH:mm" part. Unlike the other values, these two are
        // not passed through nullToEmpty.
        String[] parNums = {StringUtils.nullToEmpty(item.getCtf_type_name()), StringUtils.nullToEmpty(item.getCtf_reception_status_name()), StringUtils.nullToEmpty(item.getCtf_empcode2_name())
                , StringUtils.nullToEmpty(item.getCtf_empcode1_name()), StringUtils.toDatePart(item.getCtf_fuctime()), item.getCtf_fuctime().substring(11)
                , item.getCtf_msgtime2().substring(11), StringUtils.nullToEmpty(item.getCtf_opterName()), StringUtils.nullToEmpty(item.getCtf_fucemerRoom_name())};

        // Each pair is wrapped in a new ObjBean so that the grid code can treat these values like
        // other parCNNam/parVal data.
        List<Triage.DataBean.RowsBean.ObjBean> hashMaps = new ArrayList<>();
        for (int k = 0; k < parCNNams.length; k++) {
            Triage.DataBean.RowsBean.ObjBean map = new Triage.DataBean.RowsBean.ObjBean();
            map.parCNNam = parCNNams[k];
            map.parVal = parNums[k];
            hashMaps.add(map);
        }
        fillFlowLayout(flowlayout, hashMaps);
    }
}
