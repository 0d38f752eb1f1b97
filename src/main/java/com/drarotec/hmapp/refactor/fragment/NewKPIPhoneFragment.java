/*
 * Shows two KPI panels. One is a summary panel with callback counts, money, first-visit and deal
 * counts, and a percentage chart. The other is a top-five rank list. Each panel can be reloaded
 * for a chosen date range. createPresenter reads fromType, labels the time choosers, sets panel
 * visibility and starts the skeleton placeholders. loadData sets the default ranges and sends both
 * requests, and later chooser taps or DateRangeDialog picks send them again. Responses are handled
 * by content: onResultReceived renders the summary and onErrorReceived renders the rank list. A
 * server version check of 308 decides the rank endpoint, the response type and whether the
 * back-time chooser is shown. The methods share the date range, organizeId, dataIndex and the
 * cached phoneData.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.refactor.activity.NewBangActivity;
import com.drarotec.hmapp.refactor.bean.NewHomePhoneRank;
import com.drarotec.hmapp.refactor.bean.NewPhoneWordInfo;
import com.drarotec.hmapp.refactor.bean.NewPhoneWorkBean;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BillMessageView;
import unnamed.DateRangeDialog;
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.RankListPresenter;
import unnamed.ServiceVersionUtils;
import unnamed.ShimmerFactory;
import com.ethanhua.skeleton.SkeletonScreen;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.DateUtils;
import unnamed.ToastUtils;

public class NewKPIPhoneFragment extends BaseMvpFragment<RankListPresenter> implements BillMessageView {

  @BindView(R.id.tv_first)
  TextView tvFirst;
  @BindView(R.id.tv_second)
  TextView tvSecond;
  @BindView(R.id.tv_third)
  TextView tvThird;
  @BindView(R.id.tv_cz_num)
  TextView tvCzNum;
  @BindView(R.id.tv_deal_num)
  TextView tvDealNum;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.tv_report_time)
  TextView tvReportTime;
  @BindView(R.id.tv_rank_time)
  TextView tvRankTime;
  @BindView(R.id.kcv_work_report)
  KPITimeChooseView kcvWorkReport;
  @BindView(R.id.kcv_rank)
  KPITimeChooseView kcvRank;
  @BindView(R.id.cav_new_add)
  CustomerAnalyticsView cavNewAdd;
  /**
   * Holds the last range that was requested or opened in the picker; requestRankByCtmicall reads
   * these fields instead of taking parameters.
   */
  public String startDate = null;
  public String endDate = null;
  public boolean needRefresh = false;
  public String organizeId = "";
  public View[] dataViews = new View[4];
  public String[] labels = new String[4];
  /**
   * Overwritten from the fragment arguments in createPresenter, with 1 as the default when the
   * argument is absent.
   */
  public int fromType = 1;
  /**
   * Set in loadData to first-of-month through today, and shown by both choosers' month option.
   */
  public String reportRange = null;
  /**
   * Set in loadData to quarter-start through today, and shown by the rank chooser's quarter
   * option.
   */
  public String rankRange = null;
  /**
   * Created over the two panels by initSkeletons; the first is hidden by onResultReceived and the
   * second by onErrorReceived.
   */
  public SkeletonScreen firstSkeleton = null;
  public SkeletonScreen secondSkeleton = null;
  @BindView(R.id.kcv_back_time)
  KPITimeChooseView kcv_back_time;

  @BindView(R.id.ll_kpi)
  LinearLayout llKPI;
  /**
   * Sent with every summary request and with each rank request on servers at version 308 or newer.
   */
  public String authorityType = "AllHospital";
  @BindView(R.id.rl_kpi_first)
  RelativeLayout rlKpiFirst;
  @BindView(R.id.rl_kpi_second)
  RelativeLayout rlKpiSecond;
  @BindView(R.id.empty_page)
  RelativeLayout rlEmptyPage;
  /**
   * The last summary data from an authList-style response; onBackTimeChosen uses it to switch
   * figure sets without a new request.
   */
  public NewPhoneWordInfo.Data phoneData;

  /**
   * fromType goes into the arguments Bundle so that createPresenter can read it back.
   */
  public static NewKPIPhoneFragment newInstance(int fromType) {
    NewKPIPhoneFragment newKPIPhoneFragment = new NewKPIPhoneFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("fromType", fromType);
    newKPIPhoneFragment.setArguments(bundle);
    return newKPIPhoneFragment;
  }

  /**
   * Runs at the end of initKpiVisibility, so placeholders are started even over a panel that was
   * just hidden.
   */
  private void initSkeletons() {
    RelativeLayout firstContent = rlKpiFirst;
    RelativeLayout secondContent = rlKpiSecond;
    firstSkeleton = ShimmerFactory.showShimmer(firstContent, R.layout.skeleton_phone);
    secondSkeleton = ShimmerFactory.showShimmer(secondContent, R.layout.skeleton_rank);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_kpi_phone;
  }

  @Override
  public void initListeners() {
    // Each chooser reports its option as 1, 2 or 3 to the matching handler below.
    kcvWorkReport.setClickListener(this::onReportTimeChosen);
    kcvRank.setClickListener(this::onRankTimeChosen);
    kcv_back_time.setClickListener(this::onBackTimeChosen);

  }

  @Override
  public RankListPresenter createPresenter() {
    // Touches bound views, so the view fields must already be bound when the base class calls
    // this.
    fromType = getArguments().getInt("fromType", 1);

    kcvWorkReport.setTvLeft("本日");
    kcvWorkReport.setTvCenter("本月");



    kcv_back_time.setTvLeft("咨询");
    kcv_back_time.setTvCenter("到诊");
    kcv_back_time.setTvRightVisiable(View.GONE);

    initKpiVisibility();

    return new RankListPresenter();
  }

  @Override
  public void loadData() {
    // Defaults: the summary covers today only and the rank list covers month-to-date. So
    // tvRankTime shows reportRange, even though rankRange holds the quarter.
    reportRange = DateUtils.firstDayOfCurrentMonth() + "至" + DateUtils.today();
    rankRange = DateUtils.quarterStart(DateUtils.today()) + "至" + DateUtils.today();
    tvReportTime.setText(DateUtils.today());
    tvRankTime.setText(reportRange);
    startDate = DateUtils.today();
    endDate = DateUtils.today();
    // Initial loads run with loadingEnabled false, while chooser-triggered reloads set it to true.
    presenter.loadingEnabled = false;

    // The back-time chooser only makes sense where onBackTimeChosen's second figure set exists,
    // which is on servers at version 308 or newer.
    if (ServiceVersionUtils.isVersionAtLeast(context, 308)) {
      kcv_back_time.setVisibility(View.VISIBLE);
    } else {

      kcv_back_time.setVisibility(View.GONE);

    }


    requestReportData(DateUtils.today(), DateUtils.today());
    requestRankData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
  }

  /**
   * Option 1 is today, option 2 is month-to-date, and option 3 opens the picker with kind 1 so
   * that its result goes to requestReportData.
   */
  private void onReportTimeChosen(int which) {
    presenter.loadingEnabled = true;
    if (which == 1) {
      tvReportTime.setText(DateUtils.today());
      requestReportData(DateUtils.today(), DateUtils.today());
    } else if (which == 2) {
      tvReportTime.setText(reportRange);
      requestReportData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
    } else if (which == 3) {
      // 自定义时间
      showDatePicker(tvReportTime, 1);
    }
  }

  /**
   * Option 1 is month-to-date, option 2 is quarter-to-date, and option 3 opens the picker with
   * kind 2 so that its result goes to requestRankData.
   */
  private void onRankTimeChosen(int which) {
    presenter.loadingEnabled = true;
    if (which == 1) {
      tvRankTime.setText(reportRange);
      // 本月第一天
      requestRankData(DateUtils.firstDayOfCurrentMonth(), DateUtils.today());
    } else if (which == 2) {
      tvRankTime.setText(rankRange);
      requestRankData(DateUtils.quarterStart(DateUtils.today()), DateUtils.today());
    } else if (which == 3) {
      // 自定义时间
      showDatePicker(tvRankTime, 2);
    }
  }

  /**
   * Switches the figures shown without any request: option 1 shows fstNum, fstDealNum and ratio,
   * and option 2 shows the B fields. dataIndex is set before the null check, so a summary that
   * arrives later still uses the chosen set.
   */
  private void onBackTimeChosen(int which) {
    new HashMap<>().put("earId", organizeId);

    if (which == 1) {
      dataIndex = 0;

      if (phoneData == null) {
        return;
      }

      tvCzNum.setText(MoneyUtils.formatWanYi(phoneData.fstNum + ""));
      tvDealNum.setText(MoneyUtils.formatWanYi(phoneData.fstDealNum + ""));

      try {
        // The percent parser turns a string such as "12.50%" into 0.125. A parse failure is only
        // logged and leaves the chart as it was.
        NumberFormat instance = NumberFormat.getPercentInstance();
        instance.setMinimumFractionDigits(2);
        float v = instance.parse(phoneData.ratio).floatValue();
        cavNewAdd.setPercent(v);
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else if (which == 2) {

      dataIndex = 1;

      if (phoneData == null) {
        return;
      }

      tvCzNum.setText(MoneyUtils.formatWanYi(phoneData.fstNumB + ""));
      tvDealNum.setText(MoneyUtils.formatWanYi(phoneData.fstDealNumB + ""));

      try {
        NumberFormat instance = NumberFormat.getPercentInstance();
        instance.setMinimumFractionDigits(2);
        float v = instance.parse(phoneData.ratioB).floatValue();
        cavNewAdd.setPercent(v);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Records the range, shows it as start + separator + end, and sends the summary request for kind
   * 1 or the rank request for any other kind.
   */
  public final void applyRange(TextView target, int kind, String start, String end) {
    startDate = start;
    endDate = end;
    target.setText(start + "至" + end);
    if (kind == 1) {
      requestReportData(start, end);
    } else {
      requestRankData(start, end);
    }
  }

  /**
   * Seeds the dialog from the panel's text. A range text is split at the separator into start and
   * end, while a single date with no separator seeds the whole current month. With current year Y,
   * the dialog allows (Y-5)-01-01 through (Y+2)-12-31.
   */
  public final void showDatePicker(TextView target, int kind) {
    String displayText = target.getText().toString();
    if (displayText.contains("至")) {
      String[] split = displayText.split("至");
      startDate = split[0];
      endDate = split[1];
    } else {
      startDate = DateUtils.firstDayOfCurrentMonth();
      endDate = DateUtils.lastDayOfCurrentMonth();
    }
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    DateRangeDialog dialog = new DateRangeDialog(context, (currentYear - 5) + "-01-01", (currentYear + 2) + "-12-31", startDate,
        endDate);
    dialog.setOnRangeSelectedListener((start, end) -> applyRange(target, kind, start, end));
    dialog.show();
  }

  /**
   * 0 selects the first figure set and 1 selects the B set, in both onBackTimeChosen and
   * onResultReceived.
   */
  public int dataIndex = 0;

  @Override
  public void onResultReceived(String s) {
    if (firstSkeleton != null) {
      firstSkeleton.hide();
    }

    // A response containing "authList" is parsed as NewPhoneWordInfo. Any other response is parsed
    // as NewPhoneWorkBean and shown with less formatting.
    if (s.contains("authList")) {

      NewPhoneWordInfo newPhoneWordInfo = new Gson().fromJson(s, NewPhoneWordInfo.class);

      // A state of 0 means the data is rendered; any other state shows the whole response text in
      // a toast.
      if (newPhoneWordInfo.getState() == 0) {
        if (newPhoneWordInfo.getData() != null) {
          phoneData = newPhoneWordInfo.getData();

          if (phoneData == null) {
            return;
          }

          tvFirst.setText(StringUtils.formatNumber(phoneData.callBackNum));
          tvSecond.setText(StringUtils.formatNumber(phoneData.unCallBackNum));

          tvThird.setText(StringUtils.formatNumber(phoneData.money));

          new StringBuilder().append("--------------4-------").append(phoneData.fstNum);
          new StringBuilder().append("--------------5-------").append(phoneData.fstNumB);

          // Follows the set last picked on the back-time chooser, so a refresh keeps the user's
          // choice.
          if (dataIndex == 0) {
            tvCzNum.setText(StringUtils.formatNumber(phoneData.fstNum));
            tvDealNum.setText(StringUtils.formatNumber(phoneData.fstDealNum));
            try {
              NumberFormat instance = NumberFormat.getPercentInstance();
              instance.setMinimumFractionDigits(2);
              float v = instance.parse(phoneData.ratio).floatValue();
              cavNewAdd.setPercent(v);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            tvCzNum.setText(StringUtils.formatNumber(phoneData.fstNumB));
            tvDealNum.setText(StringUtils.formatNumber(phoneData.fstDealNumB));
            try {
              NumberFormat instance = NumberFormat.getPercentInstance();
              instance.setMinimumFractionDigits(2);
              float v = instance.parse(phoneData.ratioB).floatValue();
              cavNewAdd.setPercent(v);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

        }
      } else {
        ToastUtils.show(s);
      }

    } else {
      // This path always shows the first figure set and ignores dataIndex.
      NewPhoneWorkBean newPhoneWorkBean = JsonUtils.fromJson(s, NewPhoneWorkBean.class);
      if (newPhoneWorkBean != null && newPhoneWorkBean.data != null) {
        NewPhoneWorkBean.DataBean data = newPhoneWorkBean.data;
        tvFirst.setText(data.callBackNum);
        tvSecond.setText(data.unCallBackNum);
        tvThird.setText(data.money + "");
        tvCzNum.setText(data.fstNum + "");
        tvDealNum.setText(data.fstDealNum + "");
        try {
          NumberFormat instance = NumberFormat.getPercentInstance();
          instance.setMinimumFractionDigits(2);
          float v = instance.parse(data.ratio).floatValue();
          cavNewAdd.setPercent(v);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onLoadError() {

  }

  @Override
  public void onRetry() {
    // Reloads both panels with the default ranges.
    loadData();
  }

  /**
   * Relies on the startDate and endDate fields rather than parameters. queryData is sent as a JSON
   * string built by Gson, and page 1 with 5 rows limits the list to the top five.
   */
  public void requestRankByCtmicall() {
    HashMap map = new HashMap<>();
    HashMap<String, Object> map2 = new HashMap<>();
    map.put("startDate", startDate);
    map.put("endDate", endDate);
    map.put("organizeId", organizeId);
    map.put("authorityType", authorityType);
    map.put("empPerc", 0);
    map2.put("queryData", new Gson().toJson(map));
    map2.put("page", 1);
    map2.put("rows", 5);
    presenter.loadRankList(map2, "/api/CommonReport/GetCtmicallRank");
  }

  @Override
  public void onErrorReceived(String s) {

    if (secondSkeleton != null) {
      secondSkeleton.hide();
    }
    secondSkeleton.hide();


    // The version check must match the one in requestRankData, so that the response is parsed as
    // the type its endpoint returns.
    if (ServiceVersionUtils.isVersionAtLeast(context, 308)) {
      NewHomePhoneRank newHomePhoneRank = new Gson().fromJson(s, NewHomePhoneRank.class);

      if (newHomePhoneRank.getState() == 0) {
        NewHomePhoneRank.Data data = newHomePhoneRank.getData();
        if (data != null) {
          List<NewHomePhoneRank.Data.Rows> rows = data.getRows();
          // Each NewHomePhoneRank row is mapped to a NewRankBean.DataBean, so both server paths
          // share convertToBangItems and fillRankLayout.
          List<NewRankBean.DataBean> data2 = new ArrayList<>();
          // When rows is null, the layout is left as it was.
          if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
              NewHomePhoneRank.Data.Rows rows1 = rows.get(i);
              NewRankBean.DataBean ddBean = new NewRankBean.DataBean();
              ddBean.times = rows1.getTimes();
              ddBean.amount = rows1.getAmount() + "";
              ddBean.organizeId = rows1.getOrganizeId();
              ddBean.employeeName = rows1.getEmployeeId();
              data2.add(ddBean);
            }

            List<BangItem> abc = presenter.convertToBangItems(data2);
            presenter.fillRankLayout(abc, llContent, "咨询人次", true);
          }

        }
      } else {
        ToastUtils.show(newHomePhoneRank.getMessage());
      }

    } else {
      // Older servers return NewRankBean directly; a null parse result shows a format-error toast.
      NewRankBean newRankBean = JsonUtils.fromJson(s, NewRankBean.class);
      if (newRankBean != null) {
        List<NewRankBean.DataBean> data = newRankBean.data;
        List<BangItem> abc = presenter.convertToBangItems(data);
        presenter.fillRankLayout(abc, llContent, "咨询人次", true);
      } else {
        ToastUtils.show("数据格式异常");
      }
    }

  }

  @OnClick(R.id.rl_all)
  public void onViewClicked(View view) {
    // Only rl_all is wired to this method, so the id check guards against other callers.
    if (view.getId() == R.id.rl_all) {
      NewBangActivity.start(context, 6);
    }
  }

  @Override
  public void refreshData() {
    // Resets both choosers before reloading, so their selection matches the default ranges that
    // loadData requests.
    kcvWorkReport.reset();
    kcvRank.reset();
    loadData();
  }


  public final void requestRankData(String start, String end) {
    // Re-read from preferences on every request, so a changed "KPI_MZ" value applies to the next
    // load.
    organizeId = SpUtils.getString(context, "KPI_MZ");
    HashMap<String, Object> queryMap = new HashMap<>();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("organizeId", organizeId);
      jsonObject.put("empType", "DIA");
      jsonObject.put("startDate", start);
      jsonObject.put("endDate", end);
      // queryData is a JSONObject here, unlike the Gson string in requestRankByCtmicall, and asks
      // for page 1 with 5 rows.
      queryMap.put("queryData", jsonObject);
      queryMap.put("page", 1);
      queryMap.put("rows", 5);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // On 308+ servers requestRankByCtmicall reads the startDate and endDate fields, so start and
    // end are stored there first.
    if (ServiceVersionUtils.isVersionAtLeast(context, 308)) {
      startDate = start;
      endDate = end;
      requestRankByCtmicall();
    } else {
      presenter.loadRankList(queryMap, "/api/CommonReport/GetEmployeePerformanceRank");
    }


  }

  /**
   * Refreshes organizeId from preferences and requests the summary for begin..end; the response is
   * rendered by onResultReceived.
   */
  public final void requestReportData(String begin, String end) {
    HashMap<String, Object> params = new HashMap<>();
    organizeId = SpUtils.getString(context, "KPI_MZ");
    params.put("organizeId", organizeId);
    params.put("startDate", begin);
    params.put("endDate", end);
    params.put("authorityType", authorityType);
    presenter.loadRankSummary(params, "/api/CommonReport/GetCtmicallBriefReport");
  }

  /**
   * An empty "appIndexModuleStr" hides the KPI area and shows the empty page. Otherwise each panel
   * is shown only if its module key occurs in the string; for example, a string holding only
   * "app_dwfw" shows the second panel and hides the first.
   */
  public final void initKpiVisibility() {
    String stringExtra = SpUtils.getString(context, "appIndexModuleStr");
    if (!TextUtils.isEmpty(stringExtra)) {

      llKPI.setVisibility(View.VISIBLE);
      rlEmptyPage.setVisibility(View.GONE);

      if (stringExtra.contains("app_dwjb")) {
        rlKpiFirst.setVisibility(View.VISIBLE);
      } else {
        rlKpiFirst.setVisibility(View.GONE);
      }

      if (stringExtra.contains("app_dwfw")) {
        rlKpiSecond.setVisibility(View.VISIBLE);
      } else {
        rlKpiSecond.setVisibility(View.GONE);
      }
    } else {
      llKPI.setVisibility(View.GONE);
      rlEmptyPage.setVisibility(View.VISIBLE);
    }
    initSkeletons();
  }
}
