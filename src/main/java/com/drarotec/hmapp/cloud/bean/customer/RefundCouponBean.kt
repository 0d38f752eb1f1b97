/*
 * Holds one coupon row of a customer refund in mutable, nullable fields, and isSelected starts as
 * true.
 */
package com.drarotec.hmapp.cloud.bean.customer

data class RefundCouponBean(
    var hId: String? = null,
    var coupName: String? = null,
    var pduName: String? = null,
    var refundAmt: Double? = null,
    var subAmt: Double? = null,
    var ctmpayHId: String? = null,
    var isSelected: Boolean = true

)
