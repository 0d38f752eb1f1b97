/*
 * Lists stock-shortage reminders page by page from the server in a pull-to-refresh list with a
 * search box. initIntentData() sets up the list footer, adapter, retry tap, keyboard search and
 * default dates. afterInit() hooks pull-to-refresh and load-more. initView() posts one page
 * request and merges the result into the adapter. State shared between these paths decides which
 * page is asked for and whether results replace or extend the list: page, hasMore and isNewQuery.
 * search() and refresh() both reset to page 1, while onLoadMore() steps forward and onError()
 * steps back.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.drarotec.hmapp.refactor2.bean.response.HmcStockLess;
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
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.StockLessAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 库存不足提醒
 */
public class HmcStockLessActivity extends BaseActivity {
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
     * One-based page number sent with each request. It is reset to 1 by search() and refresh(),
     * raised by onLoadMore(), and lowered again by onError() when above 1.
     */
    public int page = 1;
    /**
     * Passed to the ApiResultHandler constructor for each request. search() sets it true;
     * refresh() and onLoadMore() set it false.
     */
    public boolean isNewQuery = true;
    /**
     * Cleared when a page after the first comes back empty. While false, onLoadMore() shows a
     * toast instead of requesting. search() and refresh() set it back to true.
     */
    public boolean hasMore = true;

    public TextView headerTitle = null;

    public NewAuditFragment.OnFilterPickedListener pickerCallback = null;

    /**
     * Parallel arrays filled by the ll_first tab, so the entry at index i in columnNames pairs
     * with the value at index i in columnValues.
     */
    public String[] columnNames = null;
    public String[] columnValues = null;

    public int filterIndex = 0;

    public String sourceType = "orig";

    /**
     * Both start as today in initIntentData(). The date-range picker replaces them and uses them
     * as its initial selection.
     */
    public String startDate = "";
    public String endDate = "";

    public String searchKeyword = "";

    public String filterLabel = "";

    public StockLessAdapter adapter = null;


    public HashMap<String, LinkPickerDialog> viewCache = new HashMap<>();



    public String placeholder = "";



    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_good_expired;
    }

    @Override
    public void initView() {
        // Runs one page request and is re-run by search(), refresh() and onLoadMore(). Body sent:
        // {"reqData":{"page":n,"pageSize":10,"filters":[h_OrganizeId filter],"keyWords":…}}.
        searchKeyword = editText.getText().toString().trim();

        List<String> selectedDates = new ArrayList<>();
        selectedDates.add(this.startDate);
        selectedDates.add(endDate);

        Map<String, Object> reqData = new HashMap<>();

        Map<String, Object> req = new HashMap<>();

        List<HmcFilterParams> filters = new ArrayList<>();
        // The single filter restricts results to the organisation id stored in SpUtils under
        // "KPI_MZ".
        filters.add(new HmcFilterParams("h_OrganizeId", SpUtils.getString(context, "KPI_MZ")));

        req.put("page", page);
        req.put("pageSize", 10);
        req.put("filters", filters);
        req.put("keyWords", searchKeyword);
        reqData.put("reqData", req);
        String json = new Gson().toJson(reqData);

        // The Gson-built json string is sent as the POST body through executeJson's second
        // argument.
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/StockLessRemind").post().executeJson(new ApiResultHandler(isNewQuery) {


            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // unbind() in the view binder sets swipe and lv to null, so this check skips
                // touching views once they are cleared.
                if (swipe != null) {
                    lv.finishLoad();
                    // Matches onRefresh(), which sets isLoading to true before refresh().
                    lv.isLoading = false;
                    swipe.setRefreshing(false);
                }

                HmcNewBaseRes<HmcBasePageRes<HmcStockLess>> base = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcStockLess>>>() {
                }.getType());

                // Any missing layer (body, data or pageData) returns early. The list and state
                // layout then keep what they showed before.
                if (base == null) return;

                HmcBasePageRes<HmcStockLess> content = base.data;
                if (content == null) return;
                List<HmcStockLess> pageData = content.pageData;
                if (pageData == null) return;

                customStateLayout.showContent();

                lv.setVisibility(View.VISIBLE);

                // Page 1 replaces the list: old rows are cleared first, and an empty page switches
                // the state layout to its empty view.
                if (getPage(HmcStockLessActivity.this) == 1) {
                    getAdapter(HmcStockLessActivity.this).getData().clear();
                    if (pageData == null || pageData.size() == 0) {
                        customStateLayout.showEmpty();
                    }
                } else {
                    // An empty page after the first marks the end. For example, if page 3 returns
                    // no rows, hasMore becomes false and the next scroll to the bottom only shows
                    // the toast.
                    if (pageData == null || pageData.size() == 0) {
                        setHasMore(HmcStockLessActivity.this, false);
                    }
                }

                if (pageData != null && pageData.size() > 0) {
                    getAdapter(HmcStockLessActivity.this).getData().addAll(pageData);
                }

                // Runs after either the clear or the append, so the list redraws in both cases.
                getAdapter(HmcStockLessActivity.this).notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);


                customStateLayout.showFail();

                // Undoes the increment from onLoadMore(). If page 3 fails, page goes back to 2,
                // and the next load-more asks for page 3 again; page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }

                if (swipe != null) {
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                }

            }
        }, json);
    }

    @Override
    public void afterInit() {

        swipe.setOnRefreshListener(this::onRefresh);

        lv.setInterface(this::onLoadMore);
        // Item clicks go to onItemClick(), which has an empty body, so tapping a row does nothing.
        lv.setOnItemClickListener(HmcStockLessActivity::onItemClick);
    }

    private static void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

    }

    /**
     * The pull spinner is turned off so only the list's own loading footer shows while the next
     * page loads.
     */
    private void onLoadMore() {
        swipe.setRefreshing(false);
        page++;
        isNewQuery = false;

        // page has already been raised before this check, and search() or refresh() later reset it
        // to 1.
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    private void onRefresh() {

        // Shows the pull spinner and marks the list as loading; the finished request clears both.
        SwipeRefreshUtil.startRefresh(swipe);

        lv.isLoading = true;

        refresh();
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);

        tv_title.setText("库存不足提醒");

        // Adds a transparent footer as tall as dp_toolbar. Because it is added with isSelectable
        // false, it gives blank space below the last row that cannot be clicked.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(params);
        lv.addFooterView(view, null, false);


        adapter = new StockLessAdapter();
        lv.setAdapter(adapter);

        // Tapping the state layout, for example on the fail view after onError(), reruns search()
        // from page 1.
        customStateLayout.setLayoutClickListener(this::onRetryClicked);


        startDate = DateUtils.today();
        endDate = DateUtils.today();

        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onSearchAction);
    }

    private void onRetryClicked(View view) {
        search();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search or send action, or a hardware Enter key-down. Returning true
        // consumes the event; any other action is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {

            searchKeyword = editText.getText().toString().trim();

            search();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 reloads from page 1; every other result is
        // ignored.
        if (requestCode == 1 && resultCode == 2) {
            refresh();
        }
    }


    @OnClick({R.id.ll_first, R.id.iv_back, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View v) {
        // ll_second and ll_third fall through to default and do nothing. ll_first only fills
        // columnNames, columnValues and filterLabel.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // filterLabel and the two arrays are stored here, but nothing in this class reads
            // them.
            case R.id.ll_first:


                columnNames = new String[]{"姓名", "卡号", "已同意", "已拒绝"};
                columnValues = new String[]{"-1", "0", "1", "2"};

                filterLabel = "审核状态";

                break;
            case R.id.ll_fourth:

                showDatePicker();
                break;
            default:
                break;
        }

    }

    /**
     * search() and refresh() differ only in the isNewQuery value they pass to the request handler.
     */
    public void search() {
        isNewQuery = true;
        page = 1;
        hasMore = true;
        initView();
    }

    public void refresh() {
        isNewQuery = false;
        page = 1;
        hasMore = true;
        initView();
    }

    /**
     * The selectable range runs from 1 January five years before the current year to 31 December
     * two years after it. The locals shadow the fields, which are passed separately as the current
     * selection.
     */
    private void showDatePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        String startDate = (currentYear - 5) + "-01-01";

        String endDate = (currentYear + 2) + "-12-31";

        DateRangeDialog rangeDialog = new DateRangeDialog(context, startDate, endDate, this.startDate, this.endDate);
        rangeDialog.setOnRangeSelectedListener(this::onDateRangeSelected);
        rangeDialog.show();
    }

    /**
     * A chosen range replaces both dates and restarts from page 1 through search().
     */
    private void onDateRangeSelected(String start, String end) {

        startDate = start;
        endDate = end;

        search();
    }

    /**
     * These static accessors let the anonymous request handler in initView() read and set the
     * activity's fields.
     */
    public static int getPage(HmcStockLessActivity activity) {
        return activity.page;
    }

    public static StockLessAdapter getAdapter(HmcStockLessActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setHasMore(HmcStockLessActivity activity, boolean hasMore) {
        return activity.hasMore = hasMore;
    }

    /**
     * Puts the code under the "enterCode" extra; nothing in this class reads it back.
     */
    public static void start(Activity activity, String enterCode) {
        Intent intent = new Intent(activity, HmcStockLessActivity.class);
        intent.putExtra("enterCode", enterCode);
        activity.startActivity(intent);
    }
}
