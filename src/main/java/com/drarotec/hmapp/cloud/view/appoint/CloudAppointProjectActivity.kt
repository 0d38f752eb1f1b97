/*
 * Shows a searchable, paged list of appointment projects whose rows can be toggled on and off, and
 * returns the chosen ones to the calling screen. onCreate reads the organization, customer, limit,
 * project type and already chosen projects from the intent, and seeds one
 * CloudAppointProjectViewModel with them and a new AppointRepository. Every composable below reads
 * from and reports to that single view model. The title-bar picker switches project type, the
 * search box and refresh view drive the list, rows toggle selection, and the bottom bar counts,
 * trims and returns the selection.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import com.hm.common.widget.FlowText
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.input.hmSearch
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointProjectBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel
import unnamed.FlowTextItem

class CloudAppointProjectActivity : BaseComposeActivity() {
    /**
     * All extras are read before setContent, so the view model factory below captures plain local
     * values rather than reading the intent later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val organizeId = intent?.getStringExtra("organizeId")
        val customerId = intent?.getStringExtra("customerId")
        // The Elvis fallbacks repeat the getIntExtra defaults, so both a missing extra and a null
        // intent give a limit of 3 and a project type of 2.
        val fucPrjLimit = intent?.getIntExtra("fucPrjLimit", 3) ?: 3
        val projectType = intent?.getIntExtra("projectType", 2) ?: 2
        // IntentCompat picks the typed or untyped getter to suit the platform version; a missing
        // "projectList" extra becomes an empty list, so the view model never receives null.
        val selectedProjects: List<ItemDetail> =
            IntentCompat.getParcelableArrayListExtra(intent, "projectList", ItemDetail::class.java) ?: emptyList()
        enableEdgeToEdge()
        setContent {
            // The initializer runs only when the view model is first created, so these intent
            // values seed it once. Later recompositions reuse the same instance.
            val viewModel = viewModel {
                CloudAppointProjectViewModel(organizeId, customerId, fucPrjLimit, projectType, selectedProjects, AppointRepository())
            }
            Scaffold(
                topBar = {
                    CloudAppTitle("预约项目", { finish() }, actions = { ProjectTypePicker(viewModel) })
                },
                bottomBar = {
                    BottomBar(viewModel)
                },
                modifier = Modifier.fillMaxSize()
            ) { paddingValues ->
                BuildView(paddingValues, viewModel)
            }
        }
    }

    @Composable
    fun BottomBar(viewModel: CloudAppointProjectViewModel) {
        // Plain remember keeps this flag across recompositions but not across a configuration
        // change, so a rotation closes the dialog.
        var showSelectedDialog by remember { mutableStateOf(false) }
        Row(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HmText(
                "已 选 ${viewModel.selectedProjects().size} 项", Modifier.clickable {
                    showSelectedDialog = true
                }, color = MaterialTheme.colorScheme.primary
            )
            Box(Modifier.weight(1f)) {
                // putParcelableArrayListExtra requires an ArrayList, so the selection is copied
                // into one under the same "projectList" key that onCreate reads.
                HmButton("完成", {
                    setResult(
                        RESULT_OK,
                        Intent().putParcelableArrayListExtra(
                            "projectList",
                            ArrayList(viewModel.selectedProjects())
                        )
                    )
                    finish()
                }, shape = ButtonShape.SQUARE)
            }
        }
        // The dialog leaves composition whenever the flag is false, so its remembered copy is
        // dropped and each opening starts again from the current selection.
        if (showSelectedDialog) {
            SelectedDialog(viewModel.selectedProjects(), {
                showSelectedDialog = false
            }) {
                // Confirm passes the whole trimmed list in one call and then closes the dialog,
                // just as dismiss does.
                viewModel.removeSelected(it)
                showSelectedDialog = false
            }
        }
    }

    @Composable
    fun SelectedDialog(
        projects: List<ItemDetail>,
        onDismiss: () -> Unit,
        onConfirm: (List<ItemDetail>) -> Unit
    ) {
        // Works on a copy so removals only take effect once confirmed
        var remainingProjects by remember { mutableStateOf(projects) }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { HmText("已选项目(点击删除)") },
            text = {
                Column {
                    remainingProjects.forEach { project ->
                        HmText(project.toString(), Modifier.clickable {
                            // List minus removes only the first element equal to project, so
                            // duplicates go one per tap; the shown list shrinks, but the view
                            // model is untouched until confirm.
                            remainingProjects = remainingProjects - project
                        })
                    }
                }
            },
            confirmButton = { TextButton({ onConfirm(remainingProjects) }) { HmText("确定") } },
            dismissButton = { TextButton(onDismiss) { HmText("取消") } }
        )
    }

    @Composable
    fun BuildView(values: PaddingValues, viewModel: CloudAppointProjectViewModel) {
        // collectAsState turns the view model's load-state flow into Compose state, so
        // HmRefreshLoadView recomposes whenever a new state is emitted.
        val loadState = viewModel.loadState().collectAsState()
        Column(Modifier.padding(values).background(MaterialTheme.colorScheme.background)) {
            Column(Modifier.background(MaterialTheme.colorScheme.surface).padding(start = 12.dp, end = 12.dp, bottom = 8.dp)) {
                // The box shows the view model's text; each keystroke and the search action go to
                // separate view model calls.
                hmSearch(
                    value = viewModel.searchText(),
                    onValueChange = { viewModel.onKeywordChanged(it) },
                    placeholder = "请输入项目名称/编号",
                    onSearch = {
                        viewModel.onKeywordSubmitted()
                    }
                )
            }
            // weight(1f) gives the list all the height left below the search bar; the item lambda
            // ignores its second argument and renders each bean through ProjectItem.
            HmRefreshLoadView(
                modifier = Modifier.weight(1f),
                loadState = loadState.value,
                config = viewModel.refreshConfig(),
                enableRefresh = viewModel.isRefreshEnabled(),
                enableLoadMore = viewModel.isLoadMoreEnabled(),
                onRefresh = { viewModel.refreshData() },
                onLoadMore = { viewModel.loadMoreData() }
            ) { it, _ ->
                ProjectItem(it, viewModel)
            }
        }
        // Placed after the Column, so the loading dialog sits outside the padded content and shows
        // whenever isLoading() is true.
        LoadingDialog(viewModel.isLoading())
    }

    @Composable
    fun ProjectItem(
        item: CloudAppointProjectBean,
        viewModel: CloudAppointProjectViewModel
    ) {
        // Read once per composition; this one flag drives the icon, its tint and its content
        // description together.
        val selected = viewModel.isSelected(item)
        // Modifier order matters: the outer padding sits outside the clip, leaving a gap between
        // cards; the click area covers the rounded background; and the 12dp inner padding stays
        // inside it.
        Column(
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp).clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surface).clickable(onClick = {
                    viewModel.toggleSelected(item)
                }).padding(12.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(painter = painterResource(if (selected) R.drawable.ic_success_circle else R.drawable.ic_circle),
                    contentDescription = if (selected) "已选中" else "未选中",
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        // Unselected rows get a dimmed onSurface tint at 38% alpha instead of the
                        // primary color.
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    })
                Spacer(Modifier.width(6.dp))
                HmText(
                    viewModel.projectName(item),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    maxLines = 1
                )
            }
            // Each pair from detailPairs becomes one FlowTextItem, with first and second passed in
            // that order.
            FlowText(viewModel.detailPairs(item).map { FlowTextItem(it.first, it.second) })
        }
    }

    @Composable
    fun ProjectTypePicker(viewModel: CloudAppointProjectViewModel) {
        var pickProjectType by remember { mutableStateOf(false) }
        // Codes are strings, so the lookup below compares them against projectTypeId().toString();
        // for example, an id of 1 finds "1", 非已购.
        val projectTypeList = remember {
            listOf(
                CloudItemBean(code = "2", name = "已购"),
                CloudItemBean(code = "1", name = "非已购")
            )
        }
        // If no code matches, projectTypeItem is null: the picker opens with nothing selected and
        // the label falls back to "已购".
        val projectTypeItem = projectTypeList.find { it.code == viewModel.projectTypeId().toString() }
        HmSinglePicker(
            show = pickProjectType,
            title = "选择项目类型",
            items = projectTypeList,
            selected = projectTypeItem,
            searchEnabled = false,
            onShowText = { it.name ?: "" },
            onDismiss = { pickProjectType = false },
            onConfirm = {
                it?.let { viewModel.selectProjectType(it) }
                pickProjectType = false
            },
            isSameItem = { a, b -> a?.code == b?.code }
        )
        // This row is the title-bar action; tapping it only sets the flag, and HmSinglePicker
        // above shows while that flag is true.
        Row(
            Modifier
                .clickable(
                    onClick = {
                        pickProjectType = true
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(
                projectTypeItem?.name ?: "已购",
                fontSize = 15.sp
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.mipmap.icon_down),
                contentDescription = "切换项目类型",
                modifier = Modifier.size(10.dp),
                tint = MaterialTheme.colorScheme.onSecondary
            )
        }
    }
}
