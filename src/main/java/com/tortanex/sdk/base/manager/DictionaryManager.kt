package com.tortanex.sdk.base.manager

import com.tortanex.sdk.base.bean.DictionaryBean
import com.tortanex.sdk.base.bean.DictionaryListBean

/** The server's app dictionaries (realtime advice settings and the like), kept for this process. */
object DictionaryManager {
    @Volatile
    private var dictionaryList: DictionaryListBean? = null

    fun setDictionaryList(bean: DictionaryListBean?) {
        dictionaryList = bean
    }

    fun getDictionaryConfig(code: String): DictionaryBean? = dictionaryList?.list?.firstOrNull { it.dictionaryCode == code }
}
