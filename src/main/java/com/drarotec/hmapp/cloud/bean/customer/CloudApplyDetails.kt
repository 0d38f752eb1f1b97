/*
 * Holds one symptom entry as decoded by Gson: the entry's ids, status, severity, images and marks,
 * plus nested lists of products, causes and suggestions. Each property is read from the JSON key
 * named in its @SerializedName.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON object that lacks a key leaves that
 * property null. The id comes from the key "h_Id", not "hId", so a payload that spells it
 * otherwise leaves hId null.
 */
data class CloudApplyDetails(
    /**
     * h_id
     */
    @SerializedName("h_Id")
    val hId: String? = null,
    /**
     * 症状ID
     */
    @SerializedName("symptomId")
    val symptomId: String? = null,
    /**
     * 症状当前状态
     */
    @SerializedName("symptomStatus")
    val symptomStatus: Number? = null,
    /**
     * 问题描述
     */
    @SerializedName("symptomName")
    val symptomName: String? = null,
    /**
     * 关联图片
     */
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("imageUrlPath")
    val imageUrlPath: String? = null,
    /**
     * 面部基础图
     */
    @SerializedName("baseMapUrl")
    val baseMapUrl: String? = null,
    /**
     * 面部基础图路径
     */
    @SerializedName("baseMapUrlPath")
    val baseMapUrlPath: String? = null,
    /**
     * 症状图片标记
     */
    @SerializedName("symptomRemark")
    val symptomRemark: String? = null,
    /**
     * 严重程度
     */
    @SerializedName("symptomLevel")
    val symptomLevel: Int? = null,
    /**
     * 严重程度名称
     */
    @SerializedName("symptomLevelName")
    val symptomLevelName: String? = null,
    /**
     * 问题产品
     */
    @SerializedName("products")
    val products: List<CloudSkinProducts>? = null,
    /**
     * 病因
     */
    @SerializedName("causeList")
    val causeList: List<CloudRootCauseList>? = null,
    /**
     * 建议
     */
    @SerializedName("suggestionList")
    val suggestionList: List<CloudSuggestionList>? = null
)
