/*
 * Provides shared lazy-list item content that draws only a Spacer with a plain Modifier.
 */
package com.hm.common.widget.refresh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val spacerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier) }
