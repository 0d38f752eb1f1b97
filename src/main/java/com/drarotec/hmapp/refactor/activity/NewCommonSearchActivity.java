/*
 * Searches customers by keyword on the server and shows the results in a paged list with
 * pull-to-refresh. initView wires the search box and retry click, and initIntentData sets up the
 * adapter and the refresh, load-more, item and cancel listeners. search, refresh and onLoadMore
 * set the shared page, hasMore and isRefresh fields and then call loadCustomers. Its callback
 * replaces the list for page 1 and appends rows for later pages. Tapping a row stores that
 * customer as the app's base info and opens a detail screen chosen by server version.
 */
package com.drarotec.hmapp.refactor.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallConfig;
import unnamed.ApiResultHandler;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.ManagerListAdapter;
import unnamed.ModuleType;
import unnamed.ClickGuard;
import unnamed.CustomerListAdapter;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class NewCommonSearchActivity extends BaseActivity {
    /**
     * Only read in initIntentData; nothing here changes it, so the list is set up while it stays
     * 0.
     */
    public int loadState = 0;
    public ManagerListAdapter adapter = null;
    public int page = 1;
    /**
     * Passed to the ApiResultHandler constructor; search sets it true, while refresh and load-more
     * set it false.
     */
    public boolean isRefresh = true;
    /**
     * Cleared when a page after the first returns no rows; search and refresh set it back to true.
     */
    public boolean hasMore = true;
    /**
     * Holds only non-empty trimmed input, and both search and refresh send it.
     */
    public String keyword = "";

    /**
     * These fields are not private so the binder class in this package can assign and clear them
     * directly.
     */
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.et)
    ClearableEditText editText;

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_common_search;
    }

    @Override
    public void initView() {
        setupSearchInput();
    }

    @Override
    public void initIntentData() {
        if (loadState == 0) {
            setupListView();
        }
    }

    /**
     * Requests one page of 10 rows for the user's organization and keyword, with an empty start
     * date and today as the end date.
     */
    public final void loadCustomers() {
        Map<String, Object> params = new HashMap<>();

        JSONObject queryData = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever params were
        // put before it.
        try {
            queryData.put("organizeId", UserDbHelper.getInstance(context).getEarId());
            queryData.put("keyWord", keyword);
            queryData.put("startCrnDate", "");
            queryData.put("endCrnDate", DateUtils.today());
            params.put("queryData", queryData);
            params.put("page", page);
            params.put("rows", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Customer/GetAppList")
                .params(params)
                .execute(new ApiResultHandler(isRefresh) {

                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        // swipe is null once the binder's unbind has cleared the views, so a late
                        // response skips all view work.
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            lv.isLoading = false;
                        }

                        if (swipe == null)
                            return;
                        NewCustomerListBean customerListBean = JsonUtils.fromJson(data, NewCustomerListBean.class);
                        if (customerListBean != null) {
                            NewCustomerListBean.DataBean dataBean = customerListBean.data;
                            if (dataBean != null) {
                                List<NewCustomerListBean.DataBean.RowsBean> rows = dataBean.rows;
                                customStateLayout.showContent();
                                lv.setVisibility(View.VISIBLE);

                                // Page 1 replaces the list, and an empty first page shows the
                                // empty state. An empty later page, such as page 3 with 0 rows,
                                // sets hasMore false, so the next load-more shows a toast instead
                                // of a request.
                                if (page == 1) {
                                    adapter.getDataList().clear();
                                    if (rows == null || rows.size() == 0)
                                        customStateLayout.showEmpty();
                                } else {
                                    if (rows == null || rows.size() == 0)
                                        hasMore = false;
                                }

                                if (rows != null && rows.size() > 0)
                                    adapter.getDataList().addAll(rows);

                                // Runs for every non-null data block, so clearing on page 1 is
                                // shown even when no rows came back.
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null) {
                            // The fail state's layout click reaches onRetryClick, which repeats
                            // the search.
                            customStateLayout.showFail();
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            lv.isLoading = false;
                        }
                    }
                });
    }

    public final void setupListView() {
        // The adapter must exist before any load, because the response callback reads its data
        // list.
        adapter = new CustomerListAdapter();
        lv.setAdapter(adapter);
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(this::onItemClick);
        // The cancel view just closes this screen.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setupSearchInput() {
        editText.setEnabled(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);
        // A click on the state layout, such as the fail view, runs the search again.
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }
    public final void onRefresh() {
        SwipeRefreshUtil.prepare(swipe);
        refresh();
    }

    public final void onLoadMore() {
        // page is raised before hasMore is checked, so it can pass the last page with no request;
        // search or refresh later resets it to 1.
        page++;
        isRefresh = false;
        if (hasMore)
            loadCustomers();
        else {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        }
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated fast taps are dropped.
        if (ClickGuard.isFastClick())
            return;
        // Positions past the adapter's last item are ignored.
        if (position <= adapter.getCount() - 1) {
            NewCustomerListBean.DataBean.RowsBean bean = (NewCustomerListBean.DataBean.RowsBean) adapter.getDataList().get(position);

            BaseInfoBean baseInfoBean = new BaseInfoBean();
            baseInfoBean.ctm_name = bean.ctm_name;
            baseInfoBean.ctm_code = bean.ctm_code;
            baseInfoBean.key = bean.ctm_primarykey;
            baseInfoBean.ctm_sex = bean.ctm_sex;
            baseInfoBean.organizeId = bean.OrganizeId;
            baseInfoBean.ctm_age = bean.ctm_age;
            // The older screen's launch call passes no customer key, only the module type.
            App.setBaseInfo(baseInfoBean);

            // 根据版本进入不同页面
            if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                // 进入新版客户详情页面
                NewCustomerDetailActivity.launch(context, ModuleType.CUSTOMER_TYPE, baseInfoBean.key);
            } else {
                // 进入老版本详情页面
                CustomerInfoActivity.launch(context, ModuleType.CUSTOMER_TYPE);
            }

        }
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search or send action, or a physical Enter key-down.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
            String inputVal = editText.getText().toString().trim();
            if (TextUtils.isEmpty(inputVal)) {
                ToastUtils.show("搜索内容不能为空！");
                // Empty input is consumed with a toast, and the keyword and list stay unchanged;
                // for example "  abc " becomes keyword "abc" instead.
                return true;
            } else {
                keyword = inputVal;
                search();
            }
        }
        return false;
    }

    public final void onRetryClick(View v) {
        search();
    }

    public void refresh() {
        // Unlike search, this marks the list as loading and passes false to the result handler,
        // but it still sends the current keyword from page 1.
        isRefresh = false;
        lv.isLoading = true;
        page = 1;
        hasMore = true;
        loadCustomers();
    }

    public void search() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        loadCustomers();
    }
}
