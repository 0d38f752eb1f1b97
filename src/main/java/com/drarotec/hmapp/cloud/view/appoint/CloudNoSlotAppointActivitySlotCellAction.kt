/*
 * Wraps a click callback as a function object that forwards each call unchanged.
 */
package com.drarotec.hmapp.cloud.view.appoint

private class CloudNoSlotAppointActivitySlotCellAction(
    private val onClick: () -> Unit
) : () -> Unit { override fun invoke() { onClick() } }
