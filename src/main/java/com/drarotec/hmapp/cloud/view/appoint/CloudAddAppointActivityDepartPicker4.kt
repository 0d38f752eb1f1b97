/*
 * Match test for picker rows that compares values; a null selectItem matches only an item whose
 * value is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object CloudAddAppointActivityDepartPicker4 : Function2<CloudItemBean, CloudItemBean?, Boolean> {
    override fun invoke(item: CloudItemBean, selectItem: CloudItemBean?) = item.value == selectItem?.value
}
