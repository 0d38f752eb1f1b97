package com.drarotec.hmapp.cloud.view.appoint

/** 号位格子 itemsIndexed 的 contentType：不区分类型，始终为 null */
private class SlotGridContentTypeLambda(private val list: List<*>) : (Int) -> Any? {
    /**
     * Reading list[i] makes an out-of-range index throw before null is returned.
     */
    override fun invoke(i: Int): Any? {
        list[i]
        return null
    }
}
