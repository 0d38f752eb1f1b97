/*
 * Handles a date picked in either appointment screen. It closes the date picker, then launches a
 * coroutine on the given scope that passes the date string to that screen's view model. Which
 * activity is set depends on the public constructor used, and the other one stays null. The year,
 * month and day arguments are not read.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 日期改变处理器，处理日期改变
 */
class DateSelectedHandler private constructor(
    private val scope: CoroutineScope,
    private val openState: MutableState<Boolean>,
    private val noSlotActivity: CloudNoSlotAppointActivity?,
    private val slotActivity: CloudSlotAppointActivity?
) : (Int, Int, Int, String) -> Unit {

    constructor(scope: CoroutineScope, openState: MutableState<Boolean>, activity: CloudNoSlotAppointActivity) :
        this(scope, openState, activity, null)

    constructor(scope: CoroutineScope, datePickerState: MutableState<Boolean>, activity: CloudSlotAppointActivity) :
        this(scope, datePickerState, null, activity)

    fun onDateSelected(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        date: String
    ) {
        CloudNoSlotAppointActivity.updateDatePickerOpen(openState, false)
        scope.launch {
            // This is reached from invoke only when the no-slot constructor was used, so
            // noSlotActivity is set here.
            noSlotActivity!!.viewModel.changeDate(date)
        }
    }

    override fun invoke(year: Int, month: Int, day: Int, date: String) {
        if (slotActivity == null) {
            onDateSelected(year, month, day, date)
            return
        }
        // The picker is closed before the update launches, so it hides even while the view model
        // call suspends.
        CloudSlotAppointActivity.forwardSetDatePickerVisible(openState, false)
        scope.launch {
            slotActivity.getViewModel().updateDate(date)
        }
    }
}
