/*
 * Binds the projects under a treatment photo entry. Each row shows a name and a code, plus a copy
 * icon that puts the code on the system clipboard and shows a toast.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPhotoRes;

import java.util.List;

import unnamed.ToastUtils;

/**
 * 治疗照片项目的适配器
 */
public class HmcTreatProjectAdapter extends BaseQuickAdapter<HmcTreatPhotoRes.Child, BaseViewHolder> {

    public HmcTreatProjectAdapter(@Nullable List<HmcTreatPhotoRes.Child> data) {
        super(R.layout.item_treat_photo_project, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HmcTreatPhotoRes.Child item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_code = helper.getView(R.id.tv_code);
        ImageView iv_copy = helper.getView(R.id.iv_copy);
        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so each copy uses this row's item.
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies getZpt_code(), the code shown in tv_code.
                String code = item.getZpt_code();
                if (code != null) {
                    copyToClipboard(code, mContext);
                }
            }
        });
        tv_name.setText(item.getCtp_zptcodeName());
        tv_code.setText(item.getZpt_code());

    }

    public void copyToClipboard(String copyStr, Context mContext) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before copying, so the clipboard may differ from tv_code by
        // surrounding whitespace. copyStr must be non-null, which the click handler checks.
        cmb.setText(copyStr.trim());
        ToastUtils.show("已复制");
    }


}
