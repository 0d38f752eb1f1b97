package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ConsultTempBean;

/**
 * The consult templates of the template dialogs: one row a template, checked on a tap (one at a
 * time, in isCheck); its edit button hands the row to the item click listener.
 */
public class ConsultTempAdapter extends BaseListAdapter2<ConsultTempBean.DataBean> {
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ConsultTempAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_consult_temp;
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final ConsultTempBean.DataBean item = getData().get(position);
        CheckBox cbTemp = holder.getView(R.id.cb_temp);
        TextView tvTitle = holder.getView(R.id.tv_temp_title);
        TextView tvInfo = holder.getView(R.id.tv_temp_info);
        cbTemp.setChecked(item.isCheck);
        tvTitle.setText(StringUtils.nullToEmpty(item.calTitle));
        tvInfo.setText(StringUtils.nullToEmpty(item.calInfo));
        convertView.setOnClickListener(v -> {
            for (ConsultTempBean.DataBean bean : getData()) {
                bean.isCheck = bean == item;
            }
            notifyDataSetChanged();
        });
        holder.getView(R.id.tv_temp_edit).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }
}
