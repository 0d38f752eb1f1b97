package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The icon block is fixed, so this one untracked instance serves every composition of the referrer
 * screen.
 */
object ComposableSingletonsCloudSelectReferrerKt {
    // A composable lambda is compiled to a function of (Composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -1040266360,
                false,
                CloudSelectReferrerCloseIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
