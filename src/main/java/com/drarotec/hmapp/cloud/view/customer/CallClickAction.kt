/*
 * Serves as a click handler taking a phone string: if the CALL_PHONE runtime permission is already
 * granted, it flags the call dialog as shown; otherwise it flags the permission dialog, through
 * two shared Compose states.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class CallClickAction(
    private val context: Context,
    private val callState: MutableState<Boolean>,
    private val permissionState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(phone: String) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            updateCallDialogShown(callState, true)
        } else {
            updatePermissionDialogShown(permissionState, true)
        }
    }
}
