/*
 * Shows a paged, pull-to-refresh list of sign records fetched from the server and lets the user
 * filter it by sign state, department, date range and search keyword. Every filter change,
 * refresh, search, event or load-more request updates shared fields (ifSign, departId, startDate,
 * endDate, keyWord, pageIndex) and then calls loadSignConsume. That method builds the query from
 * those fields and either replaces or appends adapter data, depending on loadingMore. The
 * department picker is fed by a tree built from a separate GET request, and the filter dialog
 * slides a date-range picker in and out of a frame inside it.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.SignConsumeAdapter;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewSignConsume;
import com.drarotec.hmapp.refactor.bean.QueryOperationParam;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

/**
 * 签消-签消页面
 */
public class DeductionActivity extends BaseActivity {

    @BindView(R.id.tv_first)
    TextView tvState;
    @BindView(R.id.tv_second)
    TextView tvDepart;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    public List<Mz.DataBean> dataList = new ArrayList<>();
    public SignConsumeAdapter signAdapter;
    public List<NewSignConsume.DataBean> signConsumeList = new ArrayList<>();
    public LoadingDialog loadingDialog5;

    public View emptyView;
    /**
     * Value sent as the IfSign URL parameter: "true", "false", or empty for all states. It starts
     * as "false" to match the preselected unsigned entry in the state picker.
     */
    public String ifSign = "false";
    public String stateText = "未签名";
    public String keyWord = "";
    /**
     * One-based page number. It is reset to 1 for every new query and is incremented only by
     * load-more.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public QueryOperationParam queryParam = new QueryOperationParam();
    public Dialog screenDialog;
    public View screenView;
    public FrameLayout screenFrame;
    public LinearLayout llContent;
    public String organizeId;
    public TextView tvFirstName;
    public TextView tvScreenFirst;
    public TextView tvScreenSecond;
    public String startDate;
    public String endDate;

    public LinkPickerDialog departPopup;
    public LinkPickerDialog stateFilterPopup;
    /**
     * Department tree for the picker. Level-two lists are keyed by the parent's index in
     * levelOneLinks, and level-three lists are keyed by the parent's level-two value string.
     */
    public List<LinkBean> levelOneLinks = new ArrayList<>();
    public Map<Integer, List<LinkBean>> levelTwoLinks = new HashMap<>();
    public Map<String, List<LinkBean>> levelThreeLinks = new HashMap<>();

    /**
     * Level-three department code chosen in the picker. It is null until a pick is made and is
     * sent as departmentId.
     */
    public String departId;
    /**
     * True while a load-more request is outstanding. It decides whether a response is appended or
     * replaces the list, and whether a failure rolls pageIndex back.
     */
    public boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deduction;
    }


    @Override
    public void initView() {

        // Loads the first page using the default filters.
        loadSignConsume();
    }


    /**
     * Sets up refresh and the event subscription, sets the date range to today, reads the organize
     * id from stored preferences, and builds the adapter with its item-click, load-more, refresh
     * and search handlers. The response callbacks of loadSignConsume use the signAdapter and swipe
     * prepared here.
     */
    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        EventBusHelper.registerSafely(this);
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        organizeId = SpUtils.getString(context, "KPI_MZ");
        signAdapter = new SignConsumeAdapter(signConsumeList);
        signAdapter.setEmptyView(emptyView);
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen, passing the record id under the "keyWord" extra along
                // with its signed flag.
                NewSignConsume.DataBean signItem = (NewSignConsume.DataBean) adapter.getItem(position);
                Intent intent = new Intent(context, SignDetailActivity.class);
                intent.putExtra("keyWord", signItem.getId());
                intent.putExtra("isSigned", signItem.isIfSign());
                startActivity(intent);
            }
        });
        signAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent, and a failure undoes this. For
                // example, a failed request for page 3 returns pageIndex to 2.
                pageIndex++;
                loadingMore = true;
                loadSignConsume();
            }
        }, rvList);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current filters. The spinner is stopped
                // in both response callbacks.
                pageIndex = 1;
                loadSignConsume();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query, using the box's current text as the
                // keyword. Returning true consumes every editor action, so other actions do
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etSearch.getEditableText().toString();
                    pageIndex = 1;
                    loadSignConsume();
                }
                return true;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(signAdapter);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    /**
     * Only messages with code 200 trigger a reload from page 1. The subscription is registered in
     * initIntentData and removed in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg.getCode() == 200) {
            pageIndex = 1;
            loadSignConsume();
        }
    }

    /**
     * Builds a two-layer JSON body. The filter map is serialized to a string and stored as
     * queryData, then the whole paging object (newest first by pid_fdatetime, pageSize rows of
     * page pageIndex) is serialized again.
     */
    private void loadSignConsume() {
        Map<String, String> map = new HashMap<>();
        map.put("startDate", startDate);
        // Appending the end-of-day time makes the end date inclusive, so records from any time on
        // that day still match.
        map.put("endDate", endDate + " 23:59:59");
        map.put("OrganizeId", organizeId);
        map.put("departmentId", departId);
        map.put("keyWord", keyWord);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        queryParam.setQueryData(json);
        queryParam.setSord("desc");
        queryParam.setSidx("pid_fdatetime");
        queryParam.setPage(pageIndex);
        queryParam.setRows(pageSize);
        String queryJson = new Gson().toJson(queryParam);
        // The sign-state filter travels in the URL rather than the body, and the user token is
        // sent in a request header.
        HttpRequest.post(CallConfig.getServerIp(context) + "/api/ctmpay/GetDecuctProjectList?IfSign=" + ifSign)
                .upJson(queryJson)
                .headers("AppHeader_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        // On failure, only a load-more request is rolled back. A normal load or
                        // refresh leaves the existing list untouched and just clears the spinners.
                        if (loadingMore) {
                            loadingMore = false;
                            pageIndex--;
                            signAdapter.loadMoreFail();
                        }
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                            loadingDialog5.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
                            loadingDialog5.dismissDialog();
                        }
                        String json = asyncResult.getValue();
                        Gson gson = new Gson();
                        NewSignConsume newSignConsume = gson.fromJson(json, NewSignConsume.class);
                        // State 0 is treated as success. Any other state is passed to handleError
                        // with the server message and the state code as text.
                        if (newSignConsume.getState() == 0) {
                            List<NewSignConsume.DataBean> data = newSignConsume.getData();
                            // Load-more appends a non-empty page and allows further loading, while
                            // an empty or null page ends loading more. Any other load, such as one
                            // after a filter change, replaces the whole list.
                            if (loadingMore) {
                                loadingMore = false;
                                if (data != null && data.size() > 0) {
                                    signAdapter.addData(data);
                                    signAdapter.loadMoreComplete();
                                } else {
                                    signAdapter.loadMoreEnd(true);
                                }
                            } else {
                                signAdapter.setNewData(data);
                            }

                        } else {
                            if (loadingMore) {
                                loadingMore = false;
                                pageIndex--;
                                signAdapter.loadMoreFail();
                            }
                            handleError(newSignConsume.getMessage(), newSignConsume.getState() + "", DeductionActivity.this);
                        }
                    }


                });


    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The binder wires all four ids to this one handler.
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                showStateFilter();
                break;
            case R.id.ll_second:
                //科室
                if (levelOneLinks.size() == 0) {
                    loadDepartments("/api/DepartmentInfo/GetSelectList");
                } else {
                    showDepartPicker();
                }

                break;
            case R.id.ll_filter:
                showScreenDialog();
                break;
        }
    }

    /**
     * Resizes the dialog's sliding frame while keeping it full width. It is called with
     * wrap-content while the date picker is showing and with llContent's height otherwise.
     */
    private void applyScreenHeight(int height) {
        ViewGroup.LayoutParams params = screenFrame.getLayoutParams();
        params.height = height;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        screenFrame.setLayoutParams(params);
    }

    /**
     * Launches this screen with the given value stored in the "enterCode" extra.
     */
    public static void start(Activity activity, String pid) {
        Intent intent = new Intent(activity, DeductionActivity.class);
        intent.putExtra("enterCode", pid);
        activity.startActivity(intent);
    }

    /**
     * Builds the bottom-anchored, full-screen-width filter dialog once and reuses it afterwards.
     * Each call resets the labels from the current dates, parks the frame off-screen to the right
     * by one screen width, and re-attaches the listeners before showing.
     */
    public void showScreenDialog() {
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenFrame = screenView.findViewById(R.id.fly);
            llContent = screenView.findViewById(R.id.ll_content);
            tvFirstName = screenView.findViewById(R.id.tv_first_name);
            tvScreenFirst = screenView.findViewById(R.id.tv_screen_first);
            tvScreenSecond = screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim); //设置窗口弹出动画
            window.setBackgroundDrawableResource(R.color.transparent);  //设置窗口背景
            WindowManager.LayoutParams layoutParams = window.getAttributes();    //设置窗口宽度为充满全屏
            layoutParams.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(layoutParams);
        }

        tvScreenFirst.setVisibility(View.GONE);
        tvFirstName.setText("");
        tvScreenSecond.setText(startDate + "至" + endDate);
        screenFrame.setTranslationX(DisplayUtils2.getScreenWidth(context));
        screenDialog.setOnShowListener(dialog -> onScreenShow(dialog));
        screenDialog.setOnDismissListener(dialog -> onScreenDismiss(dialog));
        screenDialog.show();
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only rewrites the dates, the organize id (taken from the user record) and
                // the labels. Nothing is reloaded until confirm is pressed.
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                organizeId = UserDbHelper.getInstance(context).getEarId();
                tvScreenFirst.setText("全部");
                tvScreenSecond.setText(startDate + "至" + endDate);

            }
        });
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog and reloads page 1 with whatever dates and organize id
                // are currently set.
                screenDialog.dismiss();
                pageIndex = 1;
                loadSignConsume();
            }
        });
        //营业日期
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDatePicker();
            }
        });
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenDialog.dismiss();
            }
        });
    }

    /**
     * Restores the normal filter icon and returns the frame to the content height, replacing any
     * wrap-content height left from the date picker.
     */
    private void onScreenDismiss(DialogInterface dialog) {
        iv_filter.setImageResource(R.mipmap.icon_screen);
        applyScreenHeight(llContent.getHeight());
    }

    public final void onScreenShow(DialogInterface dialog) {
        iv_filter.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * Creates a fresh range picker each time, bounded from the fixed start up to December 31 two
     * years after the current year and preset to startDate and endDate. It then replaces the
     * frame's children and slides the frame in from the right by animating translationX to 0.
     */
    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DoubleDateSelectView rangePicker = new DoubleDateSelectView(context, "2000-01-01", (year + 2) + "-12-31", startDate, endDate);
        rangePicker.setOnDateSelectListener((start, end) -> onDatePicked(start, end));
        rangePicker.setOnSelectCancelListener(() -> onDatePickerCancel());
        screenFrame.removeAllViews();
        screenFrame.addView(rangePicker.getView());
        screenFrame.animate().translationX(0).start();
    }

    /**
     * Stores the chosen range without reloading; the list refreshes only when confirm is pressed.
     * The frame then shrinks back and slides out by one screen width.
     */
    public final void onDatePicked(String start, String end) {
        startDate = start;
        endDate = end;
        String dateText = start + "  至  " + end;
        tvScreenSecond.setText(dateText);
        applyScreenHeight(llContent.getHeight());
        screenFrame.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onDatePickerCancel() {

        // Cancel keeps the previous dates and only hides the picker frame the same way a pick
        // does.
        applyScreenHeight(llContent.getHeight());
        screenFrame.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * 简易数据列表加载，接口返回同源Json结构
     */
    public void loadDepartments(String url) {

        // Fetches the department list with a GET request. A null or empty result shows a toast and
        // leaves the cached tree unchanged; otherwise the tree is rebuilt from the result.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + url)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMultiLevelBean data = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                        if (data == null || data.data == null || data.data.size() <= 0) {
                            ToastUtils.show("暂无数据");
                            return;
                        }

                        List<BaseLevelBean> levelOneList = data.data;
                        buildDepartTree(levelOneList);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Converts the three-level response into the picker collections, clearing all three first so a
     * rebuild never mixes in old entries. Example: a level-one item at index 0 with children A
     * (value "a", two children) and B (no children) yields one levelOneLinks entry, levelTwoLinks
     * {0: [A, B]} and levelThreeLinks {"a": [two links]}.
     */
    public void buildDepartTree(List<BaseLevelBean> levelOneList) {

        levelOneLinks.clear();
        levelTwoLinks.clear();
        levelThreeLinks.clear();
        if (levelOneList == null || levelOneList.size() <= 0) {
            return;
        }
        //一级科室
        for (int z = 0; z < levelOneList.size(); z++) {
            BaseLevelBean bean = levelOneList.get(z);
            levelOneLinks.add(LinkBuilder.createLink(bean.text, bean.value));
            //二级科室
            List<BaseLevelBean> levelTwoList = bean.list;
            // A level-one item with no children gets no levelTwoLinks entry, so the map's keys can
            // skip indexes.
            if (levelTwoList == null || levelTwoList.size() <= 0) {
                continue;
            }
            List<LinkBean> levelTwos = new ArrayList<>();
            for (int p = 0; p < levelTwoList.size(); p++) {
                BaseLevelBean child1 = levelTwoList.get(p);
                levelTwos.add(LinkBuilder.createLink(child1.text, child1.value));
                //三级科室
                List<BaseLevelBean> levelThreeList = child1.list;
                // A level-two item with no children stays in levelTwos but gets no levelThreeLinks
                // key.
                if (levelThreeList == null || levelThreeList.size() <= 0) {

                    continue;
                }
                List<LinkBean> levelThrees = new ArrayList<>();
                for (int c = 0; c < levelThreeList.size(); c++) {
                    BaseLevelBean levelThreeOne = levelThreeList.get(c);
                    levelThrees.add(LinkBuilder.createLink(levelThreeOne.text, levelThreeOne.value));
                }
                levelThreeLinks.put(child1.value, levelThrees);
            }
            levelTwoLinks.put(z, levelTwos);
        }
    }

    /**
     * The picker is created and bound to the three collections only on first use; later calls just
     * show it.
     */
    public void showDepartPicker() {
        if (departPopup == null) {
            departPopup = new LinkPickerDialog(context);
            departPopup.clearLists();
            departPopup.bindThreeLevel(levelOneLinks, levelTwoLinks, levelThreeLinks, null);
            departPopup.setLoop(false);
            departPopup.setTitle("选择科室");
            departPopup.setPickedFullListener((oneName, oneCode, twoName, twoCode, threeName, threeCode) -> onDepartPicked(oneName, oneCode, twoName, twoCode, threeName, threeCode));

        }

        departPopup.show();
    }

    public final void onDepartPicked(String oneName, String oneCode, String twoName, String twoCode, String threeName, String threeCode) {
        // Only the level-three code and name are used; the level-one and level-two picks are
        // ignored.
        departId = threeCode;
        tvDepart.setText(threeName);
        pageIndex = 1;
        loadSignConsume();
    }

    /**
     * The state picker is built once with three fixed choices coded 0, 1 and 2. The unsigned entry
     * is flagged as the default, which matches the initial values of ifSign and stateText.
     */
    private void showStateFilter() {
        if (stateFilterPopup == null) {
            stateFilterPopup = new LinkPickerDialog(this);
            List<LinkBean> stateLinks = new ArrayList<>();
            LinkBean all = new LinkBean("全部", "0", false);
            LinkBean hasSigned = new LinkBean("已签名", "1", false);
            LinkBean unSigned = new LinkBean("未签名", "2", true);
            stateLinks.add(all);
            stateLinks.add(hasSigned);
            stateLinks.add(unSigned);
            stateFilterPopup.setTitle("签名状态");
            stateFilterPopup.bindTwoLevelFirstDefault(stateLinks, null);
            stateFilterPopup.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String oneName, String oneCode, String twoName, String twoCode) {
                    // Maps the picked code to the IfSign value: 0 gives an empty string (all
                    // states), 1 gives "true", and any other code gives "false".
                    stateText = oneName;
                    tvState.setText(oneName);
                    //签名：true，未签名：false
                    if ("0".equals(oneCode)) {
                        //全部
                        ifSign = "";
                    } else if ("1".equals(oneCode)) {
                        //true
                        ifSign = "true";
                    } else {
                        //false
                        ifSign = "false";
                    }

                    // A new sign-state filter always restarts from page 1.
                    pageIndex = 1;
                    loadSignConsume();
                }
            });
        }
        stateFilterPopup.show();
    }
}
