/*
 * Renders each consult row as three label/value cells (organization, department and employee) and
 * hands them to fillFlowLayout for the row's flow layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.ArrayList;
import java.util.List;

public class ConsultItemAdapter extends BaseListAdapter2<NewConsultBean.DataBean> {

    /**
     * Indexes line up with the values bindItem sets: 0 organization, 1 department, 2 employee.
     * bindItem writes indexes 0 to 2, so this array needs at least three entries.
     */
    public String[] labels = {"机构: ", "部门: ", "职员: "};

    public int viewType_;

    public ConsultItemAdapter(int viewType) {
        viewType_ = viewType;
    }

    @Override
    public void bindItem(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        NewConsultBean.DataBean bean = items.get(position);
        // A null item leaves the row view as it was and adds no cells.
        if (null == bean) {
            return;
        }
        String[] strings = new String[labels.length];
        // Null names become empty strings, so such a cell shows only its label.
        strings[0] = StringUtils.nullToEmpty(bean.organizeName);
        strings[1] = StringUtils.nullToEmpty(bean.dptName);
        strings[2] = StringUtils.nullToEmpty(bean.empName);
        List<Triage.DataBean.RowsBean.ObjBean> objBeanList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = strings[i];
            objBeanList.add(objBean);
        }
        LinearLayout flowLayout = (LinearLayout) viewHolder.findView(convertView, R.id.flow);
        fillFlowLayout(flowLayout, objBeanList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_search;
    }
}
