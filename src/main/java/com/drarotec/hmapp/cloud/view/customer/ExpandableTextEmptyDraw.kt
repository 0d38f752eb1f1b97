package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * ExpandableText 的空 drawWithContent 回调，不绘制任何内容。
 */
private val ExpandableTextEmptyDraw: ContentDrawScope.() -> Unit = { }
