package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.bean.VisitPlanType;

/**
 * The visit-plan types of the plan page's left menu, by name; the selected one is highlighted.
 */
public class VisitPlanTypeAdapter extends BaseListAdapter2<VisitPlanType.DataBean> {
    public int selectedPosition;

    public VisitPlanTypeAdapter(Context context) {
        this.context = context;
    }

    public void select(int position) {
        selectedPosition = position;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_activated_1;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView name = holder.getView(android.R.id.text1);
        name.setText(StringUtils.nullToEmpty(getData().get(position).name));
        convertView.setActivated(position == selectedPosition);
    }
}
