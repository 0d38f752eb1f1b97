/*
 * Routes JPush broadcast intents either to a newer flow or to a legacy flow, choosing between them
 * from a preference on every broadcast. Both flows read the push extras JSON from the intent
 * bundle. On a received notification, the legacy flow may rebroadcast an audit signal, or fetch a
 * customer and show a CustomerCardDialog over the top activity of BaseActivity.activityStack. On
 * an opened notification, both flows start an activity and pass the push fields along as intent
 * extras. Customer lookups run asynchronously through HttpRequest3 and show the dialog from the
 * result callback, on the activity captured when the request started.
 */
package com.drarotec.hmapp.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.SplashActivity;
import com.drarotec.hmapp.activity.WebClientServiceActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.bean.InfoCodeBean;
import com.drarotec.hmapp.bean.JPushExtra;
import com.drarotec.hmapp.refactor.activity.NewPhoneRecordListActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerDetailRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.CustomerCardDialog;
import unnamed.DeviceUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FlutterBridge;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MessageType;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Holds no fields; each broadcast reads its state afresh from shared preferences, the activity
 * stack and the intent.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The preference is read on each broadcast, so a mode change applies from the next push;
        // any value other than exactly "lightHmc", including null, goes to the legacy flow.
        String old = SpUtils.getString(context, "IS_NEW_HMC");
        if ("lightHmc".equals(old)) {
            // Returning here keeps the legacy handling from also running for the same intent.
            handleNewHmcIntent(context, intent);
            return;
        }
        handleLegacyIntent(context, intent);
    }

    /**
     * 处理老版本 HmcApp 的推送
     */
    public final void handleLegacyIntent(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // These stay null when the bundle or the extras JSON is absent; a null type then fails
        // every type check, so an opened notification ends in the final generic else branch.
        JPushExtra extra = null;
        String type = null;
        String ctmCode = null;
        String ordId = null;
        String pidCode = null;
        String pidId = null;
        String link = null;
        String customerId = null;
        if (null != bundle) {
            String d = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, which the null check below covers.
            extra = gson.fromJson(d, JPushExtra.class);
            if (extra != null) {
                link = extra.link;
                type = extra.type;
                pidCode = extra.pidCode;
                pidId = extra.pidId;
                ordId = extra.strOrdId;
                ctmCode = extra.ctmCode;
                customerId = extra.customerId;
            }

            // Payment results are posted as an event with code 119 carrying the order id, whatever
            // the intent action; later they are excluded from the opened-notification navigation.
            if (MessageType.PayReceiveSuccess.code.equals(type) || MessageType.PayReceiveFail.code.equals(type)) {
                EventMessage<String> message = new EventMessage<>(119, ordId);
                EventBusHelper.postEvent(message);
            }

        }

        if ((JPushInterface.ACTION_NOTIFICATION_RECEIVED).equals(intent.getAction())) {
            // Received notifications are handled here only outside Flutter login mode.
            if (!FlutterBridge.isFlutterLoginMode(context)) {
                if (MessageType.Audit.code.equals(type)) {
                    // No package or component is set, so any receiver registered for the "audit"
                    // action gets this broadcast.
                    Intent intent1 = new Intent();
                    intent1.setAction("audit"); // 广播的action，接收广播时需要
                    intent1.putExtra("type", type);
                    context.sendBroadcast(intent1);
                } else if (MessageType.MemberDoor.code.equals(type)) {
                    // Only prepared when some activity other than the splash screen is on top,
                    // because the dialog attaches to that top activity.
                    if (BaseActivity.activityStack.size() > 0 && !(BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1) instanceof SplashActivity)) {
                        // A copy is needed because ctmCode is reassigned above and so cannot be
                        // captured by the lambda directly.
                        final String finalCtmCode = ctmCode;
                        // The lookup is deferred: the customer is queried only when
                        // AppConfigManager reports the server version, through
                        // onServerVersionReady.
                        AppConfigManager.getInstance().setOnServerVersionListener((version, json) -> onServerVersionReady(finalCtmCode, version, json));
                    }
                } else if (MessageType.CloudMemberDoor.code.equals(type)) {
                    if (BaseActivity.activityStack.size() > 0 && !(BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1) instanceof SplashActivity)) {
                        // The cloud variant queries by customerId at once, with no server version
                        // gate.
                        loadCustomerAndShow(customerId);
                    }

                }
            }
        } else if ((JPushInterface.ACTION_NOTIFICATION_OPENED).equals(intent.getAction())) {// 点击通知
            // With any activity open, the local user table is checked first; zero users shows a
            // toast, opens the login screen and stops before any push destination opens.
            if (BaseActivity.activityStack.size() > 0) {
                Activity activity = BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1);
                UserDbHelper dbHelper = UserDbHelper.getInstance(activity);
                Cursor cursor = dbHelper.queryUsers();
                int userCount = cursor.getCount();
                // The cursor is only needed for its row count, so it is closed straight away.
                cursor.close();
                if (userCount == 0) {
                    ToastUtils.show("\u8bf7\u91cd\u65b0\u767b\u5f55!");
                    LoginCloudActivity.start(activity);
                    return;
                }
            }
            // Payment result types open nothing on tap; they were already posted as events above.
            if (!MessageType.PayReceiveSuccess.code.equals(type) && !MessageType.PayReceiveFail.code.equals(type)) {
                // Each typed destination also requires the app to be running; if it is not, the
                // type falls through to the final else, which relaunches the app with the fields
                // as extras.
                if (MessageType.MallConfig.code.equals(type) && DeviceUtils.isAppRunning(context, "com.drarotec.hmapp")) {
                    // The jsonData string must be a JSON array of key_code/key_pass pairs.
                    List<JPushExtra.JsonDataBean> list1 = parseJsonList(extra.getJsonData(), JPushExtra.JsonDataBean.class);
                    // Empty defaults mean the activity always receives both extras; if a key
                    // appears twice, the last pair wins because the loop keeps overwriting.
                    String user = "";
                    String addr = "";
                    if (list1 != null) {
                        for (int i = 0; i < list1.size(); i++) {
                            JPushExtra.JsonDataBean jsonDataBean = list1.get(i);
                            if ("WXCMPID".equals(jsonDataBean.getKey_code())) {
                                user = jsonDataBean.getKey_pass();
                            }
                            if ("WXHTADDR".equals(jsonDataBean.getKey_code())) {
                                addr = jsonDataBean.getKey_pass();
                            }
                        }
                    }
                    Intent i = new Intent(context, WebClientServiceActivity.class);
                    // Starting an activity from a receiver context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("addr", addr);
                    i.putExtra("user", user);
                    context.startActivity(i);
                } else if (MessageType.PhoneRecord.code.equals(type) && DeviceUtils.isAppRunning(context, "com.drarotec.hmapp")) {
                    Intent i = new Intent(context, NewPhoneRecordListActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else if (MessageType.AgainReport.code.equals(type) && DeviceUtils.isAppRunning(context, "com.drarotec.hmapp")) {//二次上报
                    String routeName = "oldTwoReportPage";
                    // AgainReport opens a Flutter page by its route name instead of a native
                    // activity.
                    FlutterBridge.openOldHmcPage(context, routeName);
                } else {
                    if (DeviceUtils.isAppRunning(context, "com.drarotec.hmapp")) { //应用在前台执行以下方法
                        // In Flutter login mode, the app restarts at the splash screen and none of
                        // the push fields are passed.
                        if (FlutterBridge.isFlutterLoginMode(context)) {
                            Intent i = new Intent(context, SplashActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(context, MainActivity.class);
                            // The cloud main screen receives customerId and the others ctmCode.
                            // Both receive the same remaining extras.
                            if (CallConfig.isNewHmcCloud(context)) {
                                // The intent is replaced here, which is why the flags and shared
                                // extras are added only after this choice.
                                i = new Intent(context, HmcMainActivity.class);
                                i.putExtra("customerId", customerId);
                            } else {
                                i.putExtra("ctmCode", ctmCode);
                            }
                            // CLEAR_TOP removes activities above an existing instance of the
                            // target, so the push lands on the main screen.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // receiveType is "audit" for every push type on this path, not only
                            // audit messages.
                            i.putExtra("receiveType", "audit");
                            i.putExtra("link", link);
                            i.putExtra("type", type);
                            i.putExtra("pidCode", pidCode);
                            i.putExtra("pidId", pidId);
                            i.putExtra("ordId", ordId);
                            context.startActivity(i);
                        }
                    } else {   //应用关闭时点击
                        // Launches the app's own launcher activity; the extras mirror the
                        // running-app branch so the same fields reach the main screen after
                        // startup.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.drarotec.hmapp");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 关键的一步，设置启动模式.
                        launchIntent.putExtra("receiveType", "audit");
                        launchIntent.putExtra("link", link);
                        launchIntent.putExtra("type", type);
                        launchIntent.putExtra("pidCode", pidCode);
                        launchIntent.putExtra("pidId", pidId);
                        launchIntent.putExtra("ordId", ordId);
                        if (CallConfig.isNewHmcCloud(context)) {
                            launchIntent.putExtra("customerId", customerId);
                        } else {
                            launchIntent.putExtra("ctmCode", ctmCode);
                        }
                        context.startActivity(launchIntent);
                    }
                }
            }
        }
    }


    /**
     * 解析json中的list
     */
    public final <T> List<T> parseJsonList(String jsonStr, Class<T> tclass) {
        // Expects a top-level JSON array and converts each element separately to the given class;
        // an empty array yields an empty list, never null.
        Gson gson = new Gson();
        JsonArray jsonArray1 = new JsonParser().parse(jsonStr).getAsJsonArray();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement element : jsonArray1) {
            list.add(gson.fromJson(element, tclass));
        }
        return list;
    }

    public final void loadCustomerAndShow(String customerId) {
        // The caller must ensure the stack is non-empty; the dialog binds to whichever activity is
        // on top when the request starts.
        Activity activity = BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1);
        // Uses a relative path with useCloudApi, unlike queryCustomerInfo, which prefixes the
        // configured server address.
        HttpRequest3.with(activity).url("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
                .useCloudApi()
                .addParam("ReqData.Id", customerId)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        Gson gson = new Gson();
                        HmcCustomerDetailRes infoCodeBean = gson.fromJson(s, HmcCustomerDetailRes.class);
                        // The card shows only for a "Success" status code with non-null data; any
                        // other response ends without feedback.
                        if ("Success".equals(infoCodeBean.getStatusCode())) {
                            if (infoCodeBean.getData() == null) return;
                            HmcCustomerDetailRes.Data data = infoCodeBean.getData();
                            if (data != null) {
                                // Maps the cloud response onto the legacy DataBean so both lookups
                                // share CustomerCardDialog; ctm_id takes the requested id rather
                                // than a response field.
                                InfoCodeBean.DataBean dataBean = new InfoCodeBean.DataBean();
                                dataBean.ctm_name = data.getCtm_name();
                                dataBean.ctm_code = data.getCtm_code();
                                dataBean.ctm_sex = data.getCtm_sex();
                                dataBean.ctm_id = customerId;
                                dataBean.ctm_mbetype = data.getCtm_mbetype();
                                dataBean.mty_name = data.getCtm_mbetype_name();
                                CustomerCardDialog customerCardDialog = new CustomerCardDialog(activity, dataBean);
                                customerCardDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failures go only to the base handler; no dialog or message is shown
                        // here.
                        super.onError(e);
                    }
                });
    }

    /**
     * 查询客户信息
     */
    public void queryCustomerInfo(String ctmCode) {
        // Legacy lookup keyed by customer code plus the stored earId; the stack must be non-empty,
        // as in loadCustomerAndShow.
        Activity activity = BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("earId", UserDbHelper.getInstance(activity).getEarId());
        requestParams.put("ctm_code", ctmCode);
        HttpRequest3.with(activity)
                .url(CallConfig.getServerIp(activity) + "/hosp_interface/mvc/zsbCustomer/queryCtmInfo")
                .params(requestParams)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        InfoCodeBean infoCodeBean = JsonUtils.fromJson(s, InfoCodeBean.class);
                        if (infoCodeBean != null) {
                            List<InfoCodeBean.DataBean> dataBeanList = infoCodeBean.data;
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                // Only the first record is shown; a null parse result or an empty
                                // list shows nothing.
                                InfoCodeBean.DataBean dataBean = infoCodeBean.data.get(0);
                                CustomerCardDialog customerCardDialog = new CustomerCardDialog(activity, dataBean);
                                customerCardDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public final void onServerVersionReady(String ctmCode, int version, String json) {
        // For example, version 229 or an empty code does nothing, while version 230 with a code
        // present runs the query.
        if (version >= 230 && !TextUtils.isEmpty(ctmCode)) {
            queryCustomerInfo(ctmCode);
        }
    }

    /**
     * 处理新版本 Hmt 的推送
     */
    public final void handleNewHmcIntent(Context context, Intent intent) {
        // The newer flow does not parse the extras; the raw JSON string is forwarded as
        // "auditData" for the splash screen to handle.
        Bundle bundle = intent.getExtras();
        String d = null;
        if (null != bundle) {
            d = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }

        // Received notifications are deliberately ignored in this flow.
        if ((JPushInterface.ACTION_NOTIFICATION_RECEIVED).equals(intent.getAction())) {
            // do nothing
        } else if ((JPushInterface.ACTION_NOTIFICATION_OPENED).equals(intent.getAction())) {// 点击通知
            // Opening any notification resets the launcher badge count to zero.
            JPushInterface.setBadgeNumber(context, 0);
            // The login state comes from a preference flag, not from the local user table used by
            // the legacy flow.
            boolean isLogin = SpUtils.getBoolean(context, "loginSuccess");
            if (DeviceUtils.isAppRunning(context, "com.drarotec.hmapp")) { //应用在前台执行以下方法
                if (isLogin) { // 已登录
                    Intent i = new Intent(context, SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("receiveType", "audit");
                    i.putExtra("auditData", d);
                    context.startActivity(i);
                } else { // 未登录
                    // When logged out, the splash screen starts only if some activity is open and
                    // the login screen is not on top; otherwise the tap does nothing while the app
                    // runs.
                    if (!BaseActivity.activityStack.isEmpty() && !(BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1) instanceof LoginCloudActivity)) {
                        Intent i = new Intent(context, SplashActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("receiveType", "audit");
                        i.putExtra("auditData", d);
                        context.startActivity(i);
                    }
                }
            } else {   //应用关闭时点击
                // With the app closed, the launcher activity starts with the same extras, whatever
                // the login state.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.drarotec.hmapp");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 关键的一步，设置启动模式.
                launchIntent.putExtra("receiveType", "audit");
                launchIntent.putExtra("auditData", d);
                context.startActivity(launchIntent);
            }
        }
    }
}
