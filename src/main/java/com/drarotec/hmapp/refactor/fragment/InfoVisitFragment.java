/*
 * Shows a paged list of visit records for one customer, fetched from the server by customer code.
 * initViews reads the module type, sex, customer id and code from the fragment arguments.
 * Swipe-to-refresh, scrolling to the list end and a code-115 event bus message all lead to
 * loadData. The fields page, hasMore and showLoading are shared by refresh, loadMore and the
 * response handler, which clears the list for page 1 and appends rows for later pages. Tapping a
 * row, or one of two buttons shown only for four module types, opens an edit, plan or add screen.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.NewAddVisitActivity;
import com.drarotec.hmapp.refactor.activity.NewBaseVisitActivity;
import com.drarotec.hmapp.refactor.activity.NewEditVisitActivity;
import com.drarotec.hmapp.refactor.activity.NewVisitPlanActivity;
import com.drarotec.hmapp.refactor.bean.InfoCommonBean;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.EventMessage;
import unnamed.ModuleType;
import unnamed.ListAdapter;
import unnamed.ApiResultHandler;
import unnamed.SwipeRefreshUtil;
import unnamed.EventBusHelper;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import org.greenrobot.eventbus.Subscribe;

public class InfoVisitFragment extends BaseFragment {


    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    /**
     * Next page to request, starting at 1; refreshData resets it to 1 and loadMore advances it.
     */
    public int page = 1;
    /**
     * Handed to each request's result handler; only the first load uses the initial true, because
     * refreshData and loadMore both set it false.
     */
    public boolean showLoading = true;
    /**
     * Set false only when a page after the first comes back empty; refreshData sets it true again.
     */
    public boolean hasMore = true;
    public ListAdapter adapter = null;
    public ModuleType visitType;
    /**
     * Customer code from the keyValue argument, sent as ctm_code_id in every query.
     */
    public String ctmCode = "";
    public String sex;
    public String customerId;

    public InfoVisitFragment() {

    }

    public static InfoVisitFragment newInstance() {
        return new InfoVisitFragment();
    }

    private void refresh() {
        // Reloads from page 1 through refreshData; the response handler turns the refreshing
        // indicator off.
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }

    private void loadMore() {
        // Advanced before the check so loadData requests the next page; for example, after page 2
        // it asks for page 3.
        page += 1;
        showLoading = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            // Ends the list's load-more state, since no response will arrive to end it.
            lv.finishLoad();
        } else {
            loadData();
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter data directly; its items are the DataBean rows added by
        // loadData's handler.
        InfoCommonBean.DataBean dataBean = (InfoCommonBean.DataBean) adapter.getData().get(position);
        // Each row is a list of name/value properties, and the one named rvi_id holds the record
        // key; only the four module types that show the visit bar open a row for editing.
        for (int i = 0; i < dataBean.properties.size(); i++) {
            InfoCommonBean.DataBean.PropertiesBean properties = dataBean.properties.get(i);
            if ("rvi_id".equals(properties.name) && (visitType == ModuleType.CONSULT_TYPE || visitType == ModuleType.PHONE_FORM_TYPE
                    || visitType == ModuleType.PHONE_ORDER_TYPE || visitType == ModuleType.CUSTOMER_TYPE)) {
                BaseInfoBean baseInfo = App.getBaseInfo();
                // The key travels through the app-wide base info rather than as an intent extra;
                // only sex is passed to the launch.
                baseInfo.primary_key = properties.value;
                App.setBaseInfo(baseInfo);
                NewBaseVisitActivity.launchWithExtra(getActivity(), NewEditVisitActivity.class, sex);
            }

        }
    }

    /**
     * When this is called before initViews, a non-empty value here takes precedence over the sex
     * argument.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_pay;
    }

    @Override
    public void initListeners() {
        // A swipe reloads from page 1, and reaching the end of the list loads the next page.
        swipe.setOnRefreshListener(this::refresh);
        lv.setInterface(this::loadMore);
        lv.setOnItemClickListener(this::onItemClick);
    }


    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        // Registers this fragment for the events handled by onEvent.
        EventBusHelper.registerSafely(this);
        // getArguments must be non-null here, because partType, sex, ctmId and keyValue are all
        // read from it.
        visitType = (ModuleType) getArguments().getSerializable("partType");
        if (TextUtils.isEmpty(sex)) {
            sex = getArguments().getString("sex");
        }
        // The same four module types that allow row editing show the plan/add bar; every other
        // type hides it.
        if (visitType == ModuleType.CONSULT_TYPE || visitType == ModuleType.PHONE_FORM_TYPE
                || visitType == ModuleType.PHONE_ORDER_TYPE || visitType == ModuleType.CUSTOMER_TYPE) {
            llVisit.setVisibility(View.VISIBLE);
        } else {
            llVisit.setVisibility(View.GONE);
        }
        customerId = getArguments().getString("ctmId");
        adapter = new ListAdapter(3);
        lv.setAdapter(adapter);
        ctmCode = getArguments().getString("keyValue");
    }

    @Override
    public void loadData() {
        // Captured because page may change through a refresh or loadMore before this response
        // arrives; the handler picks clear or append by the page it asked for.
        final int requestPage = page;
        HashMap<String, Object> map = new HashMap<>();
        JSONObject labelObj = new JSONObject();
        try {
            labelObj.put("ctm_code_id", ctmCode);
            map.put("queryData", labelObj);
            // Ten rows are requested per page, sent alongside the query object.
            map.put("page", page);
            map.put("rows", 10);
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Rvinfo/GetAppCardList")
                    .params(map).execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    // Hidden on every response, then shown again only when page 1 returns no rows.
                    empty.setVisibility(View.GONE);
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                    InfoCommonBean basicBean = JsonUtils.fromJson(json, InfoCommonBean.class);
                    // If basicBean is null, the list is left unchanged, although the loading
                    // indicators have already been stopped.
                    if (basicBean != null) {
                        List<InfoCommonBean.DataBean> rows = basicBean.data;
                        // Page 1 with rows replaces the list, and a later page with rows appends
                        // to it. Page 1 with no rows empties the list and shows the empty view,
                        // while a later page with no rows sets hasMore to false.
                        if (rows != null && rows.size() != 0) {
                            if (requestPage == 1) {
                                adapter.getData().clear();//请求第一页，清空原来数据
                            }
                        } else {
                            if (requestPage == 1) {
                                //当前无数据
                                adapter.getData().clear();
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                hasMore = false;
                            }
                        }
                        if (rows != null && !rows.isEmpty()) {
                            adapter.getData().addAll(rows);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (JSONException e) {
            // A failure while building the query object is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        // Starting over means page 1, and hasMore is reset so loadMore can request again.
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only messages with code 115 reload the list; all other codes are ignored.
        if (message.getCode() == 115) {
            refreshData();
        }
    }

    @OnClick({R.id.tv_visit_plan, R.id.tv_add_visit})
    public void onViewClicked(View view) {
        // These ids match the two views given click listeners in the binding.
        switch (view.getId()) {
            case R.id.tv_visit_plan:
                // The visit plan screen receives the customer id and module type, while the add
                // screen receives only sex.
                NewVisitPlanActivity.startVisitPlan(customerId, getActivity(), visitType, NewVisitPlanActivity.class);
                break;
            case R.id.tv_add_visit:
                NewAddVisitActivity.launchWithExtra(getActivity(), NewAddVisitActivity.class, sex);
                break;
        }
    }
}
