/*
 * Reloads data through the model's resetData each time the query text changes.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class QueryChanged(private val model: CloudSceneViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        model.resetData()
    }
}
