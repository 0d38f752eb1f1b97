/*
 * Matches records whose hId equals the captured bean's hId; two null ids also match, because
 * Kotlin == treats null as equal to null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import java.util.function.Predicate

class RecordIdPredicate(
    private val bean: CloudSceneRecordListBean
) : Predicate<CloudSceneRecordListBean> {
    override fun test(it: CloudSceneRecordListBean): Boolean {
        return it.hId == bean.hId
    }
}
