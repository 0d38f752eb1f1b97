package com.drarotec.hmapp.cloud.view.customer

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.PdfViewActivity
import com.drarotec.hmapp.testing.ServerRule
import com.drarotec.hmapp.testing.ShadowPdfRenderer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rajat.pdfviewer.PdfRendererView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A PDF report on the profile's check-report tab opens in the viewer, which downloads it from the server and shows its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class CloudCheckReportScreenTest {

    @get:Rule
    val server = ServerRule("cloudHmc")

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A one-page PDF, with the byte offsets its cross-reference table needs. */
    private fun onePagePdf(): String {
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>")
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj$body endobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 4\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        return pdf.append("trailer<</Size 4/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n").toString()
    }

    @Test
    fun aPdfReportIsDownloadedAndShown() {
        server.signIn()
        val store = server.server.store
        store.insert("customers", JsonObject().apply { addProperty("h_Id", "C-1"); addProperty("ctm_name", "张三") })
        store.insert("appMenuModules", JsonObject().apply {
            addProperty("s_Encode", "app_customer_jcbg"); addProperty("s_SortCode", "1")
        })
        store.insert("files", JsonObject().apply { addProperty("name", "r1.pdf"); addProperty("content", onePagePdf()) })
        val pdf = JsonObject().apply {
            addProperty("img_url", server.server.url() + "/files/r1.pdf"); addProperty("img_type", "pdf")
            addProperty("img_fileName", "血常规报告")
        }
        store.insert("imgReports", JsonObject().apply {
            addProperty("ctm_id", "C-1"); addProperty("relationId", "ExaminationReport"); addProperty("img_category", 1)
            add("orthodonticCasesImgDtos", JsonArray().apply { add(pdf) })
        })
        var viewer: Intent? = null
        val profile = Intent(RuntimeEnvironment.getApplication(), CloudCustomerInfoActivity::class.java)
            .putExtra("customerId", "C-1").putExtra("fromType", "appointList")
        ActivityScenario.launch<CloudCustomerInfoActivity>(profile).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("张三")).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("检查报告")).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("检查报告")).onLast().performClick()
            scenario.onActivity { viewer = shadowOf(it).nextStartedActivity }
        }
        assertEquals(PdfViewActivity::class.java.name, viewer!!.component!!.className)
        ActivityScenario.launch<PdfViewActivity>(viewer).use { scenario ->
            var pages = 0
            val until = System.currentTimeMillis() + 10_000
            while (pages == 0 && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { pages = it.findViewById<PdfRendererView>(R.id.pdfView).totalPageCount }
            }
            assertEquals(1, pages)
            scenario.onActivity { assertEquals("血常规报告", it.findViewById<TextView>(R.id.tv_title).text.toString()) }
        }
    }
}
