/*
 * Shows a right-aligned 36dp count stepper for the form's target product quantity. Each typed
 * value goes to the activity's view model through a TextChangedListener.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectFormData
import com.drarotec.hmapp.cloud.view.common.CountStepper

@Composable
fun CountStepperRowContent(
    data: CloudChangeProjectFormData,
    activity: CloudChangeProjectActivity
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The stepper stays disabled while targetProductName is null, that is, until a target
        // product is set.
        val enableInput = data.targetProductName != null
        // A null buy count displays as 1, so an unset quantity reads "1" rather than empty.
        CountStepper(
            modifier = Modifier.height(36.dp),
            value = (data.targetProductBuyNum ?: 1).toString(),
            enabled = enableInput,
            onResult = TextChangedListener(activity)
        )
    }
}
