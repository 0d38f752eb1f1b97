/*
 * Draws one form row with a label, an optional red asterisk and a switch, with a divider beneath
 * it. The switch keeps its own checked state in this composable and reports each toggle to the
 * caller. Disabled rows use the theme background colour instead of the surface colour.
 */
package com.hm.common.widget.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.divider.HmDivider
import com.hm.common.widget.text.HmText

import unnamed.ColorDefaults

/**
 * The label and asterisk sit on the left and the switch is pushed to the right edge.
 */
@Composable
fun FormSwitch(
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean  = true,
    required: Boolean? = false,
    checked: Boolean = true,
    labelContent: @Composable (() -> Unit)? = null ,
    onCheckedChange: ((Boolean) -> Unit)? = null,
)  {

    // Only the first value of checked is used, because remember has no key; later changes to
    // checked are not shown. Each toggle updates this state before calling onCheckedChange, so the
    // switch still flips when no callback is given.
    var isChecked by remember { mutableStateOf(checked) }

    //背景颜色
    val background = if(!enabled) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surface

    // The background is set before the padding, so the 8dp side padding is filled with the same
    // colour.
    Column(
        modifier = modifier
            .background(background)
            .padding(horizontal = 8.dp)
            ,
    ){
        Row(
            modifier =  Modifier
                .padding(vertical = 12.dp)
            ,
            horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {

            //FormItem的核心内容
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //左侧标签
                if(labelContent!=null){
                    // When labelContent is given, label is ignored.
                    labelContent()
                }else{
                    // A null label shows an empty text.
                    HmText(
                        (label ?:""),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                    )
                }

                //是否必填
                if(required == true) {
                    // Only shown when required is exactly true; both null and false hide it.
                    HmText(
                        text = "*",
                        modifier = Modifier
                            .padding(start = 4.dp),
                        fontSize = 16.sp,
                        color  = ColorDefaults.error(),
                    )
                }
                // The weighted spacer takes the width left after the label, asterisk and switch,
                // which places the switch at the end.
                Spacer(modifier = Modifier
                    .weight(1f))
                // Keeps at least a 10dp gap when a long label leaves no spare width.
                Spacer(modifier = Modifier.width(10.dp))

                //开关
                Switch(
                    modifier = Modifier.size(width = 40.dp, height = 24.dp),
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = it
                        onCheckedChange?.invoke(it)
                    },
                    enabled = enabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor =  Color(0xFFCCCCCC),
                    ),
                )
            }
        }

        // The divider sits inside the Column's 8dp side padding, below the padded row.
        HmDivider()
    }
}
