/*
 * Base for paged RecyclerView lists that use a CustomerQueryPresenter. createPresenter sets
 * today's date, picks the KPI code, installs a vertical layout manager, and calls the subclass
 * initData and then initAdapter before returning the presenter. Reaching the list end calls
 * loadMore, which increments page and calls the subclass loadData while hasMore is true.
 * refreshData resets paging and the KPI code, then reloads. showData, called with each page's
 * results, replaces or appends adapter items and switches the StateLayout between its content and
 * empty views.
 */
package com.drarotec.hmapp.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.base.BaseMvpFragment;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

import java.util.List;

import unnamed.CustomerQueryPresenter;
import unnamed.DateUtils;
import unnamed.MessageView;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public abstract class BaseListFragment extends BaseMvpFragment<CustomerQueryPresenter> implements MessageView {
    @BindView(R.id.lv)
    public LoadRecyclerView lv;
    public int page = 1;
    public boolean refreshing = true;
    public boolean hasMore = true;
    /**
     * Read from the "KPI_MZ" preference; when that is empty, the user database's getEarId value is
     * used instead.
     */
    public String kpiCode = "";
    public String timestamp = null;
    public String lastTimestamp = null;
    public int type = 0;
    public BaseRVAdapter adapter = null;


    private void loadMore() {
        // page advances even when hasMore is false, and loadData is then skipped; refreshData
        // resets page to 1.
        page++;
        if (!hasMore) return;
        loadData();
    }

    public abstract void initData();

    public abstract void initAdapter();

    @Override
    public CustomerQueryPresenter createPresenter() {
        // This uses lv and context, so the views must already be bound; initAdapter runs after
        // initData, and the adapter is created there.
        timestamp = lastTimestamp = DateUtils.today();
        kpiCode = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
        //创建默认的线性LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(manager);
        initData();
        initAdapter();
        return new CustomerQueryPresenter();
    }


    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_home;
    }

    @Override
    public void onLoadError() {
        stateLayout.showFailView();
    }

    @Override
    public void initListeners() {

        //上拉加载
        lv.setOnLoadListener(() -> loadMore());
    }

    @Override
    public void refreshData() {
        // This repeats createPresenter's date and KPI setup, so a preference change takes effect
        // on refresh.
        timestamp = lastTimestamp = DateUtils.today();
        refreshing = false;
        page = 1;
        hasMore = true;
        kpiCode = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(kpiCode)) {
            kpiCode = UserDbHelper.getInstance(context).getEarId();
        }
        loadData();
    }


    public <T> void showData(List<T> data) {
        lv.setLoading(false);
        stateLayout.showContentView();
        // On page 1 the old items are always cleared. An empty or null first page shows the empty
        // view, which replaces the content view shown just above.
        if (page == 1) {
            adapter.clearItems();
            if (data == null || data.size() == 0) {
                stateLayout.showEmptyView();
            }
        } else {
            if (data == null || data.size() == 0) {
                hasMore = false;
                ToastUtils.show("没有更多数据了...");
                // An empty later page turns hasMore off and disables the adapter, so loadMore
                // stops calling loadData until refreshData.
                adapter.setEnabled(hasMore);
            }
        }
        // Null data adds nothing, but any non-null list is appended, so an empty first page leaves
        // the adapter empty.
        if (data != null) {
            adapter.addItems(data);
        }
    }
}
