/*
 * Shows a two-pane scrolling table of per-person summary figures fetched page by page from the
 * server, with a bottom filter dialog for organization, date range and staff member.
 * fetchCtmicallSummary requests a page. For the first page it passes the rows to
 * fetchSummaryTotals, which puts a totals row at the top. Later pages go straight to finishLoad,
 * which feeds both adapters and advances pageIndex. A type argument of 1 means a refresh and 2
 * means load-more. The filter fields firstCode, startDate, endDate and empCode are shared state,
 * read by both requests as they stand when each request is built. The filter pickers only change
 * those fields, and new data is fetched only when the dialog's confirm button calls
 * reloadFirstPage.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import android.app.Dialog;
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
import com.drarotec.hmapp.refactor.bean.NewDianWangTotal;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.TotalDianWang;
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
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringCallback;
import unnamed.TableViewHolder;
import unnamed.ToastUtils;

public class NewDianWanTotalActivity extends BaseActivity {

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    /**
     * Set in initIntentData. setColumnTitles writes one title into each child TextView of this
     * row.
     */
    private LinearLayout rightTitleRow;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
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
     * Created lazily by showLoading. Every finish and error path checks isShowing before
     * dismissing it, so dismissing when it was never shown does nothing.
     */
    private LoadingDialog loadingDialog22;
    /**
     * Built once on the first filter-icon tap and reused. panelContainer, panelContent and the
     * three name views stay null until then, so setPanelHeight and the picker methods are only
     * reachable from inside this dialog.
     */
    private Dialog filterDialog;
    /**
     * A slide-in area hosting either the date picker or the organization picker. translationX
     * equal to the screen width parks it off to the right, and 0 shows it.
     */
    private FrameLayout panelContainer;
    private LinearLayout panelContent;
    private TextView firstNameView;
    private TextView secondNameView;
    private TextView thirdNameView;

    private String firstName;
    /**
     * Sent as OrganizeId. It defaults to the user's stored ID and is replaced by the organization
     * picker.
     */
    private String firstCode;
    private String startDate;
    private String endDate;
    /**
     * Sent as empCode. The reset button sets it to an empty string, and the staff picker sets it
     * to the chosen third-level code.
     */
    private String empCode;
    /**
     * Also passed to the staff picker when that picker is first built, as its initial selection.
     */
    private String empName;
    private String secondCode;
    private String thirdCode;
    //每页的条数
    private int pageSize = 10;
    //当前页
    private int pageIndex = 0;
    /**
     * Filled by fetchOrganizeList by appending. The rl_first handler only fetches while this list
     * is empty, so the entries from the first response are reused afterwards.
     */
    List<LinkBean> organizeLinks = new ArrayList<LinkBean>();
    List<LinkBean> deptLinks = new ArrayList<LinkBean>();
    /**
     * Top level of the staff tree. childLinksByIndex holds each top entry's children under that
     * entry's position, and childLinksByCode holds third-level entries under their parent's code.
     * buildEmployeeTree fills all three.
     */
    List<LinkBean> employeeLinks = new ArrayList<LinkBean>();
    //第二层
    Map<Integer, List<LinkBean>> childLinksByIndex = new HashMap<Integer, List<LinkBean>>();
    //第三层
    Map<String, List<LinkBean>> childLinksByCode = new HashMap<String, List<LinkBean>>();
    private Map<Integer, List<LinkBean>> levelLinksByIndex = new HashMap<>();
    /**
     * The raw organization response, kept after its text/value pairs are copied into
     * organizeLinks.
     */
    private List<NewOrganizeBean.DataBean> organizeData = new ArrayList<>();

    /**
     * Bound to the main looper, so the delayed pull actions run on the UI thread where they touch
     * views and adapters.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both adapters receive the same list in finishLoad, which keeps left names and right figures
     * on matching rows.
     */
    BaseTableAdapter<NewDianWangTotal> leftAdapter;
    BaseTableAdapter<NewDianWangTotal> rightAdapter;
    /**
     * Built once by showEmployeeSelector with the tree lists as they are at that moment.
     */
    private LinkPickerDialog filterSelector;
    private String[] columnTitles = {"客户姓名", "顾问", "客户姓名", "顾问", "电网咨询员", "职工姓名"};
    /**
     * One shared instance. Each totals response overwrites its fields and inserts it at the head
     * of the first page, with CTF_EMPCODE set to the label the left column displays.
     */
    private NewDianWangTotal totalRow = new NewDianWangTotal();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_zi_xun_detail;
    }

    @Override
    public void initView() {
        // 注册监听
        bindListeners();
        // 获取列表数据
        fetchCtmicallSummary(1);
    }

    @Override
    public void initIntentData() {
        // The loading dialog opened here is closed by finishLoad or by the error branches of the
        // requests.
        showLoading();
        //初始化数据
        firstCode = UserDbHelper.getInstance(context).getEarId();
        firstName = UserDbHelper.getInstance(context).getEarName();
        startDate = DateUtils.firstDayOfCurrentMonth();
        // The start screen runs from the first of the month to today, while the reset button later
        // uses the month's last day as the end date.
        endDate = DateUtils.today();

        //初始化右侧标题栏
        rightTitleRow = (LinearLayout) this.getLayoutInflater().inflate(R.layout.table_right_title_3, right_title_container);
        tv_table_title_left.setText("受理人员");
        tv_desc.setText("电网汇总");
        //设置表格标题
        setColumnTitles();
        //初始化表格Adapter
        initTableAdapters();
        // 监听双滑动。避免标题和内容不同步
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    /**
     * 获取员工列表
     */
    public void loadEmployeeList() {
        // Staff list request. On success the tree is built and the picker opened. On error, or
        // when the data is null, nothing is shown and the picker stays closed.
        Map<String, Object> params = new HashMap<>();
        params.put("employeeType", "ALL");
        params.put("dataType", 1);
        HttpRequest3.post(context).url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList")
                .params(params)
                .json()
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);

                        NewMultiLevelBean bean = JsonUtils.parseObject(response, NewMultiLevelBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> baseLevelBeans = bean.data;
                            if (baseLevelBeans != null) {
                                // buildEmployeeTree appends, so this must run only while
                                // employeeLinks is empty, which the rl_third handler ensures.
                                buildEmployeeTree(baseLevelBeans);
                                showEmployeeSelector();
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
     * Both pull actions are delayed 500 ms on the main handler. A header pull restarts from page
     * 0, while a footer pull asks for the page at the current pageIndex in load-more mode. Taps on
     * rows of the left list are given an empty handler.
     */
    public void bindListeners() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                }, 500L);
            }
        });
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.FooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchCtmicallSummary(2);
                    }
                }, 500L);
            }
        });
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * 打开电网汇总页面
     */
    public static void start(Activity acty, int chartType) {
        // Puts chartType into the intent as an extra and starts the activity from the given one.
        Intent it = new Intent(acty, NewDianWanTotalActivity.class);
        it.putExtra("chartType", chartType);
        acty.startActivity(it);
    }

    @OnClick({R.id.iv_back, R.id.iv_fourth})
    public void onViewClicked(View view) {
        // IDs other than the back and filter icons fall through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fourth:
                showFilterDialog();
                break;
        }
    }

    /**
     * The dialog and its listeners are built only on the first call; later calls only show it
     * again. The initial texts set here therefore apply once, and afterwards the labels keep
     * whatever the pickers or reset last wrote.
     */
    private void showFilterDialog() {
        if (filterDialog == null) {
            View view = View.inflate(context, R.layout.dialog_third_item, null);
            panelContainer = view.findViewById(R.id.fly);
            TextView tvTitleName = view.findViewById(R.id.tv_title_name);
            tvTitleName.setText("受理人员");

            panelContent = view.findViewById(R.id.ll_content);
            firstNameView = view.findViewById(R.id.tv_first_name);
            secondNameView = view.findViewById(R.id.tv_second_name);
            thirdNameView = view.findViewById(R.id.tv_third_name);

            filterDialog = new Dialog(context);
            filterDialog.setContentView(view);

            Window window = filterDialog.getWindow();
            // Bottom gravity, full screen width and a transparent background make the dialog a
            // full-width sheet, with the given style supplying its slide animation.
            window.setGravity(Gravity.BOTTOM);
            //弹入弹出动画
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            //背景全透明
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(attributes);


            // Reset restores the default organization and a current-month range and clears the
            // staff choice, but fetches nothing until confirm is pressed.
            view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //机构
                    firstCode = UserDbHelper.getInstance(context).getEarId();
                    firstName = UserDbHelper.getInstance(context).getEarName();
                    firstNameView.setText(firstName);
                    //日期
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.lastDayOfCurrentMonth();
                    secondNameView.setText(startDate + "至" + endDate);
                    empCode = "";
                    empName = "";
                    secondCode = "";
                    thirdCode = "";
                    thirdNameView.setText("选择受理人员");

                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm dismisses the dialog and then reloads from page 0, so every filter
                    // change takes effect together here.
                    filterDialog.dismiss();
                    reloadFirstPage();
                }
            });
            view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterDialog.dismiss();
                }
            });
            // fetchOrganizeList fills organizeLinks and then opens the picker.
            view.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel height goes back to wrap_content before a picker is placed in it,
                    // because the picker callbacks pin it to a fixed height when they close.
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (organizeLinks != null && organizeLinks.size() > 0) {
                        showOrganizeSelector(organizeLinks);
                    } else {
                        fetchOrganizeList();
                    }
                }
            });
            view.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showDatePicker();
                }
            });
            view.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first tap, while the tree is still empty, fetches the staff list.
                    // loadEmployeeList then opens the picker itself once the response arrives.
                    if (employeeLinks.size() > 0) {
                        showEmployeeSelector();
                    } else {
                        loadEmployeeList();
                    }
                }
            });
            thirdNameView.setText("选择受理人员");
            // The first organization label comes from a stored preference string, not from
            // firstName.
            String kpi_mz_name = SpUtils.getString(context, "KPI_MZ_NAME");
            firstNameView.setText(kpi_mz_name);
            secondNameView.setText(startDate + "至" + endDate);
            // The slide-in panel starts off-screen to the right. showDatePicker and
            // showOrganizeSelector bring it to x = 0.
            panelContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
            filterDialog.setOnShowListener(dialog -> ivFourth.setImageResource(R.mipmap.icon_screen_blue));
            // On dismiss the icon returns to its normal image and the panel height is restored,
            // undoing the fixed height set by the date picker callbacks.
            filterDialog.setOnDismissListener(dialogInterface -> {
                ivFourth.setImageResource(R.mipmap.icon_screen);
                setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            });
        }
        filterDialog.show();
    }

    /**
     * 获取电网列表
     */
    private void fetchCtmicallSummary(int type) {
        // Builds the row window from pageIndex and pageSize: pageIndex 0 asks for rows 0 to 10,
        // and pageIndex 2 asks for rows 20 to 30.
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("empCode", empCode);
        params.put("OrganizeId", firstCode);
        params.put("startRowNum", pageIndex * pageSize);
        params.put("endRowNum", (pageIndex + 1) * pageSize);
        String param = new Gson().toJson(params);
        String ctmpc_token = UserDbHelper.getInstance(context).getToken();

        String fullIp = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallSummary";

        // Sent as a form request with the stored token in a header and a 60-second timeout. The
        // JSON built above travels as the body through the second argument of execute.
        HttpRequest3.postWithTimeout(context, 60).form().header("ExampleCo_00000000000", ctmpc_token).url(fullIp)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        Gson gson1 = new Gson();
                        BaseResponse baseResponse1 = gson1.fromJson(response, BaseResponse.class);
                        // State 0 means success, and data then holds a JSON array as a string.
                        if (baseResponse1.getState() == 0) {
                            String data = (String) baseResponse1.getData();
                            // An empty result on the first page switches to the empty-state view.
                            // On a later page it only ends the footer load, and finishLoad shows
                            // the no-more-data toast.
                            if (TextUtils.isEmpty(data) || "[]".equals(data)) {
                                if (pageIndex == 0) {
                                    rl_empty.setVisibility(View.VISIBLE);
                                    ll_content.setVisibility(View.GONE);
                                }
                                //刷新或者加载空数据处理
                                finishLoad(null, type);
                            } else {
                                List<NewDianWangTotal> items = parseJsonArray(data, NewDianWangTotal.class);
                                // Only the first page waits for the totals request, so only the
                                // first page starts with the totals row.
                                if (pageIndex == 0) {
                                    fetchSummaryTotals(items, type);
                                } else {
                                    finishLoad(items, type);
                                }
                            }
                        } else {
                            // On failure the spinner and pull indicator are stopped and no rows
                            // change. A non-null data string is shown in place of message.
                            if (loadingDialog22 != null && loadingDialog22.isShowing()) {
                                loadingDialog22.dismissDialog();
                            }
                            finishPull(type);
                            String message = baseResponse1.getMessage();
                            if (baseResponse1.getData() != null) {
                                message = (String) baseResponse1.getData();
                            }
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);

                        if (loadingDialog22 != null && loadingDialog22.isShowing()) {
                            loadingDialog22.dismissDialog();
                        }
                        // On a network error only the indicators stop, and pageIndex stays as it
                        // was so the same page can be requested again.
                        finishPull(type);
                    }
                }, param);
    }

    /**
     * 获取电网合计数据
     */
    private void fetchSummaryTotals(List<NewDianWangTotal> list, int type) {
        // A null list skips the totals request and goes straight to finishLoad, which treats it
        // like an empty result.
        if (list == null) {
            finishLoad(null, type);
            return;
        }
        // Uses the same filter and row window as the page request, so the totals describe the same
        // query.
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("empCode", empCode);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("OrganizeId", firstCode);
        params.put("startRowNum", pageIndex * pageSize);
        params.put("endRowNum", (pageIndex + 1) * pageSize);
        String param = new Gson().toJson(params);
        String ctmpc_token = UserDbHelper.getInstance(context).getToken();

        String fullIp = CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallSummaryTotal";
        HttpRequest3.postWithTimeout(context, 60).form().header("ExampleCo_00000000000", ctmpc_token).url(fullIp)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        Gson gson1 = new Gson();
                        BaseResponse baseResponse1 = gson1.fromJson(response, BaseResponse.class);
                        if (baseResponse1.getState() == 0) {
                            String data = (String) baseResponse1.getData();
                            List<TotalDianWang> totalDianWangs = parseJsonArray(data, TotalDianWang.class);
                            // Each element overwrites the shared totalRow and inserts it at index
                            // 0. A one-element response gives the page one leading totals row
                            // followed by the fetched rows.
                            for (int i = 0; i < totalDianWangs.size(); i++) {
                                TotalDianWang totalDianWang = totalDianWangs.get(i);
                                totalRow.setCPY_STOAMT(totalDianWang.getCPY_STOAMT());
                                totalRow.setCPY_TOLCOUP(totalDianWang.getCPY_TOLCOUP());
                                totalRow.setCPY_TOLPAY(totalDianWang.getCPY_TOLPAY());
                                totalRow.setCTF_FUCNUM(totalDianWang.getCTF_FUCNUM());
                                totalRow.setCTF_PAYNUM(totalDianWang.getCTF_PAYNUM());
                                totalRow.setCTF_SUCNUM(totalDianWang.getCTF_SUCNUM());
                                totalRow.setCTF_TOLNUM(totalDianWang.getCTF_TOLNUM());
                                totalRow.setCTF_EMPCODE("合计");

                                if (list != null) {
                                    list.add(0, totalRow);
                                }

                            }
                            finishLoad(list, type);
                        } else {
                            if (loadingDialog22 != null && loadingDialog22.isShowing()) {
                                loadingDialog22.dismissDialog();
                            }
                            String message = baseResponse1.getMessage();
                            ToastUtils.show(message);
                            finishLoad(list, type);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);

                        if (loadingDialog22 != null && loadingDialog22.isShowing()) {
                            loadingDialog22.dismissDialog();
                        }
                        // A network error on the totals call still shows the page rows without
                        // totals, so a first page is never lost because its totals failed.
                        finishLoad(list, type);
                    }
                }, param);
    }

    /**
     * 设置列的标签
     */
    private void setColumnTitles() {
        // Titles are matched to children by position. The array has seven entries, so a row with
        // more than seven children would go past its end.
        String titles[] = new String[]{"报单人次", "预约人次", "到诊人次",
                "成交人次", "收款金额", "定金支付", "券额支付"};
        for (int i = 0; i < rightTitleRow.getChildCount(); i++) {
            TextView itemView = (TextView) rightTitleRow.getChildAt(i);
            itemView.setText(titles[i]);
        }
    }

    private void reloadFirstPage() {
        // Setting pageIndex to 0 sends the request down the first-page path again, which includes
        // the totals request and the empty-state check, and type 1 marks it as a refresh.
        pageIndex = 0;
        showLoading();
        fetchCtmicallSummary(1);
    }

    /**
     * 显示日期范围选择面板
     */
    private void showDatePicker() {
        // The picker allows dates from 2000-01-01 to December 31 two years after the current year,
        // and opens on the range already chosen.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DoubleDateSelectView dateRangePicker = new DoubleDateSelectView(context,
                "2000-01-01",
                (year + 2) + "-12-31",
                startDate,
                endDate);
        dateRangePicker.setOnDateSelectListener((startDate, endDate) -> {
            this.startDate = startDate;
            this.endDate = endDate;
            secondNameView.setText(this.startDate + "至" + this.endDate);

            // Pins panelContainer to panelContent's current height while it slides out. The
            // dialog's dismiss listener, or the next picker opening, sets it back to wrap_content.
            setPanelHeight(this.panelContent.getHeight());

            panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        dateRangePicker.setOnSelectCancelListener(() -> {
            setPanelHeight(this.panelContent.getHeight());
            panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });

        // Replaces whatever picker was in the panel before, then slides the panel in to x = 0.
        panelContainer.removeAllViews();
        panelContainer.addView(dateRangePicker.getView());
        panelContainer.animate().translationX(0).start();
    }

    /**
     * 显示机构选择面板
     */
    private void showOrganizeSelector(List<LinkBean> organizes) {
        // A new picker from the unnamed package is built on every call. This is a different class
        // from the imported LinkPickerDialog used for staff.
        unnamed.LinkPickerDialog levelPickerDialog = new unnamed.LinkPickerDialog(context);
        levelPickerDialog.setCancelText("返回");
        levelPickerDialog.setTitle("选择机构");
        // Only the first-level name and code are kept. The second-level values passed to the
        // listener are ignored, since the data below has no second level.
        levelPickerDialog.setConfirmListener((firstName, firstCode, secondName, secondCode) -> {
            //第一层
            this.firstCode = firstCode;
            this.firstName = firstName;
            firstNameView.setText(this.firstName);
            panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        levelPickerDialog.setCancelListener(() -> {
            panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        // The null second argument gives a single-level list of organizations.
        levelPickerDialog.setData(organizes, null);
        levelPickerDialog.setLoop(false);
        levelPickerDialog.updateScrollable();

        panelContainer.removeAllViews();
        panelContainer.addView(levelPickerDialog.getRootView());
        panelContainer.animate().translationX(0).start();
    }

    /**
     * The left column shows CTF_EMPCODE for each row. Odd positions get the mainbg color and even
     * ones white, the same pattern as the right adapter, so both halves of a row share one stripe.
     */
    private BaseTableAdapter createLeftAdapter() {
        BaseTableAdapter adapter = new BaseTableAdapter<NewDianWangTotal>(context, R.layout.table_left_item) {
            @Override
            public void bindItem(TableViewHolder holder, NewDianWangTotal item, int position) {
                TextView itemView = (TextView) holder.getView(R.id.tv_table_content_item_left);
                LinearLayout lay = (LinearLayout) holder.getView(R.id.ll_content);
                itemView.setText(item.getCTF_EMPCODE());
                if (position % 2 != 0) {
                    lay.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    lay.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };
        return adapter;
    }

    /**
     * The figures are shown as delivered, except CPY_TOLPAY. That value is rounded to two places
     * with HALF_UP, so "12.345" shows as "12.35" and "5" shows as "5.00".
     */
    private BaseTableAdapter createRightAdapter() {
        BaseTableAdapter adapter = new BaseTableAdapter<NewDianWangTotal>(context, R.layout.table_right_item3) {
            @Override
            public void bindItem(TableViewHolder holder, NewDianWangTotal item, int position) {
                LinearLayout lay = (LinearLayout) holder.getView(R.id.ll_content);
                //报单人次
                TextView tv1 = (TextView) holder.getView(R.id.tv_table_content_right_item1);
                //预约人次
                TextView tv2 = (TextView) holder.getView(R.id.tv_table_content_right_item2);
                //到诊人次
                TextView tv3 = (TextView) holder.getView(R.id.tv_table_content_right_item3);
                //成交人次
                TextView tv4 = (TextView) holder.getView(R.id.tv_table_content_right_item4);

                //收款金额
                TextView tv5 = (TextView) holder.getView(R.id.tv_table_content_right_item5);
                //定金支付
                TextView tv6 = (TextView) holder.getView(R.id.tv_table_content_right_item6);
                //券额支付
                TextView tv7 = (TextView) holder.getView(R.id.tv_table_content_right_item7);

                tv1.setText(item.getCTF_TOLNUM());
                tv2.setText(item.getCTF_FUCNUM());
                tv3.setText(item.getCTF_SUCNUM());
                tv4.setText(item.getCTF_PAYNUM());
                String tolPay = item.getCPY_TOLPAY();
                if (!TextUtils.isEmpty(tolPay)) {
                    // A non-empty tolPay must be a plain decimal string, because the BigDecimal
                    // constructor throws NumberFormatException otherwise.
                    BigDecimal big = new BigDecimal(tolPay);
                    BigDecimal setScale = big.setScale(2, RoundingMode.HALF_UP);
                    tv5.setText(setScale.toString());
                } else {
                    tv5.setText(tolPay);
                }
                tv6.setText(item.getCPY_TOLCOUP());
                tv7.setText(item.getCPY_STOAMT());
                if (position % 2 != 0) {
                    lay.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    lay.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };
        return adapter;
    }

    /**
     * 显示员工选择面板
     */
    private void showEmployeeSelector() {
        // Built only on the first call, with the three tree structures and empName as they are
        // then. Later calls only show the existing picker.
        if (filterSelector == null) {
            filterSelector = new LinkPickerDialog(context);
            filterSelector.bindThreeLevel(employeeLinks, childLinksByIndex, childLinksByCode, empName);
            filterSelector.setLoop(false);
            filterSelector.setTitle("选择顾问");
            filterSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });
            // Only the third-level pick is stored, as empCode and empName. The first- and
            // second-level picks are ignored.
            filterSelector.setPickedFullListener((firstName, firstCode, secondName, secondCode, thirdName, thirdCode) -> {
                this.empCode = thirdCode;
                this.empName = thirdName;
                thirdNameView.setText(this.empName);
            });
        }
        filterSelector.show();
    }

    /**
     * 获取机构列表
     */
    private void fetchOrganizeList() {
        Map<String, Object> params = new HashMap<>();
        // The server returns the organizations allowed for the stored login name. Each text/value
        // pair becomes a LinkBean that is appended to organizeLinks before the picker opens.
        params.put("account", UserDbHelper.getInstance(context).getLgnName());
        HttpRequest3.post(context)
                .url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .json()
                .params(params)
                .enqueue(new ApiResultHandler(true) {

                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        NewOrganizeBean bean = JsonUtils.parseObject(response, NewOrganizeBean.class);
                        if (bean != null) {
                            List<NewOrganizeBean.DataBean> data = bean.data;
                            if (data != null && data.size() > 0) {
                                organizeData = bean.data;
                                for (int i = 0; i < organizeData.size(); i++) {
                                    LinkBean linkBean1 = new LinkBean();
                                    linkBean1.name = organizeData.get(i).text;
                                    linkBean1.code = organizeData.get(i).value;
                                    organizeLinks.add(linkBean1);
                                }
                                showOrganizeSelector(organizeLinks);
                                return;
                            }
                        }
                        // Reached when the response cannot be parsed or holds no organizations.
                        // The picker stays closed and organizeLinks stays empty, so the next tap
                        // tries the request again.
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    /**
     * 员工信息整理
     */
    private void buildEmployeeTree(List<BaseLevelBean> data) {
        //解析到员工信息为止
        if (data != null && data.size() > 0) {
            // Goes three levels deep and ignores anything below. For input [A{B{C,D}}] the result
            // is employeeLinks [A], childLinksByIndex {0: [B]} and childLinksByCode {B's value:
            // [C, D]}.
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean parentBean = data.get(i);
                employeeLinks.add(LinkBuilder.createLink(parentBean.text, parentBean.value));
                if (parentBean.list != null && parentBean.list.size() > 0) {
                    List<LinkBean> children = new ArrayList<>();
                    List<BaseLevelBean> childrenBeans = parentBean.list;
                    for (int j = 0; j < childrenBeans.size(); j++) {
                        BaseLevelBean child = childrenBeans.get(j);
                        children.add(LinkBuilder.createLink(child.text, child.value));
                        if (child.list != null && child.list.size() > 0) {
                            List<LinkBean> childByCodes = new ArrayList<>();
                            List<BaseLevelBean> childByCodeBeans = child.list;
                            for (int k = 0; k < childByCodeBeans.size(); k++) {
                                BaseLevelBean childBean = childByCodeBeans.get(k);
                                childByCodes.add(LinkBuilder.createLink(childBean.text, childBean.value));
                            }
                            // Third-level lists are keyed by the parent's code, so two
                            // second-level entries with the same code leave only the later list.
                            childLinksByCode.put(child.value, childByCodes);
                        }
                    }
                    // The key is the parent's position i in data. It matches the position in
                    // employeeLinks only because that list was empty before this call. Parents
                    // without children get no key.
                    childLinksByIndex.put(i, children);
                }
            }
        }
    }

    /**
     * The input must be a JSON array string, since getAsJsonArray throws for any other JSON. Each
     * element becomes one object of cls, kept in array order.
     */
    private <T> List<T> parseJsonArray(String itemJson, Class<T> cls) {
        List<T> beanList = new ArrayList<>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(itemJson).getAsJsonArray();
        for (JsonElement e : array) {
            T obj = gson.fromJson(e, cls);
            beanList.add(obj);
        }
        return beanList;
    }

    /**
     * Ends the header or footer indicator that matches type. Rows reach the adapters only when the
     * list is non-empty, with the second setData argument true only for load-more. pageIndex
     * advances only in that case, so an empty or failed page is requested again on the next pull.
     */
    public void finishLoad(List<NewDianWangTotal> items, int type) {
        if (type == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }
        if (items != null && items.size() > 0) {
            //设置适配器数据
            boolean isLoaded = type == 2;
            leftAdapter.setData(items, isLoaded);
            rightAdapter.setData(items, isLoaded);
            //设置页码
            pageIndex++;
            items.clear();
            rl_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        } else {
            // On an empty refresh both adapters are marked as having no more data. On an empty
            // load-more only a toast is shown.
            if (type == 1) {
                //下拉刷新 数据为空
                leftAdapter.setNoMoreData(true);
                rightAdapter.setNoMoreData(true);

            } else if (type == 2) {
                //上拉加载 数据为空
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so any load started with showLoading ends with the spinner closed.
        if (loadingDialog22 != null && loadingDialog22.isShowing()) {
            loadingDialog22.dismissDialog();
        }
    }

    /**
     * 创建左右的表格Adapter
     */
    public void initTableAdapters() {
        // Must run before any response reaches finishLoad, because finishLoad calls setData on
        // both adapters.
        leftAdapter = createLeftAdapter();
        rightAdapter = createRightAdapter();

        //设置薪表格内容的适配器
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

    private void showLoading() {
        // One dialog instance is reused across loads, and showWithTimeout opens it again each
        // time.
        if (loadingDialog22 == null) {
            loadingDialog22 = new LoadingDialog(context, null);
        }
        loadingDialog22.showWithTimeout();
    }

    /**
     * Ends whichever pull indicator matches type without touching the rows.
     */
    private void finishPull(int type) {
        if (type == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }
    }

    /**
     * 修改面板尺寸
     */
    private void setPanelHeight(int height) {
        // The width is always forced to MATCH_PARENT, and only the height changes. panelContainer
        // exists only after showFilterDialog has built the dialog.
        ViewGroup.LayoutParams layoutParams = panelContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        panelContainer.setLayoutParams(layoutParams);
    }
}
