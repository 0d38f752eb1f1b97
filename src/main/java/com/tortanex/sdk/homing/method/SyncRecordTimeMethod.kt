/*
 * Abstract bridge handler named syncFaceAnswerRecordTimeData; subclasses implement invokeMethod.
 */
package com.tortanex.sdk.homing.method

import com.tortanex.sdk.jsbridge.callback.IMethod

abstract class SyncRecordTimeMethod : IMethod {
    override val methodName: String
        get() = "syncFaceAnswerRecordTimeData"
}
