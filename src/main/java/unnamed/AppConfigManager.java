/*
 * Holds app-wide configuration in one lazily created instance and fills it from server replies.
 * The config loaders fetchSystemFucConfig, fetchConfigList, getCtmColumnRes and getBaseDataColumns
 * each send a request. When a reply's statusCode is "Success", the loader stores the parsed data
 * through the matching setter on getInstance(); any other non-null reply shows its message as a
 * toast. fetchLoginAuthorizeModule first lists login modules, then calls fetchRoleAuthorize for
 * each matching module with one shared HmcRoleConfigBean, so flags build up on that object. The
 * phone, storage, camera and audio paths show an explanation dialog or ask through
 * PermissionUtils3, and act only once the permission is granted. The server version is fetched
 * once and cached in versionCode and versionName.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tortanex.sdk.base.bean.Customer;
import com.tortanex.sdk.base.bean.HMFlashItem;
import com.tortanex.sdk.floaticon.callback.FloatIconCallback;
import com.tortanex.sdk.floaticon.easyfloat.utils.LifecycleUtils;
import com.tortanex.sdk.floaticon.icon.system.FloatIconManager;
import com.tortanex.sdk.homing.HMSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.ServiceCodeBean;
import com.drarotec.hmapp.light.activity.LightHomingBrowserActivity;
import com.drarotec.hmapp.light.bean.AIConfigRes;
import com.drarotec.hmapp.light.bean.LightAIFaceBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCtmCustomerColumnRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcEmpNameRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRoleConfigBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcSystemFucConfig;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fields are public and also have getters and setters. Network callbacks write them back through
 * getInstance(), so each stays at its initial value, mostly null, until its reply arrives.
 */
public class AppConfigManager {
    /**
     * Created on the first getInstance() call; being public, it can also be read or replaced
     * directly.
     */
    public static AppConfigManager instance;
    /**
     * Stays null until setMzDataList is called; nothing in this class fills it.
     */
    public List<Mz.DataBean> mzDataList=null;
    /**
     * Written by fetchRoleAuthorize after each module reply; null until the first reply arrives.
     */
    public HmcRoleConfigBean roleConfig;
    /**
     * Written by fetchSystemFucConfig on a "Success" reply.
     */
    public HmcSystemFucConfig systemFucConfig;
    public  List<BaseTableBean> tableList=null;
    /**
     * 0 means no server version has been parsed yet; setOnServerVersionListener uses this to
     * decide whether to query the server.
     */
    public int versionCode = 0;
    /**
     * The server's dotted version text, kept alongside the digits-only number in versionCode.
     */
    public String versionName="";
    /**
     * Only written through setPermissionChecked in this class.
     */
    public boolean permissionChecked = false;
    public boolean featureEnabled = false;
    public LightAIFaceBean aiFaceBean;
    /**
     * Starts as an empty list rather than null, unlike mzDataList and tableList.
     */
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();

    /**
     * Checks for null both outside and inside the class lock. The lock is taken only while no
     * instance exists, and two threads racing past the first check still create just one object.
     */
    public static AppConfigManager getInstance() {
        if(instance==null){
            synchronized (AppConfigManager.class){
                if(instance==null){
                    instance=new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public List<Mz.DataBean> getMzDataList() {
        return mzDataList;
    }

    public void setMzDataList(List<Mz.DataBean> mzDataList) {
        this.mzDataList = mzDataList;
    }

    public LightAIFaceBean getAiFaceBean() {
        return aiFaceBean;
    }

    public void setAiFaceBean(LightAIFaceBean aiFaceBean) {
        this.aiFaceBean = aiFaceBean;
    }

    public HmcRoleConfigBean getRoleConfig() {
        return roleConfig;
    }

    /**
     * Asks for the role permissions of one module and sets one flag on roleBean. For
     * "CtmfucViewManage", isEditAppointmentDetail is set when data holds "hm-editAll"; for
     * "FieldConsultant", isOpenAddTriage is set when data holds "hm-add". The request's own type
     * parameter is always the literal "Id"; the type argument only picks which key is read. An
     * empty or null id returns before any request.
     */
    public void fetchRoleAuthorize(Context context, String id, String type, HmcRoleConfigBean roleBean) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetRoleAuthorizeByModuleId").get().param("moduleId", id).param("type", "Id").param("isCodeIngnore", false).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String e) {
                super.onFinish(e);
                if (e != null) {
                    try {
                        // org.json's getJSONObject throws JSONException when a key is absent or
                        // not an object. The catch swallows it, so a missing key leaves the flag
                        // as it was.
                        JSONObject result = new JSONObject(e);
                        JSONObject data = result.getJSONObject("data");
                        if (data != null) {
                            if ("CtmfucViewManage".equals(type)) {
                                JSONObject key = data.getJSONObject("hm-editAll");
                                if (key != null) {
                                    roleBean.isEditAppointmentDetail = true;
                                }
                            }else if("FieldConsultant".equals(type)){
                                JSONObject key = data.getJSONObject("hm-add");
                                if (key != null) {
                                    roleBean.isOpenAddTriage = true;
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // Runs after any non-null body, even when parsing failed. Each reply therefore
                    // re-stores the same shared bean with whatever flags have been set so far.
                    AppConfigManager.getInstance().setRoleConfig(roleBean);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public void setRoleConfig(HmcRoleConfigBean roleConfig) {
        this.roleConfig = roleConfig;
    }

    public HmcSystemFucConfig getSystemFucConfig() {
        return systemFucConfig;
    }

    public void fetchSystemFucConfig(Context context) {
        // Plain GET with no parameters; only a "Success" reply changes systemFucConfig.
        HttpRequest3.with(context).url("/HmcCloud.UserService.Api/Config/GetSystemCtmfucConfig").get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String e) {
                super.onFinish(e);
                // Gson returns null for a null or empty body, which skips both branches and leaves
                // the stored config unchanged.
                HmcNewBaseRes<HmcSystemFucConfig> base = new Gson().fromJson(e, new TypeToken<HmcNewBaseRes<HmcSystemFucConfig>>() {}.getType());
                if (base != null && "Success".equals(base.statusCode)) {
                    HmcSystemFucConfig data = base.data;
                    AppConfigManager.getInstance().setSystemFucConfig(data);
                } else if (base != null) {
                    ToastUtils.show(base.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public void setSystemFucConfig(HmcSystemFucConfig systemFucConfig) {
        this.systemFucConfig = systemFucConfig;
    }

    /**
     * Initialises the floating icon on App.instance, gives it the listed activity class names and
     * registers click callbacks. The context parameter itself is used only as the fallback
     * Activity when resuming a call record.
     */
    public void initFloatIcon(Context context) {
        FloatIconManager.INSTANCE.init(App.instance);
        // Activities are named by full class-name strings, so renaming one of these classes is not
        // caught at compile time.
        List<String> showActivities = List.of("com.drarotec.hmapp.light.activity.LightHomingBrowserActivity",
                "com.drarotec.hmapp.activity.login.LoginCloudActivity",
                "com.drarotec.hmapp.activity.login.InputAuthorityActivity",
                "com.drarotec.hmapp.activity.SplashActivity",
                "com.drarotec.hmapp.light.activity.LightLoginActivity",
                "com.drarotec.hmapp.base.scan.ScanActivity");
        FloatIconManager.INSTANCE.filterActivities(showActivities);
        FloatIconManager.INSTANCE.filterActivitiesOnCondition(List.of(""));

        FloatIconManager.INSTANCE.setFloatIconCallback(new FloatIconCallback() {
            @Override
            public boolean getFilterOnCondition(@NonNull String activity) {
                return false;
            }

            @Override
            public void onToCustomerListClicked(@NonNull Context context) {
                ToastUtils.show("暂无正在面诊的客户");
            }

            @Override
            public void onToDetailClicked(@Nullable HMFlashItem item, @NonNull Context context) {
                Customer customer = item.getOuter_context().getCustomer();
                HMSDK.INSTANCE.setOutCustomerInfo(customer.getOuterCustomerId(),customer.getNickname(),customer.getMobile(),customer.getOuterOrgId(),customer.getOuterConsultId());
                Intent intent = new Intent(context, LightHomingBrowserActivity.class);
                intent.putExtra("triageId", customer.getOuterConsultId());
                intent.putExtra("applyStatus", 0);
                context.startActivity(intent);
            }

            @Override
            public void onCallChangedToResumeRecord(@Nullable HMFlashItem item) {
                // Uses the current top activity when there is one. Otherwise it casts the context
                // given to initFloatIcon, so in that case that context must be an Activity.
                if (LifecycleUtils.INSTANCE.getTopActivity() != null) {
                    CallRecordRouter.INSTANCE.resumeRecord(LifecycleUtils.INSTANCE.getTopActivity());
                }else {
                    CallRecordRouter.INSTANCE.resumeRecord((Activity) context);
                }
            }
        });
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    public HmcEmpNameRes getEmpNameRes() {
        return empNameRes;
    }

    public void setEmpNameRes(HmcEmpNameRes empNameRes) {
        this.empNameRes = empNameRes;
    }

    /**
     * Filled by getCtmColumnRes, which parses its reply as HmcEmpNameRes.
     */
    public HmcEmpNameRes empNameRes;

    public void setPermissionChecked(boolean permissionChecked) {
        this.permissionChecked = permissionChecked;
    }

    /**
     * 获取服务端版本
     */
    public void setOnServerVersionListener(ServerVersionListener serverVersionListener) {
        // Reads the cached code once. 0 triggers a server query; any other value answers the
        // listener right away with the cached pair and sends no request. The listener may be null
        // in every branch.
        int currentCode = versionCode;
        if (currentCode==0){
            // The URL is built from CallConfig's server address plus a fixed path, unlike the
            // relative paths of the other HttpRequest3 calls here.
            HttpRequest3.with(App.getAppContext()).
                    url(CallConfig.getServerIp(App.getAppContext()) +
                            "/hosp_interface/mvc/appBackVersion/queryBackVersion"
                    ).execute(new ApiResultHandler(false) {
                @Override
                public void onFinish(String e) {
                    super.onFinish(e);

                    ServiceCodeBean serviceCodeBean = JsonUtils.fromJson(e,ServiceCodeBean.class);


                    if (serviceCodeBean!=null&&!TextUtils.isEmpty(serviceCodeBean.data)){
                        // versionName is stored before parsing, so it keeps the server text even
                        // when the parse fails and versionCode stays 0.
                        versionName = serviceCodeBean.data;
                        //将x.x.x转换为xxx数字
                        String replaceString = serviceCodeBean.data.replace(".","");
                        try {
                            // Dots are removed and the rest is read as an int, e.g. "2.3.1"
                            // becomes "231" and then 231. Text with non-digits throws
                            // NumberFormatException and the listener gets (0, "").
                            versionCode = Integer.parseInt(replaceString);
                            if (serverVersionListener!=null){
                                serverVersionListener.onVersionResult(versionCode,serviceCodeBean.data);
                            }
                        }catch (Exception ex){
                            if (serverVersionListener!=null){
                                // versionCode is still 0 here, so the next call queries the server
                                // again.
                                serverVersionListener.onVersionResult(0,"");
                            }
                            ex.printStackTrace();
                        }

                    }else{
                        if (serverVersionListener!=null){
                            serverVersionListener.onVersionResult(0,"");
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    // A network error reports (0, "") and leaves the cache untouched, so a later
                    // call retries.
                    if (serverVersionListener!=null){
                        serverVersionListener.onVersionResult(0,"");
                    }
                }
            });
        }else {
            if (serverVersionListener!=null){
                serverVersionListener.onVersionResult(currentCode,versionName);
            }
        }


    }

    /**
     * Receives the numeric code and the dotted name; a code of 0 with an empty name means no
     * version was obtained.
     */
    public interface ServerVersionListener {
        void onVersionResult(int versionCode,String versionName);
    }

    /**
     * Posts {"reqData":{"configKeys":[...]}} with the keys below. The returned HmcConfigRes is
     * stored only when the status is "Success" and data is non-null, so a successful reply without
     * data keeps the previous configRes.
     */
    public  void fetchConfigList(Context context){
        Map<String, Object> requestBody = new HashMap<>();
        // 创建 reqData Map
        Map<String, Object> configMap = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("IsAddPduOnly");
        configKeys.add("DepartmentBilling");
        configKeys.add("SavedRvinfoNotUpdateField");
        configKeys.add("RvinfoCFMNotToModifyDays");
        configKeys.add("CustomMobileSecurityType");
        configKeys.add("CtmicallCtmnameBlur");
        configKeys.add("CustomerAccurateQuery");
        configKeys.add("MobileMinLength");
        configKeys.add("MobileMaxLength");
        configKeys.add("PhoneNumberLengthCheck");
        configKeys.add("OssType");
        configKeys.add("CtmicallRepeatDays");
        configKeys.add("CtmicallRepeatDaysNextReadCtmFile");
        configKeys.add("CtmcallpduModifyWhole");
        configKeys.add("PdutolDeleteAll");
        configKeys.add("EnableSiInterface");
        configKeys.add("AllowModifyPackageItemPaymentAmount");
        configKeys.add("OrderEnableBillingSource");
        configKeys.add("fucPrjLimit");
        configKeys.add("DisableWriteOtherRvinfo");
        configKeys.add("middleGroundTenantId");
        configKeys.add("IsCtmcallinfoAddRpt");
        configKeys.add("EnableRegistrationCode");
        configKeys.add("CustomerRelationQuerySurportName");
        // 构建最终 JSON
        configMap.put("configKeys",configKeys);
        requestBody.put("reqData", configMap);
        // 序列化为字符串
        String requestJson = new Gson().toJson(requestBody);
        // The serialized JSON goes to executeWithBody as its second argument, after the handler.
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").postJson().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String e) {
                super.onFinish(e);

                HmcNewBaseRes<HmcConfigRes> base = new Gson().fromJson(e, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {}.getType());
                if(null!=base && "Success".equals(base.statusCode)){
                    HmcConfigRes data = base.data;
                    if(null!=data){
                        AppConfigManager.getInstance().setConfigRes(data);
                    }
                }else if (null != base) {
                    ToastUtils.show(base.message);
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        },requestJson);
    }

    /**
     * Null until fetchConfigList gets a "Success" reply with data.
     */
    public HmcConfigRes configRes;

    public HmcConfigRes getConfigRes() {
        return configRes;
    }

    public void setConfigRes(HmcConfigRes configRes) {
        this.configRes = configRes;
    }

    /**
     * Filled by getBaseDataColumns, not by getCtmColumnRes.
     */
    public HmcCtmCustomerColumnRes customerColumnRes;

    public HmcCtmCustomerColumnRes getCustomerColumnRes() {
        return customerColumnRes;
    }

    public void setCustomerColumnRes(HmcCtmCustomerColumnRes customerColumnRes) {
        this.customerColumnRes = customerColumnRes;
    }

    /**
     * Parses its reply as HmcEmpNameRes and stores it in empNameRes; customerColumnRes is left
     * untouched.
     */
    public void getCtmColumnRes(Context context) {
        HttpRequest3.with(context).url("/HmcCloud.UserService.Api/Config/GetCtmSelfDefinedColumnRes").get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String e) {
                super.onFinish(e);
                HmcNewBaseRes<HmcEmpNameRes> base = new Gson().fromJson(e, new TypeToken<HmcNewBaseRes<HmcEmpNameRes>>() {}.getType());
                if(null!=base && "Success".equals(base.statusCode)){
                    HmcEmpNameRes data = base.data;
                    AppConfigManager.getInstance().setEmpNameRes(data);
                }else if (null != base) {
                    ToastUtils.show(base.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取主数据自定义列表各种列设置
     */
    public void getBaseDataColumns(Context context) {
        // Body is {"sourceType":["ctmCustomColumnName","ctmCustomColumn"]}, asking for both source
        // types in one request.
        Map<String, List<String>> requestMap = new HashMap<>();
        List<String> sourceTypeList = new ArrayList<>();
        sourceTypeList.add("ctmCustomColumnName");
        sourceTypeList.add("ctmCustomColumn");
        requestMap.put("sourceType",sourceTypeList);
        String requestJson = new Gson().toJson(requestMap);
        HttpRequest3.with(context).postJson().url("/HmcCloud.BasicInfoManagement.Api/BaseData/GetBaseDataAsync").executeWithBody(new ApiResultHandler(true) {
            @Override
            public void onFinish(String e) {
                super.onFinish(e);
                HmcNewBaseRes<HmcCtmCustomerColumnRes> base = new Gson().fromJson(e, new TypeToken<HmcNewBaseRes<HmcCtmCustomerColumnRes>>() {
                }.getType());
                if (null != base && "Success".equals(base.statusCode)) {
                    HmcCtmCustomerColumnRes data = base.data;
                    // On "Success" the data is stored even when null, replacing any earlier value.
                    AppConfigManager.getInstance().setCustomerColumnRes(data);
                } else if (null != base) {
                    ToastUtils.show(base.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        },requestJson);
    }

    /**
     * Takes the id from UserDbHelper first and falls back to the "KPI_MZ" preference only when
     * that is null or empty. getMzName does the same with "KPI_MZ_NAME".
     */
    public String getMzCode(Context context){
        String mzCode = UserDbHelper.getInstance(context).getEarId();
        if (TextUtils.isEmpty(mzCode)) {
            mzCode = SpUtils.getString(context, "KPI_MZ");
        }
        return mzCode;
    }

    public String getMzName(Context context){
        String mzName = UserDbHelper.getInstance(context).getEarName();
        if (TextUtils.isEmpty(mzName)) {
            mzName = SpUtils.getString(context, "KPI_MZ_NAME");
        }
        return mzName;
    }

    /**
     * Called only after a grant. The camera path passes null when the permission was already held,
     * so implementations cannot rely on the list.
     */
    public interface PermissionCallback {
        void onPermissionGranted(List<String> permissions) ;

    }


    /**
     * When CALL_PHONE is already granted, it goes straight to the call prompt. Otherwise an
     * explanation dialog is shown; its confirm button starts the system request, and the prompt
     * follows only on a grant.
     */
    public void dialPhone(Activity activity, String alertStr ,String phoneNum) {

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            showCallPrompt(activity, alertStr, phoneNum);
        } else {
            NoticeDialog noticeDialog = new NoticeDialog(activity);
            noticeDialog.setTitle("权限使用说明");
            noticeDialog.setDesc(" \"云诊助手\"需要申请开启电话权限，用户拨打号码服务，您是否允许?");
            noticeDialog.setSureText("同意");
            noticeDialog.setCancelable2(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.setOnConfirmListener(() -> callPhoneAfterRationale(activity, alertStr, phoneNum));
            noticeDialog.show();
        }

    }

    /**
     * Shows alertStr with a call button; confirming dials phoneNum through callPhone.
     */
    public final void showCallPrompt(Activity activity, String alertStr, String phoneNum) {
        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setDesc(alertStr);
        noticeDialog.setSureText("呼叫");
        noticeDialog.show();
        noticeDialog.setOnConfirmListener(() -> callPhone(phoneNum, activity));
    }

    /**
     * Runs when the explanation dialog is confirmed and only forwards to requestCallPermission.
     */
    public final void callPhoneAfterRationale(Activity activity, String alertStr, String phoneNum) {
        requestCallPermission(activity, alertStr, phoneNum);
    }

    /**
     * Only onGranted leads on to the call prompt. Rationale and permanent denial just toast, and
     * cancel does nothing.
     */
    public final void requestCallPermission(Activity activity, String alertStr, String phoneNum) {
        PermissionUtils3.request(activity, android.Manifest.permission.CALL_PHONE, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                showCallPrompt(activity, alertStr, phoneNum);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRationale() {
                ToastUtils.show("请赋予电话权限，否则应用将无法拨打电话！");
            }

            @Override
            public void deny() {
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予电话权限");
            }
        });
    }

    /*
     * 启动拨打电话事件
     * */
    public static void callPhone(String phoneNum, Activity activity) {
        // A null or empty number stops here with a toast instead of dialing.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show("号码为空，不能拨打!");
            return;
        }
        // ACTION_CALL places the call directly and needs CALL_PHONE. In this class it is reached
        // only through showCallPrompt, which runs after the permission check or grant.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        try {
            // Request code 10 is what the activity receives in onActivityResult. Launch failures
            // are caught and only printed.
            activity.startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the explanation dialog without first checking whether the permission is held. Confirm
     * leads to requestAllFilesPermission; cancel runs noOp.
     */
    public void requestReadWritePermission(Activity activity,AppConfigManager.PermissionCallback callback) {
        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setTitle("权限使用说明");
        noticeDialog.setDesc(" \"云诊助手\"需要开启读写权限，访问相册，您是否允许?");
        noticeDialog.setSureText("同意");
        noticeDialog.setCancelable2(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setOnConfirmListener(() -> requestAllFilesAfterRationale(activity, callback));
        noticeDialog.setOnCancelListener(() -> noOp());
        noticeDialog.show();

    }

    public final void requestAllFilesAfterRationale(Activity activity, AppConfigManager.PermissionCallback callback) {
        requestAllFilesPermission(activity, callback);
    }

    public final void requestAllFilesPermission(Activity activity, AppConfigManager.PermissionCallback callback) {
        // Asks for MANAGE_EXTERNAL_STORAGE. On deny it at once starts a second request through
        // requestAllFilesAccess and then toasts the denial notice, so the caller's callback can
        // still run if that second request is granted.
        PermissionUtils3.request(activity, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                if (callback != null) {
                    callback.onPermissionGranted(permissions);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRationale() {
                ToastUtils.show(activity.getString(R.string.write_permission_notice));
            }

            @Override
            public void deny() {
                requestAllFilesAccess(activity, callback);
                ToastUtils.show(activity.getString(R.string.deny_permission_notice));
            }
        });
    }

    /**
     * 启动AI面诊功能前对录音权限进行检测
     */
    public void startAiFaceConsult(Context context, LightAIFaceBean aiFaceBean,String remainDuration) {
        // Only after RECORD_AUDIO is granted does it set up the floating icon and pass the
        // customer to HMSDK. That call uses an empty mobile and the UserDbHelper ear id in the
        // outer-org position. It then opens the browser activity with triageId, applyStatus and
        // remainDuration extras.
        PermissionUtils3.request(context, Manifest.permission.RECORD_AUDIO,new PermissionUtils3.PermissionCallback(){

            @Override
            public void onGranted(List<String> permissions) {
                // Called on every grant, so the icon filters and callback are registered again
                // each time.
                initFloatIcon(context);
                UserDbHelper dbHelper = UserDbHelper.getInstance(context);
                HMSDK.INSTANCE.setOutCustomerInfo(aiFaceBean.getCustomerId(),aiFaceBean.getCustomerName(),"",dbHelper.getEarId(),aiFaceBean.getTriageId());
                Intent intent = new Intent(context, LightHomingBrowserActivity.class);
                intent.putExtra("triageId",aiFaceBean.getTriageId());
                intent.putExtra("applyStatus",aiFaceBean.getApplyStatus());
                //剩余时长
                intent.putExtra("remainDuration",remainDuration);
                context.startActivity(intent);

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRationale() {
                ToastUtils.show("请赋予录音权限，否则应用将无法使用！");
            }

            @Override
            public void deny() {
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予录音权限");
            }
        });

    }

    /**
     * 相机权限
     */
    public void requestCameraAccess(Context context, AppConfigManager.PermissionCallback callback) {
        // If the camera is already granted, the callback runs at once with null instead of a
        // permission list. Otherwise an explanation dialog must be confirmed before the system
        // request.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
            if (callback!=null)
                callback.onPermissionGranted(null);
        }else{
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setTitle("权限使用说明");
            noticeDialog.setDesc(" 相机权限使用说明:\n \"云诊助手\"需要申请开启相机权限，用于扫一扫服务，您是否允许?");
            noticeDialog.setSureText("同意");
            noticeDialog.setCancelable2(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.setOnConfirmListener(() -> requestCameraPermissionNow(context, callback));
            noticeDialog.show();
        }
    }

    public final void requestCameraPermissionNow(Context context, AppConfigManager.PermissionCallback callback) {
        // Result handling is delegated to CameraPermissionCallback, which forwards a grant to
        // callback and shows toasts for rationale and denial.
        PermissionUtils3.request(context, android.Manifest.permission.CAMERA, new CameraPermissionCallback(this, callback, context));
    }

    public void requestAllFilesAccess(Activity activity, AppConfigManager.PermissionCallback callback) {
        // Second route for the same storage permission, via requestAll with a one-element array.
        // Rationale and cancel do nothing here; deny only toasts, so no further retry follows.
        PermissionUtils3.requestAll(activity, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                if (callback != null) {
                    callback.onPermissionGranted(permissions);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRationale() {

            }

            @Override
            public void deny() {
                ToastUtils.show("权限被拒绝，请先去设置权限");
            }
        });
    }

    /**
     * 查询当前职员的AI面诊坐席，已启用时开始面诊
     */
    public void fetchAiSeatInfo(Context context, LightAIFaceBean aiFaceBean) {
        // Uses NetClient with the bean's own base URL, the bearer token stored under "lightToken"
        // and the bean's tenant id, instead of the HttpRequest3 client used elsewhere.
        NetClient.get(aiFaceBean.getLightBaseUrl() + "/employee-service/v1/aiSeat/getUserSeatInfo")
                .header("Authorization", "Bearer " + SpUtils.getString(context, "lightToken"))
                .header("Tenant_id", aiFaceBean.getTenantId())
                .header("App-Version", "2")
                .execute(new NetStringCallback() {
            @Override
            public void onError(NetResponse<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(NetResponse<String> response) {
                new StringBuilder().append("onSuccess: ----面诊配置---").append(response.body());
                AIConfigRes configRes = JsonUtils.fromJson(response.body(), AIConfigRes.class);
                // Boolean.TRUE.equals treats anything but true, including null, as disabled. The
                // remaining duration is passed on as text, e.g. 120 becomes "120". Any other
                // outcome, including a body that fails to parse, shows the hint dialog about
                // binding a seat.
                if (configRes != null && configRes.getData() != null && Boolean.TRUE.equals(configRes.getData().isEnable())) {
                    startAiFaceConsult(context, aiFaceBean, "" + configRes.getData().getRemainDuration());
                } else {
                    HintDialog hintDialog = new HintDialog(context);
                    hintDialog.setContent("请联系管理员给当前职员绑定AI面诊坐席号!\n");
                    hintDialog.display();
                }
            }
        });
    }

    /**
     * 获取登录授权模块，再逐个查询所需模块的角色权限
     */
    public void fetchLoginAuthorizeModule(Context context) {
        // One bean is created per call and shared by every fetchRoleAuthorize it triggers. Flags
        // add up on it, and flags from an earlier call are not carried over.
        HmcRoleConfigBean roleBean = new HmcRoleConfigBean();
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule").get().param("moduleType", "web").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String e) {
                super.onFinish(e);
                HmcNewBaseRes<HmcWorkSpaceRes> base = new Gson().fromJson(e, new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {}.getType());
                if (base != null && base.statusCode.equals("Success")) {
                    HmcWorkSpaceRes data = base.data;
                    if (data != null) {
                        List<HmcWorkSpaceRes.AppMenuModuleList> menuModuleList = data.getMenuModuleList();
                        List<String> moduleIds = new ArrayList<>();
                        List<String> moduleCodes = new ArrayList<>();
                        // Collects the id and code of only the modules encoded CtmfucViewManage or
                        // FieldConsultant. The two lists grow in step, so index i pairs an id with
                        // its code; e.g. five modules with one of each give two entries.
                        if (menuModuleList != null && menuModuleList.size() > 0) {
                            for (int i = 0; i < menuModuleList.size(); i++) {
                                HmcWorkSpaceRes.AppMenuModuleList module = menuModuleList.get(i);
                                if ("CtmfucViewManage".equals(module.getS_Encode())) {
                                    moduleIds.add(module.getH_Id());
                                    moduleCodes.add(module.getS_Encode());
                                }
                                if ("FieldConsultant".equals(module.getS_Encode())) {
                                    moduleIds.add(module.getH_Id());
                                    moduleCodes.add(module.getS_Encode());
                                }
                            }
                        }
                        // Each call starts its own request, and each reply re-stores the shared
                        // bean. roleConfig therefore holds every flag only once all replies have
                        // been handled.
                        for (int i = 0; i < moduleIds.size(); i++) {
                            fetchRoleAuthorize(context, moduleIds.get(i), moduleCodes.get(i), roleBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public List<BaseTableBean> getTableList() {
        return tableList;
    }

    public void setTableList(List<BaseTableBean> tableList) {
        this.tableList = tableList;
    }

    /**
     * Empty action used as the cancel listener of the read/write explanation dialog.
     */
    public static void noOp() {
    }
}
