package com.tortanex.sdk.floaticon.callback

import android.content.Context
import com.tortanex.sdk.base.bean.HMFlashItem

/**
 * What the app does for the floating record icon: which screens hide it, its two taps, and
 * resuming a recording after a phone call.
 */
interface FloatIconCallback {
    /** True when the icon is hidden on [activityName] (a name of the conditional list). */
    fun getFilterOnCondition(activityName: String): Boolean

    fun onToCustomerListClicked(context: Context)

    fun onToDetailClicked(item: HMFlashItem?, context: Context)

    fun onCallChangedToResumeRecord(item: HMFlashItem?)
}
