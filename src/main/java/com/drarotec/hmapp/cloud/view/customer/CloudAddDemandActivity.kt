/*
 * Shows a Compose form for adding or editing a customer's potential demand. onCreate passes the
 * intent extras to the view model and then builds a Scaffold: the scrolling form is the body and
 * cancel and confirm buttons sit in the bottom bar. Every form section reads
 * vm.potentialDemandBean and replaces it with an edited copy, and most sections also record a
 * column name through addModifyColumn. Confirm calls addOrModifyCustomerPotential, and the result
 * comes back through the view model's saveResult flow, which the bottom bar collects.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormRadio
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmCategoryPicker
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPotentialDemandBean
import com.drarotec.hmapp.cloud.bean.customer.CloudTreatmentItemBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudEmployeePicker
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddDemandViewModel
import kotlinx.coroutines.launch

/**
 * 新增需求
 */
class CloudAddDemandActivity : BaseComposeActivity() {

    /**
     * The view model is made with its constructor, so each activity instance gets a fresh one,
     * including an instance recreated after a configuration change, and onCreate loads the intent
     * extras into it again.
     */
    val vm: CloudAddDemandViewModel = CloudAddDemandViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取客户ID
        val customerId = intent?.getStringExtra("customerId") ?: ""
        // ctmEmpcode1Id and ctmEmpcode1Name go to loadPotentialDemand together with the item, so
        // the view model gets the customer's consultant fields along with the demand.
        val ctmEmpcode1Id = intent?.getStringExtra("ctmEmpcode1Id") ?: ""
        val ctmEmpcode1Name = intent.getStringExtra("ctmEmpcode1Name") ?: ""
        @Suppress("DEPRECATION")
        val dItem = intent?.getParcelableExtra<CloudPotentialDemandBean>("item")

        // Missing extras arrive as empty strings and a missing item arrives as null. The customer id
        // is set before the demand is loaded.
        vm.ctmCodeId = customerId
        // Loading happens before setContent, so the first composition already reads the loaded
        // bean.
        vm.loadPotentialDemand(dItem, ctmEmpcode1Id, ctmEmpcode1Name)

        enableEdgeToEdge()
        setContent {
            // The Scaffold's inner padding includes the bottom bar's height, and BuildView applies
            // it so the form never scrolls under the buttons.
            Scaffold(
                bottomBar = { SaveButton(vm) }
            ) { innerPadding ->
                BuildView(innerPadding)
            }
        }
    }

    /**
     * Every edit below copies the current vm.potentialDemandBean with the changed fields and stores
     * it back. While it is null, the safe call stores null.
     */
    @Composable
    fun BuildView(paddingValues: PaddingValues) {
        //软键盘高度 dp
        val density = LocalDensity.current
        // The keyboard's bottom inset comes in pixels and is converted to dp. With the keyboard
        // hidden it is 0. A 900 px inset at density 3 becomes 300 dp of extra bottom padding.
        val imeHeight = with(density) { WindowInsets.ime.getBottom(density).toDp() }
        // The outer column adds the keyboard height to the Scaffold padding, so both the bottom
        // bar and the soft keyboard leave the fields visible.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(bottom = imeHeight)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // weight(1f) gives this column whatever height the outer column has left, and
            // verticalScroll scrolls the form inside that height. The first padding is a margin
            // outside the rounded surface and the last one is spacing inside it.
            Column(
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .verticalScroll(rememberScrollState())
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The treatment picker comes first because it decides both the demand name and
                // whether that name can be typed.
                TreatPicker(vm)
                //截止日期
                DatePicker(vm)

                //需求价值
                val need = vm.priorityItems
                // The radio's selection is built from the stored Int's toString. A value of 2
                // becomes "2" and matches the option whose value is "2". A null value becomes
                // "null" and matches no numeric option, so nothing shows as selected.
                val cpdTreDemand = vm.potentialDemandBean?.cpdTreDemand
                // On select, the option's value is parsed back with toIntOrNull, so a non-numeric
                // value stores null. The change is recorded under the column "cpd_TreDemand".
                FormRadio(
                    items = need,
                    onShowText = { it.label ?: "" },
                    equality = { a, b -> a.value == b.value },
                    selected = CloudItemBean(value = cpdTreDemand.toString()),
                    onSelect = { it: CloudItemBean ->
                        vm.potentialDemandBean = vm.potentialDemandBean?.copy(
                                cpdTreDemand = it.value?.toIntOrNull()
                            )
                        vm.addModifyColumn("cpd_TreDemand")
                    },
                    title = "需求价值",
                    required = true
                )
                //优先级
                val priList = vm.priorityItems
                // Priority offers the same priorityItems options as 需求价值.
                val cpdPriorityn = vm.potentialDemandBean?.cpdPriorityn
                // This uses the same string-compare and parse round trip as the demand value radio
                // and records its change as "cpd_priorityn".
                FormRadio(
                    items = priList,
                    onShowText = { it.label ?: "" },
                    equality = { a, b -> a.value == b.value },
                    selected = CloudItemBean(value = cpdPriorityn.toString()),
                    onSelect = { it: CloudItemBean ->
                        vm.potentialDemandBean = vm.potentialDemandBean?.copy(
                                cpdPriorityn = it.value?.toIntOrNull()
                            )
                        vm.addModifyColumn("cpd_priorityn")
                    },
                    title = "优先级",
                    required = true
                )
                //CpdTreatmentPhase-- 治疗阶段
                val finaList = vm.treatmentPhaseItems
                val cpdTreatmentPhase = vm.potentialDemandBean?.cpdTreatmentPhase
                // Options come from treatmentPhaseItems. Unlike the two radios above, this one is
                // not marked required.
                FormRadio(
                    title = "治疗阶段  ",
                    items = finaList,
                    onShowText = { it.label ?: "" },
                    equality = { a, b -> a.value == b.value },
                    selected = CloudItemBean(
                        value = cpdTreatmentPhase.toString()
                    ),
                    onSelect = { it: CloudItemBean ->
                        vm.potentialDemandBean = vm.potentialDemandBean?.copy(
                                cpdTreatmentPhase = it.value?.toIntOrNull()
                            )
                        vm.addModifyColumn("cpd_TreatmentPhase")
                    },
                )
                //DevResult--开发状态
                DevPicker(vm)
                //CallpduType--咨询项目
                ProjectPicker(vm)
                //顾问
                EmployeePicker(vm)
                //备注
                FormInput(
                    label = "备注",
                    value = vm.potentialDemandBean?.cpdRemark,
                    maxLines = 4,
                    maxLength = 300,
                    singleLine = false,
                    onValueChange = { it: String ->
                        vm.potentialDemandBean = vm.potentialDemandBean?.copy(cpdRemark = it)
                        vm.addModifyColumn("cpd_remark")
                    },
                    placeholder = "请填写备注"
                )

            }
        }


    }

    /**
     * Builds an inline row with a numeric days field between two fixed labels. It edits
     * treValidityPeriod directly on the bean.
     */
    @Composable
    fun DateDayInputRow(viewModel: CloudAddDemandViewModel) {
        val period = viewModel.potentialDemandBean?.treValidityPeriod ?: ""
        // A null period turns into "" through the elvis, and a number turns into its digits. This
        // text only picks the field colour: empty text is onSurfaceVariant at 60% alpha, otherwise
        // the primary colour.
        val periodText = period.toString()
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 0.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText("创建后")
            val period = viewModel.potentialDemandBean?.treValidityPeriod ?: ""
            val periodString = period.toString()
            // Typed text is stored through toIntOrNull, so "15" stores 15, while clearing the
            // field or typing "1a" stores null. The field always shows the stored value, so
            // non-numeric text is gone on the next recomposition. Typing "-1" stores -1, and
            // DatePicker then hides this row.
            BasicTextField(
                value = periodString,
                onValueChange = {
                    // 尝试转换为 Int
                    val intValue = it.toIntOrNull()
                    viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(treValidityPeriod = intValue)
                },
                modifier = Modifier
                    .width(120.dp)
                    .padding(0.dp),
                textStyle = LocalTextStyle.current.copy(
                    color = if (periodText.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant.copy(
                        alpha = 0.6f
                    ) else MaterialTheme.colorScheme.primary,
                    fontSize = 15.sp
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) {
                        // The decoration only centres the text inside the 120 dp field and draws
                        // no placeholder.
                        innerTextField()
                    }
                }
            )
            // Unlike the other edits in the form, changes to the days field are not passed to
            // addModifyColumn.
            HmText("未成交算开发失败")
        }
    }

    //截止日期
    @Composable
    fun DatePicker(viewModel: CloudAddDemandViewModel) {
        Column {
            // Value "0" is the long-term option and "1" is the specified-days option. The radio's
            // selection comes from viewModel.treValidityFlag, not from the bean, so the flag and
            // the period are kept separately.
            val treValidList = listOf(
                CloudItemBean(
                    label = "长期有效",
                    value = "0"
                ),
                CloudItemBean(
                    label = "指定天数",
                    value = "1"
                )
            )
            //截止日期
            FormRadio(
                items = treValidList,
                onShowText = { it.label ?: "" },
                equality = { a, b -> a.value == b.value },
                selected = CloudItemBean(value = viewModel.treValidityFlag),
                onSelect = {
                    // 长期有效时天数记为 -1
                    viewModel.treValidityFlag = it.value ?: "0"
                    viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(treValidityPeriod = if (it.value == "0") -1 else null)
                },
                title = "截止日期",
                required = true,
            )
            // Choosing "0" stores -1 and choosing "1" stores null. So the days row stays hidden
            // for long-term and appears empty, ready for input, for specified days.
            val treValidityPeriod = viewModel.potentialDemandBean?.treValidityPeriod
            // The row is shown whenever the period is anything but exactly -1. A loaded bean whose
            // period is -1 hides the row whatever the flag says.
            if (null == treValidityPeriod || treValidityPeriod != -1) {
                DateDayInputRow(viewModel)
            }
        }
    }

    //开发结果
    @Composable
    fun DevPicker(viewModel: CloudAddDemandViewModel) {
        // 开发状态
        var devPickerOpen by remember { mutableStateOf(false) }
        // The list is built once per composition of DevPicker. Each option's code goes to
        // cpdResult and its label to cpdResultName.
        val devList = remember {
            mutableStateOf(
                listOf(
                    CloudItemBean(label = "未开发", value = "NDD"),
                    CloudItemBean(label = "开发中", value = "IDP"),
                    CloudItemBean(label = "已上门", value = "GH"),
                    CloudItemBean(label = "开发成功", value = "SDP"),
                    CloudItemBean(label = "开发失败", value = "DF")
                )
            )
        }
        // The current selection is rebuilt from the bean's code and name, and isSameItem compares
        // only codes. If the picker confirms a null item, both cpdResult and cpdResultName become
        // null.
        HmSinglePicker(
            show = devPickerOpen,
            title = "请选择开发状态",
            items = devList.value,
            selected = CloudItemBean(
                value = viewModel.potentialDemandBean?.cpdResult,
                label = viewModel.potentialDemandBean?.cpdResultName
            ),
            onConfirm = {
                viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(cpdResult = it?.value, cpdResultName = it?.label)
                viewModel.addModifyColumn("cpd_result")
                devPickerOpen = false
            },
            onShowText = { it.label ?: "" },
            isSameItem = { a, b -> a?.value == b?.value },
            onDismiss = { devPickerOpen = false },
        )
        // The field shows the stored name rather than the code, and clicking it only opens the
        // sheet above.
        FormSelect(
            title = "开发状态",
            required = true, placeholder = "请选择",
            maxLines = 2,
            clearable = false,
            value = viewModel.potentialDemandBean?.cpdResultName,
            onClick = {
                devPickerOpen = true
            }
        )
    }


    /**
     * 顾问选择
     */
    @Composable
    fun EmployeePicker(viewModel: CloudAddDemandViewModel) {
        // 员工选择状态
        var employeePickerOpen by remember { mutableStateOf(false) }

        // Only the first employee in the confirmed list is used. An empty list sets both the
        // consultant id and name to null. The change is recorded as "cpd_empcode1_id".
        CloudEmployeePicker(
            show = employeePickerOpen,
            title = "请选择顾问",
            // 选择完成后回调
            onConfirm = { list ->
                val selectedItem = list.firstOrNull()
                viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(
                        cpdEmpcode1Id = selectedItem?.hId,
                        cpdEmpcode1Name = selectedItem?.empName
                    )
                viewModel.addModifyColumn("cpd_empcode1_id")
                employeePickerOpen = false
            },
            onDismiss = {
                employeePickerOpen = false
            },
        )
        // The field shows the consultant's name kept on the bean.
        FormSelect(
            title = "顾问",
            clearable = false,
            placeholder = "请选择顾问",
            value = viewModel.potentialDemandBean?.cpdEmpcode1Name,
            onClear = {
                viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(cpdEmpcode1Id = null, cpdEmpcode1Name = null)
            },
            onClick = {
                employeePickerOpen = true
            }
        )
    }

    //咨询项目选择
    @Composable
    fun ProjectPicker(
        viewModel: CloudAddDemandViewModel,
    ) {
        // The scope belongs to this composable, so a tree load that is still running is cancelled
        // if ProjectPicker leaves composition.
        val scope = rememberCoroutineScope()
        var projectPickerOpen by remember { mutableStateOf(false) }

        // The category tree starts empty and is replaced on every click of the field, so each
        // opening shows freshly loaded data.
        val projectList = remember { mutableStateOf<List<CloudConsultProjectBean>>(emptyList()) }

        // Departments are the categories and their children the projects to tick.
        HmCategoryPicker(
            visible = projectPickerOpen,
            title = "选择咨询项目",
            onDismissRequest = { projectPickerOpen = false },
            categories = projectList.value,
            getCategoryId = { it.value ?: "" },
            getCategoryName = { it.label ?: "" },
            getTagsForCategory = { it.children ?: emptyList() },
            getTagId = { it.value ?: "" },
            getTagName = { it.label ?: "" },
            selectedTags = remember(viewModel.potentialDemandBean?.treCallpdutypeIds) {
                (viewModel.potentialDemandBean?.treCallpdutypeIds ?: emptyList()).map {
                    // The preselected tags are rebuilt only when the id list changes, and they
                    // carry only an id, which getTagId reads. On confirm, the ids and labels of
                    // the ticked projects are stored side by side: ticking projects labelled P and
                    // Q gives the name "P,Q", and a null id becomes "".
                    CloudConsultProjectBean(value = it)
                }
            },
            onConfirm = { it: List<CloudConsultProjectBean> ->
                // 确认选择后更新已选项目
                val ids = it.map { item -> item.value ?: "" }
                viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(
                    treCallpdutypeIds = ids,
                    treCallpdutypeName = it.joinToString(",") { item -> item.label ?: "" }
                )
                viewModel.addModifyColumn("treCallpdutypeIds")
                projectPickerOpen = false
            }
        )

        // The field shows the comma-joined project names, wrapped onto at most two lines.
        FormSelect(
            title = "咨询项目",
            clearable = false,
            placeholder = "请选择",
            maxLines = 2,
            value = viewModel.potentialDemandBean?.treCallpdutypeName,
            onClear = {
                viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(treCallpdutypeIds = emptyList(), treCallpdutypeName = null)
            },
            onClick = {
                scope.launch {
                    // The picker opens only after getTreeByDeptAndSymptom returns, so it never
                    // shows a tree that has not loaded yet. Each tap launches its own load.
                    projectList.value = viewModel.getTreeByDeptAndSymptom()
                    projectPickerOpen = true
                }
            }
        )
    }

    /**
     * Builds the bottom bar with cancel and confirm, plus the loading dialog that covers the
     * screen while a save is running.
     */
    @Composable
    private fun SaveButton(viewModel: CloudAddDemandViewModel) {
        // 保存状态
        val saving = remember { mutableStateOf(false) }
        val context = LocalContext.current
        // Runs once when the bar first enters composition: saving starts false, and each save's
        // result clears it (a success closes the screen).
        LaunchedEffect(Unit) {
            saving.value = false
            // collect suspends for as long as the bar stays composed, and it handles every save
            // result with the saving flag and the current context.
            viewModel.saveResult.collect(SaveResultCollector(saving, context))
        }
        // The Box stacks the loading dialog over the button row.
        Box(
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {

            Row(
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel closes the activity without saving, so all edits are discarded.
                HmButton(
                    onClick = {
                        finish()
                    },
                    modifier = Modifier.weight(1f),
                    type = ButtonType.GREY,
                    text = "取消",
                    shape = ButtonShape.SQUARE
                )
                // The 10 dp spacer separates the two buttons, which share the row's width equally
                // through weight(1f).
                Spacer(Modifier.width(10.dp))
                // The only check before saving is that the demand name is present.
                // TextUtils.isEmpty counts both null and "" as empty, and a null bean gives a null
                // name, so it is refused too. Other fields marked required are not checked here.
                HmButton(
                    onClick = {
                        if (TextUtils.isEmpty(viewModel.potentialDemandBean?.cpdName)) {
                            Toast.makeText(context, "请输入需求", Toast.LENGTH_SHORT).show()
                        } else {
                            // The flag is set before the save call, so the loading dialog shows at
                            // once. It is cleared only when a save result arrives.
                            saving.value = true
                            viewModel.addOrModifyCustomerPotential()
                        }
                    },
                    modifier = Modifier.weight(1f),
                    text = "确定",
                    shape = ButtonShape.SQUARE
                )
            }
            //保存中显示加载框
            LoadingDialog(visible = saving.value)
        }

    }

    //治疗建议选择
    @Composable
    fun TreatPicker(viewModel: CloudAddDemandViewModel) {
        //选择项目开启状态
        var treatPickerOpen by remember { mutableStateOf(false) }
        // A picked treatment fills cpdTreId with its id and cpdName with its name. Null ids and
        // names become "".
        CloudSelectTreatView(
            show = treatPickerOpen,
            bean = CloudTreatmentItemBean(hId = viewModel.potentialDemandBean?.cpdTreId),
            onSelect = {
                viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(
                        cpdTreId = it.hId ?: "",
                        cpdName = it.treName ?: "",
                    )
                viewModel.addModifyColumn("cpd_TreId")
            },
            onDismiss = {
                treatPickerOpen = false
            },
        )
        // The name field can be edited only while no treatment id is set. Once a treatment is
        // picked, the name comes from it and the field locks. The treatment field below shows
        // cpdName only when an id is set, so a typed name never appears there as a suggestion.
        Column {
            FormInput(
                label = "需求名称",
                maxLength = 20,
                required = true,
                value = viewModel.potentialDemandBean?.cpdName,
                enabled = TextUtils.isEmpty(viewModel.potentialDemandBean?.cpdTreId),
                placeholder = "请输入需求",
                onValueChange = {
                    viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(cpdName = it)
                }
            )
            //治疗建议
            FormSelect(
                title = "治疗建议",
                clearable = false, placeholder = "请选择",
                value = if (TextUtils.isEmpty(viewModel.potentialDemandBean?.cpdTreId))
                    ""
                else
                    viewModel.potentialDemandBean?.cpdName,
                onClear = {
                    viewModel.potentialDemandBean = viewModel.potentialDemandBean?.copy(cpdTreId = null, cpdName = null)
                },
                onClick = {
                    treatPickerOpen = true
                }
            )
        }
    }

}
