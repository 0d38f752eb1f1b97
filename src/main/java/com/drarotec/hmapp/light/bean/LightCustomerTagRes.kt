/*
 * Tag node whose nullable child list holds further tags of the same type, so tags can nest to any
 * depth.
 */
package com.drarotec.hmapp.light.bean

data class LightCustomerTagRes(
    var color: String?,
    var disabled: Boolean?,
    var groupCreate: Int?,
    var id: String?,
    var name: String?,
    var sortName: String?,
    var state: Int?,
    var child: MutableList<LightCustomerTagRes>?
)
