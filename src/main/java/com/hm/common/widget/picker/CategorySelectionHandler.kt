/*
 * Select callback that writes the chosen item into the shared MutableState, replacing the previous
 * selection and letting Compose readers recompose.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

internal class CategorySelectionHandler<T>(private val selectedCategory: MutableState<T?>) : (T) -> Unit {
    override fun invoke(p1: T) = run { selectedCategory.value = p1 }
}
