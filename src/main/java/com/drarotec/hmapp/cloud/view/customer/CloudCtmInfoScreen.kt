/*
 * Renders an editable customer-detail form in Compose, backed by CloudCtmInfoViewModel. The view
 * model supplies formList (the field definitions), formValues (keyed by each field's sEnCode) and
 * customerDetail. CloudCtmInfoScreen walks formList and, by sEnCode, sends each field to a picker
 * composable or to a plain FormInput. Each picker works the same way. A local isOpen flag drives a
 * dialog, and tapping the row seeds the dialog's selection from formValues or customerDetail
 * before opening it. Confirm and clear write back through updateField. SaveButton checks required
 * fields against formValues, calls save, and waits on saveResult to hide its loading dialog.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmBirthdayPicker
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.picker.SelectionTreeMode
import com.hm.common.widget.picker.HmDatePicker
import com.hm.common.widget.picker.HmTreePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.common.CloudChannelBean
import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudReferrerBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.view.common.CloudSelectTagPicker
import com.drarotec.hmapp.cloud.view.common.CloudSelectChannelPicker
import com.drarotec.hmapp.cloud.view.common.CloudEmployeePicker
import com.drarotec.hmapp.cloud.view.common.CloudSelectReferrer
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel
import kotlinx.coroutines.launch
import unnamed.AppConfigManager
import unnamed.DateFormatUtil
import unnamed.LogUtil
import unnamed.SpUtils
import unnamed.UserDbHelper
import java.util.Calendar

/**
 * 客户信息详情
 */
@Composable
fun CloudCtmInfoScreen(ctmId: String?, hasPermission: Boolean = false, onModify: (Boolean) -> Unit) {
    // Without permission, only the empty-state message is shown. No view model is obtained and
    // nothing is loaded.
    if (!hasPermission) {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
        return
    }
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so form state
    // survives recomposition and configuration changes.
    val vm: CloudCtmInfoViewModel = viewModel()
    // Reruns whenever ctmId changes. The id is always handed to the view model, but prepareLoad
    // and loadCustomerInfo run only for a non-null id while formList is still empty, so a form
    // that is already filled is not reloaded.
    LaunchedEffect(ctmId) {
        vm.setCtmId(ctmId)
        if (ctmId != null && vm.formList.isEmpty()) {
            vm.prepareLoad()
            vm.loadCustomerInfo()
        }
    }
    // Forwards every modifyEvent value to the caller's onModify for as long as this screen stays
    // in composition.
    LaunchedEffect(Unit) {
        vm.modifyEvent.collect { onModify.invoke(it) }
    }
    LaunchedEffect(Unit) {
        vm.saveResult.collect { }
    }
    // Reveal toggle for the mobile number. It is plain remember state, so it falls back to hidden
    // when the screen leaves composition.
    var isPhoneRevealed by remember { mutableStateOf(false) }
    // getMobile combines the masked number, the decoded number and the toggle. The first result is
    // the text shown in the ctm_mobile input, and the second decides whether the lock icon is
    // offered.
    val (mobileStr, canReveal) = getMobile(
        vm.customerDetail?.ctmMobileShow,
        vm.customerDetail?.ctmMobileDecode,
        isPhoneRevealed
    )
    Column(
        Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // weight(1f) gives the list all the height the save button does not need, so the button
        // stays at the bottom of the Column.
        Box(
            Modifier
                .weight(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(1.dp), Alignment.TopStart
        ) {
            LazyColumn(
                Modifier.clip(RoundedCornerShape(8.dp))
            ) {
                // Keys by sEnCode so each row keeps its own remembered picker state when the list
                // changes, falling back to hashCode for rows without a code. Hidden fields
                // (sIsHidden true) still take an item slot but render nothing.
                items(vm.formList, key = { it.sEnCode ?: it.hashCode() }) { formItem ->
                    if (formItem.sIsHidden != true) {
                        // Values are looked up by code and converted to String; a missing entry
                        // gives null.
                        val value = vm.formValues[formItem.sEnCode ?: ""]?.toString()
                        // Dispatch is by exact sEnCode. Any code not listed here falls through to
                        // the plain text input below.
                        when (formItem.sEnCode) {
                            "ctm_birthday" -> BirthdayPicker(formItem, vm, value)

                            "rcr_ctm_ids", "rcr_mstctm_ids", "rcr_project_ids", "rcr_servicon_ids",
                            "rcr_collprd_ids", "rcr_collcip_ids" -> TagPicker(formItem, vm, value)

                            "ctm_company_id" -> DevChannelPicker(formItem, vm, value)

                            "ctm_sc_id" -> SourcePicker(formItem, vm)

                            "ctm_sex", "ctm_customLabel1", "ctm_customLabel2",
                            "ctm_customLabel3", "ctm_customLabel4",
                            "s_CustomerLevel", "s_IsBlacklist" -> CommonPicker(formItem, vm, value)

                            "ctm_fbegindate", "ctm_effectday" -> DatePicker(formItem, vm, value)

                            "ctm_MktName", "ctm_ServiceConsultantName", "ctm_SourceTypeName",
                            "ctm_SourceJobNo", "ctm_RefereeJobNo", "ctm_VisitsName" ->
                                EmployeePicker(formItem, vm, value)

                            "ctm_idcode" -> IdCardPicker(formItem, vm, value)

                            "ctm_rcrctm_id" -> ReferrerPicker(formItem, vm)

                            "s_id" -> ChannelPicker(formItem, vm, value)

                            else -> {
                                // Only ctm_mobile shows the getMobile text instead of its stored
                                // value. Typed text is trimmed and passed as both the display and
                                // the value argument of updateField.
                                val isMobile = formItem.sEnCode == "ctm_mobile"
                                // enabled comes from isEditable, which can switch the bean's own
                                // enabled flag off as a side effect. That change also exempts the
                                // field from the required check on save.
                                FormInput(
                                    label = formItem.sFullName ?: "",
                                    value = if (isMobile) mobileStr else value,
                                    onValueChange = {
                                        vm.updateField(formItem.sEnCode ?: "", it.trim(), it.trim())
                                    },
                                    enabled = isEditable(formItem, vm.customerDetail?.ctmCardtype),
                                    required = isRequired(formItem),
                                    trailingIcon = {
                                        // 手机号可切换完整显示
                                        if (isMobile && canReveal) {
                                            // Tapping the lock flips isPhoneRevealed, so getMobile
                                            // is called again with the new flag on the next
                                            // recomposition.
                                            Icon(
                                                Icons.Filled.Lock,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(18.dp)
                                                    .clickable { isPhoneRevealed = !isPhoneRevealed },
                                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                            )
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
        // Placed after the weighted Box, so it is measured at its natural height below the list.
        SaveButton(vm)
    }
}

/**
 * Birthday row. The dialog is seeded from customerDetail.ctmBirthday parsed by
 * DateFormatUtil.parseBirthday, or from Pair(1, 1) when there is no birthday. The initial type
 * passed in is 1 when ctm_ifbirth is "B" and 0 otherwise. The birthday string is written with an
 * empty value argument.
 */
@Composable
fun BirthdayPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val enCode = formItem.sEnCode ?: ""

    var isOpen by remember { mutableStateOf(false) }
    val date = viewModel.customerDetail?.ctmBirthday?.let {
        DateFormatUtil.parseBirthday(it)
    } ?: Pair(1, 1)

    HmBirthdayPicker(
        isOpen,
        { isOpen = false },
        { type, birthday, _, _ ->
            isOpen = false
            // The picker type maps to the ctm_ifbirth flag: type 1 gives "B", and any other type
            // gives "A".
            val ifBirth = if (type == 1) "B" else "A"
            viewModel.updateField(enCode, birthday, "")
            // ctm_ifbirth is written only when it differs from the customer's current flag.
            // Picking the same type twice therefore triggers just the birthday write.
            if (viewModel.customerDetail?.ctmIfbirth != ifBirth) {
                viewModel.updateField("ctm_ifbirth", "", ifBirth)
            }
        },
        if (viewModel.customerDetail?.ctmIfbirth == "B") 1 else 0,
        date.first,
        date.second
    )
    // Clearing empties both the birthday and ctm_ifbirth, so no flag is left behind without a
    // date.
    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = {
            viewModel.updateField(enCode, "", "")
            viewModel.updateField("ctm_ifbirth", "", "")
        },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = { isOpen = true })
}

/**
 * Shared by all six tag codes. The code itself is never passed on, and every change goes through
 * updateTags, which replaces the whole tag list. Only tags with tagClass 1 are offered as the
 * current selection. Confirmed tags are rebuilt as class-1 CloudTagBean, and clearing passes an
 * empty list.
 */
@Composable
fun TagPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    var isOpen by remember { mutableStateOf(false) }
    val list = viewModel.customerDetail?.tagList?.filter { it.tagClass == 1 }

    // Filled on tap rather than on each recomposition, so the dialog opens with the tags as they
    // were at the moment of the tap.
    val select = remember { mutableStateOf(listOf<CloudTagTypeBean>()) }
    CloudSelectTagPicker(visible = isOpen,
        tags = select.value,
        onDismiss = { isOpen = false }, onConfirm = {
            val l = it.map {
                CloudTagBean(
                    tagClass = 1, value = it.value, label = it.label
                )
            }.toList()
            viewModel.updateTags(l)
        })
    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = { viewModel.updateTags(listOf()) },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            select.value = list?.map {
                CloudTagTypeBean(
                    value = it.value, label = it.label ?: ""
                )
            } ?: listOf()
            isOpen = true
        })
}

/**
 * Channel row. On tap, the dialog is seeded with the saved channel id plus
 * customerDetail.ctmExploreId, or with nothing if no value is saved. Confirm writes the channel
 * and its exploration type together.
 */
@Composable
fun ChannelPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    var channel by remember { mutableStateOf<CloudChannelBean?>(null) }
    CloudSelectChannelPicker(
        visible = isOpen, title = "请选择${formItem.sFullName ?: ""}",
        initialChannel = channel, onConfirm = {
            isOpen = false
            // 渠道未变化时不重复写入
            if (channel?.hId != it.hId) {
                viewModel.updateField(enCode, it.chnName, it.hId)
                // ctm_explore_id follows the channel. For example, choosing a channel whose hId
                // differs from the seeded one writes chnName and hId to this code, then
                // chnTypeName and exprtypeId to ctm_explore_id.
                viewModel.updateField("ctm_explore_id", it.chnTypeName, it.exprtypeId)
            }
        }, onDismiss = { isOpen = false })
    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = { viewModel.updateField(enCode, "", "") },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            val saved = viewModel.formValues[enCode]
            channel = if (saved != null) CloudChannelBean(
                hId = saved.toString(),
                exprtypeId = viewModel.customerDetail?.ctmExploreId
            ) else null
            isOpen = true
        })
}

/**
 * Source tree in single-selection mode, with nodes matched by value. The row text comes from
 * customerDetail.ctmSourceName rather than formValues. Confirm writes the first chosen node's
 * label and value, or nulls when nothing is chosen.
 */
@Composable
fun SourcePicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel) {
    val scope = rememberCoroutineScope()
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    var options by remember { mutableStateOf(listOf<CloudSourceTreeBean>()) }
    var selected by remember { mutableStateOf(listOf<CloudSourceTreeBean>()) }
    HmTreePicker(
        isOpen,
        "请选择${formItem.sFullName ?: ""}",
        options,
        selected,
        SelectionTreeMode.SINGLE,
        matcher = { a, b -> a.value == b.value },
        displayTextGetter = { it.label ?: "" },
        childrenGetter = { it.children },
        onDismiss = { isOpen = false },
        onConfirm = {
            isOpen = false
            val first = it.firstOrNull()
            viewModel.updateField(enCode, first?.label, first?.value)
        })

    FormSelect(
        title = formItem.sFullName ?: "",
        value = viewModel.customerDetail?.ctmSourceName,
        onClear = { viewModel.updateField(enCode, "", "") },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            selected = listOf(
                CloudSourceTreeBean(value = (viewModel.formValues[enCode] ?: "").toString())
            )
            // 来源树未加载时先加载
            if (options.isEmpty()) {
                // The dialog opens only after the suspend load returns. The result is kept in
                // options for later taps, but if the tree comes back empty the next tap loads it
                // again.
                scope.launch {
                    options = viewModel.getSourceTree()
                    isOpen = true
                }
            } else {
                // A tree that is already loaded is reused without another request.
                isOpen = true
            }
        })
}

/**
 * Employee row. The dialog is seeded with a placeholder carrying only the saved hId, or an empty
 * string when nothing is saved. Confirm writes the first chosen employee's empName and hId, or
 * nulls if the list is empty.
 */
@Composable
fun EmployeePicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    var selectedList by remember { mutableStateOf(listOf<CloudEmployeeBean>()) }
    CloudEmployeePicker(
        show = isOpen,
        title = "请选择${formItem.sFullName ?: ""}",
        selectedList = selectedList,
        onConfirm = {
            isOpen = false
            val employee = it.firstOrNull()
            viewModel.updateField(enCode, employee?.empName, employee?.hId)
        },
        onDismiss = {
            isOpen = false
        })

    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = { viewModel.updateField(enCode, "", "") },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            selectedList = listOf(
                CloudEmployeeBean(hId = (viewModel.formValues[enCode] ?: "").toString())
            )
            isOpen = true
        })
}

/**
 * Serves both ctm_fbegindate and ctm_effectday. Each confirm writes the chosen date string through
 * the two-argument updateField and then recomputes ctm_age from that date.
 */
@Composable
fun DatePicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    // Both endDate and the default date are the current moment, read again on every recomposition.
    val endDate = Calendar.getInstance().time
    var date = Calendar.getInstance().time

    // A value that is non-empty but cannot be parsed also falls back to today.
    if (!TextUtils.isEmpty(value)) {
        date = DateFormatUtil.parseDate(value!!) ?: Calendar.getInstance().time
    }

    HmDatePicker(visible = isOpen,
        onDismiss = {
            isOpen = false
        },
        onConfirm = { year, month, day, dataStr ->
            isOpen = false
            viewModel.updateField(enCode, dataStr)
            // 根据所选日期计算年龄
            val myCalendar: Calendar = Calendar.getInstance()
            myCalendar.set(year, month - 1, day, 0, 0, 0)
            myCalendar.set(Calendar.MILLISECOND, 0)
            val age = DateFormatUtil.getAge(myCalendar.time)
            viewModel.updateField("ctm_age", age.toString(), age.toString())
        },
        selectedDate = date,
        maxDate = endDate)

    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = { viewModel.updateField(enCode, "", "") },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = { isOpen = true })
}

/**
 * Id-number input capped at 18 characters. Its trailing tap target opens a single-choice picker
 * over viewModel.idCodeTypes, with items matched by value. Confirm writes the type's label and
 * value to ctm_idcode_type, while the number itself is trimmed and written as typed.
 */
@Composable
fun IdCardPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    val list: List<CloudSelectItemBean> = viewModel.idCodeTypes
    var idCardType by remember {
        mutableStateOf(CloudSelectItemBean(value = viewModel.customerDetail?.ctmIdcodeType))
    }
    HmSinglePicker(show = isOpen,
        title = "请选择证件类型",
        items = list,
        selected = idCardType,
        onShowText = { it.label ?: "" },
        onDismiss = {
            isOpen = false
        },
        onConfirm = {
            isOpen = false
            viewModel.updateField("ctm_idcode_type", it?.label, it?.value)
        },
        isSameItem = { a, b -> a?.value == b?.value })

    FormInput(
        label = formItem.sFullName ?: "",
        value = value,
        onValueChange = {
            viewModel.updateField(enCode, it.trim(), it.trim())
        },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        maxLength = 18,
        trailingIcon = {
            Row(
                Modifier.clickable {
                    // The selection is rebuilt on each open, so the dialog shows the type
                    // currently saved on customerDetail rather than the one captured when the
                    // state was first remembered.
                    idCardType = CloudSelectItemBean(value = viewModel.customerDetail?.ctmIdcodeType)
                    isOpen = true
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 证件类型名称取前两个字
                val typeName = viewModel.customerDetail?.ctmIdcodeType?.let { type ->
                    viewModel.idCodeTypes.find { it.value == type }?.label?.take(2)
                }
                // typeName is null when no type is set or the saved type is not in idCodeTypes.
                // Otherwise the label is cut to its first two characters; a four-character label
                // shows only two.
                HmText(
                    text = typeName,
                    color = MaterialTheme.colorScheme.primary,
                )
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "右箭头",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        })
}

/**
 * Single choice whose options depend on the code. Custom labels come from getCustomLabelOptions,
 * sex and blacklist use fixed lists, and customer level is fetched through the suspend
 * getCustomerLevels. Items match by code, confirm writes name and code, and the saved value is
 * converted to String to find the current item.
 */
@Composable
fun CommonPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val scope = rememberCoroutineScope()
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    var options by remember { mutableStateOf(listOf<CloudItemBean>()) }
    var current by remember { mutableStateOf<CloudItemBean?>(null) }
    HmSinglePicker(show = isOpen,
        title = "请选择${formItem.sFullName ?: ""}",
        items = options,
        selected = current,
        onShowText = { it.name ?: "" },
        onDismiss = {
            isOpen = false
        },
        onConfirm = {
            isOpen = false
            viewModel.updateField(enCode, it?.name, it?.code)
        },
        isSameItem = { a, b -> a?.code == b?.code })

    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = { viewModel.updateField(enCode, "", "") },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            val saved = viewModel.formValues[enCode]
            current = if (saved != null) CloudItemBean(code = saved.toString()) else null
            when (enCode) {
                "ctm_customLabel1", "ctm_customLabel2", "ctm_customLabel3", "ctm_customLabel4" -> {
                    // Options are rebuilt on every tap, so the list always reflects what the view
                    // model returns at that moment.
                    options = viewModel.getCustomLabelOptions(enCode)
                    isOpen = true
                }

                "ctm_sex" -> {
                    // Stored codes are "M" and "W"; the Chinese names are only display text.
                    options = listOf(
                        CloudItemBean(code = "M", name = "男"),
                        CloudItemBean(code = "W", name = "女")
                    )
                    isOpen = true
                }

                "s_IsBlacklist" -> {
                    // Codes are the strings "true" and "false". Because the saved value goes
                    // through toString, a stored Boolean true still matches the "true" item.
                    options = listOf(
                        CloudItemBean(code = "true", name = "是"),
                        CloudItemBean(code = "false", name = "否")
                    )
                    isOpen = true
                }

                "s_CustomerLevel" -> {
                    // Customer levels are fetched again on every tap, and the dialog opens only
                    // once they have arrived.
                    scope.launch {
                        options = viewModel.getCustomerLevels()
                        isOpen = true
                    }
                }
            }
        })
}

/**
 * Development-channel row. The list is fetched through getDevChannelList on every tap before the
 * dialog opens. Items match by hId, and confirm writes eptName and hId.
 */
@Composable
fun DevChannelPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel, value: String?) {
    val scope = rememberCoroutineScope()
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    var options by remember { mutableStateOf(listOf<CloudDevChannelBean>()) }
    var current by remember { mutableStateOf<CloudDevChannelBean?>(null) }
    HmSinglePicker(show = isOpen,
        title = "请选择${formItem.sFullName ?: ""}",
        items = options,
        selected = current,
        onShowText = { it.eptName ?: "" },
        onDismiss = {
            isOpen = false
        },
        onConfirm = {
            isOpen = false
            viewModel.updateField(enCode, it?.eptName, it?.hId)
        },
        isSameItem = { a, b -> a?.hId == b?.hId })

    FormSelect(
        title = formItem.sFullName ?: "",
        value = value,
        onClear = {
            viewModel.updateField(enCode, "", "")
            viewModel.updateField("ctm_company_id", "", "")
        },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            val saved = viewModel.formValues[enCode]
            current = if (saved != null) CloudDevChannelBean(hId = saved.toString()) else null
            scope.launch {
                // The saved selection is set before the launch, so it is already in place when the
                // dialog appears with the fresh list.
                options = viewModel.getDevChannelList()
                isOpen = true
            }
        })
}

/**
 * 推荐人
 */
@Composable
fun ReferrerPicker(formItem: CloudFormBean, viewModel: CloudCtmInfoViewModel) {
    // Referrer row. Its text comes from customerDetail.ctmGivtypeName, not formValues. Confirm
    // writes a "name(code)" label, with missing parts left empty, so name A and code 001 give
    // "A(001)"; the referrer's hId is stored as the value.
    val enCode = formItem.sEnCode ?: ""
    var isOpen by remember { mutableStateOf(false) }
    var referrerSelect by remember { mutableStateOf<CloudReferrerBean?>(null) }
    CloudSelectReferrer(
        visible = isOpen,
        referrer = referrerSelect,
        onConfirm = {
            isOpen = false
            viewModel.updateField(
                enCode,
                "${it.ctmName ?: ""}(${it.ctmCode ?: ""})",
                it.hId
            )
        }, onDismiss = {
            isOpen = false
        }
    )

    FormSelect(
        title = formItem.sFullName ?: "",
        value = viewModel.customerDetail?.ctmGivtypeName,
        onClear = { viewModel.updateField(enCode, "", "") },
        enabled = formItem.enabled,
        required = isRequired(formItem),
        onClick = {
            referrerSelect =
                CloudReferrerBean(hId = (viewModel.formValues[enCode] ?: "").toString())
            isOpen = true
        })
}

/**
 * 底部保存按钮
 */
@Composable
private fun SaveButton(vm: CloudCtmInfoViewModel) {
    // The loading flag is set just before save and reset by the next saveResult emission, whether
    // it succeeds or fails.
    var showLoading by remember { mutableStateOf(false) }
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        vm.saveResult.collect {
            showLoading = false
            // Only a failure that carries a message produces a toast; a success emission just
            // hides the loading dialog.
            it.exceptionOrNull()?.message?.let { msg ->
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    Box(
        Modifier,
        Alignment.TopStart,
    ) {
        // Checks run in this order: view permission, a non-empty form, then the first field that
        // needs checking and is empty. Each failure is reported through LogUtil.show and returns
        // before save is called.
        HmButton(
            "保存",
            onClick = {
                if (!UserDbHelper.get(context).hasViewPermission) {
                    LogUtil.show("当前登录的授权码只拥有查看权限")
                    return@HmButton
                }
                if (vm.formList.isEmpty()) {
                    LogUtil.show("暂无数据")
                    return@HmButton
                }
                // 查找第一个未填写的必填项
                (vm.formList.find {
                    // Fields are checked in formList order, so only the first missing field is
                    // reported on each tap.
                    needsCheck(it) && checkEmptyValue(vm.formValues[it.sEnCode ?: ""])
                })?.let {
                    // sAppType "1" gets the "enter" wording; any other value gets the "select"
                    // wording.
                    if (it.sAppType == "1") LogUtil.show("请输入${it.sFullName}")
                    else LogUtil.show("请选择${it.sFullName}")
                    return@HmButton
                }

                showLoading = true
                vm.save()
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            shape = ButtonShape.SQUARE,
        )
        // 加载中
        LoadingDialog(showLoading)
    }
}

/**
 * True for null or for a value whose string form is empty. null and "" count as empty, while 0 and
 * false do not, because "0" and "false" are non-empty strings.
 */
private fun checkEmptyValue(o: Any?): Boolean {
    return if (o == null) true
    else if (!TextUtils.isEmpty("$o")) false
    else TextUtils.isEmpty("$o")
}

/**
 * The bean's required flag, passed to every row as its required marker.
 */
private fun isRequired(bean: CloudFormBean): Boolean {
    return bean.required
}

/**
 * 是否需要做必填校验
 */
private fun needsCheck(bean: CloudFormBean): Boolean {
    // A field is checked only when it is not hidden, is required and is enabled. A field that
    // isEditable has already locked is therefore skipped.
    return bean.sIsHidden != true && bean.required && bean.enabled
}

/**
 * 是否可编辑
 *
 * @param bean
 */
private fun isEditable(bean: CloudFormBean, ctmCardtype: String?): Boolean {
    // Writes to the bean. ctm_mobile_decode is always locked, and ctm_name is locked when the
    // config's UpdateCustomerNameLimit customer list contains the card type. Nothing here sets
    // enabled back to true, so a locked bean stays disabled. Any other code simply returns the
    // bean's own enabled flag.
    when (bean.sEnCode) {
        "ctm_mobile_decode" -> {
            bean.enabled = false
        }

        "ctm_name" -> {
            // With no config or no name limit, ctm_name keeps whatever enabled value the bean
            // already has.
            val nameLimit = AppConfigManager.getInstance().configRes?.UpdateCustomerNameLimit
            if (nameLimit != null) {
                val customer = nameLimit.customer
                if (customer != null && customer.contains(ctmCardtype)) {
                    bean.enabled = false
                }
            }
        }
    }
    return bean.enabled
}
