/*
 * Holds the screen state for adding or editing one customer phone number, checks it against length
 * bounds from the app config, and sends it as an add or edit request. Call initPhoneBean first. A
 * null bean prepares a record for the customer's own number and keeps add mode. A non-null bean
 * loads that record and switches to edit mode. addCustomerMobile then builds the request from
 * phoneBean and customerId, and reports success or a generic failure on saveResult.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import unnamed.LogUtil
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.AppConfigManager

class CloudAddPhoneViewModel(private val repository: CustomerRepository = CustomerRepository()) :
    BaseViewModel() {

    // 接收参数
    var customerId: String? = null

    // 手机号信息
    var phoneBean by mutableStateOf<CloudPhoneListBean?>(null)

    // 最小手机号长度
    var minPhoneLength by mutableIntStateOf(0)

    // 最大手机号长度
    var maxPhoneLength by mutableIntStateOf(0)

    // true 时新增手机号，false 时修改已有手机号
    var isSelfPhone by mutableStateOf(true)

    /**
     * The flow has no replay, so only collectors active when a save finishes see its result.
     */
    private val mutableSaveResult = MutableSharedFlow<Result<Boolean>>()
    val saveResult: SharedFlow<Result<Boolean>> = mutableSaveResult.asSharedFlow()

    /**
     * Bounds are read once, at construction, so a later config change does not reach this
     * instance.
     */
    init {
        val config: HmcConfigRes = AppConfigManager.getInstance().configRes
        val minLength = config.MobileMinLength.toInt()
        minPhoneLength = minLength

        val maxLength = config.MobileMaxLength.toInt()
        maxPhoneLength = maxLength
    }

    /**
     * Checks the number against the configured length (a bound of 0 is no bound); a failing
     * check shows why and returns false.
     */
    fun validateAndShowToast(): Boolean {
        // A missing bean and a missing number both count as empty input.
        val phone = phoneBean?.hTelData ?: ""
        if (phone.isEmpty()) {
            LogUtil.show("请输入手机号码")
            return false
        }
        // With bounds 11 and 11, "1380013" (7 digits) fails here, and an 11-digit number passes.
        if ((minPhoneLength > 0 && phone.length < minPhoneLength) || (maxPhoneLength > 0 && phone.length > maxPhoneLength)) {
            LogUtil.show("手机号码长度不正确")
            return false
        }
        return true
    }

    fun addCustomerMobile() {
        viewModelScope.launch {
            // The server expects the fields nested under "reqData", and the same body serves both
            // add and edit.
            val bean = HashMap<String, Any>()
            val reqData = HashMap<String, Any>()
            reqData["organizeId"] = earId3
            reqData["customerId"] = customerId ?: ""
            reqData["phoneNo"] = phoneBean?.hTelData ?: ""
            // These fallbacks match the defaults that initPhoneBean gives a new own-number record.
            reqData["relation"] = phoneBean?.hTelRelation ?: "0"
            reqData["isDefault"] = phoneBean?.hTelDefault ?: false
            reqData["category"] = phoneBean?.hTelCategory ?: 0
            reqData["remark"] = phoneBean?.remark ?: ""
            reqData["operateSource"] = 4
            val result = if (isSelfPhone) {
                bean["reqData"] = reqData
                repository.addCustomerMobile(HashMap(bean))
            } else {
                // Edit requests identify the stored record by "h_Id"; a missing id is sent as an
                // empty string.
                val phoneId = phoneBean?.hId
                reqData["h_Id"] = phoneId ?: ""
                bean["reqData"] = reqData
                repository.editCustomerMobile(HashMap(bean))
            }
            // The repository's error is discarded, and every failure reaches the UI as the same
            // message.
            if (result.isSuccess) {
                mutableSaveResult.emit(Result.success(true))
            } else {
                mutableSaveResult.emit(Result.failure(Exception("保存失败")))
            }
        }
    }

    /**
     * The request runs without waiting, and its result is ignored.
     */
    fun customerPhoneShowAnalytics() {
        viewModelScope.launch {
            val bean = HashMap<String, Any>()
            bean["customerId"] = customerId ?: ""
            bean["operateRemark"] = "客户资料维护App"
            bean["operateTime"] = DateUtils.nowDateTime()
            repository.customerPhoneShowAnalytics(HashMap(bean))
        }
    }

    // 获取关系信息
    suspend fun getRelation(): List<CloudItemBean> {
        val bean = HashMap<String, Any>()
        bean["ItemCode"] = "CtmTelRelation"
        // A failed request and an empty dictionary both yield an empty list, so callers cannot
        // tell them apart.
        return repository.getByItemCode(bean).getOrNull() ?: emptyList()
    }

    /**
     * isSelfPhone is only ever set to false, so a null call after a non-null one keeps edit mode.
     */
    fun initPhoneBean(bean: CloudPhoneListBean?) {
        if (bean == null) {
            val selfPhoneBean = CloudPhoneListBean(
                hTelRelation = "0",
                hTelRelationName = "本人",
                hTelDefault = false,
                hTelCategory = 0
            )
            phoneBean = selfPhoneBean
        } else {
            isSelfPhone = false
            phoneBean = bean
        }

    }
}
