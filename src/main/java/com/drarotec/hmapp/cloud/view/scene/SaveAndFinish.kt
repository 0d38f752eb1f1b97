/*
 * Runs after a save. It returns the view model's filming data, plus a fixed filming extra, to the
 * calling activity with RESULT_OK, and then closes the screen.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity
import android.content.Intent
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：保存后回调 — putExtra filmingData + setResult(RESULT_OK) + finish
class SaveAndFinish(
    private val model: CloudAddFilmingViewModel,
    private val activity: CloudAddFilmingActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent().apply {
            putExtra("filming", "film")
            putExtra("filmingData", model.filming)
        }
        // The result is set before finish, so the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
