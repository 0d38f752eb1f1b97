package com.hm.common.widget.button

/** Corner form of an [HmButton]. */
enum class ButtonShape { SQUARE, ROUND }
