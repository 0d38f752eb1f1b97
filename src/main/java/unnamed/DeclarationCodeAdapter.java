package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewDeclarationCodeBean;

/**
 * The self-declaration QR codes of an employee: address and remark. With choosable set (the
 * edit page) a tap makes the row the chosen default (selected; at first the code marked
 * QR_Code_IsDefault); either way the item click listener gets the tapped code.
 */
public class DeclarationCodeAdapter extends BaseListAdapter2<NewDeclarationCodeBean> {
    public final boolean choosable;
    public NewDeclarationCodeBean selected;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NewDeclarationCodeBean data);
    }

    public DeclarationCodeAdapter(boolean choosable) {
        this.choosable = choosable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_two_line;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final NewDeclarationCodeBean item = getData().get(position);
        if (selected == null && Boolean.TRUE.equals(item.QR_Code_IsDefault)) {
            selected = item;
        }
        CheckBox checkBox = holder.getView(R.id.cb_check);
        TextView line1 = holder.getView(R.id.tv_line1);
        TextView line2 = holder.getView(R.id.tv_line2);
        checkBox.setVisibility(choosable ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item == selected);
        line1.setText(TextUtils.isEmpty(item.callself_address) ? StringUtils.nullToEmpty(item.QR_Code) : item.callself_address);
        line2.setText(StringUtils.nullToEmpty(item.callself_remark));
        convertView.setOnClickListener(v -> {
            if (choosable) {
                selected = item;
                notifyDataSetChanged();
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }
}
