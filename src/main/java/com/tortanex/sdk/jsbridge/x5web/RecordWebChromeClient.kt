/*
 * Handles page requests for device resources and passes console messages on to the base client.
 * onPermissionRequest supports only audio capture. When the page's request lists audio capture, it
 * asks the supplied IPermissionRequest for RECORD_AUDIO and grants or denies the page from that
 * callback. A request without audio capture is denied at once.
 */
package com.tortanex.sdk.jsbridge.x5web

import android.Manifest
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.tortanex.sdk.jsbridge.callback.IPermissionCallback
import com.tortanex.sdk.jsbridge.callback.IPermissionRequest

class RecordWebChromeClient(permissionRequest: IPermissionRequest) : WebChromeClient() {
    private val permissionRequest = permissionRequest
    override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
        msg.messageLevel()?.let {
            when(it){
                ConsoleMessage.MessageLevel.ERROR->{
                    """
                ${msg.sourceId()}:${msg.lineNumber()}
                ${msg.message()}
                """.trimIndent()
                }
                else -> msg.message()
            }
        }?:msg.message()
        // Returns the base result, so the default console handling stays in effect.
        return super.onConsoleMessage(msg)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        var permission = ""
        // Scans every requested resource. A request for video and audio still maps to
        // RECORD_AUDIO, while video alone leaves the permission empty.
        for(m in resources){
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE == m){
                permission = Manifest.permission.RECORD_AUDIO
            }
        }
        if (permission.isEmpty()){
            request.deny()
            return
        }
        this.permissionRequest.request(arrayOf(permission),object: IPermissionCallback{
            override fun onDeny() {
                request.deny()
            }

            override fun onGrant() {
                // Grants audio capture only, even if the page also asked for other resources.
                request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
            }

        })
    }
}
