/*
 * Matches records by typeFilm only. With a null current, only a record whose typeFilm is null
 * matches.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean

/** isEqual：以 typeFilm 判定等价 */
internal object CRTypeFilmComparator : (CloudCTRecordBean, CloudCTRecordBean?)->Boolean{
    override fun invoke(item: CloudCTRecordBean, current: CloudCTRecordBean?): Boolean =
        item.typeFilm == current?.typeFilm
}
