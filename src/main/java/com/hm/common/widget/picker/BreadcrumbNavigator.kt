/*
 * Adapts navigateBreadcrumb into an index callback bound to the shared path and search text.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

fun onNavigateBreadcrumb(
    path: MutableState<List<SearchPathNode>>,
    searchText: MutableState<String>
): (Int) -> Unit = { index ->
    navigateBreadcrumb(path, searchText, index)
}
