/*
 * Shows a paged list of new customers from the server with pull-to-refresh, and opens the
 * customer-data form for a tapped row. initView sends one request for currentPage. Pulling down
 * resets to page 1, loading more moves to the next page, and both call initView again. A response
 * is used only if its page still equals currentPage: page 1 replaces the adapter's items and later
 * pages append to them.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.ScanAddAdapter;
import com.drarotec.hmapp.bean.ScanAdd;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

public class ScanAddActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;          //列表项
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe; //拖拽控件

    public ScanAddAdapter adapter;
    /**
     * Page number starting at 1, sent with each request and also used to tell which response is
     * current.
     */
    public int currentPage = 1;
    /**
     * True only for the first request; refresh and load-more set it to false before calling
     * initView, and it is passed to the result handler.
     */
    public boolean loading = true;
    /**
     * Set to false when a later page comes back with no rows; a refresh sets it to true again.
     */
    public boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_add;
    }

    @Override
    public void initView() {
        // Records which page this request was for, so the callback can compare it with currentPage
        // when the response arrives.
        final int page = currentPage;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryAllNewCtm")
                .param("currentPage", currentPage)
                .param("pass_iflmte", UserDbHelper.getInstance(context).getPassIfLmtel())
                .execute(new ApiResultHandler(loading) {

                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        lv.finishLoad();
                        // Ignores stale responses: if page 2 was requested and a refresh then
                        // reset currentPage to 1, the page-2 result is dropped and the list waits
                        // for page 1.
                        if (page != currentPage) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        ScanAdd scanAdd = new Gson().fromJson(s, ScanAdd.class);
                        List<ScanAdd.DataBean> list = scanAdd.data;
                        // A page-1 response replaces the whole list; an empty later page stops any
                        // further loading.
                        if (page == 1) {
                            adapter.getItems().clear();
                        } else if (list == null || list.size() == 0) {
                            hasMore = false;
                        }
                        if (list != null) {
                            adapter.getItems().addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = false;
                currentPage = 1;
                hasMore = true;
                initView();

                SwipeRefreshUtil.refresh(swipe);
            }
        });

        // 上拉加载
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                loading = false;
                // When there are no more pages, only a toast is shown and the footer loader is
                // closed, with no request sent.
                if (!hasMore) {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lv.finishLoad();
                    return;
                }
                initView();
            }
        });

        //列表项点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                //传递病人代码
                intent.putExtra("code", adapter.getItems().get(position).ctm_code);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        adapter = new ScanAddAdapter();
        lv.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qr_code:
                startActivity(new Intent(context, QRCodeActivity.class));
                break;
        }
    }
}
