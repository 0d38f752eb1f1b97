package unnamed;

import com.drarotec.hmapp.bean.ConsultVisitBean;

/**
 * The cloud phone KPI screen as KpiPresenter fills it (the cloud sibling of PerformanceView).
 */
public interface KpiView extends BaseView {

    void showLoading();

    void onLoadFailed(String error);

    /** data: HmcPhoneReportRes.DataBean, the work report of the chosen range. */
    <T> void onPhoneReportLoaded(T data);

    /** data: List<HmcWorkSpaceRes.AppMenuModuleList>, the modules the login may see. */
    <T> void onMenuModulesLoaded(T data);

    void onConsultVisitLoaded(ConsultVisitBean.DataBean data);

    void onDatePicked(int startY, int startM, int startD, String start, String end);
}
