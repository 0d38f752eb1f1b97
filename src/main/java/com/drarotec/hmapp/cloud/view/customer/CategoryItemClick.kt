/*
 * Drives a four-level category selection and serves as the click callback for its items. Each
 * click writes the item into the slot picked by selectedLevel, clears every deeper slot and
 * advances selectedLevel when the item has children. All of this state lives in caller-owned
 * Compose states, so each write recomposes whatever reads those slots.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean

internal class CategoryItemClick(
    private val selectedLevel: MutableIntState,
    private val level1: MutableState<CloudProjectTypeBean?>,
    private val level2: MutableState<CloudProjectTypeBean?>,
    private val level3: MutableState<CloudProjectTypeBean?>,
    private val level4: MutableState<CloudProjectTypeBean?>,
) : (CloudProjectTypeBean) -> Unit {
    override fun invoke(item: CloudProjectTypeBean) {
        onItemClicked(item)
    }

    // Selects the item on the current level, clears the deeper levels and moves on if it has children
    fun onItemClicked(clickedItem: CloudProjectTypeBean) {
        // A selectedLevel outside 0 to 3 matches no branch, so the click changes nothing.
        when (selectedLevel.intValue) {
            0 -> {
                // Comparing hId makes a second click on the item already chosen do nothing, so the
                // deeper selections and the current level are kept.
                if (clickedItem.hId != level1.value?.hId) {
                    level1.value = clickedItem
                    level2.value = null
                    level3.value = null
                    level4.value = null
                    // An item with null or empty children leaves selectedLevel unchanged, so later
                    // clicks still land on this level with that item chosen.
                    if (!clickedItem.children.isNullOrEmpty()) {
                        selectedLevel.intValue = 1
                    }
                }
            }

            1 -> {
                if (clickedItem.hId != level2.value?.hId) {
                    level2.value = clickedItem
                    level3.value = null
                    level4.value = null
                    if (!clickedItem.children.isNullOrEmpty()) {
                        selectedLevel.intValue = 2
                    }
                }
            }

            2 -> {
                if (clickedItem.hId != level3.value?.hId) {
                    level3.value = clickedItem
                    level4.value = null
                    if (!clickedItem.children.isNullOrEmpty()) {
                        selectedLevel.intValue = 3
                    }
                }
            }

            // The last level has no deeper slot and no next level, so every click simply replaces
            // the choice, even with the same item.
            3 -> {
                level4.value = clickedItem
            }
        }
    }
}
