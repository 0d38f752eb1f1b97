/*
 * Collects shared constants: size and duration limits, HTTP header and parameter names, and SDK
 * identity values.
 */
package com.tortanex.sdk.base.constant

object BaseConstant {
    /**
     * 1 * 1024 * 1024 = 1,048,576 bytes.
     */
    const val HOMING_MAX_PART_SIZE = 1 * 1024 * 1024L
    /**
     * 60 * 60 * 1000 = 3,600,000, one hour in milliseconds.
     */
    const val MAX_RECORD_TIME = 60 * 60 * 1000L
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    const val HOMING_APP_TYPE = "Android_SDK"
    const val HOMING_SYSTEM_ANDROID = "Android"
    const val HOMING_AGENT = "homing-agent"
    const val FROM_AGENT = "From-Agent"
    const val AUTHORIZATION = "Authorization"
    /**
     * HttpInit adds it as a default header, and CommonInterceptor adds it on retries;
     * LoginInterceptor reads the same literal name from responses.
     */
    const val TOKEN = "token"
    const val TICKET = "ticket"
    const val EMPLOYEE_ID = "employeeId"
    const val RECORD_ID = "recordId"
    const val DICTIONARY_CODES = "dictionaryCodes"
    const val HOMING_SDK_VERSION_CODE = 5
    const val HOMING_SDK_VERSION_NAME = "1.2.1"
    const val HOMING_PRODUCT_TYPE_RECORD = "record"
    const val BUKET_URL = "https://cos.vendor.example"
}
