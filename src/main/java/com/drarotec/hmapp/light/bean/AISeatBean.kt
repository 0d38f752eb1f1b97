/*
 * Seat settings: user, seat id, enabled flag and remaining duration.
 */
package com.drarotec.hmapp.light.bean

data class AISeatBean(var userId: String?,
    var seatId: String?,
    var isEnable: Boolean?,
    var remainDuration: Int?)
