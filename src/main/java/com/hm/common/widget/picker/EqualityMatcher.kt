package com.hm.common.widget.picker

/** 相等匹配器函数。 */
@Suppress("unused")
fun equalityMatcher(): (Any?, Any?) -> Boolean = { payload, keyword ->
    payload == keyword
}
