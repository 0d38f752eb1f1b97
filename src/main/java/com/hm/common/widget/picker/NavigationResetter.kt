/*
 * Wraps resetNavigation as a no-argument callback over the shared path and search text.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

fun onResetNavigation(
    path: MutableState<List<SearchPathNode>>,
    searchText: MutableState<String>
): () -> Unit = {
    resetNavigation(path, searchText)
}
