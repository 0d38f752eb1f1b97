/*
 * Builds RecordingViewModel instances that need the Application, so a ViewModelProvider can create
 * them; any other requested class is rejected.
 */
package com.drarotec.hmapp.light.view.scene.record

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecordingViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of RecordingViewModel as the request.
        if (modelClass.isAssignableFrom(RecordingViewModel::class.java)) {
            return RecordingViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
