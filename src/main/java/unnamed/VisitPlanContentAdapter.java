package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.VisitPlanContent;

/**
 * The plans of a visit-plan type: each plan's remark with a check box (isSelect), its visited
 * person, its days and its visit type. Tapping the person or the type goes to the child click
 * listener, which picks a new one for the row.
 */
public class VisitPlanContentAdapter extends BaseListAdapter2<VisitPlanContent.DataBean> {
    public OnItemChildClickListener onItemChildClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, View itemView, int position, VisitPlanContent.DataBean visitPlan);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /** Draws the rows again from their plans' isSelect flags (after a plan list is put back). */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_visit_plan_content;
    }

    @Override
    public void bindView(final int position, final View convertView, ViewGroup parent, ViewHolder holder) {
        final VisitPlanContent.DataBean plan = getData().get(position);
        CheckBox checkBox = holder.getView(R.id.cb_plan);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(plan.isSelect);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> plan.isSelect = isChecked);
        ((TextView) holder.getView(R.id.tv_plan_remark)).setText(StringUtils.nullToEmpty(plan.ctn_remark));
        ((TextView) holder.getView(R.id.tv_visit_person)).setText(StringUtils.nullToEmpty(plan.ctn_emp));
        ((TextView) holder.getView(R.id.tv_day)).setText(StringUtils.nullToEmpty(plan.ctn_days));
        ((TextView) holder.getView(R.id.tv_visit_type)).setText(StringUtils.nullToEmpty(plan.ctn_rvtype));
        View.OnClickListener childClick = v -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(v, convertView, position, plan);
            }
        };
        holder.getView(R.id.ll_visit_person).setOnClickListener(childClick);
        holder.getView(R.id.ll_visit_type).setOnClickListener(childClick);
    }
}
