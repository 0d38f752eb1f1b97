/*
 * Builds a Compose screen for adding a symptom to a customer. onCreate reads the customerId extra,
 * passes it to the view model, and then sets up a titled Scaffold around buildView. The form
 * fields (symptom, level and description) read from and write to state held on the view model. The
 * confirm button checks edit permission and that a symptom is chosen before calling addSymptom. A
 * collector on saveResult clears the loading flag and, on success, closes the screen with
 * RESULT_OK.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormRadio
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmSinglePicker
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomSelectBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddSymptomViewModel
import kotlinx.coroutines.launch
import unnamed.UserDbHelper
import unnamed.EmptyUtils
import unnamed.LogUtil

/**
 * 新增症状页面 (Compose)
 *
 * 功能:
 * 1. 症状选择 - 点击打开列表 → 选择后填充
 * 2. 程度选择 - 轻度/中度/重度 (单选)
 * 3. 症状描述输入 (可选)
 * 4. 确定按钮 - 校验后保存, 成功后返回
 *
 * 权限: 有编辑权限才可保存; 无权限仍可返回
 */
class CloudAddSymptomActivity : BaseComposeActivity() {

    /**
     * Built directly when the activity instance is created, so each new activity instance starts
     * with a fresh view model and an empty form.
     */
    val viewModel = CloudAddSymptomViewModel()
    /**
     * Compose state holding the customer id from the launching intent. It is an empty string when
     * the extra is absent and is copied to the view model in onCreate.
     */
    var customerId by mutableStateOf("")

    @Composable
    fun buildView(paddingValues: PaddingValues) {
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 症状选择
                    symptomPicker(viewModel)

                    // 程度选择
                    FormRadio(
                        title = "程度",
                        required = true,
                        items = listOf(
                            CloudItemBean(label = "轻度", value = "1"),
                            CloudItemBean(label = "中度", value = "2"),
                            CloudItemBean(label = "重度", value = "3")
                        ),
                        onShowText = { it.label ?: "" },
                        selected = viewModel.symptomLevel,
                        onSelect = { viewModel.symptomLevel = it },
                        equality = { option, selected -> option.value == selected?.value }
                    )

                    // 症状描述
                    FormInput(
                        label = "症状描述",
                        value = viewModel.symptomRemark,
                        onValueChange = { value ->
                            viewModel.symptomRemark = value
                        },
                        required = false,
                        maxLines = 4,
                        maxLength = 150
                    )
                }

                // The weighted spacer takes the vertical space left over after the form card, so
                // the button row is placed below it at the bottom of the padded area.
                Spacer(modifier = Modifier.weight(1f))

                // The save row shares the same view model instance as the form above, so it
                // submits whatever the fields currently hold.
                saveButton(viewModel)
            }
        }
    }

    @Composable
    fun saveButton(viewModel: CloudAddSymptomViewModel) {
        // Local to this composable, this flag is true from a confirm tap until saveResult emits.
        // It blocks repeated submissions and controls the loading dialog.
        var saving by remember { mutableStateOf(false) }
        val context = LocalContext.current

        // Keyed on Unit, this effect starts once when the button row enters composition and
        // collects for as long as it stays there. Every result resets saving, and only a success
        // finishes the screen, so after a failure the user can tap confirm again.
        LaunchedEffect(Unit) {
            viewModel.saveResult.collect { result ->
                saving = false
                if (result.isSuccess) {
                    LogUtil.show("保存成功")
                    // Gives the caller RESULT_OK only on a successful save. Cancel and back leave
                    // the result unset.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        Box {
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel closes the screen without saving and without setting a result.
                HmButton(
                    text = "取消",
                    onClick = { finish() },
                    modifier = Modifier.weight(1f),
                    type = ButtonType.GREY,
                    shape = ButtonShape.SQUARE
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Checks run in a fixed order: edit permission, then a chosen symptom, then the
                // saving guard. A user who only has view rights gets the permission message even
                // when the form is empty.
                HmButton(
                    text = "确定",
                    onClick = {
                        val ownApp = UserDbHelper.getInstance(context)
                        if (!ownApp.hasEditPermission()) {
                            LogUtil.show("当前登录的授权码只拥有查看权限")
                        } else if (EmptyUtils.isEmpty(viewModel.selectedSymptom)) {
                            LogUtil.show("请选择症状")
                        } else if (!saving) {
                            // 调用接口
                            saving = true
                            // The request result arrives through saveResult rather than a return
                            // value. That is why saving is set to true here and cleared in the
                            // collector above.
                            viewModel.addSymptom()
                        }
                    },
                    modifier = Modifier.weight(1f),
                    shape = ButtonShape.SQUARE
                )
            }
            // Placed in the same Box as the button row, so it is drawn over the buttons while
            // saving is true.
            LoadingDialog(
                visible = saving,
            )
        }
    }

    /**
     * 症状选择弹层
     * @param viewModel
     */
    @Composable
    fun symptomPicker(viewModel: CloudAddSymptomViewModel) {
        // This scope is bound to this composable's composition and runs the symptom fetch started
        // by a tap. The fetch is cancelled if the picker leaves composition.
        val coroutineScope = rememberCoroutineScope()
        var isPickerOpen by remember { mutableStateOf(false) }
        // Starts empty and is replaced on every tap of the field, so the picker shows the result
        // of the latest fetch. The picker matches the current selection by hId, not by object
        // identity.
        var symptoms by remember { mutableStateOf<List<CloudSymptomSelectBean>>(emptyList()) }

        // 自定义选择器渲染
        HmSinglePicker(
            show = isPickerOpen,
            title = "请选择症状",
            items = symptoms,
            selected = viewModel.selectedSymptom,
            onShowText = { it.symptomName ?: "" },
            onDismiss = { isPickerOpen = false },
            onConfirm = { symptom ->
                isPickerOpen = false
                viewModel.selectedSymptom = symptom
            },
            isSameItem = { option, selected -> option?.hId == selected?.hId }
        )

        // A tap loads the list first and opens the picker only after getSymptomData returns.
        // Clearing the field sets selectedSymptom to null, which makes the confirm button show the
        // choose-a-symptom message.
        FormSelect(
            title = "症状",
            required = true,
            value = viewModel.selectedSymptom?.symptomName,
            placeholder = "请选择",
            onClear = { viewModel.selectedSymptom = null },
            onClick = {
                coroutineScope.launch {
                    // Suspends until the symptoms are loaded. If the fetch throws, the next line
                    // does not run and the picker stays closed.
                    symptoms = viewModel.getSymptomData()
                    isPickerOpen = true
                }
            }
        )
    }

    /**
     * 页面入口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 读取入参
        customerId = intent?.getStringExtra("customerId") ?: ""
        // Set before setContent, so any addSymptom call made from the UI can use the customer id.
        viewModel.customerId = customerId

        enableEdgeToEdge()
        // The Scaffold passes its inner padding to buildView, which applies it to the outer column
        // so the content sits below the title bar.
        setContent {
            // 页面内容
            AppTheme {
                Scaffold(
                    topBar = {
                        CloudAppTitle(
                            "新增症状", onBack = { finish() },
                        )
                    },
                    content = { paddingValues ->
                        buildView(paddingValues)
                    }
                )
            }
        }
    }
}
