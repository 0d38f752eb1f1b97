/*
 * Renders one entry of a lazy list of payment certificates as a Compose card, taking the entry by
 * its index from the view model's certificate list. A remembered boolean state controls a delete
 * confirmation dialog. The delete icons set it to true, dismissing sets it to false, and
 * confirming runs a DeleteCertificateAction built from the model, the certificate and that same
 * state. Entries whose pidImgUrl ends in ".pdf" show as a file row that opens through
 * OpenPdfAction. All others show a cropped 4:3 network image that runs ShowImagesAction when
 * tapped. Companion helpers wrap every read and write of the dialog state.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.image.NetWorkImage
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

/**
 * Keeps no state of its own; the model, context and activity are only handed on to the action
 * objects the card's click handlers build.
 */
class CertificateItem(
    private val model: CloudCertificateViewModel,
    private val context: Context,
    private val activity: CloudCertificateActivity,
) {

    /**
     * An index outside the range of model.getCertificates() throws while composing; the scope
     * parameter is not read in this body.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The certificate is looked up again on every recomposition, but the dialog flag below is
        // remembered by position, not by certificate.
        val certificate = model.getCertificates()[index]
        // Starts false, so the dialog stays hidden until a delete icon is tapped; remember keeps
        // the flag across recompositions of this item.
        val showDeleteDialog = remember {
            mutableStateOf(false)
        }
        // The dialog is declared ahead of the card but shows only while the flag is true; the
        // confirm action receives the same state object, so it can read or reset the flag.
        HmNoticeDialog(visible = readState(showDeleteDialog), content = "您确定删除该条收款凭证吗?",
            onConfirm = DeleteCertificateAction(model, certificate, showDeleteDialog), onDismiss = {
                showDeleteDialog.value = false
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .background(
                    MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // PDF certificates are listed as a file entry, anything else as an image preview
            if (certificate.pidImgUrl?.endsWith(".pdf") == true) {
                // The whole row opens the PDF, while the nested delete icon has its own click
                // handler.
                Row(
                    modifier = Modifier.clickable(onClick = OpenPdfAction(context, certificate)),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_pdf),
                        contentDescription = "pdf",
                        modifier = Modifier
                            .size(40.dp)
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The !! holds because this branch runs only when pidImgUrl ended in
                        // ".pdf"; the text after the last "/" is shown, so ".../docs/receipt.pdf"
                        // shows "receipt.pdf", and a URL with no "/" shows whole.
                        HmText(text = certificate.pidImgUrl!!.split("/").last(), fontWeight = FontWeight(600), fontSize = 16.sp)
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // A null hCreateTime leaves the label with an empty value; weight(1f)
                            // gives the text the width left over, keeping the icon at the row's
                            // end.
                            HmText(
                                text = "上传时间: ${certificate.hCreateTime ?: ""}",
                                modifier = Modifier.weight(1f),
                                maxLines = 1
                            )
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = "删除",
                                modifier = Modifier.clickable {
                                    // Only raises the confirmation dialog; nothing is deleted
                                    // until the user confirms.
                                    updateState(showDeleteDialog, true)
                                },
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
            } else {
                // Full width at a 4:3 ratio, e.g. 320dp wide gives 240dp tall, and clipped so the
                // cropped image keeps rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(4f / 3f)
                        .clip(RoundedCornerShape(4.dp))
                        .clickable {
                            // A new ShowImagesAction is built on each tap and invoked at once.
                            ShowImagesAction(model, context, certificate, activity)()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Loads pidImgUrlLink, which is a different field from the pidImgUrl that
                    // chose this branch.
                    NetWorkImage(
                        model = certificate.pidImgUrlLink,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                // Same upload-time and delete footer as the PDF branch.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    HmText(
                        text = "上传时间: ${certificate.hCreateTime ?: ""}",
                        modifier = Modifier.weight(1f),
                        maxLines = 1
                    )
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                        modifier = Modifier.clickable {
                            updateState(showDeleteDialog, true)
                        },
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }

        }

    }

    companion object {
        private fun readState(state: MutableState<Boolean>) = state.value

        private fun writeState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Just delegates to writeState; every write to the flag goes through these helpers.
         */
        private fun updateState(state: MutableState<Boolean>, value: Boolean) {
            writeState(state, value)
        }
    }
}
