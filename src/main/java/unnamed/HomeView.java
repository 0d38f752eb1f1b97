package unnamed;

import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.refactor.bean.NewConsumeBean;
import com.drarotec.hmapp.refactor.bean.NewDeanHomeBean;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor.bean.NewHomeNoDy;
import com.drarotec.hmapp.refactor.bean.NewHomeSkData;
import com.drarotec.hmapp.refactor.bean.NewHomeYy;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.ui.BarChartView2;

import java.util.List;

/**
 * Display callbacks that a home screen implements to receive loaded data. They cover organization
 * lists, consumption figures, menus, ranking and BangItem lists, bar chart entries, appointment
 * data, dean and header data, error codes and hiding the loading state.
 */
public interface HomeView extends BaseView {
    void showOrganizes(List<NewOrganizeBean.DataBean> organizes);

    void showConsume(NewConsumeBean.DataBean data);

    void showSkData(List<NewHomeSkData> data);

    void showMenus(List<NewMenuBean.DataBean> data);

    /**
     * showBangItems, showBangRank and showBangData all take a List<BangItem>. Which method is
     * called, not the argument type, tells the implementation which data is meant.
     */
    void showBangItems(List<BangItem> data);


    void showHead(NewHeadBean newHeadBean);

    void showBangRank(List<BangItem> data);

    void showErrorCode(int errorCode);

    void hideLoading();

    void showBarChart(List<BarChartView2.BarEntry> barEntries);

    void showNoDyData(NewHomeNoDy.Data sendMsgCountOfMonth, int passed);

    void showYyData(NewHomeYy.Data appointment);

    void showDeanHome(NewDeanHomeBean.DataBean dataBean);

    void showProRank(List<ProRankBean> data);

    void showBangData(List<BangItem> data);
}
