package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * This holds one shared instance of the close-icon block. The block never changes, so it is
 * created once with tracking turned off.
 */
object ComposableSingletonsCloudApprovalDialogKt {
    // A composable lambda is compiled to a function of (Composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                167369407,
                false,
                CloudApprovalDialogCloseIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
