/*
 * Matches relation options by value, not by name, and a null selection matches options whose value
 * is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal val RelationSelectionMatcher: (CloudItemBean, CloudItemBean?) -> Boolean =
    { a: CloudItemBean, selected: CloudItemBean? -> a.value == selected?.value }
