/*
 * Draws a one-row footer for a lazy list that reflects the current load-more status: a hint, a
 * loading indicator, a success, error or end-of-data label, or nothing. The caller passes the
 * RefreshConfig status. In Loading, a given LazyListState is scrolled to the end once. In Error,
 * the label becomes tappable only when onRetry is supplied.
 */
package com.hm.common.widget.refresh

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R

/**
 * The status argument alone picks what is drawn. The state argument is read only in the Loading
 * branch, and onRetry only in the Error branch.
 */
@Composable
/**
 * LoadMore：LoadMore 单一 Composable 接口。
 *
 * 设计要点：
 * - Modifier 作为首个可选参数并默认 Modifier。
 */
fun LoadMore(
    modifier: Modifier = Modifier,
    status: RefreshConfig = RefreshConfig.Pull,
    state: LazyListState? = null,
    /**
     * 错误态重试回调
     *
     * - 绑定 [status] == Error 时展示可点击文案
     */
    onRetry: (() -> Unit)? = null,
) {
    // The caller's modifier is applied first, then full width and 20dp vertical padding. So every
    // status, Hidden included, keeps that padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pull, Success, Error and NoMore put a label between two dividers of weight 1f, so the
        // dividers split the leftover width equally. Loading has no weighted children, so
        // Arrangement.Center centres the indicator and text.
        when (status) {
            RefreshConfig.Pull -> {
                // 上拉提示：显示分割线 + 上拉文案
                HmDivider(Modifier.weight(1f))
                HmText(
                    text = stringResource(R.string.load_more_pull),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.outline,
                )
                HmDivider(Modifier.weight(1f))
            }

            RefreshConfig.Loading -> {
                // 加载中：显示 weLoading + 自动滚动到底部
                weLoading()
                Spacer(Modifier.width(8.dp))
                HmText(text = stringResource(R.string.load_more_loading))
                // Without a list state, no scrolling happens and only the indicator and text show.
                state?.let {
                    // Keyed on Unit, the effect runs once each time the Loading branch enters
                    // composition. It does not run again while the status stays Loading, even if
                    // the item count changes.
                    LaunchedEffect(Unit) {
                        it.scrollToItem(it.layoutInfo.totalItemsCount)
                    }
                }
            }

            RefreshConfig.Success -> {
                // 加载完成
                HmDivider(Modifier.weight(1f))
                HmText(
                    text = stringResource(R.string.load_more_success),
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
                HmDivider(Modifier.weight(1f))
            }

            RefreshConfig.Error -> {
                // 错误
                HmDivider(Modifier.weight(1f))
                if (onRetry != null) {
                    // 有重试回调时显示可点击文案
                    val retryText = stringResource(R.string.load_more_error_retry)
                    // Clipping comes before clickable so the press feedback takes the small shape.
                    // The padding after clickable enlarges the touch area vertically by 4dp each
                    // side.
                    HmText(
                        text = retryText,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clip(MaterialTheme.shapes.small)
                            .clickable(onClick = onRetry)
                            .padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                    )
                } else {
                    // 无重试回调时降级显示普通文案
                    val errorText = stringResource(R.string.load_more_error)
                    HmText(
                        text = errorText,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                HmDivider(Modifier.weight(1f))
            }

            // Only this state tints its dividers, using outlineVariant at 80% alpha. The other
            // states use the divider's default colour.
            RefreshConfig.NoMore -> {
                // 没有更多数据
                HmDivider(
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.8f),
                )
                HmText(
                    text = stringResource(R.string.load_more_no_more),
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
                HmDivider(
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.8f),
                )
            }

            // The Row's 20dp vertical padding still applies, so this state occupies 40dp of height
            // rather than none.
            RefreshConfig.Hidden -> {
                // 不展示，仅放置零高度占位
                Spacer(Modifier.height(0.dp))
            }
        }
    }
}
