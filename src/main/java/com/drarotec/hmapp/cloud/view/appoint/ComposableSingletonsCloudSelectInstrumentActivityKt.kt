/*
 * Stores one composable with a LazyItemScope receiver that shows EmptyViewScreen, so it can be
 * passed wherever a lazy list item body is expected.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen

/**
 * <p> Compose剥离代码
 */
@Suppress("PrivatePropertyName")
object ComposableSingletonsCloudSelectInstrumentActivityKt {
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        EmptyViewScreen()
    }

}
