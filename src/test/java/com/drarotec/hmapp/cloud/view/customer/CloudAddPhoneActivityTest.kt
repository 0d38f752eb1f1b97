package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity
import com.drarotec.hmapp.server.Store
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigManager

/**
 * A phone on the profile's phone tab opens its editor, which checks the number against the
 * length that the main screen's config gave, then stores the changed number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CloudAddPhoneActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun store(table: String, vararg pairs: String) = server.server.store.insert(table, JsonObject().apply {
        for (i in pairs.indices step 2) addProperty(pairs[i], pairs[i + 1])
    })

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPhoneIsCheckedAgainstTheConfiguredLengthAndStored() {
        server.server.store.set("config:MobileMinLength", "11")
        server.server.store.set("config:MobileMaxLength", "11")
        server.signIn()
        store("customers", "h_Id", "C-1", "ctm_name", "张三")
        store("appMenuModules", "s_Encode", "app_customer_sjlb", "s_FullName", "手机列表", "s_SortCode", "1")
        store("customerPhones", "id", "P-1", "h_Id", "P-1", "h_UserId", "C-1", "h_TelData", "13800000000", "h_TelData_show", "138****0000")
        // The main screen loads the app config after login.
        AppConfigManager.getInstance().configRes = null
        Robolectric.buildActivity(HmcMainActivity::class.java).setup()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); AppConfigManager.getInstance().configRes != null }

        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        var intent: Intent? = null
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            waitForText("张三")
            compose.onNodeWithText("手机列表").performClick()
            waitForText("138****0000")
            compose.onNodeWithText("138****0000").performClick()
            scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        }
        assertEquals(CloudAddPhoneActivity::class.java.name, intent!!.component!!.className)
        ActivityScenario.launchActivityForResult<CloudAddPhoneActivity>(intent).use { scenario ->
            waitForText("138****0000")
            val number = compose.onAllNodes(hasSetTextAction()).onFirst()
            number.performTextClearance()
            number.performTextInput("1390000")
            compose.onNodeWithText("确定").performClick()
            compose.waitForIdle()
            assertEquals("手机号码长度不正确", ShadowToast.getTextOfLatestToast())
            number.performTextClearance()
            number.performTextInput("13900000001")
            // The button drops a second tap within 500 ms.
            Thread.sleep(600)
            compose.onNodeWithText("确定").performClick()
            compose.waitUntil(10_000) {
                compose.waitForIdle()
                Store.text(server.server.store.byId("customerPhones", "P-1"), "h_TelData") == "13900000001"
            }
        }
    }
}
