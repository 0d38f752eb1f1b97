/*
 * Runs the login screen: it restores the last network choice and account, enforces the agreement
 * box, sends trimmed credentials through LoginPresenter2, and turns a successful response into a
 * saved user row, many preference keys and a hand-off to Flutter or MainActivity.
 * CallConfig.isNewHmc picks one of two paths. The new path builds its URL with getLoginUrl, parses
 * the response as RefactorLoginBean in onResult and stores it in handleRefactorLogin. The classic
 * path uses getAccountQueryUrl, parses NewLoginBean in showToast, and then stores a single entry
 * through handleSingleLogin or lets the user pick one from a dialog first. loginMode is shared
 * state: initIntentData sets it, the URL builders overwrite it from the radio group at login time,
 * and the success handlers read it to decide what to store.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.bean.NewLoginBean;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.refactor.bean.RefactorLoginBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountLockHelper;
import unnamed.AddressDbHelper;
import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.FlutterBridge;
import unnamed.JsonUtils;
import unnamed.LoginPresenter2;
import unnamed.PushManager;
import unnamed.ResultCallback4;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Implements ResultCallback4, so the response handlers onResult, showToast and onClose are methods
 * of the activity itself and share its fields.
 */
public class LoginMvpActivity extends BaseMvpActivity<LoginPresenter2> implements ResultCallback4 {

    //region Views
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.rb_inter)
    RadioButton rbInter;
    @BindView(R.id.rb_out)
    RadioButton rbOut;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    //endregion

    //region Fields (String/boolean/int)
    public String account;
    /**
     * This field and account above are refreshed from the trimmed inputs by updateLoginButton on
     * every text change; login sends these cached values and does not read the EditTexts again.
     */
    public String password;
    /**
     * Loaded from IS_USE_INTER, which each successful login writes, so the network used last time
     * is preselected.
     */
    public boolean useInterNetwork;
    /**
     * interValid and outValid are loaded once in initIntentData; they decide whether a radio
     * choice is accepted, and interValid also gates renaming the stored inner address after login.
     */
    public boolean interValid;
    public boolean outValid;
    /**
     * 1 means inner address, 0 means outer. initIntentData sets it, getLoginUrl and
     * getAccountQueryUrl overwrite it from the checked radio button, and both success handlers
     * pass it to saveUser and test it.
     */
    public int loginMode;
    /**
     * Set to the newest login screen instance in initIntentData.
     */
    public static Activity currentActivity;
    /**
     * Shared by both input fields, so editing either one re-runs updateLoginButton, which keeps
     * the button enabled only while both fields are non-blank.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    //region Lifecycle
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initIntentData() {
        currentActivity = this;
        DisplayUtils2.initStatusBar(this);
        // Pushes the top bar below the status bar: left padding is dp_16, and top padding is the
        // status bar height plus dp_10; for example, a 63px status bar and a dp_10 of 30px give
        // 93px.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        // The watchers are attached before the saved ACCOUNT is restored below, so that setText
        // already runs updateLoginButton; with the password still empty, the button stays
        // disabled.
        etAccount.addTextChangedListener(textWatcher);
        etPass.addTextChangedListener(textWatcher);
        //login 的时候清除数据
        UserDbHelper.getInstance(context).clearUsers();

        // Restores the previous network choice and which addresses were filled in; the radio
        // selection below depends on these values.
        useInterNetwork = SpUtils.getBoolean(context, "IS_USE_INTER");
        interValid = SpUtils.getBoolean(context, "IS_INTER_VALID");
        outValid = SpUtils.getBoolean(context, "IS_OUT_VALID");
        etAccount.setText(SpUtils.getString(context, "ACCOUNT"));
        // Permissions are marked unchecked until a login succeeds; both success handlers set the
        // flag back to true.
        AppConfigManager.getInstance().setPermissionChecked(false);
        if (CallConfig.isNewHmc(context)) {
            tvTitle.setText("欢迎登录(新版)");
        } else {
            tvTitle.setText("欢迎登录(经典)");
        }
        //控制内网还是外网选中
        if (CallConfig.isNewHmc(context) && !SpUtils.getBoolean(context, "isAllowOut")) {
            // Precedence: a new-version server without isAllowOut forces inner mode even when
            // IS_USE_INTER is false; otherwise IS_USE_INTER picks inner, and every other case
            // picks outer with loginMode 0.
            rbInter.setChecked(true);
            rbOut.setChecked(false);
            loginMode = 1;
        } else if (useInterNetwork) {
            rbInter.setChecked(true);
            loginMode = 1;
        } else {
            rbOut.setChecked(true);
            loginMode = 0;
        }
        prepareViews();
        // Resets the report organisation to an empty name and the code "all". Both success paths
        // write REPORT_EAR_NAME, but only handleSingleLogin writes REPORT_EAR_CODE, so after a
        // new-version login the code stays "all".
        SpUtils.putString(context, "REPORT_EAR_NAME", "");
        SpUtils.putString(context, "REPORT_EAR_CODE", "all");
        PushManager.getInstance().sendDefaultNotice();
    }

    @Override
    public void initView() {
        //是否同意用户协议
        if (SpUtils.getBoolean(context, "isAgreeProtocol")) {
            // The checkbox mirrors isAgreeProtocol, which login stores as true when the box is
            // checked and false when it is not.
            cbAgreement.setChecked(true);
        } else {
            cbAgreement.setChecked(false);
        }
    }

    @Override
    public void initView2() {

    }

    @Override
    public void onLoadError() {

    }
    //endregion

    //region Presenter
    @Override
    public LoginPresenter2 createPresenter() {
        return new LoginPresenter2();
    }
    //endregion

    //region RefactorLogin
    /**
     * 处理新版登录成功（response.State=0）
     */
    public final void handleRefactorLogin(RefactorLoginBean.DataBean data) {
        // A success state with null data is still reported as a failure, and nothing is stored.
        if (data == null) {
            ToastUtils.show("登录失败");
            return;
        }

        ToastUtils.show("登录成功");

        // The module list drives openModule: a non-empty list is stored as JSON and gives 1,
        // otherwise the key is written null and the value is 0. The same flag fills six saveUser
        // slots.
        List<RefactorLoginBean.DataBean.AppIndexModuleBean> moduleList = data.appIndexModule;
        int openModule = 0;
        if (moduleList != null && moduleList.size() > 0) {
            String json = new Gson().toJson(moduleList);
            SpUtils.putString(context, "appIndexModuleStr", json);
            openModule = 1;
        } else {
            // 处理数据为空的情况
            SpUtils.putString(context, "appIndexModuleStr", null);
            openModule = 0;
        }
        //保存数据到本地数据库
        UserDbHelper userDbHelper = UserDbHelper.getInstance(context);
        // The arguments are positional and line up slot for slot with the call in
        // handleSingleLogin. Some slots hold fixed values, and booleans become strings: an
        // appAllowViewTel of true gives "Y", and an allowReassign of true gives "NO".
        userDbHelper.saveUser(
                this.account,
                0,
                1,
                1,
                data.token,
                data.authCodeOrganizeId,
                data.authCodeOrganizeName,
                loginMode,
                "bean.pass_oprlev",
                data.userName,
                1,
                data.discount + "",
                "",
                data.positionName,
                openModule,
                data.azc_pstatus==null?"":data.azc_pstatus,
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
                openModule,
                openModule,
                openModule,
                openModule,
                openModule,
                ""
        );
        //更新内网ip的医院名
        if (interValid && loginMode == 1) {
            // The address stored under INTER_IP is renamed to companyName only when an inner
            // address exists and this login used it.
            AddressDbHelper dbHelper = AddressDbHelper.getInstance(context);
            dbHelper.updateEarName(SpUtils.getString(context, "INTER_IP"), data.companyName);
        }

        // Must run after saveUser, because saveAddressList reads the ear name back from
        // UserDbHelper.
        saveAddressList(); // 保存ip地址到本地，更新医院名字
        SpUtils.putBoolean(context, "allowDiscount", data.allowDiscount);
        SpUtils.putString(context, "service_code", data.mainServerVersion);
        SpUtils.putString(context, "ACCOUNT", account);
        SpUtils.putString(context, "KPI_MZ", data.authCodeOrganizeId);
        SpUtils.putString(context, "KPI_MZ_NAME", data.authCodeOrganizeName);
        SpUtils.putString(context, "REPORT_EAR_NAME", data.authCodeOrganizeName);

        SpUtils.putString(context, "USER_ID", data.userId);
        SpUtils.putBoolean(context, "isTopOrganize", data.isTopOrganize);
        SpUtils.putBoolean(context, "isAdmin", data.isAdmin);
        SpUtils.putString(context, "PosPayDomain", data.PosPayDomain);
        SpUtils.putBoolean(context, "is_can_see_phone", data.appAllowViewTel);
        SpUtils.putString(context, "isOpenShadow", data.FaceRecognitionShadow); // 人脸识别开启光源
        SpUtils.putBoolean(context, "is_create_customer", data.IsCustomerRelationAddNewCustomer);// 跟进计划添加客户
        // Stores the mode actually used; initIntentData reads it back on the next launch to
        // preselect the radio button.
        SpUtils.putBoolean(context, "IS_USE_INTER", loginMode==1?true:false); // 是否是内网使用
        SpUtils.putString(context, "isNeedDoctor", data.ctmcallinfoDoctor);
        SpUtils.putBoolean(context, "showWater", data.showWatermark); // 是否显示水印
        // A null or empty keyCode is stored as an empty string.
        if(TextUtils.isEmpty(data.keyCode)){
            SpUtils.putString(context, "ONLY_SIGN", "");
        }else {
            SpUtils.putString(context, "ONLY_SIGN", data.keyCode); // 唯一标识
        }
        SpUtils.putBoolean(context,"open_pay",data.iftynetpay);// 是否开启支付
        SpUtils.putBoolean(context,"open_quick_pay",data.zxksifpay);// 是否开启快速支付

        //保存呼叫中心账户信息
        if (!TextUtils.isEmpty(data.S_CloudCallCno))
            SpUtils.putString(context, "call_account", data.S_CloudCallCno.trim());
        else SpUtils.putString(context, "call_account", "");
        // The call credentials and register address are trimmed when present and written as ""
        // otherwise, so these three keys always hold this account's values.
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
        // A null CallType is mapped to "" so that the string switch cannot throw. "1" and "2" each
        // select their own CallSystemType code with state "H"; any other value writes "0" to both
        // keys.
        switch (data.CallType == null ? "" : data.CallType) {
            case "1"://融通
                SpUtils.putString(context, "call_center_type", CallSystemType.RTong.code);
                SpUtils.putString(context, "call_center_state", "H");
                break;
            case "2":
                SpUtils.putString(context, "call_center_type", CallSystemType.HuiWang.code);
                SpUtils.putString(context, "call_center_state", "H");
                break;
            default:
                SpUtils.putString(context, "call_center_type", "0");
                SpUtils.putString(context, "call_center_state", "0");
                break;
        }

        SpUtils.putString(context, "groupCustomizedDemandVersion", data.GroupCustomizedDemandVersion);// 集团信息
        SpUtils.putString(context, "channel_version", data.ChannelVersioin);// 渠道版本
        SpUtils.putString(context, "AuthorityType", data.AuthorityType);
        PushManager.getInstance().sendTextMessage(data.pushId);
        AppConfigManager.getInstance().setPermissionChecked(true);
        SpUtils.putString(context, "channel_address", data.WxChannleAddress);// 渠道地址

        // serializeNulls keeps null fields in the JSON handed to Flutter, so every key of the
        // entity is present even when its value is missing.
        Gson flutterMap = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity entity = new NativeFlutterEntity();
        entity.setRouteUrl("/refactorHomePage");
        entity.setUrlPath(CallConfig.getServerIp(context));
        entity.setSystemType("newHmc");
        entity.setData(data);
        // In Flutter login mode the JSON goes straight to AndroidFlutterActivity with pageId
        // isLogin; otherwise it is saved under loginData with pageId isWorkSpace, and MainActivity
        // is restarted.
        if (FlutterBridge.isFlutterLoginMode(context)) {
            entity.setPageId("isLogin");
            AndroidFlutterActivity.startWithRoute(this, flutterMap.toJson(entity));
        } else {
            entity.setPageId("isWorkSpace");
            SpUtils.putString(context, "loginData", flutterMap.toJson(entity));
            MainActivity.restartMain(this);
        }
    }
    //endregion

    //region 登录流程
    public void login(View view) {
        // Agreement gate: with the box unchecked, false is stored, a toast is shown and no request
        // is sent.
        if (cbAgreement.isChecked()) {
            SpUtils.putBoolean(context, "isAgreeProtocol", true);

            // Both URL builders set loginMode as a side effect, so the login mode stored on
            // success always follows the radio button checked at the time of the tap.
            if (CallConfig.isNewHmc(context)) {
                //新版医院登录
                String ip = getLoginUrl();
                // getLoginUrl has already set loginMode from the radio group. Outer mode still
                // needs isAllowOut here, and onResult checks the server's azc_ifwnet on top of
                // that.
                if (loginMode == 1) {
                    presenter.login(ip, account, password);
                } else {
                    //界面Ip选择的是外网
                    if (SpUtils.getBoolean(context, "isAllowOut")) {
                        presenter.login(ip, account, password);
                    } else {
                        ToastUtils.show("不允许访问外网!");
                    }
                }
            } else {
                //经典版本
                presenter.loginZsb(getAccountQueryUrl(), account, password);
            }
        } else {
            ToastUtils.show("示例医生：请同意用户协议和隐私条款!");
            SpUtils.putBoolean(context, "isAgreeProtocol", false);
        }
    }

    /**
     * 单个医院信息处理 老版本逻辑中移植过来的处理
     */
    public final void handleSingleLogin(NewLoginBean.DataBean data, List<NewLoginBean.DataBean> dataBeanList) {
        // Receives the chosen entry and the whole list: only this entry's fields are stored, but
        // the full list is sent to Flutter as the entity data.
        NewLoginBean.DataBean.ZsbEareBean zsbEare = data.zsbEare;
        NewLoginBean.DataBean.ZsbEmployeeBean zsbEmployee = data.zsbEmployee;
        NewLoginBean.DataBean.ApsPositionBean apsPosition = data.apsPosition;
        NewLoginBean.DataBean.AuthorizeCode authorizeCode = data.authorizeCode;
        NewLoginBean.DataBean.AppCallSet appCallSet = data.appCallSet;
        List<NewLoginBean.DataBean.ApsKeysBean> apsKeys = data.apsKeys;
        List<NewLoginBean.DataBean.ZsbDmenurightsBean> zsbDmenurights = data.zsbDmenurights;
        NewLoginBean.DataBean.AppVerInfoBean appVerInfo = data.appVerInfo;

        String pUploadUrl = data.uploadUrl;
        SpUtils.putString(context, "uploadUrl", pUploadUrl);

        // 提示授权码的状态是否异常
        if (authorizeCode != null && TextUtils.equals("S", authorizeCode.azc_pstatus)) {
            // Status "S" stops the login before anything except uploadUrl is saved; a null
            // authorizeCode lets the login pass.
            Toast.makeText(context, "该授权码状态异常，请联系系统管理员", Toast.LENGTH_SHORT).show();
            return;
        }

        // Several slots come from apsKeys lookups by key code, where a missing key gives "".
        // TEMPERATURE is parsed with a 37.3 fallback, pass_ifpdudesc becomes 1 only for "YES", and
        // each of the five hasMenuRight calls gives 1 or 0 for one level and code pair.
        UserDbHelper.getInstance(context).saveUser(
                data.pass_operator,
                1,
                1,
                1,
                data.empToken,
                zsbEare.ear_code,
                zsbEare.ear_name,
                loginMode,
                data.pass_oprlev,
                zsbEmployee.emp_name,
                yesNoToInt(data.pass_ifpdudesc),
                data.pass_disc,
                password,
                apsPosition == null ? "" : apsPosition.pst_name,
                1,
                authorizeCode==null?"":authorizeCode.azc_pstatus,
                findApsKeyValue(apsKeys, "IFSUMDOCWK"),
                data.pass_iflmtel,
                findApsKeyValue(apsKeys, "IFLIMCHG"),
                "",
                1,
                "",
                data.pass_guid,
                data.pass_operator_level,
                findApsKeyValue(apsKeys, "NCOVH"),
                parseTemperature(findApsKeyValue(apsKeys, "TEMPERATURE")),
                1,
                findHomeMenuCode(zsbDmenurights),
                hasMenuRight(zsbDmenurights, "app_fzhm", "app_fzkb"),
                hasMenuRight(zsbDmenurights, "app_xchm", "app_xckb"),
                hasMenuRight(zsbDmenurights, "app_dwhm", "app_dwkb"),
                hasMenuRight(zsbDmenurights, "app_kfhm", "app_kfkb"),
                hasMenuRight(zsbDmenurights, "app_zghm", "app_zgkb"),
                data.pass_ifsum
        );

        //更新内网ip的医院名
        if (interValid && loginMode == 1) {
            AddressDbHelper dbHelper = AddressDbHelper.getInstance(context);
            dbHelper.updateEarName(SpUtils.getString(context, "INTER_IP"), zsbEare.ear_name);
        }
        //呼叫中心类型赋值
        if (appCallSet != null) {
            // When appCallSet is present, each call key below is overwritten; when it is absent
            // only the account and password are blanked, and the other call keys keep their
            // earlier values.
            SpUtils.putString(context, "call_account", appCallSet.aszMobaccount);
            SpUtils.putString(context, "call_password", appCallSet.aszMobpsw);
            SpUtils.putString(context, "call_center_state", appCallSet.appCallIsInstall);
            SpUtils.putString(context, "call_pre_num", appCallSet.appBeforehandCall);
            SpUtils.putString(context, "call_register_address", appCallSet.appCallIp);
            SpUtils.putString(context, "call_resources_id", appCallSet.appCallTenantId);
            SpUtils.putString(context, "call_socket_address", appCallSet.appCallSocket);

            // "1" and "Y" are treated alike, as are "2" and "H"; a null or any other kind takes
            // the default type. Only the first case also writes the bind phone and hms soft keys.
            switch (appCallSet.appCallKind == null ? "" : appCallSet.appCallKind) {
                case "1":
                case "Y":
                    SpUtils.putString(context, "call_bind_phone", appCallSet.aszSipaccount);
                    SpUtils.putString(context, "call_hms_soft", appCallSet.appCallSocket);
                    SpUtils.putString(context, "call_center_type", CallSystemType.RTong.code);
                    break;
                case "2":
                case "H":
                    SpUtils.putString(context, "call_center_type", CallSystemType.HuiWang.code);
                    break;
                default:
                    SpUtils.putString(context, "call_center_type", CallSystemType.RedRabbit.code);
                    break;
            }
        } else {
            SpUtils.putString(context, "call_account", "");
            SpUtils.putString(context, "call_password", "");
        }

        //将菜单数据保存到本地
        List<NewLoginBean.DataBean.KbChildModulesBean> kbChildModules = data.kbChildModules;
        // A non-empty module list is stored as JSON; an empty or null list writes null under the
        // key.
        if (kbChildModules != null && kbChildModules.size() > 0) {
            String json = new Gson().toJson(kbChildModules);
            SpUtils.putString(context, "kbChildModules", json);
        } else {
            SpUtils.putString(context, "kbChildModules", null);
        }

        saveAddressList(); // 保存ip地址到本地，更新医院名字
        SpUtils.putString(context, "ctmInfoEdit", data.ctmInfoEdit);
        SpUtils.putString(context, "is_open_new_bill", data.newOrderReview);
        SpUtils.putString(context, "if_cancel_operate", data.iffucczy);
        SpUtils.putString(context,"open_pay",data.iftynetpay);
        SpUtils.putString(context,"open_quick_pay",data.zxksifpay);
        // Fills the same two keys that the new-version path fills from its CloudCallAccessKey
        // fields, but here from customer and passWord.
        SpUtils.putString(context, "CloudCallAccessKeyId", data.customer);
        SpUtils.putString(context, "CloudCallAccessKeySecret", data.passWord);
        SpUtils.putString(context, "service_code", appVerInfo == null ? "" : appVerInfo.back_version);
        SpUtils.putString(context, "ACCOUNT", account);
        SpUtils.putString(context, "KPI_MZ", zsbEare.ear_code);
        SpUtils.putString(context, "KPI_MZ_NAME", zsbEare.ear_name);
        SpUtils.putString(context, "REPORT_EAR_NAME", zsbEare.ear_name);

        // Ear code "000" is stored as "all" for reports; for example, "000" gives "all", while
        // "012" is kept as it is.
        SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(zsbEare.ear_code, "000") ? "all" : zsbEare.ear_code);

        SpUtils.putString(context, "USER_ID", data.pass_operator);
        SpUtils.putBoolean(context, "IS_USE_INTER", loginMode == 1); // 内外网使用
        // ONLY_SIGN falls back to "" when appVerInfo is null or its ahv_onlysign is empty.
        if(appVerInfo == null || TextUtils.isEmpty(appVerInfo.ahv_onlysign)){
            SpUtils.putString(context, "ONLY_SIGN", ""); // 唯一标识
        }else {
            SpUtils.putString(context, "ONLY_SIGN", appVerInfo.ahv_onlysign); // 唯一标识
        }
        SpUtils.putString(context, "is_yz_install", data.appYzInstall);

        PushManager.getInstance().sendTextMessage(data.pass_guid);
        AppConfigManager.getInstance().setPermissionChecked(true);
        // Same hand-off as in handleRefactorLogin, but with route /channelHomePage, system type
        // oldHmc and the whole entry list as data.
        Gson flutterMap = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity entity = new NativeFlutterEntity();
        entity.setRouteUrl("/channelHomePage");
        entity.setUrlPath(CallConfig.getServerIp(context));
        entity.setSystemType("oldHmc");
        entity.setData(dataBeanList);
        if (FlutterBridge.isFlutterLoginMode(context)) {
            entity.setPageId("isLogin");
            AndroidFlutterActivity.startWithRoute(this, flutterMap.toJson(entity));
        } else {
            entity.setPageId("isWorkSpace");
            SpUtils.putString(context, "loginData", flutterMap.toJson(entity));
            MainActivity.restartMain(this);
        }

    }

    /**
     * 医院选择
     */
    public final void showHospitalPicker(List<NewLoginBean.DataBean> dataBeanList) {
        // Builds the picker from dialog_shopcar, reusing its title and list views; EarNameAdapter
        // shows each entry's zsbEare.ear_name.
        View view = View.inflate(context, R.layout.dialog_shopcar, null);
        TextView title = view.findViewById(R.id.tv_title);
        ListView lv = view.findViewById(R.id.lv);
        title.setText("请选择医院登录");
        lv.setAdapter(new EarNameAdapter(this, R.layout.item_text, dataBeanList));
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The size is applied after show() at 80% by 60% of the display; on a 1080x2400 screen
        // that gives 864x1440.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 宽度为屏幕宽度的80%
        lp.height = (int) (display.getHeight() * 0.6); // 高度为屏幕高度的60%
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry and the full list go to selectSite, which stores that entry
                // exactly as a single-entry response would be stored.
                NewLoginBean.DataBean dataBean = (NewLoginBean.DataBean) parent.getItemAtPosition(position);
                selectSite(dataBean, dataBeanList);
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Parses msg as NewLoginBean JSON. An unparseable message shows a failure toast, while a
        // parsed body with a null or empty data list returns without any toast.
        NewLoginBean newLoginBean = JsonUtils.fromJson(msg, NewLoginBean.class);
        if (newLoginBean != null) {
            List<NewLoginBean.DataBean> dataBeanList = newLoginBean.data;
            if (dataBeanList == null || dataBeanList.isEmpty()) {
                return;
            }
            // More than one entry asks the user to choose one; exactly one entry logs in straight
            // away.
            if (dataBeanList.size() > 1) {
                // 处理医院选择
                showHospitalPicker(dataBeanList);
            } else {
                // 单个医院情况
                NewLoginBean.DataBean data = dataBeanList.get(0);
                handleSingleLogin(data, dataBeanList);
            }

        } else {
            ToastUtils.show("登录失败");
        }

    }

    @Override
    public void onClose() {
        ToastUtils.show("登录失败，无法连接到服务器");
    }
    //endregion

    //region Utils
    private void updateLoginButton() {
        // Refreshes the cached credentials. Input that is only whitespace is empty after trim, so
        // "   " keeps the button disabled.
        account = getTrimmedText(etAccount);
        password = getTrimmedText(etPass);
        boolean hasAccount = !TextUtils.isEmpty(account);
        boolean hasPassword = !TextUtils.isEmpty(password);
        btn.setEnabled(hasAccount && hasPassword);
    }

    private List<Ip> loadAddressList() {
        // Reads the address list stored as JSON under addressStr; Gson returns null for empty
        // input, and saveAddressList treats that like an empty list.
        String json = SpUtils.getString(context, "addressStr", "");
        return new Gson().fromJson(json, new TypeToken<List<Ip>>() {
        }.getType());
    }

    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Linear scan that returns the key_pass of the first entry whose key_code matches, or "" when
     * no entry matches.
     */
    public final String findApsKeyValue(List<NewLoginBean.DataBean.ApsKeysBean> keys, String keyCode) {
        for (int i = 0; i < keys.size(); i++) {
            NewLoginBean.DataBean.ApsKeysBean dataBean = keys.get(i);
            if (TextUtils.equals(dataBean.key_code, keyCode)) {
                return dataBean.key_pass;
            }
        }
        return "";
    }

    /**
     * Returns the menu_code of the first right with level app_home and status TRU, or "" when
     * there is none.
     */
    public final String findHomeMenuCode(List<NewLoginBean.DataBean.ZsbDmenurightsBean> rights) {
        for (int i = 0; i < rights.size(); i++) {
            NewLoginBean.DataBean.ZsbDmenurightsBean rightsBean = rights.get(i);
            if (TextUtils.equals(rightsBean.menu_level, "app_home") && TextUtils.equals(rightsBean.menu_status, "TRU")) {
                return rightsBean.menu_code;
            }
        }
        return "";
    }

    /**
     * Returns 1 when any entry matches the level and code with status TRU, otherwise 0; the int
     * goes straight into a saveUser slot.
     */
    public final int hasMenuRight(List<NewLoginBean.DataBean.ZsbDmenurightsBean> rights, String level, String code) {
        for (int i = 0; i < rights.size(); i++) {
            NewLoginBean.DataBean.ZsbDmenurightsBean rightsBean = rights.get(i);
            if (TextUtils.equals(rightsBean.menu_level, level)
                    && TextUtils.equals(rightsBean.menu_code, code)
                    && TextUtils.equals(rightsBean.menu_status, "TRU")) {
                return 1;
            }
        }
        return 0;
    }

    public final int yesNoToInt(String value) {
        // Only the exact string "YES" gives 1; "yes", "Y" and null all give 0.
        return TextUtils.equals("YES", value) ? 1 : 0;
    }

    public float parseTemperature(String temperature) {
        // Null or empty text and unparseable text both fall back to 37.3; for example, "36.8"
        // gives 36.8 and "abc" gives 37.3.
        try {
            return TextUtils.isEmpty(temperature) ? 37.3f : Float.parseFloat(temperature);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 37.3f;
        }
    }

    /**
     * Entry point from the hospital picker; it follows the same path as a single-entry response.
     */
    public final void selectSite(NewLoginBean.DataBean dataBean, List<NewLoginBean.DataBean> dataBeanList) {
        handleSingleLogin(dataBean, dataBeanList);
    }

    public final void saveAddressList() {
        List<Ip> addressList = loadAddressList();
        // A null or empty list becomes a new empty list, which is still written back, as "[]".
        if (addressList == null || addressList.size() == 0) {
            addressList = new ArrayList<>();
        }
        // Only the first address whose code equals AUTHORITY_CODE is renamed, using the ear name
        // just saved in UserDbHelper, which is why callers run this after saveUser.
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).code.equals(SpUtils.getString(context, "AUTHORITY_CODE"))) {
                String zsbAere = UserDbHelper.getInstance(context).getEarName();
                addressList.get(i).earName = zsbAere;
                break;
            }
        }
        String addressStr = new Gson().toJson(addressList);
        SpUtils.putString(context, "addressStr", addressStr);
    }
    //endregion

    //region Agreement/Protocol
    /**
     * 用户协议
     */
    public void agreement(View view) {
        String url = "https://www.vendor.example/news/new-doctor-use.html";
        // context is cast to Activity for WebActivity.start.
        WebActivity.start((Activity) context, url, "用户使用协议");
    }

    /**
     * 个人信息保护政策
     */
    public void secret(View view) {
        String url = "https://www.vendor.example/news/new-doctor-info.html?";
        // Appending the current time in milliseconds after the "?" makes the URL differ on each
        // open, which keeps a cached copy of the page from being served.
        url = url + System.currentTimeMillis();
        WebActivity.start((Activity) context, url, "个人信息保护政策");
    }
    //endregion

    //region UI Specific Events
    public static void start(Activity context, boolean useInter) {
        Intent intent = new Intent(context, LoginMvpActivity.class);
        intent.putExtra("isUserInter", useInter);
        context.startActivity(intent);
    }
    //endregion

    //region OnClick
    @OnClick({R.id.rl_back, R.id.ll_top, R.id.rb_inter, R.id.rb_out, R.id.tv_person, R.id.et_account, R.id.tv_use})
    public void onViewClicked(View view) {
        // ll_top and rl_back both open IPAuthorityActivity.
        switch (view.getId()) {
            case R.id.ll_top:
            case R.id.rl_back:
                IPAuthorityActivity.start(this);
                break;
            case R.id.rb_inter:
                // Choosing inner without a stored inner address switches the group back to outer
                // and explains why; outer follows the mirror rule below.
                if (!interValid)
                {
                    rbInter.setChecked(false);
                    rbOut.setChecked(true);
                    ToastUtils.show("请先填写内网地址");
                }
                break;

            case R.id.rb_out:
                // 老版本无权限
                if (CallConfig.isNewHmc(context) && !SpUtils.getBoolean(context, "isAllowOut")) {
                    ToastUtils.show("不允许访问外网!");
                    return;
                }
                if (!outValid) {
                    rbInter.setChecked(true);
                    rbOut.setChecked(false);
                    ToastUtils.show("请先填写外网地址");
                }
                break;
            case R.id.et_account:
                etAccount.setCursorVisible(true);
                break;
            case R.id.tv_person:
                secret(view);
                break;
            case R.id.tv_use:
                agreement(view);
                break;
            default:
                break;
        }
    }
    //endregion

    //region Network URLs / Flags
    public String getLoginUrl() {
        String ip = "";
        // Besides building the URL, this sets loginMode from the checked button; when neither
        // button is checked, the id is -1 and the outer branch with OUT_IP is used.
        if (rg.getCheckedRadioButtonId() == R.id.rb_inter) {
            ip = SpUtils.getString(context, "INTER_IP") + "/api/Login/AppLoginNew";
            loginMode = 1;
        } else {
            ip = SpUtils.getString(context, "OUT_IP") + "/api/Login/AppLoginNew";
            loginMode = 0;
        }
        return ip;
    }

    @NonNull
    public final String getAccountQueryUrl() {
        String ip;
        // Same selection rule as getLoginUrl, but with the classic query path.
        if (rg.getCheckedRadioButtonId() == R.id.rb_inter) {
            ip = SpUtils.getString(context, "INTER_IP") + "/hosp_interface/mvc/zsbLogin/queryOperatorByCodeAndPass";//内网地址
            loginMode = 1;
        } else {
            ip = SpUtils.getString(context, "OUT_IP") + "/hosp_interface/mvc/zsbLogin/queryOperatorByCodeAndPass";//外网地址
            loginMode = 0;
        }
        return ip;
    }
    //endregion

    //region Callback4/Others (实现接口所需方法)
    @Override
    public void onResult(String info) {
        // A null parse result, such as from malformed JSON, falls through to the failure toast at
        // the end.
        RefactorLoginBean refactorLoginBean = JsonUtils.fromJson(info, RefactorLoginBean.class);
        if (refactorLoginBean != null) {
            if (refactorLoginBean.State == 0) {
                // On success the lock record is marked true only if one already exists; no record
                // is added for an account that has none.
                if (AccountLockHelper.hasRecord(context, this.account)) {
                    AccountLockHelper.updateRecord(context, this.account, true);
                }
                // 登录成功
                /**
                 * 外网标识 AZC_IFWNET (NO 不允许外网 YES 允许外网)
                 * */
                if (loginMode == 1) {
                    handleRefactorLogin(refactorLoginBean.data);
                } else {
                    //界面Ip选择的是外网
                    if (refactorLoginBean.data == null || "YES".equals(refactorLoginBean.data.azc_ifwnet)) {
                        // An outer login passes only when data is null or azc_ifwnet is exactly
                        // "YES"; null data then reaches handleRefactorLogin, which reports a
                        // failure.
                        handleRefactorLogin(refactorLoginBean.data);
                    } else {
                        ToastUtils.show("不允许访问外网!");
                    }
                }
            } else {
                // State 400021 marks the account as locked: an existing record is updated with
                // false, otherwise a new record is added. The message toast follows in either
                // case.
                if (refactorLoginBean.State == 400021) {
                    //已经锁定了
                    if (AccountLockHelper.hasRecord(context, this.account)) {
                        AccountLockHelper.updateRecord(context, this.account, false);
                    } else {
                        AccountLockHelper.addRecord(context, this.account);
                    }
                }
                // 登录失败，处理失败逻辑
                if (TextUtils.isEmpty(refactorLoginBean.Message)) {
                    ToastUtils.show("登录失败");
                } else {
                    ToastUtils.show(refactorLoginBean.Message);
                }
            }
        } else {
            // 处理解析失败的情况
            ToastUtils.show("登录失败");
        }
    }

    public final void prepareViews() {
    }

    /**
     * Keeps its own references to the layout and items so that getView can read each entry
     * directly; the row layout's root must be a TextView, since convertView is cast to one.
     */
    public static class EarNameAdapter extends ArrayAdapter<NewLoginBean.DataBean> {
        public int layoutRes;
        public List<NewLoginBean.DataBean> items;

        public EarNameAdapter(Context context, int resource, List<NewLoginBean.DataBean> items) {
            super(context, resource, items);
            layoutRes = resource;
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled convertView is reused as it is, and only its text is reset for the new
            // position.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), layoutRes, null);
            }
            TextView textView = (TextView) convertView;
            textView.setText(items.get(position).zsbEare.ear_name);
            return convertView;
        }
    }
    //endregion
}
