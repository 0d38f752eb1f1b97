/*
 * Carries new content for one record relation, keyed by recordRelationId.
 */
package com.tortanex.sdk.base.bean

import java.io.Serializable

data class FlashItemUpdateBean(
    var recordRelationId: String? = "",
    var recordContent: String? = "",
) : Serializable
