/*
 * Provides one fixed text label as a composable lambda.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.Composable

import com.hm.common.widget.text.HmText

/**
 * 文件名：CloudProjectRefundActivityLambdas
 * 文件功能描述：CloudProjectRefundActivity Composable的lambda属性
 */
object CloudProjectRefundActivityLambdas {
    /**
     * Shows a fixed refund option label through HmText with its default styling.
     */
    val refundTextLambda: @Composable () -> Unit = {
        HmText("按项目原科室退款")
    }
}
