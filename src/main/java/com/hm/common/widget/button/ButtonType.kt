package com.hm.common.widget.button

/** Colour role of an [HmButton]. */
enum class ButtonType { DEFAULT, SUCCESS, WARNING, DANGER, PURPLE, LINK, GREY }
