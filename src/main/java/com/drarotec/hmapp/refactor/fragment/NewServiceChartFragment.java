/*
 * Shows a customer-service dashboard with two sections, each scoped to an organization id read
 * from preferences: a board of six counters for a report date range, and a ranking list for a
 * separate rank date range. The period selector on each section either applies a preset range and
 * reloads that section, or opens a shared bottom filter dialog. rankTimeType tells that dialog
 * which range it edits and which section its confirm button reloads. Inside the dialog,
 * organization and date pickers slide into screenContainer through translationX and slide back
 * out. A chosen value reaches the server only when confirm is pressed. Both loads post JSON with
 * the stored token and share one loading dialog.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewServiceDataRankActivity;
import com.drarotec.hmapp.refactor.adapter.NewServiceRankAdapter;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewServiceDataBank;
import com.drarotec.hmapp.refactor.bean.NewServiceRank;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkPickerDialog;
import unnamed.LoadingDialog;
import unnamed.LoginInvalidDialog;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.AsyncResult;

public class NewServiceChartFragment extends BaseFragment {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_fourth)
    TextView tvFourth;
    @BindView(R.id.tv_fifth)
    TextView tvFifth;
    @BindView(R.id.tv_sixth)
    TextView tvSixth;

    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_rank_time)
    TextView tvRankTime;
    @BindView(R.id.kcv_work_report)
    KPITimeChooseView kcvWorkReport;
    @BindView(R.id.kcv_rank)
    KPITimeChooseView kcvRank;

    @BindView(R.id.ll_kpi)
    LinearLayout llKPI;
    @BindView(R.id.rl_kpi_first)
    RelativeLayout rlKpiFirst;
    @BindView(R.id.rl_kpi_third)
    RelativeLayout rlKpiThird;
    @BindView(R.id.empty_page)
    RelativeLayout rlEmptyPage;

    @BindView(R.id.tv_All)
    TextView tvAll;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * This loading dialog is created lazily and shared by both loads. loadData fires both
     * requests, and whichever response comes first dismisses the one spinner.
     */
    public LoadingDialog loadingDialog43;
    public LoginInvalidDialog errorDialog2;
    public List<NewServiceRank> rankList;
    public NewServiceRankAdapter rankAdapter;

    /**
     * The report range feeds the board request, and the rank range feeds the ranking request.
     * Presets, pickers and reset write these fields, and the loads read them when they build the
     * request body.
     */
    public String reportStartDate = null, reportEndDate = null;
    public String rankStartDate;
    public String rankEndDate;
    /**
     * Each request asks for rows startRow to startRow + 5. With the int default of 0, that is rows
     * 0 to 5.
     */
    public int startRow;
    public String organizeId;
    public Dialog screenDialog;
    public boolean pendingFlag = false;
    public View screenView;
    public FrameLayout screenContainer;
    public LinearLayout screenContent;
    public TextView firstScreenText;
    public TextView secondScreenText;
    /**
     * Holds the organization picker entries. Once filled, later taps on the organization row reuse
     * it instead of fetching again.
     */
    public List<LinkBean> linkList = new ArrayList<>();
    public List<NewOrganizeBean.DataBean> orgList = new ArrayList<>();
    public String orgName;
    /**
     * 0 means the filter dialog edits the report range and confirm reloads the board. 1 means it
     * edits the rank range and confirm reloads the ranking. Each period selector sets this just
     * before it opens the dialog.
     */
    public int rankTimeType = 0;

    /**
     * The type goes into the arguments bundle under "fromType", so it survives when the system
     * recreates the fragment.
     */
    public static NewServiceChartFragment newInstance(int type) {
        NewServiceChartFragment fragment = new NewServiceChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_chart_view;
    }

    @Override
    public void initViews() {
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the separate full ranking screen. This fragment's own list shows only the
                // requested row window.
                Intent intent = new Intent(context, NewServiceDataRankActivity.class);
                startActivity(intent);
            }
        });
        //获取机构编号和名称
        organizeId = SpUtils.getString(context, "KPI_MZ");
        orgName = SpUtils.getString(context, "KPI_MZ_NAME");
        // The board starts with today alone. The ranking starts from the first day of the current
        // month through today.
        reportStartDate = DateUtils.today();
        reportEndDate = DateUtils.today();
        rankStartDate = DateUtils.firstDayOfCurrentMonth();
        rankEndDate = DateUtils.today();

        tvReportTime.setText(reportStartDate + "至" + reportEndDate);
        tvRankTime.setText(rankStartDate + "至" + rankEndDate);

        rankList = new ArrayList<>();
        // The adapter starts on an empty list. Ranking results replace its contents later through
        // setNewData.
        rankAdapter = new NewServiceRankAdapter(rankList);

        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(rankAdapter);
        rvData.setNestedScrollingEnabled(false);


        //工作报表
        kcvWorkReport.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // Index 3 opens the filter dialog for the report range. Indexes 1 and 2 apply
                // presets and reload at once. Any other index is ignored.
                if (selectedIndex == 3) {
                    //筛选
                    rankTimeType = 0;
                    showScreenDialog();
                } else if (selectedIndex == 1) {
                    //本日
                    reportStartDate = DateUtils.today();
                    reportEndDate = DateUtils.today();
                    tvReportTime.setText(reportStartDate + "至" + reportEndDate);
                    loadServiceBoard();
                } else if (selectedIndex == 2) {
                    //本月
                    reportStartDate = DateUtils.firstDayOfCurrentMonth();
                    // The "current month" preset runs to the month's last day, so the range can
                    // include days that have not happened yet.
                    reportEndDate = DateUtils.lastDayOfCurrentMonth();
                    tvReportTime.setText(reportStartDate + "至" + reportEndDate);
                    loadServiceBoard();
                }
            }
        });
        kcvWorkReport.setTvLeft("本日");
        kcvWorkReport.setTvCenter("本月");


        //客服排行
        kcvRank.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                if (selectedIndex == 3) {
                    //筛选
                    rankTimeType = 1;
                    showScreenDialog();
                } else if (selectedIndex == 1) {
                    //本月
                    rankStartDate = DateUtils.firstDayOfCurrentMonth();
                    // In the ranking, "current month" ends today, not at month end, which differs
                    // from the board preset.
                    rankEndDate = DateUtils.today();
                    tvRankTime.setText(rankStartDate + "至" + rankEndDate);
                    loadServiceRanking();
                } else if (selectedIndex == 2) {
                    //上月
                    Calendar cal_1 = Calendar.getInstance();//获取当前日期
                    // Calendar.MONTH is zero-based, so for every month except January its value
                    // already equals the previous month's 1-based number. In March MONTH is 2,
                    // giving year-02-01. In November it is 10, which fails the padding check and
                    // gives year-10-01.
                    int month = cal_1.get(Calendar.MONTH);
                    int year = cal_1.get(Calendar.YEAR);
                    rankStartDate = DateUtils.firstDayOfCurrentMonth();
                    //上月的第一天
                    if ((month + 1) == 1) {
                        //12月份
                        rankStartDate = (year - 1) + "-12-01";
                    } else if (month < 10) {
                        rankStartDate = year + "-0" + month + "-01";
                    } else {
                        rankStartDate = year + "-" + month + "-01";
                    }
                    // The end of the range is the last day of last month.
                    rankEndDate = DateUtils.lastDayOfLastMonth();
                    tvRankTime.setText(rankStartDate + "至" + rankEndDate);
                    loadServiceRanking();
                }
            }
        });
    }


    @Override
    public void loadData() {
        // Both sections load back to back on the first data load, each through its own request.
        loadServiceBoard();
        loadServiceRanking();
    }

    /**
     * 客服看板
     */
    public final void loadServiceBoard() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("startDate", reportStartDate);
        // The time suffix makes the board's end date cover that whole day. The ranking request
        // sends rankEndDate without it.
        params.put("endDate", reportEndDate + " 23:59:59");
        params.put("OrganizeId", organizeId);
        params.put("startRowNum", startRow);
        params.put("endRowNum", startRow + 5);
//        数据列表
        String Url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCusomerServiceBoard";
        String jsonStr = new Gson().toJson(params);
        String TOKEN = UserDbHelper.getInstance(context).getToken();
        // The token from the user store goes in a request header. The error callback only adds
        // spinner dismissal to the base handling.
        HttpRequest.post(Url).json(jsonStr).header("ExampleCo_10000000000", TOKEN).execute(new JsonCallback() {

            @Override
            public void onError(AsyncResult<String> asyncResult) {
                super.onError(asyncResult);
                if (loadingDialog43 != null && loadingDialog43.isShowing()) {
                    loadingDialog43.dismissDialog();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                // The spinner is dismissed before parsing, so it goes away even if the parsing
                // below throws.
                if (loadingDialog43 != null && loadingDialog43.isShowing()) {
                    loadingDialog43.dismissDialog();
                }
                BaseResponse baseBean = new Gson().fromJson(json, BaseResponse.class);
                // On state 0 the data field holds a JSON array encoded as a string, which is why
                // it is cast and parsed a second time. State -1 becomes a toast. Any other state
                // opens the error dialog, with the state as its code.
                if (baseBean.getState() == 0) {
                    String body = (String) baseBean.getData();
                    List<NewServiceDataBank> list = parseJsonList(body, NewServiceDataBank.class);
                    fillBoardData(list);

                } else if (baseBean.getState() == -1) {
                    ToastUtils.show(baseBean.getMessage());
                } else {
                    showErrorDialog(baseBean.getMessage(), baseBean.getState() + "");
                }
            }
        });
    }

    /**
     * 客服排行
     */
    public final void loadServiceRanking() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("startDate", rankStartDate);
        params.put("endDate", rankEndDate);
        params.put("OrganizeId", organizeId);
        params.put("startRowNum", startRow);
        params.put("endRowNum", startRow + 5);
//        数据列表
        String Url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCusomerServiceRanking";
        String jsonStr = new Gson().toJson(params);
        String TOKEN = UserDbHelper.getInstance(context).getToken();
        HttpRequest.post(Url).json(jsonStr).header("ExampleCo_10000000000", TOKEN).execute(new JsonCallback() {

            @Override
            public void onError(AsyncResult<String> asyncResult) {
                super.onError(asyncResult);
                if (loadingDialog43 != null && loadingDialog43.isShowing()) {
                    loadingDialog43.dismissDialog();
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                String json = result.getValue();
                if (loadingDialog43 != null && loadingDialog43.isShowing()) {
                    loadingDialog43.dismissDialog();
                }
                BaseResponse baseBean = new Gson().fromJson(json, BaseResponse.class);
                // On any nonzero state, the toast shows the data field when it is present and
                // falls back to the message otherwise.
                if (baseBean.getState() == 0) {
                    String body = (String) baseBean.getData();
                    List<NewServiceRank> list = parseJsonList(body, NewServiceRank.class);
                    // Replaces the adapter's contents with the parsed list, so an empty array
                    // clears the ranking.
                    rankAdapter.setNewData(list);

                } else {
                    String msg = baseBean.getMessage();
                    if (baseBean.getData() != null) {
                        msg = (String) baseBean.getData();
                    }
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * Parses the string as JSON, requires an array, and converts each element to clz with one
     * shared Gson. getAsJsonArray throws IllegalStateException when the text is not an array. An
     * empty array yields an empty list.
     */
    private <T> List<T> parseJsonList(String jsonData, Class<T> clz) {
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(jsonData).getAsJsonArray();
        for (JsonElement e : array) {
            list.add(gson.fromJson(e, clz));
        }
        return list;
    }

    /**
     * Only the first record is shown. A null or empty list leaves the six counters with whatever
     * text they already had.
     */
    public final void fillBoardData(List<NewServiceDataBank> list) {
        if (list != null && list.size() > 0) {
            NewServiceDataBank bank = list.get(0);
            tvFirst.setText(bank.getCallBackNum());
            tvSecond.setText(bank.getUnCallBackNum());
            tvThird.setText(bank.getReserveNum());
            tvFourth.setText(bank.getReserveAgainNum());
            tvFifth.setText(bank.getComplaintNum());
            tvSixth.setText(bank.getReserveAndComeNum());
        }
    }


    /**
     * 加载动画
     */
    private void showLoading() {
        if (loadingDialog43 == null) {
            loadingDialog43 = new LoadingDialog(context, null);
        }
        // The single instance is reused, so repeated calls show the same dialog again rather than
        // stacking new ones.
        loadingDialog43.showWithTimeout();
    }

    /**
     * 错误提示
     */
    private void showErrorDialog(String errorTips, String code) {
        // Built on every call with that call's message and code.
        errorDialog2 = new LoginInvalidDialog(getActivity(), errorTips, code);
        errorDialog2.showDialog();
    }

    // 日期范围选择器
    private void showReportDatePicker() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The picker allows dates from a fixed minimum up to the last day of the year two years
        // after the current one. It opens on the current report range.
        String minDate = "2000-01-01";
        String maxDate = (year + 2) + "-12-31";
        DoubleDateSelectView picker = new DoubleDateSelectView(
                context,
                minDate, maxDate,
                reportStartDate,
                reportEndDate
        );
        // Choosing a range stores it, while cancelling only slides the panel away.
        picker.setOnDateSelectListener((startDate, endDate) -> setReportRange(startDate, endDate));
        picker.setOnSelectCancelListener(() -> hideScreenPanel());
        // The container holds one panel at a time, so the previous picker is removed before the
        // new one is added.
        screenContainer.removeAllViews();
        screenContainer.addView(picker.getView());
        // Translation 0 slides the panel onto the screen. showScreenDialog parks it one screen
        // width to the right beforehand.
        screenContainer.animate().translationX(0f).start();
    }

    /**
     * Updates both the page label and the dialog row. It does not reload; the confirm button does
     * that.
     */
    private void setReportRange(String start, String end) {
        reportStartDate = start;
        reportEndDate = end;
        String range = reportStartDate + "  至  " + reportEndDate;
        tvReportTime.setText(range);
        secondScreenText.setText(range);
        // The row click handlers set WRAP_CONTENT so the picker can take its own height. Here the
        // container goes back to the content area's measured height before it slides out.
        applyScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideScreenPanel() {
        applyScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 机构选择器
    private void showOrgPicker(List<LinkBean> list) {
        // The picker dialog is not shown on its own. Only its root view is placed inside the
        // filter dialog's container.
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择机构");
        // The confirm callback receives the chosen name first and its id second.
        dialog.setConfirmListener(this::onOrgSelected);
        dialog.setCancelListener(this::hideOrgPanel);
        dialog.setData(list, null);
        dialog.setLoop(false);
        dialog.updateScrollable();
        screenContainer.removeAllViews();
        screenContainer.addView(dialog.getRootView());
        screenContainer.animate().translationX(0f).start();
    }

    public final void hideOrgPanel() {
        // Same height reset and slide-out as the date panels, reached from the picker's cancel
        // button.
        applyScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onOrgSelected(String newOrgName, String newOrgId, String s2, String s3) {
        // Only the selection and the dialog row change. The fragment reloads with this
        // organization once confirm is pressed.
        organizeId = newOrgId;
        orgName = newOrgName;
        firstScreenText.setText(newOrgName);
        applyScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //日期选择器
    public final void showRankDatePicker() {
        // Mirrors showReportDatePicker with the same bounds, but it reads and writes the rank
        // range.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        DoubleDateSelectView picker = new DoubleDateSelectView(
                context,
                "2000-01-01", (year + 2) + "-12-31",
                rankStartDate,
                rankEndDate
        );
        picker.setOnDateSelectListener((startDate, endDate) -> setRankRange(startDate, endDate));
        picker.setOnSelectCancelListener(() -> hideRankPanel());
        screenContainer.removeAllViews();
        screenContainer.addView(picker.getView());
        screenContainer.animate().translationX(0f).start();
    }


    public final void setRankRange(String start, String end) {
        rankStartDate = start;
        rankEndDate = end;
        String range = rankStartDate + "  至  " + rankEndDate;
        secondScreenText.setText(range);
        // Like setReportRange, this updates the dialog row and the page label without reloading.
        tvRankTime.setText(range);
        applyScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void hideRankPanel() {
        // Slides the rank picker away without touching the rank range.
        applyScreenHeight(screenContent.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    //筛选器
    private void showScreenDialog() {
        // The dialog and its views are built once, on the first open, and then reused. The picker
        // methods rely on the fields set here, so they can only run after the dialog has been
        // opened once.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = screenView.findViewById(R.id.fly);
            screenContent = screenView.findViewById(R.id.ll_content);
            firstScreenText = screenView.findViewById(R.id.tv_screen_first);
            secondScreenText = screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }
        // The rows are refreshed on every open from current state, because the reused dialog may
        // still show values from an earlier session.
        firstScreenText.setText(orgName);
        secondScreenText.setText(rankTimeType == 0 ? reportStartDate + "至" + reportEndDate
                : rankStartDate + "至" + rankEndDate);
        // Parks the container off the right edge so no picker is visible when the dialog opens.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // The dismiss listener restores the container height however the dialog closes: confirm,
        // cancel or tapping outside.
        screenDialog.setOnDismissListener(dialog -> onScreenDismissed(dialog));
        screenDialog.show();
        // The listeners are set again on every open. setOnClickListener replaces the previous
        // listener, so they do not pile up.
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts the report range back to the current month and the organization back
                // to the user's own. It leaves the rank range unchanged and reloads nothing until
                // confirm.
                reportStartDate = DateUtils.firstDayOfCurrentMonth();
                reportEndDate = DateUtils.lastDayOfCurrentMonth();
                orgName = UserDbHelper.getInstance(context).getEarName();
                organizeId = UserDbHelper.getInstance(context).getEarId();
                firstScreenText.setText(orgName);
                secondScreenText.setText(reportStartDate + "至" + reportEndDate);
            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the section the dialog was opened for is reloaded, using whatever range and
                // organization are stored now.
                screenDialog.dismiss();
                if (rankTimeType == 0) {
                    loadServiceBoard();
                } else {
                    loadServiceRanking();
                }
            }
        });
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Uses the cached entries when there are any, and fetches from the server only
                // when the list is empty.
                if (linkList != null && linkList.size() > 0) {
                    showOrgPicker(linkList);
                } else {
                    loadOrgListFromServer();
                }
            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Opens the picker for whichever range the dialog is editing.
                if (rankTimeType == 0) {
                    showReportDatePicker();
                } else {
                    showRankDatePicker();
                }
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way keeps the edited values in the fields but does not reload.
                screenDialog.dismiss();
            }
        });
    }

    private void applyScreenHeight(int h) {
        // Always forces full width. Height is either WRAP_CONTENT while a picker is open or the
        // content area's measured height otherwise.
        ViewGroup.LayoutParams lp = screenContainer.getLayoutParams();
        lp.height = h;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(lp);
    }

    private void onScreenDismissed(DialogInterface dialog) {
        // Runs for every kind of dismissal, so the container has the same size on the next open.
        applyScreenHeight(screenContent.getHeight());
    }

    private void loadOrgListFromServer() {
        // Clearing first means a failed or empty response leaves the cache empty, so the next tap
        // fetches again.
        linkList.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("account", UserDbHelper.getInstance(context).getLgnName());
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        HttpRequest3.newRequest(context).url(url).get().params(params).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                NewOrganizeBean orgBean = JsonUtils.fromJson(json, NewOrganizeBean.class);
                // The picker opens only for a non-empty organization list. Otherwise a "no data"
                // toast is shown.
                if (orgBean != null && orgBean.data != null && orgBean.data.size() > 0) {
                    orgList = orgBean.data;
                    for (int i = 0; i < orgList.size(); i++) {
                        LinkBean bean = new LinkBean();
                        bean.name = orgList.get(i).text;
                        bean.code = orgList.get(i).value;
                        // Marks the entry whose code matches the current organization, so the
                        // picker can show it as selected.
                        if (organizeId.equals(bean.code)) {
                            bean.isSelect = true;
                        } else {
                            bean.isSelect = false;
                        }
                        linkList.add(bean);
                    }
                    showOrgPicker(linkList);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed fetch shows a toast and leaves linkList empty, so tapping the
                // organization row again retries.
                ToastUtils.show("获取数据异常");
            }
        });
    }

}
