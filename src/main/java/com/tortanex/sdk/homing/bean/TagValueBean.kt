/*
 * The leaf of the tag tree: one value's id and name, both empty by default.
 */
package com.tortanex.sdk.homing.bean

data class TagValueBean(
    var outerTagId: String? = "",
    var tagName: String? = ""
)
