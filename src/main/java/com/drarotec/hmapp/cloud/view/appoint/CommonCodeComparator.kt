/*
 * Treats items as equal by code only. With a null current, only an item whose code is null
 * matches.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/** isEqual：以 code 判定等价 */
internal object CommonCodeComparator : (CloudItemBean, CloudItemBean?)->Boolean{
    override fun invoke(item: CloudItemBean, current: CloudItemBean?): Boolean =
        item.code == current?.code
}
