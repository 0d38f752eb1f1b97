package unnamed;

import android.content.Context;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.response.HmcOperateAppointRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 手术预约适配器: the operation appointments of the refactor2 operation list, in the rows of the
 * phone appointments (PhoneAppointAdapter): the customer, the appointment's state and its
 * operation cells.
 */
public class OperateAppointAdapter extends ManagerListAdapter<HmcOperateAppointRes.OperateAppointData.OperateAppointListData> {

    public OperateAppointAdapter() {
        this.type = ModuleType.OPERATION_TYPE;
    }

    @Override
    public void bindContent(Context context, HmcOperateAppointRes.OperateAppointData.OperateAppointListData item, int position) {
        if (item == null) {
            return;
        }
        bindCustomer(item.ctf_name, item.ctm_age == 0 ? null : String.valueOf(item.ctm_age), item.ctm_sex, item.ctf_ctmcode);
        showStatus(item.ctf_status_name, R.drawable.shape_label_status_blue, R.color.colorMainBlue);
        String[] labels = {"手术类型", "手术项目", "手术日期", "手术时间", "科室", "医生", "操作员"};
        String[] values = {item.ctf_type_name, item.ctf_item_name, StringUtils.formatDate(item.ctf_fucdate),
                item.ctf_fuctime, item.ctf_fucdepartment_name, item.ctf_empcode1_name, item.h_CreateUserName};
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            cells.add(CustRecordAdapter.cell(labels[i], StringUtils.nullToEmpty(values[i])));
        }
        fillFlow(flowLayout, cells);
    }
}
