/*
 * Holds the form state for creating or editing a customer album and sends it through the
 * repository. initialize fills the fields from the caller and, depending on type, loads
 * departments, employees or organization children. Only entries whose value is among the passed
 * permission ids are appended to permissionList. validateAndSave checks the required fields, then
 * either asks the repository whether the current staff member may use the chosen visibility before
 * calling saveAlum, or calls saveAlum directly. saveAlum reports its outcome once on resultState.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgTreeBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ServiceVersionUtils
import unnamed.LogUtil
import unnamed.SpUtils
import unnamed.UserDbHelper

/**
 * create_alum页
 */
class CloudCreateAlumViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {

    var customerId: String? = null

    var label by mutableStateOf("")

    val projectIds = mutableStateListOf<String>()

    var name by mutableStateOf("")

    var selectedItem by mutableStateOf<CloudItemBean?>(null)

    var type by mutableIntStateOf(0)

    val permissionList = mutableStateListOf<CloudBaseItemBan>()

    /**
     * Filled only by initialize, before any loader starts, so the loaders can use it as a filter;
     * it is never sent to the server itself.
     */
    private val permissionIds = mutableStateListOf<String>()

    var relationId by mutableStateOf("")

    var isPermissionDenied by mutableStateOf(false)
    /**
     * Computed again on every read from the stored versionType: 1 gives code "1", any other value
     * gives code "2".
     */
    private val _fromCategoryList
        get() = if (SpUtils.getInt(App.appContext, "versionType") == 1) {
            CloudItemBean(
                name = "口腔", code = "1"
            )
        } else {
            CloudItemBean(
                name = "整形", code = "2"
            )
        }

    /**
     * Sets a default category at construction; initialize later replaces it.
     */
    init {
        selectedItem = _fromCategoryList
    }


    /**
     * Created with no replay, so an emission made while nothing is collecting is lost; the screen
     * must collect before saving.
     */
    private val resultFlow = MutableSharedFlow<Result<Boolean>>()
    val resultState: SharedFlow<Result<Boolean>> = resultFlow.asSharedFlow()

    /**
     * Sends the current type and the values of permissionList, so the result reflects what the
     * user has chosen, not the ids passed in.
     */
    fun checkCurrentStaffPermission() {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["permissionId"] = permissionList.map { it.value }.toList()
        viewModelScope.launch {
            val allowed = repository.checkCurrentStaffPermission(HashMap(map)).getOrNull()
            // Only an explicit denial blocks saving; a failed check still saves
            if (allowed != null && !allowed) {
                // Saving stops here; this flag is only ever set to true in this class.
                isPermissionDenied = true
            } else {
                saveAlum()
            }
        }
    }

    /**
     * Checks run in order, and the first failure only logs and returns, so nothing is sent; type 0
     * needs no visibility list.
     */
    fun validateAndSave() {
        if (TextUtils.isEmpty(customerId)) {
            LogUtil.show("客户ID为空")
            return
        }

        if (TextUtils.isEmpty(name)) {
            // 相册名称为空
            LogUtil.show("请输入相册名称")
            return
        }

        if (selectedItem == null) {
            // 类型为空
            LogUtil.show("请选择相册类型")
            return
        }

        if (type != 0 && permissionList.isEmpty()) {
            // 可见范围为空
            LogUtil.show("请选择可见范围")
            return
        }
        // Service versions that pass this threshold get the permission check before saving; older
        // ones save at once.
        val isBigVersion = ServiceVersionUtils.isCloudBigVersion(App.appContext, 4080600)

        if (isBigVersion) {
            checkCurrentStaffPermission()
        } else {
            saveAlum()
        }
    }

    fun getBaseDataAsync() {
        // sourceType: depts
        val map = HashMap<String, Any>()
        val list = mutableListOf<String>()
        list.add("depts")
        map["sourceType"] = list
        viewModelScope.launch {
            repository.getBaseDataAsync(map).getOrNull()?.let {
                // Matching departments are appended to whatever permissionList already holds.
                it.depts?.forEach { d ->
                    if (permissionIds.contains(d.value)) {
                        permissionList.add(
                            CloudBaseItemBan(
                                value = d.value, label = d.label
                            )
                        )
                    }
                }
            }
        }
    }

    fun getEmployeeDataAsync() {
        // sourceType: employees
        val map = HashMap<String, Any>()
        val list = mutableListOf<String>()
        list.add("employees")
        map["sourceType"] = list
        viewModelScope.launch {
            repository.getBaseDataAsync(map).getOrNull()?.let {
                // Keeps only employees of the current user's organize id whose empStatus is "CFM",
                // then filters by permissionIds.
                it.employees?.filter {
                    it.other?.hOrganizeId == UserDbHelper.getInstance(App.appContext).organizeId && it.other?.empStatus == "CFM"
                }?.forEach { d ->
                    // 判断是否在permissionIds中
                    if (permissionIds.contains(d.value)) {
                        permissionList.add(
                            CloudBaseItemBan(
                                value = d.value, label = d.label
                            )
                        )
                    }
                }

            }
        }
    }

    fun getTreeForOrganizeAsync() {
        val map = HashMap<String, Any>()
        map["OnlyEffective"] = true
        viewModelScope.launch {
            // Only effective organizations are requested; if none has the user's organize id,
            // nothing is added.
            repository.getTreeForOrganizeAsync(map).getOrNull()?.let {
                var listItem: CloudOrgTreeBean? = null
                for (org in it) {
                    if (org.value == UserDbHelper.getInstance(App.appContext).organizeId) {
                        listItem = org
                        break
                    }
                }
                if (listItem != null) {
                    // Only the direct children of the matching top-level node are checked, not
                    // deeper levels.
                    listItem.children?.forEach { d ->
                        if (permissionIds.contains(d.value)) {
                            permissionList.add(
                                CloudBaseItemBan(
                                    value = d.value, label = d.label
                                )
                            )
                        }
                    }
                }


            }
        }
    }

    /**
     * Example: type 2 with permissionId ["a","b"] loads departments and adds those whose value is
     * a or b. A null type becomes 0 and loads nothing, and a null permissionId keeps the existing
     * ids.
     */
    fun initialize(
        ctmId: String?,
        relationId: String?,
        name: String?,
        imgCategory: String?,
        type: Int?,
        permissionId: List<String>?
    ) {
        customerId = ctmId
        this.relationId = relationId ?: ""
        this.name = name ?: ""
        this.type = type ?: 0
        permissionId?.let {
            permissionIds.clear()
            permissionIds.addAll(it)
        }
        // Any imgCategory other than "1", including null, selects code "2".
        if (imgCategory == "1") {
            selectedItem = CloudItemBean(
                name = "口腔",
                code = "1"
            )
        } else {
            selectedItem = CloudItemBean(
                name = "整形",
                code = "2"
            )
        }
        // Branches on the raw parameter, so a null type matches else, in line with the stored 0.
        when (type) {
            3 -> getTreeForOrganizeAsync()
            2 -> getBaseDataAsync()
            1 -> getEmployeeDataAsync()
            else -> {}
        }
    }

    fun saveAlum() {
        val map = HashMap<String, Any>()

        map["ctmId"] = customerId ?: ""
        map["name"] = name
        // Falls back to "2" if no category is selected.
        map["img_Category"] = selectedItem?.code ?: "2"

        map["r_projectIds"] = projectIds
        map["type"] = type

        map["permissionId"] = permissionList.map { it.value }.toList()

        // h_Id is added only when a relation id is present.
        if (!TextUtils.isEmpty(relationId)) {
            map["h_Id"] = relationId
        }

        setLoading(true)

        viewModelScope.launch {
            val result = repository.submitPrjData(HashMap(map))
            // Loading is cleared before the result is checked, so it ends on success and on
            // failure alike.
            setLoading(false)

            if (result.isSuccess) {
                resultFlow.emit(Result.success(true))
            } else {
                // The repository's own error is dropped and replaced with a fixed message.
                resultFlow.emit(Result.failure(Exception("保存失败")))
            }
        }
    }
}
