/*
 * Shows purchased project rows in a BaseQuickAdapter list and reports checkbox changes. convert
 * fills each row's name, remaining count, three amounts rounded to two decimals and a quantity,
 * then sets a fresh checkbox listener that passes the row's id and new checked state to the
 * ItemClickListener set through setOnClickListener.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewBuyOperationProject;

import java.math.BigDecimal;

public class NewBuyProjectAdapter extends BaseQuickAdapter<NewBuyOperationProject.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Receives the project id of the row whose checkbox changed, with its new state.
     */
    public interface ItemClickListener {
        void onItemCheck(String id, boolean isChecked);
    }

    private ItemClickListener listener;

    /**
     * Reads the listener field, which is null until setOnClickListener is called.
     */
    public static ItemClickListener getOnClickListener(NewBuyProjectAdapter adapter) {
        return adapter.listener;
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rows use the project row layout that holds the name, count, four item cells and the checkbox.
     */
    protected NewBuyProjectAdapter() {
        super(R.layout.item_unbuy_project);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewBuyOperationProject.DataBean.RowsBean item) {
        TextView tvName, tvNumber, tvItem1, tvItem2, tvItem3, tvItem4;
        CheckBox checkBox;

        tvName = helper.getView(R.id.tv_name);
        tvNumber = helper.getView(R.id.tv_number);
        tvItem1 = helper.getView(R.id.tv_item1);
        tvItem2 = helper.getView(R.id.tv_item2);
        tvItem3 = helper.getView(R.id.tv_item3);
        tvItem4 = helper.getView(R.id.tv_item4);
        checkBox = helper.getView(R.id.checkbox);

        tvName.setText(item.getCtp_zptcode_name());
        tvNumber.setText("剩余次数" + item.getCtp_subnum());
        // Each amount is rounded half up to two places, so 7.5 shows as "7.50".
        tvItem1.setText(new BigDecimal(item.getCtp_account()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        tvItem2.setText(new BigDecimal(item.getCtp_pay()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        tvItem3.setText(new BigDecimal(item.getCtp_zpt_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        tvItem4.setText(item.getCtp_zpt_num() + "");

        // Replaced on every bind so a recycled checkbox reports the current item's id. The
        // listener is called without a null check, so setOnClickListener must run before any
        // checkbox can change.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getOnClickListener(NewBuyProjectAdapter.this).onItemCheck(item.getId(), isChecked);
            }
        });
    }
}
