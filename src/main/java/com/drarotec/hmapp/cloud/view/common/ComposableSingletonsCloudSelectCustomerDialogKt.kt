package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * This is a single shared instance of the fixed close-icon block. Tracking is off because nothing
 * inside it ever changes.
 */
object ComposableSingletonsCloudSelectCustomerDialogKt {
    // A composable lambda is compiled to a function of (Composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -1828503322,
                false,
                CloudSelectCustomerDialogCloseIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
