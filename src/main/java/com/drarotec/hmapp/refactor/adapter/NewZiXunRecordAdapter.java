/*
 * Binds consultation records to list rows: who handled each record, a call-type badge, a
 * consultation-type badge, a state badge, the time and an optional HTML remark. The colors of the
 * call-type and consultation-type badges depend on whether callType is XC. The state badge color
 * is picked by matching the state name string. The tv_remark child click is registered, so the
 * host receives remark taps through the adapter's child-click listener.
 */
package com.drarotec.hmapp.refactor.adapter;

import androidx.core.text.HtmlCompat;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewZiXunRecordBean;

import java.util.List;

import unnamed.HtmlImageGetter;

public class NewZiXunRecordAdapter extends BaseQuickAdapter<NewZiXunRecordBean.Data.Rows, BaseViewHolder> {
    public String placeholder = "";
    /**
     * Set only by the two-argument constructor and null otherwise.
     */
    public Activity activity;

    public NewZiXunRecordAdapter(@Nullable List<NewZiXunRecordBean.Data.Rows> data) {
        super(R.layout.item_dw_zixun, data);
    }

    public NewZiXunRecordAdapter(Activity activity, @Nullable List<NewZiXunRecordBean.Data.Rows> data) {
        this(data);
        this.activity = activity;
    }

    /**
     * convert is marked as requiring API level 24 (Android N).
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void convert(@NonNull BaseViewHolder helper, NewZiXunRecordBean.Data.Rows item) {
        helper.addOnClickListener(R.id.tv_remark);
        TextView txtCtfState = helper.getView(R.id.tv_status);
        TextView txtEmpname = helper.getView(R.id.tv_empname);
        TextView txtCtfTypeName = helper.getView(R.id.tv_type);
        TextView txtName = helper.getView(R.id.tv_name);
        TextView txtCtfTime = helper.getView(R.id.tv_time);
        TextView txtCtfType = helper.getView(R.id.tv_content);
        TextView txtremark = helper.getView(R.id.tv_remark);
        LinearLayout hscrollView = helper.getView(R.id.scrollView);

        // XC rows label the person with 顾问, show emp2Name and color both badges blue. All other
        // rows use 受理人 and emp1Name with green badges.
        if ("XC".equals(item.getCallType())) {
            txtEmpname.setText("顾问");
            txtName.setText(item.getEmp2Name());
            txtCtfState.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            txtCtfState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
            txtCtfType.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            txtCtfType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else {
            txtEmpname.setText("受理人");
            txtName.setText(item.getEmp1Name());
            txtCtfType.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            txtCtfType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_green_5));
            txtCtfState.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            txtCtfState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_green_5));
        }
        // The call-type badge is shown only when a call type name exists.
        if (!TextUtils.isEmpty(item.getCallTypeName())) {
            txtCtfState.setText(item.getCallTypeName());
            txtCtfState.setVisibility(View.VISIBLE);
        } else {
            txtCtfState.setVisibility(View.GONE);
        }
        txtCtfTypeName.setText(item.getCtfStateName());

        // State names are matched as exact strings. 未成交 and 已撤销 are yellow, 成交 is blue and 待审核 is
        // blue-green. 已拒绝 and 未上门 are red, while 新单 and 已上门 are green. Any other name, including
        // null, falls through to blue.
        if ("未成交".equals(item.getCtfStateName())) {
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            txtCtfTypeName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("成交".equals(item.getCtfStateName())) {


            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            txtCtfTypeName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else if ("待审核".equals(item.getCtfStateName())) {
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorBlueGreen));
            txtCtfTypeName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_green_5));
        } else if ("已撤销".equals(item.getCtfStateName())) {
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
            txtCtfTypeName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("已拒绝".equals(item.getCtfStateName())) {
            txtCtfTypeName.setBackgroundResource(R.drawable.shape_label_status_red);
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else if ("新单".equals(item.getCtfStateName())) {
            txtCtfTypeName.setBackgroundResource(R.drawable.shape_bg_green_5);
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("已上门".equals(item.getCtfStateName())) {
            txtCtfTypeName.setBackgroundResource(R.drawable.shape_bg_green_5);
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else if ("未上门".equals(item.getCtfStateName())) {
            txtCtfTypeName.setBackgroundResource(R.drawable.shape_label_status_red);
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else {
            txtCtfTypeName.setTextColor(mContext.getResources().getColor(R.color.colorMainBlue));
            txtCtfTypeName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        // Empty values clear the text explicitly so a recycled row does not keep the previous
        // item's type or time.
        if (!TextUtils.isEmpty(item.getCtfTypeName()))
            txtCtfType.setText(item.getCtfTypeName());
        else txtCtfType.setText("");
        if (!TextUtils.isEmpty(item.getCtfTime()))
            txtCtfTime.setText(item.getCtfTime());
        else txtCtfTime.setText("");
        // When there is no remark, both the remark text and its scrolling container are hidden.
        if (!TextUtils.isEmpty(item.getRemark())) {
            txtremark.setVisibility(View.VISIBLE);
            hscrollView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getRemark())) {
                // The remark is parsed as HTML in compact mode. Image tags are resolved through an
                // HtmlImageGetter built on txtremark and the app context, and no tag handler is
                // given.
                txtremark.setText(HtmlCompat.fromHtml(item.getRemark(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(txtremark, App.getAppContext()), null));
            }
        } else {
            txtremark.setVisibility(View.GONE);
            hscrollView.setVisibility(View.GONE);
        }
    }


}
