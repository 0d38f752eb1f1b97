/*
 * Holds two composable lambdas as properties of one object, so each is created once when the
 * object is first used. The first draws white 12sp help text about appointment call numbers. The
 * second draws a translucent black rounded card and calls the first for its content, so showing
 * the card also shows the text.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText

/**
 * <p> Compose剥离代码
 */
@Suppress("PrivatePropertyName")
object ComposableSingletonsCloudAddAppointActivityKt {
    /**
     * The text gives three numbered rules: Yes on a same-day appointment where the visit has
     * happened creates one call number, changing the employee moves it, and No or cancelling
     * withdraws it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        HmText(
            text = "1.预约日期为今日且已上门，选择「是」会为对应预约员工生成叫号（不会重复创建），选「否」则不生成。\n" +
                "2.更换预约员工时，系统会删除原员工的叫号，并为新员工重新生成叫号。\n" +
                "3.将今日叫号切换为「否」，或是取消预约，系统会撤销原有员工的叫号。",
            modifier = Modifier.padding(12.dp),
            fontSize = 12.sp,
            color = Color.White
        )
    }

    /**
     * The card spans the full width less 20.dp on each side and is at least 100.dp tall, so it can
     * grow with longer text. Its 80% black fill is why the text is white.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .heightIn(min = 100.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color.Black.copy(alpha = 0.8f),
            shadowElevation = 2.dp,
        ) {
            `lambda-1`()
        }
    }


}
