/*
 * Holds nullable integer counts and balances; as a plain class, equality is by identity.
 */
package com.drarotec.hmapp.light.bean

class LoginOrgVO(
    var dueDate: Int?,
    var seatNum: Int?,
    var smsBalance: Int?,
    var totalCloudSpace: Int?,
    var availableCloudSpace: Int?,
    var aiCallAvailableBalance: Int?
)
