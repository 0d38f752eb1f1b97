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
 * The cloud home report screen as HomeReportPresenter fills it: one callback per report card, the
 * menus and organizations, and the reload steps.
 */
public interface HomeReportView extends BaseView {

    void onHeadData(NewHeadBean data);

    void onAppMenuModules();

    void onMenuData(List<NewMenuBean.DataBean> dataBeans);

    void onOrganizeList(List<NewOrganizeBean.DataBean> list);

    /** The default organizations were chosen: the cards load again with them. */
    void onReload();

    void onResetAndReload();

    void onAppointmentReceptionResult(String result);

    void onAppointmentStatistics(NewHomeYy.Data data);

    void onCollectionData(List<NewHomeSkData> dataList);

    void onConsumeData(NewConsumeBean.DataBean data);

    void onConsultData(NewDeanHomeBean.DataBean data);

    void onNewOldCustomerData(NewHomeNoDy.Data data, int type);

    void onYingshouData(List<BarChartView2.BarEntry> data);

    void onSaleRank(List<BangItem> list);

    void onConsumeRank(List<BangItem> list);

    void onLivelyRank(List<BangItem> list);

    void onProRankData(List<ProRankBean> dataList);

    void onHealthIndexResult(String result);

    /** A card's request failed; flag names the card (1: appointment reception). */
    void onRequestError(int flag);

    void onRequestFinished();
}
