/*
 * Shows a two-part table of consultant consultation results that is loaded page by page from the
 * server and filtered by organization, date range and consultant. initIntentData sets the default
 * filters and builds the headers and adapters; loadPerformanceSummary then posts the filters
 * together with a row window taken from pageIndex. For the first page, requestSummaryTotal fetches
 * a total row and puts it at the top before updateTable fills both adapters and advances
 * pageIndex. Pull-down reloads page zero and pull-up asks for the next page. The filter dialog
 * slides pickers through an overlay container; each picker writes its filter field as soon as a
 * choice is made, and only the confirm button reloads the table.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewZiXunTotal;
import com.drarotec.hmapp.refactor.bean.TotalZiXun;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.BaseTableAdapter;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringCallback;
import unnamed.TableViewHolder;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewZiXunTotalActivity extends BaseActivity {

    public String[] columnTitles = new String[]{"客户姓名", "顾问", "客户姓名", "顾问", "电网咨询员", "职工姓名"};
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    public LinearLayout rightTitleRow;
    @BindView(R.id.left_container_listview)
    ListView leftListView;
    @BindView(R.id.right_container_listview)
    ListView rightListView;
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorScv;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorScv;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Both adapters are fed the same row list: the left one draws the consultant column and the
     * right one draws the metric columns, so their rows line up position by position.
     */
    public BaseTableAdapter<NewZiXunTotal> leftAdapter;
    public BaseTableAdapter<NewZiXunTotal> rightAdapter;
    /**
     * pageIndex counts the pages already shown; it is set back to 0 by reloadFirstPage and moves
     * forward only in updateTable, and only when rows arrived.
     */
    public int pageSize = 15;
    public int pageIndex = 0;
    /**
     * A single loading dialog is created lazily by showLoading and dismissed by updateTable and by
     * the failure paths of loadPerformanceSummary.
     */
    public LoadingDialog loadingDialog36;
    /**
     * Filled by loadOrganizeList and reused afterwards, because the organization row calls the
     * server only while this list is empty.
     */
    public List<LinkBean> organizeLinks = new ArrayList<LinkBean>();
    public List<LinkBean> pendingLinks = new ArrayList();
    /**
     * The three-level consultant tree built by buildEmployeeTree: top entries, second-level lists
     * keyed by the index of their top entry, and third-level lists keyed by the code of their
     * second-level entry.
     */
    public List<LinkBean> employeeLinks = new ArrayList<>();
    public Map<Integer, List<LinkBean>> levelTwoByIndex = new HashMap<>();
    public Map<String, List<LinkBean>> levelThreeByCode = new HashMap<>();
    public Map<Integer, List<LinkBean>> levelGroups = new HashMap<>();
    public List<NewOrganizeBean.DataBean> organizeData = new ArrayList<>();
    /**
     * Built once by showSelectorDialog; later taps show the same instance again.
     */
    public LinkPickerDialog selectorDialog;
    public Dialog dialog;
    /**
     * Posts the delayed pull-to-refresh work on the main thread, which is where the views are
     * touched.
     */
    public Handler requestHandler = new Handler(Looper.getMainLooper());
    /**
     * Overlay inside the filter dialog. It rests off-screen, shifted right by the screen width,
     * and a picker slides in by animating translationX to 0.
     */
    public FrameLayout flyContainer;
    public LinearLayout contentContainer;
    public TextView firstNameView;
    public TextView thirdNameView;
    public TextView secondNameView;
    /**
     * One instance serves as the total row. Each first-page load overwrites its fields and inserts
     * it again at position 0.
     */
    public NewZiXunTotal summaryTotal = new NewZiXunTotal();
    /**
     * Current filters. They are set by initIntentData and the reset button, changed by the
     * pickers, and read by both server requests.
     */
    public String organizeId;
    public String organizeName;
    public String startDate;
    public String endDate;
    public String empCode;
    public String empName;
    public String ptypeFilter;
    public String consultantFilter;

    /**
     * Expects the text to be a top-level JSON array; Gson's getAsJsonArray throws for anything
     * else. Each element is turned into cls with one shared Gson instance, keeping the array
     * order.
     */
    private <T> List<T> parseJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        JsonArray asJsonArray = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement jsonElement : asJsonArray) {
            list.add(gson.fromJson(jsonElement, cls));
        }
        return list;
    }

    /**
     * Fills organizeLinks and then opens the picker. Later taps on the organization row find the
     * list filled and show it.
     */
    private void loadOrganizeList() {
        // The request carries only the login name under "account"; the server decides which
        // organizations are returned for that account.
        Map map = new HashMap();
        map.put("account", UserDbHelper.getInstance(context).getLgnName());
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .formRequest()
                .params(map)
                .execute(new ApiResultHandler(
                        true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewOrganizeBean newOrganizeBean = JsonUtils.fromJson(result, NewOrganizeBean.class);
                        // A null parse result and an empty data list both end in the same no-data
                        // toast, and neither opens the picker.
                        if (newOrganizeBean != null) {
                            if (newOrganizeBean.data != null && newOrganizeBean.data.size() > 0) {
                                organizeData = newOrganizeBean.data;
                                for (int i = 0; i < organizeData.size(); i++) {
                                    LinkBean linkBean = new LinkBean();
                                    linkBean.name = organizeData.get(i).text;
                                    linkBean.code = organizeData.get(i).value;
                                    // Adds to organizeLinks instead of replacing it, and keeps
                                    // each organization's text as the display name and its value
                                    // as the code.
                                    organizeLinks.add(linkBean);
                                }
                                showOrganizePicker(organizeLinks);
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    /**
     * Flattens the nested list into three lookups. For example, the top list [A with children B1
     * and B2, C with no children] gives employeeLinks [A, C] and levelTwoByIndex {0: [B1, B2]},
     * with no entry for index 1. Entries are appended, so the lists grow with every call.
     */
    private void buildEmployeeTree(List<BaseLevelBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            BaseLevelBean baseLevelBean = list.get(i);
            employeeLinks.add(LinkBuilder.createLink(baseLevelBean.text, baseLevelBean.value));
            List<BaseLevelBean> list2 = baseLevelBean.list;
            if (list2 != null && list2.size() > 0) {
                List<LinkBean> arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    BaseLevelBean baseLevelBean2 = list2.get(i2);
                    arrayList.add(LinkBuilder.createLink(baseLevelBean2.text, baseLevelBean2.value));
                    List<BaseLevelBean> list3 = baseLevelBean2.list;
                    if (list3 != null && list3.size() > 0) {
                        List<LinkBean> arrayList2 = new ArrayList<>();
                        for (int i3 = 0; i3 < list3.size(); i3++) {
                            BaseLevelBean baseLevelBean3 = list3.get(i3);
                            arrayList2.add(LinkBuilder.createLink(baseLevelBean3.text, baseLevelBean3.value));
                        }
                        // Keyed by the second-level value, so two second-level entries with the
                        // same code in different branches share one key and the later one wins.
                        levelThreeByCode.put(baseLevelBean2.value, arrayList2);
                    }
                }
                // Stored under the index of the top entry in employeeLinks, so the picker can
                // match its first and second wheels by position.
                levelTwoByIndex.put(i, arrayList);
            }
        }
    }

    /**
     * i is the load mode: 1 means a refresh that replaces the table, used by the first load and by
     * pull-down, and 2 means pull-up for more. The mode decides which pull animation is finished
     * and how updateTable treats the result.
     */
    private void loadPerformanceSummary(final int i) {
        Map map = new HashMap();
        map.put("BaseDb", "locaBaseDb");
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("empCode", empCode);
        map.put("OrganizeId", organizeId);
        // The row window is half-open and pageSize wide: with pageSize 15, pageIndex 0 asks for 0
        // to 15 and pageIndex 2 asks for 30 to 45.
        map.put("startRowNum", pageIndex * pageSize);
        map.put("endRowNum", (pageIndex + 1) * pageSize);
        String json = new Gson().toJson(map);
        String lgnGuid = UserDbHelper.getInstance(context).getToken();
        String serverIp = CallConfig.getServerIp(context);
        final String url = serverIp + "/api/Calpdutype/GetConsultantPerformanceSummary";
        // The login token goes in a request header, and the filter map is sent as the JSON body
        // together with a timeout value of 60.
        HttpRequest3.withTimeout(context, 60 * 1)
                .jsonRequest()
                .header("ExampleCo_00000000000", lgnGuid)
                .url(url)
                .postJson(new StringCallback() {
                    @Override
                    public void onError(final Exception exception) {
                        super.onError(exception);
                        // A failure only finishes the pull animation for the current mode and
                        // hides the loading dialog; no message is shown and pageIndex does not
                        // change.
                        if (i == 1) {
                            pulltorefreshview.onHeaderRefreshFinish();
                        } else {
                            pulltorefreshview.onFooterLoadFinish();
                        }
                        if (loadingDialog36 != null) {
                            if (loadingDialog36.isShowing()) {
                                loadingDialog36.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(final String response) {
                        super.onSuccess(response);
                        Gson gson = new Gson();
                        BaseResponse base = gson.fromJson(response, BaseResponse.class);
                        // State 0 means success, and then data holds the rows as a JSON string,
                        // which is parsed a second time.
                        if (base.getState() == 0) {
                            final String json = (String) base.getData();
                            if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                                // The empty-state view replaces the table only on the first page;
                                // an empty later page keeps the rows already shown and lets
                                // updateTable report that there is no more data.
                                if (pageIndex == 0) {
                                    rl_empty.setVisibility(View.VISIBLE);
                                    ll_content.setVisibility(View.GONE);
                                }
                                updateTable(null, i);
                            } else {
                                final List<NewZiXunTotal> list = parseJsonList(json, NewZiXunTotal.class);
                                // Only the first page waits for the total row, so the total
                                // appears once, at the top of the table.
                                if (pageIndex == 0) {
                                    requestSummaryTotal(list, i);
                                } else {
                                    updateTable(list, i);
                                }
                            }
                        } else {
                            if (loadingDialog36 != null) {
                                if (loadingDialog36.isShowing()) {
                                    loadingDialog36.dismissDialog();
                                }
                            }
                            String message = base.getMessage();
                            // On failure, a non-null data field is shown instead of the message,
                            // so data must then be a string.
                            if (base.getData() != null) {
                                message = (String) base.getData();
                            }
                            ToastUtils.show(message);
                        }
                    }
                }, json);
    }

    /**
     * Takes the same filters and row window as the page request and fetches the totals. On success
     * the summaryTotal row is put in front of list; on any failure the page is still shown through
     * updateTable, just without the total row.
     */
    private void requestSummaryTotal(final List<NewZiXunTotal> list, final int i) {
        Map map = new HashMap();
        map.put("BaseDb", "locaBaseDb");
        map.put("empCode", empCode);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("OrganizeId", organizeId);
        map.put("startRowNum", pageIndex * pageSize);
        map.put("endRowNum", (pageIndex + 1) * pageSize);
        String json = new Gson().toJson(map);
        String lgnGuid = UserDbHelper.getInstance(context).getToken();
        String serverIp = CallConfig.getServerIp(context);
        final String url = serverIp + "/api/Calpdutype/GetConsultantPerformanceSummaryTotal";
        HttpRequest3.withTimeout(context, 60 * 1)
                .jsonRequest()
                .header("ExampleCo_00000000000", lgnGuid)
                .url(url)
                .postJson(new StringCallback() {
                    @Override
                    public void onError(final Exception exception) {
                        super.onError(exception);
                        // If this request fails, the page rows are still shown, only without a
                        // total.
                        updateTable(list, i);
                    }

                    @Override
                    public void onSuccess(final String response) {
                        super.onSuccess(response);
                        Gson gson = new Gson();
                        BaseResponse base = gson.fromJson(response, BaseResponse.class);
                        if (base.getState() == 0) {
                            final String json = (String) base.getData();
                            final List<TotalZiXun> list2 = parseJsonList(json, TotalZiXun.class);

                            // This loop's i belongs to the loop alone; the updateTable calls after
                            // it use the mode parameter. Every element writes the same fields of
                            // summaryTotal, so with two elements the second one's values remain.
                            for (int i = 0; i < list2.size(); i++) {
                                //汇总
                                summaryTotal.setCTF_ZXSUCNUM(list2.get(i).getCTF_ZXSUCNUM());
                                summaryTotal.setCTF_ZXRECEIVE(list2.get(i).getCTF_ZXRECEIVE());
                                summaryTotal.setCTF_ZXNUM(list2.get(i).getCTF_ZXNUM());
                                summaryTotal.setCTF_RECEIVE(list2.get(i).getCTF_RECEIVE());
                                summaryTotal.setCTF_SUCNUM(list2.get(i).getCTF_SUCNUM());
                                summaryTotal.setCTF_TOLNUM(list2.get(i).getCTF_TOLNUM());
                                summaryTotal.setCTF_ZXFALNUM(list2.get(i).getCTF_ZXFALNUM());

                                // The department and type columns are left blank, and the left
                                // column shows the total label, because the left adapter prints
                                // CTF_EMPCODE.
                                summaryTotal.setCTF_CFDPT("");
                                summaryTotal.setCTF_PTYPE("");
                                summaryTotal.setCTF_EMPCODE("合计");
                            }
                            // The total is inserted at position 0. If list is null, a one-row list
                            // holding only the total is shown.
                            if (list != null) {
                                list.add(0, summaryTotal);
                                updateTable(list, i);
                            } else {
                                List<NewZiXunTotal> list3 = new ArrayList<>();
                                list3.add(summaryTotal);
                                updateTable(list3, i);
                            }

                        } else {
                            // If the server reports a failure for the totals, its message is shown
                            // and the page rows are still displayed.
                            ToastUtils.show(base.getMessage());
                            updateTable(list, i);
                        }
                    }
                }, json);
    }

    /**
     * pageIndex must be reset before the request, because loadPerformanceSummary builds its row
     * window and picks the total request from it.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        showLoading();
        loadPerformanceSummary(1);
    }

    /**
     * Stores the chosen range and updates its label, then fixes the overlay's height to that of
     * the dialog's content area and slides it off-screen to the right by the screen width. The
     * table is not reloaded here.
     */
    private void onDateRangeSelected(String selectedStartDate, String selectedEndDate) {
        startDate = selectedStartDate;
        endDate = selectedEndDate;
        secondNameView.setText(startDate + "至" + endDate);
        setFlyHeight(contentContainer.getHeight());
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onDateRangeCancelled() {
        setFlyHeight(contentContainer.getHeight());
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * A width of -1 is MATCH_PARENT. The height is a content height while a picker closes, and
     * WRAP_CONTENT when the dialog is dismissed or a picker opens.
     */
    private void setFlyHeight(int height) {
        ViewGroup.LayoutParams layoutParams = flyContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = -1;
        flyContainer.setLayoutParams(layoutParams);
    }

    /**
     * Stores the organization's id and name and shows the name on the first row; the new filter
     * applies only after confirm.
     */
    private void onOrganizeSelected(String organizeName, String id, String script3,
                                    String script4) {
        organizeId = id;
        this.organizeName = organizeName;
        firstNameView.setText(organizeName);
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onOrganizeCancelled() {
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Only the last two values are kept, as empCode and empName, and the name replaces the prompt
     * on the third row.
     */
    private void onConsultantSelected(String script1, String script2, String script3, String script4, String consultantName,
                                      String consultantCode) {
        empCode = consultantCode;
        empName = consultantName;
        thirdNameView.setText(consultantName);
    }

    /**
     * The filter icon turns blue while the dialog is showing and switches back in onDialogDismiss.
     */
    private void onDialogShow(DialogInterface dialogInterface) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        // Resets the overlay height so the next picker is measured again instead of keeping the
        // fixed height set while the last one closed.
        setFlyHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Puts the int under "chartType" in the intent extras and starts this screen from the given
     * activity.
     */
    public static void start(Activity activity, int l) {
        Intent intent = new Intent(activity, NewZiXunTotalActivity.class);
        intent.putExtra("chartType", l);
        activity.startActivity(intent);
    }

    /**
     * The dialog is created and given the three-level data only on its first use; later calls show
     * the same dialog again.
     */
    private void showSelectorDialog() {
        if (selectorDialog == null) {
            selectorDialog = new LinkPickerDialog(context);
            selectorDialog.bindThreeLevel(employeeLinks, levelTwoByIndex, levelThreeByCode, empName);
            selectorDialog.setLoop(false);
            selectorDialog.setTitle("选择顾问");
            selectorDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

            });
            // Forwards all six picked values, and onConsultantSelected keeps only the consultant's
            // name and code.
            selectorDialog.setPickedFullListener((code, pickedFirstName, selectedKey,
                                                  selectedName, s4,
                                                  consultantName) -> onConsultantSelected(code, pickedFirstName, selectedKey,
                    selectedName, s4, consultantName));
        }
        selectorDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_zi_xun_detail;
    }

    @Override
    public void initView() {
        // Listeners are attached before the first request so that its completion can finish the
        // pull-refresh header; mode 1 fills the table from the filters set in initIntentData.
        setListeners();
        loadPerformanceSummary(1);

    }

    /**
     * Builds a new list picker on every call, replaces whatever the overlay held with it, and
     * slides it in. Confirm and cancel are routed to onOrganizeSelected and onOrganizeCancelled,
     * which slide it out again.
     */
    private void showOrganizePicker(
            List<LinkBean> linkBeans) {
        unnamed.LinkPickerDialog linkListPicker = new unnamed.LinkPickerDialog(context);
        linkListPicker.setCancelText("返回");
        linkListPicker.setTitle("选择机构");
        linkListPicker.setConfirmListener((selectedName, selectedKey, script3,
                                           script4) -> onOrganizeSelected(selectedName, selectedKey, script3, script4));
        linkListPicker.setCancelListener(() -> onOrganizeCancelled());
        linkListPicker.setData(linkBeans, null);
        linkListPicker.setLoop(false);
        linkListPicker.updateScrollable();
        flyContainer.removeAllViews();
        flyContainer.addView(linkListPicker.getRootView());
        flyContainer.animate().translationX(0).start();
    }

    private void buildDatePicker() {
        // The latest date that can be picked is the last day of the current year plus two; the
        // current startDate and endDate are passed in as the initial selection.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 2;
        DoubleDateSelectView dateRangePicker = new DoubleDateSelectView(context, "2000-01-01", maxYear + "-12-31",
                startDate, endDate);
        dateRangePicker.setOnDateSelectListener((selectedStartDate, selectedEndDate) -> onDateRangeSelected(selectedStartDate, selectedEndDate));
        dateRangePicker.setOnSelectCancelListener(() -> onDateRangeCancelled());
        flyContainer.removeAllViews();
        flyContainer.addView(dateRangePicker.getView());
        flyContainer.animate().translationX(0).start();
    }

    /**
     * Asks for advisers with the fixed type filters. On success it builds the three-level tree and
     * opens the selector right away; a failure does nothing visible.
     */
    public void fetchEmployeeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("employeeType", "ADV");
        map.put("organizeIssued", "YES");
        map.put("emp_ifmct", false);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList")
                .params(map)
                .formRequest()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                    }

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMultiLevelBean newMultiLevelBean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                        if (newMultiLevelBean != null) {
                            List<BaseLevelBean> data = newMultiLevelBean.data;
                            if (data != null) {
                                if (data == null) {
                                    return;
                                }
                                buildEmployeeTree(data);
                                showSelectorDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Inflates and wires the dialog only once and caches its views in fields. Every later call
     * only shows it again, so the labels keep whatever the last selection or reset set.
     */
    private void showFilterDialog() {
        if (dialog == null) {
            View contentView = View.inflate(context, R.layout.dialog_third_item, null);
            flyContainer = contentView.findViewById(R.id.fly);
            contentContainer = contentView.findViewById(R.id.ll_content);
            firstNameView = contentView.findViewById(R.id.tv_first_name);
            secondNameView = contentView.findViewById(R.id.tv_second_name);
            thirdNameView = contentView.findViewById(R.id.tv_third_name);
            dialog = new Dialog(context);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            // The dialog sits at the bottom of the screen, spans the full screen width, and has a
            // transparent background around the inflated layout.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(attributes);
            contentView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset goes back to the same defaults that initIntentData sets and clears the
                    // consultant, but it does not reload; the user must still confirm.
                    organizeId = UserDbHelper.getInstance(context).getEarId();
                    organizeName = UserDbHelper.getInstance(context).getEarName();
                    firstNameView.setText(organizeName);
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.today();
                    secondNameView.setText(startDate + "至" + endDate);
                    empCode = "";
                    empName = "";
                    ptypeFilter = "";
                    consultantFilter = "";
                    thirdNameView.setText("选择顾问");
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm is the only control that reloads. It closes the dialog and fetches
                    // page zero with the current filters.
                    dialog.dismiss();
                    reloadFirstPage();
                }
            });
            contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing does not undo choices already made, because the pickers wrote the
                    // filter fields when they were confirmed, and the next load uses those values.
                    dialog.dismiss();
                }
            });
            contentView.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setFlyHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first tap fetches organizations and opens the picker once they arrive.
                    if (organizeLinks != null && organizeLinks.size() > 0) {
                        showOrganizePicker(organizeLinks);
                    } else {
                        loadOrganizeList();
                    }
                }
            });
            contentView.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setFlyHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    buildDatePicker();
                }
            });
            contentView.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The consultant tree is fetched only while employeeLinks is empty; after that
                    // the cached selector is shown.
                    if (employeeLinks.size() > 0) {
                        showSelectorDialog();
                    } else {
                        fetchEmployeeList();
                    }
                }
            });
            thirdNameView.setText("选择顾问");
            // The first label comes from a stored preference here, while the reset button and
            // initIntentData use the user's stored organization name.
            String link_name = SpUtils.getString(context, "KPI_MZ_NAME");
            firstNameView.setText(link_name);
            secondNameView.setText(startDate + "至" + endDate);
            // The overlay starts off-screen, shifted right by the screen width, so no picker is
            // visible until a row is tapped.
            flyContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
            dialog.setOnShowListener(dialogInterface -> onDialogShow(dialogInterface));
            dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        }
        dialog.show();
    }

    private void showLoading() {
        if (loadingDialog36 == null) {
            loadingDialog36 = new LoadingDialog(context, null);
        }
        // One dialog instance is reused for every load; showWithTimeout is called on each request.
        loadingDialog36.showWithTimeout();
    }

    /**
     * Sets the header texts by position, so the title row must have no more than nine children;
     * more would run past the end of names.
     */
    private void initTableTitles() {
        String[] names = new String[]{"咨询科室", "咨询项目", "到诊人次", "成交人次", "收款金额", "咨询人次", "咨询成交人次", "咨询未成交人次"
                , "咨询总收款金额"};
        for (int i = 0; i < rightTitleRow.getChildCount(); i++) {
            TextView textView = (TextView) rightTitleRow.getChildAt(i);
            textView.setText(names[i]);
        }
    }

    /**
     * Shared end point of every load. It finishes the pull animation for mode i, hands rows to
     * both adapters, advances pageIndex when rows arrived, and hides the loading dialog in every
     * case.
     */
    public void updateTable(List<NewZiXunTotal> list, int i) {
        if (i == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }
        if (list != null && list.size() > 0) {
            // The flag is true only in mode 2, the pull-up load, and both adapters get the same
            // list and flag so their rows stay aligned.
            leftAdapter.updateData(list, i == 2);
            rightAdapter.updateData(list, i == 2);
            // The next pull-up asks for the following window; for example, after the first page,
            // pageIndex 1 gives rows 15 to 30.
            pageIndex++;
            // The passed list is emptied after it has been handed to both adapters.
            list.clear();
            rl_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);

        } else {
            // An empty refresh clears both tables, while an empty pull-up keeps the current rows
            // and only shows a toast.
            if (i == 1) {
                leftAdapter.clearData(true);
                rightAdapter.clearData(true);
            } else if (i == 2) {
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (loadingDialog36 != null) {
            if (loadingDialog36.isShowing()) {
                loadingDialog36.dismissDialog();
            }
        }
    }

    public void setListeners() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Both pull actions wait 500 ms on the main-thread handler before the request
                // starts.
                requestHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                }, 500);
            }
        });
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.FooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                requestHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-up requests the window for the current pageIndex, which updateTable
                        // has already moved past the pages on screen.
                        loadPerformanceSummary(2);
                    }
                }, 500);
            }
        });
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

            }
        });
    }

    @Override
    public void initIntentData() {
        // Sets the default filters, from the user's stored organization and from the first day of
        // the current month to today, then builds the headers and adapters, all before initView's
        // first request reads them.
        showLoading();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();

        // With a non-null root, LayoutInflater.inflate attaches the layout and returns that root,
        // so rightTitleRow refers to right_title_container, and initTableTitles walks its
        // children.
        rightTitleRow = (LinearLayout) getLayoutInflater().inflate(R.layout.table_right_title_1,
                right_title_container);
        tv_table_title_left.setText("顾问");
        tv_desc.setText("咨询汇总");
        initTableTitles();
        initListAdapters();
        // Each scroll view is linked to the other, so scrolling the header or the body moves both
        // horizontally.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    public void initListAdapters() {
        leftAdapter = new BaseTableAdapter<NewZiXunTotal>(context,
                R.layout.table_left_item) {

            @Override
            public void convert(TableViewHolder holder, NewZiXunTotal item,
                                int position) {
                TextView itemStr = (TextView) holder
                        .getView(R.id.tv_table_content_item_left);
                LinearLayout contentLayout = (LinearLayout) holder
                        .getView(R.id.ll_content);
                itemStr.setText(item.getCTF_EMPCODE());
                // Odd positions get the main background color and even positions get white; the
                // right adapter uses the same rule so matching rows share a stripe.
                if (position % 2 != 0) {
                    contentLayout.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    contentLayout.setBackgroundColor(getResources().getColor(R.color.white));

                }
            }
        };
        rightAdapter = new BaseTableAdapter<NewZiXunTotal>(context,
                R.layout.table_right_item1) {

            @Override
            public void convert(TableViewHolder holder,
                                NewZiXunTotal item, int position) {
                LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.ll_content);
                TextView tv_item0 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item0);
                TextView tv_item1 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item1);
                TextView tv_item2 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item2);
                TextView tv_item3 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item3);
                TextView tv_item4 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item4);
                TextView tv_item5 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item5);
                TextView tv_item6 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item6);
                TextView tv_item7 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item7);
                TextView tv_item8 = (TextView) holder
                        .getView(R.id.tv_table_content_right_item8);

                // Text columns show blank for null or empty values. Count columns are printed by
                // string concatenation, and money columns are rounded to two places.
                if (!TextUtils.isEmpty(item.getCTF_CFDPT())) {
                    tv_item0.setText(item.getCTF_CFDPT());
                } else {
                    tv_item0.setText("");
                }

                if (!TextUtils.isEmpty(item.getCTF_PTYPE())) {
                    tv_item1.setText(item.getCTF_PTYPE() + "");
                } else {
                    tv_item1.setText("");
                }
                tv_item2.setText(item.getCTF_TOLNUM() + "");
                tv_item3.setText(item.getCTF_SUCNUM() + "");
                if (!TextUtils.isEmpty(item.getCTF_RECEIVE())) {
                    // A non-empty amount must parse as a decimal, because a BigDecimal is built
                    // from it. It is rounded half-up to two places, so "2.345" becomes "2.35" and
                    // "12.5" becomes "12.50".
                    tv_item4.setText(new BigDecimal(item.getCTF_RECEIVE()).setScale(2,
                            RoundingMode.HALF_UP).toString() + "");
                } else {
                    tv_item4.setText("");
                }
                tv_item5.setText(item.getCTF_ZXNUM() + "");
                tv_item6.setText(item.getCTF_ZXSUCNUM() + "");
                tv_item7.setText(item.getCTF_ZXFALNUM() + "");
                if (!TextUtils.isEmpty(item.getCTF_ZXRECEIVE())) {
                    tv_item8.setText(new BigDecimal(item.getCTF_ZXRECEIVE()).setScale(2,
                            RoundingMode.HALF_UP).toString() + "");
                } else {
                    tv_item8.setText("");
                }
                if (position % 2 != 0) {
                    contentLayout.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    contentLayout.setBackgroundColor(getResources().getColor(R.color.white));

                }
            }
        };
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

    }

    /**
     * Also bound to iv_fourth and iv_back by the view binder. The filter icon opens the filter
     * dialog and the back icon closes the screen.
     */
    @OnClick({R.id.iv_fourth, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fourth:
                // 下拉筛选
                showFilterDialog();
                break;
            case R.id.iv_back:
                // 返回键
                finish();
                break;
        }
    }

}
