/*
 * Shows the reminder message list. When the service version check passes, loadData first fetches
 * the work-station menu to set permission flags and then fetches messages filtered by them;
 * otherwise it fetches messages directly. fetchMessages replaces the adapter's list with the
 * response and switches the state layout between content, empty and failure. Pull-to-refresh and
 * the failure view's retry both rerun loadData, and tapping an item opens the screen matching its
 * code. The asynchronous callbacks test the bound views for null because unbinding can clear them
 * before a response arrives.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.AuditActivity;
import com.drarotec.hmapp.activity.DeductionActivity;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.BaseListActivity;
import com.drarotec.hmapp.refactor.activity.NewBirthdayListActivity;
import com.drarotec.hmapp.refactor.activity.NewOperationListActivity;
import com.drarotec.hmapp.refactor.activity.NewPhoneActivity;
import com.drarotec.hmapp.refactor.activity.NewVisitActivity;
import com.drarotec.hmapp.refactor.bean.NewMessageBean;
import com.drarotec.hmapp.refactor.bean.NewWorkMenuBean;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MessageListAdapter;
import unnamed.ServiceVersionUtils;
import unnamed.SwipeRefreshUtil;

/**
 * @Desc : 消息fragment
 */
public class NewMsgFragment extends BaseFragment {


    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public MessageListAdapter adapter = null;
    /**
     * Passed to ApiResultHandler on each message request. It starts true, is set false by the
     * first pull-to-refresh, and is never set back.
     */
    public boolean firstLoad = true;//是否是第一次加载
    /**
     * fetchWorkStations only ever sets the permission flags to true, so a permission granted once
     * stays for the fragment's life. They matter only when fetchMessages filters.
     */
    public boolean visitPermission = false;//回访管理的权限
    public boolean operationPermission = false;//手术预约的权限
    public boolean phonePermission = false;//电话预约的权限
    public Boolean pidnoPermission = false;
    public boolean discountPermission = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(() -> onSwipeRefresh());
    }


    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        // Top padding equals the status bar height plus dp_10, pushing the title below the status
        // bar.
        tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        // Adds a transparent, non-selectable footer of toolbar height as empty space after the
        // last row. It is added before setAdapter, which older Android versions require.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(params);
        lv.addFooterView(view, null, false);

        adapter = new MessageListAdapter();
        lv.setAdapter(adapter);
        // The footer sits after all adapter rows, so the position of each data row equals its
        // adapter list index.
        lv.setOnItemClickListener((parent, view1, position, id) -> onMessageItemClick(parent, view1, position, id));
        customStateLayout.setLayoutClickListener(v -> onStateRetry(v));

    }

    @Override
    public void loadData() {

        // Permissions are fetched first and the list filtered only when isVersionBelow 300 and
        // isVersionAtLeast 232 both hold. Every other version gets the unfiltered list.
        if (ServiceVersionUtils.isVersionBelow(context, 300) && ServiceVersionUtils.isVersionAtLeast(context, 232)) {
            fetchWorkStations();//请求权限
        } else {
            fetchMessages(false);
        }
    }

    /**
     * 请求消息列表
     */
    public final void fetchMessages(boolean filter) {
        HttpRequest3 request3 = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/api/Remind/GetAppRemindInfo";
        // Both modes use the same endpoint; filter only changes what is kept from the response.
        request3.url(url)
                .build().execute(new ApiResultHandler(firstLoad) {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                // These null checks guard against the views having been unbound before the
                // response arrived.
                if (swipe != null)
                    swipe.setRefreshing(false);
                NewMessageBean messageBean = JsonUtils.fromJson(s, NewMessageBean.class);
                // A response that fails to parse leaves the list and the state layout untouched.
                if (messageBean != null && customStateLayout != null) {
                    List<NewMessageBean.DataBean> datas = messageBean.data;
                    customStateLayout.showContent();
                    // The old list is cleared before adding, so a refresh replaces entries rather
                    // than appending. An empty or missing data list shows the empty state.
                    adapter.getList().clear();
                    if (datas == null || datas.size() == 0) {
                        customStateLayout.showEmpty();
                    }
                    if (filter) {
                        if (datas != null && datas.size() > 0) {
                            List<NewMessageBean.DataBean> list = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                NewMessageBean.DataBean dataBean = datas.get(i);
                                // Each code is kept only when its permission flag is set; birthday
                                // is always kept, and any other code is dropped. For example, with
                                // only visitPermission set, a response of rvinfo,
                                // ctmicallAppointment and birthday keeps rvinfo and birthday.
                                if ("rvinfo".equals(dataBean.code) && visitPermission) {
                                    list.add(dataBean);
                                } else if ("ctmicallAppointment".equals(dataBean.code) && phonePermission) {
                                    list.add(dataBean);
                                } else if ("operationAppointment".equals(dataBean.code)
                                        && operationPermission) {
                                    list.add(dataBean);
                                } else if ("pidnoAppointment".equals(dataBean.code)
                                        && pidnoPermission) {
                                    list.add(dataBean);
                                }else if ("discountAppointment".equals(dataBean.code)
                                        && discountPermission) {
                                    list.add(dataBean);
                                } else if ("birthday".equals(dataBean.code)) {
                                    list.add(dataBean);
                                }

                            }
                            adapter.getList().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (datas != null) {
                        adapter.getList().addAll(datas);
                        adapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (customStateLayout != null)
                    customStateLayout.showFail();
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 请求额外权限的工作台
     */
    private void fetchWorkStations() {
        HttpRequest3 request3 = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/api/AppModule/GetWorkStationList";
        request3.url(url)
                .build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                // If the views are already unbound nothing further happens, including the message
                // request.
                if (swipe == null)
                    return;
                swipe.setRefreshing(false);
                NewWorkMenuBean menuBean = JsonUtils.fromJson(s, NewWorkMenuBean.class);
                List<NewWorkMenuBean.DataBean> list = menuBean != null ? menuBean.data : null;
                // Only the app_wdyy entry's applicationList is inspected. Each child code sets at
                // most one flag, and unlisted codes leave the flags unchanged.
                for (int i = 0; list != null && i < list.size(); i++) {
                    NewWorkMenuBean.DataBean dataBean = list.get(i);
                    String dataBeancode = dataBean.code;
                    if ("app_wdyy".equals(dataBeancode)) {
                        List<NewWorkMenuBean.DataBean.ApplicationListBean> applicationList = dataBean.applicationList;
                        if (applicationList != null) {
                            for (int j = 0; j < applicationList.size(); j++) {
                                NewWorkMenuBean.DataBean.ApplicationListBean applicationListBean = applicationList.get(j);
                                if (applicationListBean.code.equals("app_hfgl")) {
                                    visitPermission = true;
                                }
                                if (applicationListBean.code.equals("app_dwyy")) {
                                    phonePermission = true;
                                }
                                if (applicationListBean.code.equals("app_yygl")) {
                                    operationPermission = true;
                                }
                                if (applicationListBean.code.equals("app_hkqm")) {
                                    pidnoPermission = true;
                                }
                                if (applicationListBean.code.equals("app_shgl")) {
                                    discountPermission = true;
                                }
                            }
                        }
                    }
                }
                // Messages are requested with filtering only after the flags have been updated
                // from this response.
                fetchMessages(true);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (customStateLayout != null)
                    customStateLayout.showFail();
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }


    /**
     * 下拉刷新，加载数据
     */
    private void onSwipeRefresh() {
        // From here on, message requests pass false to ApiResultHandler.
        firstLoad = false;
        SwipeRefreshUtil.startRefresh(swipe);
        loadData();

    }


    /**
     * 根据点击的消息列表的item中各自消息的code去跳转界面
     *
     * @param parent   adapterView
     * @param view     View
     * @param position int
     * @param id       long
     */
    private void onMessageItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter's list directly, since the only extra row is the footer
        // after the data. Codes with no branch below do nothing.
        NewMessageBean.DataBean dataBean = (NewMessageBean.DataBean) adapter.getList().get(position);
        if ("rvinfo".equals(dataBean.code)) {
            NewVisitActivity.startWithCode(getActivity(),"app_hfgl");
        } else if ("ctmicallAppointment".equals(dataBean.code)) {

            BaseListActivity.start(getActivity(),"app_dwyy", NewPhoneActivity.class);
        } else if ("birthday".equals(dataBean.code)) {
            NewBirthdayListActivity.start(getActivity());
        } else if ("operationAppointment".equals(dataBean.code)) {
            NewOperationListActivity.launch(getActivity(), true);
        } else if ("pidnoAppointment".equals(dataBean.code)) {
            DeductionActivity.start(getActivity(), dataBean.code);
        }else if ("discountAppointment".equals(dataBean.code)) {
            startActivity(new Intent(context, AuditActivity.class));
        }
    }

    /**
     * 对消息列表错误的处理的点击事件
     *
     * @param v View
     */
    private void onStateRetry(View v) {
        // Retry follows the same version-based path as the first load.
        loadData();
    }


}
