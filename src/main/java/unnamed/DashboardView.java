/*
 * Declares what a dashboard screen must offer on top of BaseView. Most methods push data into the
 * view: text, rows, KPI headers, chart entries, rank and menu lists, or integer state such as
 * indices, counts, offsets and bounds. The boolean methods let a caller read view state back, such
 * as whether it is expanded, checked, refreshing or empty.
 */
package unnamed;

import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.JgMenuBean;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.bean.ReportData;
import com.drarotec.hmapp.bean.Visit;
import com.drarotec.hmapp.ui.BarChartView2;

import java.util.List;

public interface DashboardView extends BaseView {

    void showDetailRow(String company, String title, String userName, String phone, String visitTime, String status);

    void showKpiHead(KPIHead bean);

    /**
     * Takes two string pairs in the order t1, p1, t2, p2.
     */
    void showCompareRow(String t1, String p1,String t2, String p2);

    //收入
    void showAmountItem(String t, String money, float trend);

    void showTopTenItem(ReportData.DataBean.List10Bean bean);

    void showProRank(List<ProRankBean> newData);

    void showBarChartData(List<BarChartView2.BarEntry> list);

    void showMenuItems(List<JgMenuBean.DataBean> maxNum1);

    void showTitleText(String cusName);

    //用户
    void showVisitDetail(Visit visit);

    /**
     * The leading int is followed by two float lists, scores first and then averages.
     */
    void showFloatSeries(int i, List<Float> scores, List<Float> averages);

    void showBangList(List<BangItem> newItems);

    void showBangSummary(List<BangItem> newData3);

    void showDateText(String format);

    void showTipText(String format);

    void showCategoryName(String text);

    void showRankItems(List<BangItem> items);

    void showNoticeText(String tip);

    boolean isEnabledFlag();



    void showSummaryLines(String text, String text1, String format);

    void setColorIndex(int targetIndex);

    void setSelectedPosition(int count);

    void setCountValue(int count);

    void setProgressValue(int totalProgress);

    void setLevel(int level);

    boolean isExpanded();

    boolean isChecked();

    void setDayOffset(int dayOfYear);

    void setTypeIndex(int type);

    void setOffset(int offset);

    void setPageIndex(int page);

    void setSortOrder(int order);

    void setStatusCode(int code);

    void setTotalCount(int total);

    void setTabIndex(int position);

    boolean isVisibleNow();

    void refreshChart();

    /**
     * All four arguments are int, in the order max, min, y, x, so a swapped argument still
     * compiles.
     */
    void setRangeBounds(int max, int min, int y, int x);

    boolean isCompleted();

    boolean isEmptyState();

    boolean isRefreshing();

    void clearList();
}
