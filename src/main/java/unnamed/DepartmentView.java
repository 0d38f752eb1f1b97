package unnamed;

import com.drarotec.hmapp.bean.DepartmentConsumeBean;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.Mz;

import java.util.List;

/** The department home screen as DepartmentPresenter fills it. */
public interface DepartmentView extends BaseView {
    void onOrganizationListResult(List<Mz.DataBean> data);

    void onKpiHeadResult(KPIHead.DataBean data);

    <T> void onKpiResult(T data);

    <T> void onWorkResult(T data);

    void onConsumeResult(DepartmentConsumeBean.DataBean data);
}
