/*
 * Renders one tag from a list as an HmTag, choosing its background and frame colors from the tag's
 * class and its other hex string, with #F5F5F5 used whenever that string is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.hm.common.widget.HmTag
import com.drarotec.hmapp.cloud.bean.common.CloudTagBean
import unnamed.ColorUtil

@Composable
fun LazyItemScope.TagItem(tags: List<CloudTagBean>, index: Int) {
    // index must lie within tags, or this lookup throws.
    val tag = tags[index]

    // Classes 1 and 2 derive the background from a palette lookup on the hex, and class 2 blends
    // that result with white; classes 3 and 4 keep a white background; any other class gets white
    // with a fixed F5F5F5 frame.
    val (bgColor, frameColor) = when (tag.tagClass) {
        1 -> {
            Pair(
                ColorUtil.parse(
                    findColorByHex(
                        tag.other ?: "#F5F5F5",
                        tagColorsSoft
                    )
                ),
                ColorUtil.parse(tag.other ?: "#F5F5F5")
            )
        }

        2 -> {
            Pair(
                ColorUtil.blend(
                    findColorByHex(
                        tag.other ?: "#F5F5F5",
                        tagColorsLight
                    ),
                    Color.White
                ),
                ColorUtil.parse(tag.other ?: "#F5F5F5")
            )
        }

        3 -> {
            Pair(
                Color.White,
                ColorUtil.parse(tag.other ?: "#F5F5F5")
            )
        }

        4 -> {
            Pair(
                Color.White,
                ColorUtil.parse(tag.other ?: "#F5F5F5")
            )
        }

        else -> {
            Pair(Color.White, Color(0xFFF5F5F5))
        }
    }
    if (tag.tagClass == 2) {
        HmTag(
            tag.label ?: "",
            bgColor = bgColor,
            frameColor = frameColor
        )
    } else {
        HmTag(
            tag.label ?: "",
            bgColor = bgColor,
            frameColor = frameColor
        )
    }

}
