/*
 * Builds a Compose screen that creates or edits a customer's photo album, and returns RESULT_OK to
 * its caller once a save succeeds. CloudCreateAlumActivity reads the intent extras into one
 * CloudCreateAlumViewModel. It calls initialize only when a relationId is given, which puts the
 * screen in edit mode. BuildView renders the name, linked projects, album type and visible range
 * fields, and each field reads and writes that view model. Linked projects come back from
 * HmcOrderProductActivity under request code 666. SaveButton starts validation, asks for
 * confirmation when isPermissionDenied is raised, and finishes the Activity when resultState
 * reports a success.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCreateAlumViewModel
import unnamed.LogUtil
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.gson.reflect.TypeToken
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmSinglePicker
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.refactor.bean.NewSelectProject
import com.drarotec.hmapp.refactor2.activity.HmcOrderProductActivity
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPhotoRes
import unnamed.ServiceVersionUtils
import unnamed.JsonUtils

@Composable
fun SaveButton(viewModel: CloudCreateAlumViewModel) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on Unit, so the collector starts once when SaveButton enters the composition and is
    // not restarted on recomposition. It stops when SaveButton leaves the composition.
    LaunchedEffect(Unit) {
        // Only successful results are acted on here; a failed result reaches this block and is
        // ignored.
        viewModel.resultState.collect { result ->
            if (result.isSuccess) {
                result.getOrNull()
                LogUtil.show("保存成功")
                //保存成功
                (context as? Activity)?.let {
                    // The result is set before finish so that the caller's onActivityResult
                    // receives RESULT_OK.
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
        }
    }
    // Maps the range type to the group word used in the warning. For example, type 2 gives "科室" in
    // the text. Type 0 (unrestricted) and any unknown value give an empty string.
    val name = when (viewModel.type) {
        1 -> "职员"
        2 -> "科室"
        3 -> "部门"
        else -> ""
    }
    // Back press and outside taps cannot close this dialog, so the user must either confirm or
    // dismiss. Confirm calls saveAlum directly instead of going through validateAndSave again;
    // dismiss only clears the flag.
    HmNoticeDialog(
        visible = viewModel.isPermissionDenied,
        title = "温馨提示",
        content = "您不在所选择的${name}中，保存后将不可见该相册，是否确认",
        onConfirm = {
            viewModel.saveAlum()
        },
        onDismiss = {
            viewModel.isPermissionDenied = false
        },
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
        ) {
            // The click only calls validateAndSave. This composable learns the outcome later
            // through isPermissionDenied and resultState.
            HmButton(
                text = "确定", shape = ButtonShape.SQUARE, onClick = {
                    viewModel.validateAndSave()
                }
            )
        }
    }
}

/**
 * The view model is created as a plain field, so each new Activity instance gets a fresh one.
 */
class CloudCreateAlumActivity : BaseComposeActivity() {
    val viewModel = CloudCreateAlumViewModel()
    /**
     * Defaults to an empty string when the extra is missing. BuildView reads it when it opens the
     * project picker.
     */
    var customerId by mutableStateOf("")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 matches the startActivityForResult call in BuildView. A cancelled result or missing
        // data leaves the current selection untouched.
        if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
            // If the "data" extra is absent, the list is null. The label then becomes "" and
            // projectIds is emptied, which clears the selection.
            val list =
                data.getSerializableExtra("data") as ArrayList<NewSelectProject>?
            viewModel.label = list?.joinToString("-") { it.name ?: "" } ?: ""
            // Clear and then addAll replaces the ids instead of appending to them, so repeated
            // picks do not pile up.
            viewModel.projectIds.run {
                clear()
                addAll(list?.map { it.id } ?: emptyList())
            }
            // The project names fill the album name only while it is empty, so a name the user
            // typed is never overwritten. The separator here is ",", so projects A and B give
            // "A,B".
            if (TextUtils.isEmpty(viewModel.name)) {
                viewModel.name = list?.joinToString(",") { it.name ?: "" } ?: ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerId = intent?.getStringExtra("customerId") ?: ""
        val relationId = intent?.getStringExtra("relationId")
        val rangeType = intent?.getIntExtra("rangeType", 0)
        val name = intent?.getStringExtra("name")
        val imgCategory = intent?.getStringExtra("img_Category")
        // This uses let, not ?.let, so a null extra still enters the block. TextUtils.isEmpty
        // treats null as empty, which yields an empty list.
        val permissionList = intent?.getStringExtra("permissionId").let {
            if (TextUtils.isEmpty(it)) {
                emptyList<String>()
            } else {
                JsonUtils.fromJson(it, object : TypeToken<List<String>>() {})
            }
        }
        val projectList = intent?.getStringExtra("projectList")
        // Prefills the linked projects the same way onActivityResult does. The difference is that
        // a null id becomes "" here instead of being kept as it is.
        if (!TextUtils.isEmpty(projectList)) {
            val list = JsonUtils.fromJson(projectList, object : TypeToken<List<HmcTreatPhotoRes.Child?>>() {})
            viewModel.label = list?.joinToString("-") { it?.ctp_zptcodeName ?: "" } ?: ""
            viewModel.projectIds.run {
                clear()
                addAll(list?.map { it?.ctp_zptcodeId ?: "" } ?: emptyList())
            }
        }
        var appTitle = "创建相册"
        // A non-empty relationId means edit mode: the title changes and the view model is loaded
        // with the rest of the extras.
        if (!TextUtils.isEmpty(relationId)) {
            appTitle = "编辑相册"
            viewModel.initialize(customerId, relationId, name, imgCategory, rangeType, permissionList)
        }
        // Assigned in both create and edit mode, after any initialize call.
        viewModel.customerId = customerId

        enableEdgeToEdge()

        setContent {
            AppTheme {
                // Back calls finish without setResult, so the caller receives RESULT_CANCELED.
                Scaffold(topBar = { CloudAppTitle(title = appTitle, onBack = { finish() }) }) { innerPadding ->
                    BuildView(innerPadding)
                }
            }
        }
    }

    @Composable
    fun BuildView(innerPadding: PaddingValues) {
        val context = LocalContext.current

        Box(contentAlignment = Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters here: the first padding acts as an outer margin, the
                // rounded surface is drawn inside it, and the second padding insets the fields
                // from that surface.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .background(
                            MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Leading spaces are trimmed on every change, so they never reach the name;
                    // later spaces are kept so words can be separated.
                    FormInput(
                        title = "相册名称",
                        value = viewModel.name,
                        onValueChange = {
                            viewModel.name = it.trimStart()
                        },
                        enabled = true,
                        singleLine = false,
                        maxLength = 128,
                        placeholder = "请输入相册名称",
                    )
                    // Clearing is allowed only in create mode. It empties label and projectIds
                    // together so the two stay in step.
                    FormSelect(
                        title = "关联已购项目(可选)",
                        value = viewModel.label,
                        onClear = {
                            viewModel.label = ""
                            viewModel.projectIds.clear()
                        },
                        clearable = TextUtils.isEmpty(viewModel.relationId),
                        placeholder = "默认不关联项目",
                        onClick = {
                            //打开项目
                            val intent = Intent(context, HmcOrderProductActivity::class.java)
                            intent.putExtra("customerId", customerId)
                            intent.putExtra("projectType", 2)
                            intent.putExtra("isPhoto", true)
                            intent.putExtra("zptAll", "TRUE")
                            startActivityForResult(intent, 666)
                        },
                    )
                    //相册类型
                    AlumType(viewModel)
                    //可见范围
                    VisibleRange(viewModel)
                }
                // The spacer takes whatever height the Column has left over, so the save button
                // comes after it.
                Spacer(Modifier.weight(1f))
                //底部按钮
                SaveButton(viewModel)
            }
            // Because it sits in the same Box, the loading dialog is drawn over the form while
            // viewModel.loading is true.
            LoadingDialog(viewModel.loading)
        }
    }

    /**
     * 相册类型
     */
    @Composable
    fun AlumType(viewModel: CloudCreateAlumViewModel) {
        var typePickerOpen by remember { mutableStateOf(false) }
        // Two fixed choices with codes "2" and "1". They are remembered, so the same list is
        // reused on every recomposition.
        val options by remember {
            mutableStateOf(
                listOf(
                    CloudItemBean(name = "整型", code = "2"),
                    CloudItemBean(name = "口腔", code = "1")
                )
            )
        }
        // isSameItem compares by code, so a selectedItem set elsewhere, for example by initialize,
        // still matches the option with the same code even when it is a different object.
        HmSinglePicker(
            show = typePickerOpen,
            title = "请选择相册类型",
            items = options,
            selected = viewModel.selectedItem,
            onShowText = { it.name ?: "" },
            onDismiss = {
                typePickerOpen = false
            },
            onConfirm = {
                //确定后
                typePickerOpen = false
                viewModel.selectedItem = it
            },
            isSameItem = { a, b ->
                a?.code == b?.code
            },
        )
        // Clearing is offered only in create mode and sets selectedItem to null.
        FormSelect(
            title = "相册类型",
            value = viewModel.selectedItem?.name ?: "",
            onClear = {
                viewModel.selectedItem = null
            },
            clearable = TextUtils.isEmpty(viewModel.relationId),
            required = true,
            placeholder = "请选择相册类型",
            onClick = {
                //表示触发单机事件
                typePickerOpen = true
            },
        )
    }

    /**
     * 可见范围
     */
    @Composable
    fun VisibleRange(viewModel: CloudCreateAlumViewModel) {
        val context = LocalContext.current
        var typePickerOpen by remember { mutableStateOf(false) }
        // Type 0 shows "不限制". Any other type joins the permission labels with ",", so a non-zero
        // type with an empty list gives an empty value.
        val rangeText = when (viewModel.type) {
            0 -> "不限制"
            else -> viewModel.permissionList.joinToString(",") { it.label ?: "" }
        }
        // Opens with the current type and selection. Confirm overwrites both with the values
        // picked in the dialog.
        CloudVisibleRangeDialog(
            visible = typePickerOpen,
            rangeType = viewModel.type,
            selectedItems = viewModel.permissionList,
            onDismiss = {
                typePickerOpen = false
            },
            onConfirm = { range, permissionIds ->
                //确定后
                typePickerOpen = false
                viewModel.type = range
                viewModel.permissionList.run {
                    // The permissions are replaced, not merged, so entries deselected in the
                    // dialog are dropped.
                    clear()
                    addAll(permissionIds)
                }
            })
        FormSelect(
            title = "可见范围",
            value = rangeText,
            required = true,
            maxLines = Int.MAX_VALUE,
            placeholder = "请选择可见范围",
            onClick = {
                //表示触发单机事件
                val isOpen = ServiceVersionUtils.isCloudBigVersion(
                    context,
                    4080600,
                )
                if (isOpen) {
                    typePickerOpen = true
                } else {
                    LogUtil.show("请升级院内系统版本")
                }
            },
        )
    }
}
