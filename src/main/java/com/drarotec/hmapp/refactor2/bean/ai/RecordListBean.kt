/*
 * Recording list item; audio has no default, so every constructor call must pass it, even if null.
 */
package com.drarotec.hmapp.refactor2.bean.ai

data class RecordListBean(
    var title: String? = "", //标题
    var createdTime: Long? = 0, //创建时间
    var calculateDuration: Long? = 0, //音频时长
    var audio: AudioBean?,
    var status: String? = "" //状态

)
