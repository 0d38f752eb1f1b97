package com.hm.common.widget.picker

/** Wraps [labelOf] as a [(Any?) -> CharSequence][Function1]. */
internal class LabelCharSequence(
    private val labelOf: (Any?) -> CharSequence
) : (Any?) -> CharSequence {
    /**
     * Returns whatever labelOf gives, without converting it to String.
     */
    override fun invoke(data: Any?): CharSequence = labelOf(data)
}
