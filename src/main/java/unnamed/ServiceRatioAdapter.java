/*
 * List adapter for choosing up to six entries and giving each one a service ratio. Selection state
 * lives on each data object (checked, percent) and in the shared selectedItems list, and bindView
 * swaps a row's item for the matching selected instance so both refer to one object. A row tap
 * goes through handleItemClick to toggleChecked, which adds or removes the item and, unless
 * equalRatio is set, splits 100 evenly among the selection. A tap on the ratio area opens a dialog
 * whose confirm runs applyRatioInput to set one item's ratio. Each accepted change calls the
 * listener and then refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Assigned;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.ui.EditDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ServiceRatioAdapter extends BaseListAdapter2<Assigned.DataBean> {
    /**
     * Called after every accepted toggle or ratio entry with the row view and position; may be
     * null.
     */
    public OnItemClickListener listener;
    /**
     * Once rows have bound, this holds the same objects as items, so percent and checked changes
     * show in both. setSelectedItems replaces the reference.
     */
    public List<Assigned.DataBean> selectedItems = new ArrayList();
    /**
     * When true, a newly checked item takes defaultPercent and the other selections keep their
     * ratios. When false, every toggle splits 100 evenly again.
     */
    public boolean equalRatio = false;
    /**
     * Ratio given to the next checked item in equal-ratio mode. It is updated by each confirmed
     * dialog value and by each even split.
     */
    public double defaultPercent = 100.0d;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Divides two decimal strings to two places with rounding mode 4, which is half up: "100" by
     * "3" gives 33.33, and "100" by "6" gives 16.67. A divisor of "0" would throw
     * ArithmeticException, so callers only call it when the selection is not empty.
     */
    public final double divideToPercent(String dividend, String divisor) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), 2, 4).doubleValue();
    }

    /**
     * Rounds half up to two places, starting from the exact binary value of the double, so a
     * decimal stored just below a half rounds down.
     */
    public final double roundTo2(double value) {
        return new BigDecimal(value).setScale(2, 4).doubleValue();
    }

    public List<Assigned.DataBean> getSelectedItems() {
        return this.selectedItems;
    }

    public final void onRatioClick(View view, TextView textView, Assigned.DataBean dataBean, int position, View clickedView) {
        showRatioDialog(view, textView, dataBean, position);
    }

    /**
     * Reads the dialog text. Blank or unparseable text ends the method with no message and leaves
     * keep-open as it was.
     */
    public final void applyRatioInput(EditText editText, EditDialog editDialog, Assigned.DataBean dataBean, View view, int position) {
        String trim = editText.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        double parseDouble;
        try {
            parseDouble = Double.parseDouble(trim);
        } catch (NumberFormatException e) {
            return;
        }
        // Values outside 0 to 100 show a toast and keep the dialog open for correction. The bounds
        // 0 and 100 themselves are accepted.
        if (parseDouble < 0.0d || parseDouble > 100.0d) {
            ToastUtils.show("服务比率不能小于0或大于100");
            editDialog.setKeepOpen(true);
            return;
        }
        editDialog.setKeepOpen(false);
        // The six-item cap applies only to items not yet selected, so an item that is already
        // selected can always be re-rated.
        if (!this.selectedItems.contains(dataBean) && this.selectedItems.size() >= 6) {
            ToastUtils.show("最多选6个!");
            return;
        }
        // Only this item's ratio changes and the others keep theirs, so the selection's total may
        // no longer be 100.
        dataBean.percent = roundTo2(parseDouble);
        new StringBuilder().append(dataBean.percent).append("");
        dataBean.checked = true;
        // The entered value becomes the default for items checked later in equal-ratio mode.
        this.defaultPercent = dataBean.percent;
        if (!this.selectedItems.contains(dataBean)) {
            this.selectedItems.add(dataBean);
        }
        OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
        notifyDataSetChanged();
    }

    public void setEqualRatio(boolean equalRatio) {
        this.equalRatio = equalRatio;
    }

    public void setSelectedItems(List<Assigned.DataBean> list) {
        this.selectedItems = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Flips one item's selection and updates its icon and ratio text in place before the full
     * refresh.
     */
    public final void toggleChecked(Assigned.DataBean dataBean, ImageView imageView, TextView textView, View view, int position, View clickedView) {
        if (dataBean.checked) {
            imageView.setImageResource(R.mipmap.icon_unselect);
            // An unchecked item is reset to 0, so its old ratio is neither shown nor kept.
            dataBean.percent = 0.0d;
            textView.setText(dataBean.percent + "");
            this.selectedItems.remove(dataBean);
            // Without a fixed ratio the remaining selections share 100 equally
            if (!this.equalRatio && this.selectedItems.size() > 0) {
                // Removing one of four selections leaves three, each set to 33.33, and
                // defaultPercent also becomes 33.33.
                for (int index = 0; index < this.selectedItems.size(); index++) {
                    Assigned.DataBean selected = this.selectedItems.get(index);
                    selected.percent = divideToPercent("100", this.selectedItems.size() + "");
                }
                this.defaultPercent = divideToPercent("100", this.selectedItems.size() + "");
            }
        } else {
            // With six already selected, a toast is shown and the method returns before anything
            // changes, including checked.
            if (this.selectedItems.size() >= 6) {
                ToastUtils.show("最多选6个!");
                return;
            }
            imageView.setImageResource(R.mipmap.icon_select);
            this.selectedItems.add(dataBean);
            // In equal-ratio mode only the new item is set; the others keep their values.
            if (this.equalRatio) {
                dataBean.percent = this.defaultPercent;
            } else if (this.selectedItems.size() > 0) {
                // After the add the selection has at least one item. Checking a third item gives
                // every selected item 33.33.
                for (int index = 0; index < this.selectedItems.size(); index++) {
                    Assigned.DataBean selected = this.selectedItems.get(index);
                    selected.percent = divideToPercent("100", this.selectedItems.size() + "");
                }
                this.defaultPercent = divideToPercent("100", this.selectedItems.size() + "");
            }
            textView.setText(dataBean.percent + "");
        }
        // checked flips last, after both branches have read its old value.
        dataBean.checked = !dataBean.checked;
        OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a dialog prefilled with the item's current ratio and wires its confirm to
     * applyRatioInput. textView supplies only the context.
     */
    public final void showRatioDialog(final View view, TextView textView, final Assigned.DataBean dataBean, final int position) {
        Context context = textView.getContext();
        final EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle("服务比率");
        editDialog.setDesc("请输入服务比率:");
        final EditText editText = editDialog.getEditText();
        editText.setText(dataBean.percent + "");
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setSelection(editText.getText().toString().trim().length());
        }
        // Digits and a decimal point, with no sign.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Six characters are enough for values such as 100.00 or 33.33.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editDialog.show();
        // The confirm lambda captures this dialog and its EditText, so applyRatioInput reads the
        // text and controls keep-open on the same dialog.
        editDialog.setConfirmListener(() -> applyRatioInput(editText, editDialog, dataBean, view, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_change_recommend;
    }

    @Override
    public void bindView(final int position, final View view, ViewGroup viewGroup, ViewHolder viewHolder) {
        Context context = viewGroup.getContext();
        final ImageView imageView = (ImageView) viewHolder.findView(view, R.id.iv_cb);
        TextView nameView = (TextView) viewHolder.findView(view, R.id.tv_name);
        TextView statusView = (TextView) viewHolder.findView(view, R.id.tv_status);
        LinearLayout ratioLayout = (LinearLayout) viewHolder.findView(view, R.id.ll_ratio);
        final TextView ratioView = (TextView) viewHolder.findView(view, R.id.ev_ratio);
        LinearLayout flowLayout = (LinearLayout) viewHolder.findView(view, R.id.flow);
        // Replace the row item with the selected instance of the same employee
        for (int index = 0; index < this.selectedItems.size(); index++) {
            Assigned.DataBean selected = this.selectedItems.get(index);
            // Matching by emp_code lets a selection carry over even when items holds a separate
            // object with the same code.
            if (this.items.get(position).emp_code.equals(selected.emp_code)) {
                this.items.set(position, selected);
            }
        }
        final Assigned.DataBean item = this.items.get(position);
        nameView.setText(StringUtils.orEmpty(item.emp_name));
        statusView.setText(StringUtils.orEmpty(item.emp_wkstatus));
        ratioView.setText(item.percent + "");
        if (item.checked) {
            imageView.setImageResource(R.mipmap.icon_select);
        } else {
            imageView.setImageResource(R.mipmap.icon_unselect);
        }
        // Only a status equal to that exact literal gets bg_green_corner_2. Any other value, null
        // included, gets bg_red_corner_2.
        if (TextUtils.equals("空闲", item.emp_wkstatus)) {
            statusView.setBackgroundResource(R.drawable.bg_green_corner_2);
        } else {
            statusView.setBackgroundResource(R.drawable.bg_red_corner_2);
        }
        // Row taps toggle selection, while taps on the ratio area open the ratio dialog instead.
        view.setOnClickListener(clickedView -> handleItemClick(this, item, imageView, ratioView, view, position, clickedView));
        ratioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                onRatioClick(view, ratioView, item, position, clickedView);
            }
        });
        // Labels come from the string array and values from four item fields, paired by index. The
        // array needs at least four entries, and any entry beyond the fourth gets a null value.
        String[] stringArray = context.getResources().getStringArray(R.array.change_recommend);
        String[] values = new String[stringArray.length];
        values[0] = StringUtils.orEmpty(item.emp_sex);
        values[1] = StringUtils.orEmpty(item.dpt_name);
        values[2] = StringUtils.orEmpty(item.emp_code);
        values[3] = StringUtils.orEmpty(item.pst_name);
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < stringArray.length; index++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = stringArray[index];
            objBean.parVal = values[index];
            arrayList.add(objBean);
        }
        fillFlowLayout(flowLayout, arrayList);
    }

    /**
     * Static bridge for the row click lambda that passes everything on to toggleChecked.
     */
    public static void handleItemClick(ServiceRatioAdapter serviceRatioAdapter, Assigned.DataBean dataBean, ImageView imageView, TextView textView, View view, int position, View clickedView) {
        serviceRatioAdapter.toggleChecked(dataBean, imageView, textView, view, position, clickedView);
    }
}
