/*
 * List adapter that binds each entry to a row showing the name, a checked or unchecked icon, and
 * two label/value pairs for department and position. Clicking a row reports that row's view and
 * position to the registered listener and then redraws the whole list, so any change the listener
 * makes to the checked flags shows at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工
 */
public class EmployeeSelectAdapter extends BaseListAdapter2<NewConsultBean.DataBean> {
    public OnItemClickListener itemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_select_employee;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, BaseListAdapter2.ViewHolder h) {
        Context context = parent.getContext();

        ImageView check = (ImageView) h.findView(view, R.id.iv_cb);
        TextView nameAndTel = (TextView) h.findView(view, R.id.tv_name);
        LinearLayout flowLayout = (LinearLayout) h.findView(view, R.id.flow);
        NewConsultBean.DataBean employeeBean = dataList.get(position);
        nameAndTel.setText(StringUtils.safeText(employeeBean.empName));
        if (employeeBean.checked) {
            check.setImageResource(R.mipmap.icon_select);
        } else {
            check.setImageResource(R.mipmap.icon_unselect);
        }
        // The lambda captures the position at bind time. It is set again on every bind, so a
        // recycled row's listener is replaced and reports the new position.
        view.setOnClickListener((v) -> {
            onItemClicked(view, position, v);
        });
        List<String> parStrList = new ArrayList<>();
        parStrList.add("部　门　");
        parStrList.add("职　务　");
        // Sized from the label list, so parVal[0] and parVal[1] fill it exactly; adding a label
        // needs a matching value here.
        String[] parVal = new String[parStrList.size()];

        parVal[0] = StringUtils.safeText(employeeBean.dptName);
        parVal[1] = StringUtils.safeText(employeeBean.empPositionName);
        // Each label/value pair is packed into an ObjBean, and the list is handed to
        // fillFlowLayout together with the row's LinearLayout.
        List<Triage.DataBean.RowsBean.ObjBean> listObj = new ArrayList<>();
        for (int i = 0; i < parStrList.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = parStrList.get(i);
            objBean.parVal = parVal[i];
            listObj.add(objBean);
        }
        fillFlowLayout(flowLayout, listObj);
    }

    private void onItemClicked(View view, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        // Runs even when no listener is set, so a click always redraws the list.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
