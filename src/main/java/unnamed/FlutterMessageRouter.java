/*
 * Routes JSON messages from a Flutter BasicMessageChannel to native screens and actions, choosing
 * the action by the pageId of the decoded NativeFlutterEntity. Each incoming message overwrites
 * the static flutterCallback, and notifyAddOrderSuccess later replies through it to whichever
 * sender came last. Several branches send a defaultPage route back to Flutter through
 * backToNativeHome, either before opening a native screen or in place of one. The
 * face-consultation path goes through handleLightAiFace and then ensureOverlayAndSend, which
 * reaches sendFaceBean either at once or after an overlay-permission dialog. Many helpers use the
 * static AndroidFlutterActivity.currentActivity, so that activity must be set when these messages
 * arrive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.tortanex.sdk.base.bean.HMConfig;
import com.tortanex.sdk.base.bean.Org;
import com.tortanex.sdk.floaticon.easyfloat.permission.PermissionUtils;
import com.tortanex.sdk.homing.HMSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.OperatingPointActivity;
import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.activity.SplashActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.activity.manager.SearchManagerActivity;
import com.drarotec.hmapp.base.scan.ScanActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.light.activity.LightLoginActivity;
import com.drarotec.hmapp.light.bean.LightAIFaceBean;
import com.drarotec.hmapp.light.bean.LightAIInitBean;
import com.drarotec.hmapp.refactor.activity.NewAddOperationActivity;
import com.drarotec.hmapp.refactor.activity.SelfDeclarationCodeActivity;
import com.drarotec.hmapp.refactor.activity.TreatPhotoActivity;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.refactor.bean.SchedulerParam;
import com.drarotec.hmapp.refactor2.activity.HmcAddOperateActivity;
import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity;
import com.drarotec.hmapp.refactor2.activity.HmcDepartShoppingCarActivity;
import com.drarotec.hmapp.refactor2.activity.HmcJumpDetailActivity;
import com.drarotec.hmapp.refactor2.bean.ai.DataUtil;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlutterConsultParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcFlutterCustomerBean;
import com.drarotec.hmapp.tablemodule.MakeOrderActivity;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public class FlutterMessageRouter {
    
    /**
     * Holds the reply handle of the most recent message. Every handleFlutterMessage call replaces
     * it, and notifyAddOrderSuccess reads it, so a reply goes to the latest sender.
     */
    public static BasicMessageChannel.Reply<String> flutterCallback;
    
    
    /**
     * If overlay permission is already granted, the bean is sent directly. Otherwise a notice
     * dialog appears: confirm goes to the permission request, and cancel sends the bean without
     * the permission.
     */
    public static void ensureOverlayAndSend(Context context, LightAIFaceBean bean) {
        if (Settings.canDrawOverlays(context)) {
            sendFaceBean(bean);
        } else {
            NoticeDialog dialog = new NoticeDialog(context);
            dialog.setTitle("温馨提示")
                    .setDesc("面诊中需要申请悬浮窗，请开启悬浮窗权限")
                    .setOnConfirmListener(() -> requestOverlayPermission(context, bean));
            dialog.setOnCancelListener(() -> sendFaceBean(bean));
            dialog.show();
        }
    }
    
    /**
     * The callback is stored before the null check, so even a null message replaces the previous
     * reply handle. The message is expected to be a JSON string. Unknown pageIds fall to the
     * default branch and do nothing.
     */
    public static void handleFlutterMessage(Context context, Object message, BasicMessageChannel.Reply<String> callback) {
        flutterCallback = callback;
        String json = (String) message;
        if (message == null) return;
        // The switch reads entity.pageId directly, so the JSON must decode to a non-null entity
        // with a non-null pageId.
        NativeFlutterEntity entity = JsonUtils.fromJson(json, NativeFlutterEntity.class);
        
        switch (entity.pageId) {
            case "addCollectSuccess":
                backToNativeHome(context);
                EventBusHelper.postIntEvent(126);
                break;
            case "scanVerify": {
                // The scan screen opens only inside the camera-access callback. That request is
                // made on AndroidFlutterActivity.currentActivity, not on the context that was
                // passed in.
                AppConfigManager.getInstance().requestCameraAccess(AndroidFlutterActivity.currentActivity, data -> openScanVerify(context, data));
                break;
            }
            case "operatingPointId":
                context.startActivity(new Intent(context, OperatingPointActivity.class));
                break;
            case "declarationCodeId":
                context.startActivity(new Intent(context, SelfDeclarationCodeActivity.class));
                break;
            case "cloudPhoto": {
                Intent intent = new Intent(context, HmcJumpDetailActivity.class);
                // The one data string is used as both primary_key and key, along with type 5 and
                // the customer part type.
                intent.putExtra("primary_key", (String) entity.data);
                intent.putExtra("key", (String) entity.data);
                intent.putExtra("partType", ModuleType.CUSTOMER_TYPE);
                intent.putExtra("type", 5);
                context.startActivity(intent);
                break;
            }
            case "treatPhotoId": {
                Intent intent = new Intent(context, TreatPhotoActivity.class);
                intent.putExtra("userId", (String) entity.data);
                context.startActivity(intent);
                break;
            }
            case "cloudConsultInfo": {
                // Empty data opens nothing. A payload that decodes to null also opens nothing.
                if (!TextUtils.isEmpty(((String) entity.data))) {
                    
                    HmcFlutterConsultParams consultParams = JsonUtils.fromJson((String) entity.data, HmcFlutterConsultParams.class);
                    if (consultParams != null) {
                        Intent intent = new Intent(context, HmcJumpDetailActivity.class);
                        intent.putExtra("primary_key", consultParams.ctfCodeId);
                        intent.putExtra("ctmId", consultParams.ctmHId);
                        intent.putExtra("type", 1);
                        intent.putExtra("isView", "isView");
                        context.startActivity(intent);
                    }
                }
                break;
            }
            case "/backNative":
                backToNativeHome(context);
                break;
            case "billSuccess":
                // Any customer-data or search-manager screens still held in their static
                // references are finished. Then Flutter returns home and event 105 is posted.
                if (CustDataActivity.ac != null) {
                    CustDataActivity.ac.finish();
                }
                if (SearchManagerActivity.activity != null) {
                    SearchManagerActivity.activity.finish();
                }
                backToNativeHome(context);
                EventBusHelper.postIntEvent(105);
                break;
            case "exitApp": {
                // The login and splash screens are finished through their static instances.
                // Flutter is sent back to its default page only when the IS_NEW_HMC preference
                // equals "lightHmc".
                if (LightLoginActivity.instance != null) {
                    LightLoginActivity.instance.finish();
                }
                if (LoginCloudActivity.currentActivity != null) {
                    LoginCloudActivity.currentActivity.finish();
                }
                if (SplashActivity.instance != null) {
                    SplashActivity.instance.finish();
                }
                if ("lightHmc".equals(SpUtils.getString(context, "IS_NEW_HMC"))) {
                    backToNativeHome(context);
                }
                break;
            }
            case "addOrder": {
                // A null payload returns from the whole handler, not just from this case.
                if (entity.data == null) return;
                String schedulerJson = (String) entity.data;
                // A payload containing the text ctfId anywhere is treated as an existing schedule
                // to edit. Any other payload is forwarded raw as a new schedule. Example:
                // {"ctfId":"a1","ctfStatus":"CNF"} opens the screen with isEdit true, ctfId "a1",
                // cancel true and isOrderIn true. With status "NEW", cancel is left out.
                if (!schedulerJson.contains("ctfId")) {
                    Intent intent = new Intent(context, NewAddOperationActivity.class);
                    intent.putExtra("scheduler", (String) entity.data);
                    context.startActivity(intent);
                } else {
                    SchedulerParam schedulerParam = new Gson().fromJson(schedulerJson, SchedulerParam.class);
                    Intent intent = new Intent(context, NewAddOperationActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("ctfId", schedulerParam.getCtfId());
                    if ("USE".equals(schedulerParam.getCtfStatus()) || "CNF".equals(schedulerParam.getCtfStatus())) {
                        intent.putExtra("cancel", true);
                    }
                    intent.putExtra("isOrderIn", true);
                    context.startActivity(intent);
                }
                break;
            }
            case "addOldOrder": {
                Intent intent = new Intent(context, MakeOrderActivity.class);
                intent.putExtra("scheduler", (String) entity.data);
                intent.putExtra("type", 3);
                context.startActivity(intent);
                break;
            }
            case "addCloudOrder": {
                // isAdd true opens this screen for a new cloud order, and the editCloudOrder case
                // opens the same screen with false. Both pass the payload unchanged as view.
                Intent intent = new Intent(context, HmcAddOperateActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("view", (String) entity.data);
                context.startActivity(intent);
                break;
            }
            case "editCloudOrder": {
                Intent intent = new Intent(context, HmcAddOperateActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("view", (String) entity.data);
                context.startActivity(intent);
                break;
            }
            case "authorityPageId": {
                backToNativeHome(context);
                // This branch casts the context to Activity, so a non-Activity context throws
                // ClassCastException.
                LoginCloudActivity.start(((Activity) context));
                break;
            }
            case "customerInfo": {
                HmcCustomerDetailActivity.start(context, ModuleType.VISIT_TYPE, (String) entity.data);
                break;
            }
            case "departBill": {
                Intent intent = new Intent(context, HmcDepartShoppingCarActivity.class);
                // With empty data the shopping-cart screen still opens, just without the customer
                // extras.
                if (!TextUtils.isEmpty((String) entity.data)) {
                    HmcFlutterCustomerBean customerBean = new Gson().fromJson((String) entity.data, HmcFlutterCustomerBean.class);
                    intent.putExtra("ctm_name", customerBean.ctmName);
                    intent.putExtra("ctm_code", customerBean.ctmCode);
                    intent.putExtra("ctm_id", customerBean.ctmId);
                    intent.putExtra("h_id", customerBean.hId);
                }
                context.startActivity(intent);
                
                break;
            }
            case "loginPageId": {
                backToLogin(context);
                break;
            }
            case "settingId": {
                context.startActivity(new Intent(context, SetActivity.class));
                break;
            }
            case "lightAiFace": {
                handleLightAiFace(entity.data);
                break;
            }
            case "updateLightToken": {
                // Stores the raw payload under the lightToken preference, the same key that
                // handleLightAiFace writes.
                SpUtils.putString(AndroidFlutterActivity.currentActivity, "lightToken", (String) entity.data);
                break;
            }
            case "consultCustomerDetail": {
                BaseInfoBean baseInfoBean = new BaseInfoBean();
                // The parsed triage row is also stored app-wide through App.setBaseInfo. With
                // empty data the detail screen still opens, using the key of a freshly created
                // BaseInfoBean.
                if (!TextUtils.isEmpty((String) entity.data)) {
                    NewTriageListBean.DataBean.RowsBean rowsBean = JsonUtils.fromJson((String) entity.data, NewTriageListBean.DataBean.RowsBean.class);
                    baseInfoBean.ctm_name = rowsBean.ctf_ctm_name;
                    baseInfoBean.ctm_code = rowsBean.ctf_ctmcode;
                    baseInfoBean.ctm_sex = rowsBean.ctm_sex;
                    baseInfoBean.ctm_age = rowsBean.ctm_age;
                    baseInfoBean.ctf_empcode_name = rowsBean.ctf_empcode_name;
                    baseInfoBean.ctf_empcode_id = rowsBean.ctf_empcode_id;
                    baseInfoBean.ctf_id = rowsBean.ctf_id;
                    baseInfoBean.key = rowsBean.ctf_ctmcode_id;
                    baseInfoBean.primary_key = rowsBean.ctf_key;
                    baseInfoBean.organizeId = rowsBean.organizeId;
                    App.setBaseInfo(baseInfoBean);
                }
                HmcCustomerDetailActivity.start(context, ModuleType.CONSULT_TYPE, baseInfoBean.key);
                break;
            }
            case "initAiFaceSDK": {
                initFaceSdk(entity.data, context);
                break;
            }
            default:
                break;
            
        }
    }
    
    /**
     * Opens the scanner with the ScanLightVerify label as its type extra.
     */
    public static void openScanVerify(Context context, List data) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type", ScanType.ScanLightVerify.label);
        context.startActivity(intent);
    }
    
    /**
     * Returns without action on empty JSON or a null parse result. Otherwise it builds an HMConfig
     * from the init bean's user and organisation fields, with the organisation list built by
     * DataUtil from the org id, name and tenant id. Mobile, mail and job number are left empty.
     * Then the SDK is initialised with the given context.
     */
    public static void initFaceSdk(Object data, Context context) {
        // 初始化ai sdk
        String json = (String) data;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LightAIInitBean bean = JsonUtils.fromJson(json, LightAIInitBean.class);
        if (bean == null) {
            return;
        }
        List<Org> orgList = DataUtil.INSTANCE.getOrgList(bean.getOrgId(), bean.getOrgName(), bean.getTenantId());
        HMConfig config = new HMConfig.Builder()
                .isDebug(true)
                .outerEmployeeId(bean.getUserid())
                .outerOrgId(bean.getOrgId())
                .orgList(orgList)
                .nickname(bean.getUsername())
                .mobile("")
                .bizMail("")
                .jobNumber("")
                .build();
        HMSDK.INSTANCE.init(context, config);
    }
    
    public static void sendFaceBeanAfterPermission(LightAIFaceBean bean, boolean isGranted) {
        sendFaceBean(bean);
    }
    
    /**
     * The context is cast to Activity, so an Activity is required here. When the permission flow
     * ends, its callback passes the bean on to sendFaceBeanAfterPermission.
     */
    public static void requestOverlayPermission(Context context, LightAIFaceBean bean) {
        PermissionUtils.requestPermission(((Activity) context), (isGranted) -> sendFaceBeanAfterPermission(bean, isGranted));
    }
    
    public static void sendFaceBean(LightAIFaceBean bean) {
        AppConfigManager.getInstance().fetchAiSeatInfo(AndroidFlutterActivity.currentActivity, bean);
    }
    
    
    /**
     * The bean is saved in AppConfigManager and its token in preferences before applyStatus
     * chooses the path. A null status goes through the overlay check, and status 3 starts the
     * consultation directly. Any other status is handled only when consultId equals userid: status
     * 0 goes through the overlay check, and the rest start the consultation. If the ids differ,
     * only a toast is shown. Example: status 1 with consultId "u7" and userid "u7" calls
     * startAiFaceConsult with "0". The same status with consultId "u8" shows the toast.
     */
    public static void handleLightAiFace(Object messageData) {
        String json = (String) messageData;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LightAIFaceBean bean = JsonUtils.fromJson(json, LightAIFaceBean.class);
        if (bean == null) {
            return;
        }
        // 保存token
        AppConfigManager.getInstance().setAiFaceBean(bean);
        SpUtils.putString(AndroidFlutterActivity.currentActivity, "lightToken", bean.getToken());
        
        Integer applyStatus = bean.getApplyStatus();
        if (applyStatus == null) {
            ensureOverlayAndSend(AndroidFlutterActivity.currentActivity, bean);
        } else if (applyStatus == 3) {
            AppConfigManager.getInstance().startAiFaceConsult(AndroidFlutterActivity.currentActivity, bean, "0");
        } else if (TextUtils.equals(bean.getConsultId(), bean.getUserid())) {
            // 面诊人为当前用户
            if (applyStatus == 0) {
                ensureOverlayAndSend(AndroidFlutterActivity.currentActivity, bean);
            } else {
                AppConfigManager.getInstance().startAiFaceConsult(AndroidFlutterActivity.currentActivity, bean, "0");
            }
        } else {
            // 面诊人不是当前用户
            ToastUtils.showToast("当前客户正在面诊中");
        }
    }
    
    /**
     * Replies "addOrderSuccess" through the last stored channel reply. Does nothing until the
     * first message has arrived.
     */
    public static void notifyAddOrderSuccess() {
        if (flutterCallback != null) {
            flutterCallback.reply("addOrderSuccess");
        }
    }
    
    
    // 返回flutter主页
    public static void backToNativeHome(Context context) {
        // Builds a defaultPage routing message that carries the server address from CallConfig. It
        // is serialised with nulls kept, so unset entity fields are sent as explicit nulls, and
        // then pushed to Flutter through FlutterBridge.
        NativeFlutterEntity bean = new NativeFlutterEntity();
        Gson gson = new GsonBuilder().serializeNulls().create();
        bean.setRouteUrl("/defaultPage");
        bean.setUrlPath(CallConfig.getServerIp(context));
        bean.setSystemType("newHmc");
        bean.setPageId("defaultPage");
        bean.setData("1");
        FlutterBridge.sendMessage(gson.toJson(bean));
    }
    
    
    // 返回登录页面
    public static void backToLogin(Context context) {
        
        // The cast requires an Activity context. Flutter goes back to its default page first, then
        // the current Flutter activity is finished if one exists, and finally the cloud login
        // screen starts from the passed activity.
        Activity activity = ((Activity) context);
        // 返回默认首页
        backToNativeHome(activity);
        if (AndroidFlutterActivity.currentActivity != null) {
            AndroidFlutterActivity.currentActivity.finish();
        }
        
        LoginCloudActivity.start(activity);
    }
}
