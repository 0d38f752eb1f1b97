/*
 * Builds CloudRecordingViewModel instances, passing in the Application, for a ViewModelProvider.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CloudRecordingViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CloudRecordingViewModel::class.java)) {
            return CloudRecordingViewModel(app) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
