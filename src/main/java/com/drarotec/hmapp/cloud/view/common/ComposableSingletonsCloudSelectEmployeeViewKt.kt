package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * This instance is created once and reused. The close-icon block reads no changing state, so it is
 * built with tracking off.
 */
object ComposableSingletonsCloudSelectEmployeeViewKt {
    // A composable lambda is compiled to a function of (Composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                2032314225,
                false,
                CloudSelectEmployeeViewCloseIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
