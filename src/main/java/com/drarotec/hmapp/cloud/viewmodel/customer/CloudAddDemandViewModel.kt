/*
 * Holds the form state for creating or editing a customer's potential demand and saves it through
 * the repository. loadPotentialDemand runs first: it builds a default bean and pre-marks its
 * default columns as modified, or takes an existing bean, fills missing priority and phase values,
 * and sets treValidityFlag. The screen records edited fields through addModifyColumn.
 * addOrModifyCustomerPotential then flattens the bean, ctmCodeId and the modified-column set into
 * one parameter map and reports the outcome on saveResult.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPotentialDemandBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 新增需求视图模型
 */
class CloudAddDemandViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {

    // 客户ID
    var ctmCodeId: String? = null

    // 优先级选项
    var priorityItems = listOf(
        CloudItemBean(value = "0", label = "低"),
        CloudItemBean(value = "1", label = "中"),
        CloudItemBean(value = "2", label = "高")
    )
        private set

    // 治疗阶段选项
    var treatmentPhaseItems = listOf(
        CloudItemBean(value = "1", label = "I"),
        CloudItemBean(value = "2", label = "II"),
        CloudItemBean(value = "3", label = "III")
    )
        private set

    // 保存数据的数据对象
    var potentialDemandBean by mutableStateOf<CloudPotentialDemandBean?>(null)

    // 有效期标识：treValidityPeriod 为 -1 时为 "0"，否则为 "1"
    var treValidityFlag by mutableStateOf("0")

    // 已修改字段集合
    private val modifyColumnSet = mutableSetOf<String>()

    // 新增时为 true，加载已有需求后为 false
    private val formValid = mutableStateOf(true)

    // 保存结果Flow
    private val _saveResult = MutableSharedFlow<Result<Boolean>>()
    /**
     * With the default MutableSharedFlow settings there is no replay, so a save result emitted
     * while no collector is active is dropped rather than delivered later.
     */
    val saveResult: SharedFlow<Result<Boolean>> = _saveResult.asSharedFlow()

    /**
     * 添加或修改客户潜在需求
     */
    fun addOrModifyCustomerPotential() {
        // Missing text fields are sent as empty strings, and the organize id falls back to
        // getEarId3 when the bean has none.
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["h_Id"] = potentialDemandBean?.hId ?: ""
            params["cpd_name"] = potentialDemandBean?.cpdName ?: ""
            params["h_OrganizeId"] = potentialDemandBean?.hOrganizeId ?: getEarId3()
            params["cpd_ctmcode_id"] = ctmCodeId ?: ""
            params["cpd_TreDemand"] = potentialDemandBean?.cpdTreDemand ?: ""
            params["cpd_priorityn"] = potentialDemandBean?.cpdPriorityn ?: ""
            params["cpd_tooth"] = potentialDemandBean?.cpdTooth ?: ""
            params["cpd_result"] = potentialDemandBean?.cpdResult ?: ""
            params["cpd_SymcId"] = potentialDemandBean?.cpdSymcId ?: ""
            params["cpd_TreId"] = potentialDemandBean?.cpdTreId ?: ""
            params["cpd_EstimatedAmountMin"] = potentialDemandBean?.cpdEstimatedAmountMin ?: ""
            params["cpd_EstimatedAmountMax"] = potentialDemandBean?.cpdEstimatedAmountMax ?: ""
            params["cpd_doctor"] = potentialDemandBean?.cpdDoctor ?: ""
            params["cpd_empcode1_id"] = potentialDemandBean?.cpdEmpcode1Id ?: ""
            params["cpd_remark"] = potentialDemandBean?.cpdRemark ?: ""
            params["treCallpdutypeIds"] = potentialDemandBean?.treCallpdutypeIds ?: ""
            // Each bound item contributes its hId, with a null hId sent as an empty string, so the
            // list length always equals bindPduList's size.
            params["bindPduIds"] =
                potentialDemandBean?.bindPduList?.map { it.hId ?: "" }?.toMutableList() ?: emptyList<String>()
            // The map holds the set itself, not a snapshot, and the HashMap copy below is shallow,
            // so it still refers to the same set.
            params["modifyColumnList"] = modifyColumnSet
            // The -1 fallback matches the default a new demand gets and the value that yields
            // treValidityFlag "0".
            params["treValidityPeriod"] = potentialDemandBean?.treValidityPeriod ?: -1
            params["cpd_TreatmentPhase"] = potentialDemandBean?.cpdTreatmentPhase ?: 0

            val result = repository.addOrModifyCustomerPotential(HashMap(params))
            // Only success or failure is passed on: success becomes true, and any failure is
            // replaced by a generic save-failed exception, so the cause from the repository does
            // not reach collectors.
            if (result.isSuccess) {
                _saveResult.emit(Result.success(true))
            } else {
                _saveResult.emit(Result.failure(Exception("保存失败")))
            }
        }
    }

    /**
     * 获取科别和症状对应的项目数据源
     */
    suspend fun getTreeByDeptAndSymptom(): List<CloudConsultProjectBean> {
        val params = hashMapOf<String, Any>()
        params["pdt_scopes"] = "ADV"
        val result = repository.treeByDept(params)

        // A failed request gives an empty list, so callers cannot tell an error from an empty
        // tree.
        return result.getOrNull() ?: emptyList()
    }

    /**
     * 加载潜在需求数据
     */
    fun loadPotentialDemand(
        potentialDemand: CloudPotentialDemandBean?,
        ctmEmpcode1Id: String,
        ctmEmpcode1Name: String
    ) {
        // A null argument means a new demand. treValidityFlag is not changed in this branch.
        if (potentialDemand == null) {
            // 新增时设置默认值
            potentialDemandBean = CloudPotentialDemandBean(
                cpdTreDemand = 0,
                cpdTreDemandName = "低",
                cpdPriorityn = 0,
                cpdPrioritynName = "低",
                treValidityPeriod = -1,
                cpdResult = "NDD",
                cpdResultName = "未开发",
                cpdTreatmentPhase = 1,
                cpdTreatmentPhaseName = "I",
                cpdEmpcode1Id = ctmEmpcode1Id,
                cpdEmpcode1Name = ctmEmpcode1Name
            )
            // These columns carry defaults the user may never touch, so they are marked up front
            // to make sure they are sent as modified.
            modifyColumnSet.addAll(
                listOf(
                    "cpd_ctmcode_id",
                    "h_OrganizeId",
                    "treValidityPeriod",
                    "cpd_TreDemand",
                    "cpd_priorityn",
                    "cpd_TreatmentPhase",
                    "cpd_result",
                    "cpd_empcode1_id"
                )
            )
        } else {
            // Editing starts with formValid false, which a new demand would otherwise keep as
            // true.
            setFormValid(false)
            potentialDemandBean = potentialDemand
            // 为空字段设置默认值
            if(potentialDemand.cpdTreDemand == null) {
                // Each copy starts from potentialDemandBean, so several missing fields are all
                // filled in turn. The null checks read the argument, which has the same values in
                // those fields.
                potentialDemandBean = potentialDemandBean?.copy(cpdTreDemand = 0, cpdTreDemandName = "低")
            }
            if(potentialDemand.cpdPriorityn == null) {
                potentialDemandBean = potentialDemandBean?.copy(cpdPriorityn = 0, cpdPrioritynName = "低")
            }
            if(potentialDemand.cpdTreatmentPhase == null) {
                potentialDemandBean = potentialDemandBean?.copy(cpdTreatmentPhase = 1, cpdTreatmentPhaseName = "I")
            }
            // Examples: null gives "1", 30 gives "1", and only -1 gives "0".
            treValidityFlag =
                if (potentialDemand.treValidityPeriod == null
                    || potentialDemand.treValidityPeriod != -1
                ) "1" else "0"
        }
    }

    /**
     * 设置表单状态
     */
    fun setFormValid(valid: Boolean) {
        formValid.value = valid
    }

    /**
     * 添加需要修改的字段
     */
    fun addModifyColumn(column: String) {
        // Column names are only added and never removed, so a column stays marked after its edit
        // is undone.
        if (!modifyColumnSet.contains(column)) {
            modifyColumnSet.add(column)
        }
    }
}
