package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

/**
 * Flutter 交互封装工具类
 * 用于处理 Android 与 Flutter 之间的数据交互、页面跳转、消息发送和接收等功能
 */
public class FlutterBridge {

    public static BasicMessageChannel<String> channel;  // Flutter 与原生通信的消息通道
    public static FlutterEngine flutterEngine;  // Flutter 引擎
    private static String pendingRoute;  // the route given while there was no channel yet

    /**
     * 初始化 Flutter 引擎，并创建通信通道
     * @param context 应用上下文
     */
    public static void initFlutterEngine(Context context) {
        // 检查 Flutter 引擎是否已经缓存
        FlutterEngine cachedEngine = FlutterEngineCache.getInstance().get("default_engine_id");
        // One engine is shared under "default_engine_id". A new engine is created only when none
        // is cached yet.
        if (cachedEngine == null) {
            flutterEngine = new FlutterEngine(context);

            // 执行默认的 Dart 入口
            flutterEngine.getDartExecutor().executeDartEntrypoint(
                    DartExecutor.DartEntrypoint.createDefault()
            );

            // 将 Flutter 引擎缓存，便于后续使用
            FlutterEngineCache.getInstance().put("default_engine_id", flutterEngine);
        } else {
            flutterEngine = cachedEngine;
        }

        // The channel looks the engine up again by "default_engine_id", so this must run after the
        // engine is cached above. A new channel replaces the static one on every call.
        initMessageChannel(context);
    }

    /**
     * 初始化 Flutter 通信通道，设置消息接收回调
     * @param context 应用上下文
     */
    public static void initMessageChannel(Context context) {
        // 创建消息通道 "com.beltatix.basic.message.channel"，用于原生与 Flutter 消息传递
        channel = new BasicMessageChannel<>(
                FlutterEngineCache.getInstance().get("default_engine_id").getDartExecutor(),
                "com.beltatix.basic.message.channel",
                StringCodec.INSTANCE
        );

        // 设置消息接收回调，处理从 Flutter 发送的消息
        channel.setMessageHandler((message, reply) -> onChannelMessage(context, message, reply));
        // Now that the channel stands, the route kept for it goes once (and is no longer kept).
        setInitialRoute(pendingRoute);
    }

    /**
     * 处理从 Flutter 发送过来的消息
     * @param context 应用上下文
     * @param message 接收到的消息
     * @param reply 消息回复通道
     */
    public static void onChannelMessage(Context context, Object message, BasicMessageChannel.Reply<String> reply) {
        // Null messages are ignored and get no reply.
        if (message != null) {
            FlutterMessageRouter.handleFlutterMessage(context, message, reply);
        }
    }

    /**
     * Hands the route a Flutter screen was started with (its "extra_route") to the Flutter side
     * over the message channel. While there is no channel yet it is kept, and initMessageChannel
     * sends it.
     */
    public static void setInitialRoute(String route) {
        pendingRoute = channel == null ? route : null;
        if (!TextUtils.isEmpty(route)) {
            sendMessage(route);
        }
    }

    /**
     * When the Flutter screen no longer shows, the channel stops taking messages and is dropped;
     * the next Flutter screen sets it up again (initFlutterEngine).
     */
    public static void release(Activity activity) {
        if (channel != null) {
            channel.setMessageHandler(null);
            channel = null;
        }
    }

    /**
     * 发送消息到 Flutter
     *
     * @param jsonData 要发送的 JSON 数据
     */
    public static void sendMessage(String jsonData) {
        // Messages sent before initMessageChannel has run are dropped, not queued.
        if (channel != null) {
            channel.send(jsonData);  // 通过消息通道发送 JSON 数据
        }
    }

    /**
     * 创建 NativeFlutterEntity 实例，构建 Flutter 页面的基础信息
     * @param context 应用上下文
     * @param route 路由名称（页面标识符）
     * @param systemType 系统类型（用于区分不同的功能模块）
     * @return 构建好的 NativeFlutterEntity 实例
     */
    public static NativeFlutterEntity createEntity(Context context, String route, String systemType) {
        NativeFlutterEntity entity = new NativeFlutterEntity();
        // The route is used twice. "cloudDeductPage" gives route URL "/cloudDeductPage" and page
        // id "cloudDeductPage".
        entity.setRouteUrl("/" + route);
        entity.setUrlPath(CallConfig.getServerIp(context));
        entity.setSystemType(systemType);
        entity.setPageId(route);
        return entity;
    }

    /**
     * 构建通用参数，包括用户信息、token 以及其他常用数据
     * @param context 应用上下文
     * @param route 路由名称（页面标识符）
     * @return 构建好的 JsonObject 参数对象
     */
    public static JsonObject buildCommonParams(Context context, String route) {
        JsonObject data = new JsonObject();
        UserDbHelper userDb = UserDbHelper.getInstance(context);
        String kpiMz = SpUtils.getString(context, "KPI_MZ");
        String kpiName = SpUtils.getString(context, "KPI_MZ_NAME");

        // Here the token comes from the "Authorization" preference. The other openers read
        // userDb.getToken().
        data.addProperty("token", SpUtils.getString(context, "Authorization"));
        // Only cloudDeductPage takes ear id and name from the KPI_MZ preferences. Every other
        // route uses the user database values.
        if (TextUtils.equals(route, "cloudDeductPage")) {
            data.addProperty("earId", kpiMz);
            data.addProperty("earName", kpiName);
        } else {
            data.addProperty("earId", userDb.getEarId());
            data.addProperty("earName", userDb.getEarName());
        }
        data.addProperty("azcPstatus", userDb.isAzcTrue() ? "Y" : "N");
        data.addProperty("opterName", userDb.getEmpName());
        data.addProperty("userId", SpUtils.getString(context, "USER_ID"));
        data.addProperty("serviceCode", SpUtils.getString(context, "service_code"));
        data.addProperty("disableDeptConsumeDate", SpUtils.getString(context, "DisableDeptConsumeDate"));
        data.addProperty("deptId", SpUtils.getString(context, "deptId"));
        data.addProperty("deptName", SpUtils.getString(context, "deptName"));
        // canSeePhone is a JSON boolean, true only when the stored value is exactly "Y".
        // azcPstatus, by contrast, is a "Y"/"N" string.
        data.addProperty("canSeePhone", Boolean.valueOf(
                TextUtils.equals(UserDbHelper.getInstance(context).getPassIfLmtel(), "Y"))
        );
        return data;
    }

    /**
     * 打开 Flutter 登录页面
     * @param context 应用上下文
     */
    public static void openLoginPage(Context context) {
        // The stored loginData string is passed as is, not wrapped in a NativeFlutterEntity like
        // the other pages.
        String _loginData = SpUtils.getString(context, "loginData");

        AndroidFlutterActivity.startWithRoute(context, _loginData);
    }


    /**
     * 打开携带审核类型的 cloudHmc 页面
     * @param context 应用上下文
     * @param pageId 页面 ID
     * @param pushAuditType 审核类型
     */
    public static void sendPushAuditResult(Context context, String pageId, String pushAuditType) {
        NativeFlutterEntity entity = createEntity(context, pageId, "cloudHmc");
        // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping them.
        Gson gson = new GsonBuilder().serializeNulls().create();

        JsonObject data = buildCommonParams(context, pageId);
        data.addProperty("pushAuditType", pushAuditType);

        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开 cloudHmc 页面
     * @param context 应用上下文
     * @param route 路由名称（页面标识符）
     */
    public static void openCloudDeductPage(Context context, String route) {
        NativeFlutterEntity entity = createEntity(context, route, "cloudHmc");
        Gson gson = new GsonBuilder().serializeNulls().create();
        entity.setData(buildCommonParams(context, route));
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开渠道推客页面: the channel system's page, at the channel address saved at login
     * ("channel_address"), with the common params.
     * @param context 应用上下文
     */
    public static void openChannelPage(Context context) {
        NativeFlutterEntity entity = createEntity(context, "channelHomePage", "channelHmc");
        Gson gson = new GsonBuilder().serializeNulls().create();
        entity.setUrlPath(SpUtils.getString(context, "channel_address"));
        entity.setData(buildCommonParams(context, "channelHomePage"));
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开携带验证码的 cloudHmc 页面
     * @param context 应用上下文
     * @param pageId 页面 ID
     * @param verifyCode 验证码
     */
    public static void sendVerifyCode(Context context, String pageId, String verifyCode) {
        NativeFlutterEntity entity = createEntity(context, pageId, "cloudHmc");
        Gson gson = new GsonBuilder().serializeNulls().create();
        JsonObject data = buildCommonParams(context, pageId);
        data.addProperty("verifyCode", verifyCode);

        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开新的 HMC 页面
     * @param context 应用上下文
     * @param route 路由名称（页面标识符）
     */
    public static void openNewHmcPage(Context context, String route) {
        NativeFlutterEntity entity = createEntity(context, route, "newHmc");
        JsonObject data = new JsonObject();
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserDbHelper userDb = UserDbHelper.getInstance(context);

        data.addProperty("token", userDb.getToken());
        data.addProperty("earId", userDb.getEarId());
        data.addProperty("earName", userDb.getEarName());
        data.addProperty("azcPstatus", userDb.isAzcTrue() ? "Y" : "N");
        data.addProperty("opterName", userDb.getEmpName());
        data.addProperty("userId", SpUtils.getString(context, "USER_ID"));
        data.addProperty("serviceCode", SpUtils.getString(context, "service_code"));
        data.addProperty("disableDeptConsumeDate", SpUtils.getString(context, "DisableDeptConsumeDate"));
        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开旧的 HMC 页面
     * @param context 应用上下文
     * @param route 路由名称（页面标识符）
     */
    public static void openOldHmcPage(Context context, String route) {
        NativeFlutterEntity entity = createEntity(context, route, "oldHmc");
        JsonObject data = new JsonObject();
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserDbHelper userDb = UserDbHelper.getInstance(context);

        data.addProperty("token", userDb.getToken());
        data.addProperty("earId", userDb.getEarId());
        data.addProperty("earName", userDb.getEarName());
        data.addProperty("azcPstatus", userDb.isAzcTrue() ? "Y" : "N");
        data.addProperty("opterName", userDb.getEmpName());
        data.addProperty("opterCode", userDb.getLgnName());
        // Here userId is the login name, not the USER_ID preference the other pages send.
        data.addProperty("userId", userDb.getLgnName());
        data.addProperty("passGuid", userDb.getPassGuid());
        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开 Efficacy Photo 页面
     * @param context 应用上下文
     * @param ctmName 顾客名称
     * @param ctmCode 顾客代码
     */
    public static void openEfficacyPhotoPage(Context context, String ctmName, String ctmCode) {
        NativeFlutterEntity entity = createEntity(context, "hmEfficacyPhotoPage", "oldHmc");
        JsonObject data = new JsonObject();
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserDbHelper userDb = UserDbHelper.getInstance(context);

        data.addProperty("token", userDb.getToken());
        data.addProperty("earId", userDb.getEarId());
        data.addProperty("azcPstatus", userDb.isAzcTrue() ? "Y" : "N");
        data.addProperty("ctmName", ctmName);
        data.addProperty("ctmCode", ctmCode);
        data.addProperty("uploadUrl", SpUtils.getString(context, "uploadUrl"));
        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开旧的 Shopping Cart 页面
     * @param context 应用上下文
     * @param caseBean Triage 数据对象
     */
    public static void openOldShoppingCart(Context context, Triage.DataBean.RowsBean caseBean) {
        NativeFlutterEntity entity = createEntity(context, "oldShoppingCarPage", "oldHmc");
        JsonObject data = new JsonObject();
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserDbHelper userDb = UserDbHelper.getInstance(context);

        data.addProperty("token", userDb.getToken());
        data.addProperty("azcPstatus", userDb.isAzcTrue() ? "Y" : "N");
        data.addProperty("passGuid", userDb.getPassGuid());
        data.addProperty("earId", caseBean.earId);
        data.addProperty("ctmId", caseBean.id);
        data.addProperty("ctmCode", caseBean.code);
        data.addProperty("ctmName", caseBean.name);
        data.addProperty("ctfId", caseBean.ctfId);
        data.addProperty("ctfTime", caseBean.ctfTime);
        data.addProperty("ctfStatus", caseBean.ctfStatus);
        data.addProperty("empName", caseBean.empName);
        data.addProperty("empCode", caseBean.ctfEmpcode);
        data.addProperty("opterName", userDb.getEmpName());
        data.addProperty("opterCode", userDb.getLgnName());
        // This flag is spelled "YES"/"NO", unlike the "Y"/"N" flags beside it.
        data.addProperty("passIfpdudesc", userDb.isPassIfPdu() ? "YES" : "NO");
        data.addProperty("passDisc", userDb.getPassDisc());
        data.addProperty("IFSUMDOCWK", userDb.isIfSumDocWk() ? "Y" : "N");

        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }

    /**
     * 打开 newAddCollectPage 页面
     * @param context 应用上下文
     * @param ctmId 顾客 ID
     * @param collectId collect ID
     * @param collectedIds collected ID 集合
     */
    public static void openAddCollectPage(Context context, String ctmId, String collectId, String collectedIds) {
        NativeFlutterEntity entity = createEntity(context, "newAddCollectPage", "newHmc");
        JsonObject data = new JsonObject();
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserDbHelper userDb = UserDbHelper.getInstance(context);

        String kpiMz = SpUtils.getString(context, "KPI_MZ");
        String kpiName = SpUtils.getString(context, "KPI_MZ_NAME");

        data.addProperty("token", userDb.getToken());
        data.addProperty("earId", userDb.getEarId());
        data.addProperty("earName", userDb.getEarName());
        data.addProperty("collectId", collectId);
        data.addProperty("collectedIds", collectedIds);
        data.addProperty("azcPstatus", userDb.isAzcTrue() ? "Y" : "N");
        data.addProperty("opterName", userDb.getEmpName());
        data.addProperty("userId", SpUtils.getString(context, "USER_ID"));
        data.addProperty("ctmId", ctmId);
        entity.setData(data);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(entity));
    }


    /**
     * 通知 Flutter 刷新灯光场景列表
     * @param context 应用上下文
     */
    public static void notifyLightSceneUpdate(Context context) {
        NativeFlutterEntity entity = new NativeFlutterEntity();
        Gson gson = new GsonBuilder().serializeNulls().create();

        entity.setRouteUrl("/lightScenePage");
        // Unlike createEntity, the URL path comes from the "baseUrl" preference. The data is a
        // plain command string.
        entity.setUrlPath(SpUtils.getString(context, "baseUrl"));
        entity.setSystemType("lightHmc");
        entity.setPageId("lightScenePage");
        entity.setData("updateLightSceneList");

        // This notification goes over the message channel instead of opening a page. It is
        // delivered only if the channel exists.
        sendMessage(gson.toJson(entity));
    }

    /**
     * 通知 Flutter 添加账单成功
     * @param context 应用上下文
     */
    public static void notifyAddBillSuccess(Context context) {
        NativeFlutterEntity entity = new NativeFlutterEntity();
        Gson gson = new GsonBuilder().serializeNulls().create();

        entity.setRouteUrl("/cloudDeductPage");
        entity.setUrlPath(CallConfig.getServerIp(context));
        entity.setSystemType("cloudHmc");
        entity.setPageId("cloudDeductPage");
        entity.setData("addBillSuccess");
        sendMessage(gson.toJson(entity));
    }

    /**
     * 判断当前客户端的首页菜单是否为指定的定制版本 (the channel home, "app_qdhm"): such a client logs in
     * through the Flutter pages.
     */
    public static boolean isFlutterLoginMode(Context context) {
        // Comparing from the literal makes a null menu home return false.
        if ("app_qdhm".equals(UserDbHelper.getInstance(context).getMenuHome())) {
            return true;
        }
        return false;
    }
}
