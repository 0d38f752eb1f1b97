/*
 * A callback that does nothing, for places that need a () -> Unit.
 */
package com.drarotec.hmapp.cloud.view.appoint

internal object CloudAddAppointEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
