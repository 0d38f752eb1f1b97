/*
 * Abstract bridge handler named syncFaceAnswerRecordDetailData; subclasses implement invokeMethod.
 */
package com.tortanex.sdk.homing.method

import com.tortanex.sdk.jsbridge.callback.IMethod

abstract class SyncFaceAnswerDetailMethod: IMethod {
    override val methodName: String
        get() = "syncFaceAnswerRecordDetailData"
}
