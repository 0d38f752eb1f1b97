/*
 * Contract for a placeholder that switches among loading, empty, error and content states.
 */
package com.tortanex.sdk.jsbridge.loading

interface IEmptyView {

    fun showLoading()
    fun showEmpty()
    fun showError(errorCode: Long, errorText: String?)
    fun showContent()

    fun isLoading(): Boolean
    fun onProgress(progress: Int)
}
