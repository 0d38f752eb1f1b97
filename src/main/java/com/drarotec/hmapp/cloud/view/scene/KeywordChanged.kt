/*
 * Passes the new text to the model's setSearchType, then calls resetData so results reload for it.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class KeywordChanged(private val model: CloudSceneViewModel) : (String) -> Unit {
    override fun invoke(keyword: String) {
        model.setSearchType(keyword)
        model.resetData()
    }
}
