/*
 * Suspends to fetch the AI face type from the view model, stores it on the activity, then logs the
 * stored value.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import unnamed.AppLogger

internal suspend fun loadFaceType(activity: CloudSceneActivity, model: CloudSceneViewModel) {
    CloudSceneActivity.setFaceTypeOf(activity, model.getAiFaceType())
    // Logs "null" when nothing was stored.
    AppLogger.log("faceType", CloudSceneActivity.getFaceTypeOf(activity)?.type.toString())
}
