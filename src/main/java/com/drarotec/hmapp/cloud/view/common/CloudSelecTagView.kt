/*
 * Shows a two-level picker for choosing tags, with categories on one level and their tags on the
 * other. The view model's tags flow supplies the top-level categories, and the picker asks the
 * view model to load them when that list is empty. All children are collected into one list so
 * that each category can filter out its own tags by parentId.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.picker.HmCategoryPicker
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectTagViewModel

@Composable
fun CloudSelectTagPicker(
    visible: Boolean,
    multiple: Boolean = true,
    customerOnly: Boolean = true,
    onDismiss: () -> Unit,
    tags: List<CloudTagTypeBean> = emptyList(),
    onConfirm: (List<CloudTagTypeBean>) -> Unit,
    viewModel: CloudSelectTagViewModel = viewModel(),
) {
    // A hidden picker leaves composition, so the load effect below starts again each time the
    // picker is shown.
    if (!visible) {
        return
    }
    val tagsState by viewModel.tags.collectAsStateWithLifecycle()

    // The constant key runs this once per entry into composition, and the isEmpty check stops a
    // reload once tags are loaded.
    LaunchedEffect("") {
        if (tagsState.isEmpty()) {
            viewModel.getCustomerTag(multiple, customerOnly)
        }
    }
    // All second-level tags, flattened from every category's children
    val childTags by remember(tagsState) {
        derivedStateOf {
            mutableListOf<CloudTagTypeBean>().apply {
                for (parent in tagsState) {
                    addAll(parent.children ?: emptyList())
                }
            }
        }
    }
    HmCategoryPicker(
        visible = true,
        title = "选择标签",
        onDismissRequest = { onDismiss() },
        categories = tagsState,
        getCategoryId = { category: CloudTagTypeBean ->
            category.value.orEmpty()
        },
        getCategoryName = { category: CloudTagTypeBean ->
            category.label.orEmpty()
        },
        getTagsForCategory = { category: CloudTagTypeBean ->
            childTags.filter { it.parentId == category.value }
        },
        getTagId = { category: CloudTagTypeBean ->
            category.value ?: ""
        },
        getTagName = { category: CloudTagTypeBean ->
            category.label ?: ""
        },
        selectedTags = tags,
        onConfirm = { records: List<CloudTagTypeBean> ->
            onDismiss()
            onConfirm(records)
        }
    )
}
