/*
 * Builds RecordingViewModel from the stored Application with the default repository; any other
 * requested class throws IllegalArgumentException.
 */
package com.drarotec.hmapp.record

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecordingViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RecordingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecordingViewModel(app) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
