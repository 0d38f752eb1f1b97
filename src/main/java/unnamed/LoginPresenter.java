/*
 * Runs device authorization by scanned code and user sign-in against three back ends, tagged
 * "cloudHmc", "newHmc" and "oldHmc" in the IS_NEW_HMC preference. The scan methods post the
 * scanned auth code, then record addresses, network-validity flags and a JSON list of bound
 * addresses in SpUtils preferences and AddressDbHelper rows. login() trims the server URL and
 * dispatches to loginCloud, loginOldHmc or loginRefactor; each hands the request to LoginModel,
 * and on success an apply or save method writes the user row through UserDbHelper, copies response
 * fields into preferences and opens either a Flutter route or a native main screen. The fields
 * account, passCode, context and useInternet are shared state: createModel and login must fill
 * them before any callback reads them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.bean.Authority;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.bean.NewLoginBean;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.RefactorLoginBean;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.login.CloudLoginData;
import com.drarotec.hmapp.refactor2.bean.login.LoginParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录控制类
 */
public class LoginPresenter extends BasePresenter<LoginModel, ResultCallback4> {

    /**
     * Reassigned by saveAddressRecord to the freshly loaded list before it is edited and written
     * back, so its contents only reflect the last such call.
     */
    public List<Ip> addressList = new ArrayList<>();
    /**
     * Set by login() and read later inside the asynchronous callbacks for the account-lock record,
     * the ACCOUNT preference and the user database row.
     */
    public String account;
    /**
     * Set by login() and written only into the user row by applyOldHmcLogin.
     */
    public String passCode;
    /**
     * Filled in createModel; every preference, database and navigation call in this class uses it,
     * so it must be set before any other method runs.
     */
    public Context context;
    public boolean enabled = false;

    /**
     * 是否使用内网
     */
    public boolean useInternet = false;

    /**
     * Captures the context and restores the last stored IS_USE_INTER choice into useInternet
     * before the model exists, so later requests and callbacks see that choice without reading the
     * preference again.
     */
    @Override
    public LoginModel createModel() {
        context = getContext();
        useInternet = SpUtils.getBoolean(context, "IS_USE_INTER");
        return new LoginModel();
    }

    /**
     * 扫码授权
     */
    public void verifyCloudAuthCode(final AuthorityScanBean scanBean, String httpUrl) {
        // Sends the scanned internal and external addresses, the device id, the device model and
        // the auth code as one JSON body to the cloud binding endpoint. In the response, status
        // "Success" with data "1" means full authorization, and every other data code is resolved
        // by handleScanError.
        String obtainDeviceId = DeviceIds.resolveDeviceId(context);
        Map<String, String> params = new HashMap<>();
        params.put("internalIp", scanBean.getInternalIp());
        params.put("externalIp", scanBean.getExternalIp());
        if (httpUrl != null && httpUrl.trim().endsWith("/")) {
            httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
        }
        params.put("deviceId", obtainDeviceId);
        params.put("deviceName", Build.MODEL);
        params.put("authCode", scanBean.getAuthCode());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // onFinish receives the raw response body as a string; onError only tells the view to show
        // its load-error state and stores nothing.
        HttpRequest3.with(context, 15)
                .configure()
                .url(httpUrl + "/HmcCloud.UserService.Api/AppAuthorizateCode/BindingAppAuthCodeVerifyAsync")
                .postJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // Stored before the body is parsed, so the scanned code is kept even when
                        // the server rejects the binding or the body cannot be parsed.
                        LoginStateStore.getInstance(context).setAuthCode(scanBean.getAuthCode());
                        // On the inner network the internal address is inserted again into the
                        // address table; the stored name and outer address are looked up first and
                        // passed back in so the insert keeps them.
                        if (useInternet) {
                            String oldEarName = AddressDbHelper.getInstance(context).getEarName(scanBean.getInternalIp());
                            String oldOutIp = AddressDbHelper.getInstance(context).getOutIp(scanBean.getExternalIp());
                            // 把内网地址 添加到数据库中
                            AddressDbHelper.getInstance(context).insertAddress(scanBean.getInternalIp(),
                                    oldEarName,
                                    scanBean.getAuthCode(),
                                    oldOutIp);
                        }

                        Gson gson = new Gson();
                        // The generic type argument makes Gson read data as a String, which is
                        // what the comparison with "1" and the cast passed to handleScanError rely
                        // on.
                        HmcNewBaseRes baseBean = gson.fromJson(s, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        if (baseBean != null && "Success".equals(baseBean.statusCode)) {
                            if (baseBean.data != null) {
                                if ("1".equals(baseBean.data)) {
                                    ToastUtils.show("授权成功");
                                    // Full success: records the addresses and code, enables
                                    // outside access and both networks, keeps the current inner or
                                    // outer choice, tags the back end as "cloudHmc" and adds or
                                    // updates the saved address entry.
                                    saveAuthorityAddress(scanBean);
                                    SpUtils.putBoolean(context, "isAllowOut", true);
                                    SpUtils.putString(context, "IS_NEW_HMC", "cloudHmc");
                                    SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
                                    SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                                    SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                                    saveAddressRecord("cloudHmc", scanBean);
                                } else {
                                    // A Success status with another code, e.g. "-7", still counts
                                    // as a bound device; handleScanError sets the per-network
                                    // flags for that code.
                                    handleScanError((String) baseBean.data, baseBean.message, scanBean);
                                }
                            }
                        } else if (baseBean != null) {
                            // A non-Success status goes through the same handler with whatever
                            // data and message the body carries; a body that fails to parse stores
                            // nothing beyond the auth code and address row above.
                            handleScanError((String) baseBean.data, baseBean.message, scanBean);
                        }
                        // The raw body reaches the view whatever the outcome.
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        getView().onLoadError();

                    }
                }, json);
    }

    /**
     * 扫码授权
     */
    public void authorizeZsbDevice(final AuthorityScanBean scanBean, String userHttpUrl) {
        // Builds form parameters for the old back end. A random digit string is generated; the
        // auth code is encrypted with that string as the second argument of encrypt, and the
        // string itself is sent encrypted with null in that place, so both values travel together
        // in one request.
        String encryRdm = AesHelper.generateRandomDigits();
        String deviceId = DeviceIds.resolveDeviceId(context);
        Map<String, String> params = new HashMap<>();
        params.put("intraNetIp", scanBean.getInternalIp());
        params.put("externNetIp", scanBean.getExternalIp());
        params.put("devSign", deviceId);
        params.put("devType", "1");
        params.put("azcDevname", Build.MODEL);
        params.put("encryRdm", AesHelper.getInstance().encrypt(encryRdm, null));
        params.put("eryAzCode", AesHelper.getInstance().encrypt(scanBean.getAuthCode(), encryRdm));
        new Gson().toJson(params);

        // Unlike the two JSON variants, this call sends the map as form parameters through post
        // rather than as a JSON body.
        HttpRequest3.with(context, 15)
                .url(userHttpUrl + "/hosp_interface/mvc/zsbAuthorizate/authorizate")
                .params(params)
                .configure()
                .post(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        LoginStateStore.getInstance(context).setAuthCode(scanBean.getAuthCode());
                        if (useInternet) {
                            String oldEarName = AddressDbHelper.getInstance(context).getEarName(scanBean.getInternalIp());
                            String oldOutIp = AddressDbHelper.getInstance(context).getOutIp(scanBean.getExternalIp());
                            // 把内网地址 添加到数据库中
                            AddressDbHelper.getInstance(context).insertAddress(scanBean.getInternalIp(),
                                    oldEarName,
                                    scanBean.getAuthCode(),
                                    oldOutIp);
                        }
                        // The body is read as an Authority; when it cannot be parsed only a toast
                        // appears, and the auth code and address row written above stay in place.
                        Authority authority = JsonUtils.fromJson(s, Authority.class);
                        if (authority != null) {
                            // applyOldAuthority tags the back end as "oldHmc" and sets the network
                            // flags from the error code in the body.
                            applyOldAuthority(authority, scanBean);
                        } else {
                            ToastUtils.show("数据解析异常!");
                        }
                        getView().showToast(s);
                    }


                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        getView().onLoadError();

                    }
                });
    }

    /**
     * 扫码授权
     */
    public void verifyAuthCode(final AuthorityScanBean scanBean, String httpUrl) {
        //扫码二维码
        String obtainDeviceId = DeviceIds.resolveDeviceId(context);
        // Same JSON fields as verifyCloudAuthCode, sent to the new back end's AuthCodeVerify path;
        // no trailing slash is removed from httpUrl here, so callers supply it without one.
        Map<String, String> params = new HashMap<>();
        params.put("internalIp", scanBean.getInternalIp());
        params.put("externalIp", scanBean.getExternalIp());
        params.put("deviceId", obtainDeviceId);
        params.put("deviceName", Build.MODEL);
        params.put("authCode", scanBean.getAuthCode());
        Gson gson = new Gson();
        String json = gson.toJson(params);

        HttpRequest3.with(context, 15)
                .url(httpUrl + "/api/Open/AuthCodeVerify")
                .configure()
                .postJson(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        LoginStateStore.getInstance(context).setAuthCode(scanBean.getAuthCode());
                        if (useInternet) {
                            String oldEarName = AddressDbHelper.getInstance(context).getEarName(scanBean.getInternalIp());
                            String oldOutIp = AddressDbHelper.getInstance(context).getOutIp(scanBean.getExternalIp());
                            // 把内网地址 添加到数据库中
                            AddressDbHelper.getInstance(context).insertAddress(scanBean.getInternalIp(),
                                    oldEarName,
                                    scanBean.getAuthCode(),
                                    oldOutIp);
                        }
                        // Any parseable body first marks the device as "newHmc" with both networks
                        // valid and outside access allowed; handleAuthResult then overwrites those
                        // flags for codes such as "-7" or "-10".
                        NewBaseBean baseBean = JsonUtils.fromJson(s, NewBaseBean.class);
                        if (baseBean != null) {
                            // saveAddressRecord tags the saved entry "newHmc" before
                            // saveAuthorityAddress writes INTER_IP, OUT_IP and AUTHORITY_CODE;
                            // neither call reads what the other writes.
                            saveAddressRecord("newHmc", scanBean);
                            saveAuthorityAddress(scanBean);
                            SpUtils.putString(context, "IS_NEW_HMC", "newHmc");
                            SpUtils.putBoolean(context, "isAllowOut", true);
                            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                            // baseBean.data is compared as a string inside handleAuthResult, e.g.
                            // "2" keeps both networks valid.
                            handleAuthResult(baseBean, scanBean);
                        } else {
                            ToastUtils.show("数据解析异常!");
                        }
                        getView().showToast(s);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        getView().onLoadError();

                    }
                }, json);
    }

    /**
     * Cloud 云登录
     */
    public void loginCloud(String... uri) {
        //判断是否能登录
        if (!isViewAttached()) {
            // The callbacks call getView(), so nothing is sent when no view is attached.
            return;
        }
        // The varargs go to the model unchanged; callers pass the login URL, username, password
        // and base URL in that order, as login() and the loginRefactor fallback both do.
        getModel().cloudLogin(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                // Only statusCode "Success" counts as signed in; a null parse result or any other
                // status ends in a toast with the server message or a generic failure text.
                LoginParam loginParam = JsonUtils.fromJson(s, LoginParam.class);
                if (loginParam != null && "Success".equals(loginParam.statusCode)) {
                    // A successful sign-in updates an existing lock record with true; no new
                    // record is created on this path.
                    boolean isAccountLock = AccountLockHelper.hasRecord(context, account);
                    if (isAccountLock) {
                        AccountLockHelper.updateRecord(context, account, true);
                    }
                    //保存登录信息
                    CloudLoginData data = loginParam.data;
                    // On the inner network the data is always saved; on the outer network it is
                    // saved only when azc_ifwnet is exactly "YES", otherwise a toast appears and
                    // no screen is opened.
                    if (useInternet) {
                        saveCloudLoginData(data);
                    } else {
                        //判断是否允许外网
                        if ("YES".equals(data.azc_ifwnet)) {
                            saveCloudLoginData(data);
                        } else {
                            ToastUtils.show("不允许访问外网!");
                        }
                    }
                    // The view receives the raw body even when the outer-network check refused the
                    // session.
                    getView().onResult(s);
                } else {
                    ToastUtils.show(loginParam == null ? "登录失败" : loginParam.message);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, uri);
    }

    /**
     * 保存云登录数据
     */
    public final void saveCloudLoginData(CloudLoginData data) {
        // Push registration uses the pushId from the login data and the permission check is marked
        // done before any preference is written.
        PushManager.getInstance().sendTextMessage(data.pushId);
        AppConfigManager.getInstance().setPermissionChecked(true);
        SpUtils.putString(context, "call_account", data.s_CloudCallCno);
        SpUtils.putString(context, "call_password", data.s_CloudCallPsw);
        SpUtils.putString(context, "call_register_address", data.callIp);
        SpUtils.putString(context, "call_hms_soft", data.callConpanyID);
        SpUtils.putString(context, "call_bind_phone", data.s_CloudCallBindTel);
        SpUtils.putString(context, "CloudCallAccessKeyId", data.cloudCallAccessKeyId);
        SpUtils.putString(context, "CloudCallAccessKeySecret", data.cloudCallAccessKeySecret);

        // callType "1" maps to the RTong call system and "2" to HuiWang, both with state "H"; any
        // other value, including null, stores "0" for type and state.
        if ("1".equals(data.callType)) {
            SpUtils.putString(context, "call_center_type", CallSystemType.RTong.code);
            SpUtils.putString(context, "call_center_state", "H");
        } else if ("2".equals(data.callType)) {
            SpUtils.putString(context, "call_center_type", CallSystemType.HuiWang.code);
            SpUtils.putString(context, "call_center_state", "H");
        } else {
            SpUtils.putString(context, "call_center_type", "0");
            SpUtils.putString(context, "call_center_state", "0");
        }

        // is_create_customer is written as a string here, while applyRefactorLogin writes a
        // boolean under the same key.
        SpUtils.putString(context, "is_create_customer", data.isCustomerRelationAddNewCustomer);
        SpUtils.putString(context, "DIS_RANGE", data.discount + "");
        SpUtils.putBoolean(context, "ALLOW_DIS", data.allowDiscount);

        // Tags the back end as "cloudHmc" so later code that reads IS_NEW_HMC treats the session
        // as cloud.
        SpUtils.putString(context, "IS_NEW_HMC", "cloudHmc");
        // token
        SpUtils.putString(context, "Authorization", "Bearer " + data.token);
        // 服务版本号
        CloudLoginData.VersionInfo versionInfo = data.versionInfo;
        // service_code is written only when versionInfo is present, so an older value survives a
        // response without it.
        if (versionInfo != null) {
            SpUtils.putString(context, "service_code", versionInfo.webVersionStr);
        }
        // The organization id and name of the auth code are stored under the KPI_MZ keys, and the
        // name is reused as REPORT_EAR_NAME.
        SpUtils.putString(context, "KPI_MZ", data.authCodeOrganizeId);
        SpUtils.putString(context, "KPI_MZ_NAME", data.authCodeOrganizeName);
        SpUtils.putString(context, "REPORT_EAR_NAME", data.authCodeOrganizeName);
        SpUtils.putString(context, "USER_ID", data.userId);
        SpUtils.putString(context, "USER_NAME", data.userName);
        SpUtils.putString(context, "USER_CODE", data.userCode);
        SpUtils.putString(context, "PosPayDomain", data.posPayDomain);
        SpUtils.putString(context, "ONLY_SIGN", data.keyCode);
        SpUtils.putString(context, "isOpenShadow", data.faceRecognitionShadow);
        SpUtils.putString(context, "CloudCallAccessKeyId", data.cloudCallAccessKeyId);
        SpUtils.putString(context, "CloudCallAccessKeySecret", data.cloudCallAccessKeySecret);
        SpUtils.putString(context, "groupCustomizedDemandVersion", data.groupCustomizedDemandVersion);
        SpUtils.putString(context, "channel_version", data.channelVersioin);
        SpUtils.putString(context, "AuthorityType", data.authorityType);
        SpUtils.putString(context, "AZC_PSTATUS", data.azc_pstatus);
        SpUtils.putBoolean(context, "is_can_see_phone", data.appAllowViewTel);
        SpUtils.putBoolean(context, "ALLOWREASIGN", data.allowReassign);
        SpUtils.putBoolean(context, "isTopOrganize", data.isTopOrganize);
        SpUtils.putBoolean(context, "isAdmin", data.isAdmin);
        SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
        SpUtils.putString(context, "isNeedDoctor", data.ctmcallinfoDoctor);
        // 记录 账号信息
        SpUtils.putString(context, "ACCOUNT", account);
        SpUtils.putBoolean(context, "editCustomerPhone", data.editCustomerPhone);
        SpUtils.putString(context, "OtherAuthority", data.s_OtherAuthority);
        SpUtils.putString(context, "deptId", data.deptId);
        SpUtils.putString(context, "deptName", data.deptName);
        SpUtils.putBoolean(context, "wechatVerification", data.wechatVerification);
        SpUtils.putBoolean(context, "firstLoginChangePwd", data.firstLoginChangePwd);
        // The boolean is stored as the string "1" or "0", which is how the other two login flows
        // write this key as well.
        if (data.disableDeptConsumeDate) {
            SpUtils.putString(context, "DisableDeptConsumeDate", "1");
        } else {
            SpUtils.putString(context, "DisableDeptConsumeDate", "0");
        }
        String empStaff = "";
        if (data.emp_staff_list != null && data.emp_staff_list.size() > 0) {
            for (int i = 0; i < data.emp_staff_list.size(); i++) {
                String s = data.emp_staff_list.get(i);
                if (i == data.emp_staff_list.size() - 1) {
                    empStaff = s;
                } else {
                    empStaff += s + ",";
                }
            }
        }
        // A null or empty staff list stores an empty string.
        SpUtils.putString(context, "empStaff", empStaff);

        // A non-empty module list becomes a JSON preference and switches on isAppIndexModule,
        // which feeds six integer columns of the user row; otherwise the preference is set to null
        // and those columns get 0.
        List<CloudLoginData.AppIndexModule> appIndexModule = data.appIndexModule;
        boolean isAppIndexModule = false;
        SpUtils.putBoolean(context, "showWater", data.showWatermark);

        if (appIndexModule != null && appIndexModule.size() > 0) {
            isAppIndexModule = true;
            Gson gson = new Gson();
            String appIndexModuleStr = gson.toJson(appIndexModule);
            SpUtils.putString(context, "appIndexModuleStr", appIndexModuleStr);
        } else {
            SpUtils.putString(context, "appIndexModuleStr", null);
        }

        //把登录用户的信息保存到数据库中
        UserDbHelper.getInstance(context).saveUser(account,
                0,
                1,
                1,
                data.token,
                data.authCodeOrganizeId,
                data.authCodeOrganizeName,
                useInternet ? 1 : 0,
                "bean.pass_oprlev",
                data.userName,
                1,
                data.discount + "",
                "",
                data.positionName,
                isAppIndexModule ? 1 : 0,
                data.azc_pstatus == null ? "" : data.azc_pstatus,
                "",
                data.appAllowViewTel ? "Y" : "",
                data.allowReassign ? "NO" : "YES",
                "1",
                1,
                "bean.pass_guid",
                data.pushId,
                "",
                "",
                1.0f,
                1,
                data.s_AppIndexPage,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                "");
        // 更新内网地址对应的名称
        if (SpUtils.getBoolean(context, "IS_INTER_VALID") && useInternet) {
            // When the inner network is both valid and in use, the address table row for the
            // stored INTER_IP is renamed to companyName.
            String interIp = SpUtils.getString(context, "INTER_IP");
            AddressDbHelper.getInstance(context).updateEarName(interIp, data.companyName);
        }
        // updateEarName copies the current name from the user database into the saved address
        // entry, so it must run after saveUser above.
        updateEarName();
        SpUtils.putString(context, "channel_address", data.wxChannleAddress);
        //处理跳转数据
        Gson gson = new GsonBuilder().serializeNulls().create();
        // The navigation payload holds the route, the server address from CallConfig and the whole
        // login data; the serializeNulls Gson used to encode it keeps null fields as explicit keys
        // in the JSON.
        NativeFlutterEntity nativeFlutterEntity = new NativeFlutterEntity();
        nativeFlutterEntity.setRouteUrl("/refactorHomePage");
        nativeFlutterEntity.setUrlPath(CallConfig.getServerIp(context));
        nativeFlutterEntity.setData(data);
        // In Flutter login mode the payload goes straight to AndroidFlutterActivity with page
        // "isLogin"; otherwise it is stored under loginData with page "isWorkSpace" and
        // HmcMainActivity starts.
        if (FlutterBridge.isFlutterLoginMode(context)) {
            nativeFlutterEntity.setSystemType("cloudChannelHmc");
            nativeFlutterEntity.setPageId("isLogin");
            AndroidFlutterActivity.startWithRoute(context, gson.toJson(nativeFlutterEntity));
        } else {
            nativeFlutterEntity.setSystemType("cloudChannelHmc");
            nativeFlutterEntity.setPageId("isWorkSpace");
            SpUtils.putString(context, "loginData", gson.toJson(nativeFlutterEntity));
            Intent intent = new Intent(context, HmcMainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task stack so Back does not return to the login
            // screen; NEW_TASK also lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }


    }


    /**
     * 普通的登录
     */
    public void loginOldHmc(String... uri) {
        //判断是否能登录
        if (!isViewAttached()) {
            return;
        }
        // The varargs carry the login URL, username and password; login() passes exactly three
        // here.
        getModel().oldHmcLogin(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                // Only a response with exactly one data entry is applied; a null, empty or longer
                // list stores nothing, yet the view still receives the body.
                NewLoginBean loginBean = JsonUtils.fromJson(s, NewLoginBean.class);
                if (loginBean != null) {
                    List<NewLoginBean.DataBean> data = loginBean.data;
                    if (data != null && !data.isEmpty() && data.size() <= 1) {
                        NewLoginBean.DataBean dataBean = data.get(0);
                        applyOldHmcLogin(dataBean, data);
                    }
                } else {
                    ToastUtils.show("登录失败");
                }
                getView().onResult(s);
            }

            @Override
            public void onFailure() {

            }
        }, uri);
    }

    /**
     * Applies one old back-end login record. A suspended code stops everything; otherwise it
     * writes the user row, call-center settings, feature switches and ids, then navigates.
     * zsbEare, zsbEmployee and appVerInfo are dereferenced without checks, and apsKeys and
     * zsbDmenurights are iterated, so the response has to carry all of them.
     */
    public final void applyOldHmcLogin(NewLoginBean.DataBean dataBean, List<NewLoginBean.DataBean> data) {
        // 医院信息
        NewLoginBean.DataBean.ZsbEareBean eareBean = dataBean.zsbEare;
        // 用户信息
        NewLoginBean.DataBean.ZsbEmployeeBean employeeBean = dataBean.zsbEmployee;
        // 职位信息
        NewLoginBean.DataBean.ApsPositionBean positionBean = dataBean.apsPosition;
        // 授权码信息
        NewLoginBean.DataBean.AuthorizeCode authorizeCode = dataBean.authorizeCode;
        // 呼叫配置信息
        NewLoginBean.DataBean.AppCallSet appCallSet = dataBean.appCallSet;
        // aps相关配置
        List<NewLoginBean.DataBean.ApsKeysBean> apsKeys = dataBean.apsKeys;
        // 菜单权限
        List<NewLoginBean.DataBean.ZsbDmenurightsBean> menuRights = dataBean.zsbDmenurights;
        // app配置信息
        NewLoginBean.DataBean.AppVerInfoBean appVerInfo = dataBean.appVerInfo;
        // uploadUrl is written before the status check, so even a suspended code updates it.
        SpUtils.putString(context, "uploadUrl", dataBean.uploadUrl);

        // When azc_pstatus is "S" the method returns after the toast: no user row, preference or
        // navigation follows.
        if (authorizeCode != null) {
            //授权码被停用
            if (TextUtils.equals("S", authorizeCode.azc_pstatus)) {
                Toast.makeText(context, "该授权码状态异常，请联系系统管理员", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //把登录用户的信息保存到数据库中
        UserDbHelper.getInstance(context).saveUser(dataBean.pass_operator,
                1,
                1,
                1,
                dataBean.empToken,
                eareBean.ear_code,
                eareBean.ear_name,
                useInternet ? 1 : 0,
                dataBean.pass_oprlev,
                employeeBean.emp_name,
                toAllowFlag(dataBean.pass_ifpdudesc),
                dataBean.pass_disc,
                passCode,
                positionBean == null ? "" : positionBean.pst_name,
                1,
                authorizeCode == null ? "" : authorizeCode.azc_pstatus,
                findApsKeyPass(apsKeys, "IFSUMDOCWK"),
                dataBean.pass_iflmtel,
                findApsKeyPass(apsKeys, "IFLIMCHG"),
                "", 1, "", dataBean.pass_guid,
                dataBean.pass_operator_level,
                findApsKeyPass(apsKeys, "NCOVH"),
                parseTemperature(findApsKeyPass(apsKeys, "TEMPERATURE")),
                1,
                findHomeMenuCode(menuRights),
                hasMenuRight(menuRights, "app_fzhm", "app_fzkb"),
                hasMenuRight(menuRights, "app_xchm", "app_xckb"),
                hasMenuRight(menuRights, "app_dwhm", "app_dwkb"),
                hasMenuRight(menuRights, "app_kfhm", "app_kfkb"),
                hasMenuRight(menuRights, "app_zghm", "app_zgkb"),
                dataBean.pass_ifsum);
        // 更新内网地址对应的名称
        if (SpUtils.getBoolean(context, "IS_INTER_VALID") && useInternet) {
            // Same inner-network rename as the other flows, using the ear name of this record.
            String interIp = SpUtils.getString(context, "INTER_IP");
            AddressDbHelper.getInstance(context).updateEarName(interIp, eareBean.ear_name);
        }


        // With call settings present, the credentials are copied and appCallKind picks the call
        // system: "Y" or "1" is RTong, which also stores the SIP account as bound phone and the
        // socket as soft address, "H" or "2" is HuiWang, anything else RedRabbit. Without them
        // only account and password are cleared, and other call keys keep earlier values.
        if (appCallSet != null) {
            // 保存呼叫信息
            SpUtils.putString(context, "call_account", appCallSet.aszMobaccount);
            SpUtils.putString(context, "call_password", appCallSet.aszMobpsw);
            SpUtils.putString(context, "call_center_state", appCallSet.appCallIsInstall);
            SpUtils.putString(context, "call_pre_num", appCallSet.appBeforehandCall);
            SpUtils.putString(context, "call_register_address", appCallSet.appCallIp);
            SpUtils.putString(context, "call_resources_id", appCallSet.appCallTenantId);
            SpUtils.putString(context, "call_socket_address", "http://" + appCallSet.appCallSocket);
            if ("Y".equals(appCallSet.appCallKind) || "1".equals(appCallSet.appCallKind)) {
                SpUtils.putString(context, "call_bind_phone", appCallSet.aszSipaccount);
                SpUtils.putString(context, "call_hms_soft", appCallSet.appCallSocket);
                SpUtils.putString(context, "call_center_type", CallSystemType.RTong.code);
            } else if ("H".equals(appCallSet.appCallKind) || "2".equals(appCallSet.appCallKind)) {
                SpUtils.putString(context, "call_center_type", CallSystemType.HuiWang.code);
            } else {
                SpUtils.putString(context, "call_center_type", CallSystemType.RedRabbit.code);
            }
        } else {
            // 处理清空数据
            SpUtils.putString(context, "call_account", "");
            SpUtils.putString(context, "call_password", "");
        }
        List<NewLoginBean.DataBean.KbChildModulesBean> kbChildModules = dataBean.kbChildModules;

        // A non-empty child-module list is stored as JSON; otherwise the key is set to null.
        if (kbChildModules != null && kbChildModules.size() > 0) {
            Gson gson = new Gson();
            String kbStr = gson.toJson(kbChildModules);
            SpUtils.putString(context, "kbChildModules", kbStr);
        } else {
            SpUtils.putString(context, "kbChildModules", null);
        }
        // Runs after saveUser so the saved address entry picks up this login's ear name.
        updateEarName();
        SpUtils.putString(context, "ctmInfoEdit", dataBean.ctmInfoEdit);
        SpUtils.putString(context, "is_open_new_bill", dataBean.newOrderReview);
        SpUtils.putString(context, "if_cancel_operate", dataBean.iffucczy);
        // open_pay and open_quick_pay are written as strings in this flow, while
        // applyRefactorLogin writes booleans under the same keys.
        SpUtils.putString(context, "open_pay", dataBean.iftynetpay);
        SpUtils.putString(context, "open_quick_pay", dataBean.zxksifpay);
        // In this flow the cloud-call key preferences take the customer and passWord fields of the
        // response.
        SpUtils.putString(context, "CloudCallAccessKeyId", dataBean.customer);

        SpUtils.putString(context, "CloudCallAccessKeySecret", dataBean.passWord);
        //服务版本号
        SpUtils.putString(context, "service_code", appVerInfo.back_version);
        // 记录 账号信息
        SpUtils.putString(context, "ACCOUNT", account);
        //记录 切换医院信息
        SpUtils.putString(context, "KPI_MZ", eareBean.ear_code);
        SpUtils.putString(context, "KPI_MZ_NAME", eareBean.ear_name);
        SpUtils.putString(context, "REPORT_EAR_NAME", eareBean.ear_name);
        // 编码 000 记为 all
        String reportEarCode = TextUtils.equals(eareBean.ear_code, "000") ? "all" : eareBean.ear_code;
        SpUtils.putString(context, "REPORT_EAR_CODE", reportEarCode);
        SpUtils.putString(context, "USER_ID", dataBean.pass_operator);
        SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
        // A null or empty sign value is stored as "", so readers never find the key missing after
        // this login.
        if (TextUtils.isEmpty(appVerInfo.ahv_onlysign)) {
            SpUtils.putString(context, "ONLY_SIGN", "");
        } else {
            SpUtils.putString(context, "ONLY_SIGN", appVerInfo.ahv_onlysign);
        }
        SpUtils.putString(context, "is_yz_install", dataBean.appYzInstall);
        // Push registration here uses pass_guid, where the other flows use pushId.
        PushManager.getInstance().sendTextMessage(dataBean.pass_guid);
        AppConfigManager.getInstance().setPermissionChecked(true);
        Gson gson = new GsonBuilder().serializeNulls().create();
        // Payload uses route "/channelHomePage" and system type "oldHmc" and carries the whole
        // data list rather than the single record; the native branch opens MainActivity.
        NativeFlutterEntity nativeFlutterEntity = new NativeFlutterEntity();
        nativeFlutterEntity.setRouteUrl("/channelHomePage");
        nativeFlutterEntity.setUrlPath(CallConfig.getServerIp(context));
        nativeFlutterEntity.setSystemType("oldHmc");
        nativeFlutterEntity.setData(data);
        if (FlutterBridge.isFlutterLoginMode(context)) {
            nativeFlutterEntity.setPageId("isLogin");
            AndroidFlutterActivity.startWithRoute(context, gson.toJson(nativeFlutterEntity));
        } else {
            nativeFlutterEntity.setPageId("isWorkSpace");
            SpUtils.putString(context, "loginData", gson.toJson(nativeFlutterEntity));
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }


    }

    /**
     * 内网登录
     */
    public void loginRefactor(String... uri) {
        //判断是否能登录
        if (!isViewAttached()) {
            return;
        }
        // The varargs carry login URL, username, password and base URL; the failure fallback reads
        // index 3, so four entries are required.
        getModel().refactorLogin(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                //解析数据
                RefactorLoginBean refactorLoginBean = JsonUtils.fromJson(s, RefactorLoginBean.class);

                // State 0 is success; anything else, or a null parse result, goes to the failure
                // branch.
                if (refactorLoginBean != null && refactorLoginBean.State == 0) {
                    // As in loginCloud, a successful sign-in only updates an existing lock record,
                    // with true.
                    boolean isAccountLock = AccountLockHelper.hasRecord(context, account);
                    if (isAccountLock) {
                        AccountLockHelper.updateRecord(context, account, true);
                    }
                    //保存登录信息
                    if (useInternet) {
                        // The inner network applies the data directly; the outer network requires
                        // azc_ifwnet to be exactly "YES", otherwise only a toast appears.
                        applyRefactorLogin(refactorLoginBean.data);
                    } else {
                        //判断是否允许外网
                        if ("YES".equals(refactorLoginBean.data.azc_ifwnet)) {
                            applyRefactorLogin(refactorLoginBean.data);
                        } else {
                            ToastUtils.show("不允许访问外网!");
                        }
                    }
                } else {
                    // For State 400021 the lock record is updated with false, or created when none
                    // exists; every failure then toasts the server message or a generic text when
                    // it is empty.
                    if (refactorLoginBean != null && refactorLoginBean.State == 400021) {
                        if (AccountLockHelper.hasRecord(context, account)) {
                            AccountLockHelper.updateRecord(context, account, false);
                        } else {
                            AccountLockHelper.addRecord(context, account);
                        }
                    }
                    if (refactorLoginBean == null || TextUtils.isEmpty(refactorLoginBean.Message)) {
                        ToastUtils.show("登录失败");
                    } else {
                        ToastUtils.show(refactorLoginBean.Message);
                    }
                }
                // The view receives the raw body for success and failure alike.
                getView().onResult(s);
            }

            @Override
            public void onFailure() {
                List<Ip> list = loadAddressList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).code.equals(SpUtils.getString(context, "AUTHORITY_CODE"))) {
                            list.get(i).mark = "cloudHmc";
                        }
                    }
                    // The list is written back only when it was non-empty; the preference flags
                    // below change either way.
                    SpUtils.putString(context, "addressStr", new Gson().toJson(list));
                }
                SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
                SpUtils.putString(context, "IS_NEW_HMC", "cloudHmc");
                loginCloud(uri[3] + "/HmcCloud.UserService.Api/User/AppLogin", uri[1], uri[2], uri[3]);
            }
        }, uri);
    }

    /**
     * Reads a temperature threshold; null, empty or unparsable text yields 37.3, e.g. "36.8" gives
     * 36.8f and "abc" gives 37.3f, with the parse error only printed.
     */
    public float parseTemperature(String temperature) {
        float result;
        if (!TextUtils.isEmpty(temperature)) {
            try {
                result = Float.parseFloat(temperature);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                result = 37.3f;
            }
        } else {
            result = 37.3f;
        }
        return result;
    }

    /**
     * Applies a new back-end login: writes the user row, call-center settings, feature switches
     * and ids to preferences, registers push and navigates. It mirrors saveCloudLoginData but uses
     * this response's field names, its own preference keys for several switches and the "newHmc"
     * system type.
     */
    public final void applyRefactorLogin(RefactorLoginBean.DataBean data) {
        // A null data block shows a toast and stores nothing.
        if (data == null) {
            ToastUtils.show("登录失败");
            return;
        }
        ToastUtils.show("登录成功");
        List<RefactorLoginBean.DataBean.AppIndexModuleBean> appIndexModule = data.appIndexModule;
        boolean isAppIndexModule = false;
        // The module flag works as in the cloud flow: a non-empty list is saved as JSON and sets
        // six integer columns of the user row to 1.
        if (appIndexModule != null && appIndexModule.size() > 0) {
            isAppIndexModule = true;
            Gson gson = new Gson();
            String appIndexModuleStr = gson.toJson(appIndexModule);
            SpUtils.putString(context, "appIndexModuleStr", appIndexModuleStr);
        } else {
            SpUtils.putString(context, "appIndexModuleStr", null);
        }

        //把登录用户的信息保存到数据库中
        UserDbHelper.getInstance(context).saveUser(account,
                0,
                1,
                1,
                data.token,
                data.authCodeOrganizeId,
                data.authCodeOrganizeName,
                useInternet ? 1 : 0,
                "bean.pass_oprlev",
                data.userName,
                1,
                data.discount + "",
                "",
                data.positionName,
                isAppIndexModule ? 1 : 0,
                data.azc_pstatus == null ? "" : data.azc_pstatus,
                "",
                data.appAllowViewTel ? "Y" : "",
                data.allowReassign ? "NO" : "YES",
                "1",
                1,
                "bean.pass_guid",
                data.pushId,
                "",
                "",
                1.0f,
                1,
                data.appIndex,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                isAppIndexModule ? 1 : 0,
                "");

        // 更新内网地址对应的名称
        if (SpUtils.getBoolean(context, "IS_INTER_VALID") && useInternet) {
            // The address table row for INTER_IP takes the company name only when the inner
            // network is valid and in use.
            String interIp = SpUtils.getString(context, "INTER_IP");
            AddressDbHelper.getInstance(context).updateEarName(interIp, data.companyName);
        }
        // After saveUser, so the saved address entry gets the current ear name.
        updateEarName();
        // 是否允许打折
        SpUtils.putBoolean(context, "allowDiscount", data.allowDiscount);
        //服务版本号
        SpUtils.putString(context, "service_code", data.mainServerVersion);
        // 记录 账号信息
        SpUtils.putString(context, "ACCOUNT", account);
        //记录 切换医院信息
        SpUtils.putString(context, "KPI_MZ", data.authCodeOrganizeId);
        SpUtils.putString(context, "KPI_MZ_NAME", data.authCodeOrganizeName);
        SpUtils.putString(context, "REPORT_EAR_NAME", data.authCodeOrganizeName);
        SpUtils.putString(context, "USER_ID", data.userId);
        // 是否为顶级门店
        SpUtils.putBoolean(context, "isTopOrganize", data.isTopOrganize);
        // 是否是管理员
        SpUtils.putBoolean(context, "isAdmin", data.isAdmin);

        // PosPayDomain, isOpenShadow and is_create_customer come from capitalized response fields
        // here, unlike the cloud flow.
        SpUtils.putString(context, "PosPayDomain", data.PosPayDomain);
        //是否显示电话号码
        SpUtils.putBoolean(context, "is_can_see_phone", data.appAllowViewTel);
        // 是否开启刷脸影子
        SpUtils.putString(context, "isOpenShadow", data.FaceRecognitionShadow);
        // 创建客户关系时是否新增客户
        SpUtils.putBoolean(context, "is_create_customer", data.IsCustomerRelationAddNewCustomer);
        SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
        //是否需要 选择医生
        SpUtils.putString(context, "isNeedDoctor", data.ctmcallinfoDoctor);
        SpUtils.putBoolean(context, "showWater", data.showWatermark);
        //是否功能权限序列号
        if (TextUtils.isEmpty(data.keyCode)) {
            SpUtils.putString(context, "ONLY_SIGN", "");
        } else {
            SpUtils.putString(context, "ONLY_SIGN", data.keyCode);
        }

        // Stored as booleans, unlike the string values applyOldHmcLogin writes under the same
        // keys.
        SpUtils.putBoolean(context, "open_pay", data.iftynetpay);
        SpUtils.putBoolean(context, "open_quick_pay", data.zxksifpay);
        //把呼叫系统参数保存
        if (!TextUtils.isEmpty(data.S_CloudCallCno)) {
            SpUtils.putString(context, "call_account", data.S_CloudCallCno.trim());
        } else {
            SpUtils.putString(context, "call_account", "");
        }
        if (!TextUtils.isEmpty(data.S_CloudCallPsw)) {
            SpUtils.putString(context, "call_password", data.S_CloudCallPsw.trim());
        } else {
            SpUtils.putString(context, "call_password", "");
        }
        if (!TextUtils.isEmpty(data.CallIp)) {
            SpUtils.putString(context, "call_register_address", data.CallIp.trim());
        } else {
            SpUtils.putString(context, "call_register_address", "");
        }
        SpUtils.putString(context, "call_hms_soft", data.CallConpanyID);
        SpUtils.putString(context, "call_bind_phone", data.S_CloudCallBindTel);
        SpUtils.putString(context, "CloudCallAccessKeyId", data.CloudCallAccessKeyId);
        SpUtils.putString(context, "CloudCallAccessKeySecret", data.CloudCallAccessKeySecret);

        // Same mapping as the cloud flow: "1" is RTong, "2" is HuiWang, both with state "H";
        // anything else stores "0" for both.
        if ("1".equals(data.CallType)) {
            SpUtils.putString(context, "call_center_type", CallSystemType.RTong.code);
            SpUtils.putString(context, "call_center_state", "H");
        } else if ("2".equals(data.CallType)) {
            SpUtils.putString(context, "call_center_type", CallSystemType.HuiWang.code);
            SpUtils.putString(context, "call_center_state", "H");
        } else {
            SpUtils.putString(context, "call_center_type", "0");
            SpUtils.putString(context, "call_center_state", "0");
        }

        SpUtils.putString(context, "groupCustomizedDemandVersion", data.GroupCustomizedDemandVersion);
        SpUtils.putString(context, "channel_version", data.ChannelVersioin);
        SpUtils.putString(context, "AuthorityType", data.AuthorityType);

        // Stored as "1" or "0" so all three flows write this key the same way.
        if (data.S_DisableDeptConsumeDate) {
            SpUtils.putString(context, "DisableDeptConsumeDate", "1");
        } else {
            SpUtils.putString(context, "DisableDeptConsumeDate", "0");
        }
        // 上传图片是否保存到本地
        SpUtils.putBoolean(context, "UploadImageSaveToLocal", data.UploadImageSaveToLocal);
        // 是否只查询当天
        SpUtils.putBoolean(context, "OnlyQuerySameDay", data.OnlyQuerySameDay);
        // 是否展示金额
        SpUtils.putBoolean(context, "DisplayAmount", data.DisplayAmount);

        SpUtils.putBoolean(context, "ShowReportQDS", data.ShowReportQDS);


        // Push registration and the permission flag come last, just before navigation.
        PushManager.getInstance().sendTextMessage(data.pushId);
        AppConfigManager.getInstance().setPermissionChecked(true);
        SpUtils.putString(context, "channel_address", data.WxChannleAddress);
        //处理跳转数据
        Gson gson = new GsonBuilder().serializeNulls().create();
        // Route "/refactorHomePage" with system type "newHmc"; the native branch opens
        // MainActivity, where the cloud flow opens HmcMainActivity.
        NativeFlutterEntity nativeFlutterEntity = new NativeFlutterEntity();
        nativeFlutterEntity.setRouteUrl("/refactorHomePage");
        nativeFlutterEntity.setUrlPath(CallConfig.getServerIp(context));
        nativeFlutterEntity.setSystemType("newHmc");
        nativeFlutterEntity.setData(data);
        if (FlutterBridge.isFlutterLoginMode(context)) {
            nativeFlutterEntity.setPageId("isLogin");
            AndroidFlutterActivity.startWithRoute(context, gson.toJson(nativeFlutterEntity));
        } else {
            nativeFlutterEntity.setPageId("isWorkSpace");
            SpUtils.putString(context, "loginData", gson.toJson(nativeFlutterEntity));
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }


    }

    /**
     * 得到地址列表
     */
    public List<Ip> loadAddressList() {
        // With no stored list the default "" makes Gson return null, which is why every caller
        // checks for null before using the result.
        String addressStr = SpUtils.getStringOrDefault(context, "addressStr", "");
        return new Gson().fromJson(addressStr, new TypeToken<List<Ip>>() {
        }.getType());
    }


    /**
     * 通过 code 获取 值
     */
    public final String findApsKeyPass(List<NewLoginBean.DataBean.ApsKeysBean> list, String code) {
        // Returns the key_pass of the first entry whose key_code equals code, or "" when none
        // matches; the list itself must be non-null.
        for (int i = 0; i < list.size(); i++) {
            NewLoginBean.DataBean.ApsKeysBean bean = list.get(i);
            if (TextUtils.equals(bean.key_code, code)) {
                return bean.key_pass;
            }
        }
        return "";
    }

    /**
     * Maps exactly "YES" to 1 and anything else, null included, to 0.
     */
    public final int toAllowFlag(String flag) {
        if (TextUtils.equals("YES", flag)) {
            return 1;
        }
        return 0;
    }

    /**
     * 找到 首页 菜单
     */
    public final String findHomeMenuCode(List<NewLoginBean.DataBean.ZsbDmenurightsBean> menuRights) {
        // Returns the code of the first menu at level "app_home" whose status is "TRU", or "" when
        // there is none; the list must be non-null.
        for (int i = 0; i < menuRights.size(); i++) {
            NewLoginBean.DataBean.ZsbDmenurightsBean bean = menuRights.get(i);
            if (TextUtils.equals(bean.menu_level, "app_home") && TextUtils.equals(bean.menu_status, "TRU")) {
                return bean.menu_code;
            }
        }
        return "";
    }

    /**
     * Returns 1 when some entry has the given level and code with status "TRU", else 0; e.g. level
     * "app_fzhm" with code "app_fzkb" fills one module column of the user row.
     */
    public final int hasMenuRight(List<NewLoginBean.DataBean.ZsbDmenurightsBean> menuRights, String level, String code) {
        for (int i = 0; i < menuRights.size(); i++) {
            NewLoginBean.DataBean.ZsbDmenurightsBean bean = menuRights.get(i);
            if (TextUtils.equals(bean.menu_level, level) && TextUtils.equals(bean.menu_code, code) && TextUtils.equals(bean.menu_status, "TRU")) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 登录
     *
     * @param username 账号
     * @param password 密码
     * @param httpUrl  服务地址
     */
    public void login(String username, String password, String httpUrl) {
        // Stored in fields because the asynchronous callbacks read them after this method returns.
        account = username;
        passCode = password;
        boolean isLightHmc = false;
        if (httpUrl != null && httpUrl.trim().endsWith("/")) {
            httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
        }
        if ("lightHmc".equals(SpUtils.getString(context, "IS_NEW_HMC"))) {
            isLightHmc = true;
        }
        // Cloud when CallConfig reports it; otherwise "oldHmc" picks the old back end and any
        // other tag, "newHmc", "lightHmc" or none, picks the refactor back end, which receives the
        // base URL as a fourth argument for its cloud fallback.
        if (CallConfig.isNewHmcCloud(context)) { //云架构
            loginCloud(httpUrl + "/HmcCloud.UserService.Api/User/AppLogin", username, password, httpUrl);
        } else {
            if (TextUtils.equals("oldHmc", SpUtils.getString(context, "IS_NEW_HMC"))) { //旧版
                loginOldHmc(httpUrl + "/hosp_interface/mvc/zsbLogin/queryOperatorByCodeAndPass", username, password);
            } else { //新版
                loginRefactor(httpUrl + "/api/Login/AppLoginNew", username, password, httpUrl);
            }
        }
    }


    /**
     * 添加绑定 记录
     */
    public final void saveAddressRecord(String mark, AuthorityScanBean scanBean) {
        // A null or empty stored list starts a fresh one, so the first binding creates the list.
        addressList = loadAddressList();
        if (addressList == null || addressList.size() == 0) {
            addressList = new ArrayList<>();
        }
        Ip ipCopy = null;
        boolean isAdd = false;
        // The last entry whose code equals the scanned auth code is reused; when none matches a
        // new entry is created and appended.
        for (int i = 0; i < addressList.size(); i++) {
            String code = addressList.get(i).code;
            if (code.equals(scanBean.getAuthCode())) {
                ipCopy = addressList.get(i);
            }
        }
        if (ipCopy == null) {
            isAdd = true;
            ipCopy = new Ip();
        }
        // Every field of the chosen entry is overwritten from the scan, e.g. an entry first bound
        // as "newHmc" becomes "cloudHmc" after a cloud binding.
        ipCopy.ip = scanBean.getInternalIp();
        ipCopy.outip = scanBean.getExternalIp();
        ipCopy.code = scanBean.getAuthCode();
        ipCopy.earName = scanBean.getCodeOrganizeName();
        ipCopy.mark = mark;
        if (isAdd) {
            addressList.add(ipCopy);
        }
        //保存有效的地址
        Gson gson = new Gson();
        // The whole list is written back, so duplicates of one auth code are never added by this
        // method.
        String addressStr = gson.toJson(addressList);
        SpUtils.putString(context, "addressStr", addressStr);
    }


    /**
     * 记录 授权码信息
     *
     * @param scanBean 扫码数据
     */
    public void saveAuthorityAddress(AuthorityScanBean scanBean) {
        String inter_ip = scanBean.getInternalIp();
        if (inter_ip != null && inter_ip.trim().endsWith("/")) {
            inter_ip = inter_ip.substring(0, inter_ip.length() - 1);
        }
        String out_ip = scanBean.getExternalIp();
        if (out_ip != null && out_ip.trim().endsWith("/")) {
            out_ip = out_ip.substring(0, out_ip.length() - 1);
        }
        SpUtils.putString(context, "INTER_IP", inter_ip);
        SpUtils.putString(context, "OUT_IP", out_ip);
        // AUTHORITY_CODE is what updateEarName and the loginRefactor fallback use to find the
        // saved address entry.
        SpUtils.putString(context, "AUTHORITY_CODE", scanBean.getAuthCode());
    }


    /**
     * 统一处理授权码的返回结果
     */
    public final void handleScanError(String code, String text, AuthorityScanBean scanBean) {
        // Before branching, every code records addresses, tags the back end "cloudHmc" and allows
        // outside access; the branches then override these flags.
        saveAuthorityAddress(scanBean);
        SpUtils.putString(context, "IS_NEW_HMC", "cloudHmc");
        SpUtils.putBoolean(context, "isAllowOut", true);
        // "-7" and "-9" make only the inner network valid and use it, "-6" and "-10" only the
        // outer; "-9" and "-10" also forbid outside access, and "-10" alone does not save the
        // address entry.
        if ("-7".equals(code)) {
            //支持内网访问，不支持外网访问
            ToastUtils.show(text);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            saveAddressRecord("cloudHmc", scanBean);
        } else if ("-6".equals(code)) {
            //支持外网，不支持内网
            ToastUtils.show(text);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            saveAddressRecord("cloudHmc", scanBean);
        } else if ("-9".equals(code)) {
            //外网错误，并且不允许外网访问
            ToastUtils.show("外网错误且不允许外网访问!");
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
            saveAddressRecord("cloudHmc", scanBean);
        } else if ("-10".equals(code)) {
            //内网错误，并且不允许外网访问
            ToastUtils.show("内网错误且不允许外网访问!");
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("2".equals(code)) {
            //内外网都可以
            SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
            saveAddressRecord("cloudHmc", scanBean);
        } else {
            // Any other code only shows the message; the flags set before the branch stay.
            ToastUtils.show(text);
        }
        new StringBuilder().append("'---------内网-----").append(SpUtils.getBoolean(context, "IS_INTER_VALID"));
        new StringBuilder().append("'---------外网-----").append(SpUtils.getBoolean(context, "IS_OUT_VALID"));
    }

    /**
     * 处理授权码的返回结果
     */
    public final void handleAuthResult(NewBaseBean baseBean, AuthorityScanBean scanBean) {
        // "1" stores the outer address on the address row keyed by the internal one and keeps the
        // current network choice; the validity flags set by verifyAuthCode stay true.
        if ("1".equals(baseBean.data)) {
            ToastUtils.show("授权成功");
            //记录外网ip
            AddressDbHelper.getInstance(context).updateOutIp(scanBean.getInternalIp(), scanBean.getExternalIp());
            SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
        } else if ("2".equals(baseBean.data)) {
            //内外网都可以
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("-7".equals(baseBean.data)) {
            //支持内网访问，不支持外网访问
            ToastUtils.show(baseBean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
        } else if ("-6".equals(baseBean.data)) {
            //支持外网，不支持内网
            ToastUtils.show(baseBean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
        } else if ("-9".equals(baseBean.data)) {
            //外网错误，并且不允许外网访问
            ToastUtils.show(baseBean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", true);
            SpUtils.putBoolean(context, "IS_OUT_VALID", false);
            SpUtils.putBoolean(context, "IS_USE_INTER", true);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else if ("-10".equals(baseBean.data)) {
            //内网错误，并且不允许外网访问
            ToastUtils.show(baseBean.Message);
            SpUtils.putBoolean(context, "IS_INTER_VALID", false);
            SpUtils.putBoolean(context, "IS_OUT_VALID", true);
            SpUtils.putBoolean(context, "IS_USE_INTER", false);
            SpUtils.putBoolean(context, "isAllowOut", false);
        } else {
            ToastUtils.show(baseBean.Message);
        }
    }

    /**
     * 处理旧版授权
     */
    public final void applyOldAuthority(Authority authority, AuthorityScanBean scanBean) {
        // Tags the back end "oldHmc"; AUTHORITY_CODE is written again although
        // saveAuthorityAddress already stored it.
        saveAuthorityAddress(scanBean);
        SpUtils.putString(context, "IS_NEW_HMC", "oldHmc");
        SpUtils.putString(context, "AUTHORITY_CODE", scanBean.getAuthCode());
        int dataCode = authority.data.code;
        // The branch is chosen by error.code, so authority.error and authority.data must both be
        // present in the response.
        int code = authority.error.code;
        String message = authority.error.message;
        switch (code) {
            case -7:
                //支持内网访问，不支持外网访问
                ToastUtils.show(message);
                SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                SpUtils.putBoolean(context, "IS_OUT_VALID", false);
                SpUtils.putBoolean(context, "IS_USE_INTER", true);
                saveAddressRecord("oldHmc", scanBean);
                break;
            case -6:
                //支持外网，不支持内网
                ToastUtils.show(message);
                SpUtils.putBoolean(context, "IS_INTER_VALID", false);
                SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                SpUtils.putBoolean(context, "IS_USE_INTER", false);
                saveAddressRecord("oldHmc", scanBean);
                break;
            // Code 1 stores the outer address on the row keyed by the internal one, keeps the
            // current network choice and marks both networks valid.
            case 1:
                //内外网都可以
                AddressDbHelper.getInstance(context).updateOutIp(scanBean.getInternalIp(), scanBean.getExternalIp());
                ToastUtils.show("授权成功");
                SpUtils.putBoolean(context, "IS_USE_INTER", useInternet);
                SpUtils.putBoolean(context, "IS_INTER_VALID", true);
                SpUtils.putBoolean(context, "IS_OUT_VALID", true);
                saveAddressRecord("oldHmc", scanBean);
                break;
            // Any other code only shows the message, leaving the address list unchanged.
            default:
                ToastUtils.show(message);
                break;
        }
    }

    /**
     * 更新 有效名称
     */
    public final void updateEarName() {
        // A null or empty stored list becomes an empty list, which is still written back as "[]"
        // below.
        List<Ip> list = loadAddressList();
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }

        // Only the first entry matching AUTHORITY_CODE gets the current ear name from the user
        // database, so saveUser must have run first.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).code.equals(SpUtils.getString(context, "AUTHORITY_CODE"))) {
                list.get(i).earName = UserDbHelper.getInstance(context).getCurrentEarName();
                break;
            }
        }
        String addressStr = new Gson().toJson(list);
        SpUtils.putString(context, "addressStr", addressStr);
    }
}
