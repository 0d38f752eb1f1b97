package com.drarotec.hmapp.cloud.view.customer

/**
 * 空的点击回调。
 */
internal val BuildItemNoOpAction: () -> Unit = {}
