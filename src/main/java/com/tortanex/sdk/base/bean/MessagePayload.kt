/*
 * Holds one recognized sentence, with its text, timing, speaker, per-word details and a stash
 * result, passed by Java serialization or as an Android Parcel. writeToParcel writes the fifteen
 * fields in declaration order and the Parcel constructor reads them back in that order.
 */
package com.tortanex.sdk.base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MessagePayload(
    var gender: String? = "",

    /* 表示一次语音对话任务内的某个句子顺序标识，同于任务内查找 */
    var sentence_id: String? = "",
    var audio_extra_info: String? = "",

    /* 置信度 */
    var confidence: String? = "",

    /* 识别结果中每个字的详细信息 */
    var words: List<Word>? = null,

    /* 句子在整个对话中的索引。 */
    var index: Int? = 0,
    var begin_time: Long? = 0,
    var gender_score: String? = "",

    /* 识别结果的文本信息 */
    var result: String? = "",

    /* 识别结果句尾对应的音频时间戳，单位为毫秒。 */
    var time: Long? = 0,

    /* 已识别结果的文本信息 */
    var fixed_result: String? = "",

    /* 待识别结果的文本信息 */
    var unfixed_result: String? = "",

    /* 句子的状态 */
    var status: Int? = 0,

    /* 说话人信息 */
    var speaker_id: String? = "1",
    var stash_result: StashResult? = null
) : Serializable, Parcelable {
    /**
     * Read order must match writeToParcel exactly, since a mismatch shifts every later field. A
     * null words list or stash_result is read back as null, and fields written as null stay null
     * rather than taking defaults such as speaker_id "1".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(Word.CREATOR),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readParcelable(StashResult::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(sentence_id)
        parcel.writeString(audio_extra_info)
        parcel.writeString(confidence)
        parcel.writeTypedList(words)
        // writeValue stores a type tag before each boxed Int or Long, so a null index, begin_time,
        // time or status survives the round trip; the reader's as? casts yield null if the value
        // read is not of the expected type.
        parcel.writeValue(index)
        parcel.writeValue(begin_time)
        parcel.writeString(gender_score)
        parcel.writeString(result)
        parcel.writeValue(time)
        parcel.writeString(fixed_result)
        parcel.writeString(unfixed_result)
        parcel.writeValue(status)
        parcel.writeString(speaker_id)
        parcel.writeParcelable(stash_result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagePayload> {
        override fun createFromParcel(parcel: Parcel): MessagePayload {
            return MessagePayload(parcel)
        }

        override fun newArray(size: Int): Array<MessagePayload?> {
            return arrayOfNulls(size)
        }
    }
}
