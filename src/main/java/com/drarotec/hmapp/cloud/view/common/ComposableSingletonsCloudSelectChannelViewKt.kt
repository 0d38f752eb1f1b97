package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The close-icon block captures no state, so one untracked instance is created here and shared
 * across recompositions.
 */
object ComposableSingletonsCloudSelectChannelViewKt {
    // A composable lambda is compiled to a function of (Composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                627925701,
                false,
                CloudSelectChannelViewCloseIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
