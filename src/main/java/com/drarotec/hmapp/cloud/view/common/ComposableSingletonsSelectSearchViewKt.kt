/*
 * Wraps four composable lambdas from this package, namely the name, phone and card-number labels
 * and the clear icon, in composableLambdaInstance. Each one gets its own fixed integer key and has
 * tracking turned off. Each is exposed as a Function2 that callers invoke with a Composer and
 * changed flags.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// A composable lambda is compiled to a function of (Composer, changed flags).
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSelectSearchViewKt {
    /**
     * The cast is unchecked because generic type arguments are erased at runtime. Since each field
     * is a var, assigning to it changes what every later reader receives.
     */
    var lambda1: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -1600070561,
                false,
                SelectSearchViewNameLabel.content
            ) as Function2<Composer?, Int, Unit>
        )

    var lambda2: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -2138866488,
                false,
                SelectSearchViewPhoneLabel.content
            ) as Function2<Composer?, Int, Unit>
        )

    var lambda3: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -1545377817,
                false,
                SelectSearchViewCardNoLabel.content
            ) as Function2<Composer?, Int, Unit>
        )

    /**
     * Unlike lambda1 to lambda3, which render text labels, this one wraps the icon lambda from
     * SelectSearchViewClearIcon.
     */
    var lambda4: Function2<Composer?, Int, Unit> =
        (
            composableLambdaInstance(
                -1204734169,
                false,
                SelectSearchViewClearIcon.content
            ) as Function2<Composer?, Int, Unit>
        )
}
