/*
 * Labels relation options by name rather than by label, and a null name becomes blank.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal val RelationNameLabelMapper: (CloudItemBean) -> String = { it: CloudItemBean -> it.name ?: "" }
