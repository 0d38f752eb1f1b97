package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.text.TextUtils
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointLatelyBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.LogUtil
import unnamed.VersionUtil

class CloudAddAppointViewModel(
    private val repository: AppointRepository
) : BaseListViewModel() {

    private val _formList = mutableStateOf(listOf<CloudFormBean>())

    fun setFormList(list: List<CloudFormBean>) {
        _formList.value = list
    }

    private val _latelyList = mutableStateOf(listOf<CloudAppointLatelyBean>())

    fun setLatelyList(list: List<CloudAppointLatelyBean>) {
        _latelyList.value = list
    }


    private val _appointDetail = mutableStateOf<CLoudAppointDetailBean?>(null)

    fun setDetailBean(detailBean: CLoudAppointDetailBean?) {
        _appointDetail.value = detailBean
    }


    private val _appointType = mutableStateOf("0")

    private val _selectedIndex = mutableIntStateOf(3)

    fun setSelectedIndex(index: Int) {
        _selectedIndex.intValue = index
    }


    //网络配置
    fun loadConfig() {
        val reqDataMap = HashMap<String, Any?>().apply {
            val keys = listOf(
                "EnableScheduledShiftBool",
                "CtmfucDateLimitDay",
                "createCtRecordByCtmcallinfo",
                "fucPrjLimit",
                "CtmfucCreateCallToday"
            )
            this["configKeys"] = keys
        }
        val map = HashMap<String, Any?>().apply {
            this["reqData"] = reqDataMap
        }
        // refresh() runs whether or not the config request succeeded, so the list still loads with
        // the defaults below when the config is unavailable.
        viewModelScope.launch {
            val result = repository.getConfig(map)
            if (result.isSuccess) {
                val configBean = result.getOrNull()
                // Each flag is enabled only by the exact string "true"; null or any other text
                // counts as false.
                setTreeLoading(configBean?.enableScheduledShiftBool == "true")
                setAppointType(configBean?.ctmfucDateLimitDay ?: "0")
                (configBean?.createCtRecordByCtmcallinfo ?: "false").let {
                    setDefaultCustomer(it)
                }
                // A missing or non-numeric fucPrjLimit falls back to 3, the same as the initial
                // value of _selectedIndex.
                val selectedIndex = configBean?.fucPrjLimit?.toIntOrNull() ?: 3
                setSelectedIndex(selectedIndex)
                setEditable(configBean?.ctmfucCreateCallToday == "true")

            }
            refresh()
        }
    }

    fun getSelectedCustomerName(): String {
        return _appointType.value
    }

    /**
     * The default organization is read once, when the view model is created.
     */
    private val _selectedOrgId = mutableStateOf(getEarId2())

    fun getSelectedOrganizeId(): String {
        return _selectedOrgId.value
    }


    private val _timeSection = mutableStateOf(true)

    fun setTimeSectionVisible(visible: Boolean) {
        _timeSection.value = visible
    }

    private val _selectedItem = mutableStateOf<CloudItemBean?>(null)


    fun getSelectedItem(): CloudItemBean? {
        return _selectedItem.value
    }

    private val _ctSection = mutableStateOf(true)

    fun setCtSectionVisible(visible: Boolean) {
        _ctSection.value = visible
    }

    private val _hasResults = mutableStateOf(false)

    fun setHasResults(hasResults: Boolean) {
        _hasResults.value = hasResults
    }

    private val _isSearchFinished = mutableStateOf(false)

    fun setSearchFinished(isSearchFinished: Boolean) {
        _isSearchFinished.value = isSearchFinished
    }


    private val _selectedDepartment = mutableStateOf("")

    fun getSelectedDepartment(): String {
        return _selectedDepartment.value
    }


    private val _recordSection = mutableStateOf(false)

    fun setRecordSection(visible: Boolean) {
        _recordSection.value = visible
    }


    private val _customerSearchFlow = MutableSharedFlow<List<CloudSearchCtmBean>>()

    private val _dateAppointInfos = MutableSharedFlow<List<CloudDateAppointInfoBean>>()

    val dateAppointInfos: SharedFlow<List<CloudDateAppointInfoBean>> = _dateAppointInfos

    private val _isAppointSuccess =
        MutableSharedFlow<Result<Boolean>>()



    private val _dataLoading2 = mutableStateOf(false)

    fun setLoading2(isLoading: Boolean) {
        _dataLoading2.value = isLoading
    }


    private var appointId: String? = null

    //查询客户后续的预约记录，并据此显示或移除预约记录表单项
    suspend fun loadLatelyCustomerRecords(customerId: String?) {
        // No customer or no appointment date means there is nothing to compare against, so the
        // earlier list is cleared rather than left stale.
        if (TextUtils.isEmpty(customerId)) {
            setLatelyList(emptyList())
            return
        }
        if (TextUtils.isEmpty(getBean()?.ctfFucdate)) {
            setLatelyList(emptyList())
            return
        }

        val reqData = HashMap<String, Any?>().apply {
            this["H_OrganizeId"] = getBean()?.hOrganizeId ?: getEarId2()
            this["ctf_ctmid"] = customerId ?: ""
            // Date and time are joined with one space into a single value, e.g. "<date> <time>".
            this["ctf_fuctime"] =
                DateFormatUtil.formatDate(getBean()?.ctfFucdate) + " " + DateFormatUtil.formatTime(
                    getBean()?.ctfMsgtime2
                )
        }
        // A failed request is treated the same as having no later appointments.
        val appoints = repository.getLatelyAppointList(reqData).getOrNull() ?: emptyList()

        setLatelyList(appoints)
        // With no later appointments the "ctf_record" form item is removed, so it only appears
        // while records exist.
        if (getLatelyAppoints().isEmpty()) {
            getFormList().find { it.sEnCode == "ctf_record" }?.let {
                setFormList(getFormList().filterNot { it.sEnCode == "ctf_record" })
            }
            return
        }

        val isBigVersion = VersionUtil.isCloudBigVersion(
            App.context,
            4090000
        )
        // The record item is added only on the newer cloud version and only once; the null check
        // prevents duplicates on repeated calls.
        if (isBigVersion && getFormList().find { it.sEnCode == "ctf_record" } == null) {
            val appointRecordForm = listOf(
                CloudFormBean(
                    null,
                    null,
                    null,
                    "ctf_record",
                    "客户后续已有预约记录",
                    null,
                    null,
                    false,
                    null,
                    null,
                    false,
                    null,
                    null,
                    false
                )
            )
            val fucDateIndex = getFormList().indexOfFirst { it.sEnCode == "ctf_fuc_date" }
            // The item goes directly after "ctf_fuc_date"; if that field is absent, nothing is
            // inserted. If "ctf_fuc_date" is at index 2, the new item lands at index 3.
            if (fucDateIndex != -1) {
                val insertIndex = fucDateIndex + 1
                setFormList(
                    getFormList().take(insertIndex) + appointRecordForm + getFormList().drop(
                        insertIndex
                    )
                )
            }
        }
    }



    /**
     * 根据客户代码/姓名/电话搜索客户
     * keywords,[手机号：ctm_mobile，客户代码：ctm_code，客户名称：ctm_name]
     */
    fun searchCustomers(type: String, keywords: String) {
        // Blank keywords send no request and leave the current results unchanged.
        if (TextUtils.isEmpty(keywords)) return

        val reqData = HashMap<String, Any?>().apply {
            this["page"] = 1
            // Only the first page of up to 99 customers is requested; further matches are not
            // fetched.
            this["pageSize"] = 99
        }
        val map = HashMap<String, Any?>().apply {
            // Any type other than "code" or "name" searches by mobile number.
            when (type) {
                "code" -> this["ctm_code"] = keywords
                "name" -> this["ctm_name"] = keywords
                else -> this["ctm_mobile"] = keywords
            }
            this["organizeId"] = getEarId2()
            this["reqData"] = reqData
        }
        viewModelScope.launch {
            setResetting(true)
            val searchResult = repository.searchCustomerList(map).getOrNull()
            setResetting(false)
            setSearchFinished(true)
            setHasResults(true)
            val ctmList = searchResult?.pageData ?: emptyList()
            if (ctmList.isNotEmpty()) {
                // Several matches are emitted so the caller can choose one; a single match is
                // loaded straight away without a choice.
                if (ctmList.size > 1) {
                    _customerSearchFlow.emit(ctmList)
                } else {
                    val firstCtmId = ctmList.first().hId
                    getWithCustomer(firstCtmId)
                }
            } else {
                LogUtil.info("查询不到相关客户")
            }
        }
    }

    fun buildFormFieldList(): List<HashMap<String, Any?>> {
        // Change records are tagged 1 while saving and 2 otherwise.
        val changeRecordCode = if (getSaving()) 1 else 2
        val changeRecordList = arrayListOf(
            buildChangeRecordFromDetail(changeRecordCode, "预约机构", "h_OrganizeId"),
            buildChangeRecordFromDetail(changeRecordCode, "预约客户", "ctf_name"),
            buildChangeRecordFromDetail(changeRecordCode, "预约类型", "ctf_type"),
            buildChangeRecordFromDetail(changeRecordCode, "预约职员", "ctf_emp"),
            buildChangeRecordFromDetail(changeRecordCode, "预约助理", "ctf_assistant_id"),
            buildChangeRecord(
                changeRecordCode,
                "预约时间",
                formatFucDateTime(getDetailBean()),
                formatFucDateTime(getBean())
            ),
            buildChangeRecordFromDetail(changeRecordCode, "科室", "ctf_fucdepartment_id"),
            buildChangeRecordFromDetail(changeRecordCode, "诊室", "ctf_fucemerRoomId"),
            buildChangeRecordFromDetail(changeRecordCode, "项目", "ctf_product"),
            buildChangeRecordFromDetail(changeRecordCode, "备注", "ctf_remark"),
            buildChangeRecordFromDetail(changeRecordCode, "拍片", "ctf_isCT")
        )
        // The status entry is added only when not saving, at index 1, so it follows the
        // organization entry.
        if (!getSaving()) {
            changeRecordList.add(
                1,
                buildChangeRecordFromDetail(changeRecordCode, "预约状态", "ctf_status")
            )
        }
        // The scan-related fields are compared only when scanning is selected on the current bean.
        if (getBean()?.ctfIsCT == true) {
            changeRecordList.addAll(
                listOf(
                    buildChangeRecordFromDetail(changeRecordCode, "拍片类型", "ctf_CTType"),
                    buildChangeRecordFromDetail(
                        changeRecordCode,
                        "拍片诊室",
                        "ctf_CTFucemerRoomId"
                    ),
                    buildChangeRecordFromDetail(
                        changeRecordCode,
                        "拍片诊室职员",
                        "ctf_CTVisitdoctor_id"
                    ),
                    buildChangeRecordFromDetail(
                        changeRecordCode,
                        "预约拍片：出生日期",
                        "ctf_CTUpdateBirthday"
                    )
                )
            )
        }
        // Entries whose isSameChange() is true are dropped, so only changed fields are returned.
        return changeRecordList.filterNot { it.isSameChange() }
    }

}
