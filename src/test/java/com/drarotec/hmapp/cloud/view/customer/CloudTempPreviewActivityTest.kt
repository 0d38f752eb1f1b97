package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.cloud.view.appoint.CloudAddAppointActivity
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UserDbHelper

/**
 * The appointment's message row lists the appointment SMS templates; one is previewed and
 * chosen there, and its text becomes the appointment's message.
 */
@RunWith(RobolectricTestRunner::class)
class CloudTempPreviewActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun row(table: String, vararg pairs: Pair<String, Any>) = server.server.store.insert(table, JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    @Test
    fun aPreviewedTemplateBecomesTheMessage() {
        row("moduleButtons", "s_ModuleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "s_SortCode" to 1, "s_EnCode" to "isSendMsg",
            "s_FullName" to "发送短信", "s_AppType" to "2", "s_IsNewWrite" to true)
        row("moduleButtons", "s_ModuleId" to "a1eb0b53-7139-40d7-9198-290f63e7f27c", "s_SortCode" to 2, "s_EnCode" to "isSendMsgContent",
            "s_FullName" to "短信内容", "s_AppType" to "1", "s_IsNewWrite" to true)
        row("customers", "h_Id" to "c1", "ctm_code" to "K001", "ctm_name" to "张三")
        row("smsTemplates", "h_Id" to "T1", "s_TemplateType" to "appointment", "s_TemplateName" to "术前提醒", "s_Content" to "请提前半小时到院")
        row("smsTemplates", "h_Id" to "T2", "s_TemplateType" to "birthday", "s_TemplateName" to "生日祝福", "s_Content" to "生日快乐")
        server.signIn()
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase
            .execSQL("update users set azc = ?", arrayOf<Any>("Y"))
        val editor = ActivityScenario.launch<CloudAddAppointActivity>(
            Intent(RuntimeEnvironment.getApplication(), CloudAddAppointActivity::class.java)
                .putExtra("ctmId", "c1").putExtra("isOrderIn", true).putExtra("isAdd", true)
        )
        waitForText("发送短信")
        compose.onNode(isToggleable()).performClick()
        waitForText("添加模板")
        compose.onNodeWithText("添加模板").performClick()
        waitForText("术前提醒")
        compose.onNodeWithText("生日祝福").assertDoesNotExist()
        compose.onNodeWithText("预览").performClick()
        var form: Activity? = null
        editor.onActivity { form = it }
        val preview = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(CloudTempPreviewActivity::class.java.name, preview.component!!.className)

        ActivityScenario.launchActivityForResult<CloudTempPreviewActivity>(preview).use { scenario ->
            waitForText("请提前半小时到院")
            compose.onNodeWithText("选此模板").performClick()
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(form).receiveResult(preview, result.resultCode, result.resultData)
        }
        waitForText("请提前半小时到院")
        editor.close()
    }
}
