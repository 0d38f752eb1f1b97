/*
 * The root of the tag tree: TagData holds groups, groups hold TagBean, and TagBean holds
 * TagValueBean.
 */
package com.tortanex.sdk.homing.bean

data class TagData(
    var tagData: List<TagGroupBean>? = null
)
