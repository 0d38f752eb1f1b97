package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcStockLess;

import java.util.ArrayList;
import java.util.List;

/**
 * The products below their stock limit (库存不足), in the rows of the expired-items page: the
 * product name, then its code, kind, warehouse, stock and the two limits.
 */
public class StockLessAdapter extends BaseListAdapter2<HmcStockLess> {
    public static final String[] LABELS = {"产品编号: ", "产品分类: ", "仓库: ", "库存数量: ", "库存下限: ", "库存上限: "};

    @Override
    public int getLayoutId() {
        return R.layout.item_hmc_good_expired;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        HmcStockLess item = getData().get(position);
        if (item == null) {
            return;
        }
        TextView name = holder.getView(R.id.tv_name);
        name.setText(StringUtils.nullToEmpty(item.getZpt_name()));
        holder.getView(R.id.tv_remark).setVisibility(View.GONE);
        String[] values = {item.getZpt_code(), item.getZpt_ptype1_name(), item.getSto_stock_name(),
                item.getSto_stnum(), item.getZpt_inlimt(), item.getZpt_outlimt()};
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            cells.add(CustRecordAdapter.cell(LABELS[i], StringUtils.nullToEmpty(values[i])));
        }
        fillFlow((LinearLayout) holder.getView(R.id.flow), cells);
    }
}
