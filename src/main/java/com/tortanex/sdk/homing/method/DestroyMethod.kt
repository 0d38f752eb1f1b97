/*
 * Fixes the bridge name to destroy and leaves the handling to subclasses.
 */
package com.tortanex.sdk.homing.method

import com.tortanex.sdk.jsbridge.callback.IMethod

abstract class DestroyMethod : IMethod {

    override val methodName: String get() = "destroy"

}
