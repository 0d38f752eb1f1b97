/*
 * Reloads refund details through the activity's view model, suspending while it loads.
 */
package com.drarotec.hmapp.cloud.view.customer

/**
 * 刷新退卡数据
 */
internal suspend fun CloudProjectRefundActivity.refreshRefundData(){
    viewModel.loadRefundDetail()
}
