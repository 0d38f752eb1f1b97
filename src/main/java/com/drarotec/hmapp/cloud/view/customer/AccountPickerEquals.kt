/*
 * Checks whether a list item is the selected account by comparing hId values, so a null selection
 * matches only an item whose hId is also null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount

object AccountPickerEquals : Function2<CloudCustomerAccount, CloudCustomerAccount?, Boolean> {
    override fun invoke(item: CloudCustomerAccount, account: CloudCustomerAccount?) =
        item.hId == account?.hId
}
