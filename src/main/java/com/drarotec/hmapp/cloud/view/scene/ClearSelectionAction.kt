/*
 * A no-argument callback that ends selection mode by setting selectionActive to false.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class ClearSelectionAction(private val model: CloudSceneViewModel) : () -> Unit {
    override fun invoke() {
        model.selectionActive = false
    }
}
