/*
 * Turns an edit where isBirthday is false into a stored birth date. When isBirthday is true
 * nothing happens. The entered number goes through DateFormatUtil.birthDateFromAge, using the
 * customer's current birth date when one is stored, and the result is written back as
 * year-month-day text.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.text.TextUtils

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

import java.util.Calendar

import unnamed.DateFormatUtil

private class BirthdayChangeHandler(
    private val model: CloudCtmInfoViewModel,
) : (Boolean, String) -> Unit {
    override fun invoke(isBirthday: Boolean, newValue: String) = onResult(isBirthday, newValue)

    private fun onResult(isBirthday: Boolean, newValue: String) {
        if (!isBirthday) {
            // Empty input leaves the stored birth date unchanged.
            if (TextUtils.isEmpty(newValue)) return
            // Text that is not an integer, such as "abc" or "1.5", becomes 0 instead of throwing.
            val newDays = newValue.toIntOrNull() ?: 0
            // TextUtils.isEmpty is true for null as well as "", so a missing birth date or a
            // missing detail picks the one-argument form.
            val baseDate = if (TextUtils.isEmpty(model.getCustomerDetail()?.ctmDatebirth)) {
                DateFormatUtil.birthDateFromAge(newDays)
            } else {
                // 这边要按照之前的时间算
                DateFormatUtil.birthDateFromAge(newDays, DateFormatUtil.parseDate(model.getCustomerDetail()?.ctmDatebirth))
            }
            //得到给定日期对应的日历对象
            val calendar = Calendar.getInstance().apply {
                time = baseDate
            }
            // 获取年、月、日
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so January gives 0 and becomes 1 here.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Pads to two digits, for example 3 becomes "03" while 12 stays "12".
            val formatMonth = month.toString().padStart(2, '0')
            val formatDay = day.toString().padStart(2, '0')
            val finalDate = "$year-$formatMonth-$formatDay"

            // Written under the fixed key "ctm_datebirth", not a bean code.
            model.setFieldValue("ctm_datebirth", finalDate)
        }
    }
}
