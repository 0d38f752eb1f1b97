/*
 * Backs a form for adding or viewing a filming record: `fetchPage`, started by `refresh` in
 * `init`, loads the form definition, sets each field's enabled and required flags by mode, and
 * then copies the ids of the current filming bean into `formValues` under each field's code.
 * Picker choices go through `applyFormValue`, which updates `formValues` and swaps `filming` for a
 * copy, clearing dependent fields when a parent choice changes. `save` checks required fields and
 * the call-queue rule before running its callback. The four loader methods fetch picker options,
 * setting `isResetting` while their request runs.
 */
package com.drarotec.hmapp.cloud.viewmodel.scene

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.common.SelectItemOther
import com.drarotec.hmapp.cloud.bean.scene.CloudFilmingBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.LogUtil

class CloudAddFilmingViewModel(
    private val repository: AppointRepository = AppointRepository()
) : BaseListViewModel<CloudFormBean>() {

    var isAddMode by mutableStateOf(true)
    var filming: CloudFilmingBean? by mutableStateOf(null)
    /**
     * Keyed by field code and holding raw ids or flags. It is written by `fillFormValues` and
     * `applyFormValue`, and read by `save` and the `getSelected` methods. A bean set later through
     * `setFilmingBean` reaches it only on the next `fetchPage`.
     */
    val formValues: MutableMap<String, Any?> = mutableMapOf()
    private var touchedCodes: MutableSet<String> = mutableSetOf()

    var formList by mutableStateOf<List<CloudFormBean>>(emptyList())

    private val saveResults = MutableSharedFlow<Result<Boolean>>()
    val saveFlow: SharedFlow<Result<Boolean>> = saveResults.asSharedFlow()

    // The codes of the four picker fields
    val typeCode = "o_CTType"
    val settingCode = "filmingInstrumentId"
    val roomCode = "ctf_fucemerRoomId"
    val roomEmpCode = "ctf_visitdoctor_id"

    fun setAdd(add: Boolean) {
        isAddMode = add
    }

    // A missing bean is started empty, as fetchPage does, so that selections are kept
    fun setFilmingBean(bean: CloudFilmingBean?) {
        filming = bean ?: CloudFilmingBean()
    }

    // The name shown for a picker field; other codes show nothing
    fun getFormValue(code: String): String = when (code) {
        typeCode -> filming?.imagingTypeName
        settingCode -> filming?.instrumentName
        roomCode -> filming?.docroomName
        roomEmpCode -> filming?.employeeName
        else -> null
    }.orEmpty()

    // The stored value of a field as the item its picker marks as chosen
    fun getSelectedType(code: String) =
        formValues[code]?.let { CloudSelectItemBean(other = SelectItemOther(dataValue = it.toString())) }

    fun getSelectedSetting(code: String) = formValues[code]?.let { CloudSettingBean(hId = it.toString()) }

    fun getSelectedRoom(code: String) = formValues[code]?.let { CloudItemBean(value = it.toString()) }

    fun getSelectedRoomEmp(code: String) = formValues[code]?.let { CloudRoomEmpBean(dcrEEmpId = it.toString()) }

    init { refresh() }

    /**
     * Non-string values are blank only when their text is empty, so a Boolean false counts as
     * filled.
     */
    private fun isBlank(v: Any?): Boolean =
        when (v) {
            null -> true
            is String -> v.isEmpty()
            else -> v.toString().isEmpty()
        }

    // A field must be filled when it is visible, required and editable
    private fun isActiveRequired(bean: CloudFormBean): Boolean {
        // A null hidden flag counts as visible.
        if (bean.sIsHidden == true) return false
        val required = bean.required
        val enabled = bean.enabled
        return required && enabled
    }

    private fun fillFormValues() {
        for (bean in formList) {
            // A field with no code maps to an empty code, which matches no case and is skipped.
            val eCode = bean.sEnCode ?: ""
            when (eCode) {
                "o_CTType" -> {
                    formValues[eCode] = filming?.imagingTypeId
                }

                "filmingInstrumentId" -> {
                    formValues[eCode] = filming?.instrumentId
                }

                "ctf_fucemerRoomId" -> {
                    formValues[eCode] = filming?.docroomId
                }

                "ctf_visitdoctor_id" -> {
                    formValues[eCode] = filming?.employeeId
                }

                "isCreateCallQueue" -> {
                    // Stores a Boolean, unlike the string ids above.
                    formValues[eCode] = filming?.generateQueueOnAddPhoto
                }

                else -> {}
            }
        }
    }

    // Changing the imaging type or the room clears the instrument or the employee that depends on it
    fun applyFormValue(code: String?, text: String?, rawValue: String? = "") {
        // A null code is recorded as an empty code.
        touchedCodes.add(code ?: "")
        when (code) {
            "o_CTType" -> {
                formValues[code] = rawValue
                // When the type goes from A to B, the instrument is emptied in both `formValues`
                // and the bean; picking A again keeps it. If `filming` is null, the comparison is
                // true and `formValues` changes, but `filming` stays null.
                filming = if (filming?.imagingTypeId != rawValue) {
                    formValues["filmingInstrumentId"] = ""
                    filming?.copy(imagingTypeId = rawValue, imagingTypeName = text, instrumentId = "", instrumentName = "")
                } else {
                    filming?.copy(imagingTypeId = rawValue, imagingTypeName = text)
                }
            }

            "filmingInstrumentId" -> {
                formValues[code] = rawValue
                filming = filming?.copy(instrumentId = rawValue, instrumentName = text)
            }

            "ctf_fucemerRoomId" -> {
                formValues[code] = rawValue
                // Same rule as the type: a new room id clears the chosen employee.
                filming = if (filming?.docroomId != rawValue) {
                    formValues["ctf_visitdoctor_id"] = ""
                    filming?.copy(docroomId = rawValue, docroomName = text, employeeId = "", employeeName = "")
                } else {
                    filming?.copy(docroomId = rawValue, docroomName = text)
                }
            }

            "ctf_visitdoctor_id" -> {
                formValues[code] = rawValue
                filming = filming?.copy(employeeId = rawValue, employeeName = text)
            }

            else -> {
                // No `formValues` entry is written for other codes, so they keep what
                // `fillFormValues` set.
                filming = filming?.copy()
            }
        }
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudFormBean>, Boolean>> {
        val map = hashMapOf<String, Any>()
        // Guarantees a bean exists, so the `copy` calls in `applyFormValue` do not drop
        // selections.
        if (filming == null) {
            filming = CloudFilmingBean()
        }
        map["moduleId"] = "6b566e00-dd1c-48bb-8b14-6ae3b7bd5661"
        map["onlyEnabled"] = true
        return repository.getFormTable(map).map { data ->
            formList = data
            formList.forEach {
                // Keeps the text before the first '+', so "Room+1" becomes "Room", and a null name
                // becomes empty.
                it.sFullName = it.sFullName?.substringBefore('+').orEmpty()
                if (isAddMode) {

                    // A null read-only flag does not enable the field; only an explicit false or a
                    // new-write true does.
                    it.enabled = (it.sIsNewWrite == true) || (it.sIsNewReadonly == false)
                    it.required = (it.sIsNewRequire == true)

                } else {
                    // With every field disabled, `isActiveRequired` is false for all of them, so
                    // the required check in `save` never fails in edit mode.
                    it.enabled = false
                    it.required = (it.sIsEditRequire == true)

                }
            }
            fillFormValues()
            // False tells the list base that there is no further page.
            Pair(formList, false)
        }
    }

    fun save(onSave: () -> Unit) {
        // With no form loaded, `onSave` is never called.
        if (formList.isEmpty()) {
            LogUtil.show("暂无数据")
            return
        }

        // Only the first failing field, in form order, is reported.
        val invalid: CloudFormBean? = formList.firstOrNull { bean ->
            isActiveRequired(bean) && run {
                val eCode = bean.sEnCode ?: ""
                isBlank(formValues[eCode])
            }
        }

        if (invalid != null) {
            // App type "1" gets the input-style prompt; any other value, including null, gets the
            // select-style prompt.
            if (invalid.sAppType == "1") {
                LogUtil.show("请输入" + invalid.sFullName)
            } else {
                LogUtil.show("请选择" + invalid.sFullName)
            }
            return
        }

        // When a queue is to be generated, both the room and the employee must be set. This is
        // checked on `filming` rather than `formValues`, so it applies even where those fields are
        // not required.
        if (filming?.generateQueueOnAddPhoto == true) {
            if (TextUtils.isEmpty(filming?.docroomId)) {
                LogUtil.show("生成叫号需必填【诊室】和【诊室职员】,请检查")
                return
            }
            if (TextUtils.isEmpty(filming?.employeeId)) {
                LogUtil.show("生成叫号需必填【诊室】和【诊室职员】,请检查")
                return
            }
        }
        onSave()
    }

    suspend fun getSelectByItemCode(): List<CloudSelectItemBean> {
        val map = hashMapOf<String, Any>()
        val reqData = hashMapOf<String, Any>()
        reqData["itemCodeList"] = listOf("ImagingType")
        map["reqData"] = reqData
        isResetting = true
        val result = repository.getSelectByItemCode(map)
        isResetting = false
        // A failed request or a missing type list both give an empty list.
        return result.getOrNull()?.imagingType ?: emptyList()
    }


    suspend fun getSettingListByFilmType(): List<CloudSettingBean> {
        // The guard checks the type name, but the request sends the type id, which goes out empty
        // if null.
        if (TextUtils.isEmpty(filming?.imagingTypeName)) {
            LogUtil.show("请先选择拍片类型")
            return emptyList()
        }
        val map = hashMapOf<String, Any>()
        map["organizeId"] = earId
        map["filmType"] = filming?.imagingTypeId.orEmpty()
        isResetting = true
        val result = repository.getSettingListByFilmType(map)
        isResetting = false
        return result.getOrNull() ?: emptyList()
    }

    suspend fun getYQRoom(): List<CloudItemBean> {
        val map = hashMapOf<String, Any>()
        map["ReqData.OrgnizeId"] = earId
        isResetting = true
        val result = repository.getDocRoom(map)
        isResetting = false
        return result.getOrNull() ?: emptyList()
    }

    suspend fun getYQRoomEmp(): List<CloudRoomEmpBean> {
        val map = hashMapOf<String, Any>()
        // With no room chosen, an empty room id is sent.
        map["ReqData.DocroomId"] = (filming?.docroomId ?: "")
        map["ReqData.ifQueryEmpCfm"] = true
        isResetting = true
        val result = repository.getYQRoomEmp(map)
        isResetting = false
        return result.getOrNull() ?: emptyList()
    }
}
