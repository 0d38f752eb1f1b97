/*
 * Forwards changed text to the model's setKeyword. Unlike KeywordChanged, it makes no resetData
 * call.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class RemarkChanged(private val model: CloudSceneViewModel) : (String) -> Unit {
    override fun invoke(remark: String) {
        model.setKeyword(remark)
    }
}
