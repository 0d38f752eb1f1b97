package com.hm.common.widget.button

/** How an [HmButton] is painted. */
enum class ButtonStyle { FILLED, OUTLINED, GRADIENT }
