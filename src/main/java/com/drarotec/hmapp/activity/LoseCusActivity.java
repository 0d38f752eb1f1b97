/*
 * Shows a paged list of lost customers, filtered by days without contact and sorted up or down.
 * initView is the only fetch path. It sends the sort order, earId, day and page to
 * queryLoseCusDetail. On reply it either replaces the list and total count (page 1) or appends to
 * the list. Picker choices and pull-to-refresh reset paging to page 1 and fetch again. Reaching
 * the list's end advances the page and fetches unless hasMore is false. The fields currentPage,
 * hasMore, day and sortOrder carry state between these calls.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.LoseCusAdapter;
import com.drarotec.hmapp.bean.LoseCus;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkSelectorHelper;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class LoseCusActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rage)
    TextView tvRage;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_lose_num)
    TextView tvLoseNum;

    /**
     * Labels and values are parallel arrays: the picker shows a label and returns the value at the
     * same index. For example, the second label sets day to "180".
     */
    public String[] loseDayLabels = {"90天无往来", "180天无往来", "360天无往来"};
    public String[] loseDayValues = {"90", "180", "360"};

    public String[] sortLabels = {"升序", "降序"};
    public String[] sortValues = {"asc", "desc"};
    public int currentPage = 1;
    public String earId;
    public LoseCusAdapter adapter = new LoseCusAdapter();
    /**
     * These defaults equal the first entry of each value array, so the first request asks for 90
     * days in ascending order.
     */
    public String day = "90";
    public String sortOrder = "asc";
    public boolean hasMore = true;

    /**
     * 启动方法
     *
     * @param context
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, LoseCusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lose_cus;
    }

    @Override
    public void initView() {
        // Captures the page this request was sent for, because currentPage can change before the
        // reply arrives.
        final int page = currentPage;
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/cusAna/queryLoseCusDetail")
                .param("rage", sortOrder)
                .param("earId", earId)
                .param("day", day)
                .param("currentPage", currentPage)
                .param("pageSize", "10")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // Drops a reply for a later page when paging has been reset to page 1 in
                        // the meantime, so old rows are not appended to the fresh list. For
                        // example, page 3 is requested, the user refreshes, and the page 3 reply
                        // is ignored.
                        if (page > 1 && currentPage == 1) {
                            return;
                        }
                        lv.finishLoad();
                        swipe.setRefreshing(false);

                        LoseCus bean = new Gson().fromJson(s, LoseCus.class);
                        List<LoseCus.DataBean.ListBean> list = bean.data.list;
                        // Page 1 replaces the adapter contents and updates the total count shown
                        // with the "人" suffix. Later pages only append, and an empty or missing
                        // later page sets hasMore to false.
                        if (page == 1) {
                            tvLoseNum.setText(bean.data.loseCusNum + "人");
                            adapter.getList().clear();
                        } else {
                            if (list == null || list.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (list != null) {
                            adapter.getList().addAll(list);
                        }
                        adapter.notifyDataSetChanged();

                    }
                });
    }


    @Override
    public void afterInit() {
        // Pull-to-refresh goes to reload and the list's load-more callback goes to loadMore. Both
        // end up in initView.
        swipe.setOnRefreshListener(this::reload);
        lv.setInterface(this::loadMore);
    }

    @Override
    public void initIntentData() {
        // Uses the stored "KPI_MZ" preference when it is non-empty. Otherwise it falls back to the
        // earId from the user database helper.
        earId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earId)) {
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        lv.setAdapter(adapter);
    }

    @OnClick({R.id.tv_time, R.id.iv_back, R.id.tv_rage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rage:
                showRagePicker();
                break;

        }
    }

    public final void showTimePicker() {
        // Opens a picker preset to the label currently shown, and reports the choice to
        // onTimeSelected.
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(false)
                .setInitialSelection(tvTime.getText().toString())
                .showStaticPicker("payType", loseDayLabels, loseDayValues,this::onTimeSelected);
    }

    private void showRagePicker() {
        new LinkSelectorHelper()
                .setContext(context)
                .setShowAllOption(false)
                .setInitialSelection(tvRage.getText().toString())
                .showStaticPicker("payType", sortLabels, sortValues,this::onRageSelected);

    }

    // —— 结果回调 ——

    public final void onTimeSelected(String label, String value, String parentValue, String parentLabel) {
        // Stores the label for display and the value for the next request. It then resets paging
        // so initView replaces the list from page 1. The parent arguments are not used.
        tvTime.setText(label);
        day = value;
        currentPage = 1;
        hasMore = true;

        initView();
    }

    public final void onRageSelected(String label, String value, String parentValue, String parentLabel) {
        // Same steps as onTimeSelected, but for the sort order sent as "rage".
        tvRage.setText(label);
        sortOrder = value;
        currentPage = 1;
        hasMore = true;

        initView();
    }

    /**
     * Same reset as the picker callbacks, followed by showing the refresh spinner. onFinish hides
     * the spinner again.
     */
    private void reload() {
        currentPage = 1;
        hasMore = true;

        initView();
        SwipeRefreshUtil.showRefreshing(swipe);
    }

    private void loadMore() {
        // The page advances before the check. Once hasMore is false, each further load attempt
        // still raises currentPage, shows the no-more-data toast and ends the loading footer.
        currentPage++;
        if (hasMore) {
            initView();
        } else {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        }
    }

}
