/*
 * Binds each BaseLevelBean row as a two-entry label/value grid. The labels and the bean fields
 * shown depend on the level given to the constructor: 7 shows text and show, 12 shows text and
 * sortCode, and 13 shows sortCode and then text. Any other level keeps the current labels with
 * null values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Level层级详情
 */

public class LevelInfoAdapter extends BaseListAdapter2<BaseLevelBean> {
    public String[] labels = new String[]{"开发渠道: ", "渠道名称: "};
    public int level;

    /**
     * The level is fixed for the adapter's life and picks the label set used in every bind.
     */
    public LevelInfoAdapter(int level) {
        this.level = level;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_search;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, BaseListAdapter2.ViewHolder holder) {
        BaseLevelBean bean = items.get(position);
        // Null entries are skipped without touching the view.
        if (bean == null) {
            return;
        }
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        // The array is sized from the labels before they are replaced. That works because every
        // label set here has two entries.
        String[] values = new String[labels.length];
        // The labels field is overwritten on each bind, so it always holds the last level's pair.
        if (level == 7) {
            labels = new String[]{"信息名称: ", "层级: "};
            values[0] = StringUtils.safeString(bean.text);
            values[1] = StringUtils.safeString(bean.show);
        } else if (level == 12) {//开发渠道
            labels = new String[]{"开发渠道: ", "编号: "};
            values[0] = StringUtils.safeString(bean.text);
            values[1] = StringUtils.safeString(bean.sortCode);
        } else if (level == 13) {//渠道
            labels = new String[]{"开发渠道: ", "渠道名称: "};
            values[0] = StringUtils.safeString(bean.sortCode);
            values[1] = StringUtils.safeString(bean.text);
        }
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = values[i];
            list.add(objBean);
        }
        LinearLayout flow = holder.getView(convertView, R.id.flow);
        fillFlow(flow, list);
    }
}
