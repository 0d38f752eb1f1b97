/*
 * Forwards a float seek position to the view model, rounded to the nearest whole number, so 12.5
 * becomes 13.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import kotlin.math.roundToInt

class AudioPlaySeekAction(
    private val model: CloudSceneBadgeViewModel
) : Function1<Float, Unit> {
    override fun invoke(position: Float) {
        model.seekTo(position.roundToInt())
    }
}
