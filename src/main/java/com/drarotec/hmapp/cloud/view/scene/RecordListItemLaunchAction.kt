/*
 * Item click callback that branches on the record's bind status. A bound record opens the unbind
 * confirmation dialog through the shared flag. Any other record opens the customer binding screen
 * through the result launcher.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean

/**
 * 点击未绑定项进入绑定页，点击已绑定项弹出确认。
 */
internal class RecordListItemLaunchAction(
    private val bean: CloudSceneRecordListBean,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // isBind is nullable, and both null and false take the else branch, so only an explicit
        // true shows the dialog.
        if (bean.isBind == true) {
            CloudSceneBadgeActivity.setDeleteDialogFlag(state, true)
        } else {
            val list = listOf(bean)
            val intent = Intent(context, CloudBindCustomerActivity::class.java).apply {
                // The screen receives a one-item list under the key recordList, wrapped in
                // ArrayList because putParcelableArrayListExtra takes that type.
                putParcelableArrayListExtra("recordList", ArrayList(list))
            }
            launcher.launch(intent)
        }
    }
}
