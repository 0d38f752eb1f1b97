/*
 * Pairs a summary of consumption amounts with one page of consumption list entries; either part
 * may be null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes

data class CloudConsumeInfoBean(
    val amountSumData: ConsumeSummaryData? = null,
    val pageDetail: HmcBasePageRes<CloudConsumeListBean?>? = null,
)
