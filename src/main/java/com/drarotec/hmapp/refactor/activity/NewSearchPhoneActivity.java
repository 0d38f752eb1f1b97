/*
 * Search screen that queries the server for phone-call customer rows by keyword and shows them in
 * a pull-to-refresh list that loads more rows at its end. A keyboard search stores the keyword and
 * calls reloadData, pull-down calls refreshData and reaching the list end calls onLoadMore. All
 * three paths reach loadData, which sends the query, the page number and a page size of ten. Its
 * response handler replaces the list on page 1 and appends on later pages, and switches the state
 * layout between content, empty and fail. Tapping a row copies it into App's shared base info and
 * opens a customer screen chosen by server version.
 */
package com.drarotec.hmapp.refactor.activity;

import android.text.InputType;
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
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.ModuleType;
import unnamed.ApiResultHandler;
import unnamed.ToastUtils;
import unnamed.ManagerListAdapter;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ClickGuard;
import unnamed.PhoneListAdapter;
import unnamed.HttpRequest3;
import unnamed.ServiceVersionUtils;

/**
 * 新--电话搜索
 */
public class NewSearchPhoneActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    public int mode = 0;
    public ManagerListAdapter adapter = null;
    /**
     * One-based page index sent to the server; refreshData and reloadData reset it to 1 and
     * onLoadMore increments it.
     */
    public int page = 1;

    /**
     * Passed to ApiResultHandler by loadData; true for searches and retry taps, false for
     * pull-down and load-more.
     */
    public boolean isRefreshing = true;
    /**
     * Cleared when a later page comes back empty, after which onLoadMore stops sending requests.
     */
    public boolean hasMore = true;
    /**
     * Last non-empty search text; loadData leaves txt_keyword out of the query while this is
     * empty.
     */
    public String keyword = "";
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_common_search;
    }

    @Override
    public void initView() {
        //设置搜索状态
        setupEditText();
    }

    @Override
    public void initIntentData() {
        //设置下拉上拉加载框架
        bindListeners();
    }

    public void setupEditText() {
        editText.setEnabled(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setFocusable(true);
        //设置可以获取到焦点
        editText.setFocusableInTouchMode(true);
        //获取焦点
        editText.requestFocus();
        //设置输入类型为文本
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        //设置点击虚拟键盘的搜索按钮时，要做的自定义操作
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        //回车键监听
        editText.setOnEditorActionListener(this::onSearchAction);
        //设置状态点击
        customStateLayout.setLayoutClickListener(this::onRetryClick);
    }

    /**
     * Pull-down path: restarts at page 1 with hasMore reset; lv.isLoading set here is cleared
     * again in both response callbacks.
     */
    public void refreshData() {
        isRefreshing = false;
        lv.isLoading = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    public void reloadData() {
        isRefreshing = true;
        page = 1;
        hasMore = true;
        loadData();
    }


    /**
     * Must run before any loadData, since adapter stays null until here and the response handler
     * writes into its list.
     */
    private void bindListeners() {
        adapter = new PhoneListAdapter(1);
        lv.setAdapter(adapter);
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(this::onItemClick);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onRefresh() {
        SwipeRefreshUtil.configure(swipe);
        refreshData();
    }

    private void onLoadMore() {
        // page rises before the check, so after page 3 came back empty a further scroll moves page
        // to 4, shows the toast and only ends the footer loading.
        page++;
        isRefreshing = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickGuard.isFastClick())
            return;
        // The cast relies on the adapter list holding only RowsBean items, which is all loadData
        // adds to it.
        NewPhoneListBean.DataBean.RowsBean item = (NewPhoneListBean.DataBean.RowsBean) adapter.getList().get(position);
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.ctm_name = item.ctm_name;
        baseInfoBean.ctm_code = item.ctm_code;
        baseInfoBean.key = item.ctm_id;
        baseInfoBean.primary_key = item.primary_key;
        baseInfoBean.ctm_sex = item.ctm_sex;
        baseInfoBean.ctm_age = item.ctm_age;
        baseInfoBean.organizeId = item.OrganizeId_Fuc;
        // The older screen below gets only the module type, so it depends on the customer stored
        // here in App.
        App.setBaseInfo(baseInfoBean);
        // Servers at version 300 or later open the newer detail screen, keyed by ctm_id.
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            NewCustomerDetailActivity.launch(context, ModuleType.PHONE_ORDER_TYPE, baseInfoBean.key);
        } else {
            CustomerInfoActivity.launch(context, ModuleType.PHONE_ORDER_TYPE);//电话订单选择跳转
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Fires on search or send actions or an Enter key-down; for example, typing "  138 " and
        // pressing search sets keyword to "138" and reloads from page 1.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            String searchStr = editText.getText().toString().trim();
            // Blank input shows a toast and returns true so the event is consumed; an accepted
            // search returns false.
            if (TextUtils.isEmpty(searchStr)) {
                ToastUtils.show("搜索内容不能为空！");
                return true;
            }
            keyword = searchStr;
            reloadData();
            return false;
        }
        return false;
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            // The query always has reservationSign false, an empty start time and today as end
            // time; page and rows go beside queryData.
            object.put("reservationSign", false);
            if (!TextUtils.isEmpty(keyword)) {
                object.put("txt_keyword", keyword);
            }
            object.put("ctf_time_start", "");
            object.put("ctf_time_end", DateUtils.today());
            params.put("queryData", object);
            params.put("page", page);
            params.put("rows", 10);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the request is still sent with whatever
            // params were added.
            e.printStackTrace();
        }

        // The URL is the configured server address plus the fixed GetAppList path.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Ctmicall/GetAppList")
                .params(params)
                .execute(new ApiResultHandler(isRefreshing) {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // These fields are null-checked because the unbinder sets them to null,
                        // and the callback may run after that.
                        if (customStateLayout != null)
                            customStateLayout.showFail();
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                            lv.isLoading = false;
                        }
                    }

                    @Override
                    public void onFinish(String rsp) {
                        super.onFinish(rsp);
                        // With swipe null, the response is dropped before it is parsed.
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            lv.isLoading = false;
                        } else {
                            return;
                        }
                        NewPhoneListBean newPhoneListBean = JsonUtils.fromJson(rsp, NewPhoneListBean.class);
                        // A null parse result or null data leaves the list and state layout
                        // unchanged, apart from the stopped loading indicators.
                        if (newPhoneListBean != null) {
                            NewPhoneListBean.DataBean data = newPhoneListBean.data;
                            if (data != null) {
                                List<NewPhoneListBean.DataBean.RowsBean> rows = data.rows;
                                customStateLayout.showContent();
                                lv.setVisibility(View.VISIBLE);
                                //如果为第一页,刷新,则清除原有的数据
                                if (page == 1) {
                                    // Page 1 replaces the old rows; when it is empty, showEmpty
                                    // overrides the showContent call above.
                                    adapter.getList().clear();
                                    if (rows == null || rows.size() == 0) {
                                        customStateLayout.showEmpty();
                                    }
                                } else if (rows == null || rows.size() == 0) {
                                    // For example, page 4 with zero rows ends paging until
                                    // refreshData or reloadData sets hasMore back to true.
                                    hasMore = false;
                                }
                                if (rows != null && rows.size() > 0) {
                                    adapter.getList().addAll(rows);
                                }
                                // Runs even for an empty page, so a cleared page 1 is redrawn.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Retry from the state layout repeats the current keyword from page 1 with isRefreshing true.
     */
    private void onRetryClick(View v) {
        reloadData();
    }
}
