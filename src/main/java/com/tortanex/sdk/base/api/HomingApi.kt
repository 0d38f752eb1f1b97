/*
 * Wraps the homing backend's HTTP endpoints as typed observables for login, global configuration,
 * flash items of a face-answer record, record analysis and realtime-advice tasks. Each method
 * builds its request through HttpRequests with query params or a Gson-made JSON body, adds an
 * interceptor, and casts the resulting observable to a response type captured by a TypeToken.
 * Ticket login uses LoginInterceptor, login-or-register sends a bearer header and no interceptor,
 * and every other call uses CommonInterceptor. Flash items are created, batch-updated by
 * recordRelationId, removed and listed; realtime-advice tasks are created, stopped, deleted and
 * asked for generated content.
 */
package com.tortanex.sdk.base.api

import com.tortanex.sdk.base.bean.CreateFlashItemBean
import com.tortanex.sdk.base.bean.DictionaryListBean
import com.tortanex.sdk.base.bean.FaceAnswerDetailBean
import com.tortanex.sdk.base.bean.FlashItemUpdateBean
import com.tortanex.sdk.base.bean.FlashRelationBean
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.LoginInfoBean
import com.tortanex.sdk.base.bean.RealtimeCreateBean
import com.tortanex.sdk.base.bean.RealtimeGenerateContent
import com.tortanex.sdk.base.bean.RealtimeUpBean
import com.tortanex.sdk.base.bean.RecordAnalysisUpBean
import com.tortanex.sdk.base.bean.RecordInfoBean
import com.tortanex.sdk.base.bean.RecordItemUpdateBean
import com.tortanex.sdk.base.bean.UpdateResultBean
import com.tortanex.sdk.base.http.interceptor.CommonInterceptor
import com.tortanex.sdk.base.http.interceptor.LoginInterceptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.HttpRequests
import unnamed.ResponseObservable

/**
 * Holds no fields; each method creates its own Gson and request builder, so nothing carries over
 * from one call to the next.
 */
object HomingApi {
    /**
     * The ticket goes as a request param, and the response is decoded as Any?, so callers get an
     * untyped payload.
     */
    fun getTicketObservable(ticket: String): ResponseObservable<Any?> {
        // The anonymous TypeToken subclass keeps the generic argument at runtime; every method
        // uses this pattern to name its response type.
        val type = object : TypeToken<Any?>() {}.type
        return HttpRequests.post("/v1/homing/auth/employee/login/ticket").addParam("ticket", ticket)
            .addInterceptor(LoginInterceptor())
            .asObservable(type) as ResponseObservable<Any?>
    }
    /**
     * Unlike getCreateFlashItemObservable, this serializes only seven chosen fields of the item
     * into relationContent, and it sends cosPath instead of templateId.
     */
    fun getStartRecordCreateFlashItemObservable(flashItem: HMFlashItem?): ResponseObservable<RealtimeCreateBean?> {
        val gson = Gson()
        val realtimeCreateBean = CreateFlashItemBean(
            faceAnswerRecordId = flashItem?.faceAnswerRecordId,
            recordId = flashItem?.recordId,
            flashId = flashItem?.flashId,
            deviceId = flashItem?.deviceId,
            taskId = flashItem?.taskId,
            cosPath = flashItem?.cosPath,
            autoAnalysis = flashItem?.autoAnalysis
        )
        // The let only checks that flashItem is non-null; it serializes realtimeCreateBean built
        // above, not it. With a null flashItem, orEmpty turns the null into an empty string.
        val createFlashItemJson = flashItem?.let { gson.toJson(realtimeCreateBean) }.orEmpty()
        // The item JSON travels as a string inside relationContent, so the body is JSON that holds
        // nested JSON text; format is fixed to pcm here, in getCreateFlashItemObservable and in
        // getRealtimeTaskCreateObservable.
        val realtimeUpBean = RealtimeUpBean(
            recordId = flashItem?.recordId,
            format = "pcm",
            relationContent = createFlashItemJson,
            cosPath = flashItem?.cosPath
        )
        // A plain Gson() leaves out null fields, so ids that are null, as when flashItem is null,
        // are dropped from the body rather than sent as null.
        val json = gson.toJson(realtimeUpBean)
        val type = object : TypeToken<RealtimeCreateBean?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/create-flash")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<RealtimeCreateBean?>
    }
    /**
     * Posts to the same create-flash path as the method above, but relationContent holds the whole
     * HMFlashItem as Gson serializes it, and templateId is sent.
     */
    fun getCreateFlashItemObservable(
        templateId: String,
        flashItem: HMFlashItem?
    ): ResponseObservable<RealtimeCreateBean?> {
        val gson = Gson()
        val createFlashItemJson = flashItem?.let { gson.toJson(it) }.orEmpty()
        val realtimeUpBean = RealtimeUpBean(
            recordId = flashItem?.recordId,
            format = "pcm",
            relationContent = createFlashItemJson,
            templateId = templateId
        )
        val json = gson.toJson(realtimeUpBean)
        val type = object : TypeToken<RealtimeCreateBean?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/create-flash")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<RealtimeCreateBean?>
    }

    /**
     * Builds one FlashItemUpdateBean per list entry, null entries included; a null entry yields a
     * null recordRelationId and empty recordContent. A null list yields an empty flashList.
     */
    fun getUpdateFlashItemObservable(
        flashItemList: List<HMFlashItem?>?,
    ): ResponseObservable<Any?> {
        val updateBeans = ArrayList<FlashItemUpdateBean>()
        val gson = Gson()
        flashItemList?.forEach { flashItem ->
            val createFlashItemJson = flashItem?.let { gson.toJson(it) }.orEmpty()
            val updateBean = FlashItemUpdateBean(
                recordRelationId = flashItem?.recordRelationId,
                recordContent = createFlashItemJson
            )
            updateBeans.add(updateBean)
        }
        // recordId comes from the first element only: for [A(recordId r1), B(recordId r2)] the
        // body carries r1. If the list is null or empty, or its first entry is null, recordId is
        // null and omitted from the JSON.
        val updateFlashItemBean = RecordItemUpdateBean(
            recordId = flashItemList?.getOrNull(0)?.recordId,
            flashList = updateBeans,
        )
        val json = gson.toJson(updateFlashItemBean)
        val type = object : TypeToken<Boolean?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/update-flash")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<Any?>
    }

    /**
     * Both ids go as request params, not in a JSON body; orEmpty turns null into an empty string,
     * so both params are added on every call.
     */
    fun getRemoveFlashItemObservable(relationId: String?, taskId: String?): ResponseObservable<Any?> {
        val type = object : TypeToken<Any?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/remove-flash")
            .addInterceptor(CommonInterceptor())
            .addParam("recordRelationId", relationId.orEmpty())
            .addParam("taskId", taskId.orEmpty())
            .asObservable(type) as ResponseObservable<Any?>
    }

    /**
     * accessToken is placed in a Bearer Authorization header and the caller's JSON is sent
     * unchanged. This is the only method that adds no interceptor.
     */
    fun getLoginOrRegisterObservable(
        accessToken: String,
        json: String
    ): ResponseObservable<LoginInfoBean?> {
        val type = object : TypeToken<LoginInfoBean?>() {}.type

        return HttpRequests.post("/v1/homing/open/api/user/employee/login-or-register")
            .addHeader("Authorization", "Bearer $accessToken")
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<LoginInfoBean?>
    }

    /**
     * By default only the FRONT_AIRECORD_MESSAGE_LENGTH dictionary entry is requested; callers may
     * pass another value for the same param.
     */
    fun getGlobalConfigObservable(dictionaryCodes: String = "FRONT_AIRECORD_MESSAGE_LENGTH"): ResponseObservable<DictionaryListBean?> {
        val type = object : TypeToken<DictionaryListBean?>() {}.type
        return HttpRequests.get("/v1/homing/config/app/dictionary/list-by-code").addInterceptor(CommonInterceptor())
            .addParam("dictionaryCodes", dictionaryCodes)
            .toObservable(type) as ResponseObservable<DictionaryListBean?>
    }

    /**
     * A null recordId is sent as an empty string.
     */
    fun getFlashListObservable(recordId: String?): ResponseObservable<List<FlashRelationBean>?> {
        val type = object : TypeToken<List<FlashRelationBean?>?>() {}.type
        return HttpRequests.get("/v1/homing/ai/face-answer/flash-list").addInterceptor(CommonInterceptor())
            .addParam("recordId", recordId.orEmpty())
            .toObservable(type) as ResponseObservable<List<FlashRelationBean>?>
    }

    /**
     * Unlike getFlashListObservable, recordId is passed to addParam as it is, without orEmpty.
     */
    fun getFaceAnswerDetail(recordId: String?): ResponseObservable<FaceAnswerDetailBean?> {
        val type = object : TypeToken<FaceAnswerDetailBean>() {}.type
        return HttpRequests.get("/v1/homing/ai/face-answer/detail").addInterceptor(CommonInterceptor())
            .addParam("recordId", recordId)
            .toObservable(type) as ResponseObservable<FaceAnswerDetailBean?>
    }

    /**
     * The one timeOut value, 30000L unless given, sets the connect, read and write timeouts. No
     * other method here sets timeouts.
     */
    fun getRecording(employeeId: String,timeOut: Long = 30000L): ResponseObservable<RecordInfoBean?> {
        val type = object : TypeToken<RecordInfoBean?>() {}.type
        return HttpRequests.get("/v1/homing/ai/face-answer/get-recording")
            .addInterceptor(CommonInterceptor())
            .setConnectTimeout(timeOut).setReadTimeout(timeOut).setWriteTimeout(timeOut)
            .addParam("employeeId", employeeId)
            .toObservable(type) as ResponseObservable<RecordInfoBean?>
    }

    /**
     * recordId is sent twice: inside the JSON body and as a request param.
     */
    fun getAnalysisObservable(recordId: String?): ResponseObservable<UpdateResultBean?> {
        val analysisUpBean = RecordAnalysisUpBean(
            recordId = recordId,
        )
        val json = Gson().toJson(analysisUpBean)
        val type = object : TypeToken<UpdateResultBean>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/analysis")
                .addInterceptor(CommonInterceptor())
                .setJsonBody(json)
                .addParam("recordId", recordId).asObservable(type) as ResponseObservable<UpdateResultBean?>
    }

    /**
     * The caller supplies the complete JSON body, and the reply is decoded into UpdateResultBean.
     */
    fun getUpdateObservable(json: String): ResponseObservable<UpdateResultBean?> {
        val type = object : TypeToken<UpdateResultBean?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/update")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<UpdateResultBean?>
    }

    /**
     * The body holds only recordId and the fixed pcm format. No taskId is sent, unlike in the stop
     * and delete calls.
     */
    fun getRealtimeTaskCreateObservable(recordId: String): ResponseObservable<RealtimeCreateBean?> {
        val realtimeUpBean = RealtimeUpBean(
            recordId = recordId,
            format = "pcm",
        )
        val json = Gson().toJson(realtimeUpBean)
        val type = object : TypeToken<RealtimeCreateBean?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/realtime-advice/task/create")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<RealtimeCreateBean?>
    }

    /**
     * Stop and delete build the same body from recordId and taskId; they differ only in path and
     * in declared response type.
     */
    fun getRealtimeTaskStopObservable(
        recordId: String?,
        taskId: String?
    ): ResponseObservable<Boolean?> {
        val realtimeStopBean = RealtimeUpBean(
            recordId = recordId,
            taskId = taskId,
        )
        val json = Gson().toJson(realtimeStopBean)
        val type = object : TypeToken<Boolean?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/realtime-advice/task/stop")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<Boolean?>
    }

    /**
     * Both parameters are non-null, so the body always carries both ids.
     */
    fun getRealtimeTaskDeleteObservable(
        recordId: String,
        taskId: String
    ): ResponseObservable<Any> {
        val realtimeStopBean = RealtimeUpBean(
            recordId = recordId,
            taskId = taskId,
        )
        val json = Gson().toJson(realtimeStopBean)
        val type = object : TypeToken<Any?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/realtime-advice/task/delete")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<Any>
    }

    /**
     * 生成实时话术
     * @see RealtimeGenerateContent
     */
    fun getRealtimeContentGenerateObservable(
        json: String,
    ): ResponseObservable<RealtimeGenerateContent?> {
        // The caller-built JSON is posted unchanged, and the reply is decoded into
        // RealtimeGenerateContent.
        val type = object : TypeToken<RealtimeGenerateContent?>() {}.type

        return HttpRequests.post("/v1/homing/ai/face-answer/realtime-advice/content/generate")
            .addInterceptor(CommonInterceptor())
            .setJsonBody(json)
            .asObservable(type) as ResponseObservable<RealtimeGenerateContent?>
    }

}
