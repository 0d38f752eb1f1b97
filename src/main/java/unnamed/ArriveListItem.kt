package unnamed

import com.drarotec.hmapp.cloud.bean.customer.CloudArriveInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCtmcallinfoData
import com.drarotec.hmapp.cloud.bean.customer.CloudCtmfucHData
import com.drarotec.hmapp.cloud.bean.customer.CloudMedicalRecordData
import com.drarotec.hmapp.cloud.bean.customer.CloudRvinfoData

/**
 * One row of a customer's visit timeline (就诊信息): an appointment, a medical record, a return
 * visit or a consult.
 */
sealed class ArriveListItem {
    data class FucH(val data: CloudCtmfucHData) : ArriveListItem()
    data class MedicalRecord(val data: CloudMedicalRecordData) : ArriveListItem()
    data class RvInfo(val data: CloudRvinfoData) : ArriveListItem()
    data class CallInfo(val data: CloudCtmcallinfoData) : ArriveListItem()
}

/** The reply's four lists as rows, in the order the modules are requested; null entries are skipped. */
fun mapArriveInfo(bean: CloudArriveInfoBean?): List<ArriveListItem> =
    (bean?.ctmfucH?.filterNotNull()?.map { ArriveListItem.FucH(it) } ?: emptyList()) +
        (bean?.record?.filterNotNull()?.map { ArriveListItem.MedicalRecord(it) } ?: emptyList()) +
        (bean?.rvinfo?.filterNotNull()?.map { ArriveListItem.RvInfo(it) } ?: emptyList()) +
        (bean?.ctmcallinfo?.filterNotNull()?.map { ArriveListItem.CallInfo(it) } ?: emptyList())
