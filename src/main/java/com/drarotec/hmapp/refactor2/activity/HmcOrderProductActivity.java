/*
 * Lets the user pick entries from one customer's paged, searchable order list and hands the picks
 * back to the caller. initView builds the adapter and fires the first loadOrders. A keyboard
 * search resets page to 1 and reloads, while the adapter's load-more hook calls onLoadMore, which
 * advances page and sets loadingMore. loadOrders posts the customer id, page and name filter, and
 * its callback replaces the list, or appends to it while loadingMore is set; failLoadMore rolls
 * page back after a failed load-more. Taps toggle entries in selectedProjects, and the finish view
 * returns them as the activity result.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor2.HmcOrderProductAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderProductRes;
import com.drarotec.hmapp.ui.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.ToastUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class HmcOrderProductActivity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger(HmcOrderProductActivity.class);
    @BindView(R.id.rv)
    RecyclerView rvProject;
    @BindView(R.id.et_name)
    ClearableEditText etName;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;
    private String customerId;
    //当前页码
    private int page = 1;
    //流水名称
    private String productName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    HmcOrderProductAdapter adapter;
    /**
     * True only while a load-more request is in flight; it makes the response handler append
     * instead of replace, and it lets failLoadMore undo the page advance.
     */
    private boolean loadingMore = false;
    private int pageSize = 5;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_order_product;
    }

    @Override
    public void initView() {
        customerId = getIntent().getStringExtra("customerId");
        View emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        // The adapter gets productList, which is declared further down; field initializers run
        // before any method, so the list already exists here.
        adapter = new HmcOrderProductAdapter(productList);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onProjectClick(adapter, view, position);
        });
        // The adapter calls onLoadMore when the list nears its end, which is what drives paging
        // past page 1.
        adapter.setOnLoadMoreListener(this::onLoadMore, rvProject);
        //布局
        rvProject.setLayoutManager(new LinearLayoutManager(context));
        rvProject.setAdapter(adapter);
        //初始化数据
        loadOrders();
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipeRefreshLayout);
        // Pull-to-refresh is switched off, so reloads happen only through search or load-more.
        swipeRefreshLayout.setEnabled(false);
        etName.setOnEditorActionListener(this::onEditorAction);

    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search text becomes the filter kept for later pages, and paging restarts at 1 so
            // the reply replaces the list.
            productName = etName.getEditableText().toString();
            page = 1;
            loadOrders();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    //接口取数据
    private void loadOrders() {
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("customerId", customerId);
        reqData.put("page", page);
        reqData.put("pageSize",pageSize);
        reqData.put("productName",productName);
        reqData.put("status","");
        // The query is nested under reqData. Gson leaves out null values by default, so before any
        // search productName is absent from the JSON, while an empty search sends an empty string.
        requestMap.put("reqData",reqData);

        Gson gson = new Gson();
        String json = gson.toJson(requestMap);

        HttpRequest3.with(context).url("/HmcCloud.Customer.Api/Consumption/GetCustomerOrderList")
                .defaultHeaders().postJson(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcNewBaseRes<HmcOrderProductRes> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcOrderProductRes>>() {
                }.getType());
                if (res != null) {
                    // Only a statusCode of exactly Success is read as data; any other code shows
                    // the server message and undoes a pending load-more.
                    if ("Success".equals(res.statusCode)) {
                        if (res.data != null && res.data.pageDetail != null && res.data.pageDetail.pageData != null) {
                            List<HmcOrderProductRes.PageDetail.PageData> pageData = res.data.pageDetail.pageData;
                            // totalPages is taken only from the first page's reply, and onLoadMore
                            // compares later pages against that count.
                            if (page == 1) {
                               //获取总页数
                                totalPages = res.data.pageDetail.totalPages;
                            }
                            if (pageData != null) {
                                // During load-more an empty page marks the end of the list. A
                                // fresh load instead calls setNewData, which replaces all earlier
                                // rows even when the page is empty.
                                if (loadingMore) {
                                    loadingMore = false;
                                    if (pageData.size() > 0) {
                                        adapter.addData(pageData);
                                        adapter.loadMoreComplete();
                                    } else {
                                        //没有更多数据了
                                        adapter.loadMoreEnd(true);
                                    }
                                } else {
                                    adapter.setNewData(pageData);
                                }
                            } else {
                                adapter.loadMoreEnd(true);
                                ToastUtils.show("没有再多数据");
                            }
                        }

                    } else {
                        failLoadMore();
                        ToastUtils.show(res.message);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Network or parse failures go through the same rollback as a non-success reply.
                failLoadMore();
            }
        }, json);
    }


    /**
     * 选择项目
     */
    private void onProjectClick(BaseQuickAdapter adapter, View view, int position) {
        HmcOrderProductRes.PageDetail.PageData data = (HmcOrderProductRes.PageDetail.PageData) adapter.getItem(position);
        String h_Id = data.h_Id;
        // isSelect is worked out before the list changes: it is true when the id was not yet
        // selected, so the row gets checked as it is added.
        boolean isSelect = indexOfProject(h_Id) < 0;
        String name = data.productname;
        // Example: with two entries selected, tapping a new row adds it and shows 已 选 3 项; tapping
        // one of the two removes it and shows 已 选 1 项.
        int count = countSelected();
        int k = indexOfProject(h_Id);
        if (k > -1) {
            selectedProjects.remove(k);
            count--;
        } else {
            selectedProjects.add(new NewSelectProject(true, name, h_Id));
            count++;
        }
        tv_select_number.setText("已 选 " + count + " 项");
        this.adapter.setItemChecked(position, isSelect);
    }

    //流水对应的流水id
    private HashMap<String,String> projectIdMap = new HashMap<>();
    //显示的数据
    private  List<HmcOrderProductRes.PageDetail.PageData> productList = new ArrayList<>();
    //選中流水列表
    private ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();
    //总页数
    int totalPages = 0;

    //加载更多
    private void onLoadMore() {
        // With totalPages 3 and page 3, no request is made and loading ends. Otherwise page is
        // advanced before the request, and failLoadMore rolls it back if the request fails.
        if (page == totalPages) {
           adapter.loadMoreEnd();
        }else{
            page=page+1;
            loadingMore = true;
            loadOrders();
        }
    }

    //加载更多失败
    private void failLoadMore() {
        // Does nothing after a fresh or search load. Only a failed load-more moves page back, for
        // example from 4 to 3, so a retry asks for the same page again.
        if (loadingMore) {
            loadingMore = false;
            page = page - 1;
            adapter.loadMoreFail();
        }
    }

    private int countSelected() {
        int count = 0;
        for (int i = 0; i < selectedProjects.size(); i++) {
            // Counts only entries whose select flag is set; onProjectClick adds each entry with
            // that flag true.
            if (selectedProjects.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    //查项目是否已选择
    private int indexOfProject(String id) {
        // Matching uses id.equals, so id must not be null; the result is the first matching index,
        // or -1 when there is none.
        if (selectedProjects == null) return -1;
        int k = -1;
        for (int i = 0; i < selectedProjects.size(); i++) {
            if (id.equals(selectedProjects.get(i).getId())) {
                k = i;
                break;
            }
        }
        return k;
    }


    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent();
                // The whole selection list goes back to the caller under data.
                intent.putExtra("data", selectedProjects);
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < selectedProjects.size(); i++) {
                    NewSelectProject selectProject = selectedProjects.get(i);
                    // For each selected entry, ids collects the value projectIdMap holds for its
                    // id; entries with no non-empty mapping are left out.
                    String id = projectIdMap.get(selectedProjects.get(i).getId());
                    if (selectProject.isSelect()) {
                        if (!TextUtils.isEmpty(id)) {
                            ids.add(id);
                        }
                    }
                }
                intent.putExtra("ids", ids);
                intent.putExtra("projectType", "E");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
