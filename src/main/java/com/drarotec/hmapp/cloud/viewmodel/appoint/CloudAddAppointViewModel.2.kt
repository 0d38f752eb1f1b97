package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcSystemFucConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.CloudVersionUtil
import unnamed.LogUtil
import unnamed.SpUtils
import unnamed.CloudAuthManager
import unnamed.HmcConfigManager

@HiltViewModel
class CloudAddAppointViewModel @Inject constructor(
    private val repository: AppointRepository
) : BaseListViewModel() {

    val customerInfo = mutableStateOf(false)

    val appointType = mutableStateOf("")
    var appointId: String? = null
    val selectedIndex = mutableIntStateOf(-1)
    val loading2 = mutableStateOf(true)
    val dialogState = mutableStateOf(false)
    val bean = mutableStateOf<CLoudAppointDetailBean?>(null)
    val extraParams = mutableMapOf<String, Any>()
    var changedKeys = mutableSetOf<String>()

    var canEdit = false

    var canEditDetail = false

    val formList = mutableStateOf<List<CloudFormBean>>(listOf())

    /**
     * No replay buffer: a result emitted while nothing is collecting is lost.
     */
    private val _resultState = MutableSharedFlow<Result<Boolean>>()
    val resultState: SharedFlow<Result<Boolean>> = _resultState.asSharedFlow()
    val cancelState = mutableStateOf(false)

    var associationAppoints = mutableStateListOf<CloudAssociationAppointBean>()

    suspend fun getYQType(): List<CloudCTRecordBean> {
        val params = hashMapOf<String, Any>("ReqData.OnlyEffective" to true)
        setResetting(true)

        val result = repository.fetchCtRecords(params)
        setResetting(false)

        // A failed request yields an empty list rather than an error.
        return result.getOrNull() ?: emptyList()
    }

    /**
     * 取消预约
     */
    fun cancelAppoint() {
        val params = hashMapOf<String, Any>("H_Id" to (bean.value?.hId ?: ""))
        viewModelScope.launch {
            setResetting(true)
            val result = repository.cancelAppointById(bean.value?.hId ?: "", params)
            setResetting(false)
            if (result.isSuccess) {
                _resultState.emit(Result.success(true))
            } else {
                _resultState.emit(Result.failure(Exception("保存失败")))
            }

        }
    }

    /**
     * 统一处理表单项隐藏/显示
     * @param specialCodes 需要特殊处理的表单项编码集合
     * @param hidden 是否隐藏
     */
    fun applyHiddenForms(specialCodes: Set<String>, hidden: Boolean): List<CloudFormBean> {
        // Returns a new list without assigning it; formList is unchanged until the caller stores
        // the result.
        return formList.value.map { item ->
            if (item.sEnCode in specialCodes)
                item.copy(hidden = hidden)
            else
                item
        }
    }

    /**
     * 取消当前预约及关联预约
     */
    fun cancelAppointByIds() {
        // Associations with no id are sent as empty strings, keeping one entry per association.
        val otherIds = associationAppoints.map { it.hId ?: "" }
        val idsParams = hashMapOf<String, Any>(
            "ids" to listOf(bean.value?.hId ?: "").plus(otherIds)
        )
        viewModelScope.launch {
            setResetting(true)
            val result = repository.cancelAppointByIds(idsParams)
            setResetting(false)
            if (result.isSuccess) {
                _resultState.emit(Result.success(true))
            } else {
                _resultState.emit(Result.failure(Exception("保存失败")))
            }

        }
    }

    /**
     * 新增预约时初始化默认预约数据
     */
    fun initNewAppoint() {
        // Runs only when appointId is null or empty; an existing appointment only clears the
        // saving flag.
        if (TextUtils.isEmpty(appointId)) {
            setSaving(true)
            val empStaff = SpUtils.getString(App.e, "empStaff") ?: ""
            val userName = SpUtils.getString(App.e, "USER_NAME") ?: ""
            val userId = SpUtils.getString(App.e, "USER_ID") ?: ""
            val newBean = CLoudAppointDetailBean(
                ctfType = "B",
                ctfTypeName = "治疗预约",
                earNo = getEarName2(),
                ctmfuchHId = getEarId2(),
                ctfStatus = "USE",
                ctfStatusName = "预约",
                isRemind = true,
                isConfirm = false,
                isValid = true,
            )
            if (empStaff.isNotEmpty()) {
                // "DOC" is checked before "ADV", so a staff string containing both is treated as a
                // doctor.
                if (empStaff.contains("DOC")) {
                    val item = CloudItemBean(sEnCode = "DOC", sName = "医生")
                    visitItem = item
                    newBean.ctfEmpcode2Id = userId
                    newBean.ctfEmpcode2Name = userName
                } else if (empStaff.contains("ADV")) {
                    val item = CloudItemBean(sEnCode = "ADV", sName = "顾问")
                    visitItem = item
                    newBean.ctfEmpcode1Id = userId
                    newBean.ctfEmpcode1Name = userName
                    // A consultant defaults to a consultation appointment, type "A", instead of
                    // the treatment type "B".
                    newBean.ctfType = "A"
                    newBean.ctfTypeName = "咨询预约"
                }
            } else {
                // With no staff role stored, the visit item defaults to doctor but no employee is
                // filled in.
                val item = CloudItemBean(sEnCode = "DOC", sName = "医生")
                visitItem = item
            }
            bean.value = newBean
        } else {
            setSaving(false)
        }

    }

    /**
     * 检查授权与版本后决定后续流程
     */
    fun checkCloudPermission(context: Context) {
        val authManager = CloudAuthManager.getInstance(context)
        if (authManager.hasCloudPermission()) {
            val hasVersion = CloudVersionUtil.isCloudBigVersion(context, 5000000)
            // Newer cloud versions look up the call queue first; older ones go straight to the
            // time section.
            if (hasVersion) {
                checkCtmfuchCallqueue()
            } else {
                setTimeSectionVisible(true)
            }
        } else {
            // Without cloud permission only a warning is logged and neither section is shown.
            LogUtil.warn("当前登录的授权码只拥有查看权限")
        }
    }

    fun Any?.isEmptyValue(): Boolean {
        // Non-string values count as empty only when their toString() is empty.
        return this == null || when (this) {
            is String -> this.isEmpty()
            else -> this.toString().isEmpty()
        }
    }

    fun checkCtmfuchCallqueue() {
        val params = hashMapOf<String, Any>(
            "ctmfucH_Id" to (bean.value?.hId ?: "")
        )
        viewModelScope.launch {
            setResetting(true)
            val result = repository.fetchCallQueue(params)
            setResetting(false)
            val callQueue = result.getOrNull() ?: emptyList()
            // Cleared before refilling so repeated checks do not stack duplicates. A failed fetch
            // counts as an empty queue and shows the time section.
            associationAppoints.clear()
            if (callQueue.isNotEmpty()) {
                setCtSectionVisible(true)
                associationAppoints.addAll(callQueue)
            } else {
                setTimeSectionVisible(true)
            }
        }
    }

    fun isLoading2(): Boolean = customerInfo.value

    /**
     * 计算编辑权限
     */
    fun computeEditPermissions(bean: CLoudAppointDetailBean) {
        // Both flags are cleared first, so any early return below other than the version and role
        // branches leaves editing denied.
        canEdit = false
        canEditDetail = false

        // Below this cloud version both flags are granted without consulting the role or system
        // settings.
        if (!CloudVersionUtil.isCloudBigVersion(App.e, 4050300)) {
            // 旧版本默认允许
            canEdit = true
            canEditDetail = true
            return
        }

        //如果有可以编辑预约的权限，就可以编辑（忽略下面的配置）
        var isOk = HmcConfigManager.instance.roleConfig?.isEditAppointmentDetail ?: false
        // The role setting overrides every edit-limit rule below and grants both flags.
        if (isOk) {
            canEdit = true
            canEditDetail = true
            return
        }

        val userId = SpUtils.getString(App.e, "USER_ID")
        val sysCfg: HmcSystemFucConfig =
            HmcConfigManager.instance.systemFucConfig ?: return
        // When this switch is on, the edit-limit rules decide canEditDetail and canEdit then
        // mirrors it. When off, canEditDetail is always true and the same rules decide canEdit
        // instead.
        if (sysCfg.ctmfucFollwEditShowInfo) {
            val state = sysCfg.ctmfuchEditLimits

            state?.let {
                for (permission in it) {
                    // Once one rule has granted access, the remaining codes are skipped. Code "4"
                    // grants access to everyone; the others require the logged-in user to be an
                    // admin or to match one of the appointment's user fields.
                    if (canEditDetail) continue

                    when {
                        "1" == permission &&
                                SpUtils.getBoolean(App.e, "isAdmin") -> {
                            canEditDetail = true
                        }

                        "2" == permission &&
                                TextUtils.equals(userId, bean.hCreateUserId) -> {
                            canEditDetail = true
                        }

                        "3" == permission &&
                                (TextUtils.equals(userId, bean.ctfEmpcode1Id) || TextUtils.equals(
                                    userId,
                                    bean.ctfEmpcode2Id
                                )) -> {
                            canEditDetail = true
                        }

                        "4" == permission -> {
                            canEditDetail = true
                        }

                        "5" == permission &&
                                TextUtils.equals(userId, bean.ctmEmpcode3Id) -> {
                            canEditDetail = true
                        }

                        "6" == permission &&
                                TextUtils.equals(userId, bean.ctmEmpcode2Id) -> {
                             canEditDetail = true
                        }

                        "7" == permission &&
                                TextUtils.equals(userId, bean.ctmEmpcode1Id) -> {
                            canEditDetail = true
                        }
                    }
                }
            }

            // 与 canEditDetail 一致
            canEdit = canEditDetail
        } else {
            canEditDetail = true
            val state = sysCfg.ctmfuchEditLimits
            state?.let {
                for (state in it) {
                    // Same rule codes as above, applied to canEdit; the first match wins.
                    if (canEdit) continue

                    when {
                        "1" == state &&
                                SpUtils.getBoolean(App.e, "isAdmin") -> {
                            canEdit = true
                        }

                        "2" == state &&
                                TextUtils.equals(userId, bean.hCreateUserId) -> {
                            canEdit = true
                        }

                        "3" == state &&
                                (TextUtils.equals(userId, bean.ctfEmpcode1Id) || TextUtils.equals(
                                    userId,
                                    bean.ctfEmpcode2Id
                                )) -> {
                            canEdit = true
                        }

                        "4" == state -> {
                            canEdit = true
                        }

                        "5" == state &&
                                TextUtils.equals(userId, bean.ctmEmpcode3Id) -> {
                            canEdit = true
                        }

                        "6" == state &&
                                TextUtils.equals(userId, bean.ctmEmpcode2Id) -> {
                            canEdit = true
                        }

                        "7" == state &&
                                TextUtils.equals(userId, bean.ctmEmpcode1Id) -> {
                            canEdit = true
                        }
                    }
                }
            }
        }
    }

}
