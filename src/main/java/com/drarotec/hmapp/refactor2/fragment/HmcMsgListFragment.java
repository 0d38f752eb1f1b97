/*
 * Shows a list of reminder rows, each a server count with a title, detail text, icon address and
 * code, and opens a matching screen when a row is tapped. Loading runs as a chain of callbacks:
 * loadData asks for the user's authorized app modules, and the module codes set the boolean flags.
 * Only then is the reminder count request sent, so the flags decide which rows are built. When the
 * signing flag is set and the service version check passes, one more request appends a final row.
 * Pull to refresh and a tap on the state layout both restart the chain from loadData.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewMessageBean;
import com.drarotec.hmapp.refactor.bean.NewWorkMenuBean;
import com.drarotec.hmapp.refactor2.activity.HmcAuditListActivity;
import com.drarotec.hmapp.refactor2.activity.HmcBaseList2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcGoodExpiredActivity;
import com.drarotec.hmapp.refactor2.activity.HmcItemExpiredActivity;
import com.drarotec.hmapp.refactor2.activity.HmcNewBirthdayList2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewOperate2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewPhone2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewVisit2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcOnCreditActivity;
import com.drarotec.hmapp.refactor2.activity.HmcSignListActivity;
import com.drarotec.hmapp.refactor2.activity.HmcStockLessActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditTypeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcH5SignMsgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewMsgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MessageListAdapter;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

public class HmcMsgListFragment extends BaseFragment {

    /**
     * These four view fields are filled by the generated binder and set to null by its unbind,
     * which is why most network callbacks check swipe for null before using it.
     */
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the rows shown in lv; the click listener indexes its list by the tapped position, and
     * the reminder callbacks clear and refill that same list in place.
     */
    public MessageListAdapter messageAdapter = null;
    /**
     * Set to false by refreshData12 once the user pulls to refresh.
     */
    public boolean firstLoad = true;
    /**
     * Permission flags derived from module codes in loadAuthorizedModules. They keep their last
     * values whenever that method takes a path that does not reset them, such as a failed request
     * or a non-success status.
     */
    public boolean visitEnabled = false;
    public boolean operationEnabled = false;
    public boolean phoneEnabled = false;
    public Boolean signEnabled = false;
    public boolean discountEnabled = false;
    /**
     * Read twice: before requesting the signing count, and again when that count arrives.
     */
    public boolean h5SignEnabled = false;
    /**
     * Number of enabled audit types in the latest checkCloudAuditTypes response; reset to 0 at the
     * start of each check.
     */
    public int enabledAuditCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initListeners() {
        // A pull gesture goes through refreshData12 rather than straight to loadData, so firstLoad
        // is cleared and the spinner is shown first.
        swipe.setOnRefreshListener(() -> {
            refreshData12();
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        // Top padding is the status bar height plus R.dimen.dp_10, with the dimension truncated to
        // whole pixels, so the title starts below the status bar.
        tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) (context.getResources().getDimension(R.dimen.dp_10)), 0, 0);

        // Adds a transparent spacer the height of R.dimen.dp_toolbar below the last row; passing
        // false for isSelectable keeps it from acting as a clickable item.
        AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(footerParams);
        lv.addFooterView(view, null, false);

        messageAdapter = new MessageListAdapter();
        lv.setAdapter(messageAdapter);
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // The position indexes the adapter's list directly; the spacer is a footer placed
            // after all rows, so each row position equals its list index.
            NewMessageBean.DataBean item = (NewMessageBean.DataBean) messageAdapter.getList().get(position);
            // Dispatches on the row code set in loadRemindList and loadH5SignCount; a code
            // matching no branch does nothing.
            if ("rvinfo".equals(item.code)) {
                HmcNewVisit2Activity.start(getActivity(), "app_hfgl", true);
            } else if ("ctmicallAppointment".equals(item.code)) {
                HmcBaseList2Activity.launchWithCodeAndFlag(getActivity(), "app_dwyy", true, HmcNewPhone2Activity.class);
            } else if ("birthday".equals(item.code)) {
                HmcNewBirthdayList2Activity.start(getActivity());
            } else if ("operationAppointment".equals(item.code)) {   // 预约提醒
                HmcNewOperate2Activity.start(getActivity(), true);
            } else if ("pidnoAppointment".equals(item.code)) { // 划扣签名提醒
                HmcSignListActivity.start(getActivity(), item.code);
            } else if ("discountAppointment".equals(item.code)) { // 折扣审核提醒
                // A discount row opens no screen directly; which screen opens is decided once the
                // audit type request returns.
                checkCloudAuditTypes();
            } else if ("goodExpiredRemindCount".equals(item.code)) { // 产品过期提醒
                HmcGoodExpiredActivity.start(getActivity(), item.code);
            } else if ("stockLessRemindCount".equals(item.code)) { // 库存不足提醒
                HmcStockLessActivity.start(getActivity(), item.code);
            } else if ("courseUnTreatedCount".equals(item.code)) { // 项目到期提醒
                HmcItemExpiredActivity.start(getActivity(), item.code);
            } else if ("onCreditRemindCount".equals(item.code)) { // 挂账提醒
                HmcOnCreditActivity.launch(getActivity(), item.code);
            } else if ("h5RecordSign".equals(item.code)) { // 跳转病历签名页面
                FlutterBridge.openCloudDeductPage(getActivity(), "cloudRecordSignPage");
            }
        });

        // Tapping the state layout, for example after showFail, reruns the whole load without
        // showing the refresh spinner.
        customStateLayout.setLayoutClickListener(v -> {
            loadData();
        });
    }

    @Override
    public void loadData() {
        // 获取用户绑定的模块列表
        loadAuthorizedModules();
    }

    /**
     * Requests the app modules authorized for the login and turns their codes into flags. Every
     * outcome except an empty module list goes on to loadRemindList, so the reminder list is
     * refreshed even when this call fails.
     */
    private void loadAuthorizedModules() {
        String url = "/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule";
        HttpRequest3.with(context).setUrl(url).get().addParam("moduleType", "app").enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String resultStr) {
                super.onFinish(resultStr);
                // Stops the spinner and shows content before parsing, so a non-success status
                // still leaves the content view visible.
                swipe.setRefreshing(false);
                customStateLayout.showContent();
                Type type = new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {}.getType();
                HmcNewBaseRes<HmcWorkSpaceRes> baseRes = new Gson().fromJson(resultStr, type);
                // Only a status code of exactly "Success" updates the flags. Any other status
                // shows a toast and falls through to loadRemindList with the previous flag values.
                if (baseRes != null && baseRes.statusCode.equals("Success")) {
                    HmcWorkSpaceRes workSpaceRes = baseRes.data;
                    if (workSpaceRes != null) {
                        List<HmcWorkSpaceRes.AppMenuModuleList> appMenuModuleList = workSpaceRes.getAppMenuModuleList();
                        NewWorkMenuBean.DataBean parent = new NewWorkMenuBean.DataBean();
                        NewWorkMenuBean.DataBean module = new NewWorkMenuBean.DataBean();
                        // An empty or missing module list shows the empty state and returns here,
                        // so loadRemindList is not called and the adapter keeps its old rows.
                        if (appMenuModuleList == null || appMenuModuleList.size() <= 0) {
                            customStateLayout.showEmpty();
                            return;
                        }
                        List<NewWorkMenuBean.DataBean.ApplicationListBean> list = new ArrayList<>();
                        List<NewWorkMenuBean.DataBean> workBlockLists = new ArrayList<>();
                        // The flags are cleared just before the scan, so a module that is no
                        // longer returned stops enabling its row.
                        visitEnabled = false;
                        phoneEnabled = false;
                        operationEnabled = false;
                        signEnabled = false;
                        discountEnabled = false;
                        h5SignEnabled = false;
                        // 先找父级模块
                        for (int i = 0; i < appMenuModuleList.size(); i++) {
                            // The first pass finds the root module whose S_Encode is
                            // "AppWorkTable"; if several match, the last one wins because the loop
                            // does not stop early.
                            HmcWorkSpaceRes.AppMenuModuleList item = appMenuModuleList.get(i);
                            if ("AppWorkTable".equals(item.getS_Encode())) {
                                parent.code = item.getH_Id();
                                parent.name = item.getS_FullName();
                            }
                        }
                        // The second pass takes only direct children of that root, matched by a
                        // parent ID equal to the root's H_Id, and maps each child's S_Encode to
                        // one of the flags.
                        for (int i = 0; i < appMenuModuleList.size(); i++) {
                            HmcWorkSpaceRes.AppMenuModuleList item = appMenuModuleList.get(i);
                            if (item.getH_ParentId() != null && item.getH_ParentId().equals(parent.code)) {
                                NewWorkMenuBean.DataBean.ApplicationListBean application = new NewWorkMenuBean.DataBean.ApplicationListBean();
                                application.code = item.getS_Encode();
                                // Keeps the text before the first underscore: "Visits_App" gives
                                // "Visits", and a name with no underscore is kept whole.
                                application.name = item.getS_FullName().split("_")[0];
                                if ("app_hfgl".equals(item.getS_Encode())) {
                                    visitEnabled = true;
                                }
                                if ("app_dwyy".equals(item.getS_Encode())) {
                                    phoneEnabled = true;
                                }
                                if ("app_yygl".equals(item.getS_Encode())) {
                                    operationEnabled = true;
                                }
                                if ("app_hkqm".equals(item.getS_Encode())) {
                                    signEnabled = true;
                                }
                                if ("app_shgl".equals(item.getS_Encode())) { // 审核管理
                                    discountEnabled = true;
                                }
                                if ("app_dzblqm".equals(item.getS_Encode())) { // 电子病历签名权限
                                    h5SignEnabled = true;
                                }
                                list.add(application);
                            }
                        }
                    }
                } else {
                    ToastUtils.show("接口异常");
                }
                loadRemindList();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure the fail state is shown, but the reminder request is still sent,
                // using the flag values from the previous successful load.
                customStateLayout.showFail();
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                loadRemindList();
            }
        });
    }

    /**
     * Chooses where a discount row tap leads by comparing the number of enabled audit types with
     * the number of all audit types returned.
     */
    private void checkCloudAuditTypes() {
        enabledAuditCount = 0;
        // 先判断审核配置的是否是启用状态
        String getAuditTypeUrl = CallConfig.getServerIp(context) + "/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType";
        // A raw Map that Gson serializes into the JSON body passed as the second argument of
        // enqueueJson.
        Map params = new HashMap();
        params.put("onlyEnable", false);
        HttpRequest3.with(context).setUrl(getAuditTypeUrl).post().enqueueJson(new ApiResultHandler() {
            @Override
            public void onFinish(String o) {
                super.onFinish(o);
                HmcNewBaseRes<List<HmcAuditTypeRes>> typeRes = new Gson().fromJson(o, new TypeToken<HmcNewBaseRes<List<HmcAuditTypeRes>>>() {}.getType());
                // Starts as an empty list, so a null response or null data gives a size of 0 in
                // the comparison below.
                List<HmcAuditTypeRes> lists = new ArrayList<>();
                if (typeRes != null && typeRes.data != null) {
                    lists = typeRes.data;
                    for (int i = 0; lists != null && i < lists.size(); i++) {
                        if (lists.get(i).isEnable()) {
                            enabledAuditCount += 1;
                        }
                    }
                }
                // Example: 3 types with 3 enabled gives 3 >= 3 and opens the cloudCheckListPage
                // through FlutterBridge. 3 types with 2 enabled opens HmcAuditListActivity
                // instead. With no types, 0 >= 0 also takes the FlutterBridge page.
                if (enabledAuditCount >= lists.size()) { // 启用数量不小于类型数量
                    FlutterBridge.openCloudDeductPage(context, "cloudCheckListPage");
                } else {
                    HmcAuditListActivity.start(getActivity(), false, "101");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed request falls back to the native audit list with the same arguments
                // used in the partly enabled case.
                HmcAuditListActivity.start(getActivity(), false, "101");
            }
        }, new Gson().toJson(params));
    }

    /**
     * Fetches today's reminder counts and rebuilds the adapter list from them, using the flags set
     * by loadAuthorizedModules to choose the rows. The Authorization token stored in SpUtils is
     * sent as a request header.
     */
    private void loadRemindList() { // 消息提醒列表
        String token = SpUtils.getString(context, "Authorization");
        String url = "/HmcCloud.Declaration.Api/Remind";
        HttpRequest3.with(context).setUrl(url).get().addParam("sourceType", "app").addHeader("Authorization", token).enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String o) {
                super.onFinish(o);
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Parsed with plain Gson; the status check calls equals on the literal, so a null
                // status code counts as failure.
                HmcNewMsgRes msgRes = new Gson().fromJson(o, HmcNewMsgRes.class);
                if ("Success".equals(msgRes.getStatusCode())) {
                    if (msgRes.getData() != null) {
                        HmcNewMsgRes.Data data = msgRes.getData();
                        List<NewMessageBean.DataBean> temp = new ArrayList<>();
                        NewMessageBean.DataBean birthday = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean ctmicallAppointment = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean rvinfo = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean operationAppointment = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean pidnoAppointment = new NewMessageBean.DataBean(); // 划扣签名提醒
                        NewMessageBean.DataBean discountAppointment = new NewMessageBean.DataBean(); // 审核提醒
                        NewMessageBean.DataBean goodExpiredRemindCount = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean stockLessRemindCount = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean courseUnTreatedCount = new NewMessageBean.DataBean();
                        NewMessageBean.DataBean onCreditRemindCount = new NewMessageBean.DataBean();
                        // Every row follows the same pattern: a total from the response, a fixed
                        // title, a detail sentence that embeds the total, an icon address, and the
                        // code the click listener dispatches on.
                        birthday.total = data.getBirthDayRemindCount();
                        birthday.title = "生日提醒";
                        birthday.detail = "今天有" + birthday.total + "位客人生日哟...";
                        birthday.url = "https://images.example/hmmessage/message_birthday.png";
                        birthday.code = "birthday";
                        ctmicallAppointment.total = data.getCtmicallRemindCount();
                        ctmicallAppointment.title = "电网预约";
                        ctmicallAppointment.detail = "今天有" + ctmicallAppointment.total + "位客人预约上门...";
                        ctmicallAppointment.url = "https://images.example/hmmessage/message_photo_internet.png";
                        ctmicallAppointment.code = "ctmicallAppointment";
                        rvinfo.total = data.getRvinfoRemindCount();
                        rvinfo.title = "回访提醒";
                        rvinfo.detail = "今天有" + rvinfo.total + "位客人待回访哟...";
                        rvinfo.url = "https://images.example/hmmessage/message_returnVisit.png";
                        rvinfo.code = "rvinfo";
                        operationAppointment.total = data.getCtmfuc_hRemindCount();
                        operationAppointment.title = "预约提醒";
                        operationAppointment.detail = "今天有" + operationAppointment.total + "位客人预约了今天的手术哟...";
                        operationAppointment.url = "https://icons.example/icon/yygl.png";
                        operationAppointment.code = "operationAppointment";
                        pidnoAppointment.total = data.getRimindSignedCount();
                        pidnoAppointment.title = "划扣签名提醒";
                        pidnoAppointment.detail = "有" + pidnoAppointment.total + "张今日待签名的划扣单...";
                        pidnoAppointment.url = "https://images.example/hmreport/consumption_confirm.png";
                        pidnoAppointment.code = "pidnoAppointment";

                        discountAppointment.total = data.getRimindDiscounReviewTodayCount();
                        discountAppointment.title = "折扣审核提醒";
                        discountAppointment.detail = "有" + discountAppointment.total + "今日待审核的折扣申请单...";
                        discountAppointment.url = "https://icons.example/icon/sh.png";
                        discountAppointment.code = "discountAppointment";

                        goodExpiredRemindCount.total = data.getGoodExpiredRemindCount();
                        goodExpiredRemindCount.title = "产品过期提醒";
                        goodExpiredRemindCount.detail = "有" + goodExpiredRemindCount.total + "个产品过期提醒等待处理...";
                        goodExpiredRemindCount.url = "https://images.example/hmreport/app_kshk.png";
                        goodExpiredRemindCount.code = "goodExpiredRemindCount";

                        stockLessRemindCount.total = data.getStockLessRemindCount();
                        stockLessRemindCount.title = "库存不足提醒";
                        stockLessRemindCount.detail = "有" + stockLessRemindCount.total + "个产品库存不足等待处理...";
                        stockLessRemindCount.url = "https://images.example/hmreport/app_kshk.png";
                        stockLessRemindCount.code = "stockLessRemindCount";

                        courseUnTreatedCount.total = data.getItemExpiredRemindCount();
                        courseUnTreatedCount.title = "项目疗程到期提醒";
                        courseUnTreatedCount.detail = "有" + courseUnTreatedCount.total + "个项目即将到期等待处理...";
                        courseUnTreatedCount.url = "https://images.example/hmreport/app_kshk.png";
                        courseUnTreatedCount.code = "courseUnTreatedCount";

                        onCreditRemindCount.total = data.getOnCreditRemindCount();
                        onCreditRemindCount.title = "挂账提醒";
                        onCreditRemindCount.detail = "有" + onCreditRemindCount.total + "个挂账提醒等待处理...";
                        onCreditRemindCount.url = "https://images.example/hmreport/app_kshk.png";
                        onCreditRemindCount.code = "onCreditRemindCount";

                        // The birthday row and the goods, stock, course and credit rows are always
                        // shown. The other rows appear only when their module permission was found
                        // in loadAuthorizedModules.
                        temp.add(birthday);
                        // Rows are added in a fixed order: birthday first, then the
                        // permission-gated rows, then the four always-shown rows. This order is
                        // the display order.
                        if (phoneEnabled) {
                            temp.add(ctmicallAppointment);
                        }
                        if (visitEnabled) {
                            temp.add(rvinfo);
                        }
                        if (operationEnabled) {
                            temp.add(operationAppointment);
                        }
                        if (signEnabled) {
                            temp.add(pidnoAppointment);
                        }
                        if (discountEnabled) {
                            temp.add(discountAppointment);
                        }
                        temp.add(goodExpiredRemindCount);
                        temp.add(stockLessRemindCount);
                        temp.add(courseUnTreatedCount);
                        temp.add(onCreditRemindCount);

                        // The list is cleared and refilled in place, because the adapter and the
                        // click listener both read messageAdapter.getList().
                        customStateLayout.showContent();
                        messageAdapter.getList().clear();
                        if (temp.size() == 0) {
                            customStateLayout.showEmpty();
                        } else {
                            messageAdapter.getList().addAll(temp);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }

                    // This check sits outside the data null check, so it also runs when the
                    // response carries no data. It requires ServiceVersionUtils to report at least
                    // 4060800, and because it runs after the rebuild, the signing row lands at the
                    // end.
                    if (h5SignEnabled && ServiceVersionUtils.isVersionAtLeast(getActivity(), 4060800)) {
                        loadH5SignCount();
                    }
                } else {
                    // A non-success status shows the server's message and leaves the current rows
                    // unchanged.
                    ToastUtils.show(msgRes.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure only the spinner is stopped; the rows from the last successful load
                // remain.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Requests the count of records awaiting a signature, sending the getEarId value from
     * UserDbHelper as organizeId, and appends one row for it. It is called only from
     * loadRemindList, after the list has been rebuilt.
     */
    public final void loadH5SignCount() {
        UserDbHelper userDbHelper = UserDbHelper.getInstance(context);
        String token = SpUtils.getString(context, "Authorization");
        String url = "/HmcCloud.ThreePartyDockingManagement.Api/CASign/CountH5Sign";
        Map params = new HashMap();
        params.put("organizeId", userDbHelper.getEarId());
        String jsonParam = new Gson().toJson(params);
        HttpRequest3.with(context).setUrl(url).post().addHeader("Authorization", token).enqueueJson(new ApiResultHandler() {
            @Override
            public void onFinish(String o) {
                super.onFinish(o);
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Parsed through JsonUtils rather than Gson; a null result adds no row.
                HmcH5SignMsgRes h5SignMsgRes = JsonUtils.fromJson(o, HmcH5SignMsgRes.class);
                if (h5SignMsgRes != null) {
                    NewMessageBean.DataBean h5RecordSign = new NewMessageBean.DataBean();
                    h5RecordSign.total = h5SignMsgRes.getData();
                    h5RecordSign.title = "电子签提醒";
                    h5RecordSign.detail = "今天有" + h5RecordSign.total + "张待签名病历等待处理...";
                    h5RecordSign.url = "https://images.example/hmreport/app_kshk.png";
                    h5RecordSign.code = "h5RecordSign";

                    // h5SignEnabled is read again when the response arrives, so a module reload
                    // that cleared the flag in the meantime keeps the row out.
                    if (h5SignEnabled) {
                        // Appended to the list built by loadRemindList without clearing it; its
                        // code matches the click branch that opens the record signing page through
                        // FlutterBridge.
                        messageAdapter.getList().add(h5RecordSign);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        }, jsonParam);
    }

    /**
     * Shows the spinner explicitly, then reruns the same chain as the first load.
     */
    private void refreshData12() {
        firstLoad = false;
        SwipeRefreshUtil.showRefreshing(swipe);
        loadData();
    }
}
