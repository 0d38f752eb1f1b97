/*
 * A predicate on SheetValue that rejects only Hidden and accepts every other sheet state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.drarotec.hmapp.cloud.view.common

import androidx.compose.material3.SheetValue

private val CloudEmployeePickerSheetState: (SheetValue) -> Boolean = { sheetState: SheetValue ->
    // 仅允许展开或折叠，禁止隐藏
    sheetState != SheetValue.Hidden
}
