/*
 * One tag in a TagGroupBean's list, with its own optional list of TagValueBean entries and an
 * option type that defaults to "2".
 */
package com.tortanex.sdk.homing.bean

data class TagBean(
    var outerTagId: String? = "",
    var tagName: String? = "",
    var optionType: String? = "2",
    var valueList: List<TagValueBean>? = null
)
