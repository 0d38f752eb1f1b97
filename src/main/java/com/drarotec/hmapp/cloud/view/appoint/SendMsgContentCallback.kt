/*
 * Handles a template chosen in the search dialog. It closes the dialog first, then stores the
 * chosen content in the isSendMsgContent field.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 发送消息内容模板选择回调。
 *
 * 选择模板后关闭搜索对话框并更新表单。
 */
internal class SendMsgContentCallback(private val model: CloudAddAppointViewModel, private val searchDialogOpen: MutableState<Boolean>) : (String?) -> Unit {
    override fun invoke(content: String?) {
        CloudAddAppointActivity.setSearchDialogOpen(searchDialogOpen, false)
        // Null content is not replaced and is passed on unchanged as both values.
        model.applyFieldChange("isSendMsgContent", content, content)
    }

}
