/*
 * A serializable tag group with an id, a name and an optional list of TagBean entries.
 */
package com.tortanex.sdk.homing.bean

import java.io.Serializable

data class TagGroupBean(
    var outerTagId: String? = "",
    var tagName: String? = "",
    var labelList: List<TagBean>? = null
) : Serializable
