/*
 * Hosts the main screen: a bottom bar of clickable tabs over a frame that swaps between tab
 * fragments, plus a button that opens a separate workspace activity. onCreate sets up push, an
 * audit broadcast receiver, the fragment instances (restored from saved state when present) and
 * the first tab, and routes a notification tap by its message type. initView and initIntentData,
 * the BaseActivity hooks overridden here, start a WebSocket and SIP calling service when
 * configured and fire network requests for column labels, update checks, notification prompts and
 * the tenant id that initialises the SDK. The update check shares its fields with the update
 * dialogs and with the permission and activity-result callbacks, so those always act on the most
 * recently reported version.
 */
package com.drarotec.hmapp.refactor2.activity;

import com.drarotec.hmapp.refactor.activity.NewPhoneRecordListActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tortanex.sdk.base.bean.HMConfig;
import com.tortanex.sdk.base.bean.Org;
import com.tortanex.sdk.homing.HMSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Authority;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.InfoCodeBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.ReportFragment;
import com.drarotec.hmapp.fragment.RiskFragment;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.ai.DataUtil;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditTypeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcEmpNameRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUpdateRes;
import com.drarotec.hmapp.refactor2.fragment.HmcCustomerListFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcHomeFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcMineFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcMsgListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCoreException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.AppConfigManager;
import unnamed.AppFeature;
import unnamed.AppVersionUtils;
import unnamed.ApkDownloader;
import unnamed.ApkInstaller;
import unnamed.ApkUpdater;
import unnamed.CallConfig;
import unnamed.CustomerCardDialog;
import unnamed.DeviceIds;
import unnamed.DisplayUtils2;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LogUtil;
import unnamed.UserDbHelper;
import unnamed.MessageType;
import unnamed.NoticeDialog;
import unnamed.NotificationUtils;
import unnamed.PushManager;
import unnamed.SeatSocketClient;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class HmcMainActivity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger(HmcMainActivity.class);
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_audit)
    ImageView ivAudit;
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;
    /**
     * Parallel to fragments by index: entry i is the label whose selected state marks tab i, and
     * tabImageViews holds the matching icon.
     */
    private TextView[] tabTextViews;
    private ImageView[] tabImageViews;
    /**
     * Index into fragments and both tab arrays for the tab on screen; saved across recreation,
     * otherwise taken from the launching intent's position extra with 0 as default.
     */
    private int position;
    /**
     * Fragment
     */
    private BaseFragment homeFragment = null;
    private BaseFragment msgFragment = null;
    /**
     * Fixed order home, messages, report, customer, mine; the saved position and onViewClicked
     * both index into it, so reordering changes which fragment each tab shows.
     */
    private BaseFragment[] fragments;
    private BaseFragment reportFragment = null;
    // 客户
    private BaseFragment customerFragment = null;
    private FragmentManager fragmentManager;
    /**
     * Static field filled from the bound WebSocket service's client in onServiceConnected; it
     * stays null until that binding completes.
     */
    public static SeatSocketClient serviceInfo;
    //个人
    private BaseFragment mineFragment = null;

    private String apkName = "hmapp";
    /**
     * ApkInstaller created in onCreate for apkPath; onActivityResult calls install on it when the
     * install request returns.
     */
    private ApkInstaller apkDownloader;
    private String apkPath = "";
    /**
     * updateContent, apkUrl and updateMandatory are written by checkAppUpdate and read later by
     * the update dialogs, onRequestPermissionsResult and onActivityResult.
     */
    private String updateContent;
    private String updateMessage;
    private String apkUrl;
    /**
     * 0 means an optional update shown once per version; any other value shows the mandatory
     * dialog, and 1 also makes a non-OK return from settings re-run the check.
     */
    private int updateMandatory;
    /**
     * Replaced by a main-looper handler in the call-service starters before they post the delayed
     * SIP registration.
     */
    private Handler handler = new Handler();
    /**
     * Fragment now shown in main_frame_layout; switchFragment sets it for the first tab, and
     * switchFragmentHide hides it before showing the target.
     */
    private BaseFragment currentFragment = null;
    private RiskFragment riskFragment;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on the
     * same object.
     */
    private BroadcastReceiver auditReceiver;
    /**
     * Count of review types reported as enabled; reset at the start of each openAuditList call and
     * compared with the list size to choose the Flutter or the native audit screen.
     */
    private int enabledAuditCount = 0;

    @Override
    public void initSlideBack() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the SDK config from the locally stored organisation id and name, the saved USER_ID,
     * the employee name and an org list that DataUtil builds from those values and hospitalId,
     * then initialises the SDK. It is called only from loadMiddleGroundTenant's callbacks, with
     * the fallback id when the lookup fails.
     */
    private void initHMSDK(String hospitalId) {
        List<Org> orgList = DataUtil.INSTANCE.getOrgList(UserDbHelper.getInstance(context).getEarId(), UserDbHelper.getInstance(context).getEarName(), hospitalId);

        UserDbHelper instance = UserDbHelper.getInstance(context);
        String userId = SpUtils.getString(context, "USER_ID");
        // Mobile, mail and job number are passed empty; the ids, org list and nickname all come
        // from local storage.
        HMConfig build = new HMConfig.Builder()
                .isDebug(true).outerEmployeeId(userId)
                .outerOrgId(instance.getEarId())
                .orgList(orgList)
                .nickname(instance.getEmpName())
                .mobile("").bizMail("").jobNumber("").build();
        HMSDK.INSTANCE.init(context, build);
    }

    /**
     * Chooses the calling stack. In the new cloud environment only the HuiWang call-center type
     * starts a service; otherwise any active call center does. Both starters run the same steps.
     * The column-label config loads in every case.
     */
    @Override
    public void initView() {
        if (CallConfig.isNewHmcCloud(context)) {//cloud环境判断
            String callCenterType = SpUtils.getString(context, "call_center_type");
            if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
                startHuiWangCallService();
            }
        } else {
            boolean callCenter = CallConfig.isCallCenterActive(context);
            if (callCenter) {
                startOtherCallService();
            }
        }
        loadEmpName();
    }

    /**
     * Agreement and version reporting run only when the feature flag is on; the update check,
     * notification prompts and tenant lookup always run. Both notification prompts can appear in
     * one launch, and the guide dialog stops appearing once it has recorded has_guide_notify.
     */
    @Override
    public void initIntentData() {
        if (AppFeature.isEnabled()) {
            submitAgreement();
            submitAppVersion();
        }
        checkAppUpdate();
        showNoticeDialog(context);
        if (!NotificationUtils.isNotificationEnabled(context) && !SpUtils.getBoolean(context, "has_guide_notify")) {
            showGuideNotifyDialog();
        }
        loadMiddleGroundTenant(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Push is set up first and with the application context, so it does not hold this
        // activity.
        initPush();


        registerAuditReceiver();

        //状态栏
        DisplayUtils2.initStatusBar(this);
        // The package is expected under the log directory; the ApkInstaller made for this path is
        // the one onActivityResult uses.
        apkPath = DeviceIds.getLogDirectory(context) + "hmapp.apk";
        this.apkDownloader = new ApkInstaller(this, apkPath);
        // The riskPosition extra is handed to riskFragment as its riskType argument.
        String riskPosition = getIntent().getStringExtra("riskPosition");
        riskFragment = new RiskFragment();
        Bundle riskArgs = new Bundle();
        riskArgs.putString("riskType", riskPosition);
        riskFragment.setArguments(riskArgs);
        fragmentManager = getSupportFragmentManager();
        App.initialized = true;
        // After recreation the FragmentManager has already re-added the old fragments, so they are
        // fetched by the keys onSaveInstanceState wrote instead of being created twice. A key that
        // was not saved yields null, and the checks below then create a new instance; each cast
        // fails if a key holds another fragment class.
        if (savedInstanceState != null && fragmentManager != null) {
            position = savedInstanceState.getInt("position");
            homeFragment = (HmcHomeFragment) fragmentManager.getFragment(savedInstanceState, "homeFragment");
            msgFragment = (HmcMsgListFragment) fragmentManager.getFragment(savedInstanceState, "msgFragment");
            reportFragment = (ReportFragment) fragmentManager.getFragment(savedInstanceState, "reportFragment");
            customerFragment = (HmcCustomerListFragment) fragmentManager.getFragment(savedInstanceState, "customerFragment");
            mineFragment = (HmcMineFragment) fragmentManager.getFragment(savedInstanceState, "mineFragment");
        } else {
            // On a fresh start the caller picks the first tab through the position extra; it must
            // be 0 to 4, or the array lookups below throw.
            position = getIntent().getIntExtra("position", 0);
        }
        if (homeFragment == null) {
            homeFragment = new HmcHomeFragment();
        }
        if (msgFragment == null) {
            msgFragment = new HmcMsgListFragment();
        }

        if (reportFragment == null) {
            reportFragment = new ReportFragment();
        }
        if (customerFragment == null) {
            customerFragment = new HmcCustomerListFragment();
        }
        if (mineFragment == null) {
            mineFragment = new HmcMineFragment();
        }
        // This order defines tab indexes: 0 home, 1 messages, 2 report, 3 customer, 4 mine.
        fragments = new BaseFragment[]{homeFragment, msgFragment,
                reportFragment, customerFragment, mineFragment};

        // Text and icon arrays follow the fragments order, so index 3 pairs the audit tab's views
        // with the customer fragment.
        tabTextViews = new TextView[]{
                tvWork, tvMsg, tvReport, tvAudit, tvMe};

        tabImageViews = new ImageView[]{ivWork, ivMsg, ivReport, ivAudit,
                ivMe};
        // switchFragment adds the first fragment without hiding anything and records it as
        // currentFragment, which later tab clicks hide.
        switchFragment(fragments[position]);
        selectTab(position);
        //处理通知跳转
        String receiveType = getIntent().getStringExtra("receiveType");
        String link = getIntent().getStringExtra("link");
        String type = getIntent().getStringExtra("type");
        String pidCode = getIntent().getStringExtra("pidCode");
        String customerId = getIntent().getStringExtra("customerId");
        if (receiveType != null) {
            // Deferred 200 ms on handler, so it runs after onCreate has returned.
            handler.postDelayed(() -> handleReceiveType(type, customerId), 200);
        }
        //首次登录修改密码
        if (SpUtils.getBoolean(context, "firstLoginChangePwd")) {
            // The dialog cannot be dismissed by back or by outside taps, and its single button
            // opens the password screen.
            NoticeDialog noticeDialog = new NoticeDialog(this);
            noticeDialog.setTitle("温馨提示");
            noticeDialog.setDesc("首次登录，请修改登录密码");
            noticeDialog.showSingleButton();
            noticeDialog.setSureText("修改密码");
            noticeDialog.setCancelable2(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.setOnConfirmListener(this::openModifyPassword);
            noticeDialog.show();
        }
    }

    /**
     * Registers a receiver for the audit action on the context; onDestroy unregisters the same
     * object, so the field must not be replaced in between.
     */
    private void registerAuditReceiver() {
        //注册通知刷新广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("audit");
        auditReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(auditReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(auditReceiver, filter);
        }
    }

    /**
     * Initialises push with the application context, sends the stored pass id through PushManager
     * when it is not empty, and resumes push if the push SDK reports it stopped.
     */
    private void initPush() {
        //初始化
        PushManager.getInstance().initPush(App.getAppContext());
        //设置alias
        String earId = UserDbHelper.getInstance(context).getPassGuid();
        if (!TextUtils.isEmpty(earId)) {
            PushManager.getInstance().sendTextMessage(earId);
        }
        if (JPushInterface.isPushStopped(App.getAppContext())) {
            PushManager.getInstance().resumePush();
        }
    }

    /**
     * From Android 13 notifications need the POST_NOTIFICATIONS runtime permission, so settings
     * open only while it is missing; older versions have no such permission and always open
     * settings.
     */
    private void onNotifyPermissionResult(Context activity, DialogInterface dialog, int which) {
        //前往开启通知权限的页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                NotificationUtils.openNotificationSettings(HmcMainActivity.this);
            }
        } else {
            NotificationUtils.openNotificationSettings(HmcMainActivity.this);
        }
    }

    /**
     * Stores noticeDeny as Y in the app preferences; showNoticeDialog reads that value and stops
     * prompting from then on.
     */
    public static void denyNoticePrompt(DialogInterface dialog, int which) {
        SpUtils.putString(App.getAppContext(), "noticeDeny", "Y");
    }

    private void openModifyPassword() {
        startActivity(new Intent(HmcMainActivity.this, ModifyPasswordActivity.class));
    }

    /**
     * Maps a notification's type code to a destination: phone records, a customer card, one of
     * many audit types sent through openAuditList, the apply list, or a mall notice dialog. Types
     * that match nothing, including null, do nothing; equals is called on the constants, so a null
     * type cannot throw.
     */
    private void handleReceiveType(String type, String customerId) {
        if (MessageType.CloudPhoneRecord.code.equals(type)) {//电话记录
            NewPhoneRecordListActivity.start(this);
        } else if (MessageType.CloudMemberDoor.code.equals(type)) {//客户进店
            openCustomerDetail(customerId);
        } else if (MessageType.CloudMineAudit.code.equals(type) ||
                MessageType.CloudDiscountOldAudit.code.equals(type) ||
                MessageType.CloudRefundProjectOldAudit.code.equals(type) ||
                MessageType.CloudRefundDepositOldAudit.code.equals(type) ||
                MessageType.CloudChangeProjectOldAudit.code.equals(type) ||
                MessageType.CloudBillOldAudit.code.equals(type) ||
                MessageType.CloudExportOldAudit.code.equals(type) ||
                MessageType.CloudSceneChangeOldAudit.code.equals(type) ||
                MessageType.CloudOpenSeaOldAudit.code.equals(type) ||
                MessageType.CloudSceneDiscountAudit.code.equals(type) ||
                MessageType.CloudDiscountAudit.code.equals(type) ||
                MessageType.CloudRefundProjectAudit.code.equals(type) ||
                MessageType.CloudRefundDepositAudit.code.equals(type) ||
                MessageType.CloudChangeProjectAudit.code.equals(type) ||
                MessageType.CloudBillAudit.code.equals(type) ||
                MessageType.CloudExportAudit.code.equals(type) ||
                MessageType.CloudSceneChangeAudit.code.equals(type) ||
                MessageType.CloudOpenSeaAudit.code.equals(type) ||
                MessageType.CloudProjectAudit.code.equals(type)) { //审核
            // The audit type is forwarded to whichever audit screen openAuditList picks.
            openAuditList(type);
        } else if (MessageType.CloudMineApply.code.equals(type)) {//我的申请
            HmcBaseList2Activity.start(this, "app_xcgl", HmcNewConsult2Activity.class);
        } else if (MessageType.MallRegister.code.equals(type) ||
                MessageType.MallOrder.code.equals(type) ||
                MessageType.MallCoupon.code.equals(type) ||
                MessageType.MallAppointment.code.equals(type) ||
                MessageType.MallCancelAppointment.code.equals(type) ||
                MessageType.MallEventEnds.code.equals(type) ||
                MessageType.MallPartnerApply.code.equals(type) ||
                MessageType.MallPartnerWithdrawalApply.code.equals(type) ||
                MessageType.MallNegativeRemind.code.equals(type)
        ) {//云微商城
            // Mall notices only show an informational dialog; no mall screen is opened here.
            new NoticeDialog(this).showSingleButton()
                    .setTitle("微商城通知")
                    .setDesc("您有新的微商城通知，请及时查看")
                    .show();
        }
    }

    /**
     * 查询客户信息并显示客户卡片
     */
    private void openCustomerDetail(String customerId) {
        // Fetches the customer by id. When the status is Success and data is present, it copies
        // name, code, sex, member type and member type name into the bean the card dialog takes.
        // The id comes from the notification, not the response. A non-success response shows
        // nothing beyond what JsonCallback does.
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
                .post()
                .addParam("ReqData.Id", customerId)
                .execute(new JsonCallback(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcCustomerDetailRes res = new Gson().fromJson(response, HmcCustomerDetailRes.class);
                        if (res != null && "Success".equals(res.getStatusCode()) && res.getData() != null) {
                            HmcCustomerDetailRes.Data detail = res.getData();
                            if (detail != null) {
                                InfoCodeBean.DataBean bean = new InfoCodeBean.DataBean();
                                bean.ctm_name = detail.getCtm_name();
                                bean.ctm_code = detail.getCtm_code();
                                bean.ctm_sex = detail.getCtm_sex();
                                bean.ctm_id = customerId;
                                bean.ctm_mbetype = detail.getCtm_mbetype();
                                bean.mty_name = detail.getCtm_mbetype_name();
                                new CustomerCardDialog(context, bean).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Asks the server for every review process type, counts the enabled ones, and opens the
     * Flutter audit page when all are enabled or the native list otherwise; a network error opens
     * the native list. Example: 5 types with 5 enabled gives 5 >= 5 and goes to Flutter; 5 with 3
     * enabled goes native; an empty list or a response without data gives 0 >= 0 and also goes to
     * Flutter.
     */
    private void openAuditList(String type) {
        // The counter is a field shared across calls, so without this reset a second notification
        // would add onto the first count.
        enabledAuditCount = 0;
        Map<String, Object> param = new HashMap<>();
        // onlyEnable false requests disabled types too, which the enabled-versus-total comparison
        // needs.
        param.put("onlyEnable", false);
        String json = new Gson().toJson(param);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType")
                .postJson().executeJson(new JsonCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcAuditTypeRes>> baseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcAuditTypeRes>>>() {
                        }.getType());
                        List<HmcAuditTypeRes> data = new ArrayList<>();
                        if (baseRes != null && baseRes.data != null) {
                            data = baseRes.data;
                            if (data != null && data.size() >= 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).isEnable()) {
                                        enabledAuditCount++;
                                    }
                                }
                            }
                        }
                        //如果所有的开关都是开的，即跟web版一样，就直接跳到web页面出来
                        if (enabledAuditCount >= data.size()) {
                            //发送到flutter
                            FlutterBridge.sendPushAuditResult(context, "cloudCheckListPage", type);
                        } else {
                            //进入原生页面
                            HmcAuditListActivity.start(HmcMainActivity.this, false, type);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        HmcAuditListActivity.start(HmcMainActivity.this, false, type);
                    }
                }, json);
    }

    /**
     * Relies on tabTextViews and tabImageViews having equal length; onCreate builds both with five
     * entries.
     */
    private void clearTabSelection() {
        for (int i = 0; i < tabTextViews.length; i++) {
            tabTextViews[i].setSelected(false);
            tabImageViews[i].setSelected(false);
        }
    }


    /**
     * 检测更新
     */
    private void checkAppUpdate() {
        // Sends the installed version code with the tenant identifiers to the update service. When
        // the reported code is higher, it stores the URL, notes and mandatory flag, then shows the
        // once-per-version optional dialog for useMandatory 0 or the mandatory dialog otherwise.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantType", 1);
        map.put("deviceType", 0);
        map.put("appVersion", AppVersionUtils.getVersionCode(context));
        map.put("hospitalVersion", SpUtils.getString(context, "service_code"));
        map.put("hospitalInterfaceVersion", "");
        map.put("hospitalId", SpUtils.getString(context, "ONLY_SIGN"));
        HttpRequest3.with(App.getAppContext())
                .url("https://open.update-service.example/tenant/v1/getSysInfoVersionByQuery")
                .params(map).post().execute(new JsonCallback() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        HmcUpdateRes updateRes = JsonUtils.fromJson(data, HmcUpdateRes.class);
                        if (updateRes != null && updateRes.data != null) {
                            try {
                                // A missing or non-numeric appVersionCode throws here and is
                                // swallowed, so no dialog appears. Example: installed 120 and
                                // server "121" offers an update; server "120" or "abc" offers
                                // none.
                                int versionCode = Integer.parseInt(updateRes.data.appVersionCode);//更新的新版本号
                                final int code = AppVersionUtils.getVersionCode(context);//当前版本号
                                boolean hasNewVersion = code < versionCode;
                                if (hasNewVersion) {//有新版本
                                    updateMandatory = updateRes.data.useMandatory;
                                    apkUrl = updateRes.data.appVersionUrl;
                                    updateContent = updateRes.data.appVersionContent;
                                    // updateMessage is only ever set to blank, so the dialogs'
                                    // info line stays empty.
                                    updateMessage = "";
                                    if (updateMandatory == 0) {//可选更新
                                        showServerUpdateDialog(updateRes.data.appVersionCode);
                                    } else {
                                        showUpdateDialog();
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 显示服务器更新提示
     *
     * @param versionCode 做唯一标识
     */
    public void showServerUpdateDialog(String versionCode) {
        //查看是否弹框过
        String serverVersion = SpUtils.getString(context, "serverVersion");
        // The serverVersion preference holds the last version code prompted, so this dialog
        // appears at most once per server version; it is written before the dialog is built.
        if (TextUtils.equals(versionCode, serverVersion)) {
            return;
        }
        SpUtils.putString(context, "serverVersion", versionCode);
        View inflate = View.inflate(context, R.layout.dialog_update, null);

        //从一个xml文件中构建出一个View对象
        Dialog dialog = new Dialog(context);
        //构建一个对话框 要传入上下文
        dialog.setContentView(inflate);
        //将view设置给dialog
        View tvSure = inflate.findViewById(R.id.tv_sure);

        TextView tvInfo = inflate.findViewById(R.id.tv_info);
        TextView tipTextView = inflate.findViewById(R.id.tipTextView);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        // The dialog text comes from the fields checkAppUpdate has just filled.
        tipTextView.setText(this.updateContent);
        tvInfo.setText(updateMessage);
        tvCancel.setVisibility(View.VISIBLE);
        //如果正在删除（get）或者已经被删除了，就不弹下去了
        if (isFinishing()) {
            // Returns without showing when the activity is finishing, since a dialog cannot be
            // attached to a window that is going away.
            return;
        }
        // Not cancellable: only the cancel view closes it, and confirming leaves it open while the
        // download proceeds.
        dialog.setCancelable(false);
        dialog.show();
        //点下确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the system downloads provider is disabled, the user is sent to its settings
                // page instead of starting a download.
                if (!checkDownloadsEnabled()) {
                    openAppSettings();
                    return;
                }
                //检查安装权限
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Up to Android 10, writing the package needs WRITE_EXTERNAL_STORAGE. Request
                    // code 11 routes the answer to onRequestPermissionsResult, which starts the
                    // download. Newer versions skip this check.
                    ActivityCompat.requestPermissions(HmcMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                } else {
                    //如果有权限
                    ApkDownloader.downloadAndInstall(HmcMainActivity.this, apkUrl, apkName);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showUpdateDialog() {
        // Mandatory variant with the same layout and confirm logic. Its cancel view is never made
        // visible or wired, and no version is recorded, so it reappears on every check that finds
        // a newer mandatory build.
        View inflate = View.inflate(context, R.layout.dialog_update, null);

        //从一个xml文件中构建出一个View对象
        Dialog dialog = new Dialog(context);
        //构建一个对话框 要传入上下文
        dialog.setContentView(inflate);
        //将view设置给dialog
        View tvSure = inflate.findViewById(R.id.tv_sure);

        TextView tvInfo = inflate.findViewById(R.id.tv_info);
        TextView tipTextView = inflate.findViewById(R.id.tipTextView);
        tipTextView.setText(this.updateContent);
        tvInfo.setText(updateMessage);
        //如果正在删除（get）或者已经被删除了，就不弹下去了
        if (isFinishing()) {
            return;
        }
        dialog.setCancelable(false);
        dialog.show();
        //点下确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkDownloadsEnabled()) {
                    openAppSettings();
                    return;
                }
                //检查安装权限
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HmcMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                } else {
                    //如果有权限
                    ApkDownloader.downloadAndInstall(HmcMainActivity.this, apkUrl, apkName);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the tab index and each fragment that is currently added, under the keys onCreate
        // reads back; putFragment accepts only fragments held by the manager, hence the isAdded
        // checks.
        outState.putInt("position", position);
        if (homeFragment != null && homeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "homeFragment", homeFragment);
        }
        if (msgFragment != null && msgFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "msgFragment", msgFragment);
        }
        if (reportFragment != null && reportFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "reportFragment", reportFragment);
        }
        if (customerFragment != null && customerFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "customerFragment", customerFragment);
        }
        if (mineFragment != null && mineFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "mineFragment", mineFragment);
        }
        super.onSaveInstanceState(outState);
    }

    private void submitAppVersion() {
        // Reports this device's id and version name without a loading indicator, and ignores the
        // response. The same map is passed both as params and as the JSON body.
        Map<String, Object> map = new HashMap<>();
        String devsign = DeviceIds.resolveDeviceId(context);
        map.put("azc_devsign", devsign);
        map.put("azc_appversion", getAppVersionName(context));
        String json = new Gson().toJson(map);
        HttpRequest3.with(App.getAppContext())
                .url("/HmcCloud.BasicInfoManagement.Api/AppAuthorizateCode/SubmitAppVersion")
                .params(map)
                .setLoading(false)
                .executeJson(new JsonCallback() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                    }
                }, json);
    }

    /**
     * Returns this package's versionName, or null when the package lookup throws
     * NameNotFoundException.
     */
    public String getAppVersionName(Context context) {
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * fragment切换
     *
     * @param fragment 目标
     */
    public void switchFragment(BaseFragment fragment) {
        // Used for the first display: a fragment not yet added is added into main_frame_layout;
        // otherwise the fragment at the current position is shown. Nothing is hidden here, so
        // later switches must go through switchFragmentHide.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if ((fragment != null) && (fragment.isAdded() == false)) {
            transaction.add(R.id.main_frame_layout, fragment).commit();
        } else {
            transaction.show(fragments[position]);
            transaction.commit();
        }
        currentFragment = fragment;
    }

    /**
     * fragment切换
     *
     * @param fragment 目标
     */
    public void switchFragmentHide(BaseFragment fragment) {
        // Hides currentFragment and adds or shows the target in one transaction, so the previous
        // tab disappears as the new one appears. Clicking the visible tab again, or passing null,
        // does nothing. currentFragment must already be set by switchFragment.
        if (fragment != null && fragment != currentFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.main_frame_layout, fragment).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Clears every tab, then marks index position in both arrays; position must be 0 to 4, or the
     * lookup throws.
     */
    public void selectTab(int position) {
        //清除选中
        clearTabSelection();
        tabTextViews[position].setSelected(true);
        tabImageViews[position].setSelected(true);
    }

    /**
     * Binder and service set in onServiceConnected; serviceBound tells onDestroy whether
     * unbindService is needed.
     */
    private JWebSocketClientService.LocalBinder webSocketConnection;
    private JWebSocketClientService webSocketService;
    private boolean serviceBound = false;

    /**
     * Casts the binder to the service's LocalBinder, which works only for the in-process
     * JWebSocketClientService, and publishes the service's socket client in the static
     * serviceInfo.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取 LocalBinder 实例
            webSocketConnection = (JWebSocketClientService.LocalBinder) service;
            // 获取服务实例
            webSocketService = webSocketConnection.getService();
            serviceInfo = webSocketService.webSocketClient;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Time of the last back press that showed the exit hint; 0 before the first press.
     */
    private long lastBackPressTime = 0;

    /**
     * 汇网
     */
    private void startHuiWangCallService() {
        // Starts the WebSocket service and binds to it, starts the SIP manager service, then waits
        // 5 seconds before registering the stored account so the manager can create its instance.
        // If getInstance is still null then, registration is skipped with no retry.
        startWebSocketService();
        bindWebSocketService();
        //启动 Linphone 服务并注册到 Sip
        startService(new Intent(context, LinphoneMiniManager.class));
        handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinphoneMiniManager instance = LinphoneMiniManager.getInstance();
                if (instance != null) {
                    String call_account = SpUtils.getString(context, "call_account");
                    String call_password = SpUtils.getString(context, "call_password");
                    registerSip(call_account, call_password);
                }
            }
        }, 5000L);
    }

    /**
     * 其他呼叫中心
     */
    private void startOtherCallService() {
        // Runs the same steps as startHuiWangCallService; only the initView branch that calls it
        // differs.
        startWebSocketService();
        bindWebSocketService();
        //启动 Linphone 服务并注册到 Sip
        startService(new Intent(context, LinphoneMiniManager.class));
        handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinphoneMiniManager instance = LinphoneMiniManager.getInstance();
                if (instance != null) {
                    String call_account = SpUtils.getString(context, "call_account");
                    String call_password = SpUtils.getString(context, "call_password");
                    registerSip(call_account, call_password);
                }
            }
        }, 5000L);
    }

    /**
     * Reads call_register_address as host:port and registers over UDP. An empty value, or one that
     * does not split into exactly two parts, registers nothing. Example: pbx:5060 gives host pbx
     * and port 5060, while sip:pbx:5060 splits into three parts and is ignored.
     */
    private void registerSip(String callAccount, String callPassword) {
        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "注册Service未启动,请点击重连", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            LinphoneMiniManager instance = LinphoneMiniManager.getInstance();
            /*注册 sip*/
            String registerAddress = SpUtils.getString(context, "call_register_address");
            if (!TextUtils.isEmpty(registerAddress)) {
                String[] split = registerAddress.split(":");
                if (split.length == 2) {
                    String host = split[0];
                    String port = split[1];
                    LinphoneAddress.TransportType tt = LinphoneAddress.TransportType.LinphoneTransportUdp;
                    if (instance != null) {
                        instance.registerAccount(host, callAccount, callPassword, port, tt);
                    }
                }
            }

        } catch (LinphoneCoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定webSocket服务
     */

    private void bindWebSocketService() {
        // BIND_AUTO_CREATE creates the service if it is not running; serviceConnection sets
        // serviceBound once the connection arrives.
        Intent bindIntent = new Intent(context, JWebSocketClientService.class);
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startWebSocketService() {
        // From Android O a service started from the app must be a foreground service, and the
        // service then has to call startForeground within the system's time limit.
        Intent webScketIntent = new Intent(context, JWebSocketClientService.class);//开启websocket服务
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             context.startForegroundService(webScketIntent);
        } else {
             context.startService(webScketIntent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate and the call starters acquired: the audit receiver, AppFeature's
        // resources and the WebSocket binding, which is unbound only if the connection callback
        // ran.
        unregisterReceiver(auditReceiver);
        AppFeature.release();
        if (serviceBound) {
            context.unbindService(serviceConnection);// 解绑服务
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to finish. A press at 10 000 ms shows the
        // hint; a second at 11 500 ms (1 500 apart) finishes, and one at exactly 12 000 ms also
        // finishes because the test is strictly greater. One at 12 500 ms only shows the hint
        // again and restarts the window. A back key-down is always consumed here, so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 在这里处理返回键点击事件
            // 获取当前时间
            long currentTime = System.currentTimeMillis();

            // 检查是否在2秒内连续点击两次
            if (currentTime - lastBackPressTime > 2000) {
                // 第一次点击，显示提示
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = currentTime;
            } else {
                // 第二次点击，关闭应用
                finish();
            }
            return true; // 消耗事件，表示已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An install request's return triggers ApkInstaller.install again. Returning from settings
        // with a non-OK result during a mandatory update re-runs the check, which shows the
        // mandatory dialog again if a newer version is still reported.
        if (requestCode == ApkInstaller.INSTALL_REQUEST_CODE) {
            apkDownloader.install();
        } else if (requestCode == ApkInstaller.SETTINGS_REQUEST_CODE) {
            //如果权限被禁用了并且是强制更新，就继续弹下去！
            if (this.updateMandatory == 1 && resultCode != RESULT_OK) {
                checkAppUpdate();
            }

        }
    }


    /**
     * Bound by HmcMainActivity$$ViewBinder to five ids. Four set position and switch fragments
     * (diary 0, msg 1, audit 3, me 4); the workspace button opens HmcWorkSpaceActivity and leaves
     * position as it was.
     */
    @OnClick({R.id.diary, R.id.msg, R.id.iv_work_space, R.id.audit, R.id.me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diary:

                // diary switches before it updates position, while the other cases select first.
                // The order does not matter, because switchFragmentHide works from
                // currentFragment, not position.
                switchFragmentHide(fragments[0]);
                position = 0;
                selectTab(position);

                break;
            case R.id.msg:
                selectTab(1);
                position = 1;
                switchFragmentHide(fragments[1]);
                break;

            case R.id.audit:
                selectTab(3);
                position = 3;
                switchFragmentHide(fragments[3]);
                break;
            case R.id.me:
                selectTab(4);
                position = 4;
                switchFragmentHide(fragments[4]);
                break;

            case R.id.iv_work_space:
                HmcWorkSpaceActivity.start(context, 2);
                break;
        }
    }

    /**
     * 获取自定义列名配置
     */
    private void loadEmpName() {
        // Loads the customer self-defined column config into AppConfigManager on Success. Any
        // other status shows the server's message, and a null parse result does nothing.
        HttpRequest3.with(context)
                .url("/HmcCloud.UserService.Api/Config/GetCtmSelfDefinedColumnRes")
                .post()
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        HmcNewBaseRes<HmcEmpNameRes> res = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<HmcEmpNameRes>>() {
                        }.getType());
                        if (res != null && "Success".equals(res.statusCode)) {
                            HmcEmpNameRes data1 = res.data;
                            AppConfigManager.getInstance().setEmpNameRes(data1);

                        } else if (res != null) {
                            ToastUtils.showToast(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 跳转到设置页授权
     */
    private void openAppSettings() {
        // Opens the details page of the system downloads provider, not of this app, so the user
        // can re-enable it; nothing opens when no activity resolves the intent.
        String myPackageName = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + myPackageName));
        if (isIntentResolvable(intent)) {
            startActivity(intent);
        }
    }

    /**
     * Counts the downloads provider as usable unless its enabled setting is one of the three
     * disabled states, so DEFAULT and ENABLED both pass. A failed lookup, such as an unknown
     * package, returns false.
     */
    private boolean checkDownloadsEnabled() {
        try {
            PackageManager packageManager = getPackageManager();
            int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        } catch (Exception e) {
            e.printStackTrace();
            return false; // 发生异常时默认认为未启用
        }
    }

    private boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = getPackageManager();
        // True when at least one activity matches with MATCH_DEFAULT_ONLY, which keeps
        // startActivity from throwing ActivityNotFoundException.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * 检查通知权限
     *
     * @param context
     */
    private void showNoticeDialog(Context context) {
        // Prompts only while notifications are off and the user has not pressed cancel before.
        // Cancel stores noticeDeny Y; confirm goes toward settings and leaves the flag unset, so
        // the prompt returns on a later launch if notifications stay off.
        boolean enabled = NotificationUtils.isNotificationEnabled(context);
        if (!enabled && !TextUtils.equals(SpUtils.getString(App.getAppContext(), "noticeDeny"), "Y")) {
            new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("您还未开启系统通知，将影响消息的接收，要去开启吗？")
                    .setPositiveButton("确定", (dialog, which) -> onNotifyPermissionResult(context, dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> denyNoticePrompt(dialog, which))
                    .show();
        }

    }

    /**
     * 显示第一次引导打开权限弹框
     */
    private void showGuideNotifyDialog() {
        View inflate = View.inflate(context, R.layout.dialog_guide_notify, null);
        View cancel = inflate.findViewById(R.id.tv_cancel);
        View open = inflate.findViewById(R.id.tv_open);
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
        // has_guide_notify is written as soon as the dialog shows, so the dialog counts as seen
        // whichever button is pressed.
        SpUtils.putBoolean(context, "has_guide_notify", true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtils.openNotificationSettings(HmcMainActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answer to the storage request from the update dialogs. On grant, an optional update goes
        // through ApkUpdater with its notes and a mandatory one through ApkDownloader. A denial
        // only shows a toast, so the user must press confirm again.
        if (requestCode == 11) {// 检查权限是否被授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 用户已授予权限，可以执行操作
                if (updateMandatory == 0) {//可选更新
                    ApkUpdater.download(this, apkUrl, updateContent, apkName);
                } else {
                    ApkDownloader.downloadAndInstall(this, apkUrl, apkName);
                }
            } else {
                Toast.makeText(context, "请赋予读写权限，否则应用无法使用软电话！", Toast.LENGTH_LONG).show();
                // 权限被拒绝，提示用户需要授予权限
            }
        }
    }

    /**
     * 加载中台租户ID
     */
    public void loadMiddleGroundTenant(Context context) {
        // Requests the middleGroundTenantId config key as reqData.configKeys and initialises the
        // SDK with the returned id. A missing or empty id, a non-success status or a network error
        // falls back to the fixed id "001", so initHMSDK runs in each of these cases.
        Map param = new HashMap<>();
        Map reqData = new HashMap<>();
        List<String> key = new ArrayList<>();
        key.add("middleGroundTenantId");
        reqData.put("configKeys", key);
        param.put("reqData", reqData);
        String json = new Gson().toJson(param);
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig")
                .postJson().executeJson(new JsonCallback() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        HmcNewBaseRes<HmcConfigRes> res = new Gson().fromJson(data, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                        }.getType());
                        if (res != null && "Success".equals(res.statusCode)
                                && res.data != null && !TextUtils.isEmpty(res.data.middleGroundTenantId)) {
                            initHMSDK(res.data.middleGroundTenantId);
                        } else {
                            initHMSDK("001");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        initHMSDK("001");
                    }
                }, json);
    }

    /**
     * 提交同意状态
     */
    private void submitAgreement() {
        // Posts the stored organisation name, the device id, the ONLY_SIGN value and the type
        // cloud to the agreement service without a loading indicator. Only error code 1 in the
        // response counts as saved, and that is just logged.
        Map<String, Object> params = new HashMap<>();
        String etName = UserDbHelper.getInstance(context).getEarName();
        params.put("hname", etName);
        params.put("device", DeviceIds.resolveDeviceId(context));
        params.put("dbcode", SpUtils.getString(context, "ONLY_SIGN"));
        params.put("type", "cloud");
        HttpRequest3.with(context).url("http://www.agreement-portal.example/hospinterface/mvc/protocol/insertAgreeRecoard").params(params).setLoading(false).execute(new JsonCallback(false) {
            @Override
            public void onFinish(String data) {
                super.onFinish(data);
                Authority auth = JsonUtils.fromJson(data, Authority.class);
                if (auth != null && auth.error != null) {
                    if (auth.error.code == 1) {
                        LogUtil.logInfo("TAG", "====同意状态保存成功==");
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

}
