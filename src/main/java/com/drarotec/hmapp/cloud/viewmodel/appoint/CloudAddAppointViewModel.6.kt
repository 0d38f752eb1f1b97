package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import unnamed.CloudVersionUtil

// This excerpt is one section of a larger view model for adding appointments.
// It covers fetching the form definitions, adjusting their visibility and
// requirements, and filling in the default values of the detail fields.
// Members used here and declared in other sections:
//   val saving: Boolean
//   val bean: CLoudAppointDetailBean?
//   val isCreating: Boolean
//   val isLoading2: Boolean
//   val selectedDepartment: String?
//   val selectedItem: CloudItemBean?
//   var formList: List<CloudFormBean>
//   fun applyHiddenForms(specialCodes: Set<String>, hidden: Boolean): List<CloudFormBean>
//   fun loadAppointDetail()
class CloudAddAppointViewModel : BaseListViewModel() {
    private lateinit var text: String
    private lateinit var repository: AppointRepository
    private lateinit var customerInfo: MutableState<Any?>
    private lateinit var appointType: MutableState<String?>
    private var associationAppoints = mutableStateListOf<CloudAssociationAppointBean>()
    private lateinit var extraParams: MutableMap<String, Any?>


    fun getAssociationAppoints(): SnapshotStateList<CloudAssociationAppointBean> = associationAppoints

    /**
     * Copies the values of the loaded appointment into extraParams under each form's code. Codes
     * without a branch here are left unchanged. When bean is null, every matched code is set to
     * null. extraParams must be initialized before this runs.
     */
    fun setDefaultData() {
        formList.forEach { item ->
            val enCode = item.sEnCode ?: ""
            when (enCode) {
                "ctf_status" -> {
                    extraParams[enCode] = bean?.ctfStatus
                }

                "ctf_type" -> {
                    extraParams[enCode] = bean?.ctfType
                }

                "isSendMsg" -> {
                    extraParams[enCode] = bean?.isSendMsg
                }

                "ctf_CTType" -> {
                    extraParams[enCode] = bean?.ctfCTType
                }

                "ctf_CTFucemerRoomId" -> {
                    extraParams[enCode] = bean?.ctfCTFucemerRoomId
                }

                "ctf_fucdepartment_id" -> {
                    extraParams[enCode] = bean?.ctfFucdepartmentId
                }

                "ctf_CTImagingId" -> {
                    extraParams[enCode] = bean?.ctfCTImagingId
                }
                "ctf_CTUpdateBirthday" -> {
                    extraParams[enCode] = bean?.ctmDatebirth
                }
                "ctf_CTVisitdoctor_id" -> {
                    extraParams[enCode] = bean?.ctfCTVisitdoctorId
                }
                "ctf_fucemerRoomId" -> {
                    extraParams[enCode] = bean?.ctfFucemerRoomId
                }
                "ctf_name" -> {
                    extraParams[enCode] = bean?.ctfName
                }
                "ctf_fuctime" -> {
                    extraParams[enCode] = bean?.ctfFuctime
                }
                "isSendMsgDateTime" -> {
                    extraParams[enCode] = bean?.isSendMsgDateTime
                }
                "isSendMsgContent" -> {
                    extraParams[enCode] = bean?.isSendMsgContent
                }
                "ctf_emp_type" -> {
                    extraParams[enCode] = selectedItem?.code
                }
                "h_OrganizeId" -> {
                    extraParams[enCode] = bean?.hOrganizeId
                }
                "ctf_fuc_date" -> {
                    extraParams[enCode] = bean?.ctfFucdate
                }
                "ctf_emp" -> {
                    // Only the item code "ADV" takes the first staff id. Any other code, or a null
                    // selectedItem, takes the second.
                    if (selectedItem?.code == "ADV") {
                        extraParams[enCode] = bean?.ctfEmpcode1Id
                    } else {
                        extraParams[enCode] = bean?.ctfEmpcode2Id
                    }
                }
                "ctf_ctmcode" -> {
                    extraParams[enCode] = bean?.ctfCtmcode
                }
                "ctf_assistant_id" -> {
                    extraParams[enCode] = bean?.ctfAssistantId
                }
                "ctf_ctmMobile" -> {
                    extraParams[enCode] = bean?.ctfCtmMobile
                }
                "ctf_isCtmCheckIn" -> {
                    extraParams[enCode] = bean?.ctfIsCtmCheckIn
                }
                "ctf_msgtime2" -> {
                    extraParams[enCode] = bean?.ctfMsgtime2
                }
                "ctf_isCT" -> {
                    extraParams[enCode] = bean?.ctfIsCT
                }
                "isTodayQueue" -> {
                    extraParams[enCode] = bean?.isTodayQueue
                }
                "ctf_remark" -> {
                    extraParams[enCode] = bean?.ctfRemark
                }
                "ctf_product" ->{
                    // Item ids are joined with single spaces, and a null id becomes an empty
                    // string, so ids "a", null, "c" give "a  c". A null bean or item list stores
                    // null.
                    extraParams[enCode] = bean?.item?.itemDetail?.joinToString(" ") { it.itemId.orEmpty() }
                }
                "instrumentForFucs" ->{
                    extraParams[enCode] = bean?.instrumentForFucs?.joinToString(" ") { it.ctfInstrumentId.orEmpty() }
                }
            }
        }
    }

    //获取表单
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudFormBean>, Boolean>> {
        val formParams = hashMapOf<String, Any>(
            "moduleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "onlyEnabled" to true
        )
        val res = repository.getCustomFormList(formParams)
        // On failure, exceptionOrNull() is non-null, so the original error is passed on unchanged.
        if (res.isFailure) return Result.failure(res.exceptionOrNull()!!)
        // A successful but null result is treated as an empty form.
        formList = res.getOrNull() ?: emptyList()
        // The extra imaging and queue fields are added only when isCloudBigVersion returns true
        // for 4090000.
        if (CloudVersionUtil.isCloudBigVersion(App.context, 4090000)) {
            val tmpList = listOf(
                CloudFormBean(
                    sFullName = "拍片",
                    sEnCode = "ctf_isCT",
                    sIsHidden = false,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片类型",
                    sEnCode = "ctf_CTType",
                    sIsHidden = true,
                    sIsNewRequire = true,
                    sIsNewWrite = true,
                    sIsEditRequire = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片设备",
                    sEnCode = "ctf_CTImagingId",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片诊室",
                    sEnCode = "ctf_CTFucemerRoomId",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "拍片职员",
                    sEnCode = "ctf_CTVisitdoctor_id",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "出生日期",
                    sEnCode = "ctf_CTUpdateBirthday",
                    sIsHidden = true,
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "自助报到",
                    sEnCode = "ctf_isCtmCheckIn",
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
                CloudFormBean(
                    sFullName = "今日叫号",
                    sEnCode = "isTodayQueue",
                    sIsNewWrite = true,
                    sIsEditWrite = true
                ),
            )
            // The imaging fields go after the instrument field, or after the product field
            // when there is no instrument field, unless they are already in the form.
            val productIndex = formList.indexOfFirst { it.sEnCode == "instrumentForFucs" }
            val actualIndex = if (productIndex != -1) {
                productIndex
            } else {
                formList.indexOfFirst { it.sEnCode == "ctf_product" }
            }
            val imagingIndex = formList.indexOfFirst { it.sEnCode == "ctf_isCT" }
            // The extras are inserted only when an anchor exists and ctf_isCT is not already
            // present, so fetching again never duplicates them. With the anchor at index 3 of 10
            // forms, the result is forms 0–3, then the 8 extras, then forms 4–9, giving 18 in
            // total.
            if (actualIndex != -1 && imagingIndex == -1) {
                formList =
                    formList.take(actualIndex + 1) + tmpList + formList.drop(actualIndex + 1)
            }
        }
        // This runs after the insertion, so the added forms get the same renaming and flag
        // handling as the server forms.
        formList.forEach { item ->
            val oldValue = item.sFullName ?: ""
            // Only the text before the first '+' is kept, so "A+B" becomes "A". A name without '+'
            // stays whole, and a null name becomes "".
            val newName = oldValue.substringBefore('+')
            item.sFullName = newName
            // When saving is true, the sIsNew* flags apply; otherwise the sIsEdit* flags apply.
            if (saving) {
                // A form is enabled when its write flag is true or its readonly flag is explicitly
                // false. A null readonly flag alone does not enable it.
                item.enabled = item.sIsNewWrite == true || item.sIsNewReadonly == false
                item.required = item.sIsNewRequire == true
            } else {
                item.enabled = item.sIsEditWrite == true || item.sIsEditReadonly == false
                item.required = item.sIsEditRequire == true
            }
            // These overrides come after enabled and required are set, so they win over the server
            // flags. For example, ctf_emp can lose its required mark here.
            when (item.sEnCode) {
                "isSendMsgDateTime", "isSendMsgContent",
                "ctf_CTImagingId", "ctf_CTType",
                "ctf_CTFucemerRoomId",
                "ctf_CTVisitdoctor_id",
                "ctf_CTUpdateBirthday",
                "ctf_msgtime2",
                "ctf_fuctime"-> {
                    item.sIsHidden = true
                }
                "ctf_emp" ->{
                    if (!isLoading2) item.required = false
                }
                "isTodayQueue" -> {
                    if (!isCreating) item.sIsHidden = true
                }
                "ctf_isCT" -> {
                    // TextUtils.equals treats null as unequal to "true", so a null
                    // selectedDepartment hides this form.
                    if (!TextUtils.equals(selectedDepartment, "true")) item.sIsHidden = true
                }
            }
        }
        val appointId = applyHiddenForms(setOf("h_Id"), true)
        formList = appointId
        // Defaults are filled in only after the final formList is built, so only codes still in
        // the list receive values.
        if (saving) {
            formList =
                applyHiddenForms(setOf("ctf_date", "ctf_status"), true)
            setDefaultData()
        } else loadAppointDetail()
        // page is never read, so every page request returns the same full list with false as the
        // second value.
        return Result.success(Pair(formList, false))
    }
}
