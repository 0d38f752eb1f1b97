/*
 * Receives the outcome of a permission request: granted or denied.
 */
package com.tortanex.sdk.jsbridge.callback

interface IPermissionCallback {

    fun onGrant()

    fun onDeny()
}
