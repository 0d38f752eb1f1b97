/*
 * Opens the customer-binding activity with the selected records, using the launcher so that its
 * result returns to the screen that registered it.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import unnamed.LogUtil

class BottomBtnBindAction(
    private val model: CloudSceneBadgeViewModel,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function0<Unit> {
    override fun invoke() {
        // With nothing selected, it only logs a message and launches nothing.
        if (model.recordList.isEmpty()) {
            LogUtil.show("请先选择需要绑定的录音文件")
            return
        }
        val mIntent = Intent(context, CloudBindCustomerActivity::class.java)
        // The selection is copied into a new ArrayList, which is the type this extra requires.
        mIntent.putParcelableArrayListExtra("recordList", ArrayList(model.recordList))
        launcher.launch(mIntent)
    }
}
