package unnamed;

/**
 * The view of KPIPhoneFragment: the KPI screen that PerformancePresenter fills.
 */
public interface KPIView extends PerformanceView {
}
