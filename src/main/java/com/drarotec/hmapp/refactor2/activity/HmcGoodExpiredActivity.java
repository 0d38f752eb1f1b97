/*
 * Shows a paged, searchable list of expiring-goods reminders fetched from a remote endpoint.
 * initIntentData sets up the list footer, the adapter and the search box, afterInit wires
 * pull-to-refresh and load-more, and initView performs the request itself. initView builds a JSON
 * body from page, keyword and an organization filter read from SpUtils, posts it, and on success
 * replaces the adapter's list on page 1 or appends to it on later pages. Pull-to-refresh, search,
 * retry and date filtering restart at page 1 through refreshData or reloadData, while load-more
 * advances page and calls initView again. On failure, page steps back so the failed page is asked
 * for again.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcGoodExpiredBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.GoodExpiredAdapter;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class HmcGoodExpiredActivity extends BaseActivity {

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
     * page is 1-based and sent as "page". Load-more increments it and onError rolls it back.
     */
    public int page = 1;
    /**
     * This flag is handed to ApiResultHandler on each request. Search, retry and filter set it to
     * true; pull-to-refresh and load-more set it to false.
     */
    public boolean reset = true;
    /**
     * hasMore is cleared when a page after the first returns no items; from then on, load-more
     * shows a toast instead of making a request.
     */
    public boolean hasMore = true;
    public TextView headerView = null;
    public NewAuditFragment.OnFilterPickedListener filterCallback = null;
    public String[] filterKeys = null;
    public String[] filterValues = null;
    public int filterIndex = 0;
    public String sortOrder = "orig";
    /**
     * startDate and endDate preselect the range in DateRangeDialog. initIntentData sets both to
     * today, and applyFilter replaces them.
     */
    public String startDate = "";
    public String endDate = "";
    public String keyword = "";

    public String sortField = "";
    public GoodExpiredAdapter adapter = null;
    public HashMap<String, LinkPickerDialog> dialogCache = new HashMap<>();

    public String searchKey = "";

    private SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            HmcGoodExpiredActivity.this.onRefresh();
        }
    };
    private AdapterView.OnItemClickListener onClickItem = new AdapterView.OnItemClickListener() {
        //列表的点击事件
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        }
    };


    private void onRefresh() {
        SwipeRefreshUtil.beginRefresh(swipe);
        // The loading flag is set before the request; onFinish clears it once the response
        // arrives.
        lv.isLoading = true;
        refreshData();
    }

    private void onLoadMore() {
        swipe.setRefreshing(false);
        // Page advances before hasMore is checked. While more data exists, initView requests the
        // new page with reset false.
        page++;
        reset = false;
        if (hasMore) {
            initView();
        } else {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        }
    }

    private void onEmptyClick(View view) {
        reloadData();
    }
    
    private TextView.OnEditorActionListener onSearch = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The listener accepts the keyboard's search or send action, or an Enter key-down.
            // event may be null, hence the null check, and returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                keyword = editText.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        }
    };

    private void applyFilter(String startDate1, String endDate1) {
        //点击确定 需要做的事情
        this.startDate = startDate1;
        this.endDate = endDate1;
        reloadData();
    }

    public static void start(Activity activity, String mEnterCode) {
        Intent intent = new Intent(activity, HmcGoodExpiredActivity.class);
        intent.putExtra("enterCode", mEnterCode);
        activity.startActivity(intent);
    }

    private void showFilterDialog() {
        // For current year Y, the selectable range runs from January 1 of Y-5 to December 31 of
        // Y+2, with the current startDate and endDate as the preselection.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int startYear = year - 5;
        int endYear = year + 2;
        DateRangeDialog dialog = new DateRangeDialog(context, startYear + "-01-01", endYear + "-12-31", startDate, endDate);
        dialog.setOnDateSelectedListener((startDate1, endDate1) -> applyFilter(startDate1, endDate1));

        dialog.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_good_expired;
    }

    @Override
    public void initView() {

        // The search box is re-read on every request, so load-more and refresh use whatever text
        // is typed now, not only the text last submitted.
        keyword = editText.getText().toString().trim();

        List<HmcFilterParams> filters;
        List<String> oldSpanDates = new ArrayList<>();
        oldSpanDates.add(startDate);
        oldSpanDates.add(endDate);
        Map<String, Object> paramsOutSide = new HashMap<>();
        Map<String, Object> paramsInside = new HashMap<>();
        filters = new ArrayList<>();
        // The request sends a single filter: h_OrganizeId, set to the SpUtils value stored under
        // "KPI_MZ".
        filters.add(new HmcFilterParams("h_OrganizeId", SpUtils.getString(context, "KPI_MZ")));
        paramsInside.put("page", page);
        paramsInside.put("pageSize", 10);
        paramsInside.put("filters", filters);
        paramsInside.put("keyWords", keyword);
        // The body has the shape
        // {"reqData":{"page":n,"pageSize":10,"filters":[{h_OrganizeId}],"keyWords":…}}.
        paramsOutSide.put("reqData", paramsInside);
        String requestStr = new Gson().toJson(paramsOutSide);

        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Remind/GoodExpiredRemind").post()
                .execute(new ApiResultHandler(reset) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // This null check guards against unbind having cleared the bound views
                        // before the response arrived; in that case the loading UI is not touched.
                        if (swipe != null) {
                            lv.finishLoad();
                            lv.isLoading = false;
                            swipe.setRefreshing(false);
                        }
                        // The TypeToken keeps the nested generic type, so Gson can build an
                        // HmcNewBaseRes that wraps an HmcBasePageRes of HmcGoodExpiredBean items.
                        Type type = new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcGoodExpiredBean>>>() {
                        }.getType();
                        HmcNewBaseRes<HmcBasePageRes<HmcGoodExpiredBean>> response = new Gson().fromJson(result, type);

                        if (response != null) {
                            HmcBasePageRes<HmcGoodExpiredBean> response2 = response.data;

                            if (response2 != null) {
                                List<HmcGoodExpiredBean> goodExpiredBeans = response2.pageData;
                                if (goodExpiredBeans != null && customStateLayout != null) {

                                    customStateLayout.showContent();
                                    lv.setVisibility(View.VISIBLE);
                                    // Page 1 clears and refills the list, while later pages append
                                    // to it. An empty later page sets hasMore to false.
                                    if (page == 1) {
                                        adapter.getList().clear();
                                        if (goodExpiredBeans == null || goodExpiredBeans.size() == 0) {
                                            customStateLayout.showEmpty();
                                        }
                                    } else {
                                        if (goodExpiredBeans == null || goodExpiredBeans.size() == 0) {
                                            hasMore = false;
                                        }
                                    }
                                    if (goodExpiredBeans != null && goodExpiredBeans.size() > 0) {
                                        adapter.getList().addAll(goodExpiredBeans);
                                    }
                                    // One notify after the clear and the append lets the list
                                    // redraw once for both changes.
                                    adapter.notifyDataSetChanged();


                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (customStateLayout != null) {
                            customStateLayout.showFail();
                        }
                        // The failed page is rolled back; for example, a failure on page 3 sets
                        // page to 2, so the next load-more requests 3 again. Page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                }, requestStr);
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(onRefresh);
        // Load-more is connected through setInterface as a method reference to onLoadMore.
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(onClickItem);//点击事件
    }


    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);

        tv_title.setText("产品过期提醒");

        // A transparent, non-selectable footer one toolbar-height tall is added to pad the end of
        // the list.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View footerView = new View(context);
        footerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        footerView.setLayoutParams(lp);
        lv.addFooterView(footerView, null, false);


        // onFinish reads adapter.getList(), so the adapter must exist before any response is
        // handled.
        adapter = new GoodExpiredAdapter();
        lv.setAdapter(adapter);

        // Tapping the state layout reloads from page 1 with reset true.
        customStateLayout.setLayoutClickListener(this::onEmptyClick);

        startDate = DateUtils.today();
        endDate = DateUtils.today();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(onSearch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning result code 2 triggers a refresh; any other result is
        // ignored.
        if (requestCode == 1 && resultCode == 2) {
            refreshData();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_fourth, R.id.ll_third})
    public void onViewClicked(View view) {
        // The back button finishes the activity, and ll_fourth opens the date-range dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
        }
    }

    //刷新列表
    public void refreshData() {
        // refreshData and reloadData both restart at page 1 with hasMore true and then call
        // initView; they differ only in the reset value passed to ApiResultHandler.
        reset = false;
        page = 1;
        hasMore = true;
        initView();
    }

    public void reloadData() {
        reset = true;
        page = 1;
        hasMore = true;
        initView();
    }
}
