package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import unnamed.AuthManager
import unnamed.DateFormatUtil
import unnamed.EmptyUtil
import unnamed.LogUtil

class CloudAddAppointViewModel : BaseListViewModel() {
    // 是否允许编辑
    var canEdit: Boolean = false

    var appointId: String? = null

    private val repository = AppointRepository()

    // 动态表单字段值：sEnCode → 值
    private val extraParams = mutableMapOf<String, Any?>()

    /**
     * 判断变更前后的值是否相同（两者都为空白也视为相同）。
     */
    fun HashMap<String, Any>.isSameChange(): Boolean {
        val before = this["changeBefore"] as? String
        val after = this["changeAfter"] as? String
        // Null and empty compare equal, and any two blank values count as the same, e.g. " " and
        // "".
        return before.orEmpty() == after.orEmpty() || (before.orEmpty()
            .isBlank() && after.orEmpty().isBlank())
    }

    fun checkRepeat() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            val s = DateFormatUtil.formatDate(getBean()?.ctfFucdate)
            map["organizeId"] = getBean()?.hOrganizeId.orEmpty()
            map["ctmId"] = getBean()?.ctfCtmId.orEmpty()
            map["fucdate"] = s
            // A failed request becomes an empty list, so saving goes ahead as if the day had no
            // appointments.
            val list = repository.getDateAppointList(map).getOrNull().orEmpty()
            // 当日已有预约时交给弹窗确认，否则直接保存
            list.let {
                if (it.isNotEmpty()) {
                    dateAppointFlow.emit(it)
                } else {
                    saveData()
                }
            }
        }
    }

    /**
     * 动态修改指定 enCode 字段的 required，返回新 list。
     *
     * @param specialCodes 目标字段 sEnCode 集合
     * @param required true=设为必填，false=设为非必填
     */
    fun applyRequiredToCodes(specialCodes: Set<String>, required: Boolean): List<CloudFormBean> =
        getFormList().map { if (it.sEnCode in specialCodes) it.copy(required = required) else it }

    /**
     * 保存前校验：权限、订单状态、必填字段；
     * 仪器时间与预约时间不一致时先弹确认，否则检查重复预约。
     */
    fun checkBeforeConfirm() {
        if (!AuthManager.getInstance(App.context).hasEditPermission()) {
            LogUtil.show("当前登录的授权码只拥有查看权限")
            return
        }
        if (getFormList().isEmpty()) {
            LogUtil.show("暂无数据")
            return
        }
        // The canEdit check is skipped while a save is in progress.
        if (!getSaving() && !canEdit) {
            LogUtil.show("请联系管理员配置编辑权限")
            return
        }
        if ("CAN" == getBean()?.ctfStatus) {
            LogUtil.show("已取消的订单不允许编辑！")
            return
        }

        if ("MAA" == getBean()?.ctfStatus) {
            LogUtil.show("已失约的订单不允许编辑！")
            return
        }
        // Only the first missing required field is reported; hidden or disabled fields are never
        // checked.
        getFormList().firstOrNull { f ->
            f.isRequiredFieldActive() && when (f.sEnCode) {
                "ctf_product" -> EmptyUtil.isEmpty(getBean()?.item?.itemDetail)
                "instrumentForFucs" -> EmptyUtil.isEmpty(getBean()?.instrumentForFucs)
                else -> extraParams[f.sEnCode.orEmpty()].isEmptyValue()
            }
        }?.let { missing ->
            val msg = if (missing.sAppType == "1") {
                "请输入${missing.sFullName}"
            } else {
                "请选择${missing.sFullName}"
            }
            LogUtil.show(msg)
            return
        }
        // 仪器预约时间与当前预约时间不一致时需要先确认
        if (getBean()?.instrumentForFucs?.any { ctf ->
                EmptyUtil.isNotEmpty(ctf.ctfFuctime) && EmptyUtil.isNotEmpty(getBean()?.ctfFuctime) &&
                    ctf.ctfFuctime != "${getBean()?.ctfFucdate} ${getBean()?.ctfFuctime}"
            } == true) {
            // The instrument time differs from the appointment time, so this only raises the
            // confirmation flag; the duplicate check waits until the user confirms.
            setSaving2(true)
            return
        } else {
            checkRepeat()
        }
    }

    /**
     * A null sIsHidden counts as visible.
     */
    fun CloudFormBean.isRequiredFieldActive(): Boolean =
        sIsHidden != true && required && enabled

    fun confirmAppoint() {
        val d = HashMap<String, Any>()
        d["H_Id"] = getBean()?.hId.orEmpty()
        viewModelScope.launch {
            setResetting(true)
            val o3 = repository.confirmAppoint(getBean()?.hId.orEmpty(), d)
            // The resetting flag is cleared before the result is emitted, on both success and
            // failure.
            setResetting(false)
            if (o3.isSuccess) resultFlow.emit(Result.success(true)) else resultFlow.emit(
                Result.failure(Exception("保存失败"))
            )
        }
    }

    /**
     * 动态修改指定 enCode 字段的 enabled，返回新 list。
     *
     * @param specialCodes 目标字段 sEnCode 集合
     * @param enabled true=启用，false=禁用+灰色
     */
    fun applyEnabledToCodes(
        specialCodes: Set<String>,
        enabled: Boolean
    ): List<CloudFormBean> = getFormList().map { if (it.sEnCode in specialCodes) it.copy(enabled = enabled) else it }

    fun resetForm() {
        setVisitItem(null)
        setDoctorName("")
        setSearchFinished(false)
        setLatelyList(emptyList())
        setFormList(emptyList())
        initNewAppoint()
        resetData()

    }

}
