/*
 * Gives a room item's display text as its label, or "" when that is null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal val RoomLabelMapper: (CloudItemBean) -> String = { bean -> bean.label ?: "" }
