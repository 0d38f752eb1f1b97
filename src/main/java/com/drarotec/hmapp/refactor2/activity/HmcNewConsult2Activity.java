/*
 * Drives a consult list screen: it adds a summary panel and a consult-row adapter to the shared
 * list layout, builds filter and paging values into a JSON request, and turns the paged response
 * into rows plus per-status counts. Filter picks from the tab popups and the filter dialog are
 * stored in inherited fields and read when initView builds the next list request. Tapping a row
 * stores the row in App and opens a detail screen. The AI button runs a chain of overlay check,
 * organisation config request, audio permission and floating-icon setup, then launches a browser
 * screen through triageLauncher; its return, and three EventBus message types, reload the list.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.tortanex.sdk.base.bean.Customer;
import com.tortanex.sdk.base.bean.HMFlashItem;
import com.tortanex.sdk.floaticon.callback.FloatIconCallback;
import com.tortanex.sdk.floaticon.easyfloat.permission.PermissionUtils;
import com.tortanex.sdk.floaticon.easyfloat.utils.LifecycleUtils;
import com.tortanex.sdk.floaticon.icon.system.FloatIconManager;
import com.tortanex.sdk.homing.HMSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcConsultListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcFaceConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRoleConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiResultHandler;
import unnamed.EventMessage;
import unnamed.TriageListAdapter;
import unnamed.ModuleType;
import unnamed.PermissionUtils3;
import unnamed.HttpRequest3;
import unnamed.CallRecordRouter;
import unnamed.StringUtils;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.AppConfigManager;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.EventBusHelper;
import unnamed.ClickGuard;
import unnamed.FilterOptionLoader;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VersionNoticeDialog;
import unnamed.UserDbHelper;

/**
 * The list view, paging, popup caches, filter fields and reload helpers used below are inherited
 * from HmcBaseList2Activity.
 */
public class HmcNewConsult2Activity extends HmcBaseList2Activity {
    public static final Logger LOG = LoggerFactory.getLogger(HmcNewConsult2Activity.class);
    /**
     * The count views live in the inflated info_triage panel, not in the activity layout, so they
     * stay null until initViews runs; handleConsultListResponse writes to them and needs that
     * order.
     */
    public TextView totalCountView = null;
    public TextView fstCountView = null;
    public TextView fidCountView = null;
    public TextView thrCountView = null;
    public TextView againCountView = null;
    public TextView otherCountView = null;
    /**
     * stateName and stateKey hold the consult-state pick from loadStatusOptions. setupTabs resets
     * them to the placeholder label and an empty key, and initView sends stateKey as ctf_state
     * even when it is empty.
     */
    public String stateName = "请选择";
    public String stateKey = "";
    /**
     * Every launch of the browser screen goes through this launcher, so the result callback chosen
     * at registration decides what happens when that screen closes.
     */
    public ActivityResultLauncher<Intent> triageLauncher;

    @Override
    public void initViews() {
        // The panel is inflated without a parent and gets its layout params from the addView into
        // llInfo below.
        View infoTriage = View.inflate(this, R.layout.info_triage, null);
        totalCountView = infoTriage.findViewById(R.id.tv_total);
        fstCountView = infoTriage.findViewById(R.id.tv_fst);
        fidCountView = infoTriage.findViewById(R.id.tv_fid);
        thrCountView = infoTriage.findViewById(R.id.tv_thr);
        againCountView = infoTriage.findViewById(R.id.tv_again);
        otherCountView = infoTriage.findViewById(R.id.tv_other);
        TextView tvTotalName = infoTriage.findViewById(R.id.tv_total_name);
        tvTotalName.setText("咨询人数");

        llInfo.addView(infoTriage);
        // Both listeners below capture this adapter, so a clicked position indexes the same data
        // the adapter is showing.
        final TriageListAdapter adapter = new TriageListAdapter(ModuleType.CONSULT_TYPE);
        bindAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // ClickGuard drops a tap that follows the previous one too quickly, so a double tap
            // opens the detail screen once.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Copies the row into a BaseInfoBean and stores it through App.setBaseInfo before
            // navigating, so the next screens can read the selected customer. The specify-doctor
            // name and id go into the empcode3 slots, and ctf_ctmcode_id becomes the key passed to
            // the detail screen.
            NewTriageListBean.DataBean.RowsBean rowsBean = adapter.getData().get(position);
            BaseInfoBean baseInfoBean = new BaseInfoBean();
            baseInfoBean.ctm_name = rowsBean.ctf_ctm_name;
            baseInfoBean.ctm_code = rowsBean.ctf_ctmcode;
            baseInfoBean.ctm_sex = rowsBean.ctm_sex;
            baseInfoBean.ctm_age = rowsBean.ctm_age;
            baseInfoBean.ctf_empcode_name = rowsBean.ctf_empcode_name;
            baseInfoBean.ctf_empcode_id = rowsBean.ctf_empcode_id;
            baseInfoBean.ctf_empcode3_name = rowsBean.ctf_SpecifyDoctor_name;
            baseInfoBean.ctf_empcode3 = rowsBean.ctf_SpecifyDoctor_Id;
            new StringBuilder().append("initTotalView: -----9-------").append(rowsBean.ctf_SpecifyDoctor_name);
            baseInfoBean.ctf_id = rowsBean.ctf_id;
            baseInfoBean.key = rowsBean.ctf_ctmcode_id;
            baseInfoBean.primary_key = rowsBean.ctf_key;
            baseInfoBean.organizeId = rowsBean.organizeId;
            App.setBaseInfo(baseInfoBean);
            HmcCustomerDetailActivity.start(context, ModuleType.CONSULT_TYPE, baseInfoBean.key);

        });
        // The activity result API requires registration before the activity reaches the started
        // state, which is why the launcher is created here during view setup rather than on the
        // click path.
        triageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onTriageReturned(result)
        );

        // Each AI button tap arrives with the row it belongs to and is decided in
        // onAiButtonClicked.
        adapter.setOnAIClickListener(rowsBean -> onAiButtonClicked(rowsBean));

    }

    /**
     * 处理AI面诊按钮点击事件
     * 根据面诊状态(aiCtmcallinfoStatus)执行不同操作:
     * - 状态0/1/2: 仅限本人操作，状态0重新开始面诊，其他继续面诊
     * - 状态3: 继续面诊
     * - 其他: 未日结时开始面诊
     *
     * @param rowsBean 当前选中的列表项数据
     */
    public final void onAiButtonClicked(NewTriageListBean.DataBean.RowsBean rowsBean) {
        // Worked cases: status "0" by the same operator goes through the overlay check and the
        // config request. Status "1" by the same operator skips both and asks for audio at once
        // with remainDuration "0". Any of "0" to "2" by another operator only shows a toast.
        if ("0".equals(rowsBean.aiCtmcallinfoStatus) || "1".equals(rowsBean.aiCtmcallinfoStatus) || "2".equals(rowsBean.aiCtmcallinfoStatus)) {
            // Ownership compares the row's operator id with the USER_ID stored in shared
            // preferences; TextUtils.equals treats two nulls as equal, so a row with no operator
            // matches when no USER_ID is stored.
            if (TextUtils.equals(rowsBean.aiCtmcallinfoOperatorId, SpUtils.getString(context, "USER_ID"))) {
                if("0".equals(rowsBean.aiCtmcallinfoStatus)) {
                    ensureOverlayThenStart(context, rowsBean);
                } else {
                    // This path skips the config request that supplies the real remaining
                    // duration, so "0" is sent instead.
                    requestAudioAndStart(context, rowsBean,"0");
                }
            } else {
                ToastUtils.show("当前客户正在面诊中");
            }
        } else if("3".equals(rowsBean.aiCtmcallinfoStatus)){
            requestAudioAndStart(context, rowsBean,"0");
        } else {
            // Any other status, including null, starts a new session only while sign is false.
            if (rowsBean.sign) {
                ToastUtils.show("已日结的不能进行AI面诊");
            } else {
                ensureOverlayThenStart(context, rowsBean);
            }
        }
    }

    /**
     * 处理分诊页面返回事件
     * 无论返回结果如何,都会刷新当前列表数据
     *
     * @param result Activity返回结果
     */
    public final void onTriageReturned(ActivityResult result) {
        reloadWithoutRefresh();
    }

    /**
     * 处理悬浮窗权限请求结果
     * 无论是否授权，都检查机构面诊配置并启动面诊
     *
     * @param context 上下文环境
     * @param rowsBean 当前选中的列表项数据
     * @param granted 是否已授予悬浮窗权限
     */
    public final void onPermissionResult(Context context, NewTriageListBean.DataBean.RowsBean rowsBean, boolean granted) {
        checkFaceConfigAndStart(context, rowsBean);
    }

    /**
     * 请求悬浮窗权限
     * 使用EasyFloat库请求并处理悬浮窗权限授予流程
     *
     * @param context 上下文环境
     * @param rowsBean 当前选中的列表项数据
     */
    public final void requestOverlayPermission(Context context, NewTriageListBean.DataBean.RowsBean rowsBean) {
        // The context is cast to Activity, so callers must pass an Activity context. The callback
        // runs onPermissionResult whatever the grant result is.
        PermissionUtils.requestPermission((Activity) context, granted -> onPermissionResult(context, rowsBean, granted));
    }

    /**
     * 用户取消开启悬浮窗时的后续处理
     * 仍检查机构面诊配置并启动面诊
     *
     * @param context 上下文环境
     * @param rowsBean 当前选中的列表项数据
     */
    public final void startFaceWithoutOverlay(Context context, NewTriageListBean.DataBean.RowsBean rowsBean) {
        checkFaceConfigAndStart(context, rowsBean);
    }

    /**
     * 确保获取悬浮窗权限后再启动面诊
     * 检查悬浮窗权限状态，未授权时弹窗提示并请求权限
     *
     * @param context 上下文环境
     * @param rowsBean 当前选中的列表项数据
     */
    public final void ensureOverlayThenStart(Context context, NewTriageListBean.DataBean.RowsBean rowsBean) {
        // When overlays are already allowed the dialog is skipped. Otherwise both buttons still
        // end in checkFaceConfigAndStart, the confirm one after the system permission flow and the
        // cancel one at once.
        if (Settings.canDrawOverlays(context)) {
            checkFaceConfigAndStart(context, rowsBean);
        } else {
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setTitle("温馨提示");
            noticeDialog.setDesc("面诊中需要申请悬浮窗，请开启悬浮窗权限");
            noticeDialog.setOnConfirmListener(() -> {
                requestOverlayPermission(context, rowsBean);
            });
            noticeDialog.setOnCancelListener(() -> startFaceWithoutOverlay(context, rowsBean));
            noticeDialog.show();
        }
    }

    /**
     * Asks the server whether the current organisation has the AI face consult enabled. If so, it
     * continues to the audio permission step with the remaining duration the server returns; if
     * not, it shows a dialog and nothing starts. The body is a JSON object whose only key is
     * h_OrganizeId, taken from UserDbHelper.getEarId.
     */
    public final void checkFaceConfigAndStart(Context context, NewTriageListBean.DataBean.RowsBean rowsBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("h_OrganizeId", UserDbHelper.getInstance(context).getEarId());
        String strJson = new Gson().toJson(map);
        String url = "/HmcCloud.Report.Api/AiConsultationCtmcallinfo/AiFaceOrganizationInfo";
        HttpRequest3.with(context).url(url).post()
            .executeWithBody(new ApiResultHandler(true) {

                //网络请求错误回调
                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                }

                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    new StringBuilder().append("onSucess: ----面诊配置---").append(s);
                    // A TypeToken keeps the generic HmcFaceConfigRes type inside HmcNewBaseRes for
                    // Gson. A null parse result, null data or isEnable false all fall through to
                    // the dialog branch.
                    HmcNewBaseRes<HmcFaceConfigRes> data = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcFaceConfigRes>>() {
                    }.getType());
                    if (data != null && data.data != null && data.data.isEnable) {
                        // remainDuration is forwarded unchanged as the intent extra of the same
                        // name.
                        requestAudioAndStart(context, rowsBean,data.data.remainDuration);
                    } else {
                        VersionNoticeDialog versionNoticeDialog = new VersionNoticeDialog(context);
                        versionNoticeDialog.setDescription("请联系管理员升级院内系统\n并给当前职员绑定AI面诊坐席号!\n");
                        versionNoticeDialog.show();
                    }
                }
            }, strJson);
    }

    /**
     * 请求录音权限并启动面诊
     * 检查并申请录音权限，获得权限后启动悬浮窗并跳转至面诊页面
     *
     * @param context 上下文环境
     * @param rowsBean 当前选中的列表项数据
     */
    public final void requestAudioAndStart(Context context, NewTriageListBean.DataBean.RowsBean rowsBean, String remainDuration) {
        // Nothing in onGranted runs until RECORD_AUDIO is granted. onCancel leaves the list as it
        // is, with no message.
        PermissionUtils3.request(context, Manifest.permission.RECORD_AUDIO, new PermissionUtils3.PermissionCallback() {

            @Override
            public void onGranted(List<String> grantedList) {
                // The floating icon is set up again on every start, before the browser screen
                // opens.
                initFloatIcon(context);
                // 设置HMSDK外部客户信息
                UserDbHelper helper = UserDbHelper.getInstance(context);
                // Passes customer key, name, an empty mobile, organisation id and consult key, in
                // the same argument order onToDetailClicked uses with the running customer's
                // values.
                HMSDK.INSTANCE.setOutCustomerInfo(rowsBean.ctf_ctmcode_id, rowsBean.ctf_ctm_name, "", helper.getEarId(), rowsBean.ctf_key);
                // 跳转到面诊
                Intent intent = new Intent(context, HomingBrowserActivity.class);
                intent.putExtra("ctmcallinfoId", rowsBean.ctf_key);
                intent.putExtra("applyStatus", rowsBean.aiCtmcallinfoStatus);
                intent.putExtra("remainDuration",remainDuration);
                // Launching through triageLauncher instead of startActivity is what makes
                // onTriageReturned reload the list when the browser screen closes.
                triageLauncher.launch(intent);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDenied() {
                // onDenied shows the plain refusal toast, while deny shows a toast pointing the
                // user to the system settings screen.
                ToastUtils.show("请赋予录音权限，否则应用将无法使用！");
            }

            @Override
            public void deny() {
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予录音权限");
            }
        });
    }

    /**
     * 初始化面诊悬浮图标，设置过滤页面及悬浮图标回调
     *
     * @param context 上下文环境
     */
    public void initFloatIcon(Context context) {
        // FloatIconManager.INSTANCE is a shared object bound to the application, so the filters
        // and callback set here apply beyond this screen.
        FloatIconManager manager = FloatIconManager.INSTANCE;
        manager.init(App.instance);
        // The activity names are plain fully qualified strings, so renaming or moving any of these
        // classes must be mirrored here by hand.
        manager.filterActivities(Arrays.asList("com.drarotec.hmapp.refactor2.activity.HomingBrowserActivity",
                "com.drarotec.hmapp.activity.login.LoginCloudActivity",
                "com.drarotec.hmapp.activity.login.InputAuthorityActivity", "com.drarotec.hmapp.activity.SplashActivity",
                "com.drarotec.hmapp.light.activity.LightLoginActivity"));
        // For this activity, getFilterOnCondition below returns true exactly when
        // CallConfig.isCallCenterActive is false.
        manager.filterActivitiesOnCondition(Arrays.asList("com.drarotec.hmapp.flutter.AndroidFlutterActivity"));
        manager.setFloatIconCallback(new FloatIconCallback() {

            @Override
            public boolean getFilterOnCondition(@NonNull String activityName) {
                return !CallConfig.isCallCenterActive(context);
            }

            @Override
            public void onCallChangedToResumeRecord(@Nullable HMFlashItem item) {
                LifecycleUtils utils = LifecycleUtils.INSTANCE;
                // Resumes recording on the top activity when LifecycleUtils reports one, and
                // otherwise falls back to the context passed to initFloatIcon, cast to Activity.
                if (utils.getTopActivity() != null) {
                    CallRecordRouter helper = CallRecordRouter.INSTANCE;
                    Activity topActivity = utils.getTopActivity();
                    Objects.requireNonNull(topActivity);
                    helper.resumeRecord(topActivity);
                } else {
                    CallRecordRouter.INSTANCE.resumeRecord((Activity) context);
                }
            }

            @Override
            public void onToCustomerListClicked(@NonNull Context context) {
                ToastUtils.show("暂无正在面诊的客户");
            }

            @Override
            public void onToDetailClicked(@Nullable HMFlashItem item, @NonNull Context context) {
                // Rebuilds the HMSDK customer info from the item's outer context, so the browser
                // opens for the customer of the running session, not the row last tapped.
                Customer customer = item.getOuter_context().getCustomer();
                HMSDK.INSTANCE.setOutCustomerInfo(customer.getOuterCustomerId(), customer.getNickname(),
                        customer.getMobile(), customer.getOuterOrgId(), customer.getOuterConsultId());
                // Only the last element of BaseActivity.activityStack is checked, so the stack
                // must hold at least one activity when this runs.
                ArrayList<Activity> activities = BaseActivity.activityStack;
                // 栈顶不是当前页面时重新注册返回结果回调
                if (!(activities.get(activities.size() - 1) instanceof HmcNewConsult2Activity)) {
                    triageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                            });
                }
                // applyStatus is always "0" on this path, whatever status the session had when it
                // began.
                Intent intent = new Intent(context, HomingBrowserActivity.class);
                intent.putExtra("ctmcallinfoId", customer.getOuterConsultId());
                intent.putExtra("applyStatus", "0");
                triageLauncher.launch(intent);
            }
        });
    }

    @Override
    public void setupTabs(TextView textView, TextView tvSecond, TextView tvThird) {
        // Clears the three popup caches so their next open rebuilds them, then sets the tab
        // titles. It restores the status, settlement, state and date filters, with both dates set
        // to today. The reset button in onClick reuses it.
        areaPopups.clear();
        employeePopups.clear();
        datePopups.clear();
        textView.setText("顾问");
        tvSecond.setText("咨询状态");
        tvThird.setText("日结状态");
        HmcRoleConfigBean roleConfigBean = AppConfigManager.getInstance().getRoleConfig();
        // The add button shows only when a role config exists and its isOpenAddTriage flag is set.
        if (roleConfigBean != null && roleConfigBean.isOpenAddTriage) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        secondText = "";
        thirdText = "";
        stateKey = "";
        stateName = "请选择";
        // Example: if today is D, both dates equal D and the label becomes "D  至  D", the same
        // format setFirstFilter writes.
        dateRangeText = startDate + "  至  " + endDate;

    }

    @Override
    public void setupSearch() {
        editText.setVisibility(View.GONE);
        llFilterSearch.setVisibility(View.VISIBLE);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Search fires on the keyboard's search or send action, or on a hardware Enter key-down.
        // The matching key-up is not matched, so one press searches once; returning true consumes
        // the event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                // initView reads the box again before building the request, so the field and the
                // box stay in step.
                searchText = etSearch.getText().toString().trim();
                reloadWithRefresh();
                return true;
            }
            return false;
        });

    }

    @Override
    public void setupTitle(TextView title) {
        // EventBus registration happens here, so onEvent only receives messages once the base
        // class has set up the title. moduleCode is null when the launching intent has no
        // enterCode extra.
        EventBusHelper.registerSafely(this);
        moduleCode = getIntent().getStringExtra("enterCode");
        title.setText("现场设计");
    }

    @Override
    public void initView() {
        super.initView();
        searchText = etSearch.getText().toString().trim();
        HmcConsultListParams params = new HmcConsultListParams();

        HmcConsultListParams.ReqData reqData = new HmcConsultListParams.ReqData();
        reqData.setPage(page);
        reqData.setPageSize(10);
        params.setReqData(reqData);
        // 添加营销标记
        params.setCtmcallinfoSell(true);
        // Empty text is still sent as txt_keyword. Non-empty text goes to the phone field under
        // 手机, to the name or card field under accurate query, and to txt_keyword otherwise.
        // Example: label 卡号, accurate query on and text A1 give setCtf_ctmcode("A1"). Under
        // accurate query with any other label the text is not sent.
        if (TextUtils.isEmpty(searchText)) {
            params.setTxt_keyword(searchText);
        } else {
            String tvCondition = tvMethod.getText().toString();
            if (TextUtils.equals("手机", tvCondition))// 手机
            {
                params.setPhoneKeyWords(searchText);
            } else if (customAccurateQuery) { // 精准查询
                if (TextUtils.equals("姓名", tvCondition))  // 姓名
                {
                    params.setCtf_ctmname(searchText);
                } else if (TextUtils.equals("卡号", tvCondition)) { // 卡号
                    params.setCtf_ctmcode(searchText);
                }
            } else {
                params.setTxt_keyword(searchText);
            }
        }

        params.setType("consult");
        // The organisation comes from kpiMzCode, which only setAreaFilter changes here.
        String h_organizeId = kpiMzCode;
        params.setH_OrganizeId(h_organizeId);
        params.setSign(thirdText);
        // 顾问
        params.setCtf_empcode_id(firstText);

        // ctf_status is left unset when no status is chosen, instead of being given an empty list.
        List<String> status = new ArrayList<>();
        if (!TextUtils.isEmpty(secondText)) {
            status.add(secondText);
            params.setCtf_status(status);
        }

        List<String> times = new ArrayList<>();
        times.add(startDate);
        times.add(endDate);
        params.setCtf_time(times);
        params.setCtf_state(stateKey);
        String strJson = new Gson().toJson(params);
        String url = "/HmcCloud.Declaration.Api/CtmcallinfoPage/GetGridJsonByJson";
        postConsultRequest(strJson, url);
    }

    @Override
    public void onResponse(String jsonData) {
        HmcNewBaseRes<List<HmcItemCodeRes>> data = new Gson().fromJson(jsonData, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        // A null parse result is ignored with no message; a status other than Success shows the
        // server's message.
        if (data != null) {
            if ("Success".equals(data.statusCode)) {
                ArrayList<BaseLevelBean> levels = new ArrayList<>();
                if (data.data != null) {
                    for (int i = 0; i < data.data.size(); i++) {
                        levels.add(new BaseLevelBean(data.data.get(i).getName(), data.data.get(i).getCode()));
                    }
                    levelDataMap.put(tabIndex + "", levels);
                    showLevelPopup();

                } else {
                    ToastUtils.show("暂无数据");
                }
            } else {
                ToastUtils.show(data.message);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the filter dialog's controls. The organisation, state and date pickers only
        // update fields and labels; reset and confirm close the dialog and reload, and cancel only
        // closes it.
        switch (v.getId()) {
            case R.id.rl_screen_second:
                loadStatusOptions();
                break;
            case R.id.rl_screen_first:
                FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", areaPopups,
                    (organizeName, organizeCode) -> setAreaFilter(organizeName, organizeCode));
                break;
            case R.id.rl_screen_fourth: // 时间
                FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", datePopups,
                    (start, end) -> setFirstFilter(start, end));
                break;
            case R.id.tv_reset: // 重置
                // Reset restores the defaults through setupTabs, then rewrites the dialog labels
                // from them. The organisation keeps kpiMzCode, and its label is set back to
                // kpiMzName.
                setupTabs(tvFirst, tvSecond, tvThird);
                tv_screen_first.setText(kpiMzName);
                tv_screen_second.setText("");
                tv_screen_fourth.setText(dateRangeText);
                filterDialog.dismiss();
                reloadWithRefresh();
                break;
            case R.id.iv_cancel: // 取消
                filterDialog.dismiss();
                break;
            case R.id.tv_confirm:// 确定
                filterDialog.dismiss();
                reloadWithRefresh();
                break;
        }
    }

    /**
     * Only stores the organisation; it takes effect when the dialog's confirm or reset reloads the
     * list.
     */
    public final void setAreaFilter(String organizeName, String organizeCode) {
        tv_screen_first.setText(organizeName);
        kpiMzName = organizeName;
        kpiMzCode = organizeCode;
    }

    /**
     * Unlike the dialog filters, the consultant pick reloads at once. firstValue keeps the label,
     * and firstText keeps the id that initView sends as ctf_empcode_id.
     */
    private void applyFirstFilter(String employeeName, String employeeId) {
        tvFirst.setText(employeeName);
        firstValue = employeeName;
        firstText = employeeId;
        reloadWithRefresh();
    }

    /**
     * Stores the picked range without reloading. Example: start A and end B give the label "A  至
     * B".
     */
    public final void setFirstFilter(String start, String end) {
        startDate = start;
        endDate = end;
        dateRangeText = start + "  至  " + end;
        tv_screen_fourth.setText(dateRangeText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg.getType() == 101) {
            reloadWithoutRefresh();
        } else if (msg.getType() == 105) {
            reloadWithoutRefresh();
        } else if (msg.getType() == 1004) {
            reloadWithoutRefresh();
        }
    }

    /**
     * 解析面诊咨询列表响应数据
     * 解析列表数据和统计数据，并更新列表展示和统计数字
     *
     * @param jsonData JSON格式的面诊咨询列表数据
     */
    public void handleConsultListResponse(String jsonData) {
        HmcConsultListRes data = new Gson().fromJson(jsonData, HmcConsultListRes.class);
        // A null parse result or a status other than Success leaves the list and all counts as
        // they were.
        if (data != null && "Success".equals(data.statusCode)) {
            List<NewTriageListBean.DataBean.RowsBean> rowsBeanList = new ArrayList<>();
            NewTriageListBean newTriageListBean = new NewTriageListBean();

            NewTriageListBean.DataBean dataBean = new NewTriageListBean.DataBean();
            //rows
            if (data != null && data.data != null) {
                //rows数据
                List<HmcConsultListRes.Data.PageData> pageDataList = data.data.pageData;
                //统计数据
                List<HmcConsultListRes.Data.Statistics> stasticsDataList = data.data.statistics;

                // When pageData is absent, the list is emptied and the total shows 0. When data
                // itself is absent, only the list is emptied and every count keeps its old text.
                if (pageDataList != null) {
                    for (int i = 0; i < pageDataList.size(); i++) {
                        HmcConsultListRes.Data.PageData pageData = pageDataList.get(i);

                        NewTriageListBean.DataBean.RowsBean rowsBean = new NewTriageListBean.DataBean.RowsBean();
                        rowsBean.ctf_ctmcode_id = pageData.getCtf_ctmcode_id();
                        rowsBean.ctf_empcode_id = pageData.getCtf_empcode_id();

                        rowsBean.ctf_key = pageData.getH_Id();
                        rowsBean.ctf_id = pageData.getCtf_id();
                        rowsBean.organizeId = pageData.getH_OrganizeId();
                        rowsBean.ctf_jd_emp_name = pageData.getCtf_jd_emp_name();
                        rowsBean.ctf_ctm_name = pageData.getCtf_ctmname();
                        rowsBean.ctf_ctmcode = pageData.getCtf_ctmcode();
                        rowsBean.ctf_date = pageData.getCtf_date();
                        rowsBean.ctf_empcode_name = pageData.getCtf_empcode_name();
                        rowsBean.ctf_empcode = pageData.getCtf_empcode();
                        rowsBean.ctf_empcode2_id = pageData.getCtf_empcode2_id();
                        rowsBean.ctf_empcode2_name = pageData.getCtf_empcode2_name();
                        rowsBean.ctf_empcode3 = pageData.getCtf_empcode3();
                        rowsBean.ctf_empcode3_id = pageData.getCtf_empcode3_id();
                        // ctf_empcode3_name 取接口返回的 ctf_empcode_name
                        rowsBean.ctf_empcode3_name = pageData.getCtf_empcode_name();
                        rowsBean.ctf_key = pageData.getH_Id();
                        rowsBean.ctf_in_time = pageData.getCtf_in_time();
                        rowsBean.ctf_intime_date = pageData.getCtm_date();
                        rowsBean.ctf_ptype_id = pageData.getCtf_ptype_id();
                        rowsBean.ctf_ptype_name = pageData.getCtf_ptype_name();
                        rowsBean.ctm_age = pageData.getCtm_age();
                        rowsBean.ctm_sex = pageData.getCtm_sex();
                        rowsBean.ctf_status = pageData.getCtf_status();
                        // 状态
                        rowsBean.ctf_status_name = pageData.getCtf_status_name();
                        rowsBean.ctf_state = pageData.getCtf_state();
                        // 咨询状态
                        rowsBean.ctf_state_name = pageData.getCtf_state_name();
                        rowsBean.organizeName = pageData.getEar_id();
                        rowsBean.ctf_seeDoctor_name = pageData.getCtf_seeDoctor_name();
                        // 指定咨询
                        rowsBean.ctf_SpecifyDoctor_name = pageData.getCtf_SpecifyDoctor_name();
                        rowsBean.ctf_visitdoctor_name = pageData.getCtf_visitdoctor_name();
                        rowsBean.ctf_seeDoctor_id = pageData.getCtf_seeDoctor_id();
                        rowsBean.ctf_visitdoctor_id = pageData.getCtf_visitdoctor_id();
                        rowsBean.ctf_SpecifyDoctor_Id = pageData.getCtf_SpecifyDoctor_Id();
                        rowsBean.sign = pageData.getSign();
                        rowsBean.isShowAiCtmcallinfoV2Btn = pageData.isShowAiCtmcallinfoV2Btn();
                        rowsBean.isAiCtmcallinfo = pageData.isAiCtmcallinfo();
                        rowsBean.aiCtmcallinfoStatus = pageData.getAiCtmcallinfoStatus();
                        rowsBean.aiCtmcallinfoStatusName = pageData.getAiCtmcallinfoStatusName();
                        rowsBean.aiCtmcallinfoOperatorId = pageData.getAiCtmcallinfoOperatorId();
                        rowsBeanList.add(rowsBean);
                    }
                    dataBean.rows = rowsBeanList;
                    newTriageListBean.data = dataBean;
                    //设置数据
                    setListData(rowsBeanList);
                    // 总人数
                    totalCountView.setText(StringUtils.formatCount(data.data.totalCount + ""));
                }else {
                    totalCountView.setText(StringUtils.formatCount("0"));
                    setListData(rowsBeanList);
                }


                //新分诊统计数据
                if (stasticsDataList != null) {
                    // Each entry updates at most one counter, chosen by its status code: FST, THR,
                    // CHK, FID or OTH. Other codes are skipped, and a counter with no matching
                    // entry keeps its previous text.
                    for (int i = 0; i < stasticsDataList.size(); i++) {
                        HmcConsultListRes.Data.Statistics statistics = stasticsDataList.get(i);
                        if ("FST".equals(statistics.getStatus())) {
                            fstCountView.setText(StringUtils.formatCount(statistics.getCount()));
                        }
                        if ("THR".equals(statistics.getStatus())) {
                            thrCountView.setText(StringUtils.formatCount(statistics.getCount()));
                        }
                        if ("CHK".equals(statistics.getStatus())) {
                            againCountView.setText(StringUtils.formatCount(statistics.getCount()));
                        }
                        // fid显示的是FID
                        if ("FID".equals(statistics.getStatus())) {
                            fidCountView.setText(StringUtils.formatCount(statistics.getCount()));
                        }
                        // oth显示的是OTH
                        if ("OTH".equals(statistics.getStatus())) {
                            otherCountView.setText(StringUtils.formatCount(statistics.getCount()));
                        }
                    }
                }

            } else {
                //rows
                setListData(rowsBeanList);

            }

        }


    }

    public void postConsultRequest(String strJson, String url) {
        // The list request gets a timeout argument of 60 through withTimeout. The other requests
        // here use HttpRequest3.with without one.
        HttpRequest3.withTimeout(context, 60).url(url).post()
            .executeWithBody(new ApiResultHandler() {

                //网络请求错误回调
                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                }

                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    // Every finished response is parsed by handleConsultListResponse. onError adds
                    // nothing to the base handler, so a failed request leaves the list unchanged.
                    handleConsultListResponse(s);
                }
            }, strJson);
    }

    /**
     * These ids match the seven views ConsultClickBinder attaches, and an id added here also needs
     * a matching binding there.
     */
    @OnClick({R.id.iv_back, R.id.ll_left, R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 左上角图标
                finish();
                break;
            case R.id.ll_left:// 左上角所有
                showMenuPopup();
                break;
            case R.id.iv_right:// + 新增
                // 移至新增新分诊的界面A
                HmcNewAddTriagePageAActivity.launch(HmcNewConsult2Activity.this);
                break;
            case R.id.ll_first: // 顾问
                FilterOptionLoader.getInstance().showStaffPicker(context, "consult", employeePopups,
                    (employeeName, employeeId) -> applyFirstFilter(employeeName, employeeId));
                break;
            case R.id.ll_second: // 状态
                // The hint, anchor, tabIndex 2 and item code are set first because showLevelPopup
                // and onResponse read them. A cached non-empty list under "2" is shown at once;
                // otherwise requestData fetches it.
                this.popupHint = "咨询状态";
                this.anchorView = tvSecond;
                this.tabIndex = 2;
                this.pendingCode = "CtmallinfoCtfStatus";
                List<BaseLevelBean> list = levelDataMap.get(tabIndex + "");
                if (list != null && list.size() > 0) {
                    showLevelPopup();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ItemCode", pendingCode);
                    this.requestData(map, "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode");
                }
                break;
            case R.id.ll_third: // 日结状态
                // The settlement options need no request: the two choices are built locally with
                // the codes orig and rec.
                this.popupHint = "日结状态";
                this.anchorView = tvThird;
                this.tabIndex = 3;
                this.pendingCode = "origState";
                List<LinkBean> items = new ArrayList<>();
                items.add(LinkBuilder.createLink("未日结", "orig"));
                items.add(LinkBuilder.createLink("已日结", "rec"));
                showLinkPopup(items, null,null);
                break;
            case R.id.ll_fourth: // 日期
                // Opens the filter dialog whose controls onClick handles.
                showFilterDialog();
                break;
        }
    }

    // 加载咨询状态选项并弹出选择框
    private void loadStatusOptions() {
        // Fetches the CtfState item list with a GET and shows it as a picker. The pick only sets
        // stateKey, stateName and the dialog label, and stateKey goes out as ctf_state on the next
        // list request.
        Map<String, Object> itemCodeMap = new HashMap<>();
        itemCodeMap.put("ItemCode", "CtfState");
        // The handler is built with the inherited isRefresh value.
        ApiResultHandler handler = new ApiResultHandler(isRefresh) {
            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                ToastUtils.show("获取数据异常");
            }

            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                HmcNewBaseRes<List<HmcItemCodeRes>> data = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
                }.getType());
                // With no data, the toast shows the server's message when there is one, else a
                // fallback text. An empty data list still opens a picker with no options.
                if (data == null || data.data == null) {
                    ToastUtils.show(data != null && !TextUtils.isEmpty(data.message) ? data.message : "暂无数据");
                    return;
                }
                List<LinkBean> items = new ArrayList<>();
                for (int i = 0; i < data.data.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = data.data.get(i).getName();
                    linkBean.code = data.data.get(i).getCode();
                    items.add(linkBean);
                }
                FilterOptionLoader.getInstance().showLinkPicker(context, items, "status", areaPopups, (name, code) -> {
                    stateKey = code;
                    stateName = name;
                    tv_screen_second.setText(name);
                });

            }
        };
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode").get()
            .params(itemCodeMap).execute(handler);
    }
}
