package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewCollectChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The projects of a collection (收藏) detail page: name and code, then code, count, unit, price,
 * discount price and expiry as cells, the remark below; the delete button hands the row to the
 * delete listener. type is the page's kind of collection.
 */
public class CollectChildAdapter extends BaseListAdapter2<NewCollectChildBean> {
    public static final String[] LABELS = {"编号: ", "数量: ", "单位: ", "原价: ", "折后价: ", "到期: "};
    public int type;
    public OnDelListener onDelListener;

    public interface OnDelListener {
        void onDelete(int position);
    }

    public CollectChildAdapter(int type) {
        this.type = type;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collect_child;
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        NewCollectChildBean item = getData().get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.nullToEmpty(item.zptName));
        TextView remark = holder.getView(R.id.tv_remark);
        remark.setVisibility(TextUtils.isEmpty(item.remark) ? View.GONE : View.VISIBLE);
        remark.setText("备注: " + StringUtils.nullToEmpty(item.remark));
        String[] values = {item.zptCode, item.zptNum, item.unitName, item.zptPrice, item.disPrice, item.deadTime};
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            cells.add(CustRecordAdapter.cell(LABELS[i], StringUtils.nullToEmpty(values[i])));
        }
        fillFlow((LinearLayout) holder.getView(R.id.flow), cells);
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onDelListener != null) {
                onDelListener.onDelete(position);
            }
        });
    }
}
