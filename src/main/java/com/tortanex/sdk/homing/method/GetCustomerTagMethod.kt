/*
 * Fixes the bridge name to getCustomerTag and leaves the handling to subclasses.
 */
package com.tortanex.sdk.homing.method

import com.tortanex.sdk.jsbridge.callback.IMethod

abstract class GetCustomerTagMethod : IMethod {

    override val methodName: String get() = "getCustomerTag"

}
