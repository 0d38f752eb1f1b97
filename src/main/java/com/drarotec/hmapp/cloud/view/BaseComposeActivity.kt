/*
 * Abstract base activity that locks the screen to portrait, sets empty Compose content and, when a
 * stored flag is set, overlays a watermark of the user's name and account. While it is started, it
 * shows a non-cancelable dialog for each DialogEventBus event, and that dialog's only button sends
 * the user to the login screen.
 */
package com.drarotec.hmapp.cloud.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.drarotec.hmapp.activity.login.LoginCloudActivity

import kotlinx.coroutines.launch

import unnamed.DialogEventBus
import unnamed.SpUtils
import unnamed.UserDbHelper
import unnamed.WatermarkBuilder

abstract class BaseComposeActivity : AppCompatActivity() {

    // 弹窗提示，点击确定后跳转登录页
    private fun showMessageDialog(message: String, extra: String) {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage(message)
            .setPositiveButton("确定") { _, _ ->
                val intent = Intent(this, LoginCloudActivity::class.java)
                // Clearing the task together with starting a new one removes the existing
                // activities, so Back cannot return to screens opened before the login screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            .setCancelable(false)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        super.onCreate(savedInstanceState)

        setContent { }

        if (SpUtils.getBoolean(this, "showWater")) {
            val waterMark = UserDbHelper.getInstance(this)
            // The watermark text is the employee name followed directly by the account, with no
            // separator between them.
            val content = waterMark.getEmpName() + waterMark.getAccount()
            WatermarkBuilder.getInstance()
                .setText(content)
                .setColor(0x22000000)
                .setTextSize(14f)
                .setRotation(-30f)
                .show(this)
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled when it
            // stops, so dialogs are not built for a stopped activity; it restarts on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                DialogEventBus.getDialogEvents().collect {
                    showMessageDialog(it.first, it.second)
                }
            }
        }
    }
}
