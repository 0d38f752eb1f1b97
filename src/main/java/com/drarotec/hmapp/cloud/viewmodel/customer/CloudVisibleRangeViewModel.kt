/*
 * Holds the state of a visible-range picker: an int rangeType and a Compose-observable list of
 * chosen entries. Three suspend loaders fetch candidate departments, employees or
 * organization-tree children. Each one turns the loading flag on around its repository call and
 * returns an empty list when the result carries no data. initDefaultItems fills items with one
 * stored default entry that matches rangeType.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import unnamed.SpUtils
import unnamed.UserDbHelper

class CloudVisibleRangeViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : BaseViewModel() {

    // 当前选中的类型
    var rangeType by mutableIntStateOf(0)

    // 选中的条目
    val items = mutableStateListOf<CloudBaseItemBan>()


    suspend fun getBaseDataAsync(): List<CloudBaseItemBan> {
        val request = hashMapOf<String, Any>("sourceType" to arrayListOf("depts"))
        // The loading flag stays on only while the request is awaited.
        setLoading(true)
        val res = repository.getBaseDataAsync(request)
        setLoading(false)
        // A failed result or null depts gives an empty list; only entries whose isEnable is
        // exactly true are kept, so null counts as disabled.
        return (res.getOrNull()?.depts ?: emptyList()).filter { it.isEnable == true }
    }

    suspend fun getEmployeeDataAsync(): List<CloudBaseItemBan> {
        val request = hashMapOf<String, Any>("sourceType" to arrayListOf("employees"))
        setLoading(true)
        val res = repository.getBaseDataAsync(request)
        setLoading(false)
        val data = res.getOrNull()
        // Keeps employees from the logged-in user's organizeId whose empStatus is "CFM"; an entry
        // with null other fails the status check and is dropped.
        val tempList = data?.employees?.filter {
            it.other?.hOrganizeId == UserDbHelper.getUser(App.appContext).organizeId && (it.other?.empStatus == "CFM")
        }
        // The result is rebuilt as new items that carry only value and label.
        return (tempList ?: emptyList()).map { CloudBaseItemBan(it.value, it.label) }
    }

    /**
     * 初始化 组织机构树的方式
     */
    suspend fun getTreeForOrganizeAsync(): List<CloudBaseItemBan> {
        val request = hashMapOf<String, Any>("OnlyEffective" to true)
        setLoading(true)
        val res = repository.getTreeForOrganizeAsync(request)
        setLoading(false)
        // Only top-level nodes are searched for the user's organization; its direct children
        // become the list, and no match gives an empty list.
        val data = res.getOrNull()?.find {
            it.value == UserDbHelper.getUser(App.appContext).organizeId
        }
        return (data?.children ?: emptyList()).map { CloudBaseItemBan(it.value, it.label) }
    }

    /**
     * Replaces items with one entry read from SpUtils; for example, rangeType 2 yields a single
     * item built from "deptId" and "deptName".
     */
    fun initDefaultItems() {
        items.clear()
        if (items.isEmpty()) {
            when (rangeType) {
                1 -> {
                    val id = SpUtils.getString(App.appContext, "USER_ID")
                    val name = SpUtils.getString(App.appContext, "USER_NAME")
                    items.add(CloudBaseItemBan(id, name))
                }

                2 -> {
                    val id = SpUtils.getString(App.appContext, "deptId")
                    val name = SpUtils.getString(App.appContext, "deptName")
                    items.add(CloudBaseItemBan(id, name))
                }

                3 -> {
                    val id = SpUtils.getString(App.appContext, "departmentId")
                    val name = SpUtils.getString(App.appContext, "departmentName")
                    items.add(CloudBaseItemBan(id, name))
                }

                else -> {
                    items.clear()
                }
            }
        }
    }
}
