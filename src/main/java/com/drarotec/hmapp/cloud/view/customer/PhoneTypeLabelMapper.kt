/*
 * Renders an item's label for the phone-type picker, and a null label becomes blank.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal val PhoneTypeLabelMapper: (CloudItemBean) -> String = { it: CloudItemBean -> it.label ?: "" }
