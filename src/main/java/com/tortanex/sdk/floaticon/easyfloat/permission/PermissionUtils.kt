package com.tortanex.sdk.floaticon.easyfloat.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tortanex.sdk.floaticon.easyfloat.interfaces.OnPermissionResult

/**
 * The overlay (float window) permission: checkPermission tells whether it is granted,
 * requestPermission opens the system setting page and reports the answer when the user comes back.
 */
object PermissionUtils {

    internal const val REQUEST_CODE = 199
    private const val TAG = "FloatPermissionFragment"

    @JvmStatic
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true)
            return
        }
        val manager = (activity as? FragmentActivity)?.supportFragmentManager
        if (manager == null) {
            onPermissionResult.permissionResult(false)
            return
        }
        manager.beginTransaction().add(PermissionFragment(onPermissionResult), TAG).commitAllowingStateLoss()
    }
}

/** A view-less fragment that waits for the return from the overlay setting page. */
internal class PermissionFragment(private val result: OnPermissionResult? = null) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (result == null) {
            // Recreated by the system without its callback: nobody waits for the answer.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().packageName))
        startActivityForResult(intent, PermissionUtils.REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PermissionUtils.REQUEST_CODE) return
        result?.permissionResult(PermissionUtils.checkPermission(requireContext()))
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
