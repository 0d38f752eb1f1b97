/*
 * Shows the add or edit phone screen inside AppTheme, where the title's click closes the activity
 * and the body is drawn by the activity's own Content with the Scaffold's padding.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle

/**
 * onCreate 的页面内容：主题下的 Scaffold，标题栏按是否有 bean 区分编辑/新增。
 */
internal class OnCreateContentLambda(
    private val bean: CloudPhoneListBean?,
    private val activity: CloudAddPhoneActivity,
) {
    @Composable
    operator fun invoke() {
        AppTheme {
            // The paddingValues include the top bar's space, so Content must apply them or it
            // draws under the title.
            Scaffold(
                topBar = {
                    CloudAppTitle(
                        title = if (bean != null) "编辑手机号" else "新增手机号",
                        onClick = { activity.finish() },
                    )
                },
                content = { paddingValues ->
                    activity.Content(paddingValues)
                }
            )
        }
    }
}
