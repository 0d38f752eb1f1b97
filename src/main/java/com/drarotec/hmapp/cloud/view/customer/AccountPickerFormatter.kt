/*
 * Builds an account's picker label as its catName, or an empty string when that is null, followed
 * by catAmt formatted by MoneyFormat inside parentheses.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import unnamed.MoneyFormat

object AccountPickerFormatter : Function1<CloudCustomerAccount, String> {
    override fun invoke(it: CloudCustomerAccount) = "${it.catName ?: ""} (${MoneyFormat.format(
        it.catAmt
    )})"
}
