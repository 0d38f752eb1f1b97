package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.text.HmText
import kotlin.jvm.internal.Ref
import unnamed.ColorDefaults

/**
 * 云场景 - 现场: today's arrivals with their statistics; a row's AI face entry opens the recording
 * way set in the title (type 2: the smart badge's recordings).
 */
class CloudSceneActivity : BaseComposeActivity() {
    val model: CloudSceneViewModel by viewModels()
    var resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    private var faceType by mutableStateOf<CloudFaceType?>(null)

    fun getFaceTypeOf() = faceType
    fun setFaceTypeOf(type: CloudFaceType?) { faceType = type }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectMode = Ref.BooleanRef().apply { element = intent.getBooleanExtra("selectMode", false) }
        val searchText = Ref.ObjectRef<String>().apply { element = intent.getStringExtra("searchText") ?: "" }
        setContent { AppTheme { CloudSceneContent(this, intent.getStringExtra("triageId") ?: "", model, selectMode, searchText)() } }
    }

    @Composable
    fun buildView(innerPadding: PaddingValues) {
        val context = LocalContext.current
        val aiFace = remember { mutableStateOf(false) }
        val permission = remember { mutableStateOf(false) }
        val uiState = model.uiState.collectAsState()
        Column(Modifier.padding(innerPadding)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                HmText("共${model.totalCount}人", Modifier.weight(1f))
                model.statistics.forEach { HmText("${it.statusName ?: it.status} ${it.count ?: 0}", Modifier.padding(start = 8.dp)) }
            }
            HmRefreshLoadView(loadState = uiState.value, config = model.loadState, isLoading = model.isLoading,
                hasMore = model.hasMore, onRefresh = RefreshAction(model), onLoadMore = LoadMoreAction(model)) { item, _ ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        HmText("${item.ctfCtmname ?: ""}(${item.ctfCtmcode ?: ""})")
                        HmText("${item.ctfEmpcodeName ?: ""} ${item.ctfStatusName ?: ""} ${item.ctfTime ?: ""}", color = ColorDefaults.onGrey())
                    }
                    TextButton(onClick = {
                        model.selectedItem = item
                        invokeDispatchSceneAction(this@CloudSceneActivity, item, context, OpenAiFaceAction(aiFace)) {
                            setPermissionVisible(permission, true)
                        }
                    }) { HmText("AI面诊") }
                }
            }
        }
    }

    companion object {
        fun getResultLauncher(activity: CloudSceneActivity) = activity.resultLauncher
        fun getFaceTypeOf(activity: CloudSceneActivity) = activity.getFaceTypeOf()
        fun setFaceTypeOf(activity: CloudSceneActivity, type: CloudFaceType?) = activity.setFaceTypeOf(type)

        @Composable
        fun invokeBuildView(activity: CloudSceneActivity, innerPadding: PaddingValues, model: CloudSceneViewModel) =
            activity.buildView(innerPadding)

        /** The badge way (type 2) lists the badge's recordings; the others open the AI face panel. */
        fun invokeDispatchSceneAction(activity: CloudSceneActivity, item: SceneDataItem, context: Context,
                                      onOpen: () -> Unit, onPermission: () -> Unit) {
            if (activity.getFaceTypeOf()?.type == 2) {
                context.startActivity(Intent(context, CloudSceneBadgeActivity::class.java))
            } else {
                onOpen()
            }
        }

        fun setAiFaceVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }
        fun setPermissionVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    }
}
