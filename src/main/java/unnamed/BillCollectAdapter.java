package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewBillCollectBean;

/**
 * The saved collections (收藏) of the bill page: name and remark; the add button hands the
 * collection's id to the callback, which puts its projects on the bill.
 */
public class BillCollectAdapter extends BaseListAdapter2<NewBillCollectBean.Data.Rows> {
    public Callback callback;

    public interface Callback {
        void onChildClick(String id);
    }

    public BillCollectAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_collect;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final NewBillCollectBean.Data.Rows row = getData().get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.nullToEmpty(row.getCollect_name()));
        TextView remark = holder.getView(R.id.tv_remark);
        remark.setVisibility(TextUtils.isEmpty(row.getCollect_remark()) ? View.GONE : View.VISIBLE);
        remark.setText(StringUtils.nullToEmpty(row.getCollect_remark()));
        holder.getView(R.id.tv_add).setOnClickListener(v -> {
            if (callback != null) {
                callback.onChildClick(row.getId());
            }
        });
    }
}
