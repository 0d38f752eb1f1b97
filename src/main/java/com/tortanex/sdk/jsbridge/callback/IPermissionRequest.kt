/*
 * Asks for a set of permissions and reports the outcome to the callback.
 */
package com.tortanex.sdk.jsbridge.callback

interface IPermissionRequest {

    fun request(permissions: Array<String>, callback: IPermissionCallback)
}
