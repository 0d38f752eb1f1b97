/*
 * Shows rows of not-yet-bought operation projects with name, price, type and quantity columns plus
 * a checkbox. Checking or unchecking a row reports the row's id and its new state to the
 * ClickListener given through setOnClickListener. That listener must be set before any checkbox
 * changes.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewUnBuyOperationProject;

import java.math.BigDecimal;

public class NewUnBuyProjectAdapter extends BaseQuickAdapter<NewUnBuyOperationProject.DataBean.RowsBean,
        BaseViewHolder> {

    protected NewUnBuyProjectAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewUnBuyOperationProject.DataBean.RowsBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvItem1 = helper.getView(R.id.tv_item1);
        TextView tvItem2 = helper.getView(R.id.tv_item2);
        TextView tvItem3 = helper.getView(R.id.tv_item3);
        TextView tvItem4 = helper.getView(R.id.tv_item4);
        CheckBox checkBox = helper.getView(R.id.checkbox);

        tvName.setText(item.getZpt_name());
        // The price is rounded half-up to two decimals, e.g. 3.5 shows as 3.50.
        tvItem1.setText(new BigDecimal(item.getZpt_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        tvItem3.setText(item.getZpt_ptype());
        tvItem2.setText(item.getZpt_num() + item.getZpt_order());
        // tv_item4 is cleared on every bind.
        tvItem4.setText("");

        // A new listener replaces the previous one on each bind, so a recycled checkbox reports
        // the id of the item now bound to it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                getClickListener(NewUnBuyProjectAdapter.this).onItemCheck(item.getId(), isChecked);
            }
        });
    }

    private ClickListener listener;

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used from the checkbox listener; it returns whatever listener is current at
     * click time, not at bind time.
     */
    public static ClickListener getClickListener(NewUnBuyProjectAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Callback that receives the project id and the checkbox's new checked state.
     */
    public interface ClickListener {
        void onItemCheck(String id, boolean isChecked);
    }

}
