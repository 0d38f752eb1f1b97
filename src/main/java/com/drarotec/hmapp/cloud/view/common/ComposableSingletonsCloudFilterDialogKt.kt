package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Because the icon block is fixed, this single instance is built once, untracked, and reused by
 * every composition of the filter dialog.
 */
object ComposableSingletonsCloudFilterDialogKt {
    // A composable lambda is compiled to a function of (Composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -1158166377,
                false,
                CloudFilterDialogCloseIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
