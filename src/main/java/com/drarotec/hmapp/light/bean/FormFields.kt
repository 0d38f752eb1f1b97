/*
 * Gson-mapped form fields for an upload request. Each @SerializedName keeps the exact wire key,
 * including hyphens, a colon and mixed case.
 */
package com.drarotec.hmapp.light.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin generates a no-argument constructor, and a key
 * missing from the JSON leaves its property null.
 */
data class FormFields(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("q-sign-algorithm")
    val qSignAlgorithm: String? = null,
    @SerializedName("q-ak")
    val qAk: String? = null,
    @SerializedName("q-key-time")
    val qKeyTime: String? = null,
    @SerializedName("q-signature")
    val qSignature: String? = null,
    @SerializedName("policy")
    val policy: String? = null,
    @SerializedName("x-cos-callback")
    val xCosCallback: String? = null,
    @SerializedName("x:name")
    val xName: String? = null,
    @SerializedName("Content-Type")
    val contentType: String? = null,
    @SerializedName("success_action_status")
    val successActionStatus: String? = null,
)
