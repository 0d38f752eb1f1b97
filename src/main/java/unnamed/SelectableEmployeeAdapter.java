/*
 * List adapter rows for choosing employees and, unless mode is 1, entering a percentage for each.
 * The checked flag on each bean drives the check icon, and selectedItems follows those flags:
 * bindView adds beans already checked, toggleSelection adds or removes them on tap. One watcher on
 * the ratio field writes valid 0–100 values back into the bean's percent as the user types. A
 * second watcher shows the clear icon only while the field has text.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Assigned;

import java.util.ArrayList;
import java.util.List;

public class SelectableEmployeeAdapter extends BaseListAdapter2<Assigned.DataBean> {

    /**
     * A value of 1 hides the ratio input row; any other value shows it.
     */
    public int mode;
    /**
     * Kept in step with each bean's checked flag by bindView and toggleSelection.
     */
    public List<Assigned.DataBean> selectedItems = new ArrayList<>();

    public SelectableEmployeeAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_change_selected;
    }

    @Override
    public void bindView(int i, View view, ViewGroup viewGroup, ViewHolder viewHolder) {
        viewGroup.getContext();
        ImageView ivCb = viewHolder.getView(view, R.id.iv_cb);
        TextView tvName = viewHolder.getView(view, R.id.tv_name);
        EditText ratioEdit = viewHolder.getView(view, R.id.ev_ratio);
        LinearLayout llInput = viewHolder.getView(view, R.id.ll_input);
        ImageView ivClear = viewHolder.getView(view, R.id.iv_clear);

        Assigned.DataBean dataBean = this.dataList.get(i);
        tvName.setText(StringUtils.safeString(dataBean.emp_name));
        // Rows are recycled, so the watcher from an earlier bind is kept as a tag and detached
        // before setText; otherwise setting this row's value would fire the old watcher and write
        // into the previous row's bean.
        Object oldWatcher = ratioEdit.getTag(R.id.ev_ratio);
        if (oldWatcher instanceof TextWatcher) {
            ratioEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Concatenating with an empty string turns the double into text, so 25.0 shows as "25.0".
        ratioEdit.setText(dataBean.percent + "");
        if (dataBean.checked) {
            ivCb.setImageResource(R.mipmap.icon_select);
            // The contains check stops the same bean from being added again each time its row is
            // rebound.
            if (!selectedItems.contains(dataBean)) {
                selectedItems.add(dataBean);
            }
        } else {
            ivCb.setImageResource(R.mipmap.icon_unselect);
        }
        // mode 为 1 时隐藏比率输入
        if (mode == 1) {
            llInput.setVisibility(View.GONE);
        } else {
            llInput.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(v -> toggleSelection(dataBean, ivCb, v));

        // Unparsable text leaves percent unchanged, and out-of-range values such as 150 show a
        // toast and also leave it unchanged. An empty field sets percent to 0.
        SimpleTextWatcher ratioWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String price = ratioEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(price)) {
                    double ratio;
                    try {
                        ratio = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (ratio < 0 || ratio > 100) {
                        ToastUtils.show("服务比率不能小于0或大于100");
                        return;
                    }
                    dataBean.percent = ratio;
                } else {
                    dataBean.percent = 0;
                }
            }
        };
        ratioEdit.addTextChangedListener(ratioWatcher);
        // The watcher is stored under the field's own id so the next bind of this view can find
        // and remove it.
        ratioEdit.setTag(R.id.ev_ratio, ratioWatcher);

        // Tapping anywhere in the input row moves focus into the field and opens the soft
        // keyboard.
        llInput.setOnClickListener(v1 -> focusInput(ratioEdit, v1));

        ratioEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String price = ratioEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(price)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the text fires both watchers: percent becomes 0 and the clear icon hides.
        ivClear.setOnClickListener(v -> clearInput(ratioEdit, v));
    }

    /**
     * 切换选择状态
     */
    public final void toggleSelection(Assigned.DataBean item, ImageView ivCb, View v) {
        // The icon and the list change first and the flag flips afterwards, so the branch reflects
        // the state from before the tap.
        if (item.checked) {
            ivCb.setImageResource(R.mipmap.icon_unselect);
            selectedItems.remove(item);
        } else {
            ivCb.setImageResource(R.mipmap.icon_select);
            selectedItems.add(item);
        }
        item.checked = !item.checked;
    }

    /**
     * requestFocus does nothing on a view that cannot take focus, so both focus flags are set
     * first.
     */
    public static void focusInput(EditText editText, View v) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // 获取焦点
        editText.requestFocus();
        // 唤醒输入法
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Flags value 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static void clearInput(EditText editText, View v) {
        editText.setText("");
    }

}
