/*
 * Composable that shows the tag view by handing the model to showAllTag.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmBaseInfoViewModel

@Composable
fun ViewTagContent(model: CloudCtmBaseInfoViewModel) {
    showAllTag(model)
}
