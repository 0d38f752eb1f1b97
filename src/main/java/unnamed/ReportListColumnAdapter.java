package unnamed;

/**
 * The first column of the report list pages (BaseReportListFragment): the rows of ColumnAdapter.
 */
public class ReportListColumnAdapter extends ColumnAdapter {
}
