package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Employees to choose from: a tap checks the row (several at once when multiSelect, else one) and
 * keeps the chosen ones in the selected list, which outlives a reload of the rows: a row whose
 * empId is in it shows checked. The item click listener runs after the tap.
 */
public class EmpSelectAdapter extends BaseListAdapter2<NewConsultBean.DataBean> {
    public boolean multiSelect;
    /** False when the page marks the rows itself in its item click listener. */
    public boolean selectable = true;
    public List<NewConsultBean.DataBean> selectedList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public EmpSelectAdapter() {
    }

    public EmpSelectAdapter(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<NewConsultBean.DataBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<NewConsultBean.DataBean> list) {
        selectedList = list == null ? new ArrayList<NewConsultBean.DataBean>() : new ArrayList<>(list);
        for (NewConsultBean.DataBean bean : getData()) {
            bean.checked = indexOfSelected(bean) >= 0;
        }
        notifyDataSetChanged();
    }

    public int indexOfSelected(NewConsultBean.DataBean bean) {
        for (int i = 0; i < selectedList.size(); i++) {
            NewConsultBean.DataBean selected = selectedList.get(i);
            if (selected == bean || (bean.empId != null && TextUtils.equals(selected.empId, bean.empId))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_two_line;
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final NewConsultBean.DataBean item = getData().get(position);
        if (indexOfSelected(item) >= 0) {
            item.checked = true;
        }
        CheckBox checkBox = holder.getView(R.id.cb_check);
        TextView line1 = holder.getView(R.id.tv_line1);
        TextView line2 = holder.getView(R.id.tv_line2);
        checkBox.setChecked(item.checked);
        String name = StringUtils.nullToEmpty(item.empName);
        if (!TextUtils.isEmpty(item.pst_name)) {
            name = name + "  " + item.pst_name;
        }
        line1.setText(name);
        String org = StringUtils.nullToEmpty(item.organizeName);
        if (!TextUtils.isEmpty(item.dptName)) {
            org = TextUtils.isEmpty(org) ? item.dptName : org + " / " + item.dptName;
        }
        line2.setText(org);
        convertView.setOnClickListener(v -> {
            if (selectable) {
                toggle(item);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    public void toggle(NewConsultBean.DataBean item) {
        if (multiSelect) {
            item.checked = !item.checked;
            int index = indexOfSelected(item);
            if (item.checked && index < 0) {
                selectedList.add(item);
            } else if (!item.checked && index >= 0) {
                selectedList.remove(index);
            }
        } else {
            for (NewConsultBean.DataBean bean : getData()) {
                bean.checked = bean == item;
            }
            selectedList.clear();
            selectedList.add(item);
        }
        notifyDataSetChanged();
    }
}
