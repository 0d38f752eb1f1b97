/*
 * Lists project rows with column_text1 as the name and column_value1 as the code. A copy icon on
 * each row puts that code on the system clipboard and shows the "已复制" toast.
 */
package com.drarotec.hmapp.refactor.adapter;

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
import com.drarotec.hmapp.refactor.bean.TreatPhotoProject;

import java.util.List;

import unnamed.ToastUtils;

public class TreatProjectAdapter extends BaseQuickAdapter<TreatPhotoProject.DataBean, BaseViewHolder> {

    public TreatProjectAdapter(@Nullable List<TreatPhotoProject.DataBean> data) {
        super(R.layout.item_treat_photo_project, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoProject.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_code = helper.getView(R.id.tv_code);
        ImageView iv_copy = helper.getView(R.id.iv_copy);
        // A new listener is set on every bind, so a recycled row copies its current item's value,
        // not the value of the item it showed before.
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(item.getColumn_value1(), mContext);
            }
        });
        tv_name.setText(item.getColumn_text1());
        tv_code.setText(item.getColumn_value1());
    }

    //复制到剪贴板
    public void copyToClipboard(String copyContent, Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it is copied, so copyContent must be non-null. Surrounding
        // spaces in column_value1 never reach the clipboard.
        cm.setText(copyContent.trim());
        ToastUtils.showToast("已复制");
    }
}
