package unnamed;

/**
 * The view of KPIConsultFragment: the KPI screen that PerformancePresenter fills.
 */
public interface ConsultKpiView extends PerformanceView {
}
