/*
 * Runs a content-resolver query for a Uri on the Default dispatcher and returns the MediaStore
 * DATA column of the first row, or null when there is no cursor or no row.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getRealPathFromUri(context: Context, contentUri: Uri, projection: Array<String>): String?
= withContext(Dispatchers.Default) {
        val cursor: Cursor? = context.contentResolver.query(contentUri, projection, null, null, null)
        // use closes the cursor on every path, including when a read throws.
        return@withContext cursor?.use {
            if (it.moveToFirst()) {
                // Throws if the caller's projection lacks MediaStore.Images.Media.DATA, so the
                // projection must include it.
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                it.getString(columnIndex)
            } else {
                null
            }
        }
    }
