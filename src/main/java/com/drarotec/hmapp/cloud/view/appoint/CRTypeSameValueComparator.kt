/*
 * Treats two select items as equal when their data values match, so a bean without a label can
 * still match a loaded option.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean

object CRTypeSameValueComparator {
    operator fun invoke(a: CloudSelectItemBean, bean: CloudSelectItemBean?): Boolean {
        // A null bean matches any item whose other or data value is null, because both sides then
        // compare as null.
        return a.other?.dataValue == bean?.other?.dataValue
    }
}
