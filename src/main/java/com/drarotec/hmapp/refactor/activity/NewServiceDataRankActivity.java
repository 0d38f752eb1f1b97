/*
 * Shows a paged staff ranking filtered by organisation and date range, with the first three
 * entries also shown in separate podium slots above the list. initIntentData sets up the list,
 * refresh and load-more hooks, and the period chooser, then loads page zero. The shared fields
 * startDate, endDate, organizeId and startRowNum are the query that loadServiceRanking sends. A
 * bottom filter dialog edits those fields, sliding an organisation picker or date-range picker
 * into an overlay container. Confirming, refreshing or choosing a period goes through
 * resetAndLoad, which resets paging before fetching again.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.NewServiceRankAdapter;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewServiceRank;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkPickerDialog;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewServiceDataRankActivity extends BaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbarlayout;
    @BindView(R.id.iv_ag)
    ImageView ivAg;
    @BindView(R.id.tv_ag)
    TextView tvAg;
    @BindView(R.id.iv_cu)
    ImageView ivCu;
    @BindView(R.id.tv_cu)
    TextView tv_cu;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.kcv)
    KPITimeChooseView kpiTimeChooseView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Backing list given to the adapter at construction; later pages reach the adapter through
     * setNewData and addData.
     */
    public List<NewServiceRank> serviceRanks;
    public NewServiceRankAdapter adapter;
    /**
     * Zero-based row offset of the last requested page; it moves in steps of 5, matching the page
     * size sent to the server.
     */
    public int startRowNum;
    /**
     * Cleared when a page comes back empty, which stops load-more until resetAndLoad sets it
     * again.
     */
    public boolean hasMore = true;
    public LoadingDialog loadingDialog32;
    public Dialog screenDialog;
    public View screenView;
    /**
     * organizeName, startDate, endDate and organizeId are the current filter; the dialog edits
     * them, but only a reload sends them.
     */
    public String organizeName;
    public String startDate;
    public String endDate;
    public String organizeId;
    public FrameLayout screenContainer;
    public LinearLayout contentLayout;
    public TextView firstScreenText;
    public TextView secondScreenText;
    /**
     * Cached organisation choices for the picker; filled by loadOrganizeList and reused on later
     * picker opens.
     */
    public List<LinkBean> linkBeans = new ArrayList<>();
    public List<NewOrganizeBean.DataBean> organizeData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_service_data_rankl;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // The initial organisation comes from stored preferences, not from the intent.
        DisplayUtils2.setStatusBarColor(this, R.color.top_bang);
        serviceRanks = new ArrayList<>();
        organizeId = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        adapter = new NewServiceRankAdapter(serviceRanks);
        //展示数据
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this holds the pixel top of the first attached child; a value
                // below zero means that row is scrolled partly off the top.
                int firstVisibleItemPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View firstChild = recyclerView.getChildAt(0);
                    firstVisibleItemPosition = firstChild.getTop();
                }
                // Pull-to-refresh is allowed only while the first attached row is not scrolled
                // above the list's top edge.
                mSwipeRefreshLayout.setEnabled(firstVisibleItemPosition >= 0);
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.footer_bang, null);
        adapter.setFooterView(view);
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The app bar offset is 0 when fully expanded and negative while collapsing.
                // Refresh is enabled only when the bar is fully open and the list is at its top.
                // This listener and the scroll listener both set the flag, so whichever fires last
                // decides.
                mSwipeRefreshLayout.setEnabled(i >= 0 && rvData.computeVerticalScrollOffset() <= 0);
            }
        });

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            reloadRanking(NewServiceDataRankActivity.this);
        });
        adapter.setOnLoadMoreListener(() -> {
            // With no more data, the adapter's load-more request is answered with a toast and no
            // fetch.
            if (!hasMore) {
                ToastUtils.showShort("没有更多数据！");
                return;
            }
            // The offset advances before the request; loadServiceRanking's error path steps it
            // back by 5 so a retry asks for the same page.
            startRowNum += 5;
            //分页请求
            loadServiceRanking();
        }, rvData);


        kpiTimeChooseView.setClickListener(new KPITimeChooseView.OnPeriodSelectedListener() {
            @Override
            public void onSelected(int tag) {
                // Tag 3 opens the filter dialog. Tag 1 sets this month's start through today. Tag
                // 2 sets the previous month, its first day through its last.
                if (tag == 3) {
                    showScreenDialog();
                } else if (tag == 1) {
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.today();
                    tvTime.setText(startDate + "至" + endDate);
                    reloadRanking(NewServiceDataRankActivity.this);
                } else if (tag == 2) {
                    // Calendar.MONTH is zero-based, so the current month's index is already the
                    // previous month's number. In March month is 2, giving year-02-01; in November
                    // month is 10, giving year-10-01. In January month is 0, so the branch below
                    // uses December of the previous year.
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    if (month + 1 == 1) {
                        startDate = year - 1 + "-12-01";
                    } else {
                        if (month < 10) {
                            startDate = year + "-0" + month + "-01";
                        } else {
                            startDate = year + "-" + month + "-01";
                        }
                    }
                    endDate = DateUtils.lastDayOfLastMonth();
                    tvTime.setText(startDate + "至" + endDate);
                    reloadRanking(NewServiceDataRankActivity.this);
                }
            }
        });


        // Initial range covers the whole current month, unlike period tag 1, which stops at today.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        tvTime.setText(startDate + "至" + endDate);
        showLoading();
        loadServiceRanking();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 解析json数据到对象
     */
    private <T> List<T> parseJsonList(String json, Class<T> clazz) {
        // Expects the text to be a JSON array; each element is mapped to the given class with a
        // fresh Gson, keeping the array's order.
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            T t = gson.fromJson(jsonElement, clazz);
            list.add(t);
        }
        return list;
    }

    public void showScreenDialog() {
        // The dialog and its views are built once and reused; later calls only refresh texts and
        // handlers.
        if (screenDialog == null) {
            //初始化数据
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = screenView.findViewById(R.id.fly);
            contentLayout = screenView.findViewById(R.id.ll_content);
            firstScreenText = screenView.findViewById(R.id.tv_screen_first);
            secondScreenText = screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window mDialogWindow = screenDialog.getWindow();

            mDialogWindow.setGravity(Gravity.BOTTOM);
            mDialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            // A transparent background and the screen-wide width set below make the dialog's own
            // layout fill the bottom edge.
            mDialogWindow.setBackgroundDrawableResource(R.color.transparent);

            WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            mDialogWindow.setAttributes(lp);
        }
        // Texts are refreshed on every show, so changes made through the period chooser or a
        // previous dialog session appear.
        firstScreenText.setText(organizeName);
        secondScreenText.setText(startDate + "至" + endDate);
        // The picker overlay starts pushed right by one screen width, hidden until a picker slides
        // it back to 0.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // The handlers below are set again on each show, replacing the previous ones instead of
        // stacking.
        screenDialog.setOnDismissListener(dialog -> {
            onScreenDismiss(dialog);
        });
        screenDialog.show();
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the current month and the user's default organisation from the
                // local user store, but nothing is fetched until confirm.
                startDate = DateUtils.firstDayOfCurrentMonth();
                endDate = DateUtils.lastDayOfCurrentMonth();
                organizeName = UserDbHelper.getInstance(context).getEarName();
                organizeId = UserDbHelper.getInstance(context).getEarId();
                firstScreenText.setText(organizeName);
                secondScreenText.setText(startDate + "至" + endDate);
            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm applies whatever filter the dialog holds and reloads from the first
                // page.
                screenDialog.dismiss();
                reloadRanking(NewServiceDataRankActivity.this);
            }
        });
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, letting the overlay grow to fit the
                // picker about to be shown.
                setContainerHeight(-2);
                // A cached list is reused, so the selection flags set when it was fetched are not
                // updated to the current organisation.
                if (linkBeans != null && linkBeans.size() > 0) {
                    showOrganizeSelector(linkBeans);
                } else {
                    reloadOrganizeList(NewServiceDataRankActivity.this);
                }
            }
        });
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContainerHeight(-2);
                openDatePicker(NewServiceDataRankActivity.this);
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
            }
        });
    }

    /**
     * 加载机构列表数据(身份绑定机构)
     */
    private void loadOrganizeList() {
        // Clearing first means a failed or empty fetch leaves the cache empty, so the next tap
        // fetches again.
        linkBeans.clear();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("account", UserDbHelper.getInstance(context).getLgnName());

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .post()
                .params(paramsMap)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String responseJson) {
                        super.onFinish(responseJson);
                        NewOrganizeBean organizeBean = JsonUtils.fromJson(responseJson, NewOrganizeBean.class);

                        if (organizeBean != null && organizeBean.data != null && organizeBean.data.size() > 0) {
                            organizeData = organizeBean.data;
                            // Each organisation's text and value become the picker item's name and
                            // code; the item matching the current organizeId is marked selected.
                            for (int i = 0; i < organizeData.size(); i++) {
                                LinkBean bean = new LinkBean();
                                bean.name = organizeData.get(i).text;
                                bean.code = organizeData.get(i).value;
                                if (organizeId.equals(bean.code)) {
                                    bean.isSelect = true;
                                } else {
                                    bean.isSelect = false;
                                }
                                linkBeans.add(bean);
                            }
                            showOrganizeSelector(linkBeans);
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Selectable range runs from the start of 2000 to the end of the year two years after the
        // current one. The picker opens on the current startDate and endDate.
        String start = "2000-01-01";
        String end = (currentYear + 2) + "-12-31";

        DoubleDateSelectView rangePicker = new DoubleDateSelectView(context, start, end, startDate, endDate);
        rangePicker.setOnDateSelectListener(this::onDateRangePicked);
        rangePicker.setOnSelectCancelListener(this::onDatePickerCancel);
        screenContainer.removeAllViews();
        screenContainer.addView(rangePicker.getView());
        // Sliding the overlay to 0 brings the picker over the dialog content.
        screenContainer.animate().translationX(0).start();
    }

    public final void onDatePickerCancel() {
        // Cancel restores the overlay to the content's height and slides it back off screen,
        // leaving the dates unchanged.
        setContainerHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Stores the picked range but does not reload; the dialog's confirm does that.
     */
    private void onDateRangePicked(String beginDate, String endDate) {
        this.startDate = beginDate;
        this.endDate = endDate;

        secondScreenText.setText(beginDate + "  至  " + endDate);
        setContainerHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void setContainerHeight(int height) {
        ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        // Width is always forced to MATCH_PARENT, so callers only choose the height.
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(layoutParams);
    }

    private void onScreenDismiss(DialogInterface dialog) {
        // Resetting the overlay height on dismiss keeps it matching the content layout when the
        // dialog is next shown.
        setContainerHeight(contentLayout.getHeight());
    }

    private void clearPodiumSlot(TextView name, ImageView image) {
        name.setText("");
        image.setImageDrawable(null);
    }

    private void showLoading() {
        // One loading dialog is created lazily and reused for every load.
        if (loadingDialog32 == null) {
            loadingDialog32 = new LoadingDialog(context, null);
        }
        loadingDialog32.showWithTimeout();
    }


    //数据刷新
    public void loadServiceRanking() {

        Map<String, Object> paramsMap = new HashMap<>();
        // The body carries the filter plus a row window of 5: page offset 5 asks for rows 5 to 10.
        paramsMap.put("BaseDb", "locaBaseDb");
        paramsMap.put("startDate", startDate);
        paramsMap.put("endDate", endDate);
        paramsMap.put("OrganizeId", organizeId);
        paramsMap.put("startRowNum", startRowNum);
        paramsMap.put("endRowNum", startRowNum + 5);
        String json = new Gson().toJson(paramsMap);
        // The token from the user store is sent in a custom header with the JSON body.
        String userLgnName = UserDbHelper.getInstance(context).getToken();
        String serviceIp = CallConfig.getServerIp(context);
        HttpRequest.post(serviceIp + "/api/Ctmicall/GetCusomerServiceRanking")
                .jsonBody(json)
                .header("ExampleSoft_10000000000", userLgnName)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        if (loadingDialog32 != null && loadingDialog32.isShowing()) {
                            loadingDialog32.dismissDialog();
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Only a load-more failure rolls the offset back and marks the adapter's
                        // load-more failed; a first-page failure just stops the spinners.
                        if (startRowNum > 0) {
                            startRowNum -= 5;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String responseString = asyncResult.getValue();
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingDialog32 != null && loadingDialog32.isShowing()) {
                            loadingDialog32.dismissDialog();
                        }
                        BaseResponse response = new Gson().fromJson(responseString, BaseResponse.class);
                        // State 0 means success; data is then a JSON array held as a string and
                        // parsed into rank rows.
                        if (response.getState() == 0) {
                            Object data = response.getData();
                            List<NewServiceRank> list = parseJsonList(((String) data), NewServiceRank.class);
                            // An empty page ends load-more, clears hasMore, and leaves the list as
                            // it was, except that an empty first page clears the list and podium.
                            if (list == null || list.size() == 0) {
                                if (startRowNum == 0) {
                                    clearPodiumSlot(tvGold, ivGold);
                                    clearPodiumSlot(tvAg, ivAg);
                                    clearPodiumSlot(tv_cu, ivCu);
                                    adapter.setNewData(new ArrayList<>());
                                }
                                adapter.loadMoreEnd(true); //结束加载
                                hasMore = false;
                                return;
                            } else {
                                hasMore = true;
                            }
                            // Page zero fills the three podium slots from its first three rows and
                            // replaces the list, rows included. A page with only one or two rows
                            // clears the slots it cannot fill. A W in the sex field picks the girl
                            // icon; any other value picks the man icon.
                            if (startRowNum == 0) {
                                if (list.size() >= 0) {
                                    tvGold.setText(list.get(0).getEmp_name());
                                    if ("W".equals(list.get(0).getEmp_sex())) {
                                        ivGold.setImageResource(R.mipmap.bang_girl);
                                    } else {
                                        ivGold.setImageResource(R.mipmap.bang_man);
                                    }
                                }
                                if (list.size() > 1) {
                                    tvAg.setText(list.get(1).getEmp_name());
                                    if ("W".equals(list.get(1).getEmp_sex())) {
                                        ivAg.setImageResource(R.mipmap.bang_girl);
                                    } else {
                                        ivAg.setImageResource(R.mipmap.bang_man);
                                    }
                                } else {
                                    clearPodiumSlot(tvAg, ivAg);
                                }
                                if (list.size() > 2) {
                                    tv_cu.setText(list.get(2).getEmp_name());
                                    if ("W".equals(list.get(2).getEmp_sex())) {
                                        ivCu.setImageResource(R.mipmap.bang_girl);
                                    } else {
                                        ivCu.setImageResource(R.mipmap.bang_man);
                                    }
                                } else {
                                    clearPodiumSlot(tv_cu, ivCu);
                                }
                                adapter.setNewData(list);
                            } else {
                                // Later pages append to the list and release the adapter's
                                // load-more state.
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-zero state shows the server's message and leaves the list and
                            // offset as they were.
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a fresh picker on each call and places its root view in the overlay, replacing any
     * previous picker. It then slides the overlay into view.
     */
    public void showOrganizeSelector(List<LinkBean> linkBeans) {
        LinkPickerDialog mLinkPicker = new LinkPickerDialog(context);
        mLinkPicker.setCancelText("返回");
        mLinkPicker.setTitle("选择机构");
        mLinkPicker.setConfirmListener(this::onOrganizePicked);
        mLinkPicker.setCancelListener(this::onOrganizeCancel);
        mLinkPicker.setData(linkBeans, null);
        mLinkPicker.setLoop(false);
        mLinkPicker.updateScrollable();
        screenContainer.removeAllViews();
        screenContainer.addView(mLinkPicker.getRootView());
        screenContainer.animate().translationX(0).start();
    }

    /**
     * Only the code and name are used; the district arguments are ignored. The new organisation is
     * sent only when the dialog is confirmed.
     */
    public final void onOrganizePicked(String ctName, String ctCode, String districtCode, String districtName) {
        this.organizeId = ctCode;
        this.organizeName = ctName;
        firstScreenText.setText(ctName);
        setContainerHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onOrganizeCancel() {
        setContainerHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }


    /**
     * These static helpers pass straight through to the given instance's members; the setters
     * return the value just stored.
     */
    public static void reloadRanking(NewServiceDataRankActivity dialog) {
        dialog.resetAndLoad();
    }

    public static int getStartRowNum(NewServiceDataRankActivity dialog) {
        return dialog.startRowNum;
    }

    public static LoadingDialog getLoadingDialog(NewServiceDataRankActivity dialog) {
        return dialog.loadingDialog32;
    }

    public static int setStartRowNum(NewServiceDataRankActivity dialog, int startRowNum) {
        dialog.startRowNum = startRowNum;
        return dialog.startRowNum;
    }

    public static List parseList(NewServiceDataRankActivity dialog, String data, Class clazz) {
        return dialog.parseJsonList(data, clazz);
    }

    public static String getStartDate(NewServiceDataRankActivity dialog) {
        return dialog.startDate;
    }

    public static String setStartDate(NewServiceDataRankActivity dialog, String startDate) {
        dialog.startDate = startDate;
        return dialog.startDate;
    }

    public static String getEndDate(NewServiceDataRankActivity dialog) {
        return dialog.endDate;
    }

    public static String setEndDate(NewServiceDataRankActivity dialog, String endDate) {
        dialog.endDate = endDate;
        return dialog.endDate;
    }

    public static Context getContext(NewServiceDataRankActivity dialog) {
        return dialog.context;
    }

    public static String getOrganizeId(NewServiceDataRankActivity dialog) {
        return dialog.organizeId;
    }

    public static String setOrganizeId(NewServiceDataRankActivity dialog, String organizeId) {
        dialog.organizeId = organizeId;
        return dialog.organizeId;
    }

    public static Context getHostContext(NewServiceDataRankActivity dialog) {
        return dialog.context;
    }

    public static void applyContainerHeight(NewServiceDataRankActivity dialog, int value) {
        dialog.setContainerHeight(value);
    }

    public static void reloadOrganizeList(NewServiceDataRankActivity dialog) {
        dialog.loadOrganizeList();
    }

    public static void openDatePicker(NewServiceDataRankActivity dialog) {
        dialog.showDatePicker();
    }

    /**
     * Resetting hasMore and the offset makes the fetch ask for page zero, so the response takes
     * the first-page path and replaces the podium and list.
     */
    private void resetAndLoad() {
        hasMore = true;
        startRowNum = 0;
        showLoading();
        loadServiceRanking();
    }

}
