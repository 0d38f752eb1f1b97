package com.drarotec.hmapp.refactor2.activity

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.cloud.view.customer.CloudCustomerInfoActivity
import com.drarotec.hmapp.server.Store
import com.drarotec.hmapp.testing.ServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile's real-name label opens the real-name form, whose application opens the signing service's verification page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class RealNameAuthActivityTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anApplicationOpensTheVerificationPage() {
        server.signIn()
        val store = server.server.store
        store.insert("customers", JsonObject().apply { addProperty("h_Id", "C-1"); addProperty("ctm_name", "张三") })
        var page: Intent? = null
        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            waitForText("张三")
            compose.onAllNodes(hasText("实名认证")).onFirst().performClick()
            waitForText("暂不实名")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("张三")
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("110101199001011234")
            compose.onAllNodes(hasText("实名认证")).onLast().performClick()
            compose.waitUntil(10_000) {
                compose.waitForIdle()
                scenario.onActivity { page = shadowOf(it).nextStartedActivity }
                page != null
            }
        }
        val card = store.all("idCards")[0]
        assertEquals("张三", Store.text(card, "idName"))
        assertEquals("110101199001011234", Store.text(card, "idCertNo"))
        assertEquals(RealNameAuthActivity::class.java.name, page!!.component!!.className)
        assertEquals(Store.text(card, "transactionId"), page!!.getStringExtra("transactionId"))
        ActivityScenario.launch<RealNameAuthActivity>(page).use { scenario ->
            scenario.onActivity {
                assertEquals(server.server.url() + "/fdd/verify?transactionId=" + Store.text(card, "transactionId"), it.webView.url)
            }
        }
    }
}
