/*
 * Callback that closes the held CloudSceneBadgeActivity by calling its finish method.
 */
package com.drarotec.hmapp.cloud.view.scene

/**
 * 关闭页面。
 */
internal class CloudSceneBadgeFinishAction(
    private val activity: CloudSceneBadgeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
