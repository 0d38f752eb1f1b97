/*
 * Shared Dp sizes on a 4dp step plus 2dp and 0.5dp for fine lines, a compact set that holds the
 * same values, deprecated Inset aliases that point at the Size constants, and one horizontal
 * spacer built from them.
 */
package com.hm.common.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 8dp size system
 */
val Size32 = 32.dp
val Size24 = 24.dp
val Size16 = 16.dp
val Size12 = 12.dp
val Size8 = 8.dp
val Size4 = 4.dp

/**
 * Each compact value equals its regular one, but changing one set does not change the other.
 */
val CompactSize32 = 32.dp
val CompactSize24 = 24.dp
val CompactSize16 = 16.dp
val CompactSize12 = 12.dp
val CompactSize8 = 8.dp
val CompactSize4 = 4.dp

/* Deprecated */

@Deprecated(message = "Should use Size16 rather than Inset16")
val Inset16 = Size16
@Deprecated(message = "Should use Size12 rather than Inset12")
val Inset12 = Size12
@Deprecated(message = "Should use Size8 rather than Inset8")
val Inset8 = Size8
@Deprecated(message = "Should use Size4 rather than Inset4")
val Inset4 = Size4

/* End Of Deprecated */

val Size0Point5 = .5.dp
val Size2 = 2.dp

/**
 * Sets only a width, so inside a Row it adds an 8dp gap and no height.
 */
@Composable
fun SpaceHorizontalSmall() = Spacer(Modifier.width(CompactSize8))
