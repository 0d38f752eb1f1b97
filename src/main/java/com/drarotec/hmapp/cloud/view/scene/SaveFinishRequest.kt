/*
 * Starts the save through the view model and passes a SaveAndFinish callback, so the activity
 * returns its result and closes when save invokes that callback.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：保存收尾请求 — 将 SaveAndFinish 回调交给 ViewModel 的 save
class SaveFinishRequest(
    private val model: CloudAddFilmingViewModel,
    private val activity: CloudAddFilmingActivity
) : () -> Unit {
    override fun invoke() {
        model.save(SaveAndFinish(model, activity))
    }
}
