/*
 * Binds project rows in two layouts chosen by mode. "FALSE" shows catalog project fields: price,
 * count and category. Any other value, including null, shows a purchased project's payable, paid,
 * price, total count and remaining count. Money strings are parsed with BigDecimal and rounded
 * half-up to two decimals. Selection lives in each item's check flag and is drawn with a box icon;
 * setItemChecked changes it and refreshes the row.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewSelectOperationProject;

import java.math.BigDecimal;
import java.util.List;

public class NewSelectProjectAdapter extends BaseQuickAdapter<NewSelectOperationProject.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Compared with the literal "FALSE". Changing it through setMode does not rebind rows already
     * on screen.
     */
    public String mode;

    public NewSelectProjectAdapter(@Nullable List<NewSelectOperationProject.DataBean.RowsBean> data, String mode) {
        super(R.layout.item_unbuy_project, data);
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewSelectOperationProject.DataBean.RowsBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvItem1 = helper.getView(R.id.tv_item1);
        TextView tvItem2 = helper.getView(R.id.tv_item2);
        TextView tvItem3 = helper.getView(R.id.tv_item3);
        TextView tvItem4 = helper.getView(R.id.tv_item4);

        TextView tvTitle1 = helper.getView(R.id.tv_title1);
        TextView tvTitle2 = helper.getView(R.id.tv_title2);
        TextView tvTitle3 = helper.getView(R.id.tv_title3);
        TextView tvTitle4 = helper.getView(R.id.tv_title4);

        // The CheckBox is forced unchecked on every bind; the visible selection comes from
        // ivSelect instead.
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(false);

        if (item.isCheck()) {
            ivSelect.setImageResource(R.mipmap.ic_blue_box);
        } else {
            ivSelect.setImageResource(R.mipmap.ic_grey_box);
        }

        if ("FALSE".equals(mode)) {
            tvTitle1.setText("项目价格");
            tvTitle2.setText("项目次数");
            tvTitle3.setText("项目类别");
            tvTitle4.setText("");
            tvName.setText(item.getZpt_name());
            tvNumber.setText("");
            // Example: a price of "12.345" shows as "12.35". A non-numeric string makes the
            // BigDecimal constructor throw NumberFormatException, and an empty one shows "0.00".
            if (!TextUtils.isEmpty(item.getZpt_price())) {
                tvItem1.setText(new BigDecimal(item.getZpt_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                tvItem1.setText("0.00");
            }
            // Appending "" turns the value into a string, so even an int count goes to
            // setText(CharSequence) rather than being taken as a string resource id.
            tvItem2.setText(item.getZpt_num() + "");
            tvItem3.setText(item.getZpt_ptype());
            tvItem4.setText("");
        } else {
            tvTitle1.setText("应付金额");
            tvTitle2.setText("已付金额");
            tvTitle3.setText("项目价格");
            tvTitle4.setText("总次数");
            tvName.setText(item.getCtp_zptcode_name());
            tvNumber.setText("剩余次数" + item.getCtp_subnum());
            // Empty amounts in this layout show "0", unlike the "0.00" of the catalog layout.
            if (!TextUtils.isEmpty(item.getCtp_account())) {
                tvItem1.setText(new BigDecimal(item.getCtp_account()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                tvItem1.setText("0");
            }
            if (!TextUtils.isEmpty(item.getCtp_pay())) {
                tvItem2.setText(new BigDecimal(item.getCtp_pay()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                tvItem2.setText("0");
            }
            if (!TextUtils.isEmpty(item.getCtp_zpt_price())) {
                tvItem3.setText(new BigDecimal(item.getCtp_zpt_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                tvItem3.setText("0");
            }
            tvItem4.setText(item.getCtp_zpt_num() + "");

        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Writes the model flag and rebinds only that row, which redraws its box icon. The position
     * must be within getData(), otherwise get throws.
     */
    public void setItemChecked(int position, boolean isChecked) {
        getData().get(position).setCheck(isChecked);
        notifyItemChanged(position);
    }

}
