/*
 * Opens the room picker for one field: it prefills the selection from the stored extra param, then
 * stops with a LogUtil.show prompt when no organization is set. Otherwise it loads rooms in a
 * coroutine, stores them and opens the dialog.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

/** 房间选择器：回填当前值，校验预约机构后加载房间列表并打开选择器 */
internal class CRRoomPickerOnSelect(
    internal val model: CloudAddAppointViewModel,
    internal val key: String,
    internal val scope: CoroutineScope,
    internal val doctorRoomSelected: MutableState<CloudItemBean?>,
    internal val doctorRoomData: MutableState<List<CloudItemBean>>,
    internal val employeeOpen: MutableState<Boolean>,
) : ()->Unit{
    override fun invoke(){
        val selectedName = model.getExtraParams()[key]?.toString()
        // The prefill runs before the organization check, so it still happens when the method
        // returns early. A missing param passes null.
        CloudAddAppointActivity.setItemBeanAction(doctorRoomSelected, selectedName?.let { CloudItemBean(name = it) })
        val organizeId = model.getBean()?.hOrganizeId.orEmpty()
        // orEmpty turns both a missing bean and a missing hOrganizeId into "", so either case
        // stops here.
        if (TextUtils.isEmpty(organizeId)) {
            LogUtil.show("请先选择预约机构")
            return
        }
        scope.launch {
            val rooms = model.getDocRoom()
            // The room list is stored before the open flag is set, so the dialog opens on the
            // freshly loaded rooms.
            CloudAddAppointActivity.setItemListAction(doctorRoomData, rooms)
            CloudAddAppointActivity.setEmployeeDialogOpen(employeeOpen, true)
        }
    }
}
