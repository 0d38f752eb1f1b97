/*
 * Exposes one list-row lambda for complaint entries, shared as a single instance.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.bean.customer.CloudComplainListBean

/**
 * 文件名：CloudComplaintScreenLambdas
 * 文件功能描述：CloudComplaintScreen Composable的lambda属性
 */
object CloudComplaintScreenLambdas {
    /**
     * Takes a bean and its index but passes only the bean to complaintItem; position is unused.
     */
    val complaintItemLambda: @Composable (CloudComplainListBean, Int) -> Unit = { item, position ->
        complaintItem(item)
    }
}
