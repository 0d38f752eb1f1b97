/*
 * Shows one template's name and text, which another screen passes in through the "tempName" and
 * "tempContent" intent extras, and lets the user accept it or leave. onCreate reads both extras
 * into Compose state and then builds a Scaffold with a top bar and the scrollable body that
 * buildView draws. Accepting finishes with RESULT_OK, while the back paths finish without setting
 * a result, so the caller can tell the two apart only by the result code.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle

/**
 * Everything it needs comes from its launching intent.
 */
class CloudTempPreviewActivity : BaseComposeActivity() {

    /**
     * Held as Compose state so the text in the layout recomposes when these change. onCreate
     * assigns them before setContent, so the first frame already shows the passed values.
     */
    private var content by mutableStateOf("")
    private var title by mutableStateOf("")

    @Composable
    private fun buildView(padding: PaddingValues) {
        // The Scaffold's padding is applied here so that, with edge-to-edge enabled, the body
        // starts below the top bar instead of under it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters: the first 8dp is an outer margin, the rounded surface
            // background is drawn inside it, the second 8dp insets the text within that card, and
            // verticalScroll comes last so long content scrolls inside the card.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
                    .background(
                        MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp)
                    .verticalScroll(state = rememberScrollState())
            ) {
                HmText(
                    text = content,
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 12.dp)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A null intent or a missing extra falls back to the fixed title string or to empty text,
        // so the screen never receives null.
        title = intent?.getStringExtra("tempName") ?: "模板"
        content = intent?.getStringExtra("tempContent") ?: ""
        setContent {
            AppTheme {
                Scaffold(topBar = {
                    CloudAppTitle(
                        title = title,
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White,
                        onBack = {
                            finish()
                        },
                        navigationIcon = {
                            Box(
                                contentAlignment = Alignment.TopStart,
                                modifier = Modifier.clickable {
                                    // The icon repeats onBack and finishes without setResult, so
                                    // the caller sees the Activity default of RESULT_CANCELED.
                                    finish()
                                }.padding(horizontal = 12.dp, vertical = 8.dp)
                            ) {
                                Image(
                                    painterResource(R.mipmap.ic_left_back), contentDescription = "关闭", modifier = Modifier
                                        .size(25.dp)
                                )
                            }
                        },
                        actions = {
                            HmText(text = "选此模板", color = Color.White, modifier = Modifier
                                .clickable {
                                    // Only the result code is returned, with no data intent, so
                                    // the caller must remember which template it opened.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            )
                        }
                    )
                }, content = { padding ->
                    buildView(padding)
                })
            }
        }
    }
}
