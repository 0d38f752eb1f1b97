package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.bean.ReportCondition;

import java.util.List;

/**
 * The choices of a report's condition popup, by name. It shows the list it is given, so the
 * popup reads a tapped entry back at the same position.
 */
public class ConditionAdapter extends BaseListAdapter2<ReportCondition.DataBean> {

    public ConditionAdapter(List<ReportCondition.DataBean> conditions) {
        if (conditions != null) {
            items = conditions;
            dataList = conditions;
            data = conditions;
        }
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView name = holder.getView(android.R.id.text1);
        name.setText(StringUtils.nullToEmpty(getData().get(position).name));
    }
}
