/*
 * Enumerates SDK log events, each pairing an event identifier string with a human-readable Chinese
 * message. The constants cover initialization, recording control and its callbacks, upload and
 * binding, analysis submission, token failures and usage-type sessions.
 */
package com.tortanex.sdk.base.constant

/**
 * Both properties are var, so reassigning one on a constant changes it for every user of that
 * constant in the process.
 */
enum class LogConstantEvent(var event: String, var message: String) {
    EventSDKInit("EventSDKInit", "初始化SDK"),
    EventGetLaunchData("EventGetLaunchData", "H5获取初始化数据"),
    EventSetCustomerData("EventSetCustomerData", "设置顾客数据"),
    EventStartFlashRealTimeFailed("EventStartFlashRealTimeFailed", "开始实时闪记失败"),
    EventStartFlashFailed("EventStartFlashFailed", "开始闪记失败"),
    EventDeleteNotStartFlashSucceed("EventDeleteNotStartFlashSucceed", "删除未开始的闪记成功"),
    EventDeleteNotStartFlashFailed("EventDeleteNotStartFlashFailed", "删除未开始的闪记失败"),
    EventStartRecord("EventStartRecord", "点击开始录音"),
    /**
     * The event string here is EventPauseRecord, not the constant name, so matching by name() and
     * matching by event give different keys.
     */
    EventPausedRecord("EventPauseRecord", "暂停录音"),
    EventResumeRecord("EventResumeRecord", "恢复录音"),
    EventResumeStop("EventResumeStop", "结束录音"),
    EventOnStartRecord("EventOnStartRecord", "开始录音回调"),
    EventOnStopRecord("EventOnStopRecord", "停止录音回调"),
    EventOnResumeRecord("EventOnResumeRecord", "恢复录音回调"),
    EventOnPauseRecord("EventOnPauseRecord", "暂停录音回调"),
    EventStartRecordError("EventStartRecordError", "启动录音错误"),
    EventOnFileSavedError("EventOnFileSavedError", "文件保存错误"),
    EventGetCurrentFlashItem("EventGetCurrentFlashItem", "获取当前录音闪记"),
    /**
     * The event string EventGetCurrentHistoryRecord also differs from the constant name
     * EventGetHistoryRecord.
     */
    EventGetHistoryRecord("EventGetCurrentHistoryRecord", "获取面诊本地数据"),
    EventDeleteFlashItem("EventDeleteFlashItem", "删除闪记"),
    EventSubmitPreAnalysis("EventSubmitPreAnalysis", "面诊提交预分析"),
    EventInitUpload("EventInitUpload", "初始化上传"),
    EventUploadSucceed("EventUploadSucceed", "闪记上传成功"),
    EventUploadFailed("EventUploadFailed", "闪记上传失败"),
    EventFlashAlreadyUpload("EventFlashAlreadyUpload", "闪记已经上传成功"),
    EventOnBindSucceed("EventOnBindSucceed", "闪记绑定成功"),
    EventOnBindFailed("EventOnBindFailed", "闪记绑定失败"),
    EventAutoReUpload("EventAutoReUpload", "自动重新上传闪记"),
    EventManualReUpload("EventManualReUpload", "手动重新上传闪记"),
    EventOnAnalysisSucceed("EventOnAnalysisSucceed", "提交分析成功"),
    EventOnAnalysisFailed("EventOnAnalysisFailed", "提交分析失败"),
    EventCheckStopCurrentItem("EventCheckStopCurrentItem", "自动停止录音已提交分析面诊"),
    EventAccessTokenGetException("EventAccessTokenGetException", "AccessToken错误或过期"),
    EventTokenGetException("EventTokenGetException", "token获取失败"),

    /**
     * These three usage-type constants describe one attempt: the start, then either success or
     * failure.
     */
    EventStartFaceAnswerByUsageType("EventStartFaceAnswerByUsageType", "通过场景开启面诊"),
    EventStartFaceAnswerSucceedByUsageType(
        "EventStartFaceAnswerSucceedByUsageType",
        "通过场景开启面诊成功"
    ),
    EventStartFaceAnswerFailedByUsageType(
        "EventStartFaceAnswerFailedByUsageType",
        "通过场景开启面诊失败"
    )
}
