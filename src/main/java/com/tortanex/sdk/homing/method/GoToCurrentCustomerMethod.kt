/*
 * Abstract bridge handler named goToCurrentCustomerMethod; subclasses must implement invokeMethod.
 */
package com.tortanex.sdk.homing.method

import com.tortanex.sdk.jsbridge.callback.IMethod

abstract class GoToCurrentCustomerMethod: IMethod {
    override val methodName: String
        get() = "goToCurrentCustomerMethod"
}
