/*
 * Hosts a web page in an embedded web view and answers that page's native method calls through a
 * NoteAIManager. onCreate creates the manager, requests phone-state permission, registers one
 * handler per page method, and then loads the page. It copies the intent extras ctmcallinfoId,
 * applyStatus and remainDuration into fields that later handlers read. Most handlers forward to
 * backend requests built with HttpRequest3 and reply through the JsCallback, either at once or
 * from an ApiResultHandler subclass when the response arrives. Recording and face-answer sync
 * first call applyAi, and its status string chooses between deducting talk time, saving the full
 * AI detail, or editing the review and tags.
 */
package com.drarotec.hmapp.refactor2.activity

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
import kotlin.math.roundToLong
import com.drarotec.hmapp.App
import com.drarotec.hmapp.R
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes
import com.drarotec.hmapp.refactor2.bean.ai.AiApplyBean
import com.drarotec.hmapp.refactor2.bean.ai.ExtaTtr
import com.drarotec.hmapp.refactor2.bean.ai.FaceAnswerCreateBean
import com.drarotec.hmapp.refactor2.bean.ai.FaceAnswerDetailBean
import com.drarotec.hmapp.refactor2.bean.ai.RecordListBean
import com.drarotec.hmapp.refactor2.bean.ai.RecordQABean
import com.drarotec.hmapp.refactor2.bean.ai.RecordTagBean
import com.drarotec.hmapp.refactor2.bean.ai.RecordTime
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean
import com.drarotec.hmapp.refactor2.bean.response.AiFaceToken
import unnamed.ApiResultHandler
import unnamed.HttpRequest3
import unnamed.JsonUtils
import unnamed.PermissionUtils3
import unnamed.SpUtils
import unnamed.ToastUtils
import unnamed.DisplayUtils2
import unnamed.UserDbHelper

/**
 * 虎明SDK-H5
 */
class HomingBrowserActivity : AppCompatActivity() {

    /**
     * 需要申请的权限
     */
    companion object{
        /**
         * Only read-phone-state is requested, and it is passed straight to
         * PermissionUtils3.request.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE
        )
    }

    /**
     * The result only shows toasts on denial, and no handler or page load waits for it, so
     * onCreate continues whatever the user chooses.
     */
    private fun requestPhonePermission() {
        val permissionCallback: PermissionUtils3.PermissionCallback = PermissionCallback()

        PermissionUtils3.request(this, PERMISSIONS, permissionCallback)
    }

    /**
     * Serves the page's auth-info call: organizeId comes from the earId of the UserDbHelper
     * instance, and AuthInfoCallback answers the page with a parsed AccessToken on success or code
     * -1 with the exception message on error.
     */
    private fun fetchAuthInfo(jsCallback: JsCallback?) {
        val userDb = UserDbHelper.getInstance(App.appContext)
        HttpRequest3.create(App.appContext)
            .url("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/AiFaceToken").withHeaders()
            .param("organizeId", userDb.earId)
            .get(AuthInfoCallback(jsCallback, this))
    }

    /**
     * Created in onCreate after the layout exists, so every use goes through ?. and a null manager
     * would silently skip handler registration.
     */
    var noteAIManager: NoteAIManager? = null
    /**
     * Loaded once in onCreate; back presses then walk this page's history before closing the
     * activity.
     */
    private val pageUrl: String = "https://meiye.tortanex.cn/homing/mobile/flash-note/#/pages/sdkAuth/index"

    /**
     * Lazy so the lookup runs on first use; it must not be read before setContentView in onCreate,
     * because then no view with this id exists yet.
     */
    private val webViewDelegate: HomingWebView by lazy { findViewById(R.id.webView) }
    private val emptyViewDelegate: EmptyView by lazy { findViewById(R.id.emptyView) }

    /**
     * Filled from intent extras in onCreate; also the fallback id when the page's payload has no
     * outerConsultId.
     */
    var ctmCallInfoId: String? = null
    /**
     * Values "1", "2" and "3" block a new consultation in GetOuterConsultInfoMethod; a successful
     * edit sets it to "3".
     */
    var applyStatus: String? = null
    /**
     * Kept as text and parsed to a number each time the page asks for consult info.
     */
    var remainDuration: String? = null

    /**
     * A fun interface, so applyAi callers can pass a lambda; it receives the data string of the
     * Apply response.
     */
    fun interface ApplyListener {
        fun onResult(result: String)
    }

    var listener: ApplyListener? = null

    /**
     * super is not called, so the system never closes the activity on its own; it closes only
     * through finish once the web history is exhausted.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (getWebView().canGoBack()) {
            getWebView().goBack()
        } else {
            finish()
        }
    }

    /**
     * The manager needs the web view, so it is created after setContentView, and handlers are
     * registered before loadUrl so the page's first calls find them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homing_browser)
        DisplayUtils2.setStatusBarColor(this, R.color.withe)

        noteAIManager = NoteAIManager(this@HomingBrowserActivity, getWebView())
        requestPhonePermission()
        registerJsMethods()

        // Links the empty view and the web view both ways and wires its button to the "reload"
        // action.
        getEmptyView().bindView(getWebView())
        getWebView().setEmptyView(getEmptyView())
        getEmptyView().buttonClick(this, "reload")

        // 加载 Web 页面
        getWebView().loadUrl(pageUrl)

        // Read after loadUrl; the handlers that use these fields run only when the page later
        // calls in.
        ctmCallInfoId = intent.getStringExtra("ctmcallinfoId")
        applyStatus = intent.getStringExtra("applyStatus")
        remainDuration = intent.getStringExtra("remainDuration")
        "onCreate: ------------7----${ctmCallInfoId}-"
    }

    /**
     * Releases the manager before destroying the web view it was built on.
     */
    override fun onDestroy() {
        super.onDestroy()
        noteAIManager?.release()
        getWebView().destroy()
    }

    private fun getEmptyView(): EmptyView {
        return emptyViewDelegate
    }

    private fun getWebView(): HomingWebView {
        return webViewDelegate
    }

    /**
     * Each object overrides the invoke method of one SDK method class; the page reaches them by
     * the names those classes define.
     */
    private fun registerJsMethods() {
        // 注册各种 JS 方法处理器
        noteAIManager?.registerMethod(object : GetAuthInfoMethod() {
            override fun invokeMethod(context: Context?, params: String?, callback: JsCallback?) {
                fetchAuthInfo(callback)
            }
        })

        noteAIManager?.registerMethod(object : GetCustomerTagMethod() {
            // Asks for the tag tree with the exculdeSysTag flag (the name as the backend expects
            // it); TagListCallback replies later.
            override fun invokeMethod(context: Context?, params: String?, callback: JsCallback?) {
                HttpRequest3.create(context)
                    .url("/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree").withHeaders()
                    .param("exculdeSysTag", true)
                    .get(TagListCallback(callback, this@HomingBrowserActivity))
            }

        })

        noteAIManager?.registerMethod(object : GetOuterConsultInfoMethod() {
            // Replies whether a consultation may start. Example: remainDuration "45.6" rounds to
            // 46, which is under 60, so allowed stays true with a warning; null or "0" gives 0 and
            // sets allowed to false. A non-numeric value throws inside the try, leaving allowed
            // true and info empty.
            override fun getOuterConsultInfo(context: Context?, params: String?, callback: JsCallback?) {
                val hmContextBean = Gson().fromJson(params, HMContextBean::class.java)
                val customer = hmContextBean.outer_context?.customer
                val employee = hmContextBean.outer_context?.employee
                var info = ""
                var allowed = true
                try {
                    // roundToLong throws on NaN; that lands in the catch below like a parse
                    // failure.
                    val available = (remainDuration ?: "0").toDouble().roundToLong()
                    if (available <= 0L) {
                        info = "套餐已用完，升级套餐后可继续使用"
                        allowed = false
                    } else if (available < 60L) {
                        info = "套餐不足1h，请及时升级套餐以免影响使用"
                    } else if (available < 600L) {
                        info = "套餐余量较少，请及时升级套餐以免影响使用"
                    }
                } catch (e: Exception) { e.printStackTrace() }
                // Checked after the quota rules, so a finished status overrides both the message
                // and the allowed flag.
                if (applyStatus == "1" || applyStatus == "2" || applyStatus == "3") {
                    allowed = false
                    info = "当前客户已完成面诊!"
                }

                // The page always gets code 0 here; refusal is carried by the allowed flag and
                // info text.
                val outerConsultInfoBean = OuterConsultBean(allowed,700000,info,ctmCallInfoId)
                if (callback!=null) {
                    callback.callback(0,outerConsultInfoBean,"success")
                }
            }
        })

        noteAIManager?.registerMethod(object : SyncRecordTimeMethod(){
            // The page reports a recording length in milliseconds. Apply is posted first, and only
            // status "0" deducts time, with isFace false, so nothing is saved afterwards.
            override fun invokeMethod(context: Context?, params: String?, callback: JsCallback?) {
                LogX.d("SyncRecordTimeMethod $params")
                val recordTime: RecordTime = Gson().fromJson(params, RecordTime::class.java)
                val hmContextBean = recordTime.outer_context
                val customer = hmContextBean?.customer
                val employee = hmContextBean?.employee
                // The page's outerConsultId wins over the intent extra when present.
                val ctmcallinfoId = hmContextBean?.customer?.outerConsultId ?: ctmCallInfoId
                val talktime = recordTime.recordTime

                // Milliseconds to whole seconds, truncated: 90500 becomes 90.5 and then 90; a null
                // time gives 0.
                val isTalktime = (talktime ?: 0L) / 1000.0
                val audioTime   = isTalktime.toLong()

                applyAi(ctmcallinfoId) { result ->
                    when (result) {
                        "0" -> {
                            deductTalkTime(audioTime,false,null,ctmcallinfoId)
                        }
                    }
                }

                if (callback!=null) {
                    // Replies at once, before the Apply response arrives, so the page learns
                    // nothing of the deduction result.
                    callback.callback(0,null,"success")
                }
            }
        })

        noteAIManager?.registerMethod(object : SyncFaceAnswerDetailMethod(){
            // Apply status decides the action: "0" deducts the recording time and then saves the
            // detail from DeductionCallback, "1" saves directly, "2" edits only the review and
            // tags, and any other value does nothing.
            override fun invokeMethod(context: Context?, params: String?, callback: JsCallback?) {
                LogX.d("SyncFaceAnswerDetailMethod $params")
                val faceAnswerDetailBean  = JsonUtils.fromJson(params, FaceAnswerDetailBean::class.java)
                val hmcomment = faceAnswerDetailBean?.faceAnswerData?.detail?.employeeReview
                val ctmcallinfoId = faceAnswerDetailBean?.faceAnswerData?.record?.outerConsultId ?: ctmCallInfoId

                applyAi(ctmcallinfoId) { result ->
                    when (result) {
                        "0" -> {
                            // extattr is itself a JSON string, parsed into ExtaTtr to read
                            // recordDuration in milliseconds.
                            val recordExtattr = faceAnswerDetailBean.faceAnswerData?.record?.extattr
                            if (recordExtattr != null) {
                                try {
                                    val extaTtrBean = JsonUtils.fromJson(recordExtattr, ExtaTtr::class.java)
                                    val audioDuration = extaTtrBean?.recordDuration
                                    val isAudioDuration = (audioDuration ?: 0L) / 1000.0
                                    val time   = isAudioDuration.toLong()
                                    // A duration under 1000 ms truncates to 0 and skips the
                                    // deduction, and with it the save that follows a deduction.
                                    if (time > 0) {
                                        deductTalkTime(time,true,faceAnswerDetailBean,ctmcallinfoId)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        "1" -> {
                            saveAiDetail(faceAnswerDetailBean,ctmcallinfoId)
                        }

                        "2" -> {
                            // TextUtils.isEmpty is true for both null and "", so an empty employee
                            // review sends no edit.
                            if (!TextUtils.isEmpty(hmcomment)) {
                                editAiDetail(faceAnswerDetailBean,ctmcallinfoId)
                            }
                        }
                    }
                }
                if (callback!=null) {
                    callback.callback(0,null,"success")
                }
            }
        })


        // 切换当前客户后重新打开页面
        noteAIManager?.registerMethod(object : GoToCurrentCustomerMethod() {
            // Stores the new customer in HMSDK with an empty tel, releases the manager, closes
            // this screen and starts a fresh instance.
            override fun invokeMethod(
                context: Context?,
                params: String?,
                callback: JsCallback?
            ) {
                val hmContextBean = Gson().fromJson(params, HMContextBean::class.java)
                val outerCustomerId = hmContextBean?.outer_context?.customer?.outerCustomerId
                val nickname = hmContextBean?.outer_context?.customer?.nickname
                val tel = ""
                val outerOrgId = hmContextBean?.outer_context?.customer?.outerOrgId
                val outerConsultId = hmContextBean?.outer_context?.customer?.outerConsultId

                HMSDK.setOutCustomerInfo(outerCustomerId,nickname,tel,outerOrgId,outerConsultId)
                noteAIManager?.release()
                finish()
                // The new intent carries no extras, so the new instance starts with ctmCallInfoId,
                // applyStatus and remainDuration all null.
                val intent = Intent(context, HomingBrowserActivity::class.java)
                context?.startActivity(intent)
            }
        })

        noteAIManager?.registerMethod(object :  DestroyMethod() {
            override fun invokeMethod(
                context: Context?,
                params: String?,
                callback: JsCallback?
            ) {
                // Closes the screen without replying to the page.
                finish()
            }

        })


        // Posts Apply with the intent's ctmCallInfoId and no listener, so its result is dropped,
        // then replies success at once.
        noteAIManager?.registerMethod(object : SyncFaceAnswerCreateMethod() {
            override fun invokeMethod(
                context: Context?,
                params: String?,
                callback: JsCallback?
            ) {
                val jsonObject = Gson().fromJson(params, FaceAnswerCreateBean::class.java)
                jsonObject.id

                applyAi(ctmCallInfoId, null)

                if (callback!=null) {
                    callback.callback(0,null,"success")
                }
            }
        })


    }





    /**
     * Stores the raw response body, not the parsed token, under "accessToken" before answering the
     * page.
     */
    private class AuthInfoCallback (
        private val callback: JsCallback?,
        private val activity: HomingBrowserActivity) : ApiResultHandler(true) {
        override fun onError(e: Exception) {
            super.onError(e)
            if (callback != null) {
                callback.callback(-1, null, e.message)
            }
        }
        override fun onFinish(result: String) {
            super.onFinish(result)
            "onSuccess: ------7----${result}-"
            SpUtils.putString(App.appContext, "accessToken", result)
            // A response that fails to parse throws here, before the page gets any reply.
            val token = activity.parseAccessTokenResponse(result)
            if (callback != null) {
                callback.callback(0, token, "success")
            }
        }
    }

    /**
     * Replies only when the tag list is non-empty; empty data and request errors leave the page
     * without a callback.
     */
    private class TagListCallback(
        private val callback: JsCallback?,
        private val activity: HomingBrowserActivity
    ) : ApiResultHandler() {
        override fun onError(e: Exception) {
            super.onError(e)
        }
        override fun onFinish(result: String) {
            super.onFinish(result)
            val hmcNewBaseRes = Gson().fromJson<HmcNewBaseRes<MutableList<HmcBaseLevelBean>>>(result, TagListTypeToken().type)
            val tagListData = hmcNewBaseRes.data
            val tagData = if (tagListData != null && tagListData.isNotEmpty()) {
                TagData(activity.buildTagGroups(tagListData))
            } else {
                return
            }
            callback?.callback(0, tagData, "success")
        }

        /**
         * A named TypeToken subclass keeps the generic response type available at run time for
         * Gson.
         */
        private class TagListTypeToken : TypeToken<HmcNewBaseRes<MutableList<HmcBaseLevelBean>>>()
    }

    /**
     * Makes one TagBean of type "2" per top-level row, using the row's children as values except
     * those marked tag_ai, and puts them all in one group "10000". Example: row A with children a1
     * and a2 (a2 marked AI) plus row B gives one group holding A with [a1] and B with [].
     */
    fun buildTagGroups(tagListData: List<HmcBaseLevelBean>): List<TagGroupBean> {
        val groups = mutableListOf<TagGroupBean>()
        // Empty input gives an empty list rather than a group with no tags.
        if (tagListData.isEmpty()) {
            return groups
        }
        val list = mutableListOf<TagBean>()
        tagListData.forEach { row ->
            val valueList = ArrayList<TagValueBean>()
            // A top-level row with null children gives a tag with no values. return@forEach skips
            // only the current child, like continue.
            row.children?.forEach {
                // 跳过 AI 标签
                val tagAi = it.other?.tag_ai == true
                if (tagAi) {
                    return@forEach
                }
                valueList.add(TagValueBean(it.value, it.label))
            }
            list.add(TagBean(row.value, row.label, "2", valueList))
        }
        groups.add(TagGroupBean("10000", "人工标签", list))
        return groups
    }


    /**
     * Posts the consult id, or "" when null, with the organize id from UserDbHelper; the status
     * reaches resultListener through ApplyCallback.
     */
    fun applyAi(
        ctmCallInfoId: String?,
        resultListener: ApplyListener? // 回调接口，用于接收 result
    ) {
        val bodyParams = HashMap<String, Any>()
        bodyParams["ctmcallinfoId"] = ctmCallInfoId ?: ""
        val userDb = UserDbHelper.getInstance(App.appContext)
        bodyParams["h_OrganizeId"] = userDb.earId

        // 将参数转换为 JSON 格式
        val jsonBody = com.google.gson.Gson().toJson(bodyParams)

        HttpRequest3.create(App.appContext)
            .url("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/Apply")
            .json()
            .post(ApplyCallback(resultListener), jsonBody)
    }

    /**
     * If the body does not parse, the method returns without calling the listener; a parsed body
     * with null data is reported as "0", which callers treat as the deduct path.
     */
    private class ApplyCallback(private val listener: ApplyListener?) : ApiResultHandler(true) {

        override fun onError(e: Exception) {
            super.onError(e)
        }
        override fun onFinish(result: String) {
            super.onFinish(result)
            "onSucess: ----7---${result}"
            val bean = JsonUtils.fromJson(result, AiApplyBean::class.java) ?: return
            "onSucess: ----71---${result}"
            listener?.onResult(bean.data ?: "0")
        }
    }

    /**
     * Only denial and never-ask show a toast; grant and cancel do nothing.
     */
    private class PermissionCallback : PermissionUtils3.PermissionCallback {
        override fun onGranted(granted: MutableList<String>) {
        }

        override fun deny() {
            ToastUtils.show(App.appContext.getString(R.string.deny_permission_notice))
        }

        override fun onCancel() {
        }

        override fun onNeverAsk() {
            ToastUtils.show(App.appContext.getString(R.string.camera_permission_notice))
        }
    }


    /**
     * time is in whole seconds, as both callers convert it. When isFace is true and the bean is
     * non-null, a successful deduction goes on to saveAiDetail, so the save always follows the
     * deduction.
     */
    fun deductTalkTime(
        time: Long,
        isFace: Boolean,
        answerDetailBean: FaceAnswerDetailBean?,
        ctmCallInfoId: String?
    ) {
        // 构建请求参数
        val bodyParams = HashMap<String, Any>()
        bodyParams["ctmcallinfoId"] = ctmCallInfoId ?: ""
        bodyParams["talkTime"] = time
        // 将参数转换为 JSON 格式
        val jsonBody = Gson().toJson(bodyParams)

        HttpRequest3.create(App.appContext)
            .url("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/Deduction")
            .withHeaders()
            .json()
            .post(DeductionCallback(isFace, answerDetailBean, this,ctmCallInfoId), jsonBody)
    }

    private class DeductionCallback(
        private val isFace: Boolean,
        private val answerDetailBean: FaceAnswerDetailBean?,
        private val activity: HomingBrowserActivity,
        private val ctmCallInfoId: String?,
    ) : ApiResultHandler(true) {
        override fun onError(e: Exception) {
            super.onError(e)
        }
        /**
         * Errors end the chain here, so a failed deduction never saves the detail.
         */
        override fun onFinish(result: String) {
            super.onFinish(result)
            if (isFace) {
                val bean = answerDetailBean
                if (bean != null) {
                    activity.saveAiDetail(bean,ctmCallInfoId)
                }
            }
        }
    }

    fun parseAccessTokenResponse(jsonString: String): AccessToken {
        val response = com.google.gson.Gson().fromJson<HmcNewBaseRes<AiFaceToken>>(jsonString, AiFaceTokenTypeToken().type)
        val data = response.data
        val expiresInSeconds: Long = data.expiresIn.toDouble().roundToLong()
        return AccessToken(
            data.accessToken,
            data.tokenType,
            expiresInSeconds
        )
    }

    private class AiFaceTokenTypeToken : TypeToken<HmcNewBaseRes<AiFaceToken>>()

    /**
     * recordContent, conversation and qa are JSON strings inside detail, zipped by index into one
     * map per record. Example: three records and two conversations give a third map with no
     * "dialogue" key. Gson returns null for a null string, so a missing field throws on its first
     * use; the catch keeps whatever maps and tags were added before that point.
     */
    fun saveAiDetail(
        faceAnswerDetailBean: FaceAnswerDetailBean,
        ctmCallInfoId: String?
    ) {
        val detail = faceAnswerDetailBean.faceAnswerData?.detail
        val fixedList = ArrayList<Map<String, Any>>()
        val finalTagList = ArrayList<String>()
        val gson = com.google.gson.Gson()

        try {
            val recordListType = object : TypeToken<List<RecordListBean>>() {}.type
            val recordList = gson.fromJson<List<RecordListBean>>(detail?.recordContent, recordListType)

            val conversationType = object : TypeToken<List<String>>() {}.type
            val conversationList = gson.fromJson<List<String>>(detail?.conversation, conversationType)

            val qaType = object : TypeToken<List<List<RecordQABean>>>() {}.type
            val nestedQaList = gson.fromJson<List<List<RecordQABean>>>(detail?.qa, qaType)

            recordList.forEachIndexed { index, recordItemBean ->
                val newItem = HashMap<String, Any>()
                newItem["title"] = recordItemBean.title ?: ""
                newItem["createdTime"] = recordItemBean.createdTime ?: 0L
                newItem["calculateDuration"] = recordItemBean.calculateDuration ?: 0L
                newItem["recordingFileUrl"] = recordItemBean.audio?.url ?: ""

                if (index < conversationList.size) {
                    newItem["dialogue"] = conversationList[index]
                }

                if (index < nestedQaList.size) {
                    // Each record's QA list is sent as a JSON string, not as a nested array.
                    newItem["qa"] = gson.toJson(nestedQaList[index])
                }
                fixedList.add(newItem)
            }

            val tagHistoryType = object : TypeToken<List<RecordTagBean>>() {}.type
            val tagHistoryList = gson.fromJson<List<RecordTagBean>>(detail?.customerTag, tagHistoryType)

            // Flattens every tag_code list from the tag history into one id list; beans without
            // codes add nothing.
            tagHistoryList.forEach { tagBean ->
                tagBean.tag_code?.let { tagCodes ->
                    finalTagList.addAll(tagCodes)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * The request is sent even if parsing failed, with "" defaults for missing text fields.
         */
        val requestPayload = HashMap<String, Any?>()

        requestPayload["ctmcallinfoId"] = ctmCallInfoId ?: ""
        requestPayload["summary"] = detail?.summary ?: ""
        requestPayload["customerAnalysis"] = detail?.customerAnalysis ?: ""
        requestPayload["employeeAnalysis"] = detail?.employeeAnalysis ?: ""
        requestPayload["todo"] = detail?.todo ?: ""

        requestPayload["recordList"] = fixedList
        requestPayload["review"] = detail?.review ?: ""
        requestPayload["employeeReview"] = detail?.employeeReview ?: ""

        requestPayload["tagIds"] = finalTagList

        // 最终发送
        val json = Gson().toJson(requestPayload)
        "saveAiDetail: -----9-----${json}"

        HttpRequest3.create(App.appContext)
            .url("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/Confirm")
            .withHeaders()
            .json()
            .post(SaveDetailCallback(),json)
    }

    /**
     * Shows a success toast only; errors go to the base handler.
     */
    private class SaveDetailCallback : ApiResultHandler(true) {
        override fun onError(e: Exception) {
            super.onError(e)
        }
        override fun onFinish(result: String) {
            super.onFinish(result)
            ToastUtils.show("面诊信息保存成功")
        }
    }
    /**
     * Sends only the employee review and the flattened tag ids, parsed the same way as in
     * saveAiDetail.
     */
    fun editAiDetail(
        faceAnswerDetailBean: FaceAnswerDetailBean,
        ctmCallInfoId: String?
    ) {
        val detail = faceAnswerDetailBean.faceAnswerData?.detail
        val finalTagList = ArrayList<String>()
        val gson = com.google.gson.Gson()

        try {
            val tagHistoryType = object : TypeToken<List<RecordTagBean>>() {}.type
            val tagHistoryList = gson.fromJson<List<RecordTagBean>>(detail?.customerTag, tagHistoryType)

            tagHistoryList.forEach { tagBean ->
                tagBean.tag_code?.let { tagCodes ->
                    finalTagList.addAll(tagCodes)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val bodyParams = HashMap<String, Any?>()
        bodyParams["ctmcallinfoId"] = ctmCallInfoId ?: ""
        bodyParams["employeeReview"] = detail?.employeeReview ?: ""
        bodyParams["tagIds"] = finalTagList

        val jsonBody = Gson().toJson(bodyParams)
        "saveEditAiDetail: -----9-----${jsonBody}"

        HttpRequest3.create(App.appContext)
            .url("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/Edit")
            .withHeaders()
            .json()
            .post(object : ApiResultHandler(true) {
                override fun onFinish(result: String) {
                    super.onFinish(result)
                    // With status "3", later consult-info calls from the page report that the
                    // customer is finished.
                    applyStatus = "3"
                }
                override fun onError(e: Exception) {
                    super.onError(e)
                }
            }, jsonBody)
    }
}
