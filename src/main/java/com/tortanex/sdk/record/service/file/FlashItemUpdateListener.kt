/*
 * Receives an item's upload results and progress, analysis results, and binding start, completion
 * and failure; every callback receives a nullable item.
 */
package com.tortanex.sdk.record.service.file

import com.tortanex.sdk.base.bean.HMFlashItem

interface FlashItemUpdateListener {

  fun onUploadSuccess(flashItem: HMFlashItem?)
  fun onUploadFailed(flashItem: HMFlashItem?)
  fun onUploadProgress(flashItem: HMFlashItem?)

  fun onAnalysisSuccess(flashItem: HMFlashItem?)
  fun onAnalysisFailed(flashItem: HMFlashItem?)

  fun onBindStart(flashItem: HMFlashItem?)
  fun onBindCompleted(flashItem: HMFlashItem?)
  fun onBindFailed(flashItem: HMFlashItem?)


}
