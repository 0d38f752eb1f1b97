/*
 * Error value holding an optional numeric code and message.
 */
package com.tortanex.sdk.tencent.bean

import java.io.Serializable

/**
 * The fields are not passed to Throwable, so its own message stays null.
 */
data class ExamineException(var errorCode:Int?=0,var errorMessage:String?="") : Throwable(),Serializable
