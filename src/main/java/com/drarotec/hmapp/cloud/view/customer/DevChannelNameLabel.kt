/*
 * Labels a dev channel by its eptName, or an empty string when eptName is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean

private object DevChannelNameLabel : (CloudDevChannelBean) -> String {
    override fun invoke(channel: CloudDevChannelBean): String {
        return channel.eptName ?: ""
    }
}
