package unnamed;

/**
 * The view of KPITriageFragment: the KPI screen that PerformancePresenter fills.
 */
public interface TriageView extends PerformanceView {
}
