/*
 * Clears the employee choice for one form key by passing an empty name and an empty id to
 * selectRoomEmp.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

internal class RoomEmpClearAction(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
) : Function0<Unit> {
    override fun invoke() {
        model.selectRoomEmp(key, "", "")
    }
}
