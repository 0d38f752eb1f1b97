package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.DateFormatUtil

@HiltViewModel
class CloudAddAppointViewModel @Inject constructor (
    private val repository: AppointRepository,
) : BaseListViewModel() {
    val customerInfo = mutableStateOf(false)
    fun setCustomerInfo(show: Boolean) {
        customerInfo.value = show
    }

    private val formList = mutableStateOf<List<CloudFormBean>?>(null)
    fun getFormList() = formList.value

    private val docRoomLoading = mutableStateOf(false)
    fun setDocRoomLoading(isLoading: Boolean) {
        docRoomLoading.value = isLoading
    }

    suspend fun getDocRoom() : List<CloudItemBean>{
        val map = HashMap<String, Any>().apply {
            // Falls back to earId2 when bean or its hOrganizeId is null.
            this["ReqData.OrgnizeId"] = bean?.hOrganizeId ?: earId2
        }
        loading = true
        // A failed request yields an empty list rather than an error.
        val  data = repository.getDocRoom(map).getOrNull()
        loading = false
        return data ?: emptyList()
    }

    suspend fun treeByDept() : List<CloudConsultProjectBean>{
        val map = HashMap<String, Any>().apply {
            this["pdt_scopes"] = "FUC"
        }
        loading = true
        val data =  repository.treeByDept(map).getOrNull()
        loading = false
        return data ?: emptyList()
    }

    private val selectedIndex = mutableIntStateOf(0)
    fun getSelectedIndex(): Int {
        return selectedIndex.intValue
    }
    /**
     * Rebuilds bean.instrumentForFucs against projectList. It returns early, leaving bean
     * unchanged, when bean is null or it has no instruments. An instrument counts as matched when
     * some project's itemId equals its ctfInstrumentPduId. Example: projects [A, B] and
     * instruments with pdu ids A and C give A unchanged and C re-pointed to A's itemId and
     * itemName.
     */
    fun fillInstruments(projectList: List<ItemDetail>) {
        val instruments = bean?.instrumentForFucs ?: return
        if (instruments.isEmpty())
            return
        val firstProject: ItemDetail? = projectList.firstOrNull()
        val displayInstruments = ArrayList<AppointInstrumentBean>(instruments.size)
        // 没有项目时清空仪器的项目，未匹配到项目的仪器关联第一个项目
        for (inst in instruments) {
            var found = false
            for (detail in projectList) {
                if (detail.itemId == inst.ctfInstrumentPduId) {
                    found = true
                    break
                }
            }
            // Three cases: an empty projectList clears the instrument's item, a matched instrument
            // is kept as is, and an unmatched one is linked to the first project.
            displayInstruments.add(
                if (firstProject == null) inst.copy(
                    itemId = null,
                    itemName = null
                )
                else if (found) inst
                else inst.copy(
                    itemId = firstProject.itemId,
                    itemName = firstProject.itemName
                )
            )
        }
        // 更新数据类
        bean = bean?.copy(instrumentForFucs = displayInstruments)
    }

    val loading2 = mutableStateOf(false)

    val isCtEnabled = mutableStateOf(true)

    private val dialogState = mutableStateOf(false)
    fun isEnabled(): Boolean{
        return dialogState.value
    }

    fun getFormDisplayValue(key: String, appointDetail :CLoudAppointDetailBean?): String {
        if (appointDetail == null) return ""
        // A missing detail, an unknown key or a null field all come back as "", so callers never
        // get null.
        return when(key) {
            "ctf_msgtime2" -> DateFormatUtil.formatTime(appointDetail.ctfMsgtime2)
            "ctf_fucdepartment_id" -> appointDetail.ctfFucdepartmentName
            "ctf_CTVisitdoctor_id" -> appointDetail.ctfCTVisitdoctorName
            "ctf_CTUpdateBirthday" -> appointDetail.ctmDatebirth
            "h_OrganizeId" -> appointDetail.hOrganizeName
            "ctf_fucemerRoomId" -> appointDetail.ctfFucemerRoomName
            "ctf_fuctime" -> DateFormatUtil.formatTime(appointDetail.ctfFuctime)
            "ctf_product" -> appointDetail.item?.itemDetail?.joinToString(separator = " ") { it.itemName }
            "ctf_isCT" -> if (appointDetail.ctfIsCT == true) "需要" else "不需要"
            "ctf_name" -> appointDetail.ctfName
            "ctf_type" -> appointDetail.ctfTypeName
            "ctf_CTFucemerRoomId" -> appointDetail.ctfCTFucemerRoomName
            "ctf_fuc_date" -> DateFormatUtil.formatDate(appointDetail.ctfFucdate)
            "ctf_assistant_id" -> appointDetail.ctfAssistantName
            "ctf_CTType" -> appointDetail.ctfCTTypeName
            "ctf_emp" -> {
                // Which staff name shows depends on the currently selected item: "ADV" shows
                // ctfEmpcode1Name, anything else ctfEmpcode2Name.
                if (this.getSelectedItem()?.code == "ADV") {
                    appointDetail.ctfEmpcode1Name
                } else {
                    appointDetail.ctfEmpcode2Name
                }
            }
            "ctf_CTImagingId" -> appointDetail.ctfCTImagingName
            "ctf_remark" -> appointDetail.ctfRemark
            "ctf_status" -> appointDetail.ctfStatusName
            else -> ""
        }?.toString() ?: ""

    }
}
