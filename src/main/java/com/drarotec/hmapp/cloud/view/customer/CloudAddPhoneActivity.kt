/*
 * Builds the create/edit screen for one customer phone entry as a Compose form. onCreate copies
 * the intent's customerId and optional phone bean into the view model before setContent, so every
 * composable reads that prepared state. The phone and remark inputs replace viewModel.phoneBean
 * with a copy. The relation, type and default pickers set fields on the bean directly. The save
 * button validates, calls addCustomerMobile and closes the page when saveResult emits a success.
 * getMobile picks which number text to show and whether the eye icon may toggle it, based on
 * stored flags and remote config.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.UserDbHelper
import unnamed.AppConfigManager
import android.text.TextUtils
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmSinglePicker
import com.drarotec.hmapp.App
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcRolePermissionRes
import kotlinx.coroutines.launch
import unnamed.JsonUtils
import unnamed.SpUtils

/**
 * 新建/编辑电话页面（Compose 版）
 */
class CloudAddPhoneActivity : BaseComposeActivity() {

    /**
     * 获取 ViewModel
     */
    val viewModel: CloudAddPhoneViewModel = CloudAddPhoneViewModel()

    /**
     * 页面初始化入口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty customerId. phoneBean is null when "phoneItem" is absent,
        // and initPhoneBean receives it unchanged.
        val customerId = intent?.getStringExtra("customerId") ?: ""
        val phoneBean = intent?.getParcelableExtra<CloudPhoneListBean>("phoneItem")
        // Both assignments must happen before setContent, because the first composition already
        // reads customerId-dependent state and phoneBean.
        viewModel.customerId = customerId
        viewModel.initPhoneBean(phoneBean)
        enableEdgeToEdge() // 启用 edge-to-edge 刘海穿透效果
        setContent {
            // Empty PaddingValues means the outer Column adds no inset padding of its own.
            BuildView(PaddingValues())
        }
    }

    /**
     * 页面主体布局
     */
    @Composable
    fun BuildView(paddingValues: PaddingValues) {
        /** 手机号显示切换标记（本地） */
        var showPhone by remember { mutableStateOf(false) }
        // 根据切换标记得到要显示的号码，以及是否允许切换显示
        val (phoneText, canTogglePhone) = getMobile(
            viewModel.phoneBean?.hTelDataShow,
            viewModel.phoneBean?.hTelData,
            showPhone
        )
        /** 手机号是否可修改 */
        var phoneEditable by remember { mutableStateOf(true) }
        // Only for someone else's phone does the stored "OtherAuthority" JSON decide editability.
        // For the user's own phone, phoneEditable stays true. This check runs on every
        // recomposition, so it re-reads and re-applies the permission each time. When parsing
        // yields null, the field stays editable.
        if (!viewModel.isSelfPhone) {
            val permission: HmcRolePermissionRes? = JsonUtils.fromJson(
                SpUtils.getString(App.appContext, "OtherAuthority"),
                HmcRolePermissionRes::class.java
            )
            //编辑权限
            if (permission != null) {
                // The number input and the relation and type pickers all receive this flag. The
                // default picker and the remark input are not gated by it.
                phoneEditable = permission.editCustomerPhone
            }
        }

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
                        .padding(8.dp)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // For the user's own phone, hTelDataShow is shown as is. Otherwise the text
                    // chosen by getMobile is shown. Each edit writes the same trimmed text into
                    // both hTelDataShow and hTelData, so after any edit the two values are
                    // identical. If phoneBean is null, copy yields null and typing has no effect.
                    FormInput(
                        value = if (viewModel.isSelfPhone) viewModel.phoneBean?.hTelDataShow else (phoneText ?: ""),
                        onValueChange = {
                            viewModel.phoneBean = viewModel.phoneBean?.copy(hTelDataShow = it.trim(), hTelData = it.trim())
                        },
                        label = "手机号码",
                        enabled = phoneEditable,
                        maxLength = viewModel.maxPhoneLength,
                        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number
                        ),
                        trailingIcon = {
                            // 非本人电话且允许切换显示时，显示眼睛图标
                            if (!viewModel.isSelfPhone && canTogglePhone) {
                                // canTogglePhone is true only in getMobile's "Y" flag plus config
                                // "1" branch. Clicking flips the local showPhone, which makes the
                                // next getMobile call return rviTelDecode instead of rviTelShow.
                                Image(
                                    painter = painterResource(
                                        if (showPhone) R.mipmap.icon_show_password
                                        else R.mipmap.icon_close_eye
                                    ),
                                    contentDescription = "小眼睛",
                                    modifier = Modifier.clickable {
                                        showPhone = !showPhone
                                    }
                                )
                            }
                        },
                    )

                    // 关系
                    RelationPicker(viewModel = viewModel, editable = phoneEditable)
                    // 电话类型
                    PhoneTypePicker(viewModel = viewModel, editable = phoneEditable)
                    // 是否默认
                    DefaultPicker(viewModel = viewModel, editable = phoneEditable)

                    // The remark stays editable regardless of phoneEditable and is capped at 150
                    // characters. It is updated by copy, like the number.
                    FormInput(
                        value = viewModel.phoneBean?.remark,
                        onValueChange = {
                            viewModel.phoneBean = viewModel.phoneBean?.copy(remark = it)
                        },
                        label = "备注",
                        singleLine = false,
                        minLines = 4,
                        maxLength = 150,
                        placeholder = "请填写备注",
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                //默认自动到最底部
                SaveButton(viewModel = viewModel)
            }
        }
    }


    /**
     * 保存按钮
     */
    @Composable
    private fun SaveButton(viewModel: CloudAddPhoneViewModel) {
        // This local flag only drives the loading overlay. It is set on click and cleared by the
        // next saveResult emission.
        var isLoading by remember { mutableStateOf(false) }
        // The Unit key starts collection once for as long as SaveButton stays in composition.
        // Every result clears the loading state, but only a success finishes the activity. A
        // failure leaves the form open so the user can retry.
        LaunchedEffect(Unit) {
            viewModel.saveResult.collect { result ->
                isLoading = false
                if (result.isSuccess) finish()
            }
        }
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                HmButton(
                    text = "确定",
                    onClick = {
                        if (viewModel.validateAndShowToast()) {
                            // Loading is turned on before the save call, so the overlay covers the
                            // form until saveResult emits. When validation fails, neither step
                            // runs.
                            isLoading = true
                            viewModel.addCustomerMobile()
                        }
                    },
                    modifier = Modifier.Companion.weight(1f),
                    shape = ButtonShape.SQUARE,
                )
            }
            // Loading 遮罩
            LoadingDialog(visible = isLoading)
        }


    }

    /**
     * 是否默认选择器
     */
    @Composable
    fun DefaultPicker(viewModel: CloudAddPhoneViewModel, editable: Boolean) {
        // The picker values are the strings "true" and "false". In onConfirm, the nullable
        // String.toBoolean() gives true only for "true" (ignoring case). A null item therefore
        // sets hTelDefault to false.
        val defaultTrue = CloudItemBean(label = "是", value = "true")
        val defaultFalse = CloudItemBean(label = "否", value = "false")
        /** 是否默认选择器可见标记 */
        var defaultVisible by remember { mutableStateOf(false) }
        /** 当前选中的默认值 */
        var selectedDefault by remember { mutableStateOf<CloudItemBean?>(null) }

        // onConfirm assigns hTelDefault on the existing bean instead of replacing it via copy, as
        // the text inputs do.
        HmSinglePicker(
            show = defaultVisible,
            title = "是否默认",
            items = listOf(defaultTrue, defaultFalse),
            selected = selectedDefault,
            onShowText = { it.label ?: "" },
            onDismiss = { defaultVisible = false },
            onConfirm = { item ->
                viewModel.phoneBean?.hTelDefault = item?.value.toBoolean()
                defaultVisible = false
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )

        FormSelect(
            title = "默认",
            value = when (viewModel.phoneBean?.hTelDefault) {
                // A null hTelDefault shows an empty value rather than either label.
                true -> defaultTrue.label
                false -> defaultFalse.label
                else -> ""
            },
            placeholder = "请选择",
            required = true,
            onClick = {
                // 按当前值回显选中项后打开选择器
                selectedDefault = when (viewModel.phoneBean?.hTelDefault) {
                    // The current value is mapped back to its item before opening, so the picker
                    // highlights it. A null value opens with nothing selected.
                    true -> defaultTrue
                    false -> defaultFalse
                    else -> null
                }
                defaultVisible = true
            },
        )
    }

    /**
     * 电话类型选择器
     * [editable]手机号是否可修改，当可修改时对电话类型修改
     */
    @Composable
    fun PhoneTypePicker(viewModel: CloudAddPhoneViewModel, editable: Boolean) {
        // hTelCategory codes: 0 is mobile and 1 is fixed line, stored as Int and parsed from these
        // string values.
        val typeMobile = CloudItemBean(label = "手机", value = "0")
        val typeFixed = CloudItemBean(label = "固话", value = "1")
        /** 电话类型选择器可见标记 */
        var phoneTypeVisible by remember { mutableStateOf(false) }
        /** 当前选中的电话类型 */
        var selectedPhoneType by remember { mutableStateOf<CloudItemBean?>(null) }

        // In onConfirm, toIntOrNull turns "1" into 1. A null item or a non-numeric value falls
        // back to 0 (mobile).
        HmSinglePicker(
            show = phoneTypeVisible,
            title = "请选择电话类型",
            items = listOf(typeMobile, typeFixed),
            selected = selectedPhoneType,
            onShowText = { it.label ?: "" },
            onDismiss = { phoneTypeVisible = false },
            onConfirm = { item ->
                viewModel.phoneBean?.hTelCategory = item?.value?.toIntOrNull() ?: 0
                phoneTypeVisible = false
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )

        FormSelect(
            title = "电话类型",
            value = when (viewModel.phoneBean?.hTelCategory) {
                // Any category other than 1, including null, is displayed as mobile. clearable is
                // false, so the field always shows one of the two labels.
                0 -> typeMobile.label
                1 -> typeFixed.label
                else -> typeMobile.label
            },
            placeholder = "请选择",
            required = true,
            clearable = false,
            onClick = {
                // 按当前值回显选中项后打开选择器
                selectedPhoneType = when (viewModel.phoneBean?.hTelCategory) {
                    // This mirrors the display rule: only 1 preselects fixed line, and everything
                    // else preselects mobile.
                    1 -> typeFixed
                    else -> typeMobile
                }
                phoneTypeVisible = true
            },
            enabled = editable,
        )
    }

    /**
     * 关系选择器
     */
    @Composable
    fun RelationPicker(viewModel: CloudAddPhoneViewModel, editable: Boolean) {
        // This scope is tied to RelationPicker's composition, so a load still running when it
        // leaves composition is cancelled.
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        /** 关系选择器可见标记 */
        var relationVisible by remember { mutableStateOf(false) }
        /** 关系列表数据 */
        var relationList by remember { mutableStateOf(listOf<CloudItemBean>()) }
        /** 当前选中的关系 */
        var selectedRelation by remember { mutableStateOf<CloudItemBean?>(null) }

        // Unlike the other pickers, the options here come from relationList, which stays empty
        // until the first click finishes loading.
        com.hm.common.widget.picker.HmSinglePicker(
            show = relationVisible,
            title = "请选择关系",
            items = relationList,
            selected = selectedRelation,
            onShowText = { it.label ?: "" },
            onDismiss = { relationVisible = false },
            onConfirm = { item ->
                viewModel.phoneBean?.hTelRelation = item?.value
                viewModel.phoneBean?.hTelRelationName = item?.label
                relationVisible = false
            },
            isSameItem = { a, b -> a?.value == b?.value }
        )

        FormSelect(
            title = "关系",
            value = viewModel.phoneBean?.hTelRelationName,
            placeholder = "请选择关系",
            required = true,
            onClick = {
                // 加载关系列表，回显当前关系后打开选择器
                scope.launch {
                    // getRelation is called on every click, so the list is refetched each time.
                    // The picker only opens after the call returns.
                    val list = viewModel.getRelation()
                    relationList = list
                    // Preselection matches on value. When no item matches, or the bean has no
                    // relation, nothing is selected.
                    selectedRelation = list.firstOrNull { it.value == viewModel.phoneBean?.hTelRelation }
                    relationVisible = true
                }
            },
            enabled = editable,
        )
    }

}

/**
 * 返回要显示的手机号，以及是否可切换完整显示
 */
fun getMobile(rviTelShow: String?, rviTelDecode: String?, isPhoneRevealed: Boolean): Pair<String?, Boolean> {
    // The branches are checked in order, and the first match wins. hasPhoneAccess true returns
    // (rviTelShow, false). Otherwise, a "Y" phoneSecurityFlag with config "1" returns rviTelShow,
    // or rviTelDecode once revealed, always with true. A "Y" flag with any other config returns
    // (rviTelDecode, false). Every remaining case returns (rviTelShow, false).
    val hasPhoneAccess = SpUtils.getBoolean(App.instance, "sAppPhoneAccess")
    // Missing config or a missing field becomes "", which never equals "1", so that case lands in
    // the rviTelDecode-without-toggle branch.
    val securityConfig = AppConfigManager.getInstance().configRes?.CustomMobileSecurityType ?: ""
    return if (hasPhoneAccess) {
        rviTelShow to false
    } else if (TextUtils.equals(
            "Y", UserDbHelper.get(App.instance).phoneSecurityFlag
        )
    ) {
        if ("1" == securityConfig) {
            if (isPhoneRevealed) {
                // Example: access false, flag "Y", config "1", isPhoneRevealed true gives
                // (rviTelDecode, true). With isPhoneRevealed false the result is (rviTelShow,
                // true), so the eye icon stays visible in both states.
                rviTelDecode to true //展示完整
            } else rviTelShow to true
        } else {
            // Here the full number is returned without a toggle, so no eye icon is drawn.
            rviTelDecode to false
        }
    } else {
        rviTelShow to false
    }
}
