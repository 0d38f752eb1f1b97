package com.hm.common.widget.button

/** Height class of an [HmButton]. */
enum class ButtonSize { MEDIUM, SMALL, MINI, TINY }
