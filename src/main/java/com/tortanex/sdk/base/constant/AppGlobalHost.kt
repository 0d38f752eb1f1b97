/*
 * Holds the API host and the web host as process-wide mutable state; both start on test values
 * until HttpInit.initHttp sets them.
 */
package com.tortanex.sdk.base.constant

object AppGlobalHost {

    //Release Url
    const val RELEASE_HOST = "https://api.vendor.example"
    const val RELEASE_WEB_HOST = "https://web.vendor.example"

    //Test Url
    const val TEST_WEB_HOST = "https://dp.vendor-test.example"
    const val ITEST_WEB_HOST = "https://itest.vendor-test.example"

    /**
     * Net host
     */
    var host: String = ITEST_WEB_HOST
        private set

    /**
     * Web host
     */
    private var webhost: String = TEST_WEB_HOST

    fun getWebHost(): String = webhost

    private fun setWebHostHttps(url: String) {
        webhost = url
    }

    fun setHostHttp(url: String) {
        host = url
    }

    fun setWebHost(url: String) {
        setWebHostHttps(url)
    }
}
