/*
 * Shows a paged, searchable list of on-credit reminders fetched from a remote API. initIntentData
 * prepares the list, footer, adapter and default date range, and afterInit attaches the
 * pull-refresh, load-more and item listeners. initView posts one page request and fills the
 * adapter in its callbacks, so the adapter must exist before any response arrives. The fields
 * page, refresh and hasMore carry paging state between calls: refreshData and resetAndLoad restart
 * at page 1, onLoadMore advances the page, and onError steps it back. Search text from the
 * keyboard action and a date range from the dialog both trigger a fresh load.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.fragment.NewAuditFragment;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcFilterParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcOnCredit;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.HmcOnCreditAdapter;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.HttpRequest3;

/**
 * 挂账提醒
 */
public class HmcOnCreditActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * page is 1-based. onLoadMore increments it before requesting, and onError decrements it after
     * a failed later page, so a retry asks for the same page again.
     */
    public int page = 1;
    /**
     * Passed to the ApiResultHandler constructor on every request. resetAndLoad sets it true,
     * while refreshData and onLoadMore set it false.
     */
    public boolean refresh = true;
    /**
     * Cleared when a page after the first comes back empty. Only refreshData and resetAndLoad set
     * it true again.
     */
    public boolean hasMore = true;
    public TextView headerView = null;
    public NewAuditFragment.OnFilterPickedListener auditCallback = null;
    public String[] keys = null;
    public String[] values = null;
    public int sortType = 0;
    public String origin = "orig";
    /**
     * Both are set to today in initIntentData and replaced by setDateRange after the dialog.
     */
    public String startDate = "", endDate = "";
    public String searchText = "";
    public String selectedText = "";
    public HmcOnCreditAdapter adapter = null;
    public HashMap<String, LinkPickerDialog> viewCache = new HashMap<>();
    public String extraText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_good_expired;
    }

    /**
     * These ids must match the views the ViewBinder attaches listeners to. Only back and ll_fourth
     * have an action here.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_fourth, R.id.ll_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                break;
            case R.id.ll_second:
                break;
            case R.id.ll_third:
                break;
            case R.id.ll_fourth:
                showDateDialog();
                break;
        }
    }

    /**
     * Every refresh, load-more and search calls this to post a request for the current page of 10
     * rows, filtered by the organisation id stored under "KPI_MZ" and by the search text as keyWords.
     */
    @Override
    public void initView() {
        // The box is re-read on every request, so refresh and load-more also send whatever text is
        // currently typed.
        searchText = editText.getText().toString().trim();
        List<String> dates = new ArrayList<>();
        dates.add(startDate);
        dates.add(endDate);
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<HmcFilterParams> filters = new ArrayList<>();
        // The organisation filter value is read from shared preferences on each call.
        filters.add(new HmcFilterParams("h_OrganizeId", SpUtils.getString(context, "KPI_MZ")));
        reqData.put("page", page);
        reqData.put("pageSize", 10);
        reqData.put("filters", filters);
        reqData.put("keyWords", searchText);
        params.put("reqData", reqData);
        // For example, page 2 with text "abc" serialises to a body like
        // {"reqData":{"page":2,"pageSize":10,"filters":[…],"keyWords":"abc"}}. Key order may vary
        // because the maps are HashMaps.
        String param = new Gson().toJson(params);

        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/OnCreditRemind").post().execute(new ApiResultHandler(refresh) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // swipe is null after the ViewBinder unbinds, so this guards a response that
                // arrives after the views are released.
                if (swipe != null) {
                    lv.finishLoad();
                    // Clears the flag that onSwipeRefresh set.
                    lv.isLoading = false;
                    swipe.setRefreshing(false);
                }
                HmcNewBaseRes<HmcBasePageRes<HmcOnCredit>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcOnCredit>>>() {
                }.getType());
                if (res != null && res.data != null) {
                    HmcBasePageRes<HmcOnCredit> pageRes = res.data;
                    List<HmcOnCredit> onCredits = pageRes.pageData;
                    if (onCredits != null) {
                        customStateLayout.showContent();
                        lv.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list, and an empty first page shows the empty state.
                        // For a later page, an empty result marks the end. For example, with 25
                        // rows, pages 1–3 return 10, 10 and 5, page 4 returns none, hasMore
                        // becomes false, and the next scroll only shows the toast.
                        if (page == 1) {
                            adapter.getData().clear();
                            if (onCredits == null || onCredits.size() == 0) {
                                customStateLayout.showEmpty();
                            }
                        } else if (onCredits == null || onCredits.size() == 0) {
                            //没有更多数据了
                            hasMore = false;
                        }
                        if (onCredits != null && onCredits.size() > 0) {
                            adapter.getData().addAll(onCredits);
                        }
                        // Notified even when nothing was appended, so a cleared page-1 list
                        // redraws empty.
                        adapter.notifyDataSetChanged();
                    }

                }


            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                customStateLayout.showFail();
                // Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                }
            }
        }, param);
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(HmcOnCreditActivity::onItemClick);
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        tv_title.setText("挂账提醒");
        // Adds a transparent, non-selectable footer one toolbar tall, leaving blank space below
        // the last row.
        int actionSize = (int) getResources().getDimension(R.dimen.dp_toolbar);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, actionSize);
        View footer = new View(context);
        footer.setBackgroundColor(getResources().getColor(R.color.transparent));
        footer.setLayoutParams(params);
        // On older Android versions a footer must be added before setAdapter, which is why it
        // comes first.
        lv.addFooterView(footer, null, false);
        adapter = new HmcOnCreditAdapter();
        lv.setAdapter(adapter);
        // Tapping the state layout, for example its failure view, reloads from page 1.
        customStateLayout.setLayoutClickListener(this::onLayoutClick);

        // The default range is today to today.
        startDate = DateUtils.today();
        endDate = DateUtils.today();

        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 reloads; any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 2) {
            refreshData();
        }
    }

    private static void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.beginRefresh(swipe);
        // Set for the duration of a pull refresh and cleared in onFinish.
        lv.isLoading = true;
        refreshData();
    }


    private void onLoadMore() {
        // Stops the pull spinner so that only the load-more indicator shows.
        swipe.setRefreshing(false);
        page++;
        refresh = false;
        // Once hasMore is false, no request is sent; the toast appears and the load indicator is
        // ended.
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * refreshData and resetAndLoad differ only in the refresh flag they pass to the result
     * handler.
     */
    public void refreshData() {
        refresh = false;
        page = 1;
        hasMore = true;
        initView();
    }

    public void resetAndLoad() {
        refresh = true;
        page = 1;
        hasMore = true;
        initView();
    }

    private void onLayoutClick(View view) {
        resetAndLoad();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search or send IME actions, or a hardware Enter key-down. Anything else
        // returns false so the default editor handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_SEND &&
                (event == null || event.getAction() != KeyEvent.ACTION_DOWN || KeyEvent.KEYCODE_ENTER != event.getKeyCode())) {
            return false;
        }
        searchText = editText.getText().toString().trim();
        resetAndLoad();
        return true;
    }

    private void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        resetAndLoad();
    }

    /**
     * Starts this screen with enterCode attached as an intent extra.
     */
    public static void launch(Activity activity, String enterCode) {
        Intent intent = new Intent(activity, HmcOnCreditActivity.class);
        intent.putExtra("enterCode", enterCode);
        activity.startActivity(intent);
    }

    private void showDateDialog() {
        // For current year Y, the dialog allows dates from 1 January of Y−5 to 31 December of Y+2,
        // preselecting the stored range.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String minDate = (year - 5) + "-01-01";
        String maxDate = (year + 2) + "-12-31";
        DateRangeDialog dialog = new DateRangeDialog(context, minDate, maxDate, startDate, endDate);
        // Choosing a range stores both dates and reloads from page 1 through setDateRange.
        dialog.setOnDateSelectedListener(this::setDateRange);
        dialog.show();
    }
}
