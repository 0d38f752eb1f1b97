/*
 * Hosts a web page in a HomingWebView and answers its script calls with native work: fetching a
 * face token, loading customer tags, checking remaining quota, and recording face-consultation
 * results on a backend. onCreate builds the NoteAIManager around the web view and registers every
 * JS method before the page loads. Each handler reads the screen's triageId, applyStatus,
 * remainDuration and faceBean. Most backend calls share the same shape: faceBean supplies the base
 * URL and tenant header, a stored bearer token signs the request, and a response code of 403 sends
 * the user back to login. A successful write tells the Flutter side to refresh through
 * FlutterBridge.
 */
package com.drarotec.hmapp.light.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.tortanex.sdk.base.bean.AccessToken
import com.tortanex.sdk.base.bean.HMContextBean
import com.tortanex.sdk.base.bean.OuterConsultBean
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.homing.HMSDK
import com.tortanex.sdk.homing.bean.TagBean
import com.tortanex.sdk.homing.bean.TagData
import com.tortanex.sdk.homing.bean.TagGroupBean
import com.tortanex.sdk.homing.bean.TagValueBean
import com.tortanex.sdk.homing.manager.NoteAIManager
import com.tortanex.sdk.homing.method.DestroyMethod
import com.tortanex.sdk.homing.method.GetAuthInfoMethod
import com.tortanex.sdk.homing.method.GetCustomerTagMethod
import com.tortanex.sdk.homing.method.GetOuterConsultInfoMethod
import com.tortanex.sdk.homing.method.GoToCurrentCustomerMethod
import com.tortanex.sdk.homing.method.SyncFaceAnswerCreateMethod
import com.tortanex.sdk.homing.method.SyncFaceAnswerDetailMethod
import com.tortanex.sdk.homing.method.SyncRecordTimeMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.tortanex.sdk.jsbridge.loading.EmptyView
import com.tortanex.sdk.jsbridge.x5web.HomingWebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.App
import com.drarotec.hmapp.R
import com.drarotec.hmapp.flutter.AndroidFlutterActivity
import com.drarotec.hmapp.light.bean.AIAccessTokenRes
import com.drarotec.hmapp.light.bean.LightAIFaceBean
import com.drarotec.hmapp.light.bean.LightBaseRes
import com.drarotec.hmapp.light.bean.LightCustomerTagRes
import com.drarotec.hmapp.light.bean.LightEmployeeReview
import com.drarotec.hmapp.light.bean.LightTagRes
import com.drarotec.hmapp.refactor2.bean.ai.ExtaTtr
import com.drarotec.hmapp.refactor2.bean.ai.FaceAnswerCreateBean
import com.drarotec.hmapp.refactor2.bean.ai.FaceAnswerDetailBean
import com.drarotec.hmapp.refactor2.bean.ai.RecordTagBean
import com.drarotec.hmapp.refactor2.bean.ai.RecordTime
import kotlin.math.roundToLong
import unnamed.AppConfigManager
import unnamed.AsyncResult
import unnamed.DisplayUtils2
import unnamed.FlutterBridge
import unnamed.FlutterMessageRouter
import unnamed.HttpRequest
import unnamed.JsonCallback
import unnamed.JsonUtils
import unnamed.PermissionUtils3
import unnamed.SpUtils
import unnamed.ToastUtils

class LightHomingBrowserActivity : AppCompatActivity() {

    /**
     * Start page for the web view; its script invokes the methods that registerJsMethods attaches
     * to noteAIManager.
     */
    private val homingUrl = "https://meiye.tortanex.cn/homing/mobile/flash-note/#/pages/sdkAuth/index"

    private val webView: HomingWebView by lazy { findViewById(R.id.webView) }
    /**
     * Created in onCreate before registerJsMethods runs; every registration goes through a safe
     * call, so if this were still null, no JS method would be attached.
     */
    private var noteAIManager: NoteAIManager? = null
    private val emptyView: EmptyView by lazy { findViewById(R.id.emptyView) }

    /**
     * Consultation id passed to the status, charge, save and start requests; onCreate takes it
     * from the intent and otherwise from faceBean.
     */
    var triageId: String? = null
    /**
     * Read with a default of 0, so a missing extra counts as neither 1, 2 nor 3 in
     * getOuterConsultInfo.
     */
    var applyStatus: Int? = null

    /**
     * Numeric text that getOuterConsultInfo rounds and compares with 60 and 10*60; null is treated
     * as "0".
     */
    var remainDuration: String? = null

    /**
     * Shared config from AppConfigManager; its lightBaseUrl and tenantId feed the URL and
     * Tenant_id header of every backend request here.
     */
    var faceBean: LightAIFaceBean? = null

    private var listener: ProgressListener? = null
    /**
     * Single-int callback; queryFaceStatus uses it to hand the numeric face status back to the JS
     * handlers as a lambda.
     */
    fun interface ProgressListener {
        fun onProgress(progress: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homing_browser)
        DisplayUtils2.setStatusBarColor(this, R.color.withe)
        // Must be built before registerJsMethods, because registration reads this field.
        noteAIManager = NoteAIManager(this, webView)
        requestPhonePermission()
        registerJsMethods()
        emptyView.bindView(webView)
        webView.setEmptyView(emptyView)
        // 设置重试按钮点击事件
        emptyView.buttonClick(this, "reload")
        // The page load is issued before the intent extras are read into the fields below, all
        // within this one onCreate call.
        webView.loadUrl(homingUrl)
        triageId = intent.getStringExtra("triageId")
        applyStatus = intent.getIntExtra("applyStatus", 0)
        remainDuration = intent.getStringExtra("remainDuration")
        faceBean = AppConfigManager.instance.aiFaceBean
        // When the intent carries no triageId, the configured face bean's id is used instead; both
        // may be null.
        if (triageId == null){
            triageId = faceBean?.triageId
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is released before the web view it wraps is destroyed.
        noteAIManager?.release()
        webView.destroy()
    }

    fun setListener(listener: ProgressListener?) {
        this.listener = listener
    }

    /**
     * Back goes through the web page's own history first; the screen only closes once the page
     * cannot go back.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * 获取faceToken即accessToken
     */
    private fun fetchFaceToken(callback: JsCallback?) {
        // Every URL below is built by concatenating lightBaseUrl with a fixed path, and the header
        // values come from the same bean.
        val urlFace = faceBean

        HttpRequest.post<String>(urlFace?.lightBaseUrl + "/employee-service/v1/aiFace/getAiFaceToken")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .execute(AccessTokenCallback(callback))
    }


    /**
     * Turns the token response into the SDK's AccessToken and replies to the JS caller; on any
     * non-zero code the JS callback is never invoked.
     */
    class AccessTokenCallback(private val callback: JsCallback?) : JsonCallback() {

        override fun onError(response: AsyncResult<String>) {
            super.onError(response)
        }

        override fun onSuccess(response: AsyncResult<String>) {
            // The raw response text is written to preferences before it is parsed or its code is
            // checked.
            SpUtils.put(App.appContext, "accessToken", response.value)
            val bean = JsonUtils.fromJson(response.value, AIAccessTokenRes::class.java)
            if (bean == null || bean.code != 0) {
                ToastUtils.showToast(bean?.msg)
                if (bean != null && bean.code == 403) {
                    FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                }
                return
            }
            // expiresIn is converted to a double and rounded, so 7199.6 becomes 7200; a missing
            // value gives 0.
            val accessToken = bean.data?.expiresIn?.toDouble()?.roundToLong() ?: 0L
            val tokenBean = AccessToken(bean.data?.accessToken, bean.data?.tokenType, accessToken)
            callback?.callback(0, tokenBean, "success")
        }
    }

    /**
     * 获取人工标签
     */
    private fun getCustomerTag(callback: JsCallback?) {

        val urlFace = faceBean

        HttpRequest.post<String>(urlFace?.lightBaseUrl + "/crm-service/v1/customerTagConfig/selectList")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .addParam("classType", 0)
                .addParam("isIntelligent", 0)
                .execute(TagListCallback(callback, this))
    }

    /**
     * Replies to the JS tag request with groups built by the activity's buildTagGroups; a
     * successful response with null data gets no reply.
     */
    class TagListCallback(private val callback: JsCallback?, private val activity: LightHomingBrowserActivity) : JsonCallback() {

        override fun onError(response: AsyncResult<String>) {
            super.onError(response)
        }

        override fun onSuccess(response: AsyncResult<String>) {
            val bean = JsonUtils.fromJson(response.value, LightTagRes::class.java)
            if (bean == null || bean.code != 0) {
                ToastUtils.showToast(bean?.msg)
                if (bean != null && bean.code == 403) {
                    FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                }
                return
            }
            if (bean.data != null) {
                val tagListData = bean.data!!
                callback?.callback(0, TagData(activity.buildTagGroups(tagListData)), "success")
            }
        }
    }

    /**
     * Only the never-ask-again and deny outcomes show a toast; grant and rationale do nothing.
     */
    class PermissionCallback : PermissionUtils3.PermissionCallback {
        override fun onGranted(permissions: List<String>) {

        }

        override fun onRationale() {
        }

        override fun onNeverAskAgain() {
            ToastUtils.showToast(
                App.appContext.getString(R.string.camera_permission_notice)
            )
        }

        override fun deny() {
            ToastUtils.showToast(App.appContext.getString(R.string.deny_permission_notice))
        }
    }

    /**
     * 注册 JS 方法
     */
    private fun registerJsMethods() {
        // The page asks for auth info; the reply arrives later from AccessTokenCallback.
        noteAIManager?.registerMethod(object : GetAuthInfoMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                this@LightHomingBrowserActivity.fetchFaceToken(callback)
            }
        })

        noteAIManager?.registerMethod(object : GetCustomerTagMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                this@LightHomingBrowserActivity.getCustomerTag(callback)
            }
        })

        // Answers whether a consultation may proceed, from remainDuration and applyStatus,
        // replying synchronously.
        noteAIManager?.registerMethod(object : GetOuterConsultInfoMethod() {
            override fun getOuterConsultInfo(context: Context?, param: String?, callback: JsCallback?) {
                val hmContextBean = Gson().fromJson(param, HMContextBean::class.java)
                val customer = hmContextBean.outer_context?.customer
                val employee = hmContextBean.outer_context?.employee

                var valid = true
                var message = ""

                try {
                    // Rounds to the nearest whole number: "45.6" gives 46, which falls in the
                    // second branch, so the result stays valid but carries a warning message.
                    val remainTime = (remainDuration?:"0").toDouble().roundToLong()

                    // Thresholds are checked from lowest up: 0 or less blocks use, under 60 and
                    // under 600 warn, and anything else passes silently.
                    if (remainTime <= 0){
                        message = "套餐已用完，升级套餐后可继续使用"
                        valid = false
                    }else if (remainTime <60){
                        valid = true
                        message = "套餐不足1h，请及时升级套餐以免影响使用"
                    }else if (remainTime <10*60){
                        valid = true
                        message = "套餐余量较少，请及时升级套餐以免影响使用"
                    }else{
                        valid = true
                        message = ""
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                // applyStatus 1, 2 or 3 overrides the quota result and always blocks with the same
                // message, even when quota is ample.
                if (applyStatus == 1||applyStatus == 2) {
                    message = "当前客户已完成面诊!"
                    valid = false
                }else if (applyStatus == 3){
                    message = "当前客户已完成面诊!"
                    valid = false
                }
                // 700000L is passed through as given; triageId is the screen's value, not one read
                // from the page's context.
                val bean = OuterConsultBean(valid, 700000L, message, triageId)
                callback?.callback(0, bean, "success")
            }
        })

        // Called with a recording time; if the backend reports status 0, that time is charged
        // without saving any detail.
        noteAIManager?.registerMethod(object : SyncRecordTimeMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                LogX.d("SyncRecordTimeMethod $param")
                val bean = Gson().fromJson(param, RecordTime::class.java)

                val customer = bean.outer_context?.customer
                val employee = bean.outer_context?.employee
                // The consult id from the page wins; the screen's triageId is only the fallback.
                val outConsultId = bean.outer_context?.customer?.outerConsultId?:triageId

                // recordTime is in milliseconds and is truncated to whole seconds: 90500 becomes
                // 90.
                val record = (((bean.recordTime ?: 0L) / 1000.0)).toLong()
                queryFaceStatus(outConsultId) {
                    if (it == 0) {
                        chargeFace(record, false, null, outConsultId)
                    }
                }

                // The page is told success regardless of what the status query or the charge later
                // returns.
                callback?.callback(0, null, "success")
            }
        })

        // Dispatches on the backend face status: 0 charges the recorded duration and then saves
        // the detail, 1 only saves the detail, 2 saves the employee review, and any other value
        // does nothing.
        noteAIManager?.registerMethod(object : SyncFaceAnswerDetailMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                LogX.d("SyncFaceAnswerDetailMethod $param")
                val bean = JsonUtils.fromJson(param, FaceAnswerDetailBean::class.java)

                val customerReview = bean?.faceAnswerData?.detail?.employeeReview
                val outConsultId = bean?.faceAnswerData?.record?.outerConsultId?:triageId

                queryFaceStatus(outConsultId) {
                    when (it) {
                        0 -> {
                            val record = bean.faceAnswerData?.record
                            val extra = record?.extattr
                            try {
                                if (extra != null) {
                                    val extraTtr =
                                        JsonUtils.fromJson(extra, ExtaTtr::class.java)
                                    // recordDuration in milliseconds is truncated to seconds, e.g.
                                    // 1999 gives 1; a missing or unparseable extattr yields 0, and
                                    // nothing is charged.
                                    val duration =
                                        if (extraTtr == null) 0 else (((extraTtr.recordDuration
                                            ?: 0L) / 1000.0)).toLong()

                                    if (duration > 0) {
                                        // Passing true with the bean makes ChargeCallback call
                                        // saveFaceDetail once the charge succeeds, so the detail
                                        // is stored only after a successful charge.
                                        chargeFace(duration, true, bean, outConsultId)
                                    }
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }

                        // 仅保存面诊信息
                        1 -> {
                            saveFaceDetail(bean, outConsultId)
                        }

                        2 -> {
                            // A review is saved only when the page sent a non-empty employeeReview
                            // string.
                            if (!TextUtils.isEmpty(customerReview)) {
                                saveEditFaceDetail(bean, outConsultId)
                            }
                        }
                    }
                }

                callback?.callback(0, null, "success")
            }
        })

        noteAIManager?.registerMethod(object : GoToCurrentCustomerMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                val bean = Gson().fromJson(param, HMContextBean::class.java)
                val outerCustomerId = bean?.outer_context?.customer?.outerCustomerId
                val nickname = bean?.outer_context?.customer?.nickname
                val outerOrgId = bean?.outer_context?.customer?.outerOrgId
                val outerConsultId = bean?.outer_context?.customer?.outerConsultId

                // The third argument is always an empty string here.
                HMSDK.setOutCustomerInfo(
                        outerCustomerId,
                        nickname,
                        "",
                        outerOrgId,
                        outerConsultId)

                // The manager is released and this screen finished before a fresh instance starts.
                // The new intent carries this screen's extras over, so that instance keeps the same
                // triageId, applyStatus and remainDuration.
                noteAIManager?.release()
                finish()
                val intent = Intent(context, LightHomingBrowserActivity::class.java)
                    .putExtras(this@LightHomingBrowserActivity.intent)
                context?.startActivity(intent)
            }
        })

        // Lets the page close this screen; onDestroy then releases the manager and the web view.
        noteAIManager?.registerMethod(object : DestroyMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                finish()
            }
        })

        noteAIManager?.registerMethod(object : SyncFaceAnswerCreateMethod() {
            override fun invokeMethod(context: Context?, param: String?, callback: JsCallback?) {
                Gson().fromJson(param, FaceAnswerCreateBean::class.java).id
                // The start request uses the screen's triageId, not anything read from the page's
                // payload.
                startFaceSessionRequest(triageId)
                callback?.callback(0, null, "success")
            }
        })

    }

    /**
     * 保存面诊信息
     */
    fun saveFaceDetail(faceAnswerDetailBean: FaceAnswerDetailBean, triageId: String?) {
        // The request body is {"triageId": ..., "faceInfo": ...}; null values are replaced by
        // empty strings so the map stays non-null.
        val map = HashMap<String, Any>()
        map["triageId"] = triageId ?: ""
        map["faceInfo"] = faceAnswerDetailBean.faceAnswerData ?: ""
        val json = Gson().toJson(map)
        val urlFace = faceBean
        HttpRequest.postJson<String>("${urlFace?.lightBaseUrl}/employee-service/v1/aiFace/saveData")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .setStringContent(json)
                .execute(object : JsonCallback() {

                    override fun onError(response: AsyncResult<String>) {
                        super.onError(response)
                    }

                    // Success shows a toast and tells Flutter to refresh; a 403 code returns to
                    // login.
                    override fun onSuccess(response: AsyncResult<String>) {
                        val baseRes = JsonUtils.fromJson(response.value, LightBaseRes::class.java)
                        if (baseRes?.code == 0) {
                            ToastUtils.showToast("面诊信息保存成功")
                            FlutterBridge.notifyLightSceneUpdate(this@LightHomingBrowserActivity)
                        } else {
                            ToastUtils.showToast(baseRes?.msg)
                            if (baseRes != null && baseRes.code == 403) {
                                FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                            }
                        }
                    }
                })
    }

    /**
     * 保存面诊复盘数据
     */
    fun saveEditFaceDetail(faceAnswerDetailBean: FaceAnswerDetailBean, triageId: String?) {
        val map = HashMap<String, Any>()
        val detail = faceAnswerDetailBean.faceAnswerData?.detail
        // customerTag arrives as a JSON array of objects, each with a tag_code list; the lists are
        // flattened, so [{"tag_code":["a","b"]},{"tag_code":["c"]}] gives ["a","b","c"].
        val tagList = arrayListOf<String>()
        try {
            val type = object : TypeToken<List<RecordTagBean>>(){}.type
            val list:List<RecordTagBean> = Gson().fromJson(detail?.customerTag, type)
            list.forEach {
                it.tag_code?.let { it1 -> tagList.addAll(it1) }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

        // employeeReview is itself a JSON string; if it cannot be parsed, tradeStatus and content
        // go out as empty strings.
        val review = JsonUtils.fromJson(detail?.employeeReview, LightEmployeeReview::class.java)
        val tag = tagList

        map["triageId"] = triageId ?: ""
        map["tradeStatus"] = review?.tradeStatus ?: ""
        map["content"] = review?.content ?:""
        map["customerTag"] = tag

        val json = Gson().toJson(map)
        val urlFace = faceBean
        HttpRequest.postJson<String>("${urlFace?.lightBaseUrl}/employee-service/v1/aiFace/saveReplayData")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .setStringContent(json)
                .execute(object : JsonCallback() {

                    override fun onError(response: AsyncResult<String>) {
                        super.onError(response)
                    }

                    // Unlike saveFaceDetail, success here refreshes Flutter without a toast.
                    override fun onSuccess(response: AsyncResult<String>) {
                        val baseRes = JsonUtils.fromJson(response.value, LightBaseRes::class.java)
                        if (baseRes?.code == 0) {
                            FlutterBridge.notifyLightSceneUpdate(this@LightHomingBrowserActivity)
                        } else {
                            ToastUtils.showToast(baseRes?.msg)
                            if (baseRes != null && baseRes.code == 403) {
                                FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                            }
                        }
                    }
                })
    }

    /**
     * 查询面诊状态
     */
    private fun queryFaceStatus(triageId: String?, callback: ProgressListener?) {
        val urlFace = faceBean
        // The id is sent both in the path and as a form parameter; a null id puts the text "null"
        // into the path.
        HttpRequest.post<String>("${urlFace?.lightBaseUrl}/employee-service/v1/aiFace/status/$triageId")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .addParam("triageId", triageId)
                .execute(FaceStatusCallback(callback))
    }

    /**
     * Passes the numeric data of a successful response to the listener; other data types are
     * ignored, and errors never reach the listener.
     */
    class FaceStatusCallback(private val listener: ProgressListener?) : JsonCallback() {

        override fun onError(response: AsyncResult<String>) {
            super.onError(response)
        }

        override fun onSuccess(response: AsyncResult<String>) {
            val baseRes = JsonUtils.fromJson(response.value,
                LightBaseRes::class.java)
            if (baseRes?.code == 0) {
                baseRes.data?.let {
                    // Data may come back as a Double when the parser has no fixed type, so 2.0 is
                    // truncated to 2 before the dispatch in the JS handlers.
                    if (baseRes.data is Double) {
                        listener?.onProgress((baseRes.data as? Double ?: 0.0).toInt())
                    } else if (baseRes.data is Int) {
                        listener?.onProgress((baseRes.data as? Int ?: 0))
                    }
                }
            } else {
                ToastUtils.showToast(baseRes?.msg)
                if (baseRes?.code == 403) {
                    FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                }
            }
        }
    }

    /**
     * 扣费，成功后按需保存面诊信息
     */
    fun chargeFace(times: Long, isWithDetail: Boolean, detail: FaceAnswerDetailBean?, triageId: String?) {
        // times is a count of seconds, as computed by both callers; the body is {"triageId": ...,
        // "times": ...}.
        val map = HashMap<String, Any>()

        map["triageId"] = triageId ?: ""
        map["times"] = times
        val json = Gson().toJson(map)
        val urlFace = faceBean
        HttpRequest.postJson<String>("${urlFace?.lightBaseUrl}/employee-service/v1/aiFace/charge")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .setStringContent(json)
                .execute(ChargeCallback(isWithDetail, detail, this, triageId))
    }

    /**
     * After a successful charge, Flutter is notified exactly once: through saveFaceDetail when a
     * detail is to be saved, or directly otherwise.
     */
    class ChargeCallback(private val withDetail: Boolean, private val detail: FaceAnswerDetailBean?, private val activity: LightHomingBrowserActivity,
                         private val triageId: String?) : JsonCallback() {
        override fun onError(response: AsyncResult<String>) {
            super.onError(response)
        }

        override fun onSuccess(response: AsyncResult<String>) {
            val baseRes = JsonUtils.fromJson(response.value, LightBaseRes::class.java)
            if (baseRes?.code == 0) {
                if (withDetail && detail != null) {
                    // saveFaceDetail does its own refresh on success, so none is sent here.
                    activity.saveFaceDetail(detail, triageId)
                } else {
                    FlutterBridge.notifyLightSceneUpdate(activity)
                }
            } else {
                ToastUtils.showToast(baseRes?.msg)
                if (baseRes != null && baseRes.code == 403) {
                    FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                }
            }
        }
    }

    /**
     * 开启面诊
     */
    private fun startFaceSessionRequest(triageId: String?) {
        val urlFace = faceBean
        // A JSON POST with no body; the id travels only in the path.
        HttpRequest.postJson<String>("${urlFace?.lightBaseUrl}/employee-service/v1/aiFace/start/$triageId")
                .header("Authorization", "Bearer ${SpUtils.getString(
                    AndroidFlutterActivity.currentActivity, "lightToken")}")
                .header("Tenant_id", urlFace?.tenantId)
                .header("App-Version", "2")
                .execute(object : JsonCallback() {

                    override fun onError(response: AsyncResult<String>) {
                        super.onError(response)
                    }

                    override fun onSuccess(response: AsyncResult<String>) {
                        val baseRes = JsonUtils.fromJson(response.value,
                            LightBaseRes::class.java)
                        if (baseRes?.code == 0) {
                            FlutterBridge.notifyLightSceneUpdate(this@LightHomingBrowserActivity)
                        } else {
                            ToastUtils.showToast(baseRes?.msg)
                            if (baseRes != null && baseRes.code == 403) {
                                FlutterMessageRouter.backToLogin(AndroidFlutterActivity.currentActivity)
                            }
                        }
                    }
                })
    }


    /**
     * Builds a single group of manual tags from the parent list: each parent becomes a TagBean
     * with its filtered children. Empty input gives an empty list rather than an empty group.
     */
    fun buildTagGroups(tagListData: List<LightCustomerTagRes>): List<TagGroupBean> {
        val tagGroups = arrayListOf<TagGroupBean>()

        if (tagListData.isNotEmpty()) {
            val groupBeans = arrayListOf<TagBean>()
            tagListData.forEach {
                val tagValues = arrayListOf<TagValueBean>()
                it.child?.forEach { tag ->
                    if (tag.disabled != true && (tag.state == null || tag.state != 0)) {
                        tagValues.add(TagValueBean(tag.id, tag.name))
                    }
                }
                // A parent is added even when all its children were filtered out, leaving it with
                // an empty value list.
                groupBeans.add(TagBean(it.id, it.name, "2", tagValues))
            }

            // All parents share one group with fixed id and name.
            tagGroups.add(TagGroupBean("10000", "人工标签", groupBeans))
        }
        return tagGroups
    }

    companion object {
        /**
         * Only phone-state access is requested; the rationale and grant callbacks do nothing with
         * the result.
         */
        val PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * 请求读取手机信息权限
     */
    private fun requestPhonePermission() {
        // Requested on every onCreate, before the page loads; a denial shows a toast but does not
        // stop the screen.
        PermissionUtils3.requestPermissions(
            this,
            PERMISSIONS,
            PermissionCallback()
        )

    }
}
