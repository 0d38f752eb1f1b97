/*
 * Closes the recharge coupon activity by calling its finish method when invoked.
 */
package com.drarotec.hmapp.cloud.view.customer

internal class FinishActivityAction(
    private val activity: CloudRechargeCouponActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
