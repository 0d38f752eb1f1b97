package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.server.Store
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DateUtils

/** The badge way of the scene screen lists the badge's recordings, and one binds to an arrival. */
@RunWith(RobolectricTestRunner::class)
class CloudSceneActivityTest {
    @get:Rule(order = 0)
    val server = ServerRule("cloudHmc")

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun row(table: String, vararg fields: Pair<String, Any>) = server.server.store.insert(table, JsonObject().apply {
        fields.forEach { (k, v) -> if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun <A : Activity> next(from: ActivityScenario<A>): ActivityScenario<Activity> {
        var intent: android.content.Intent? = null
        from.onActivity { intent = shadowOf(it).nextStartedActivity }
        return ActivityScenario.launch(intent!!)
    }

    @Test
    fun badgeRecordingsAreListedAndOneBindsToAnArrival() {
        val today = DateUtils.today()
        row("ctmcallinfo", "id" to "c1", "h_Id" to "c1", "ctf_ctmname" to "张三", "ctf_ctmcode" to "C001", "ctf_date" to "$today 09:00")
        row("aiFaceTypes", "type" to 2, "name" to "工牌录音", "isSelect" to 1)
        row("badges", "employeeId" to "1", "deviceNo" to "BADGE-01", "status" to "Online", "remainPower" to 80)
        row("badgeRecordings", "id" to "r1", "h_Id" to "r1", "iotCode" to "BADGE-01", "fileName" to "录音一", "startTime" to "$today 09:10", "isBind" to false)
        row("badgeRecordings", "id" to "r2", "h_Id" to "r2", "iotCode" to "BADGE-01", "fileName" to "录音二", "startTime" to "$today 09:40", "isBind" to false)
        server.server.store.set("aiFaceRemain", "3600")
        server.signIn()

        val scene = ActivityScenario.launch(CloudSceneActivity::class.java)
        waitFor("张三(C001)")
        compose.waitUntil(10_000) { var t: Int? = null; scene.onActivity { t = it.getFaceTypeOf()?.type }; t == 2 }
        compose.onNodeWithText("AI面诊").performClick()

        val badge = next(scene)
        scene.close()
        waitFor("录音一")
        waitFor("录音二")
        compose.onAllNodes(hasText("绑定")).onFirst().performClick()

        next(badge)
        waitFor("张三(C001)")
        compose.onNodeWithText("张三(C001)").performClick()
        compose.onNodeWithText("确定绑定").performClick()
        compose.waitUntil(10_000) { compose.waitForIdle(); Store.text(server.server.store.byId("badgeRecordings", "r2"), "isBind") == "true" }
        assertEquals("张三", Store.text(server.server.store.byId("badgeRecordings", "r2"), "ctm_name"))
        assertEquals("false", Store.text(server.server.store.byId("badgeRecordings", "r1"), "isBind"))
    }
}
