/*
 * Shows a pull-to-refresh list of reminder messages and opens a matching screen when a row is
 * tapped. If the app is not in the "new HMC" mode, `loadData` checks a stored service version. For
 * versions from 232 up, it first fetches the user's app modules and sets one flag per module code,
 * then loads the list and keeps only messages whose module is enabled. For older versions, it
 * loads the list and shows all of it. The module flags and `useNewApi` are shared between the two
 * request callbacks, so the permission request must finish before the list is filtered.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BirthMsgActivity;
import com.drarotec.hmapp.activity.ConsumeActivity;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.activity.manager.PhoneFormActivity;
import com.drarotec.hmapp.activity.manager.VisitManagerActivity;
import com.drarotec.hmapp.bean.JgBean;
import com.drarotec.hmapp.bean.Msg;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.MessageListAdapter2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/**
 * 消息
 */
public class MsgFragment extends BaseFragment {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in `initViews`, and its item list is replaced on each successful list load.
     */
    public MessageListAdapter2 adapter;
    public List<JgBean.DataBean> jgData;

    /**
     * Passed to the list request's handler. It starts true and is set to false on the first
     * pull-to-refresh, and nothing here sets it back.
     */
    public boolean autoLoad = true;

    /**
     * Set by `loadData` before either request runs, and read in the list callback to choose
     * between filtered and full data.
     */
    public Boolean useNewApi;

    /**
     * These flags are only ever set to true, so a module stays enabled for the life of the
     * fragment even if a later permission response leaves it out.
     */
    public Boolean xfqrEnabled = false;
    public boolean hfglEnabled = false;
    public boolean yyglEnabled = false;
    public boolean dwyyEnabled = false;


    /**
     * 判断是否需要使用新的接口
     */
    public final Boolean checkServiceVersion() {
        // No stored code means the old API.
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        }
        // Dots and a leading V are stripped before parsing, so "V2.3.2" becomes 232 and uses the
        // new API, while "v2.3.1" becomes 231 and does not. Any other non-digit text makes
        // `parseInt` throw, and nothing here catches it.
        int version = Integer.parseInt(serviceCode.replace(".", "").replace("V", "").replace("v", ""));

        return version >= 232;

    }

    private void loadAppPermissions() {
        // Asks for the current login's applications at menu level "wdyy". Each block's `aedCode`
        // then turns on the matching message category.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/appEdit/queryApplicationByOpter").addParam("aedOpter", UserDbHelper.getInstance(context).getLgnName()).addParam("menuLevel", "wdyy").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // The view fields are null once the fragment's views are unbound, so each callback
                // checks before touching them.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                JgBean bean = new Gson().fromJson(result, JgBean.class);
                jgData = bean.data;
                if (jgData != null) {
                    for (int i = 0; i < jgData.size(); i++) {// 根据模块编码确定可显示的消息类型
                        JgBean.DataBean data = jgData.get(i);
                        if (data != null) {
                            if (data.blocks != null && !data.blocks.isEmpty()) {
                                for (int j = 0; j < data.blocks.size(); j++) {
                                    JgBean.DataBean.BlocksBean bean1 = data.blocks.get(j);
                                    if (bean1.aedCode.equals("app_hfgl")) {
                                        hfglEnabled = true;
                                    }
                                    if (bean1.aedCode.equals("app_dwyy")) {
                                        dwyyEnabled = true;

                                    }
                                    if (bean1.aedCode.equals("app_yygl")) {
                                        yyglEnabled = true;
                                    }
                                    if (bean1.aedCode.equals("app_xfqr")) {
                                        xfqrEnabled = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is requested only after the flags are set, so the filter in
                // `loadMessageList` sees this response's modules.
                loadMessageList();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (customStateLayout != null) {
                    customStateLayout.showFail();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Rows are matched on the numeric type first, then on the URL. Types 5 and 6 can only be
     * matched by type, and a row that matches nothing does nothing.
     */
    private void onMessageItemClick(AdapterView<?> parent, View view, int position, long id) {
        Msg.DataBean dataBean = (Msg.DataBean) adapter.getItems().get(position);
        // 回访
        if (dataBean.type == 1 || "zsbRvinfo/queryHftx".equals(dataBean.url)) {
            VisitManagerActivity.startFromMessage(getActivity(), "visitMessage");
        }
        // 电问 app_dwyy
        else if (dataBean.type == 2 || "zsbCtmicall/queryDwtx".equals(dataBean.url)) {
            Intent intent = new Intent(getActivity(), PhoneFormActivity.class);
            intent.putExtra("enterCode", "app_dwyy");
            intent.putExtra("fromMsg", "phoneMessage");
            getActivity().startActivity(intent);
        }
        // 手术
        else if (dataBean.type == 3 || "zsbCtmfucH/querySstx".equals(dataBean.url)) {
            OperationManagerActivity.startWithMessage(getActivity(), "operationMessage");
        }
        // 生日提醒
        else if (dataBean.type == 4 || "zsbCustomer/querySrtx".equals(dataBean.url)) {
            BirthMsgActivity.start(getActivity());
        }
        // 消费
        else if (dataBean.type == 5) {
            ConsumeActivity.start2(getActivity());
        }
        else if (dataBean.type == 6) {
            FlutterBridge.openOldHmcPage(context, "oldTwoReportPage");
        }
    }

    private void onEmptyRetry(View view) {
        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initViews() {
        // The transparent, non-selectable footer adds one toolbar's height of space below the last
        // row. Because it comes after the rows, a row's position still indexes straight into the
        // adapter's items.
        SwipeRefreshUtil.setup(swipe);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_toolbar)
        );

        View footView = new View(context);
        footView.setBackgroundColor(getResources().getColor(R.color.transparent));
        footView.setLayoutParams(params);
        lv.addFooterView(footView, null, false);

        adapter = new MessageListAdapter2();
        lv.setAdapter(adapter);

        lv.setOnItemClickListener((parent, view, position, id) -> onMessageItemClick(parent, view, position, id));

        customStateLayout.setLayoutClickListener(v -> onEmptyRetry(v));

        // Pushes the title below the status bar, plus ten more units of the dp_10 dimension.
        tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
    }


    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks later loads as user-started before the reload.
                autoLoad = false;
                SwipeRefreshUtil.refresh(swipe);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {

        // In "new HMC" mode nothing is loaded, so the list keeps what it had.
        if (CallConfig.isNewHmc(context)) {
            return;
        }
        useNewApi = checkServiceVersion();
        if (useNewApi) {
            loadAppPermissions();
        } else {
            loadMessageList();
        }
    }

    /**
     * 获取消息列表
     */
    public final void loadMessageList() {
        // There are no request parameters, and the whole list comes back in one response.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbTiXing/query")
                .execute(new ApiResultHandler(autoLoad) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // If the view is gone, the response is dropped before any view or adapter
                        // work.
                        if (swipe == null) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        Msg msg = new Gson().fromJson(result, Msg.class);
                        List<Msg.DataBean> data = msg.data;
                        customStateLayout.showContent();
                        // The empty state depends on the unfiltered server data and is decided
                        // before the filter runs.
                        if (data == null || data.size() == 0) {
                            customStateLayout.showEmpty();
                        }
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        adapter.getItems().clear();
                        List<Msg.DataBean> data1 = new ArrayList<>();
                        // Each of the four module URLs passes only if its flag is set, while
                        // birthday and callback-list messages always pass. Because the URLs
                        // differ, each message is added at most once.
                        for (int i = 0; i < data.size(); i++) {
                            Msg.DataBean bean = data.get(i);
                            if ("zsbRvinfo/queryHftx".equals(bean.url) && hfglEnabled) {
                                data1.add(bean);
                            }
                            if ("zsbCtmicall/queryDwtx".equals(bean.url) && dwyyEnabled) {
                                data1.add(bean);
                            }
                            if ("zsbCtmfucH/querySstx".equals(bean.url) && yyglEnabled) {
                                data1.add(bean);
                            }
                            if ("zsbConsume/queryXfmx".equals(bean.url) && xfqrEnabled) {
                                data1.add(bean);
                            }
                            if ("zsbCustomer/querySrtx".equals(bean.url)) {
                                data1.add(bean);
                            }
                            if ("ctmcallinfo/zsbBreview/queryCtmthrcallList".equals(bean.url)) {
                                data1.add(bean);
                            }
                        }
                        // Only the new-API path uses the filtered list, and older servers show
                        // every message returned.
                        if (useNewApi) {
                            adapter.getItems().addAll(data1);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.getItems().addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed list request shows the failure state and stops the refresh
                        // spinner.
                        super.onError(e);
                        if (customStateLayout != null) {
                            customStateLayout.showFail();
                        }
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

}
