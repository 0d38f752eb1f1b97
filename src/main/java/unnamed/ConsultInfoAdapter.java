/*
 * Binds consult records into the item_new_search layout, turning organization, department and
 * employee names into label and value pairs that bindItems lays out in the flow container.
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

public class ConsultInfoAdapter extends BaseListAdapter2<NewConsultBean.DataBean> {

  public String[] labels = new String[]{"机构: ", "部门: ", "职员: "};

  public int type;

  public ConsultInfoAdapter(int type) {
    this.type = type;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_new_search;
  }

  @Override
  public void bindView(int seq, View convertView, ViewGroup parent, ViewHolder holder) {
    NewConsultBean.DataBean bean = data.get(seq);
    // A null record leaves the recycled row showing whatever it showed before.
    if (bean == null) {
      return;
    }

    // values is filled by index to match labels, so a new label needs a value at the same
    // position.
    String[] values = new String[labels.length];
    values[0] = StringUtils.orEmpty(bean.organizeName);
    values[1] = StringUtils.orEmpty(bean.dptName);
    values[2] = StringUtils.orEmpty(bean.empName);

    List<Triage.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
    for (int i = 0; i < labels.length; i++) {
      Triage.DataBean.RowsBean.ObjBean item = new Triage.DataBean.RowsBean.ObjBean();
      item.parCNNam = labels[i];
      item.parVal = values[i];
      items.add(item);
    }

    View view = holder.findView(convertView, R.id.flow);
    bindItems((LinearLayout) view, items);
  }
}
