/*
 * Draws the filter panel as three sections stacked 12dp apart, each wrapped by the activity's
 * filterItem under a heading. Each selector starts from the model's committed values, but user
 * changes go only into the MutableState holders through CloudSceneActivity setters. The model
 * stays unchanged until FilterContentConfirm copies holders of the same names back into it.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.hm.common.widget.picker.HmLabelSelect
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.view.common.DateRangePicker
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

/**
 * Filter panel body: organisation, date range and deal state selectors.
 */
internal class FilterContentSlot(
    private val activity: CloudSceneActivity,
    private val model: CloudSceneViewModel,
    private val orgSelection: MutableState<List<CloudOrgBean>>,
    private val keywordSelection: MutableState<String>,
    private val searchKeyword: MutableState<String>,
    private val itemSelection: MutableState<List<CloudItemBean>>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            activity.filterItem("机构") {
                // Items are matched by hId rather than by instance, so a selection still shows as
                // chosen after the option list is rebuilt; a null sShortName shows as an empty
                // label.
                HmLabelSelect(
                    items = model.orgOptions,
                    list = model.orgSelection,
                    onSelectionChange = { CloudSceneActivity.setOrgSelection(orgSelection, it) },
                    columns = 3,
                    areEqual = { item, select -> item.hId == select.hId },
                    getDisplayText = { it.sShortName ?: "" },
                )
            }
            activity.filterItem("日期") {
                // The callback passes start and end separately: start goes into keywordSelection
                // and end into searchKeyword.
                DateRangePicker(
                    startDate = model.startDate,
                    endDate = model.endDate,
                ) { start, end ->
                    CloudSceneActivity.setKeywordSelection(keywordSelection, start)
                    CloudSceneActivity.setSearchKeyword(searchKeyword, end)
                }
            }
            activity.filterItem("成交状态") {
                // Same three-column layout as the organisation selector, but items match on value,
                // and a null name shows as an empty label.
                HmLabelSelect(
                    items = model.itemOptions,
                    list = model.stateOptions,
                    onSelectionChange = { CloudSceneActivity.setItemSelection(itemSelection, it) },
                    columns = 3,
                    areEqual = { item, select -> item.value == select.value },
                    getDisplayText = { it.name ?: "" },
                )
            }
        }
    }
}
