package com.drarotec.hmapp.light.viewmodel

import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import com.drarotec.hmapp.light.repository.LightSceneRepository

/**
 * AI识客ViewModel
 */
class LightAIFaceViewModel(
    private val repository: LightSceneRepository = LightSceneRepository()
) : BaseViewModel() {
    
}
