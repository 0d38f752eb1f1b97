/*
 * Shows a paged table of detail records for a date range, an organization and an optional
 * employee. A fixed left column of customer names sits beside a right block of twelve cells that
 * scrolls sideways. loadDetails posts the filters and a row window to the server. For the first
 * page it first calls loadTotalAndShow to put a totals row on top. Most successful paths end in
 * renderDetailPage, which feeds both adapters, advances pageIndex and dismisses the loading
 * dialog. A bottom filter dialog, built once, slides organization, date-range and employee pickers
 * into its flyLayout panel, and the chosen values go into the shared fields that the next search
 * reads.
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
import com.drarotec.hmapp.refactor.bean.NewDwDetail;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.TotalDianWanDetail;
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
import unnamed.LinkPickerDialog;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringCallback;
import unnamed.TableViewHolder;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewDianWanDetailActivity extends BaseActivity {
    //加载的页数
    public int pageSize = 15;
    /**
     * Index of the next page to request. renderDetailPage increments it only when a page brings
     * rows, and reloadFirstPage resets it to zero, so an empty load-more asks for the same window
     * again next time.
     */
    public int pageIndex = 0;
    //日期选择
    public String startDate;
    /**
     * Both dates go as-is into both requests and are shown joined in the filter dialog. Initially
     * the range runs from the first of the month to today; reset instead ends it on the month's
     * last day.
     */
    public String endDate;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorScv;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorScv;
    @BindView(R.id.left_container_listview)
    ListView leftListView;
    @BindView(R.id.right_container_listview)
    ListView rightListView;
    /**
     * Both adapters receive the same lists, so the left and right list views hold one row per
     * record and stay aligned.
     */
    public BaseTableAdapter<NewDwDetail> leftAdapter;
    public BaseTableAdapter<NewDwDetail> rightAdapter;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * The filter dialog is built on first use by showHandlerDialog and then reused, so its views
     * and listeners are set up only once.
     */
    public Dialog dialog;

    /**
     * Created lazily by showLoading and dismissed when a load finishes. The finishing paths check
     * it for null before dismissing.
     */
    public LoadingDialog loadingDialog21;
    /**
     * 受理人员选择
     */
    public com.drarotec.hmapp.ui.LinkPickerDialog selectorDialog;
    /**
     * Panel inside the filter dialog that hosts one picker at a time. It rests shifted right by
     * the screen width, and opening a picker animates it back to zero.
     */
    public FrameLayout flyLayout;
    public LinearLayout dialogContentLayout;
    public TextView firstNameText;
    public TextView secondNameText;
    public TextView thirdNameText;
    /**
     * Parent of the right-hand header cells. setupTableTitles sets their texts by child position.
     */
    public LinearLayout rightTitleRow;
    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    /**
     * Employee filter sent with both requests. It is null until a pick and empty after reset.
     */
    public String empCode;
    public String empName;
    public String extraFilterOne;
    public String extraFilterTwo;
    /**
     * Organization filter. It starts from the user's stored record and changes on a picker confirm
     * or on reset.
     */
    public String organizeId;
    public String organizeName;
    /**
     * Filled from the organization request. While it has entries, the first filter row reuses it
     * instead of requesting again.
     */
    public List<LinkBean> organizeLinks = new ArrayList<>();
    public List<LinkBean> tempLinks = new ArrayList<>();
    /**
     * First level of the employee picker. buildLevelLinks appends to it, and a non-empty list
     * makes the third filter row skip the request.
     */
    public List<LinkBean> employeeLinks = new ArrayList<>();
    /**
     * The second level is keyed by the position of its first-level item. The third level is keyed
     * by the value of its second-level item.
     */
    public Map<Integer, List<LinkBean>> secondLevelLinks = new HashMap<>();
    public Map<String, List<LinkBean>> thirdLevelLinks = new HashMap<>();
    public Map<Integer, List<LinkBean>> levelLinksCache = new HashMap<>();
    public List<NewOrganizeBean.DataBean> organizeData = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed refresh and load-more runs happen on the UI thread
     * where the views are touched.
     */
    public Handler delayHandler = new Handler(Looper.getMainLooper());
    public String[] headerTitles = new String[]{"客户姓名", "顾问", "客户姓名", "顾问", "电网咨询员", "职工姓名"};
    /**
     * A single reused record for the totals row. loadTotalAndShow overwrites its amounts and
     * inserts this same instance at the top of the first page.
     */
    public NewDwDetail totalDetail = new NewDwDetail();


    @Override
    public int getLayoutId() {

        return R.layout.activity_new_zi_xun_detail;
    }

    @Override
    public void initView() {
        bindListeners();
        // Type 1 is the refresh path and type 2 the load-more path. The type decides which pull
        // indicator is ended and how empty results are reported.
        loadDetails(1);
    }

    @Override
    public void initIntentData() {

        // The loading dialog appears before the first request. renderDetailPage, the empty-page
        // branch or an error path dismisses it.
        showLoading();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
        //添加titleRow状态
        rightTitleRow = (LinearLayout) getLayoutInflater().inflate(R.layout.table_right_title_2, right_title_container);
        tv_table_title_left.setText("客户姓名");
        tv_desc.setText("电网明细");
        // Needs rightTitleRow, so it must follow the inflate above.
        setupTableTitles();
        setupTables();
        // Each horizontal scroller is handed the other, tying header and body scrolling together.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    /**
     * 获取员工列表
     */
    public void loadEmployeeList() {

        Map<String, Object> params = new HashMap<>();
        params.put("employeeType", "ALL");
        params.put("dataType", 1);
        String url = CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList";
        // On success the nested levels are turned into the picker maps and the employee picker
        // opens. A missing bean or data opens nothing, and onError only runs the base handler.
        HttpRequest3.request(context)
                .url(url)
                .params(params)
                .post()
                .callback(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMultiLevelBean resultBean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                        if (resultBean != null) {
                            List<BaseLevelBean> data = resultBean.data;
                            if (data != null) {
                                if (data != null) {
                                    buildLevelLinks(data);
                                    showEmployeeSelector();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 绑定监听。
     */
    public void bindListeners() {
        // After pull-down, waits 500 ms and then reloads from page zero with the loading dialog
        // showing.
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                }, 500);
            }
        });
        // After pull-up, waits 500 ms and then requests the window at the current pageIndex as
        // type 2, without the loading dialog.
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.FooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadDetails(2);
                    }
                }, 500);
            }
        });

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 设置表格头
     */
    public final void setupTableTitles() {
        // The header must have no more than twelve children, each a TextView, in the same order as
        // the twelve cells the right adapter fills.
        String[] titles = new String[]{"消费日期", "一级分类", "二级分类", "项目名称", "受理人员", "接诊状态", "订购次数", "成交金额", "收款金额", "定金", "消费券", "客户卡号"};
        for (int i = 0; i < rightTitleRow.getChildCount(); i++) {
            TextView view = (TextView) rightTitleRow.getChildAt(i);
            view.setText(titles[i]);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_fourth})
    public void onViewClicked(View view) {
        // Shared by the back button and the filter icon. The switch on view ID picks between
        // closing the screen and opening the filter dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fourth:
                showHandlerDialog();
                break;
        }
    }

    /**
     * Stores the picked range for the next search and displays it. Before sliding the panel away,
     * it pins the panel to the content's current height; the dismiss handler restores
     * WRAP_CONTENT.
     */
    private void onDateRangeSelected(String start, String end) {
        startDate = start;
        endDate = end;
        secondNameText.setText(startDate + "至" + endDate);
        setPanelHeight(dialogContentLayout.getHeight());
        flyLayout.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideDatePanel() {
        setPanelHeight(dialogContentLayout.getHeight());
        flyLayout.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Only organizeName and levelCode are kept; subName and subCode are not used. Unlike the date
     * path, this leaves the panel height as it is.
     */
    private void onOrganizeSelected(String organizeName, String levelCode, String subName, String subCode) {
        organizeId = levelCode;
        this.organizeName = organizeName;
        firstNameText.setText(organizeName);
        flyLayout.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideOrganizePanel() {
        flyLayout.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Of the six picked values, only the last two, name and code, are kept. The code goes out with
     * the next search.
     */
    private void onEmployeeSelected(String levelCodeOne, String levelCodeTwo, String levelCodeThree, String organizeCode, String empName1, String empCode1) {
        empCode = empCode1;
        empName = empName1;
        thirdNameText.setText(empName);
    }

    /**
     * The filter icon turns blue while the dialog is showing. onFilterDialogDismiss switches it
     * back.
     */
    private void onFilterDialogShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    private void onFilterDialogDismiss(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //页面跳转
    public static void start(Activity activity, int chartType) {
        Intent intent = new Intent(activity, NewDianWanDetailActivity.class);
        intent.putExtra("chartType", chartType);
        activity.startActivity(intent);
    }


    /**
     * 构造多级联动选择的数据。
     */
    private void buildLevelLinks(List<BaseLevelBean> multiList) {
        // Example: two first-level items, where item 0 has children A and B and A has children x
        // and y. This gives employeeLinks two links, secondLevelLinks {0: [A, B]} and
        // thirdLevelLinks {A.value: [x, y]}. Items without children get no map entry, and a
        // repeated second-level value replaces the earlier list.
        if (multiList != null && multiList.size() > 0) {


            for (int i = 0; i < multiList.size(); i++) {
                BaseLevelBean e1 = multiList.get(i);

                employeeLinks.add(LinkBuilder.createLink(e1.text, e1.value));

                List<BaseLevelBean> sList = e1.list;
                if (sList != null && sList.size() > 0) {

                    List<LinkBean> sLinks = new ArrayList<>();

                    for (int j = 0; j < sList.size(); j++) {
                        BaseLevelBean e2 = sList.get(j);
                        sLinks.add(LinkBuilder.createLink(e2.text, e2.value));

                        List<BaseLevelBean> tList = e2.list;
                        if (tList != null && tList.size() > 0) {
                            List<LinkBean> tLinks = new ArrayList<>();
                            for (int k = 0; k < tList.size(); k++) {
                                BaseLevelBean e3 = tList.get(k);
                                tLinks.add(LinkBuilder.createLink(e3.text, e3.value));
                            }

                            thirdLevelLinks.put(e2.value, tLinks);
                        }
                    }

                    // Keyed by position i, so children must be looked up by the first-level item's
                    // index, not its value.
                    secondLevelLinks.put(i, sLinks);
                }
            }
        }
    }


    /**
     * The text must be a JSON array, since Gson's getAsJsonArray throws on anything else. Each
     * element becomes one clazz object, in array order.
     */
    private <T> List<T> parseJsonArray(String json, Class<T> clazz) {
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement e :
                jsonArray) {
            T t = gson.fromJson(e, clazz);
            list.add(t);
        }
        return list;
    }

    /**
     * 加载组织机构列表。
     */
    private void loadOrganizeList() {

        Map<String, Object> params = new HashMap<>();
        params.put("account", UserDbHelper.getInstance(context).getLgnName());
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        // Sends the login account. When data comes back, each item's text and value become a link
        // appended to the cache, and the picker opens. A missing bean or an empty list shows a
        // toast instead.
        HttpRequest3.request(context)
                .url(url)
                .post()
                .params(params)
                .callback(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewOrganizeBean resultBean = JsonUtils.fromJson(result, NewOrganizeBean.class);
                        if (resultBean != null) {
                            List<NewOrganizeBean.DataBean> data = resultBean.data;
                            if (data != null && data.size() > 0) {
                                organizeData = resultBean.data;
                                for (int i = 0; i < organizeData.size(); i++) {
                                    LinkBean organizeLink = new LinkBean();
                                    organizeLink.name = organizeData.get(i).text;
                                    organizeLink.code = organizeData.get(i).value;
                                    organizeLinks.add(organizeLink);
                                }
                                showOrganizeSelector(organizeLinks);
                                return;
                            }
                        }
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });


    }

    private void loadDetails(final int type) {

        Map<String, Object> params2 = new HashMap<>();
        params2.put("BaseDb", "locaBaseDb");
        params2.put("startDate", startDate);
        params2.put("endDate", endDate);
        params2.put("empCode", empCode);
        params2.put("OrganizeId", organizeId);
        // Row window for the page. With pageSize 15 and pageIndex 2, the request asks for rows 30
        // to 45.
        params2.put("startRowNum", pageIndex * pageSize);
        params2.put("endRowNum", (pageIndex + 1) * pageSize);
        // The JSON text of the map is the request body, passed as execute's second argument, and
        // the token goes in a header.
        String params = new Gson().toJson(params2);
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallDetails";
        HttpRequest3.requestWithTimeout(context, 60)
                .json()
                .header("AuthHeader_10000000000", token)
                .url(url)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (type == 1) {
                            pulltorefreshview.onHeaderRefreshFinish();
                        } else {
                            pulltorefreshview.onFooterLoadFinish();
                        }
                        ToastUtils.show("获取数据异常");
                        if (loadingDialog21 != null && loadingDialog21.isShowing()) {
                            loadingDialog21.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                        if (response.getState() == 0) {
                            // A zero state means the rows arrive as a JSON array string in data.
                            // Empty or missing data goes to renderDetailPage as no rows, which
                            // ends the indicator and dismisses the loading dialog.
                            String ret = (String) response.getData();
                            if (TextUtils.isEmpty(ret)) {

                                renderDetailPage(null, type);

                            } else {

                                List<NewDwDetail> list = parseJsonArray(ret, NewDwDetail.class);

                                // Only the first page goes through loadTotalAndShow, so the totals
                                // row appears once, at the top.
                                if (pageIndex == 0) {
                                    // An empty first page switches to the empty view and never
                                    // calls renderDetailPage, so the refresh indicator is ended
                                    // here.
                                    if (list != null && list.size() == 0) {
                                        if (type == 1) {
                                            pulltorefreshview.onHeaderRefreshFinish();
                                        } else {
                                            pulltorefreshview.onFooterLoadFinish();
                                        }
                                        rl_empty.setVisibility(View.VISIBLE);
                                        ll_content.setVisibility(View.GONE);
                                        if (loadingDialog21 != null) {
                                            loadingDialog21.dismissDialog();
                                        }
                                        return;
                                    }


                                    loadTotalAndShow(list, type);


                                } else {


                                    // Later pages skip the totals request and go straight to the
                                    // adapters.
                                    renderDetailPage(list, type);

                                }

                            }

                        } else {
                            if (type == 1) {
                                pulltorefreshview.onHeaderRefreshFinish();
                            } else {
                                pulltorefreshview.onFooterLoadFinish();
                            }

                            if (loadingDialog21 != null && loadingDialog21.isShowing()) {
                                loadingDialog21.dismissDialog();
                            }

                            String message = response.getMessage();

                            // On a non-zero state, data is shown when present; otherwise the
                            // response message is shown.
                            ToastUtils.show(response.getData() != null ? (String) response.getData() : message);
                        }

                    }
                }, params);
    }

    /**
     * Sends the same filters and window to the totals endpoint. Whatever the outcome, the list is
     * still rendered; the totals row is added only when the request succeeds.
     */
    private void loadTotalAndShow(List<NewDwDetail> list, int type) {
        if (list == null) {
            renderDetailPage(null, type);
            return;
        }
        Map<String, Object> params2 = new HashMap<>();
        params2.put("BaseDb", "locaBaseDb");
        params2.put("empCode", empCode);
        params2.put("startDate", startDate);
        params2.put("endDate", endDate);
        params2.put("OrganizeId", organizeId);
        params2.put("startRowNum", pageIndex * pageSize);
        params2.put("endRowNum", (pageIndex + 1) * pageSize);

        String params = new Gson().toJson(params2);
        String token = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallDetailsTotal";

        HttpRequest3.requestWithTimeout(context, 60)
                .json()
                .header("AuthHeader_10000000000", token)
                .url(url)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        renderDetailPage(list, type);
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                        if (response.getState() == 0) {
                            // Each totals record overwrites the amounts on the one shared
                            // totalDetail and inserts it at position 0. The table's first row
                            // therefore reads 合计 with these sums.
                            String data = (String) (response.getData());
                            List<TotalDianWanDetail> totalDianWanDetails = parseJsonArray(data, TotalDianWanDetail.class);
                            for (int i = 0; i < totalDianWanDetails.size(); i++) {
                                TotalDianWanDetail totalDianWanDetail = totalDianWanDetails.get(i);
                                totalDetail.setCPY_STOAMT(totalDianWanDetail.getCPY_STOAMT());
                                totalDetail.setCPY_CHGAMT(totalDianWanDetail.getCPY_CHGAMT());
                                totalDetail.setCPY_ACCOUNT(totalDianWanDetail.getCPY_ACCOUNT());
                                totalDetail.setCPY_PAY(totalDianWanDetail.getCPY_PAY());
                                totalDetail.setCPY_TAL(totalDianWanDetail.getCPY_TAL());
                                totalDetail.setCPY_CTMNAME("合计");
                                // An empty date makes the right adapter show a blank first cell
                                // instead of taking a substring.
                                totalDetail.setCPY_DATE("");
                                if (list != null) {
                                    list.add(0, totalDetail);
                                }
                            }
                            renderDetailPage(list, type);
                        } else {
                            ToastUtils.show(response.getMessage());
                            renderDetailPage(list, type);
                        }

                    }
                }, params);
    }


    /**
     * Resets to page zero before the request, so the window starts at row 0 and the first-page
     * totals path runs again.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        showLoading();
        loadDetails(1);

    }

    /**
     * Changes only the height; the width is always forced to match the parent.
     */
    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams params = flyLayout.getLayoutParams();
        params.height = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        flyLayout.setLayoutParams(params);
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        // The latest selectable day is the last day of the year two years after the current one.
        // The earliest is a fixed date in the string below.
        String maxYear = String.valueOf(c.get(Calendar.YEAR) + 2);
        DoubleDateSelectView rangePicker = new DoubleDateSelectView(context, "2000-01-01", maxYear + "-12-31", startDate, endDate);
        rangePicker.setOnDateSelectListener(this::onDateRangeSelected);

        rangePicker.setOnSelectCancelListener(this::hideDatePanel);

        // The panel holds one picker at a time, so earlier content is removed before the new view
        // is added.
        flyLayout.removeAllViews();
        flyLayout.addView(rangePicker.getView());
        flyLayout.animate().translationX(0).start();
    }

    private void showOrganizeSelector(List<LinkBean> organizeLinks) {
        LinkPickerDialog organizeDialog = new LinkPickerDialog(context);
        organizeDialog.setCancelText("返回");
        organizeDialog.setTitle("选择机构");

        organizeDialog.setConfirmListener(this::onOrganizeSelected);

        organizeDialog.setCancelListener(this::hideOrganizePanel);

        organizeDialog.setData(organizeLinks, null);
        organizeDialog.setLoop(false);
        organizeDialog.updateScrollable();

        flyLayout.removeAllViews();
        flyLayout.addView(organizeDialog.getRootView());
        flyLayout.animate().translationX(0).start();
    }

    private void showEmployeeSelector() {
        // The picker is built once, with the link data and the empName current at that moment.
        // Later calls only show it again.
        if (selectorDialog == null) {
            selectorDialog = new com.drarotec.hmapp.ui.LinkPickerDialog(context);
            selectorDialog.bindThreeLevel(employeeLinks, secondLevelLinks, thirdLevelLinks, empName);
            selectorDialog.setLoop(false);
            selectorDialog.setTitle("选择顾问");
            selectorDialog.setOnSelectorListener(new com.drarotec.hmapp.ui.LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }
            });
            selectorDialog.setPickedFullListener(this::onEmployeeSelected);
        }

        selectorDialog.show();
    }

    /**
     * Builds the bottom filter dialog on the first call and reuses it afterwards. Its three rows
     * open the organization, date and employee pickers inside flyLayout, and confirm runs a new
     * search.
     */
    private void showHandlerDialog() {
        if (dialog == null) {
            View dialogContentView = View.inflate(context, R.layout.dialog_third_item, null);

            flyLayout = (FrameLayout) dialogContentView.findViewById(R.id.fly);
            dialogContentLayout = (LinearLayout) dialogContentView.findViewById(R.id.ll_content);
            firstNameText = (TextView) dialogContentView.findViewById(R.id.tv_first_name);
            secondNameText = (TextView) dialogContentView.findViewById(R.id.tv_second_name);
            thirdNameText = (TextView) dialogContentView.findViewById(R.id.tv_third_name);
            TextView titleText = (TextView) dialogContentView.findViewById(R.id.tv_title_name);
            titleText.setText("受理人员");

            dialog = new Dialog(context);
            dialog.setContentView(dialogContentView);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width at the bottom gravity makes the dialog span the whole bottom edge.
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);

            //重置筛选条件
            dialogContentView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset restores the stored organization, a whole-month range and no employee.
                    // It does not search until confirm is tapped.
                    organizeId = UserDbHelper.getInstance(context).getEarId();
                    organizeName = UserDbHelper.getInstance(context).getEarName();
                    firstNameText.setText(organizeName);

                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.lastDayOfCurrentMonth();
                    secondNameText.setText(startDate + "至" + endDate);

                    empCode = "";
                    empName = "";
                    extraFilterOne = "";
                    extraFilterTwo = "";
                    thirdNameText.setText("选择受理人员");
                }
            });
            //搜索
            dialogContentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then reloads page zero with the filters as they now stand.
                    dialog.dismiss();
                    reloadFirstPage();
                }
            });
            //关闭
            dialogContentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //设置左侧选项单击响应
            dialogContentView.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WRAP_CONTENT lets the panel size itself to the picker about to be added.
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    //显示机构
                    if (organizeLinks != null && organizeLinks.size() > 0) {
                        showOrganizeSelector(organizeLinks);
                    } else {
                        loadOrganizeList();
                    }
                }
            });
            dialogContentView.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showDatePicker();
                }
            });
            dialogContentView.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Employees are requested only while the first-level list is empty; otherwise
                    // the existing picker opens.
                    if (employeeLinks.size() > 0) {
                        showEmployeeSelector();
                    } else {
                        loadEmployeeList();
                    }
                }
            });

            thirdNameText.setText("选择受理人员");

            // The organization row first shows a saved preference value, not organizeName.
            String str = SpUtils.getString(context, "KPI_MZ_NAME");

            firstNameText.setText(str);
            secondNameText.setText(startDate + "至" + endDate);

            // The panel starts off-screen to the right until a row is tapped.
            flyLayout.setTranslationX(DisplayUtils2.getScreenWidth(context));

            dialog.setOnShowListener(dialog -> onFilterDialogShow(dialog));

            dialog.setOnDismissListener(dialog -> onFilterDialogDismiss(dialog));
        }

        dialog.show();
    }

    private void showLoading() {
        if (loadingDialog21 == null) {

            loadingDialog21 = new LoadingDialog(context, null);
        }

        loadingDialog21.showWithTimeout();
    }

    /**
     * Ends the pull indicator that matches type. With rows, it adds them to both adapters and
     * advances the page. With no rows, it flags no more data on a refresh or shows a toast on
     * load-more.
     */
    public void renderDetailPage(List<NewDwDetail> list, int type) {
        if (type == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }

        if (list != null && list.size() > 0) {
            // Type 2 loads pass true as the second argument and type 1 loads pass false.
            leftAdapter.addItems(list, type == 2);
            rightAdapter.addItems(list, type == 2);
            pageIndex++;
            // The list is cleared only after both adapters have taken it, and pageIndex moves only
            // on a non-empty page.
            list.clear();
            rl_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        } else {
            if (type == 1) {
                leftAdapter.showNoMore(true);
                rightAdapter.showNoMore(true);
            } else if (type == 2) {
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Checked for showing, because a load-more never opened the loading dialog.
        if (loadingDialog21 != null && loadingDialog21.isShowing()) {
            loadingDialog21.dismissDialog();
        }
    }

    /**
     * 设置表格内容。
     */
    public void setupTables() {
        // The left column shows only the customer name, so the totals row reads 合计 there.
        leftAdapter = new BaseTableAdapter<NewDwDetail>(context, R.layout.table_left_item) {
            @Override
            public void convert(TableViewHolder helper, NewDwDetail item, int column) {
                TextView textView = (TextView) helper.findViewById(R.id.tv_table_content_item_left);
                LinearLayout Linner = (LinearLayout) helper.findViewById(R.id.ll_content);
                textView.setText(item.getCPY_CTMNAME());

                // Odd column values get the mainbg color and even values white, so rows alternate.
                if (column % 2 != 0) {
                    Linner.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    Linner.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };
        rightAdapter = new BaseTableAdapter<NewDwDetail>(context, R.layout.table_right_item2) {
            @Override
            public void convert(TableViewHolder helper, NewDwDetail item, int column) {
                LinearLayout Linner = (LinearLayout) helper.findViewById(R.id.ll_content);
                TextView textView0 = (TextView) helper.findViewById(R.id.tv_table_content_right_item0);
                TextView textView1 = (TextView) helper.findViewById(R.id.tv_table_content_right_item1);
                TextView textView2 = (TextView) helper.findViewById(R.id.tv_table_content_right_item2);
                TextView textView3 = (TextView) helper.findViewById(R.id.tv_table_content_right_item3);
                TextView textView4 = (TextView) helper.findViewById(R.id.tv_table_content_right_item4);
                TextView textView5 = (TextView) helper.findViewById(R.id.tv_table_content_right_item5);
                TextView textView6 = (TextView) helper.findViewById(R.id.tv_table_content_right_item6);
                TextView textView7 = (TextView) helper.findViewById(R.id.tv_table_content_right_item7);
                TextView textView8 = (TextView) helper.findViewById(R.id.tv_table_content_right_item8);
                TextView textView9 = (TextView) helper.findViewById(R.id.tv_table_content_right_item9);
                TextView textView10 = (TextView) helper.findViewById(R.id.tv_table_content_right_item10);
                TextView textView11 = (TextView) helper.findViewById(R.id.tv_table_content_right_item11);
                // Keeps the first ten characters, so a date followed by time text shows only the
                // date part. Non-empty text shorter than ten characters would throw.
                if (!TextUtils.isEmpty(item.getCPY_DATE())) {
                    textView0.setText(item.getCPY_DATE().substring(0, 10));
                } else {
                    textView0.setText("");
                }
                textView1.setText(item.getCPY_PTYPE1());

                textView2.setText(item.getCPY_PTYPE2());

                textView3.setText(item.getCPY_ZPTCODE());

                textView4.setText(item.getCTF_EMPCODE());

                textView5.setText(item.getCPY_CALSTATUS());

                textView6.setText(item.getCPY_TAL());
                textView7.setText(item.getCPY_ACCOUNT());
                if (!TextUtils.isEmpty(item.getCPY_PAY())) {
                    // Rounded to two decimals, half up: 12.345 becomes 12.35 and 7 becomes 7.00.
                    // Non-numeric text throws NumberFormatException.
                    BigDecimal c = new BigDecimal(item.getCPY_PAY());
                    BigDecimal nc = c.setScale(2, RoundingMode.HALF_UP);
                    textView8.setText(nc.toString());
                } else {
                    textView8.setText("");
                }

                textView9.setText(item.getCPY_STOAMT());
                textView10.setText(item.getCPY_CHGAMT());
                textView11.setText(item.getCPY_CTMCODE());

                // Uses the same striping rule as the left adapter, so paired left and right rows
                // get the same color.
                if (column % 2 != 0) {
                    Linner.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    Linner.setBackgroundColor(getResources().getColor(R.color.white));
                }

            }
        };
        // Both list views get their adapters here. Until the first load, the adapters are attached
        // with no rows added.
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

}
