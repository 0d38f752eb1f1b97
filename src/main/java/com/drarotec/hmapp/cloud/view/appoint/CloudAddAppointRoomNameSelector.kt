/*
 * Maps a room item to its label for display, using an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object CloudAddAppointRoomNameSelector : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String {
        return it.label.orEmpty()
    }
}
