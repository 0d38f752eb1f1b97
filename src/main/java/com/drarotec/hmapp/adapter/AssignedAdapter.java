/*
 * Lists staff rows for assignment, each with a checkbox, details, a status label and a service
 * percentage. The adapter type chooses the rules: types 1 and 4 allow one checked row at a time,
 * and other types allow several and keep percentages in step as rows are checked or unchecked.
 * Types 1, 3 and 4 also hide the percentage area. Tapping a percentage opens an input dialog whose
 * accepted value is rounded to two decimals and remembered as lastPercent, which later sets the
 * complement for the next checked row.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Assigned;
import com.drarotec.hmapp.ui.EditDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

public class AssignedAdapter extends BaseAdapter {

    /**
     * Set in the constructor and read on every bind and every row click.
     */
    public int type;
    /**
     * getItems returns this same list, so callers fill it directly and must call
     * notifyDataSetChanged themselves.
     */
    public List<Assigned.DataBean> items = new ArrayList<>();

    /**
     * Last value accepted from the percent dialog. 0 means none yet, which makes a newly checked
     * row trigger an even split instead of a complement.
     */
    public double lastPercent;
    public boolean fixedPercentMode;  // 开启固定比率分配模式
    public double fixedPercent;       // 固定比率值

    public AssignedAdapter(int type) {
        this.type = type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Assigned.DataBean item = items.get(position);
        ViewHolder holder;
        // Rows are recycled: a holder is created only for a new view. Everything below is
        // reapplied on each call so that a reused view shows the current item.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_assigned, null);
            holder = new ViewHolder(convertView, item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type == 1 || type == 3 || type == 4) {
            holder.llyPercent.setVisibility(View.GONE);
        }
        holder.tvName.setText(item.emp_name);
        holder.tvConsultName.setText(item.dpt_name);
        holder.tvJob.setText(item.pst_name);
        holder.tvJobNum.setText(item.emp_code);
        holder.tvSex.setText(item.emp_sex);
        holder.tvState.setText(item.emp_status);
        // Only the exact status text "忙碌" gets the pink style. Any other value, including null,
        // gets the blue one.
        if (TextUtils.equals(item.emp_wkstatus, "忙碌")) {
            holder.tvLabel.setTextColor(Color.parseColor("#F58F9A"));
            holder.tvLabel.setBackgroundResource(R.drawable.shape_label_product);
        } else {
            holder.tvLabel.setTextColor(Color.parseColor("#88BDF2"));
            holder.tvLabel.setBackgroundResource(R.drawable.shape_label_pro);
        }
        holder.tvPercent.setText(item.percent + "");
        holder.tvLabel.setText(item.emp_wkstatus);
        //条目点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                // Single-select types clear every other row through setCheckedItem. Multi-select
                // types adjust only percentages.
                if (type == 1 || type == 4) {
                    setCheckedItem(position, item.checked);
                } else {
                    if (item.checked) {
                        //可以指定 自动设置比率
                        if (fixedPercentMode && fixedPercent != 0) {
                            // 开启固定比率分配模式
                            item.percent = fixedPercent;
                        } else {
                            // Example: after the user entered 30 on one row, checking another row
                            // gives it 70, and other rows keep their values. With no entered
                            // value, all checked rows are split evenly instead.
                            if (lastPercent != 0) {
                                item.percent = 100 - lastPercent;
                            } else {
                                distributePercents();
                            }
                        }
                    } else {
                        //可以指定，但设置为不被指定 取消比率 重新计算比率
                        item.percent = 0;
                        //重新均分比率
                        distributePercents();
                    }
                }
                // Unchecking sets this row to 0 and re-splits the rest; for example, two rows left
                // get 50 each. Either way the list is redrawn so checkboxes and percentages
                // refresh.
                notifyDataSetChanged();
            }
        });
        // The checkbox is set from item.checked on every bind. Toggling happens in the row click
        // handler above.
        holder.cb.setChecked(item.checked);
        holder.tvPercent.setOnClickListener(v -> {
            onPercentClick(holder, item, v);
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_consult_name)
        TextView tvConsultName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_job_num)
        TextView tvJobNum;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_percent)
        TextView tvPercent;
        @BindView(R.id.lly_percent)
        LinearLayout llyPercent;
        public Assigned.DataBean data;

        public ViewHolder(View view, Assigned.DataBean data) {
            ButterKnife.bind(this, view);
            this.data = data;
        }
    }

    /**
     * 设置选中的条目
     *
     * @param position 位置
     * @param checked  是否选中
     */
    public final void setCheckedItem(int position, boolean checked) {
        //单选的话需要做特殊处理
        for (int i = 0; i < items.size(); i++) {
            // Example: checking row 2 leaves only index 2 true. Unchecking any row leaves no row
            // checked.
            items.get(i).checked = (checked && position == i);
        }
    }

    /**
     * BigDecimal.valueOf(double) uses the double's shortest decimal form. 0.125 becomes 0.13, and
     * 1.005 becomes 1.01.
     */
    public final double roundToTwoDecimals(double value) {
        return BigDecimal.valueOf(value)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    public List<Assigned.DataBean> getItems() {
        return items;
    }

    /**
     * Counts checked rows on each call and divides 100 by that count without rounding; three rows
     * give 33.333…. With none checked, the double division would give Infinity, but
     * distributePercents calls this only for a checked row, so the count is at least one.
     */
    public final double computeAveragePercent() {
        int checkedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked) {
                checkedCount++;
            }
        }
        return 100.0 / checkedCount;
    }

    public final void onPercentClick(ViewHolder holder, Assigned.DataBean item, View v) {
        showPercentDialog(holder.tvPercent, item);
    }

    public final void applyPercentInput(EditText editText, EditDialog dialog, Assigned.DataBean item) {
        String input = editText.getText().toString().trim();
        // Empty input changes nothing and does not touch the dialog's keep-open flag.
        if (!TextUtils.isEmpty(input)) {
            double percentage;
            try {
                // Text such as "." fails to parse, and the dialog is kept open so the user can
                // correct it.
                percentage = Double.parseDouble(input);
            } catch (NumberFormatException e) {
                // 输入不是有效数字（如只有小数点）时保持对话框打开
                dialog.setKeepOpen(true);
                return;
            }
            // Both bounds are inclusive, so 0 and 100 are accepted.
            if (percentage < 0 || percentage > 100) {
                ToastUtils.showWarning("服务比率不能小于0或大于100");
                dialog.setKeepOpen(true);
                return;
            }
            dialog.setKeepOpen(false);
            item.percent = roundToTwoDecimals(percentage);
            // lastPercent takes the rounded value, so a later complement uses what the row shows.
            lastPercent = item.percent;
            notifyDataSetChanged();
        }
    }

    /**
     * Overwrites every row, including values entered in the dialog: checked rows get the even
     * share and unchecked rows get 0.
     */
    public final void distributePercents() {
        for (int i = 0; i < items.size(); i++) {
            Assigned.DataBean item = items.get(i);
            if (item.checked) {
                item.percent = computeAveragePercent();
            } else {
                item.percent = 0;
            }
        }
    }

    /**
     * With percent 0, the row click treats fixed mode as off and falls back to the complement or
     * the even split.
     */
    public void setFixedPercent(boolean enable, double percent) {
        fixedPercentMode = enable;
        fixedPercent = percent;
    }

    public final void showPercentDialog(TextView view, Assigned.DataBean item) {
        Context context = view.getContext();
        EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle("服务比率");
        editDialog.setDesc("请输入服务比率:");

        EditText editText = editDialog.getEditText();
        // Only digits and a decimal point can be entered, and LengthFilter caps input at five
        // characters, for example 12.34 or 100.0.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        editDialog.show();
        // On confirm, applyPercentInput decides through setKeepOpen whether the dialog stays open.
        editDialog.setConfirmListener(() -> applyPercentInput(editText, editDialog, item));
    }


    public interface OnItemClickListener {

    }

    public void setOnItemClickListener(OnItemClickListener getItemClickListener) {
    }
}
