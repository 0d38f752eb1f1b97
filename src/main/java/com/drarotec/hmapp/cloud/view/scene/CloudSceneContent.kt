/*
 * Builds the Compose screen for the cloud scene. It registers an activity-result launcher on the
 * activity, loads face types, applies any triage filter from s, resets data, and collects refresh
 * events into the model. Face types emitted by the model are copied into the activity and shared
 * preferences. A remembered boolean controls whether the recording-mode picker is shown, and that
 * same state is passed to CloudSceneTitleContent.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.picker.HmSinglePicker
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import kotlin.jvm.internal.Ref
import unnamed.SpUtils
import unnamed.LogUtil
import com.drarotec.hmapp.App
import com.drarotec.hmapp.common.RefreshEvents

internal class CloudSceneContent(
    private val activity: CloudSceneActivity,
    private val s: String,
    private val model: CloudSceneViewModel,
    private val ref: Ref.BooleanRef,
    private val stringRef: Ref.ObjectRef<String>
) {

    @Composable
    operator fun invoke() {
        val context = LocalContext.current

        // This assignment runs on every recomposition, but rememberLauncherForActivityResult
        // returns the same registered launcher each time, so the activity field keeps a live
        // launcher.
        activity.resultLauncher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
                onResult = CloudSceneResultHandler(model))
        LaunchedEffect(Unit) { loadFaceType(activity, model) }
        // Keyed on s, so a new value of s cancels the running effect and starts a fresh one. A
        // triage id in s selects that row once the list has loaded.
        LaunchedEffect(s) {
            // ref.element and stringRef.element are read only when the effect starts, so later
            // changes to them do not re-run it. resetData runs after the filter whether or not s
            // is empty.
            if (s.isNotEmpty()) model.applyTriageFilter(s, ref.element, stringRef.element)
            model.resetData()
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(lifecycleOwner) {
            // Collection restarts each time the lifecycle reaches CREATED and is cancelled when
            // the lifecycle drops below CREATED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val flow = RefreshEvents.instance.refreshFlow()
                flow.collect(RefreshEventCollector(model))
            }
        }
        LoadingDialog(model.isResetting)
        // The picker starts hidden, and remember keeps its visibility across recompositions.
        val state = remember {
            mutableStateOf(false)
        }
        LaunchedEffect(Unit) {
            model.faceTypeFlow.collect(object : kotlinx.coroutines.flow.FlowCollector<CloudFaceType?> {
                override suspend fun emit(value: CloudFaceType?) {
                    // Null emissions are skipped, so the previous type stays set. The stored value
                    // is read back from the activity, and it becomes the text "null" if
                    // getFaceTypeOf returns null.
                    if (value != null) {
                        activity.setFaceTypeOf(type = value)
                        SpUtils.putString(App.appContext, "faceType", activity.getFaceTypeOf()?.type.toString())
                    }
                }

            })
        }
        // A null confirm returns before updateState, so the picker stays open.
        HmSinglePicker(show = getStateValue(state),
            title = "AI面诊录音方式设置",
            items = model.faceTypes,
            selected = activity.getFaceTypeOf(),
            onDismiss = {
                updateState(state, false)
            },
            onShowText = {
                it.name ?: ""
            }, onConfirm = {
                if (it == null) return@HmSinglePicker
                updateState(state, false)
                // The recording mode cannot be switched while a type 1 session is running
                if (activity.getFaceTypeOf()?.type == 1 &&
                    SpUtils.getString(App.appContext, "faceStatus", "") == "startFace"
                ) {
                    // The picker is already closed by this point, so only the message shows and
                    // the type is not saved.
                    LogUtil.showMessage("App面诊中不能切换录音方式")
                    return@HmSinglePicker
                } else {
                    // Picking the current type does nothing. For example, choosing type 2 while
                    // type 2 is set skips saveAiFaceType.
                    if (it.type != activity.getFaceTypeOf()?.type) {
                        model.saveAiFaceType(it)
                    }
                }
            }, isSameItem = { a: CloudFaceType?, b: CloudFaceType? ->
                a?.type == b?.type
            })

        Scaffold(
            topBar = { CloudSceneTitleContent(activity, state, context = context) },
            content = { SceneContent(activity, model, it) }
        )
    }

    companion object {
        private fun getStateValue(state: MutableState<Boolean>) = state.value
        private fun updateState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
