/*
 * Callback that passes the captured item's hId to the given selection handler.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem

internal class SelectItemAction(private val onSelect: Function1<String, Unit>, private val item: SceneDataItem) : Function0<Unit> {
    override fun invoke() {
        onSelect(item.hId)
    }
}
