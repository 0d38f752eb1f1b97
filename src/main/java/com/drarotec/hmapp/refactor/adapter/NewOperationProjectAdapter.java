/*
 * Binds each project row to item_operation_project. It shows the name, department, type, a yes/no
 * major flag and the remark, plus a blue or grey box from the row's check flag. setItemChecked
 * changes that flag for one position and redraws only that row, so the box image always follows
 * the bean.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewOperationProject;

import java.util.List;

public class NewOperationProjectAdapter extends BaseQuickAdapter<NewOperationProject.DataBean.RowsBean, BaseViewHolder> {
    public NewOperationProjectAdapter(@Nullable List<NewOperationProject.DataBean.RowsBean> data) {
        super(R.layout.item_operation_project, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewOperationProject.DataBean.RowsBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_item1 = helper.getView(R.id.tv_item1);
        TextView tv_item2 = helper.getView(R.id.tv_item2);
        TextView tv_item3 = helper.getView(R.id.tv_item3);
        TextView tv_item4 = helper.getView(R.id.tv_item4);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        tv_name.setText(item.getPdt_name());
        tv_item1.setText(item.getPdt_dept());
        tv_item2.setText(item.getPdt_mtype());
        // The boolean major flag is shown as "是" when true and "否" when false.
        if (item.isPdt_ismajor()) {
            tv_item3.setText("是");
        } else {
            tv_item3.setText("否");
        }
        if (item.isCheck()) {
            ivSelect.setImageResource(R.mipmap.ic_blue_box);
        } else {
            ivSelect.setImageResource(R.mipmap.ic_grey_box);
        }
        tv_item4.setText(item.getPdt_remark());
    }

     /**
      * index must be a valid position in getData(), or get throws IndexOutOfBoundsException.
      * notifyItemChanged makes convert run again for that row, which is how the new box image
      * appears.
      */
     public void setItemChecked(int index, boolean isChecked) {
        getData().get(index).setCheck(isChecked);
        notifyItemChanged(index);
    }

    public void setOnClickListener(ClickListener listener) {
    }

    public interface ClickListener {
    }

}
