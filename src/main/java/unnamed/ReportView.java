package unnamed;

import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.ui.BarChartView2;

import java.util.List;

/**
 * The outpatient KPI screen (KPIFragment) as OutpatientReportPresenter fills it: each report card
 * has its visibility, its data call and, for the filterable ones, whether its own filter is unset
 * (then the common date range loads it).
 */
public interface ReportView extends BaseView {

    void finishRefresh();

    void showLoadError();

    /** 上门 (visits): the table of visit kinds and counts. */
    boolean isShangmenUnfiltered();

    void setTableVisibility(int visibility);

    void showTable(List<String> enums, List<String> deals);

    /** 消费 (consumption): the arc with the amount and the old and new customers. */
    boolean isConsumeUnfiltered();

    void setArcVisibility(int visibility);

    void setArcData(String content, String title, String description);

    /** 营收 (revenue) bars. */
    boolean isYingshouUnfiltered();

    void setRevenueVisibility(int visibility);

    void showRevenue(List<BarChartView2.BarEntry> datas);

    /** 划扣 (deductions). */
    boolean isHuakouUnfiltered();

    void setHuakouVisibility(int visibility);

    void showHuakouStats(String huakou, String basis, String huakouTimes);

    /** Today's income figures. */
    void setTodayVisibility(int visibility);

    void showIncomeStats(String income, String personTimes, String newPerson, String oldPerson, String receivables, String nodeal);

    /** The deal against its target. */
    void setReportVisibility(int visibility);

    void showDealProgress(String deal, String target, float progress);

    /** The trend against its baseline. */
    void setFoldVisibility(int visibility);

    void showFoldLine(int type, List<Float> gist, List<Float> baseline);

    void setHealthVisibility(int visibility);

    void showGrade(float grade, String description);

    void setRankVisibility(int visibility);

    void showRank(List<ProRankBean> data);
}
