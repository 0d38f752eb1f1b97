/*
 * Ranks phone entries by hTelDefault, where null counts as false.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean

// Puts the default phone numbers first
class PhoneDefaultFirstComparator : Comparator<CloudPhoneListBean> {
    override fun compare(o1: CloudPhoneListBean, o2: CloudPhoneListBean): Int {
        // Operands are swapped: o1 default and o2 not gives compareValues(false, true), a negative
        // value, so o1 comes first.
        return compareValues(o2.hTelDefault == true, o1.hTelDefault == true)
    }
}
