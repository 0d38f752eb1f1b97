package unnamed;

/**
 * The view of KPICusServiceFragment: the KPI screen that PerformancePresenter fills.
 */
public interface CusServiceView extends PerformanceView {
}
