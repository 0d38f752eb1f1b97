/*
 * Draws one row of the add/edit appointment form inside a lazy list, chosen by the row's sEnCode
 * from model.formList. A row whose sAppType is "1" becomes a text input, and any other row becomes
 * a picker, switch or select that the activity draws. The first text each row shows comes from
 * getValue, which reads the loaded appointment detail (and visitItem for two codes) and returns ""
 * for codes it does not know. The shared state flag is passed only to the label row of the SMS
 * content field.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormSelect
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import unnamed.ServiceVersionUtils
import unnamed.DateFormatUtil

/**
 * Holds the view model, detail bean, activity and context that every row needs, so the list can
 * call the same instance as a function for each index.
 */
internal class AppointFormItemContent(
    private val model: CloudAddAppointViewModel,
    private val detailBean: CLoudAppointDetailBean?,
    private val activity: CloudAddAppointActivity,
    private val context: Context,
    private val state: MutableState<Boolean>
) {
    /**
     * Composes nothing when the row is hidden, so a list slot can render empty; the scope
     * parameter is accepted but not used in the body.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index is used directly with no bounds check, so the caller must pass a valid
        // position in formList.
        val item = model.formList[index]
        // A null full name becomes an empty label rather than failing the input or select.
        val label = item.sFullName ?: ""
        // Only an explicit true hides a row; a null sIsHidden counts as visible.
        if (item.sIsHidden != true) {
            //获取值
            val itemValue = getValue(item.sEnCode, model, detailBean)
            // Any other sAppType, including null, falls to the selection branch below.
            if (item.sAppType == "1") {
                // The three customer codes share one input so they behave alike: a 30-character
                // limit and a search key that runs FormFieldSearchAction with the value taken when
                // this row was composed.
                when (item.sEnCode) {
                    "ctf_name",
                    "ctf_ctmcode",
                    "ctf_ctmMobile" -> {
                        // The clickable modifier only acts while the field is disabled, so it
                        // never competes with typing in an editable field.
                        FormInput(
                            // Once a customer is loaded its rows are locked and open the customer.
                            modifier = Modifier.clickable(enabled = !item.enabled, onClick = CustomerOpenAction(context, activity)),
                            label = label,
                            value = itemValue,
                            onValueChange = CloudAddAppointSubmitTextAction(model, item),
                            enabled = item.enabled,
                            required = item.required,
                            maxLength = 30,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = FormFieldSearchAction(item, model, itemValue))
                        )
                    }
                    "isSendMsgContent" -> Column {
                      // The label row gets the shared state flag, so it can read or change state
                      // held outside this row.
                      FormFieldLabelRow(label, item, state).Composable()
                      // Unlike the other inputs, this one shows model.bean's current content
                      // rather than itemValue, so typed text stays visible across recompositions.
                      FormInput(
                        value = model.bean?.isSendMsgContent,
                        onValueChange = FormFieldUpdateCallback(model, item),
                        enabled = item.enabled,
                        required = item.required,
                        singleLine = false,
                        minLines = 5,
                        maxLength = 1000,
                        placeholder = "请输入短信内容或添加模板"
                      )
                    }
                    "ctf_remark" -> FormInput(
                        label = label,
                        value = itemValue,
                        onValueChange = FormFieldUpdateCallback2(model, item),
                        enabled = item.enabled,
                        required = item.required,
                        singleLine = false,
                        minLines = 4,
                        maxLength = 450
                    )
                    else -> FormInput(
                        label = label,
                        value = itemValue,
                        onValueChange = CloudAddAppointSaveFieldAction(model, item),
                        enabled = item.enabled,
                        required = item.required,
                        maxLength = 30
                    )
                }
            } else {
                //选择
                when (item.sEnCode) {
                    "ctf_msgtime2",
                    "ctf_fuctime",
                    "ctf_fuc_date",
                    "ctf_emp",
                    "h_OrganizeId" -> activity.Picker(item, model, itemValue)
                    "ctf_fucdepartment_id",
                    "ctf_fucemerRoomId" -> activity.DepartPicker(item, model, itemValue)
                    "ctf_CTVisitdoctor_id" -> activity.CRRoomEmpPicker(item, model, itemValue) //就诊医生
                    "isSendMsgDateTime" -> activity.SendTime(item, model, itemValue)
                    "ctf_CTUpdateBirthday" -> activity.DatePicker(item, model, itemValue)
                    "ctf_product" -> activity.ProjectPicker(item, model, itemValue)
                    "ctf_isCT" -> activity.Switcher(item, model, detailBean?.ctfIsCT)
                    "ctf_type",
                    "ctf_emp_type",
                    "ctf_status" -> activity.CommonPicker(item, model, itemValue)
                    "isTodayQueue" -> activity.QueueSwitcher(item, model, detailBean?.isTodayQueue)
                    "ctf_CTFucemerRoomId" -> activity.CRRoomPicker(item, model, itemValue)
                    "ctf_assistant_id" -> activity.EmployeePicker(item, model, itemValue)
                    "ctf_CTType" -> {//复诊类型
                        // The server version check decides which reason-type picker is used; below
                        // the threshold the older picker is kept.
                        val enableNewApi = ServiceVersionUtils.isCloudBigVersion(context, 5000400)
                        if (enableNewApi) {
                            // Newer servers use the new type picker with the same item, model and
                            // current value.
                            activity.NewCRTypePicker(item, model, itemValue) //复诊类型(新接口)
                        } else {
                            // Older servers keep the original type picker with the same arguments.
                            activity.CRTypePicker(item, model, itemValue)//复诊类型(老接口)
                        }
                    }
                    "instrumentForFucs" -> activity.InstrumentAppoint(item, model)
                    "isSendMsg" -> activity.Switcher(item, model, detailBean?.isSendMsg)
                    "ctf_CTImagingId" -> activity.SettingPicker(item, model, itemValue)
                    "ctf_record" -> activity.LatelyAppoint(model)
                    "ctf_isCtmCheckIn" -> activity.Switcher(item, model, detailBean?.ctfIsCtmCheckIn)
                    else -> {
                        // This is the fallback for unknown select codes: it shows the value and
                        // can be cleared, but its empty onClick means a tap opens nothing.
                        FormSelect(
                            title = label,
                            value = itemValue,
                            enabled = item.enabled,
                            required = item.required,
                            onClear = CloudAddAppointResetAction(model, item),
                            onClick = {}
                        )
                    }
                }
            }
        }
    }

    // Text shown for a form field, taken from the loaded appointment detail
    private fun getValue(
        code: String?,
        model: CloudAddAppointViewModel,
        detailBean: CLoudAppointDetailBean?
    ): String? = when (code) {
        "ctf_msgtime2" -> DateFormatUtil.formatTime(detailBean?.ctfMsgtime2)
        "ctf_fucdepartment_id" -> detailBean?.ctfFucdepartmentName
        "ctf_CTVisitdoctor_id" -> detailBean?.ctfCTVisitdoctorName
        "isSendMsgDateTime" -> detailBean?.isSendMsgDateTime ?: ""
        "ctf_CTUpdateBirthday" -> DateFormatUtil.formatDate(detailBean?.ctmDatebirth)
        "ctf_fucemerRoomId" -> detailBean?.ctfFucemerRoomName
        "ctf_fuctime" -> DateFormatUtil.formatTime(detailBean?.ctfFuctime)
        "ctf_product" -> detailBean?.item?.itemDetail?.joinToString(" ") { it.itemName.orEmpty() }
        "ctf_date" -> DateFormatUtil.formatDate(detailBean?.ctfDate)
        "ctf_name" -> detailBean?.ctfName
        "ctf_type" -> detailBean?.ctfTypeName
        "h_Id" -> detailBean?.hId
        "ctf_CTFucemerRoomId" -> detailBean?.ctfCTFucemerRoomName
        "ctf_fuc_date" -> if (TextUtils.isEmpty(detailBean?.ctfFucdate)) {
            ""
        } else {
            "${DateFormatUtil.formatDate(detailBean?.ctfFucdate)} ${DateFormatUtil.formatTime(detailBean?.ctfFuctime)}-${DateFormatUtil.formatTime(detailBean?.ctfMsgtime2)}"
        }
        "ctf_emp_type" -> model.visitItem?.name
        "ctf_assistant_id" -> detailBean?.ctfAssistantName
        "ctf_CTType" -> detailBean?.ctfCTTypeName
        "ctf_ctmcode" -> detailBean?.ctfCtmcode
        "isSendMsgContent" -> detailBean?.isSendMsgContent ?: ""
        "ctf_ctmMobile" -> detailBean?.cwxClimobile
        "ctf_emp" -> if (model.visitItem?.code == "ADV") {
            // An "ADV" visit type shows the first employee name.
            detailBean?.ctfEmpcode1Name
        } else {
            // Any other visit type, including a null visitItem, shows the second employee name.
            detailBean?.ctfEmpcode2Name
        }
        "ctf_CTImagingId" -> detailBean?.ctfCTImagingName
        "h_OrganizeId" -> detailBean?.hOrganizeName
        "ctf_remark" -> detailBean?.ctfRemark
        "ctf_status" -> detailBean?.ctfStatusName
        else -> ""
    }
}
