/*
 * Toggles one tag key in the shared selected set while capping its size at maxSelectable: removal
 * always succeeds, adding only below the cap.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState
import unnamed.LogUtil

internal class TagSelectionToggle<K : Any>(
    private val maxSelectable: Int,
    private val selectedTags: MutableState<Set<K>>
) : (K) -> Unit {
    override fun invoke(tagId: K) {
        val newTags = if (selectedTags.value.contains(tagId)) {
            selectedTags.value - tagId
        } else if (selectedTags.value.size < maxSelectable) {
            selectedTags.value + tagId
        } else {
            // Selection limit reached: tell the user and keep the current set
            LogUtil.show("最多选择${maxSelectable}个项目")
            selectedTags.value
        }
        // At the cap the same set is written back unchanged.
        selectedTags.value = newTags
    }
}
