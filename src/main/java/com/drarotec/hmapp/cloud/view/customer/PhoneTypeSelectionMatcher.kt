/*
 * An option counts as selected when its value equals the selected item's value, with null counting
 * as a match for null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal val PhoneTypeSelectionMatcher: (CloudItemBean, CloudItemBean?) -> Boolean =
    { a: CloudItemBean, selected: CloudItemBean? -> a.value == selected?.value }
