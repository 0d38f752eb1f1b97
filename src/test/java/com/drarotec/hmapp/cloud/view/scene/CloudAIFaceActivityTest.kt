package com.drarotec.hmapp.cloud.view.scene

import android.Manifest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DateUtils

/** A scene row's AI face entry (phone way, no overlay granted) opens the recording screen for its customer. */
@RunWith(RobolectricTestRunner::class)
class CloudAIFaceActivityTest {
    @get:Rule(order = 0)
    val server = ServerRule("cloudHmc")

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun row(table: String, vararg fields: Pair<String, Any>) = server.server.store.insert(table, JsonObject().apply {
        fields.forEach { (k, v) -> addProperty(k, v.toString()) }
    })

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun rowOpensTheRecordingScreenOfItsCustomer() {
        row("ctmcallinfo", "id" to "c1", "h_Id" to "c1", "ctf_ctmname" to "张三", "ctf_ctmcode" to "C001",
            "ctf_ctmId" to "K1", "h_OrganizeId" to "001", "ctf_date" to "${DateUtils.today()} 09:00")
        row("customers", "h_Id" to "K1", "ctm_name" to "张三", "ctm_code" to "K0001", "ctm_sex" to "女")
        row("aiFaceTypes", "type" to 1, "name" to "手机录音", "isSelect" to 1)
        server.server.store.set("aiFaceRemain", "3600")
        server.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)

        val scene = ActivityScenario.launch(CloudSceneActivity::class.java)
        waitFor("张三(C001)")
        compose.waitUntil(10_000) { var t: Int? = null; scene.onActivity { t = it.getFaceTypeOf()?.type }; t == 1 }
        compose.onNodeWithText("AI面诊").performClick()
        waitFor("请开启悬浮窗权限")
        compose.onNodeWithText("取消").performClick()
        waitFor("为张三开始AI面诊?")
        compose.onNodeWithText("确定").performClick()

        var intent: android.content.Intent? = null
        scene.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        scene.close()
        ActivityScenario.launch<CloudAIFaceActivity>(intent!!).use {
            waitFor("K0001")
            waitFor("开始")
        }
    }
}
