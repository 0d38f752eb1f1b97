/*
 * Holds three optional HospitalValueItem readings (maximum, personal and hospital) that Gson fills
 * from the same-named JSON keys. A missing key leaves its field null.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class MedianComparison(
        @SerializedName("maxValue")
        val maxValue: HospitalValueItem? = null,

        @SerializedName("personalValue")
        val personalValue: HospitalValueItem? = null,

        @SerializedName("hospitalValue")
        val hospitalValue: HospitalValueItem? = null

)
