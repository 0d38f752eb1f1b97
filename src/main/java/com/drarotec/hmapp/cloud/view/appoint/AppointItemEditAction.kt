package com.drarotec.hmapp.cloud.view.appoint

import android.content.Intent
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.appoint.AppointDataItem
import unnamed.ClickGuard

class AppointItemEditAction(
    private val item: AppointDataItem,
    private val activity: CloudAppointActivity
) : () -> Unit {
    override fun invoke() {
        // Taps that ClickGuard reports as too fast are dropped, so a double tap cannot launch the
        // editor twice.
        if (ClickGuard.isFastClick()) return
        val intent = Intent(App.appContext, CloudAddAppointActivity::class.java).apply {
            putExtra("id", item.hId)
            putExtra("ctmId", item.ctfCtmId)
            // False opens the existing appointment for editing.
            putExtra("isAdd", false)
        }
        // If the activity has no launcher yet, the tap does nothing.
        activity.launcher?.launch(intent)
    }
}
