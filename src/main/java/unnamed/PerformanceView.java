package unnamed;

import com.drarotec.hmapp.bean.ConsultVisitBean;

/**
 * A KPI screen as PerformancePresenter fills it: the KPI block, the work report, the consult
 * visit figures and the member counts.
 */
public interface PerformanceView extends BaseView {

    <T> void showKpi(T data);

    <T> void showWorkData(T data);

    void showVisitData(ConsultVisitBean.DataBean data);

    /**
     * Members: all, new and lost, with the lost and new shares.
     */
    void showCustomerAnalysis(int cusNum, int addCusNum, int loseCusNum, String loseRatio, String addRatio);
}
